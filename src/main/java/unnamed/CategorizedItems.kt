package unnamed

// The provider's listed items as groupUniqueIds reads them through VectorConverter 21-26 (id,
// category id and the further category ids): live channels, movies and series.

class CategorizedItem(@JvmField val id: Long?, @JvmField val categoryId: String?, @JvmField val categoryIds: List<String>)

class CategorizedEntry(@JvmField val id: Long?, @JvmField val categoryId: String?, @JvmField val categoryIds: List<String>)

class CategorizedRecord(@JvmField val id: Long?, @JvmField val categoryId: String?, @JvmField val categoryIds: List<String>)
