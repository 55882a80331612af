/*
 * Holds the installed version as a numeric code for comparison and as a name for display.
 */
package unnamed;

/** The installed app's version, which the update check compares the feed against. */
public final class AppInfo {
    public final long versionCode;
    public final String versionName;

    public AppInfo(long versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
