/*
 * Runs one of two catalog requests for a single stream as a coroutine body that takes an Account.
 * Variant 0 asks for the simple data table, and any other variant asks for a short EPG limited to
 * two entries. invoke clones the body through create, which stores the account in input. It then
 * runs invokeSuspend, which passes itself to the request as the continuation so the decoded
 * response comes back when it resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class EpgSuspendLambda(
    val repository: CatalogRepository,
    val streamId: Long,
    completion: Continuation<Any?>?,
    val variant: Byte,
) : SuspendLambda(2, completion), Function2<Account, Continuation<Any?>, Any?> {
    /**
     * False until the request has been issued; a resume that finds it true just returns the
     * request's result.
     */
    var label: Boolean = false
    var input: Any? = null

    override fun invoke(
        collector: Account,
        continuation: Continuation<Any?>,
    ): Any? {
        return (create(collector, continuation) as EpgSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(
        value: Any?,
        continuation: Continuation<*>,
    ): Continuation<Unit> {
        // Every nonzero variant maps to 1, so the copy keeps the same branch of invokeSuspend.
        val n = when (variant.toInt()) {
            0 -> EpgSuspendLambda(repository, streamId, continuation as Continuation<Any?>, 0)
            else -> EpgSuspendLambda(repository, streamId, continuation as Continuation<Any?>, 1)
        }
        n.input = value
        return n
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val api = repository.api
        return when (variant.toInt()) {
            0 -> {
                val collector = this.input as Account?
                if (label) return result.getOrThrow()
                result.getOrThrow()
                label = true
                // Cleared before the request, so this instance no longer holds the account while
                // it waits.
                this.input = null
                api.request(
                    collector, "get_simple_data_table",
                    mapOf("stream_id" to streamId.toString()), ResponseDecoder(api, 4), this
                )
            }
            else -> {
                val collector = this.input as Account?
                if (label) return result.getOrThrow()
                result.getOrThrow()
                label = true
                this.input = null
                api.request(
                    collector, "get_short_epg",
                    mapOf("stream_id" to streamId.toString(), "limit" to 2.toString()), ResponseDecoder(api, 1), this
                )
            }
        }
    }
}
