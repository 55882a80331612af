package unnamed;

/* Stand-in for compose-ui's PathNode.LineTo (not drawn by the view stand-in). */
public final class v13 {
    public final float x;
    public final float y;

    public v13(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
