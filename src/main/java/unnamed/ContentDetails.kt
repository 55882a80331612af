/*
 * Reads a cached movie or series row and a series' episode marks from SQLite, and declares the
 * value types the details are built into. DaoQuery is called with an open SqliteDatabase and picks
 * its query by kind: 5 builds EpisodeMarks from two episode queries, 3 reads a series row, and any
 * other kind reads a movie row. Every statement is closed before the call returns. EntryComparator
 * orders seasons and episodes, and ValueParsers cleans the number and extension text the provider
 * sends.
 */
package unnamed

// What ContentFetchContinuation builds the movie and series details from and into.

/**
 * The cached row of a movie (kind 4) or a series (kind 3), read when its details are fetched; kind 5
 * the series' EpisodeMarks for its episode rows.
 */
class DaoQuery(@JvmField val id: Long, @JvmField val kind: Byte) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        if (kind.toInt() == 5) return marks(connection as SqliteDatabase)
        val series = kind.toInt() == 3
        val s = (connection as SqliteDatabase).prepare(
            if (series) "SELECT name, plot, `cast`, releaseDate, coverUrl, rating FROM series WHERE seriesId = ?"
            else "SELECT name, plot, rating, containerExtension FROM movies WHERE streamId = ?"
        )
        // The finally block closes the statement on every exit, including the early null return
        // and a failed read.
        try {
            s.bindLong(1, id)
            // No row for the id gives null rather than an exception, so the caller decides what a
            // missing cache entry means.
            if (!s.step()) return null
            // Only the name column is read without a null check; every other column may be NULL
            // and then comes back as null.
            val text = { i: Int -> if (s.isNull(i)) null else s.getText(i) }
            val rating = { i: Int -> if (s.isNull(i)) null else s.getDouble(i) }
            return if (series) CachedSeries(s.getText(0), text(1), text(2), text(3), text(4), rating(5))
            else CachedMovie(s.getText(0), text(1), rating(2), text(3))
        } finally {
            s.close()
        }
    }

    // The saved progress in percent, and the watched episodes: marked (watched_items), or saved at
    // 95 % and over, where the player no longer offers to resume.
    private fun marks(db: SqliteDatabase): EpisodeMarks {
        val progress = LinkedHashMap<Long, Int>()
        val watched = LinkedHashSet<Long>()
        // Progress is the integer percent of positionMs over durationMs, and rows without a
        // positive duration are skipped, which avoids dividing by zero. For example, 5,700,000 ms
        // of 6,000,000 ms gives 95. A later row for the same itemId overwrites an earlier one.
        rows(db, "SELECT itemId, positionMs, durationMs FROM watch_history WHERE type = ? AND parentId = ?") {
            if (it.getLong(2) > 0) progress[it.getLong(0)] = (it.getLong(1) * 100 / it.getLong(2)).toInt()
        }
        rows(db, "SELECT itemId FROM watched_items WHERE type = ? AND parentId = ?") { watched.add(it.getLong(0)) }
        // An episode saved at 95 or more counts as watched even without a watched_items row. Both
        // collections are linked, so ids keep the order in which they were found.
        watched.addAll(progress.filterValues { it >= 95 }.keys)
        return EpisodeMarks(progress, watched)
    }

    /**
     * Both mark queries bind the episode type's stored name and then this object's id as parentId,
     * so kind 5 expects a series id.
     */
    private fun rows(db: SqliteDatabase, sql: String, row: (SqlStatement) -> Unit) {
        val s = db.prepare(sql)
        try {
            s.bindText(1, FavoriteDao.typeToString(ContentType.EPISODE))
            s.bindLong(2, id)
            while (s.step()) row(s)
        } finally {
            s.close()
        }
    }
}

data class CachedMovie(val title: String, val plot: String?, val rating: Double?, val format: String?)

data class CachedSeries(val name: String, val plot: String?, val cast: String?, val releaseDate: String?, val cover: String?, val rating: Double?)

data class ImdbMovieResult(
    val id: Long, val title: String, val plot: String?, val backdrop: String?, val image: String?, val cast: String?,
    val genre: String?, val director: String?, val releaseDate: String?, val duration: Int?, val rating: Double?,
    val format: String?, val trailer: String?,
)

data class SeriesResult(
    val id: Long, val name: String, val plot: String?, val backdrop: String?, val cast: String?, val releaseDate: String?,
    val director: String?, val genre: String?, val cover: String?, val rating: Double?, val seasons: List<Season>,
)

data class Season(val number: Int, val name: String?, val cover: String?, val airDate: String?, val episodes: List<Episode>)

data class Episode(
    val id: Long, val seriesId: Long, val season: Int, val number: Int, val title: String, val extension: String?,
    val image: String?, val plot: String?, val duration: Int?, val releaseDate: String?, val rating: Double?,
)

/** The order of the series details: 20 seasons (episode map entries) by number, 21 episodes by number. */
class EntryComparator(@JvmField val kind: Byte) : Comparator<Any?> {
    /**
     * Kind 20 compares the entries' keys as Numbers, so Int and Long keys can be mixed; for
     * example, keys 3 and 1 put season 1 first. Every other kind compares Episode.number.
     */
    override fun compare(a: Any?, b: Any?): Int = if (kind.toInt() == 20) {
        ((a as Map.Entry<*, *>).key as Number).toInt().compareTo(((b as Map.Entry<*, *>).key as Number).toInt())
    } else {
        (a as Episode).number.compareTo((b as Episode).number)
    }
}

object ValueParsers {
    // A number written as text ("5400"); anything else ("01:30:00") is unknown.
    @JvmStatic
    fun parseInteger(value: String?): Int? = value?.trim()?.toIntOrNull()

    // A container extension as the player matches it: "MKV " is "mkv", blank is none.
    @JvmStatic
    fun normalize(value: String?): String? = value?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
}

class ErrorInfo(cause: Throwable?, message: String) : ResponseError(cause, message)

class ContentNotFoundException(val error: ErrorInfo) : Exception(error.message, error.cause)
