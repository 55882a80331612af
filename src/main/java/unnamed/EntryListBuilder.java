/*
 * Builds the list of ChannelGroup rows from five inputs: raw entries, per-id counts, a limit, the
 * set of enabled ids and a map of sort orders. invoke copies its arguments into a fresh instance
 * and runs invokeSuspend at once, which has no suspension point and returns the list directly. The
 * favorites group always comes first, with the limit in the count position, no name and not
 * enabled. Each raw entry then adds one group, in input order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

public final class EntryListBuilder extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public List entries;
    public Map counts;
    public int limit;
    public Set enabledKeys;
    public Map priorities;

    public EntryListBuilder(Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object rawEntries, Object rawCounts, Object rawLimit, Object rawKeys, Object rawPriorities, Object rawContinuation) {
        List list = (List) rawEntries;
        Map map = (Map) rawCounts;
        int limitValue = ((Number) rawLimit).intValue();
        Set set = (Set) rawKeys;
        Map map2 = (Map) rawPriorities;
        Continuation continuation = (Continuation) rawContinuation;
        EntryListBuilder entryListBuilder = new EntryListBuilder(continuation);
        entryListBuilder.entries = list;
        entryListBuilder.counts = map;
        entryListBuilder.limit = limitValue;
        entryListBuilder.enabledKeys = set;
        entryListBuilder.priorities = map2;
        return entryListBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list = this.entries;
        Map map = this.counts;
        int limitValue = this.limit;
        Set set = this.enabledKeys;
        Map map2 = this.priorities;
        // Rethrows if obj holds a failure; otherwise its value is not used.
        ResultKt.throwOnFailure(obj);
        FavoritesType favoritesType = FavoritesType.INSTANCE;
        // A missing sort order falls back to PROVIDER, here and for each entry.
        SortOrder request = (SortOrder) map2.get(favoritesType);
        if (request == null) {
            request = SortOrder.PROVIDER;
        }
        List head = CollectionsKt.listOf(new ChannelGroup(favoritesType, null, limitValue, false, request));
        // Presized to the entry count when the input is a collection, or 10 otherwise.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (RawEntry rawEntry : (Iterable<RawEntry>) list) {
            String id = rawEntry.id;
            CategoryKey key = new CategoryKey(id);
            String name = rawEntry.name;
            // Counts and enabled ids are looked up by the raw id string, but sort orders by the
            // CategoryKey. Ids absent from counts get 0; for example, counts {a=3} give a=3 and
            // b=0.
            Integer storedCount = (Integer) map.get(id);
            int count = storedCount != null ? storedCount.intValue() : 0;
            boolean enabled = set.contains(id);
            SortOrder request2 = (SortOrder) map2.get(key);
            if (request2 == null) {
                request2 = SortOrder.PROVIDER;
            }
            arrayList.add(new ChannelGroup(key, name, count, enabled, request2));
        }
        // The result has one more row than the input list; an empty input gives only the favorites
        // row.
        List result = CollectionsKt.plus(head, arrayList);
        return result;
    }
}
