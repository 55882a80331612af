package unnamed;

/**
 * A dropdown item's action (ChannelMenuContent kinds 1-4: guide, favourite, hide channel, hide
 * group): the menu closes, then the item's callback runs. The kinds differ only in the item.
 */
public final class MenuItemAction implements cf1 {
    public final cf1 action;
    public final zo2 expanded;
    public final byte kind;

    public MenuItemAction(cf1 action, zo2 expanded, byte kind) {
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
