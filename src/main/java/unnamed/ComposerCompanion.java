package unnamed;

/** Composer.Companion: EMPTY is Composer.Empty, the same object as {@link xb0#a}. */
public final class ComposerCompanion {
    public static final cx4 EMPTY = xb0.a;

    private ComposerCompanion() {
    }
}
