package unnamed;

/* Stand-in for compose-ui's PathNode.RelativeLineTo (not drawn by the view stand-in). */
public final class d23 {
    public final float x;
    public final float y;

    public d23(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
