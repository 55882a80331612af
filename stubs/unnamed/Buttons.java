package unnamed;

/*
 * Stand-in for material3's IconButton (a clickable layout node holding its content) and
 * navigation's NavGraph.findStartDestination.
 */
public final class Buttons {
    private Buttons() {
    }

    /**
     * IconButton(onClick, modifier, enabled, colors, interactionSource, content); a set bit of
     * {@code defaults} leaves that argument to its default.
     */
    public static void iconButton(Fn0 onClick, Modifier modifier, boolean enabled, Object colors, Object interactionSource,
                         Fn2 content, ComposerAdapter composer, int changed, int defaults) {
        composer.Y(-1142216455);
        Modifier base = modifier == null || (defaults & 2) != 0 ? bl2.l : modifier;
        boolean isEnabled = (defaults & 4) != 0 || enabled;
        // The stub ignores colors and interactionSource, whereas material3's IconButton tints its
        // content with colors and shows presses from the source.
        Modifier clickable = base.then(node -> {
            node.view.setEnabled(isEnabled);
            node.view.setOnClickListener(view -> onClick.a());
        });
        UiNode.emit(composer, UiNode.LAYOUT, null, clickable, content);
        composer.p(false);
    }

    /** NavGraph.findStartDestination: the graph itself, as no child graphs are kept here. */
    public static xq2 findStartDestination(Object graph) {
        return graph instanceof xq2 ? (xq2) graph : new xq2();
    }
}
