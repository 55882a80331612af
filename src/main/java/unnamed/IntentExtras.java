/*
 * Reads the Intent stored under EXTRA_INTENT with the class-typed getParcelableExtra, which gives
 * null when that extra is absent.
 */
package unnamed;

import android.content.Intent;

/** IntentCompat.getParcelableExtra for the installer's confirmation (API 33+ typed read). */
public final class IntentExtras {
    private IntentExtras() {
    }

    public static Object getIntent(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
