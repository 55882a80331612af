/*
 * These helpers run SQL against the catalog database and turn the rows into objects. query
 * prepares a statement, binds it, lets a reader consume it and always closes it. rows collects one
 * mapped object per step, and liveChannels uses it to build LiveChannel objects from live_channels
 * columns found by name. IdQuery combines the two to look up a single channel when it is invoked
 * with a SqliteDatabase connection.
 */
package unnamed

// The channel DAO's query lambdas: DaoOperation is DispatchFunction, ListQuery ObjectMapper (20/29).

// Runs the statement, closes it, and gives what read took from it.
private fun <T> SqliteDatabase.query(sql: String, bind: SqlStatement.() -> Unit = {}, read: SqlStatement.() -> T): T {
    val s = prepare(sql)
    // close runs in finally, so the statement is released even when bind or read throws.
    try {
        s.bind()
        return s.read()
    } finally {
        s.close()
    }
}

private fun SqlStatement.rows(row: SqlStatement.() -> Any): ArrayList<Any> {
    val list = ArrayList<Any>()
    // Each true from step() adds one mapped row, so a query with no rows gives an empty list.
    while (step()) list.add(row())
    return list
}

/** The live_channels rows the statement gives, as LiveChannel (IdQuery, LiveChannelsCallable). */
internal fun SqlStatement.liveChannels(): ArrayList<Any> {
    // Column indexes are looked up by name once before the loop, so the mapping does not depend on
    // the column order of SELECT *.
    val c = { name: String -> CursorUtils.getColumnIndex(this, name) }
    val id = c("streamId"); val name = c("name"); val normalized = c("nameNormalized"); val icon = c("iconUrl")
    val category = c("categoryId"); val epg = c("epgChannelId"); val order = c("sortOrder"); val sortKey = c("nameSortKey")
    val archive = c("hasArchive"); val days = c("archiveDays")
    // Icon, category and EPG id can be null and are checked before reading. Name, normalized name
    // and sort key are read without a null check.
    val text = { i: Int -> if (isNull(i)) null else getText(i) }
    return rows {
        // hasArchive is an integer column where any non-zero value means true. sortOrder and
        // archiveDays are read as longs and narrowed to Int.
        LiveChannel(getLong(id), getText(name), getText(normalized), text(icon), text(category), text(epg),
            getLong(order).toInt(), getText(sortKey), getLong(archive) != 0L, getLong(days).toInt())
    }
}

fun RecordQuery(dao: ChannelDao, kind: Byte) = TableQuery(dao)

/** The pinned live groups in position order: 20 all of them, 29 those whose group is there and visible. */
typealias ListQuery = ObjectMapper

typealias DaoOperation = DispatchFunction

/** The favourite DAO's clear-all statements (ValueMapper 16-23). */
typealias TableClear = ValueMapper

/** Kind 5: one live channel by its stream id, or null (the player's channel lookup). */
class IdQuery(@JvmField val id: Long, @JvmField val kind: Byte) : Invokable {
    /**
     * The connection must be a SqliteDatabase or the cast throws. When no row has the id,
     * firstOrNull gives null.
     */
    override fun invoke(connection: Any?): Any? =
        (connection as SqliteDatabase).query("SELECT * FROM live_channels WHERE streamId = ?", { bindLong(1, id) }) { liveChannels().firstOrNull() }
}
