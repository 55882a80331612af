/*
 * Drives a small Compose counter through the runtime inside a Robolectric activity and reads the
 * result back as a text dump of the view tree. The content body reads a remembered count and shows
 * it as text next to an icon button that increments it, then adds the reconnecting banner. The
 * test clicks the button, drains the main looper so recomposition runs, and checks the first
 * printed line.
 */
package unnamed;

import kotlin.Unit;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Compose content through the real runtime, shown as views; a click writes state and recomposes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentSetterTest {
    public static final class CounterActivity extends BaseComponentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ActivityExtensions.enableEdgeToEdge(this, new BarStyle(new DarkModeDetector((byte) 5)), new BarStyle(new DarkModeDetector((byte) 5)));
            ContentSetter.setContent(this, new ComposableContent(1, true, (Fn2) (c, f) -> {
                ComposerAdapter composer = (ComposerAdapter) c;
                Object remembered = composer.M();
                // Only the first composition finds the empty marker; creating the state there and
                // storing it keeps the count across recompositions instead of restarting it at 0.
                if (remembered == ComposerCompanion.EMPTY) {
                    remembered = SnapshotStates.mutableStateOf(0);
                    composer.h0(remembered);
                }
                MutableStateImpl count = (MutableStateImpl) remembered;
                Texts.text("count " + count.getValue(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                Buttons.iconButton(() -> {
                    // Writing the state schedules a recomposition that reads the new value.
                    count.setValue((Integer) count.getValue() + 1);
                    return Unit.INSTANCE;
                }, null, false, null, null, new ScreenIconContent((byte) 14), composer, 0, 62);
                // The player's reconnecting banner: a column laid out by the body itself.
                new ScreenIconContent((byte) 26).h(composer, 0);
                return Unit.INSTANCE;
            }));
        }
    }

    @Test
    public void clickRecomposesText() {
        CounterActivity activity = Robolectric.buildActivity(CounterActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        // The dump lists the text, then the button with its icon's label, then the banner's
        // progress indicator and message.
        assertEquals("count 0\n[button]\n  Sunucu adresi\n[progress]\nYeniden bağlanılıyor…\n", ScreenPrinter.print(content));
        ((ViewGroup) ((ViewGroup) content).getChildAt(0)).getChildAt(1).performClick();
        // The recomposition after the click is posted to the main looper, so the looper must be
        // idled before reading.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("count 1", ScreenPrinter.print(content).split("\n")[0]);
    }
}
