package unnamed;

/*
 * Stand-in for the app's dropdown-menu pieces as the menus call them (material3's DropdownMenuItem
 * under a header, a plain item and a selectable item): a header is a text line, an item a
 * clickable text, a selectable item marks the selected one with "● ".
 */
public final class MenuItems {
    private MenuItems() {
    }

    public static void menuHeader(String title, ComposerAdapter composer, int changed) {
        composer.Y(-1763209311);
        UiNode.emit(composer, UiNode.TEXT, title, bl2.l, null);
        composer.p(false);
    }

    public static void menuItem(String title, Fn0 onClick, ComposerAdapter composer, int changed) {
        composer.Y(-1763209312);
        UiNode.emit(composer, UiNode.TEXT, title, node -> node.view.setOnClickListener(view -> onClick.a()), null);
        composer.p(false);
    }

    public static void selectableMenuItem(String title, boolean selected, Fn0 onClick, ComposerAdapter composer, int changed) {
        composer.Y(-1763209313);
        menuItem((selected ? "● " : "○ ") + title, onClick, composer, changed);
        composer.p(false);
    }
}
