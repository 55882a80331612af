/*
 * Reads a package's version code as a long, the same type as UpdateInfo's versionCode.
 */
package unnamed;

import android.content.pm.PackageInfo;

/** PackageInfo's long version code, which exists from API 28 on. */
public final class VersionCompat {
    public static long longVersionCode(PackageInfo info) {
        return info.getLongVersionCode();
    }
}
