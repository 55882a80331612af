/*
 * Runs one query on the connection it is given and maps every hidden_categories row to a
 * HiddenCategory, in name order; an empty table gives an empty list.
 */
package unnamed

/** Kind 1: every hidden category, by name, for the categories and hidden-items screens. */
class DaoRowMapper(@JvmField val dao: ChannelDao, @JvmField val kind: Byte) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val s = (connection as SqliteDatabase).prepare("SELECT * FROM hidden_categories ORDER BY name")
        try {
            // The column indexes are looked up once, before stepping, so a missing column throws
            // before any row is read.
            val type = CursorUtils.getColumnIndex(s, "type")
            val id = CursorUtils.getColumnIndex(s, "categoryId")
            val name = CursorUtils.getColumnIndex(s, "name")
            val hiddenAt = CursorUtils.getColumnIndex(s, "hiddenAtMillis")
            val list = ArrayList<HiddenCategory>()
            while (s.step()) {
                list.add(HiddenCategory(ChannelDao.contentTypeFromKey(s.getText(type)), s.getText(id), s.getText(name), s.getLong(hiddenAt)))
            }
            return list
        } finally {
            s.close()
        }
    }
}
