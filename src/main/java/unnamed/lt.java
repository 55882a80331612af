package unnamed;

/** Statics merged under this name: the runtime's rememberComposableLambda. */
public final class lt {
    private lt() {
    }

    /** A search results section under its title (ComposeContentLambda 6): not shown here. */
    public static void k(String title, ef1 content, ComposerAdapter composer, int changed) {
    }

    /** rememberComposableLambda(key, tracked = true, block): remembered once, its block kept current. */
    public static na0 Q(int key, Object block, ComposerAdapter composer) {
        Object remembered = composer.M();
        if (remembered == ComposerCompanion.EMPTY) {
            remembered = new na0(key, true, block);
            composer.h0(remembered);
        } else {
            ((na0) remembered).update(block);
        }
        return (na0) remembered;
    }
}
