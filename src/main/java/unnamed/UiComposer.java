/*
 * Exposes the inherited composer calls under readable names and keeps two public fields, inserting
 * and compoundKeyHash, that are copied from inherited state.
 */
package unnamed;

import androidx.compose.runtime.Composer;

/**
 * The composer adapter with the node-building calls (createNode, useNode...); every adapter
 * {@link ComposerAdapter#of} makes is one, so a cast to either type holds.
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
        // Both fields are copied after the base refresh, so they hold T and U as they stand once
        // it has run. Before the first refresh they read false and 0.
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
