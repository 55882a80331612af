/*
 * Keeps a single shared Fn3 that ignores its entry, composer and flags and returns Unit.
 */
package unnamed;

import kotlin.Unit;

/** The content a new ComposeNavigator destination starts with. */
public final class EmptyContent {
    /** Composes nothing. */
    public static final Fn3 root = (entry, composer, flags) -> Unit.INSTANCE;

    private EmptyContent() {
    }
}
