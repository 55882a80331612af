/*
 * Also outside Fn; EmptyContent.root is one, ignoring all three arguments.
 */
package unnamed;

/** A function of three arguments, invoked through e(); scoped composable bodies take (scope, composer, flags). */
public interface Fn3 {
    Object e(Object first, Object second, Object third);
}
