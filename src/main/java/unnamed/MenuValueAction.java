/*
 * Binds one value to a one-argument callback so a single callback can serve many menu items. a()
 * sets expanded to false to close the menu, then passes the stored value to the callback through b
 * and returns its result.
 */
package unnamed;

/**
 * A dropdown item's action that hands the item's value to its callback (ChannelMenuContent kind
 * 12: pin/unpin the group; kind 13: the chosen sort): the menu closes, then the callback runs.
 */
public final class MenuValueAction implements Fn0 {
    public final Fn1 action;
    public final Object value;
    public final MutableStateImpl expanded;
    public final byte kind;

    public MenuValueAction(Fn1 action, Object value, MutableStateImpl expanded, byte kind) {
        this.action = action;
        this.value = value;
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        expanded.setValue(false);
        return action.b(value);
    }
}
