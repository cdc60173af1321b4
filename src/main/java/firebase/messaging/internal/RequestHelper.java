/*
 * Bundles several unrelated roles into one class, selected by the int kind that each constructor
 * fixes, with the five Object slots reused under different types per kind. Kind 1 restores a
 * comma-separated topic operation queue from SharedPreferences, kind 5 adds identity, locale,
 * client-version and heartbeat headers to outgoing HTTP connections, kind 7 builds a TaskScheduler
 * from five providers, and kind 8 hands five component keys to the auth registrar. Kinds 2, 3 and
 * 4 serve as callbacks: f receives an event and zza receives an error message, and both dispatch
 * on kind. Each method casts the slots to the types its kind stored, so it must only be called on
 * an instance built by the matching constructor.
 */
package firebase.messaging.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import backend.BackendLookup;
import checks.Require;
import components.Factory;
import components.QualifiedKey;
import core.AppInstance;
import guard.SyncGuard;
import heartbeat.DefaultHeartbeatReporter;
import heartbeat.HeartbeatReporter;
import heartbeat.HeartbeatTask;
import identity.AppIdentity;
import info.ClientInfo;
import inject.ObjectFactory;
import interop.InteropProviders;
import provider.ValueProvider;
import rpc.RpcClient;
import scheduling.TaskScheduler;
import store.EventLog;
import support.ApiDescriptor;
import support.ValueSource;
import util.DeviceState;
import work.WorkPlanner;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.E_2;
import com.google.android.gms.internal.firebase_auth_api.F4;
import com.google.android.gms.internal.firebase_auth_api.L_2;
import com.google.android.gms.internal.firebase_auth_api.P0_2;
import com.google.android.gms.internal.firebase_auth_api.P1_2;
import com.google.android.gms.internal.firebase_auth_api.f;
import com.google.android.gms.internal.firebase_auth_api.g0_2;
import com.google.android.gms.internal.firebase_auth_api.h0_2;
import com.google.android.gms.internal.firebase_auth_api.i0_2;
import com.google.android.gms.internal.firebase_auth_api.l0_2;
import com.google.android.gms.internal.firebase_auth_api.m0_2;
import com.google.android.gms.internal.firebase_auth_api.o1_2;
import com.google.android.gms.internal.firebase_auth_api.u0_2;
import com.google.android.gms.internal.firebase_auth_api.w0_2;
import com.google.android.gms.internal.firebase_auth_api.w_2;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuthRegistrar;

