package util;

import android.content.Context;
import android.os.UserManager;

/** Device checks. */
public final class DeviceState {
    /** True when the user is unlocked, so the app's stored data can be read. */
    public static boolean isAvailable(Context context) {
        return ((UserManager) context.getSystemService(Context.USER_SERVICE)).isUserUnlocked();
    }
}
