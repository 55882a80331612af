package unnamed

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

// Stands in for compose-ui's graphics layer pieces that ViewLayerProvider (AndroidGraphicsContext)
// makes and releases: the layer and its implementations (API 29 RenderNode, API 23 RenderNode,
// view-backed), the owner view and the layer container. Nothing is recorded or drawn.

/** GraphicsContext: a releases a layer, b creates one. */
interface sh1 {
    fun a(layer: th1)

    fun b(): th1
}

/** GraphicsLayer: s is its released flag, b releases it. */
class th1(@JvmField val impl: vh1) {
    @JvmField
    var s = false

    fun b() {
        impl.release()
    }
}

/** GraphicsLayerImpl. */
interface vh1 {
    fun release() {
    }
}

/** GraphicsLayerV29. */
class ai1 : vh1

/** GraphicsLayerV23 over the owner view, its canvas holder and draw scope. */
class yh1(@JvmField val owner: View, @JvmField val canvasHolder: zz, @JvmField val drawScope: yz) : vh1

/** CanvasHolder. */
class zz

/** CanvasDrawScope. */
class yz

/** ViewLayer: a layer drawn by a child view of the container. */
class di1(@JvmField val container: ry0) : vh1

/** DrawChildContainer: the view group the view-backed layers live in. */
open class ry0(context: Context) : ViewGroup(context) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }
}

/** The owner's non-clipping layer container. */
class w05(context: Context) : ry0(context)

/** AndroidComposeView as the graphics context sees it. */
abstract class r8(context: Context) : ViewGroup(context)

/** The component callbacks the graphics context registers (trim memory releases nothing here). */
class ha : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}

/** Registers the provider's callbacks when its owner attaches and unregisters them on detach. */
class ia(@JvmField val provider: ViewLayerProvider, @JvmField val kind: Byte) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        if (!provider.attached) {
            v.context.applicationContext.registerComponentCallbacks(provider.callbacks)
            provider.attached = true
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.context.applicationContext.unregisterComponentCallbacks(provider.callbacks)
        provider.attached = false
    }
}
