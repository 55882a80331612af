/*
 * Draws the body of a dropdown menu in one of two modes chosen by kind. Kind 0 serves a
 * LiveChannel with an optional guide item, a favorite add or remove item and a hide item. Kind 1
 * serves a ChannelGroup with pin and hide items, left out when isFavorite is set, then a sort
 * header and one selectable row per SortOrder. Each item's click action is cached in a composer
 * slot read by M and written by h0. The action is rebuilt only when f, h or d reports a changed
 * input or the slot holds EMPTY.
 */
package unnamed;

import kotlin.Unit;
import dev.melralix.iptv.R;

public final class ChannelMenuContent implements Fn3 {
    /**
     * 0 when built by the LiveChannel constructor and 1 by the ChannelGroup constructor. Any value
     * other than 0 takes the default branch.
     */
    public final byte kind;
    /**
     * Holds a LiveChannel for kind 0 and a ChannelGroup for kind 1, and is cast back accordingly
     * in e.
     */
    public final Object state;
    public final Fn0 onToggle;
    /**
     * In kind 0 it picks the favorite add or remove label. In kind 1 it hides the group items and
     * picks the label of sort ordinal 0.
     */
    public final boolean isFavorite;
    /**
     * Declared as Fn because kind 0 stores an Fn0 here and kind 1 stores an Fn1. onSort below is
     * treated the same way.
     */
    public final Fn onPin;
    public final Fn onSort;
    /**
     * Handed to every action this menu builds, alongside that action's callback.
     */
    public final MutableStateImpl expanded;

    /**
     * Kind 0 constructor, where state is the channel and onPin and onSort are Fn0 callbacks for
     * favorite and hide.
     */
    public ChannelMenuContent(
            LiveChannel liveChannel,
            Fn0 onToggle,
            boolean isFavorite,
            Fn0 onPin,
            Fn0 onSort,
            MutableStateImpl expanded
    ) {
        kind = 0;

        state = liveChannel;
        this.onToggle = onToggle;

        this.isFavorite = isFavorite;

        this.onPin = onPin;
        this.onSort = onSort;

        this.expanded = expanded;
    }

