package unnamed

object Errors {
    /** A when over a closed set of cases met none of them (Kotlin's NoWhenBranchMatchedException). */
    @JvmStatic
    fun unexpectedCase(): Unit = throw NoWhenBranchMatchedException()
}
