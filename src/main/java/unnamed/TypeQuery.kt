/*
 * Counts the rows in categories for one content type by running a prepared statement on the
 * connection it is handed, and closes the statement in every case.
 */
package unnamed

/** Kind 2: the number of cached categories of one type, for the catalog sync's empty-list guard. */
class TypeQuery(@JvmField val dao: ChannelDao, @JvmField val type: ContentType, @JvmField val kind: Byte) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val s = (connection as SqliteDatabase).prepare("SELECT COUNT(*) FROM categories WHERE type = ?")
        try {
            s.bind(ChannelDao.contentTypeToKey(type), 1)
            // A step that returns no row yields 0, and the count is narrowed to Int.
            return if (s.step()) s.getLong(0).toInt() else 0
        } finally {
            s.close()
        }
    }
}
