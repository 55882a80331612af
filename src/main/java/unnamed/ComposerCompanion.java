package unnamed;

/** Composer.Companion under its readable name: EMPTY is the same marker as {@link xb0#a}. */
public final class ComposerCompanion {
    public static final cx4 EMPTY = xb0.a;

    private ComposerCompanion() {
    }
}
