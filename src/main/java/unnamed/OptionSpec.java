/*
 * Passes its key, tracked flag and block unchanged to ComposableContent and adds no state or
 * behaviour of its own.
 */
package unnamed;

/** A composable lambda as PlayerActivity builds it; {@link ComposableContent} holds the code. */
public final class OptionSpec extends ComposableContent {
    public OptionSpec(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
