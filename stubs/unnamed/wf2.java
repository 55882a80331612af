package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/*
 * Stand-in for compose statics: materializeModifier and two cached icons; l0 calls kotlinx's
 * withContext from a hand-written continuation.
 */
public final class wf2 {
    /** Filled.AccountCircle, Filled.AspectRatio */
    public static nq1 y;
    public static nq1 z;

    /** DisposableEffect(key1, key2, effect), LaunchedEffect(key, block), LaunchedEffect(key1, key2, block): not run here. */
    public static void i(Object key1, Object key2, Fn1 effect, ComposerAdapter composer) {
    }

    /**
     * These bodies are empty, so the block never starts; Compose's LaunchedEffect launches it in a
     * coroutine after composition and relaunches it when a key changes.
     */
    public static void m(Fn2 block, ComposerAdapter composer, Object key) {
    }

    public static void n(Object key1, Object key2, Fn2 block, ComposerAdapter composer) {
    }

    private wf2() {
    }

    /** Canvas(modifier, onDraw): a layout node whose background runs onDraw over the view's canvas. */
    public static void b(Modifier modifier, Fn1 onDraw, ComposerAdapter composer, int changed) {
        UiNode.emit(composer, UiNode.LAYOUT, null, modifier.then(node ->
                node.view.setBackground(new DrawBlock(onDraw, node.view.getResources().getDisplayMetrics().density))), null);
    }

    /** Hands onDraw a DrawScope over the canvas, sized as the view (packed floats, width high). */
    private static final class DrawBlock extends Drawable {
        private final Fn1 onDraw;
        private final float density;

        DrawBlock(Fn1 onDraw, float density) {
            this.onDraw = onDraw;
            this.density = density;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            long size = ((long) Float.floatToRawIntBits(bounds.width()) << 32) | (Float.floatToRawIntBits(bounds.height()) & 0xFFFFFFFFL);
            onDraw.b(new DrawScope(new DrawingContext(new DensityInfo(density), new Direction(), new CanvasHandle(canvas), size)));
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** materializeModifier: the stand-in modifiers need no composition. */
    public static Modifier U(ComposerAdapter composer, Modifier modifier) {
        return modifier;
    }

    /** withContext(context, block) from a hand-written continuation; block is a suspend (CoroutineScope) lambda. */
    @SuppressWarnings("unchecked")
    public static Object l0(CoroutineContext context, Object block, Continuation<Object> continuation) {
        return BuildersKt.withContext(context, (Function2<Object, Object, Object>) block, continuation);
    }

    /** launch(scope, context, block) with its defaults as Utils.launch takes them; block is a suspend (CoroutineScope) lambda. */
    @SuppressWarnings("unchecked")
    public static Job S(CoroutineScope scope, CoroutineContext context, Object block, int mask) {
        return Utils.launch(scope, context, (Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object>) block, mask);
    }
}
