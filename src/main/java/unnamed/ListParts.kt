package unnamed

// The app pieces DispatchFunction's list kinds build: the pinned live groups list (20), the hidden
// items list (22), a plain list (23) and an item's display state (2). Their item bodies are
// composables no file in the tree holds; each keeps what it is built with.

class PinnedGroups(@JvmField val pinned: List<Any?>, @JvmField val others: List<Any?>)

class GroupListener

class HeaderFunction(@JvmField val groups: PinnedGroups, @JvmField val kind: Byte)

class ItemKeyFunction(@JvmField val kind: Byte)

class ItemContentFunction(@JvmField val list: List<*>, @JvmField val listener: GroupListener, @JvmField val groups: PinnedGroups, @JvmField val kind: Byte)

class RowContentFunction(@JvmField val list: List<*>, @JvmField val listener: Any?, @JvmField val kind: Byte)

object StaticContent {
    @JvmField val othersHeader = Any()
}

class HiddenContentState(
    @JvmField val liveGroups: List<HiddenCategory>, @JvmField val liveChannels: List<HiddenChannel>,
    @JvmField val movieCategories: List<HiddenCategory>, @JvmField val seriesCategories: List<HiddenCategory>
)

class HiddenContentViewModel

/** Key (odd kinds 7-13 and 19) and label (even kinds 6-12) of a row; DispatchFunction 22 and 23. */
class SelectorFunction(@JvmField val kind: Byte)

object ListSections {
    // One section: its title, then its rows with their key, label and unhide action.
    @JvmStatic
    fun addSection(scope: ListBuilder, title: Int, rows: List<*>, key: SelectorFunction, label: SelectorFunction, onUnhide: MethodReference) {
        ListBuilder.item(scope, title, title)
        scope.items(rows.size, key, label, onUnhide)
    }
}

class ListState(@JvmField val items: List<Any?>)

class ItemState(@JvmField val key: Any?)

class ItemFlags(@JvmField val enabled: Boolean)

fun interface StateLookup {
    fun get(key: Any?): Any?
}
