/*
 * Bridges the app's DAO lambdas to Room's suspending connection helpers. Every lambda receives the
 * connection wrapped in Database2, never the raw connection. Observed queries go through Room's
 * createFlow, so they run again whenever a listed table changes. RoomCalls.perform is the core
 * call; DatabaseCalls, lq0.u, FlowSupport and TableFlows only reorder arguments or forward them.
 * lq0 also holds two cached icon fields and forwards three menu composables to MenuItems.
 */
package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

/** Room's DBUtil: runs a DAO lambda on a connection of the database, the lambda sees a Database2. */
object RoomCalls {

    /**
     * readOnly and inTransaction go straight to performSuspending, and whatever block returns
     * becomes the call's result.
     */
    @JvmStatic
    suspend fun perform(block: (Any?) -> Any?, db: Database, readOnly: Boolean, inTransaction: Boolean): Any? =
        performSuspending(db, readOnly, inTransaction) { block(Database2(it)) }

    // The same call from a hand-written continuation (ContentFetchContinuation).
    @JvmStatic
    fun perform(cont: Continuation<Any?>, block: (Any?) -> Any?, db: Database, readOnly: Boolean, inTransaction: Boolean): Any? =
        suspend { perform(block, db, readOnly, inTransaction) }.startCoroutineUninterceptedOrReturn(cont)

    /**
     * The block receives no connection; it runs inside a transaction on db, and its result is
     * returned.
     */
    @JvmStatic
    suspend fun performInTransaction(block: suspend () -> Any?, db: Database): Any? = performInTransactionSuspending(db, block)
}

/** RoomCalls.perform with the database first, as the favourite DAO calls it. */
object DatabaseCalls {

    /**
     * Takes the same arguments as RoomCalls.perform with the database first, and forwards them
     * unchanged.
     */
    @JvmStatic
    suspend fun perform(db: Database, readOnly: Boolean, inTransaction: Boolean, block: (Any?) -> Any?): Any? =
        RoomCalls.perform(block, db, readOnly, inTransaction)
}

/** Room's observed query: runs the lambda now and again whenever one of the tables changes. */
object lq0 {

    // material-icons' cached icons (Filled.KeyboardArrowDown, AutoMirrored.Filled.List).
    @JvmField
    var a: nq1? = null

    @JvmField
    var b: nq1? = null

    // The dropdown menu's header, plain item and selectable item.
    @JvmStatic
    fun c(title: String, composer: ComposerAdapter, changed: Int) = MenuItems.menuHeader(title, composer, changed)

    @JvmStatic
    fun a(title: String, onClick: Fn0, composer: ComposerAdapter, changed: Int) = MenuItems.menuItem(title, onClick, composer, changed)

    @JvmStatic
    fun b(title: String, selected: Boolean, onClick: Fn0, composer: ComposerAdapter, changed: Int) =
        MenuItems.selectableMenuItem(title, selected, onClick, composer, changed)

    /**
     * The false argument runs block outside a transaction; a change to any table in tables runs it
     * again and emits the new result.
     */
    @JvmStatic
    fun u(db: Database, tables: Array<String>, block: (Any?) -> Any?): Flow<Any?> =
        createFlow(db, false, tables) { block(Database2(it)) }
}

/** lq0.u, as the list loaders call it. */
object FlowSupport {

    /**
     * Forwards to lq0.u unchanged, so the observed tables and the Database2 wrapping are the same.
     */
    @JvmStatic
    fun createFlow(db: Database, tables: Array<String>, block: (Any?) -> Any?): Flow<Any?> = lq0.u(db, tables, block)
}

object TableFlows {

    /**
     * Forwards to lq0.u exactly as FlowSupport.createFlow does.
     */
    @JvmStatic
    fun observe(db: Database, tables: Array<String>, block: (Any?) -> Any?): Flow<Any?> = lq0.u(db, tables, block)
}
