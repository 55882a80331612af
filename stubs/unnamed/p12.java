package unnamed;

/* Stand-in for compose-ui's LayoutNode constructor (ComposeUiNode.Constructor): a layout node. */
public final class p12 {
    public static final u21 d0 = () -> UiNode.LAYOUT.invoke();

    private p12() {
    }
}
