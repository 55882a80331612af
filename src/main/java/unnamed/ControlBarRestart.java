/*
 * Stores every argument of one ControlBar.render call and replays the call when the composer
 * restarts that scope. The stored order follows render's parameters: firstFlag is isPlaying,
 * secondFlag is isLive, action is onPlayPause, firstCallback is onSeek and finalAction is onBack.
 * invoke takes a Composer and a changed value and calls render with the stored flags and
 * callbacks.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs ControlBar.render with the captured arguments. Both kind branches do the same thing.
 */
public final class ControlBarRestart implements Function2 {
    public final byte kind;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function0 action;
    public final Invokable firstCallback;
    public final Invokable secondCallback;
    public final Invokable thirdCallback;
    public final Invokable fourthCallback;
    public final Function0 finalAction;

    public ControlBarRestart(boolean firstFlag, boolean secondFlag, Function0 function0, Invokable invokable, Invokable invokable2, Invokable invokable3, Invokable invokable4, Function0 function02, int flags, byte kind) {
        this.kind = kind;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.action = function0;
        this.firstCallback = invokable;
        this.secondCallback = invokable2;
        this.thirdCallback = invokable3;
        this.fourthCallback = invokable4;
        this.finalAction = function02;
    }

    @Override
    public final Object invoke(Object first, Object changed) {
        Composer composer;
        switch (this.kind) {
            case 0:
                // The cast needs the runtime Composer, which ControlBar's scope lambda unwraps
                // from its adapter. changed is only checked to be a non-null Integer, so a null
                // throws NullPointerException and any other type throws ClassCastException before
                // render runs.
                composer = (Composer) first;
                ((Integer) changed).getClass();
                // The flags passed are always normalize(385), whatever the caller passed.
                ControlBar.render(this.firstFlag, this.secondFlag, this.action, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.finalAction, composer, ComposeFlags.normalize(385));
                break;
            default:
                composer = (Composer) first;
                ((Integer) changed).getClass();
                ControlBar.render(this.firstFlag, this.secondFlag, this.action, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.finalAction, composer, ComposeFlags.normalize(385));
                break;
        }
        return Unit.INSTANCE;
    }
}
