package unnamed

/** The kinds of catalog content; the ordinal order is relied on by the catalog sync. */
enum class ContentType { LIVE, MOVIE, SERIES, EPISODE }
