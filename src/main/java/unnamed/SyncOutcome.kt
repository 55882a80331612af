/*
 * Models sync results as closed hierarchies: an Outcome is either a Success holding any value or a
 * Failure holding one SyncError, so a when over either can be exhaustive. ContentErrorException
 * carries a ContentError through code that throws, reusing its message and cause. The three Sync
 * state types stand apart from Outcome.
 */
package unnamed

import android.database.sqlite.SQLiteException

/** What a sync step or a guarded call gives: its value, or the error it ended with. */
sealed class Outcome

data class Success(val value: Any?) : Outcome()

data class Failure(val error: SyncError) : Outcome()

sealed class SyncError

object NoAccountError : SyncError()

object CancelledError : SyncError()

data class DatabaseError(val exception: SQLiteException) : SyncError()

data class UnexpectedError(val exception: Exception) : SyncError()

/** The server's answer could not be used (an account error, an empty list); the message says why. */
data class ContentError(val cause: Throwable?, val message: String) : SyncError()

class ContentErrorException(val error: ContentError) : Exception(error.message, error.cause)

/** The active account is no longer the one a sync started for. */
class AccountChangedException : Exception()

// The states of CatalogRepository.completion.
object SyncIdle

object SyncRunning

data class SyncFailed(val error: SyncError)
