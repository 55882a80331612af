package unnamed;

import kotlin.Unit;

/** Statics merged under this name. */
public final class Reflection {
    /** The empty composable content a new ComposeNavigator destination starts with. */
    public static final tf1 root = (entry, composer, flags) -> Unit.INSTANCE;

    private Reflection() {
    }
}
