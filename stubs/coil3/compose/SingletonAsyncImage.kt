package coil3.compose

// Stands in for coil-compose's AsyncImage over the UI stand-in: an ImageView node whose model is
// requested through the application's SingletonImageLoader (IptvApp's factory) with the view as the
// request's target, each time the model changes, as AsyncImage requests its model. The loaded
// drawable goes into the view; while loading, without a model or after a failure it stays empty.

import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import unnamed.UiNode
import unnamed.Modifier
import unnamed.l34
import unnamed.ComposerAdapter

private val SET_MODEL: (UiNode, Any?) -> Unit = { node, model ->
    val view = node.view as ImageView
    view.setImageDrawable(null)
    if (model != null) SingletonImageLoader.get(view.context).enqueue(ImageRequest.Builder(view.context).data(model).target(view).build())
}

fun AsyncImage(model: Any?, contentDescription: String?, modifier: Modifier, composer: ComposerAdapter) {
    composer.b0()
    if (composer.T) composer.k(UiNode.IMAGE) else composer.k0()
    l34.q(SET_MODEL, composer, model)
    l34.q(UiNode.SET_MODIFIER, composer, modifier.then { it.view.contentDescription = contentDescription })
    composer.p(true)
}
