/*
 * Gives the adapter's short calls their runtime names: each method forwards to the matching
 * ComposerAdapter member, so the cached T and U refresh exactly as the short form does.
 * endRestartGroup repeats s's logic but wraps the scope in RestartScope rather than
 * RestartScopeHolder.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

/**
 * The composer adapter with the Compose runtime's method names; UiComposer extends it, so
 * every adapter ComposerAdapter.of makes is one.
 */
public abstract class ComposerScope extends ComposerAdapter {
    ComposerScope(Composer delegate) {
        super(delegate);
    }

    public ComposerScope startRestartGroup(int key) {
        Z(key);
        return this;
    }

    public RestartScope endRestartGroup() {
        ScopeUpdateScope scope = delegate.endRestartGroup();
        refresh();
        return scope == null ? null : new RestartScope(scope);
    }

    public boolean shouldExecute(int flags, boolean changed) {
        // Parameter order follows P, (flags, changed), not the runtime's shouldExecute(changed,
        // flags).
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

    public void endGroup(boolean node) {
        p(node);
    }

    public boolean changed(Object value) {
        return f(value);
    }

    public boolean changedBoolean(boolean value) {
        return g(value);
    }

    public boolean changedInstance(Object value) {
        return h(value);
    }

    public Object consume(Object local) {
        // A DerivedLocal is read with this scope instead of going to the runtime; a
        // CompositionLocalKey is unwrapped before j.
        if (local instanceof DerivedLocal) return ((DerivedLocal) local).read(this);
        return j(local instanceof CompositionLocalKey ? ((CompositionLocalKey) local).local : local);
    }
}
