package unnamed;

/* Stand-in for compose-ui's PathNode.Close. */
public final class s13 {
    public static final s13 c = new s13();

    private s13() {
    }
}
