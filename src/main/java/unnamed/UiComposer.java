package unnamed;

import androidx.compose.runtime.Composer;

/**
 * The composer under the readable names some bodies use. It is the same object as {@link mg1}
 * (mg1.of makes every adapter a UiComposer), so a cast to either name holds.
 */
public final class UiComposer extends mg1 {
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

    public boolean shouldExecute(int flags, boolean changed) {
        return P(flags, changed);
    }

    public Object rememberedValue() {
        return M();
    }

    public void updateRememberedValue(Object value) {
        h0(value);
    }

    public void skipToGroupEnd() {
        S();
    }

    public void startReplaceGroup(int key) {
        Y(key);
    }

    public void end(boolean node) {
        p(node);
    }

    public boolean changed(Object value) {
        return f(value);
    }

    public boolean changedInstance(Object value) {
        return h(value);
    }

    public Object consume(Object local) {
        return j(local);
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
