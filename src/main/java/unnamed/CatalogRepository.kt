/*
 * CatalogRepository keeps the local catalog in step with the provider and serves it to the UI. A
 * sync goes from startSync or run into refreshAll, then runRefresh, which holds readMutex, and
 * then through syncDueTypes and refreshTypes to one task per due type. refreshType fetches that
 * type, checks the counts and the account, and writes it in one transaction. The completion
 * StateFlow reports the sync as idle, running or failed. readMutex keeps syncs, prefetch and
 * session clears apart, and writeMutex serializes the pinned-group and live hidden-category
 * updates. The other methods expose flows or one-off reads over the channel DAO's tables, and
 * cachedCategories keeps one account's server live categories.
 */
package unnamed

import android.database.sqlite.SQLiteException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * scope is where startSync launches the sync job, and accountStore is asked for the active account
 * before every sync or account-bound request.
 */
class CatalogRepository(
    val api: ApiClient,
    val database: ChannelDao,
    val accountStore: AccountStore,
    @JvmField val scope: CoroutineScope
) : SyncTask {

    // The sync run as a SyncTask (ReferenceSyncContinuation): the due types, as at start.
    override fun run(continuation: Continuation<Any?>): Any? =
        suspend { refreshAll(false) }.startCoroutineUninterceptedOrReturn(continuation)

    // The channel DAO (same as database).
    val dao: ChannelDao get() = database

    /**
     * The pair is the account key and the last successful serverLiveCategories value. It is
     * volatile, so concurrent callers see the latest pair without a lock.
     */
    @Volatile
    var cachedCategories: Pair<String, Any?>? = null
    /**
     * Gives the time for the due checks, the hidden-category timestamps and the time stored with
     * each catalog write.
     */
    val clock: () -> Long = Clocks.systemTime
    /**
     * Parsing and prefetch counting run here, off the caller's context.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Set by startSync and cancelled by clearSession. Only the most recent launch is kept.
     */
    @Volatile
    var syncJob: Job? = null
    /**
     * Held for the whole of runRefresh, prefetch and clearSession, so none of these three overlap.
     */
    val readMutex = Mutex()
    /**
     * Guards the read-then-write of the pinned group list and the live hidden-category
     * transaction.
     */
    val writeMutex = Mutex()

    /**
     * Holds SyncIdle, SyncRunning set by refreshTypes, or SyncFailed set by refreshAll.
     */
    val completion = MutableStateFlow<Any>(SyncIdle)
    val stateScope = completion.asStateFlow()

    fun categoriesFlow(tab: ContentType): hb1 =
        lq0.u(
            database.db, arrayOf("categories", "pinned_live_groups", "hidden_categories"),
            DaoOperation(database, tab, 15.toByte())
        )

    /**
     * The running sync job is cancelled first. The clear then waits for readMutex, so it starts
     * only after any refresh or prefetch holding the mutex has finished.
     */
    suspend fun clearSession(callback: ClearCallback) {
        syncJob?.cancel(null)
        readMutex.withLock {
            val database = database
            // ClearTask runs as one transaction, and the callback follows while the mutex is still
            // held, so no refresh can start between the two.
            RoomCalls.performInTransaction(ClearTask(1.toByte(), null, database), database.db)
            callback()
            // completion goes back to idle only after the clear and the callback have finished,
            // while readMutex is still held.
            completion.value = SyncIdle
        }
    }

    fun hiddenItemsFlow(): MappedFlow {
        val database = database
        val hb = lq0.u(
            database.db,
            arrayOf("category_items", "live_channels", "hidden_channels", "hidden_categories"),
            TableQuery(15.toByte())
        )
        return MappedFlow(hb, 7.toByte())
    }

    /**
     * Gives the LiveChannel with that stream id, or null when none is stored.
     */
    suspend fun findLiveChannel(l: Long): Any? =
        RoomCalls.perform(IdQuery(l, 5.toByte()), database.db, true, false)

    /**
     * The all-channels list reads live_channels directly. Favourites and single groups are built
     * from their sortChoicesFlow, so a sort change reaches the list.
     */
    fun itemsFlow(tab: CategorySelection): ba1 = when (tab) {
        AllCategories -> {
            val database = database
            lq0.u(
                database.db, arrayOf(
                    "live_channels",
                    "hidden_channels", "category_items", "hidden_categories"
                ), TableQuery(9.toByte())
            )
        }

        SpecialCategory -> ab1.a(sortChoicesFlow(tab), SortedItemsTransform(1.toByte(), null, this))
        is SingleCategory -> ab1.a(sortChoicesFlow(tab), CategoryItemsTransform(null, this, tab))
    }

    // Toggles the entry: removed when false, moved to the end when true.
    suspend fun setGroupPinned(o: String, pinned: Boolean) {
        val database = database
        // The pinned list is read and rewritten under writeMutex, so a concurrent pin or move
        // cannot overwrite this change with a stale list.
        writeMutex.withLock {
            val list = RoomCalls.perform(ListQuery(20.toByte()), database.db, true, false) as List<String>
            // For example, pinning b in [a,b,c] gives [a,c,b], and pinning c gives [a,b,c]
            // unchanged. Unpinning b gives [a,c].
            val updated = if (pinned) {
                // List minus removes only the first occurrence of o before o is appended.
                list - o + o
            } else {
                list - o
            }
            // If the entry is already last (when pinning) or absent (when unpinning), the list is
            // unchanged and no transaction runs.
            if (updated == list) {
                return@withLock
            }
            // The whole updated list is written in one transaction.
            RoomCalls.performInTransaction(TransactionTask(database, updated, null, 7.toByte()), database.db)
        }
    }

    /**
     * Reads the group's stored sort choice and then loads its channels in that order.
     */
    suspend fun categoryItems(o: String): Any? {
        val database = database
        // For example, group "7" gives the key "live:7".
        val sortKey = SortKeys.forSelection(SingleCategory(o))
        // A null here is handled: SortKeys.parse turns a missing or unknown value into PROVIDER
        // order.
        val sortValue = RoomCalls.perform(KeyedQuery(sortKey, 15.toByte()), database.db, true, false) as String?
        val order = SortKeys.parse(sortValue)
        return RoomCalls.perform(
            LiveChannelsCallable(o, database, order, 1.toByte()),
            database.db, true, false
        )
    }

    /**
     * CountTask runs on dispatcher, and its result is read as a Number and narrowed to Int.
     */
    suspend fun prefetch(): Int {
        // readMutex keeps prefetch from overlapping a refresh or a clear.
        return readMutex.withLock {
            (withContext(dispatcher, CountTask(this, null)) as Number).toInt()
        }
    }

    fun liveChannelsFlow() = lq0.u(
        database.db,
        arrayOf("live_channels", "favorites", "hidden_channels", "category_items", "hidden_categories"),
        TableQuery(16.toByte())
    )

    /**
     * Only the visible pinned groups from ListQuery 29 are reordered. Pinned groups outside that
     * list are appended after them, so they stay pinned.
     */
    suspend fun movePinnedGroup(o: String, t: Int) {
        val database = database
        writeMutex.withLock {
            val activeTableOrder =
                (RoomCalls.perform(ListQuery(29.toByte()), database.db, true, false) as Collection<String>).toMutableList()
            // indexOf gives -1 when o is not among the visible pinned groups, and the check below
            // then returns without writing.
            val current = activeTableOrder.indexOf(o)
            // The target is clamped to the list bounds. For example, with size 5, current 3 and t
            // = +4, n becomes 4.
            val n = (current + t).coerceIn(0, (activeTableOrder.size - 1).coerceAtLeast(0))

            // With an empty list, n is 0 and current is -1, so nothing is written. A move that
            // clamps back to its own place also writes nothing.
            if (current < 0 || n == current) {
                return@withLock
            }

            // n is used as an index after the removal. For example, [a,b,c,d] with b moved by +2
            // gives n = 3, then [a,c,d], then [a,c,d,b].
            activeTableOrder.add(n, activeTableOrder.removeAt(current))
            // The full pinned list is read inside the same writeMutex hold, so the appended
            // remainder matches what is stored.
            val pinned = RoomCalls.perform(ListQuery(20.toByte()), database.db, true, false) as Iterable<String>
            // Reordered entries first, then the remaining pinned ones.
            val merged = activeTableOrder + (pinned - (s70.A0(activeTableOrder) as Iterable<String>))
            RoomCalls.performInTransaction(
                TransactionTask(database, merged, null, 7.toByte()), database.db
            )
        }
    }

    fun refreshRecordsFlow(): MappedFlow {
        val database = database
        val hb = lq0.u(database.db, arrayOf("refresh_records"), RecordQuery(database, 0.toByte()))
        return MappedFlow(hb, 6.toByte())
    }

    /**
     * The whole run holds readMutex, so a second refresh call waits until the first has produced
     * its outcome.
     */
    suspend fun runRefresh(force: Boolean): Outcome {
        return readMutex.withLock {
            val outcome = Ref.ObjectRef<Outcome>()
            // The outcome starts as Success, so the task only writes it on failure. If the job
            // ends cancelled without recording a failure, CancelledError replaces the optimistic
            // Success.
            outcome.element = Success(Unit)
            val job = lo.n(RefreshTask(outcome, this, force, null))
            // A Failure already recorded is kept. Only the untouched starting Success is turned
            // into CancelledError.
            if (job.isCancelled && outcome.element is Success) {
                outcome.element = Failure(CancelledError)
            }
            outcome.element
        }
    }

    /**
     * Reads the refresh records, asks RefreshPolicy which types are due, and passes them to
     * refreshTypes. Failures come back as Failure values, except cancellation.
     */
    suspend fun syncDueTypes(force: Boolean): Outcome {
        try {
            // With no active account, nothing is read or written, and the caller gets
            // Failure(NoAccountError).
            val account = accountStore.activeAccount() ?: return Failure(NoAccountError)
            val database = database
            val records = RoomCalls.perform(TableQuery(database), database.db, true, false) as Iterable<RefreshRecord>

            // If a type appears in two records, associate keeps the later one.
            val refreshedAt = records.associate { it.type to it.refreshedAt }

            // With force false, types refreshed recently enough are skipped. An empty result
            // returns Success without touching completion.
            val scopes = RefreshPolicy.dueTypes(refreshedAt, clock(), force)
            if (scopes.isEmpty()) return Success(Unit)

            return refreshTypes(scopes, account)
        } catch (e: CancellationException) {
            throw e
        } catch (e: SQLiteException) {
            return Failure(DatabaseError(e))
        } catch (e: Exception) {
            return Failure(UnexpectedError(e))
        }
    }

    // Fails when the active account no longer matches the given key.
    suspend fun checkAccount(o: String) {
        // Having no active account counts as a changed account.
        val account = accountStore.activeAccount() ?: throw AccountChangedException()
        // Callers pass the key taken when the sync began, so any switch of account after that
        // point stops the write.
        if (AccountKeys.keyOf(account) != o) {
            throw AccountChangedException()
        }
    }

    fun startSync() {
        val scope = scope
        // Each call replaces syncJob with the newest job, which is the one clearSession cancels.
        syncJob = scope.launch(block = RepositoryJob(this, null, 1.toByte()))
    }

    fun sortChoicesFlow(tab: CategorySelection): ba1 {
        // All categories always use provider order and never read the sort_choices table.
        if (tab == AllCategories) {
            return StaticFlow(SortOrder.PROVIDER, 2.toByte())
        } else {
            // For example, SingleCategory("7") watches the row "live:7", and SpecialCategory
            // watches "live:favorites".
            val v = SortKeys.forSelection(tab)
            val hb = lq0.u(database.db, arrayOf("sort_choices"), KeyedQuery(v, 14.toByte()))
            // distinctUntilChanged drops repeated values, so a write to another sort_choices row
            // does not re-emit the same order.
            return MappedFlow(hb, 0).distinctUntilChanged()
        }
    }

    fun sortChoiceFlow(tab: ContentType): ba1 {
        // The key is "list:" followed by the DAO's key for the type, so each content type has its
        // own stored order.
        val v = SortKeys.forType(tab)
        val hb = lq0.u(database.db, arrayOf("sort_choices"), KeyedQuery(v, 14.toByte()))
        return MappedFlow(hb, 2).distinctUntilChanged()
    }

    suspend fun hideCategory(
        gf: ContentType,
        sortConfig: String,
        lastContentSnapshot: String
    ) {
        val database = database
        // Only catalog types are accepted; any other type throws before a timestamp is taken.
        if (RefreshPolicy.catalogTypes.contains(gf)) {
            // The timestamp is taken once and stored with the hidden entry.
            val timestamp = clock()
            val counter = HiddenCategory(gf, sortConfig, lastContentSnapshot, timestamp)
            // LIVE writes are serialized with the other writeMutex holders (movePinnedGroup,
            // setGroupPinned). Other types write without the mutex.
            if (gf == ContentType.LIVE) {
                writeMutex.withLock {
                    RoomCalls.performInTransaction(TransactionTask(database, counter, null, 6.toByte()), database.db)
                }
            } else {
                // Non-live types are written by a single DaoOperation kind 12 call rather than
                // inside performInTransaction.
                RoomCalls.perform(DaoOperation(database, counter, 12.toByte()), database.db, false, true)
            }
        } else {
            // Any type outside RefreshPolicy.catalogTypes ends here.
            throw IllegalArgumentException("Kategori türü değil: $gf")
        }
    }

    /**
     * Branches 0, 1 and 2 use the live, VOD and series endpoints. Each fetches the categories and
     * then the items, parses on dispatcher, checks both counts against the cache, rechecks the
     * account and writes everything in one CatalogWrite stamped with clock().
     */
    suspend fun refreshType(
        gf: ContentType,
        account: Account,
        method: String
    ) {
        val database = database
        when (gf.ordinal) {
            0 -> {
                // Both fetches finish before any write, so a throw in either leaves the database
                // unchanged.
                val categories = api.fetch(
                    account, "get_live_categories", b21.l,
                    ResponseDecoder(api, CategoryDto.serializer(), 14.toByte())
                ) as List<*>
                val streams = api.fetch(
                    account, "get_live_streams", b21.l,
                    ResponseDecoder(api, LiveStreamDto.serializer(), 14.toByte())
                ) as List<*>
                // The pair holds the parsed categories first and a ParsedCatalog of items and
                // category links second.
                val parsed = withContext(dispatcher, CatalogParseTask(categories, streams, null, 0.toByte())) as Pair<*, *>
                val parsedCategories = parsed.first as List<*>
                val catalog = parsed.second as ParsedCatalog
                // The stored category count for this type is compared with the new list.
                val cachedCategoryCount =
                    RoomCalls.perform(TypeQuery(database, gf, 2.toByte()), database.db, true, false) as Number
                // Both count checks run before anything is written, so a rejected list leaves the
                // stored categories and items as they were.
                checkEmptyListWithCache("Kategori", categories.size, parsedCategories.size, cachedCategoryCount.toInt())
                val cachedItemCount = RoomCalls.perform(TableQuery(4.toByte()), database.db, true, false) as Number
                checkEmptyListWithCache("Canlı kanal", streams.size, catalog.items.size, cachedItemCount.toInt())
                // The account check runs after the slow fetches and the count checks, just before
                // the write. If the account switched meanwhile, nothing from the old account's
                // response is stored.
                checkAccount(method)
                // Categories, items and links are replaced in one transaction, so readers see
                // either the whole old catalog or the whole new one.
                RoomCalls.performInTransaction(
                    CatalogWrite(
                        database, parsedCategories, catalog.items, catalog.categoryLinks,
                        clock(), null, 0.toByte()
                    ),
                    database.db
                )
            }

            // Same steps as the live branch, with the VOD endpoints and the stored movie count.
            1 -> {
                val categories = api.fetch(
                    account, "get_vod_categories", b21.l,
                    ResponseDecoder(api, CategoryDto.serializer(), 14.toByte())
                ) as List<*>
                val streams = api.fetch(
                    account, "get_vod_streams", b21.l,
                    ResponseDecoder(api, VodStreamDto.serializer(), 14.toByte())
                ) as List<*>
                val parsed = withContext(dispatcher, CatalogParseTask(categories, streams, null, 1.toByte())) as Pair<*, *>
                val parsedCategories = parsed.first as List<*>
                val catalog = parsed.second as ParsedCatalog
                val cachedCategoryCount =
                    RoomCalls.perform(TypeQuery(database, gf, 2.toByte()), database.db, true, false) as Number
                checkEmptyListWithCache("Kategori", categories.size, parsedCategories.size, cachedCategoryCount.toInt())
                val cachedItemCount = RoomCalls.perform(TableQuery(8.toByte()), database.db, true, false) as Number
                checkEmptyListWithCache("Film", streams.size, catalog.items.size, cachedItemCount.toInt())
                checkAccount(method)
                RoomCalls.performInTransaction(
                    CatalogWrite(
                        database, parsedCategories, catalog.items, catalog.categoryLinks,
                        clock(), null, 1.toByte()
                    ),
                    database.db
                )
            }

            // Same steps as the live branch, with the series endpoints and the stored series
            // count.
            2 -> {
                val categories = api.fetch(
                    account, "get_series_categories", b21.l,
                    ResponseDecoder(api, CategoryDto.serializer(), 14.toByte())
                ) as List<*>
                val series = api.fetch(
                    account, "get_series", b21.l,
                    ResponseDecoder(api, SeriesDto.serializer(), 14.toByte())
                ) as List<*>
                val parsed = withContext(dispatcher, CatalogParseTask(categories, series, null, 2.toByte())) as Pair<*, *>
                val parsedCategories = parsed.first as List<*>
                val catalog = parsed.second as ParsedCatalog
                val cachedCategoryCount =
                    RoomCalls.perform(TypeQuery(database, gf, 2.toByte()), database.db, true, false) as Number
                checkEmptyListWithCache("Kategori", categories.size, parsedCategories.size, cachedCategoryCount.toInt())
                val cachedItemCount = RoomCalls.perform(TableQuery(7.toByte()), database.db, true, false) as Number
                checkEmptyListWithCache("Dizi", series.size, catalog.items.size, cachedItemCount.toInt())
                checkAccount(method)
                RoomCalls.performInTransaction(
                    CatalogWrite(
                        database, parsedCategories, catalog.items, catalog.categoryLinks,
                        clock(), null, 2.toByte()
                    ),
                    database.db
                )
            }

            // Episodes are not a catalog, so ordinal 3 always fails here.
            3 -> error("Bölümler katalog olarak yenilenmez")
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Turns the run's outcome into the final completion value, which replaces SyncRunning set by
     * refreshTypes.
     */
    suspend fun refreshAll(p: Boolean): Outcome {
        val completion = completion
        // state starts as idle, and only a failure other than cancellation changes it.
        var state: Any = SyncIdle
        val result = try {
            runRefresh(p)
        } catch (e: CancellationException) {
            // On cancellation, completion is reset to idle before rethrowing, so it does not keep
            // the value the run left there.
            completion.value = state
            throw e
        }
        when (result) {
            is Success -> Unit
            is Failure -> {
                val error = result.error
                // A cancelled run leaves the state idle.
                if (error != CancelledError) {
                    state = SyncFailed(error)
                }
            }
        }
        // For example, Failure(DatabaseError(e)) ends as SyncFailed(DatabaseError(e)), while
        // Failure(CancelledError) and Success both end as SyncIdle.
        completion.value = state
        return result
    }

    suspend fun serverLiveCategories(): Any? {
        // With no account, a Failure value is returned instead of an exception, and nothing is
        // cached.
        val account = accountStore.activeAccount() ?: return Failure(NoAccountError)
        val key = AccountKeys.keyOf(account)

        val cached = cachedCategories
        // The cache is keyed by account, so switching accounts always reloads. Only successes are
        // stored, so a failed load is retried on the next call.
        if (cached != null && cached.first == key) {
            // A cache hit is wrapped in Success again, so callers get the same shape from the
            // cache as from a fresh load.
            return Success(cached.second)
        }

        val result = g74.m(CategoryLoadTask(this, account, null))
        val outcome = result as Outcome
        if (outcome is Success) {
            cachedCategories = Pair(key, outcome.value)
        }
        return result
    }

    suspend fun fetchByRequest(sf: ContentRequest): Any? {
        val account = accountStore.activeAccount() ?: return Failure(NoAccountError)
        // The request runs with the account read just now. With no account, the request is never
        // run.
        val task = TransactionTask(sf, account, null, 8.toByte())
        return g74.m(task)
    }

    // Refreshes each type in turn; stops at the first error that isn't a content error.
    suspend fun refreshTypes(
        list: ArrayList<ContentType>,
        account: Account
    ): Outcome {
        // completion is set to running here. The final idle or failed state is set by refreshAll
        // from the returned outcome.
        completion.value = SyncRunning
        // The key is computed once and given to every type's task, so each type is checked against
        // the account the run started with.
        val key = AccountKeys.keyOf(account)
        var firstError: SyncError? = null
        try {
            for (type in list) {
                // Types run one after another in list order, never in parallel.
                val result = g74.m(TypeRefreshTask(this, type, account, key, null)) as Outcome
                if (result is Failure) {
                    if (firstError == null) {
                        firstError = result.error
                    }
                    // Content errors let the loop go on to the next type. Any other failure stops
                    // the remaining types. Only the first error is kept and returned, even if
                    // later types succeed.
                    if (result.error is ContentError) {
                        continue
                    }
                    break
                }
            }
        } catch (e: AccountChangedException) {
            return Failure(CancelledError)
        }
        // For example, if LIVE fails with a ContentError, MOVIE succeeds and SERIES fails with
        // another error, the result is LIVE's ContentError.
        return if (firstError != null) {
            Failure(firstError)
        } else {
            Success(Unit)
        }
    }

    /**
     * Any non-empty parsed list passes, however small it is next to the cache: server 120, parsed
     * 3 and cache 500 passes.
     */
    companion object {
        // Rejects an empty server list when there was data before, so the cache is kept.
        @JvmStatic
        fun checkEmptyListWithCache(
            contentType: String,
            serverCount: Int,
            totalLiveCount: Int,
            oldMaxTotal: Int
        ) {
            // Empty parsed results pass only when both the server and the cache had nothing. For
            // example, server 0, parsed 0, cache 0 passes. Server 120, parsed 0, cache 0 throws,
            // because every entry was dropped in parsing. Server 0, parsed 0, cache 50 throws, so
            // the stored 50 are kept.
            if (totalLiveCount == 0 && (oldMaxTotal > 0 || serverCount > 0)) {
                // The thrown exception carries a ContentError whose message holds the server count
                // and the cached count.
                throw ContentErrorException(
                    ContentError(
                        null,
                        "$contentType listesi boş geldi ($serverCount öğe, önbellekte $oldMaxTotal); önbellek korundu"
                    )
                )
            }
        }
    }
}
