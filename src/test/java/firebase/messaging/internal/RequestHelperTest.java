/*
 * Robolectric tests for each constructor form of RequestHelper. They cover building a queue from
 * preferences, the installation-id meta-data flag, the scheduler provider, header decoration,
 * handling of update and lookup answers, and the component factory. The components map backs the
 * app's container, so entries put into it during a test change what later calls see. The seen list
 * records every callback in the order it ran, and the assertions read it by index.
 */
package firebase.messaging.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.UserManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.*;

import components.QualifiedKey;
import core.AppInstance;
import core.AppOptions;
import heartbeat.DefaultHeartbeatReporter;
import interop.InteropProviders;
import scheduling.TaskScheduler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Container lookups go through components::get, so a key that was never put returns null.
     */
    private final Map<Object, Object> components = new HashMap<>();
    /**
     * The app id 1:app is the value later expected in X-Firebase-GMPID.
     */
    private final AppInstance app = new AppInstance(context, new AppOptions("1:app"), components::get);
    /**
     * Gets the token and user from target.l, the status message from target.a, and failure
     * messages from callback.zza, in call order.
     */
    private final List<Object> seen = new ArrayList<>();
    private final w_2 target = new w_2() {
        public void l(m0_2 token, i0_2 user) { seen.add(token); seen.add(user); }
        public void a(Status status) { seen.add(status.message); }
    };
    private final f callback = new f() {
        // Answers given to the callback are dropped, so only failure messages reach seen.
        public void f(E_2 answer) { }
        public void zza(String message) { seen.add(message); }
    };

    @Test
    public void createQueueLoadsItemsOnlyWhenSeparated() {
        // A one-thread executor is handed to createQueue and shut down at the end of the test.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        android.content.SharedPreferences prefs = context.getSharedPreferences("q", 0);
        // Empty pieces between and after the commas are expected to be dropped, leaving a then b.
        prefs.edit().putString("topic_operation_queue", "a,,b,").commit();
        // The queue is copied into a list so that the order of its items can be compared.
        assertEquals(List.of("a", "b"), new ArrayList<>((ArrayDeque) RequestHelper.createQueue(prefs, executor).queue));
        prefs.edit().putString("topic_operation_queue", "a").commit();
        // A lone item with no comma is expected to give an empty queue.
        assertTrue(((ArrayDeque) RequestHelper.createQueue(prefs, executor).queue).isEmpty());
        executor.shutdown();
    }

    @Test
    public void installationIdFlagFollowsMetaData() {
        RequestHelper helper = new RequestHelper(context, app, new info.ClientInfo(), components::get, new Dependency());
        // With no meta-data bundle installed, the flag is expected to be false.
        assertFalse(helper.isInstallationIdEnabled());
        Bundle metaData = new Bundle();
        // The test then changes the flag by editing this one Bundle after it has been installed.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        metaData.putBoolean("firebase_messaging_installation_id_enabled", false);
        assertFalse(helper.isInstallationIdEnabled());
        metaData.putBoolean("firebase_messaging_installation_id_enabled", true);
        assertTrue(helper.isInstallationIdEnabled());
    }

    @Test
    public void schedulerProviderBuildsNewSchedulerEachCall() {
        // Runnable::run executes work inline on the calling thread.
        Object[] values = {(java.util.concurrent.Executor) Runnable::run, new backend.BackendLookup(), new work.WorkPlanner(), new store.EventLog(), new guard.SyncGuard()};
        // Each of the five suppliers returns the fixed value at its own index, in constructor
        // order.
        RequestHelper helper = new RequestHelper(() -> values[0], () -> values[1], () -> values[2], () -> values[3], () -> values[4]);
        TaskScheduler scheduler = (TaskScheduler) helper.get();
        assertArrayEquals(values, new Object[] {scheduler.executor, scheduler.backendLookup, scheduler.workPlanner, scheduler.eventLog, scheduler.syncGuard});
        // Each get call is expected to build a new scheduler.
        assertNotSame(scheduler, helper.get());
    }

    private HttpURLConnection decorate(RequestHelper helper) throws Exception {
        // openConnection does not connect, so the headers set by decorateRequest can be read back
        // with getRequestProperty.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost/").openConnection();
        helper.decorateRequest(connection);
        return connection;
    }

    @Test
    public void decorateRequestStampsHeaders() throws Exception {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // AppIdentity hashes signatures[0], so this two-byte signature decides the X-Android-Cert
        // value.
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2})};
        // The heartbeat source gives a reporter with an inline executor, and the token source
        // gives null.
        components.put(InteropProviders.class, new InteropProviders(() -> new DefaultHeartbeatReporter(context, Runnable::run), () -> null));
        RequestHelper helper = new RequestHelper(context, app, "sdk");
        helper.tertiary = "fr";
        HttpURLConnection first = decorate(helper);
        assertEquals(context.getPackageName(), first.getRequestProperty("X-Android-Package"));
        // This is expected to be the upper-case hex SHA-1 of the two-byte signature, as
        // AppIdentity builds it.
        assertEquals("0CA623E2855F2C75C842AD302FE820E41B4D197D", first.getRequestProperty("X-Android-Cert"));
        assertEquals(Locale.getDefault().toLanguageTag(), first.getRequestProperty("Accept-Language"));
        // The version string is expected to embed the sdk argument given to the constructor.
        assertEquals("Android/Fallback/sdk/FirebaseCore-Android", first.getRequestProperty("X-Client-Version"));
        // The locale set through tertiary is expected only on the first request.
        assertEquals("fr", first.getRequestProperty("X-Firebase-Locale"));
        assertEquals("1:app", first.getRequestProperty("X-Firebase-GMPID"));
        // The first heartbeat of the day carries today's date, and the second one that day is
        // expected to be empty.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), first.getRequestProperty("X-Firebase-Client"));
        HttpURLConnection second = decorate(helper);
        assertNull(second.getRequestProperty("X-Firebase-Locale"));
        assertEquals("", second.getRequestProperty("X-Firebase-Client"));
    }

    @Test
    public void heartbeatIsSkippedWhileLockedAndAbsentWithoutReporter() throws Exception {
        RequestHelper helper = new RequestHelper(context, app, "sdk");
        // When no InteropProviders is in the container, no heartbeat header is expected.
        assertNull(decorate(helper).getRequestProperty("X-Firebase-Client"));
        components.put(InteropProviders.class, new InteropProviders(() -> null, () -> null));
        // A heartbeat source that returns null also leaves the header absent.
        assertNull(decorate(helper).getRequestProperty("X-Firebase-Client"));
        components.put(InteropProviders.class, new InteropProviders(() -> new DefaultHeartbeatReporter(context, Runnable::run), () -> null));
        shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
        // While the user is locked, the header is expected but empty.
        assertEquals("", decorate(helper).getRequestProperty("X-Firebase-Client"));
        shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(true);
        // The locked call returned an empty value instead of today's date, so this call is
        // expected to carry the day's first non-empty heartbeat.
        assertNotEquals("", decorate(helper).getRequestProperty("X-Firebase-Client"));
    }

    @Test
    public void decorateRequestRejectsTokensAndDeletedApps() throws Exception {
        components.put(InteropProviders.class, new InteropProviders(() -> null, () -> "token"));
        // A String given by the token source is expected to fail with ClassCastException.
        assertThrows(ClassCastException.class, () -> decorate(new RequestHelper(context, app, "sdk")));
        app.deleted = true;
        // IllegalStateException is the exception AppInstance.ensureActive throws for a deleted
        // app.
        assertThrows(IllegalStateException.class, () -> decorate(new RequestHelper(context, app, "sdk")));
    }

    /**
     * Builds a user with a fixed old email, name and photo, and the given entries.
     */
    private i0_2 user(String... entries) {
        i0_2 user = new i0_2();
        user.b = "old@mail";
        user.d = "Old";
        user.e = "old.png";
        user.f.a.addAll(List.of(entries));
        return user;
    }

    @Test
    public void updateAnswerUpdatesUserAndRenewsToken() {
        i0_2 user = user();
        u0_2 request = new u0_2();
        request.d = "new@mail";
        // PHOTO_URL and delete_passkey are the fields the request asks to delete.
        request.s.a.addAll(List.of("PHOTO_URL", "delete_passkey"));
        w0_2 answer = new w0_2();
        answer.b = new h0_2();
        answer.b.a.add("x");
        answer.c = "refresh";
        answer.d = "id";
        answer.e = 60;
        // The six-argument form takes the user directly, so the answer is applied to it without
        // any lookup.
        RequestHelper helper = new RequestHelper(target, callback, user, new m0_2("a", "b", 1L, "kept"), request, new o1_2());
        helper.f(answer);
        m0_2 token = (m0_2) seen.get(0);
        // The new token takes the answer's d, c and e in that order and keeps the old token's
        // fourth value.
        assertEquals(List.of("id", "refresh", 60L, "kept"), List.of(token.a, token.b, token.c, token.d));
        assertSame(user, seen.get(1));
        // The email is set from the request, the name is kept, the photo is cleared, the passkeys
        // are reset to the empty list and the entries are replaced by the answer's entries.
        assertEquals(Arrays.asList("new@mail", "Old", null, P1_2.e, List.of("x")), Arrays.asList(user.b, user.d, user.e, user.m, user.f.a));
        helper.zza("failed");
        // The failure message is expected to reach seen unchanged.
        assertEquals("failed", seen.get(2));
    }

    @Test
    public void updateAnswerWithoutTokenOrEntriesKeepsToken() {
        m0_2 token = new m0_2("a", "b", 1L, "d");
        w0_2 answer = new w0_2();
        // The answer has no id token and no entries.
        answer.c = "refresh";
        i0_2 user = user("x");
        new RequestHelper(target, callback, user, token, new u0_2(), new o1_2()).f(answer);
        // With no id token in the answer, the same token object is expected to be passed on.
        assertSame(token, seen.get(0));
        // With no entries in the answer, the user's entries are expected to be cleared.
        assertTrue(user.f.a.isEmpty());
    }

    @Test
    public void lookupThenUpdateSendsFirstUserThroughClient() {
        u0_2 request = new u0_2();
        request.t.a.add("y");
        // The five-argument form has no user, so it takes the first user from a lookup answer.
        RequestHelper helper = new RequestHelper(target, callback, new m0_2("a", "b", 1L, "d"), request, new o1_2());
        g0_2 lookup = new g0_2();
        i0_2 first = user("x", "y");
        // Only the first of the two users is expected to be sent on.
        lookup.a.a.addAll(List.of(first, user()));
        helper.f(lookup);
        assertSame(first, seen.get(1));
        // o1_2.u answers with the user's entries less the request's t, so x,y less y leaves x.
        assertEquals(List.of("x"), first.f.a);
        // An empty lookup is expected to report No users.
        helper.f(new g0_2());
        helper.zza("failed");
        assertEquals(List.of("No users", "failed"), seen.subList(2, 4));
    }

    @Test
    public void lookupThenFollowUpRemovesEntryThroughOwnersClient() {
        f owner = new f() {
            public void f(E_2 answer) { }
            public void zza(String message) { }
        };
        // The follow-up goes through the owner's client, whose own callbacks do nothing.
        owner.d = new o1_2();
        // The string y is the entry expected to be removed.
        RequestHelper helper = new RequestHelper(owner, callback, new m0_2("a", "tok", 1L, "d"), "y", target);
        g0_2 lookup = new g0_2();
        i0_2 first = user("x", "y");
        lookup.a.a.add(first);
        helper.f(lookup);
        assertSame(first, seen.get(1));
        // Removing y from x,y leaves x.
        assertEquals(List.of("x"), first.f.a);
        helper.f(new g0_2());
        helper.zza("failed");
        // This form reports an empty lookup with a trailing full stop.
        assertEquals(List.of("No users.", "failed"), seen.subList(2, 4));
    }

    @Test
    public void factoryHandsContainerValuesUnderItsKeys() {
        // QualifiedKey does not override equals, so each key finds only its own value in the map.
        QualifiedKey[] keys = {new QualifiedKey(), new QualifiedKey(), new QualifiedKey(), new QualifiedKey(), new QualifiedKey()};
        for (int i = 0; i < keys.length; i++) {
            components.put(keys[i], i);
        }
        // The values are expected back in key order, 0 to 4.
        assertEquals(List.of(0, 1, 2, 3, 4), new RequestHelper(keys[0], keys[1], keys[2], keys[3], keys[4]).create(components::get));
    }
}
