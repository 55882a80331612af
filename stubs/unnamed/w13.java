package unnamed;

/* Stand-in for compose-ui's PathNode.MoveTo (not drawn by the view stand-in). */
public final class w13 {
    public final float x;
    public final float y;

    public w13(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