    @Override
    public final Object e(Object _this_, Object content, Object changed) {
        Unit unit = Unit.INSTANCE;
        EmptyMarker empty = ComposerCompanion.EMPTY;

        Fn onSort = this.onSort;
        MutableStateImpl expanded = this.expanded;

        Fn0 onToggle = this.onToggle;
        Fn onPin = this.onPin;

        Object state = this.state;
        boolean isFavorite = this.isFavorite;

        switch (kind) {
            case 0: {
                LiveChannel channel = (LiveChannel) state;

                // For kind 0, onPin and onSort were stored as Fn0 by the first constructor, so
                // these casts hold only for that constructor.
                Fn0 onToggleFav = (Fn0) onPin;
                Fn0 onHideChannel = (Fn0) onSort;

                ComposerAdapter composer = (ComposerAdapter) content;
                int changed_ = (Integer) changed;

                // The two mask tests are passed to P, and a false result skips the body through S.
                // For example, changed 16 gives (16 & 17) == 16, so P gets 0 and false, while
                // changed 17 gives 1 and true.
                if (composer.P(changed_ & 1, (changed_ & 17) != 16)) {
                    // Each branch opens a group with its own key in Y and closes it with p(false),
                    // so the call pairs match even when the else branch draws nothing.
                    if (channel.hasGuide) {
                        composer.Y(1260942012);

                        String guideTitle = k64.o(R.string.guide_title, composer);

                        boolean drawCache = composer.f(onToggle);
                        Object drawKey = composer.M();

                        // Each MenuItemAction is keyed only on its callback; expanded is captured but
                        // not a key.
                        if (drawCache || drawKey == empty) {
                            drawKey = new MenuItemAction(onToggle, expanded, (byte) 1);
                            composer.h0(drawKey);
                        }

                        Fn0 onGuideAction = (Fn0) drawKey;

                        MenuItems.menuItem(guideTitle, onGuideAction, composer, 0);
                        composer.p(false);
                    } else {
                        composer.Y(1261106343);
                        composer.p(false);
                    }

                    // The label flips on isFavorite, while the cached action stays keyed only on
                    // onToggleFav, so a change of isFavorite alone reuses the same action.
                    String favoriteText = k64.o(isFavorite ? R.string.favorite_remove : R.string.favorite_add, composer);

                    boolean pointerEvent = composer.f(onToggleFav);
                    Object text = composer.M();

                    if (pointerEvent || text == empty) {
                        // The byte tag tells MenuItemAction which of the menu's callbacks it
                        // wraps. Guide, favorite, hide channel and hide group use 1, 2, 3 and 4.
                        text = new MenuItemAction(onToggleFav, expanded, (byte) 2);
                        composer.h0(text);
                    }

                    Fn0 onFavoriteAction = (Fn0) text;

                    MenuItems.menuItem(favoriteText, onFavoriteAction, composer, 0);

                    String hideChannelText = k64.o(R.string.channel_hide, composer);

                    boolean onHideEvent = composer.f(onHideChannel);
                    Object key = composer.M();

                    if (onHideEvent || key == empty) {
                        key = new MenuItemAction(onHideChannel, expanded, (byte) 3);
                        composer.h0(key);
                    }

                    Fn0 onHideAction = (Fn0) key;

                    MenuItems.menuItem(hideChannelText, onHideAction, composer, 0);
                } else {
                    composer.S();
                }

                return unit;
            }

            default: {
                int sortResLabel;

                ChannelGroup group = (ChannelGroup) state;

                // These casts hold only for the kind 1 constructor, which stores Fn1 callbacks
                // here.
                Fn1 onPinGroup = (Fn1) onPin;
                Fn1 onToggleSort = (Fn1) onSort;

                ComposerAdapter composer1 = (ComposerAdapter) content;
                int mask = (Integer) changed;

                if (composer1.P(mask & 1, (mask & 17) != 16)) {
                    // Favorite groups get no pin or hide items and no divider, only the sort
                    // section below.
                    if (!isFavorite) {
                        composer1.Y(1118953255);

                        String pinnedText = k64.o(group.pinned ? R.string.group_unpin : R.string.group_pin, composer1);

                        // The non-short-circuit | makes both f and h run on every pass, so each
                        // input is recorded even when the first already reports a change.
                        boolean drawToggle = composer1.f(onPinGroup) | composer1.h(group);

                        Object pinKey = composer1.M();

                        if (drawToggle || pinKey == empty) {
                            // The pin action also captures the group, so a new group object must
                            // rebuild it. That is why h(group) takes part in the check.
                            pinKey = new MenuValueAction(onPinGroup, group, expanded, (byte) 12);
                            composer1.h0(pinKey);
                        }

                        Fn0 onPinAction = (Fn0) pinKey;

                        MenuItems.menuItem(pinnedText, onPinAction, composer1, 0);

                        String hideGroupText = k64.o(R.string.group_hide, composer1);

                        boolean f = composer1.f(onToggle);
                        Object toggleKey = composer1.M();

                        if (f || toggleKey == empty) {
                            toggleKey = new MenuItemAction(onToggle, expanded, (byte) 4);
                            composer1.h0(toggleKey);
                        }

                        Fn0 onToggleAction = (Fn0) toggleKey;

                        MenuItems.menuItem(hideGroupText, onToggleAction, composer1, 0);
                        // Separates the group actions from the sort section, and is drawn only
                        // when those actions were drawn.
                        Dividers.divider(null, 0.0F, 0L, composer1, 0, 7);

                        composer1.p(false);
                    } else {
                        composer1.Y(1119347265);
                        composer1.p(false);
                    }

                    String sortTitle = k64.o(R.string.channel_sort_title, composer1);
                    MenuItems.menuHeader(sortTitle, composer1, 0);

                    // One row is drawn per SortOrder entry, in entry order. The cache key of each
                    // row is built from the callback and the row's ordinal.
                    for (SortOrder row : SortOrder.getEntries()) {
                        int sortColumn = row.ordinal();

                        // Ordinal 0's label depends on isFavorite, 1 sorts by name and 2 by most
                        // watched. Any other ordinal calls Errors.unexpectedCase() and returns null.
                        if (sortColumn != 0) {
                            if (sortColumn != 1) {
                                if (sortColumn != 2) {
                                    Errors.unexpectedCase();
                                    return null;
                                }

                                sortResLabel = R.string.channel_sort_most_watched;
                            } else {
                                sortResLabel = R.string.sort_by_name;
                            }
                        } else if (isFavorite) {
                            sortResLabel = R.string.channel_sort_added;
                        } else {
                            sortResLabel = R.string.channel_sort_provider;
                        }

                        String text2 = k64.o(sortResLabel, composer1);

                        // Exactly one row is marked selected when group.sortOrder is one of the
                        // entries. Identity comparison is enough because enum constants are
                        // singletons.
                        boolean selected = row == group.sortOrder;

                        // The | again forces both f and d to run, so each row's ordinal is fed to
                        // the composer on every pass.
                        boolean onSortRow = composer1.f(onToggleSort) | composer1.d(row.ordinal());
                        Object identity = composer1.M();

                        if (onSortRow || identity == empty) {
                            // The row captured here is handed to onToggleSort when the row is
                            // chosen. Tag 13 separates it from the pin action's tag 12.
                            identity = new MenuValueAction(onToggleSort, row, expanded, (byte) 13);

                            composer1.h0(identity);
                        }

                        Fn0 sortAction = (Fn0) identity;

                        MenuItems.selectableMenuItem(text2, selected, sortAction, composer1, 0);
                    }
                } else {
                    composer1.S();
                }

                return unit;
            }
        }
    }

    /**
     * Kind 1 constructor. Here onPin and onSort are Fn1 and state is a ChannelGroup.
     */
    public ChannelMenuContent(
            boolean isFavorite,
            ChannelGroup group,
            Fn1 onPin,
            Fn0 onToggle,
            MutableStateImpl expanded,
            Fn1 onSort
    ) {
        // Fixes the default branch of e for this instance.
        kind = 1;

        this.isFavorite = isFavorite;

        state = group;
        this.onPin = onPin;
        this.onToggle = onToggle;

        this.expanded = expanded;
        this.onSort = onSort;
    }
}
