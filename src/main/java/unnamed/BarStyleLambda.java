package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/** Merged small lambdas over Resources; each kind is one lambda. */
public final class BarStyleLambda implements Function1<Resources, Boolean> {
    public final byte kind;

    public BarStyleLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Resources resources) {
        switch (kind) {
            default:
                // 5: SystemBarStyle's dark-mode detection, the night bit of the UI mode.
                return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
        }
    }
}
