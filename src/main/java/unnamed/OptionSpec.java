package unnamed;

/** The composable lambda under the name PlayerActivity uses; {@link ComposableContent} holds the code. */
public final class OptionSpec extends ComposableContent {
    public OptionSpec(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
