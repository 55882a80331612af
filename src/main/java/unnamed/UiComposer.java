package unnamed;

import androidx.compose.runtime.Composer;

/**
 * The composer under the readable names some bodies use. It is the same object as {@link ComposerAdapter}
 * (ComposerAdapter.of makes every adapter a UiComposer), so a cast to either name holds.
 */
public final class UiComposer extends ComposerScope {
    public boolean inserting;
    public long compoundKeyHash;

    UiComposer(Composer delegate) {
        super(delegate);
    }

    @Override
    protected void refresh() {
        super.refresh();
        inserting = T;
        compoundKeyHash = U;
    }

    public void end(boolean node) {
        p(node);
    }

    public Object consume(CompositionLocalKey key) {
        return j(key.local);
    }

    public LocalMap currentLocals() {
        return l();
    }

    public void startReusableNode() {
        b0();
    }

    public void createNode(kotlin.jvm.functions.Function0<?> factory) {
        k(factory);
    }

    public void useNode() {
        k0();
    }
}
