/*
 * Binds a composable body to a ComposeNavigator: the superclass takes the navigator, and the body
 * stays in a final field for rendering entries.
 */
package unnamed;

import androidx.navigation.NavDestination;

/** A ComposeNavigator destination (navigation-compose's ComposeNavigator.Destination): its content shows the entry. */
public final class ComposableDestination extends NavDestination {
    /** The composable body: (NavBackStackEntry, composer, flags). */
    public final Fn3 content;

    public ComposableDestination(ComposeNavigator navigator, Fn3 content) {
        super(navigator);
        this.content = content;
    }
}
