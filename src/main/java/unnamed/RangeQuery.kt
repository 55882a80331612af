package unnamed

class RangeQuery(
    val store: OffsetState,
    val rangeStart: Float,
    val rangeEnd: Float,
) {
    /**
     * Masking the end to 32 bits stops its sign extension from overwriting the start.
     */
    suspend operator fun invoke(scope: Scope) {
        // Both floats are packed into one long, the start in the high 32 bits.
        OffsetAnimations.animateTo(
            store.offset,
            (rangeStart.toRawBits().toLong() shl 32) or (rangeEnd.toRawBits().toLong() and 0xFFFFFFFFL),
        )
    }
}
