/*
 * Wraps a dropdown item's callback so that choosing the item first sets the shared expanded state
 * to false, closing the menu, and then runs the callback and returns whatever it returns.
 */
package unnamed;

/**
 * A dropdown item's action (ChannelMenuContent kinds 1-4: guide, favourite, hide channel, hide
 * group): the menu closes, then the item's callback runs. The kinds differ only in the item.
 */
public final class MenuItemAction implements Fn0 {
    public final Fn0 action;
    public final MutableStateImpl expanded;
    public final byte kind;

    public MenuItemAction(Fn0 action, MutableStateImpl expanded, byte kind) {
        this.action = action;
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        expanded.setValue(false);
        return action.a();
    }
}
