package unnamed;

/** The composable lambda under the name PlayerActivity uses; {@link na0} holds the code. */
public final class OptionSpec extends na0 {
    public OptionSpec(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
