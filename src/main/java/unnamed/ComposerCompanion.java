/*
 * Holds the one shared EMPTY instance; the private constructor keeps the holder itself
 * uninstantiated.
 */
package unnamed;

/** Composer.Companion: EMPTY is the marker rememberedValue gives for a slot with nothing remembered yet. */
public final class ComposerCompanion {
    public static final ComposerEmpty EMPTY = new ComposerEmpty();

    private ComposerCompanion() {
    }
}
