package unnamed;

/* Stand-in for foundation's Arrangement statics: i is Arrangement.Top (LinearLayout's own order). */
public final class pd0 {
    public static final Object i = new Object();

    /** Arrangement.Start */
    public static final Object g = new Object();

    /** clickable(modifier, interactionSource, indication, enabled, onClickLabel, role, onClick): the view's click. */
    public static Modifier s(Modifier modifier, InteractionSource source, Object indication, boolean enabled, String label, Role role, Fn0 onClick, int defaults) {
        // enabled is ignored, so onClick fires even when it is false; Compose's clickable does not
        // click while disabled.
        return modifier.then(node -> node.view.setOnClickListener(view -> onClick.a()));
    }

    private pd0() {
    }
}
