/*
 * Wraps a Compose CompositionLocalMap in the LocalMap type; the wrapped map is public and final.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

/** The composer's current CompositionLocalMap. */
public final class CurrentLocalMap extends LocalMap {
    public final CompositionLocalMap delegate;

    public CurrentLocalMap(CompositionLocalMap delegate) {
        this.delegate = delegate;
    }
}
