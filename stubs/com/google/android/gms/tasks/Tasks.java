// Stand-in for the platform service client library, which is not served to us.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** Tasks, as java.util.concurrent futures. */
public final class Tasks {
    public static <T> Future<T> forResult(T result) {
        return CompletableFuture.completedFuture(result);
    }

    /** Runs the callable on the executor. */
    public static <T> Future<T> call(Executor executor, Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        executor.execute(task);
        return task;
    }

    /** Waits for the task's result. */
    public static <T> T await(Future<T> task) throws ExecutionException, InterruptedException {
        return task.get();
    }
}
