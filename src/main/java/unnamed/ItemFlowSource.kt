/*
 * A ViewModel that holds what a list screen needs: its ContentType, a function from a key to the
 * observed item list, the catalog repository, a channel source and the saved state. Features,
 * TrueValue and FalseValue are stateless singletons.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The movie or series list screen's view model (built by the view model factory): [items] gives the
 * observed list for a ContentKey (CatalogRepository::movies or ::series).
 */
class ItemFlowSource(
    @JvmField val type: ContentType,
    @JvmField val items: (Any?) -> Any?,
    @JvmField val repository: CatalogRepository,
    @JvmField val channelSource: ChannelSource,
    @JvmField val savedState: SavedStateHandle,
) : ViewModel() {
    companion object
}

// The leanback check's answer: a TV device or not.
object Features

object TrueValue

object FalseValue
