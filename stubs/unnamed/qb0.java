package unnamed;

/* Stand-in for compose-ui's ComposeUiNode.Companion (the bodies only null-check it). */
public final class qb0 {
    public static final qb0 d = new qb0();

    private qb0() {
    }
}
