package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import java.util.List;

/**
 * Navigator for composable destinations. transitionInProgress is set by a pop and cleared when
 * navigate finishes.
 */
@Navigator.Name("composable")
public final class ComposeNavigator extends Navigator {
    public final MutableStateImpl transitionInProgress = SnapshotStates.mutableStateOf(Boolean.FALSE);

    @Override
    public final NavDestination createDestination() {
        return new ComposableDestination(this, EmptyContent.root);
    }

    @Override
    public final void navigate(List list, NavOptions navOptions, Navigator.Extras extras) {
        for (NavBackStackEntry navBackStackEntry : (List<NavBackStackEntry>) list) {
            // The navigation runtime keeps the back stack and the in-progress set private to its
            // NavigatorState: pushWithTransition skips an entry already transitioning on the back
            // stack, else marks the previous top and the entry as transitioning and pushes it.
            getState().pushWithTransition(navBackStackEntry);
        }
        // Cleared only after every entry in the list has been handled.
        this.transitionInProgress.setValue(Boolean.FALSE);
    }

    @Override
    public final void popBackStack(NavBackStackEntry navBackStackEntry, boolean z) {
        // The transition flag is raised after the pop has been started.
        getState().popWithTransition(navBackStackEntry, z);
        this.transitionInProgress.setValue(Boolean.TRUE);
    }

    /**
     * The entry joins the in-progress set. It moves to STARTED only if it is still on the back
     * stack; otherwise the controller's NavigatorState throws.
     */
    public final void completeTransition(final NavBackStackEntry navBackStackEntry) {
        getState().prepareForTransition(navBackStackEntry);
    }
}
