/*
 * Adds one Java-friendly accessor to ComponentActivity: getBackDispatcher returns the activity's
 * own dispatcher, to which back callbacks are added.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

/**
 * The activity base of MainActivity and PlayerActivity: androidx.activity's ComponentActivity
 * (lifecycle, view models, back dispatcher, edge-to-edge).
 */
public class BaseComponentActivity extends ComponentActivity {
    public final OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }
}
