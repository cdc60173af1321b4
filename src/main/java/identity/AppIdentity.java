/*
 * Reads the package name and the fingerprint of the first signing certificate once, at
 * construction. The fingerprint is null when the package or the SHA1 digest can't be found, or
 * when no first signature exists.
 */
package identity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The app's package name and the SHA-1 of its signing certificate, as upper-case hex. */
public class AppIdentity {
    public final String packageName;
    public final String certificate;

    public AppIdentity(Context context) {
        this.packageName = context.getPackageName();
        this.certificate = certificate(context, packageName);
    }

    private static String certificate(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only signatures[0] is hashed; any later signatures are ignored.
            if (info.signatures == null || info.signatures.length == 0 || info.signatures[0] == null) {
                return null;
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray())) {
                // %02X pads each byte to two upper-case hex digits, so a 20-byte SHA-1 gives 40
                // characters and a byte of 10 becomes 0A.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
