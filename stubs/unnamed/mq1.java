package unnamed;

import java.util.List;

/* Stand-in for compose-ui's ImageVector.Builder; paths are not drawn by the view stand-in. */
public class mq1 {
    public final String name;

    public mq1(String name, float width, float height, float viewportWidth, float viewportHeight, long tint,
               int blendMode, boolean autoMirror, int defaults) {
        // Only the name is kept; Compose's builder also keeps the size, viewport and tint.
        this.name = name;
    }

    /** addPath */
    public static void a(mq1 builder, List nodes, int fillType, c84 fill) {
    }

    /** build */
    public nq1 b() {
        return new nq1(name);
    }
}
