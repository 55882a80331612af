/*
 * Pieces for the list screens, chiefly the hidden items screen. Its view model exposes the four
 * hidden lists as a flow and deletes a hidden row to unhide an item. SelectorFunction picks a
 * row's key or label by kind, and ListSections lays out each section as a header item followed by
 * one menu item per row. The remaining classes are plain holders.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

// The list pieces DispatchFunction's list kinds build: the pinned live groups (20), the hidden
// items (22), a plain list (23) and an item's display state (2).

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

/**
 * The hidden items screen's model: the four hidden lists
 * (ScreenFlowBuilder 3's combine of the hidden categories and hidden channels, empty after a failed
 * read) and unhide, which deletes the row so the item shows again.
 */
class HiddenContentViewModel(@JvmField val repository: CatalogRepository) {
    /**
     * flow is cold, so each collector runs the builder afresh and nothing is shared between
     * collectors.
     */
    @JvmField val state: Flow<HiddenContentState> = flow<Any?> { ScreenFlowBuilder(3, this@HiddenContentViewModel)(this, null) } as Flow<HiddenContentState>

    /**
     * Hidden categories are matched by type and id together, so the type goes through ChannelDao's
     * key mapping before binding.
     */
    fun unhide(category: HiddenCategory) = delete("DELETE FROM hidden_categories WHERE type = ? AND categoryId = ?",
        ChannelDao.contentTypeToKey(category.type), category.categoryId)

    fun unhide(channel: HiddenChannel) = delete("DELETE FROM hidden_channels WHERE streamId = ?", channel.streamId.toString())

    /**
     * Launched on the repository scope, so unhide returns before the row is gone; use closes the
     * statement even if step throws.
     */
    private fun delete(sql: String, vararg values: String) {
        repository.scope.launch {
            RoomCalls.perform({ connection ->
                (connection as SqliteDatabase).prepare(sql).use { statement ->
                    values.forEachIndexed { i, value -> statement.bind(value, i + 1) }
                    statement.step()
                }
            }, repository.dao.db, false, true)
        }
    }
}

/** Key (odd kinds 7-13 and 19) and label (even kinds 6-12) of a row; DispatchFunction 22 and 23. */
class SelectorFunction(@JvmField val kind: Byte) : (Any?) -> Any? {
    /**
     * Kind 9 gives a channel's stream id, 10 its name, and 7, 11 and 13 a category's id. Every
     * other kind falls to the category name, so a channel row given such a kind throws
     * ClassCastException.
     */
    override fun invoke(row: Any?): Any? = when (kind.toInt()) {
        9 -> (row as HiddenChannel).streamId
        10 -> (row as HiddenChannel).name
        7, 11, 13 -> (row as HiddenCategory).categoryId
        else -> (row as HiddenCategory).name
    }
}

/** A list row's content as the screens show it: row [index] of its section. */
fun interface RowUi {
    fun show(index: Int, composer: ComposerAdapter)
}

object ListSections {
    // One section: its title, then its rows, each its label, which a tap unhides.
    @JvmStatic
    fun addSection(scope: ListBuilder, title: Int, rows: List<*>, key: SelectorFunction, label: SelectorFunction, onUnhide: MethodReference) {
        ListBuilder.item(scope, title, RowUi { _, composer -> MenuItems.menuHeader(k64.o(title, composer), composer, 0) })
        // Each row's key comes from key and its text from label; a tap passes the row object
        // itself to onUnhide.
        scope.items(rows.size, { i: Int -> key(rows[i]) }, label, RowUi { i, composer ->
            MenuItems.menuItem(label(rows[i]) as String, { onUnhide.invoke(rows[i]) }, composer, 0)
        })
    }
}

class ListState(@JvmField val items: List<Any?>)

class ItemState(@JvmField val key: Any?)

class ItemFlags(@JvmField val enabled: Boolean)

fun interface StateLookup {
    fun get(key: Any?): Any?
}
