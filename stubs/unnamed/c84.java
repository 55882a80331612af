package unnamed;

/* Stand-in for compose-ui-graphics' SolidColor (a packed Color). */
public class c84 {
    public final long a;

    public c84(long color) {
        this.a = color;
    }
}
