package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Navigator for composable destinations. transitionInProgress is set by a pop and cleared when
 * navigate finishes.
 */
@NavigatorName("composable")
public final class ComposeNavigator extends Navigator {
    public final SnapshotState transitionInProgress = StateFactory.create(Boolean.FALSE);

    @Override
    public final NavDestination createDestination() {
        return new ComposableDestination(this, Reflection.root);
    }

    @Override
    public final void navigate(List list, NavOptions navOptions) {
        entries:
        for (NavBackStackEntry navBackStackEntry : (List<NavBackStackEntry>) list) {
            NavigatorState state = getState();
            ObservableState backStack = state.stack.pending;
            navBackStackEntry.getClass();
            ObservableState transitions = state.inProgress;
            Iterable transitioning = (Iterable) transitions.getValue();
            // entries that are still transitioning and already on the back stack are skipped
            check: {
                // Entries are matched by identity, not equals.
                if (!(transitioning instanceof Collection) || !((Collection) transitioning).isEmpty()) {
                    Iterator it = transitioning.iterator();
                    do {
                        if (!it.hasNext()) {
                            break check;
                        }
                    } while ((NavBackStackEntry) it.next() != navBackStackEntry);
                    Iterable stacked = (Iterable) backStack.getValue();
                    if (!(stacked instanceof Collection) || !((Collection) stacked).isEmpty()) {
                        for (NavBackStackEntry stackedEntry : (Iterable<NavBackStackEntry>) stacked) {
                            if (stackedEntry == navBackStackEntry) {
                                continue entries;
                            }
                        }
                    }
                }
            }
            // Clears the transition mark on the previous top entry as well as on the entry being
            // processed.
            NavBackStackEntry lastEntry = (NavBackStackEntry) Lists.lastOrNull((List) backStack.getValue());
            if (lastEntry != null) {
                transitions.set(null, SetUtil.minus((Set) transitions.getValue(), lastEntry));
            }
            transitions.set(null, SetUtil.minus((Set) transitions.getValue(), navBackStackEntry));
            state.remove(navBackStackEntry);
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
     * The entry always leaves the in-progress set. It moves to STARTED only if it is still on the
     * back stack; otherwise an error is reported.
     */
    public final void completeTransition(final NavBackStackEntry navBackStackEntry) {
        NavigatorState state = getState();
        navBackStackEntry.getClass();
        ObservableState observableState = state.inProgress;
        observableState.set(null, SetUtil.minus((Set) observableState.getValue(), navBackStackEntry));
        BackStackState backStackState = state.owner.backStack;
        backStackState.getClass();
        if (!backStackState.entries.contains(navBackStackEntry)) {
            ErrorReporter.report("Cannot transition entry that is not in the back stack");
        } else {
            navBackStackEntry.lifecycleState = LifecycleState.STARTED;
            navBackStackEntry.updateState();
        }
    }
}
