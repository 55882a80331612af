package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/*
 * Stand-in for compose statics merged under this name: materializeModifier and two cached icons.
 * l0 is the real kotlinx withContext, S the real launch (Utils.launch), merged under this name.
 */
public final class wf2 {
    /** Filled.AccountCircle, Filled.AspectRatio */
    public static nq1 y;
    public static nq1 z;

    /** DisposableEffect(key1, key2, effect), LaunchedEffect(key, block), LaunchedEffect(key1, key2, block): not run here. */
    public static void i(Object key1, Object key2, ef1 effect, mg1 composer) {
    }

    public static void m(sf1 block, mg1 composer, Object key) {
    }

    public static void n(Object key1, Object key2, sf1 block, mg1 composer) {
    }

    private wf2() {
    }

    /** Canvas(modifier, onDraw): an empty layout node with the modifier; nothing is drawn. */
    public static void b(el2 modifier, ef1 onDraw, mg1 composer, int changed) {
        UiNode.emit(composer, UiNode.LAYOUT, null, modifier, null);
    }

    /** materializeModifier: the stand-in modifiers need no composition. */
    public static el2 U(mg1 composer, el2 modifier) {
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
