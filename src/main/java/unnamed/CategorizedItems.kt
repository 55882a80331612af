/*
 * Three classes of identical shape, each holding a nullable id, a nullable main category id and a
 * non-null list of further category ids as Java fields.
 */
package unnamed

// A live channel's, movie's or series' id, category id and further category ids, as
// groupUniqueIds reads them.

class CategorizedItem(@JvmField val id: Long?, @JvmField val categoryId: String?, @JvmField val categoryIds: List<String>)

class CategorizedEntry(@JvmField val id: Long?, @JvmField val categoryId: String?, @JvmField val categoryIds: List<String>)

class CategorizedRecord(@JvmField val id: Long?, @JvmField val categoryId: String?, @JvmField val categoryIds: List<String>)
