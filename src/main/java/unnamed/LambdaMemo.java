/*
 * Keeps one ComposableContent per call site. When the composer yields the EMPTY marker, a new one
 * is made with tracking on and handed back to the composer. Otherwise the value it yields is
 * reused with its block replaced, so callers get the same instance while its block stays current.
 */
package unnamed;

/** The runtime's rememberComposableLambda, and the search results section. */
public final class LambdaMemo {
    private LambdaMemo() {
    }

    /** A search results section under its title: not shown here. */
    public static void k(String title, Fn1 content, ComposerAdapter composer, int changed) {
    }

    /** rememberComposableLambda(key, tracked = true, block): remembered once, its block kept current. */
    public static ComposableContent Q(int key, Object block, ComposerAdapter composer) {
        Object remembered = composer.M();
        if (remembered == ComposerCompanion.EMPTY) {
            remembered = new ComposableContent(key, true, block);
            composer.h0(remembered);
        } else {
            ((ComposableContent) remembered).update(block);
        }
        return (ComposableContent) remembered;
    }
}
