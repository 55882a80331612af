package unnamed

/** How a live group's channels are sorted. */
enum class SortOrder { PROVIDER, NAME, MOST_WATCHED }
