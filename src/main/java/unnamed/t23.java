package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

/** The composer's current CompositionLocalMap as the bodies name it. */
public final class t23 extends LocalMap {
    public final CompositionLocalMap delegate;

    public t23(CompositionLocalMap delegate) {
        this.delegate = delegate;
    }
}
