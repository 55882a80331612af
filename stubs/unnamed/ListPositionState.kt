package unnamed

/*
 * Stand-in for foundation's LazyListState as SuspendInvoker reaches it (scrollToItem): the first
 * visible item's index; the stand-in lists show every item, so a scroll only moves the index.
 */
class ListPositionState(@JvmField var firstVisibleItemIndex: Int) {
    companion object {
        @JvmStatic
        suspend fun scrollTo(state: ListPositionState, index: Int) {
            state.firstVisibleItemIndex = index
        }
    }
}
