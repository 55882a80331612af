package unnamed;

/* Stand-in for compose-ui's Modifier.Companion, the empty modifier. */
public final class bl2 implements el2 {
    public static final bl2 l = new bl2();

    private bl2() {
    }

    @Override
    public void apply(UiNode node) {
    }

    @Override
    public el2 P(el2 other) {
        return other;
    }
}
