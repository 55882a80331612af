/*
 * Wraps the runtime Composer for code that calls it through short method names and reads T and U
 * as fields. of gives one shared adapter per composer and re-reads the fields; group, node and
 * skip calls forward and then refresh, while the remembered-value, changed and consume calls leave
 * T and U alone, since they open or close no groups.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;

/**
 * The composer as the composable bodies call it, over the real androidx.compose.runtime Composer.
 * The bodies read {@code T} (inserting) and {@code U} (compoundKeyHash) as fields, so every call
 * that can move the slot table refreshes them before it returns.
 */
public class ComposerAdapter {
    // One adapter per real composer, so restart blocks and nested calls see the same object.
    private static final WeakHashMap<Composer, ComposerAdapter> adapters = new WeakHashMap<>();

    public final Composer delegate;
    /**
     * Cached copies of the composer's inserting flag and compound key hash; they are current only
     * as of the last refresh.
     */
    public boolean T;
    public long U;

    protected ComposerAdapter(Composer delegate) {
        this.delegate = delegate;
    }

    /** The adapter for a composer the runtime hands over, its fields read anew. */
    public static ComposerAdapter of(Composer composer) {
        ComposerAdapter adapter;
        // The lock is needed because WeakHashMap itself does no locking.
        synchronized (adapters) {
            adapter = adapters.get(composer);
            if (adapter == null) {
                // UiComposer extends this class, so one object serves casts to either.
                adapter = new UiComposer(composer);
                adapters.put(composer, adapter);
            }
        }
        // Refreshed even when found in the map, so a reused adapter shows current values.
        adapter.refresh();
        return adapter;
    }

    protected void refresh() {
        T = delegate.getInserting();
        U = delegate.getCompoundKeyHash();
    }

    /** shouldExecute: the low bit of the flags says whether the parameters are stable. */
    public final boolean P(int flags, boolean changed) {
        // The parameters arrive as (flags, changed) and go to the runtime in its own (changed,
        // flags) order.
        return delegate.shouldExecute(changed, flags);
    }

    /** rememberedValue, with the runtime's Empty marker given as {@link ComposerCompanion#EMPTY}. */
    public final Object M() {
        Object value = delegate.rememberedValue();
        // Only the runtime's Empty marker is replaced; any other stored value, null included,
        // comes back as is.
        return value == Composer.Companion.getEmpty() ? ComposerCompanion.EMPTY : value;
    }

    public final void h0(Object value) {
        delegate.updateRememberedValue(value);
    }

    public final void S() {
        delegate.skipToGroupEnd();
        refresh();
    }

    public final void Y(int key) {
        delegate.startReplaceGroup(key);
        refresh();
    }

    /** end: true closes a node, false a group. */
    public final void p(boolean node) {
        if (node) delegate.endNode();
        else delegate.endReplaceGroup();
        refresh();
    }

    public final ComposerAdapter Z(int key) {
        delegate.startRestartGroup(key);
        refresh();
        return this;
    }

    /** endRestartGroup; the block the caller stores in {@code d} restarts the scope. */
    public final RestartScopeHolder s() {
        ScopeUpdateScope scope = delegate.endRestartGroup();
        refresh();
        // The runtime gives null when there is no scope to update; then the caller gets null and
        // has nothing to store a restart block in.
        return scope == null ? null : new RestartScopeHolder(scope);
    }

    public final boolean c(float value) {
        return delegate.changed(value);
    }

    public final boolean d(int value) {
        return delegate.changed(value);
    }

    public final boolean f(Object value) {
        return delegate.changed(value);
    }

    public final boolean g(boolean value) {
        return delegate.changed(value);
    }

    public final boolean h(Object value) {
        // changedInstance compares by identity, while f's changed compares by equals.
        return delegate.changedInstance(value);
    }

    public final Object j(Object local) {
        // The theme and the slider's locals are held as CompositionLocalKeys.
        if (local instanceof CompositionLocalKey) local = ((CompositionLocalKey) local).local;
        // Anything else that is not a CompositionLocal fails this cast with ClassCastException.
        return delegate.consume((CompositionLocal<Object>) local);
    }

    public final CurrentLocalMap l() {
        return new CurrentLocalMap(delegate.getCurrentCompositionLocalMap());
    }

    public final void b0() {
        delegate.startReusableNode();
        refresh();
    }

    public final void k(Function0<?> factory) {
        delegate.createNode(factory);
        refresh();
    }

    public final void k0() {
        delegate.useNode();
        refresh();
    }
}
