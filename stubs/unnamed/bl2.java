package unnamed;

/* Stand-in for compose-ui's Modifier.Companion, the empty modifier. */
public final class bl2 implements BaseModifier {
    public static final bl2 l = new bl2();

    private bl2() {
    }

    @Override
    public void apply(UiNode node) {
    }

    @Override
    public Modifier then(Modifier other) {
        return other;
    }
}