import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class RequestHelper implements L_2, Factory, ObjectFactory {
    // Selects which role this instance plays; the meaning of the other fields depends on it
    public final int kind;
    /**
     * Untyped slots whose contents depend on kind; for example kind 1 keeps SharedPreferences
     * here, the preference key in secondary, "," in separator, an ArrayDeque in queue and the
     * executor in tertiary.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object queue;
    public Object separator;

    /**
     * Builds a kind 1 instance and fills its deque from the stored preference string before
     * returning it.
     */
    public static RequestHelper createQueue(SharedPreferences preferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        RequestHelper requestHelper = new RequestHelper(preferences, scheduledThreadPoolExecutor);
        ArrayDeque arrayDeque = (ArrayDeque) requestHelper.queue;
        // The deque is the lock, so other code that locks the same deque never sees it half
        // cleared or half refilled.
        synchronized (arrayDeque) {
            ((ArrayDeque) requestHelper.queue).clear();
            String stored = ((SharedPreferences) requestHelper.primary).getString((String) requestHelper.secondary, "");
            // A stored value without any separator is ignored entirely: "a" leaves the queue
            // empty, while "a," restores one item, "a".
            if (!TextUtils.isEmpty(stored) && stored.contains((String) requestHelper.separator)) {
                // Limit -1 keeps trailing empty pieces, which the loop below skips: "a,,b," splits
                // into "a", "", "b", "" and the deque ends up holding a then b.
                String[] split = stored.split((String) requestHelper.separator, -1);
                if (split.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String item : split) {
                    if (!TextUtils.isEmpty(item)) {
                        ((ArrayDeque) requestHelper.queue).add(item);
                    }
                }
            }
        }
        return requestHelper;
    }

    public RequestHelper() {
        // Kind 6 leaves every slot null.
        this.kind = 6;
    }

    /**
     * Kind 0 builds its RPC client from the context with fixed API options and settings, and keeps
     * the app, client info, container and dependency in the remaining slots.
     */
    public RequestHelper(Context context, AppInstance app, ClientInfo clientInfo, DependencyContainer container, Dependency dependency) {
        this.kind = 0;
        com.google.android.gms.common.api.h_2 settings = com.google.android.gms.common.api.h_2.c;
        ApiDescriptor api = RpcClient.API;
        com.google.android.gms.common.api.a_2 options = com.google.android.gms.common.api.b_2.j;
        this.primary = new RpcClient(context, null, api, options, settings);
        this.secondary = app;
        this.separator = clientInfo;
        this.queue = container;
        this.tertiary = dependency;
    }

    /**
     * Kind 7 keeps the providers unresolved; get reads them on each call, and note that separator
     * holds the planner source while queue holds the event log provider.
     */
    public RequestHelper(ValueProvider executorProvider, ValueProvider backendProvider, ValueSource plannerSource, ValueProvider eventLogProvider, ValueProvider guardProvider) {
        this.kind = 7;
        this.primary = executorProvider;
        this.secondary = backendProvider;
        this.separator = plannerSource;
        this.queue = eventLogProvider;
        this.tertiary = guardProvider;
    }

    /**
     * Kind 8 holds the five component keys that create() reads, in its slot order.
     */
    public RequestHelper(QualifiedKey primary, QualifiedKey secondary, QualifiedKey separator, QualifiedKey queue, QualifiedKey tertiary) {
        this.kind = 8;
        this.primary = primary;
        this.secondary = secondary;
        this.separator = separator;
        this.queue = queue;
        this.tertiary = tertiary;
    }

    /**
     * Kind 1 starts with an empty deque; createQueue is what loads it from the
     * "topic_operation_queue" preference.
     */
    public RequestHelper(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.kind = 1;
        this.queue = new ArrayDeque();
        this.primary = sharedPreferences;
        this.secondary = "topic_operation_queue";
        this.separator = ",";
        this.tertiary = scheduledThreadPoolExecutor;
    }

    /**
     * Kind 5 rejects a null context or app; separator and tertiary start null, and the identity is
     * created lazily by decorateRequest.
     */
    public RequestHelper(Context context, AppInstance app, String suffix) {
        this.kind = 5;
        Require.notNull(context);
        this.primary = context;
        Require.notNull(app);
        this.secondary = app;
        this.queue = "Android/Fallback/".concat(suffix);
    }

    /**
     * Kind 2 null-checks the client but does not keep it; f and zza read only the request, user,
     * target, token and callback.
     */
    public RequestHelper(w_2 target, L_2 callback, i0_2 user, m0_2 token, u0_2 request, o1_2 client) {
        this.kind = 2;
        this.primary = request;
        this.secondary = user;
        this.separator = target;
        this.queue = token;
        this.tertiary = callback;
        Objects.requireNonNull(client);
    }

    /**
     * Unlike kind 2, kind 3 stores the client in tertiary so f can pass it on with the first user
     * found.
     */
    public RequestHelper(w_2 target, L_2 callback, m0_2 token, u0_2 request, o1_2 client) {
        this.kind = 3;
        this.primary = callback;
        this.secondary = target;
        this.separator = token;
        this.queue = request;
        Objects.requireNonNull(client);
        this.tertiary = client;
    }

    /**
     * Kind 4 reads the client from the owner's d field only when f runs.
     */
    public RequestHelper(f owner, f callback, m0_2 token, String entry, w_2 target) {
        this.kind = 4;
        this.primary = callback;
        this.secondary = token;
        this.separator = entry;
        this.queue = target;
        this.tertiary = owner;
    }

    @Override
    public void f(E_2 event) {
        // Any kind other than 2 or 3 falls to the default branch, which reads the slots in kind 4
        // layout.
        switch (this.kind) {
            case 2:
                i0_2 user = (i0_2) this.secondary;
                w0_2 response = (w0_2) event;
                u0_2 request = (u0_2) this.primary;
                Require.notEmpty("EMAIL");
                // For email, display name and photo URL the same rule applies: if the request's s
                // entries name the field it is cleared on the user, otherwise a non-null request
                // value overwrites it and a null value leaves it as is.
                if (((h0_2) request.s).a.contains("EMAIL")) {
                    user.b = null;
                } else {
                    String email = request.d;
                    if (email != null) {
                        user.b = email;
                    }
                }
                Require.notEmpty("DISPLAY_NAME");
                if (((h0_2) request.s).a.contains("DISPLAY_NAME")) {
                    user.d = null;
                } else {
                    String displayName = request.c;
                    if (displayName != null) {
                        user.d = displayName;
                    }
                }
                Require.notEmpty("PHOTO_URL");
                if (((h0_2) request.s).a.contains("PHOTO_URL")) {
                    user.e = null;
                } else {
                    String photoUrl = request.q;
                    if (photoUrl != null) {
                        user.e = photoUrl;
                    }
                }
                if (!TextUtils.isEmpty(request.e)) {
                    byte[] bytes = "redacted".getBytes();
                    Require.notEmpty(bytes == null ? null : Base64.encodeToString(bytes, 0));
                }
                Require.notEmpty("delete_passkey");
                // When passkey deletion is listed, the user's m field is replaced with the fixed
                // P1_2.e value after a null check.
                if (((h0_2) request.s).a.contains("delete_passkey")) {
                    P0_2 passkeyInfo = l0_2.b;
                    P1_2 passkeys = P1_2.e;
                    Require.notNull(passkeys);
                    user.m = passkeys;
                }
                // Missing response entries become an empty list, so user.f is always a fresh,
                // non-null h0_2 holding a copy of whatever the response carried.
                h0_2 responseEntries = response.b;
                List entries = responseEntries == null ? null : responseEntries.a;
                if (entries == null) {
                    entries = new ArrayList<>();
                }
                user.f = new h0_2();
                user.f.a.addAll(entries);
                w_2 target = (w_2) this.separator;
                m0_2 token = (m0_2) this.queue;
                Require.notNull(token);
                String responseC = response.c;
                String responseD = response.d;
                // The token is replaced only when both c and d are non-empty; the new token takes
                // d first, c second, e as a Long and keeps the old token's d, so a response with
                // only c set keeps the stored token.
                if (!TextUtils.isEmpty(responseC) && !TextUtils.isEmpty(responseD)) {
                    token = new m0_2(responseD, responseC, Long.valueOf(response.e), token.d);
                }
                // The target receives the final token together with the user updated above.
                target.l(token, user);
                return;
            case 3:
                L_2 callback = (L_2) this.primary;
                List list = ((g0_2) event).a.a;
                // Only the first user in the list is passed on; a null or empty list reports "No
                // users" to the callback instead.
                if (list != null && !list.isEmpty()) {
                    o1_2 client = (o1_2) this.tertiary;
                    o1_2.u((w_2) this.secondary, callback, (i0_2) list.get(0), (m0_2) this.separator, (u0_2) this.queue, client);
                    return;
                }
                callback.zza("No users");
                return;
            default:
                // Builds a new request carrying the token's b value and the stored entry in its t
                // list, both checked non-empty before use, then forwards it with the first
                // returned user.
                f ownerCallback = (f) this.primary;
                List users = ((g0_2) event).a.a;
                if (users != null && !users.isEmpty()) {
                    i0_2 firstUser = (i0_2) users.get(0);
                    u0_2 newRequest = new u0_2();
                    String tokenB = ((m0_2) this.secondary).b;
                    Require.notEmpty(tokenB);
                    newRequest.b = tokenB;
                    String entry = (String) this.separator;
                    Require.notEmpty(entry);
                    ((h0_2) newRequest.t).a.add(entry);
                    o1_2 ownerClient = ((f) this.tertiary).d;
                    o1_2.u((w_2) this.queue, ownerCallback, firstUser, (m0_2) this.secondary, newRequest, ownerClient);
                    return;
                }
                // This message ends with a period, unlike the kind 3 message, so callers matching
                // on text see two distinct strings.
                ownerCallback.zza("No users.");
                return;
        }
    }

    @Override
    public void zza(String str) {
        // Kinds 2 and 3 forward the message to their stored callback; the default branch turns it
        // into a Status and passes that to the target's a method.
        switch (this.kind) {
            case 2:
                ((L_2) this.tertiary).zza(str);
                return;
            case 3:
                ((L_2) this.primary).zza(str);
                return;
            default:
                Status status = android.support.v4.media.session.a_2.O(str);
                ((w_2) this.queue).a(status);
                return;
        }
    }

    @Override
    public Object create(DependencyContainer container) {
        // The five keys are passed in the order the kind 8 constructor received them, followed by
        // the container supplied by the caller.
        return FirebaseAuthRegistrar._lambda$getComponents$0((QualifiedKey) this.primary, (QualifiedKey) this.secondary, (QualifiedKey) this.separator, (QualifiedKey) this.queue, (QualifiedKey) this.tertiary, container);
    }

    @Override
    public Object get() {
        // Nothing is cached: each call resolves all five providers again and returns a new
        // TaskScheduler.
        Executor executor = (Executor) ((ValueProvider) this.primary).get();
        BackendLookup backendLookup = (BackendLookup) ((ValueProvider) this.secondary).get();
        WorkPlanner workPlanner = (WorkPlanner) ((ValueSource) this.separator).get();
        EventLog eventLog = (EventLog) ((ValueProvider) this.queue).get();
        SyncGuard syncGuard = (SyncGuard) ((ValueProvider) this.tertiary).get();
        TaskScheduler taskScheduler = new TaskScheduler(executor, backendLookup, workPlanner, eventLog, syncGuard);
        return taskScheduler;
    }

    /**
     * Reads a boolean manifest meta-data flag (the 128 flag asks for meta-data); a missing package
     * manager, missing meta-data, absent key or unknown package all yield false.
     */
    public boolean isInstallationIdEnabled() {
        AppInstance app = (AppInstance) this.secondary;
        app.ensureActive();
        Context context = app.context;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                BaseBundle metaData = applicationInfo.metaData;
                if (metaData != null && metaData.containsKey("firebase_messaging_installation_id_enabled")) {
                    return applicationInfo.metaData.getBoolean("firebase_messaging_installation_id_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
        return false;
    }

    public void decorateRequest(HttpURLConnection httpURLConnection) {
        AppInstance app = (AppInstance) this.secondary;
        // The client-version header value is derived from the "Android/Fallback/" prefix stored in
        // queue and the "/FirebaseCore-Android" suffix.
        String clientVersion = io.flutter.view.g_2.c((String) this.queue, "/FirebaseCore-Android");
        // The identity is created on the first call and reused on later calls.
        if (((AppIdentity) this.separator) == null) {
            this.separator = new AppIdentity((Context) this.primary);
        }
        AppIdentity identity = (AppIdentity) this.separator;
        httpURLConnection.setRequestProperty("X-Android-Package", identity.packageName);
        httpURLConnection.setRequestProperty("X-Android-Cert", identity.certificate);
        httpURLConnection.setRequestProperty("Accept-Language", F4.o());
        httpURLConnection.setRequestProperty("X-Client-Version", clientVersion);
        // Tertiary holds the locale, which may be null; because the method clears it at the end,
        // only the first request after it is set carries it.
        httpURLConnection.setRequestProperty("X-Firebase-Locale", (String) this.tertiary);
        app.ensureActive();
        httpURLConnection.setRequestProperty("X-Firebase-GMPID", app.options.appId);
        InteropProviders providers = (InteropProviders) app.getComponent(InteropProviders.class);
        String heartbeats = null;
        if (providers != null) {
            HeartbeatReporter reporter = (HeartbeatReporter) providers.heartbeatSource.get();
            if (reporter != null) {
                try {
                    DefaultHeartbeatReporter defaultReporter = (DefaultHeartbeatReporter) reporter;
                    // This blocks the calling thread until the heartbeat task finishes; when the
                    // device state check fails, an empty string is used and no task is submitted.
                    heartbeats = (String) Tasks.await(!DeviceState.isAvailable(defaultReporter.appContext) ? Tasks.forResult("") : Tasks.call(defaultReporter.executor, new HeartbeatTask(defaultReporter, 0)));
                } catch (ExecutionException | InterruptedException e) {
                    // A failed or interrupted fetch is only logged, leaving heartbeats null for
                    // the header below.
                    Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.getMessage());
                }
            }
        }
        // The header is set even when no heartbeat string was obtained.
        httpURLConnection.setRequestProperty("X-Firebase-Client", heartbeats);
        InteropProviders tokenProviders = (InteropProviders) app.getComponent(InteropProviders.class);
        // Any token delivered by the token source is rejected
        if (tokenProviders != null && tokenProviders.tokenSource.get() != null) {
            throw new ClassCastException();
        }
        if (!TextUtils.isEmpty(null)) {
            httpURLConnection.setRequestProperty("X-Firebase-AppCheck", null);
        }
        // Clearing the locale means each request needs a fresh locale assignment before
        // decoration.
        this.tertiary = null;
    }
}
