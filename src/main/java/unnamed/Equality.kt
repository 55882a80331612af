/*
 * Uses Kotlin's ==, so two nulls are equal and otherwise equals decides.
 */
package unnamed

/** Intrinsics.areEqual. */
object Equality {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
