/*
 * Adapts an upstream source to a collector by wrapping the collector in a ContinuationWrapper and
 * handing it to upstream.a. The variant only picks the wrapper's code: 0 to 8 map to 1 to 9, 9 to
 * 12 map to 14 to 17, and anything else maps to 22.
 */
package unnamed

// Forwards the upstream values through a wrapper whose kind depends on [variant].
internal class FlowCollectorSwitch(
    val upstream: hb1,
    val variant: Byte,
) : FlowSource {

    /**
     * Each call builds a new wrapper around the given collector and suspends for as long as
     * upstream.a does.
     */
    override suspend fun intercept(collector: ca1) {
        when (variant.toInt()) {
            0 -> upstream.a(ContinuationWrapper(collector, 1))

            1 -> upstream.a(ContinuationWrapper(collector, 2))

            2 -> upstream.a(ContinuationWrapper(collector, 3))

            3 -> upstream.a(ContinuationWrapper(collector, 4))

            4 -> upstream.a(ContinuationWrapper(collector, 5))

            5 -> upstream.a(ContinuationWrapper(collector, 6))

            6 -> upstream.a(ContinuationWrapper(collector, 7))

            7 -> upstream.a(ContinuationWrapper(collector, 8))

            8 -> upstream.a(ContinuationWrapper(collector, 9))

            // The codes jump here, so this switch never produces 10 to 13.
            9 -> upstream.a(ContinuationWrapper(collector, 14))

            10 -> upstream.a(ContinuationWrapper(collector, 15))

            11 -> upstream.a(ContinuationWrapper(collector, 16))

            // Variants above 12, and negative bytes, all fall through to code 22.
            12 -> upstream.a(ContinuationWrapper(collector, 17))

            else -> upstream.a(ContinuationWrapper(collector, 22))
        }
    }

    // The entry ContinuationWrapper's continuation role resumes: the collect above.
    suspend fun collectInlineAndConcurrentMerge(collector: Any?) = intercept(collector as ca1)
}
