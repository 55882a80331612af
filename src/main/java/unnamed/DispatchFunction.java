/*
 * Bundles many unrelated one-argument callbacks into one Invokable class. The byte kind, fixed at
 * construction, picks the branch that invoke runs. The primary and secondary fields carry the two
 * captured objects, which that branch casts back to the types it expects. The call argument is the
 * per-invocation input, such as a database connection, a list builder, a draw scope or a prefetch
 * request. Branches that only cause side effects return Unit.INSTANCE, while the query, lookup and
 * layout branches return their computed value. Nothing checks that kind and the captured objects
 * match until invoke casts them.
 */
package unnamed;

import android.content.res.Resources;

import dev.melralix.iptv.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Invokable {
    /**
     * Branch selector. Values 0 to 28 each have their own case. Every other value, including the
     * 29 set by the SizeReporter constructor, falls through to the default size-summing branch.
     */
    public final byte kind;
    /**
     * First captured object, cast inside each branch to the type that kind expects; a mismatched
     * pairing only surfaces as a ClassCastException when invoke runs.
     */
    public final Object primary;
    /**
     * Second captured object, cast per branch in the same way as primary.
     */
    public final Object secondary;

    /**
     * Builds the size-summing callback: kind 29 reaches the default branch, which writes totals
     * into the reporter using the layout state's orientation.
     */
    public DispatchFunction(SizeReporter sizeReporter, int i, ListLayoutState layoutState) {
        this.kind = (byte) 29;
        this.primary = sizeReporter;
        this.secondary = layoutState;
    }

    /**
     * General constructor; the caller must pass objects whose types match what the chosen kind's
     * branch casts them to.
     */
    public DispatchFunction(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                HandleRegistry handleRegistry = (HandleRegistry) this.primary;
                PendingRequest pendingRequest = (PendingRequest) this.secondary;
                handleRegistry.remove(pendingRequest);
                return Unit.INSTANCE;
            case 1:
                DraggableNode draggableNode = (DraggableNode) this.primary;
                DragTarget dragTarget = (DragTarget) this.secondary;
                long velocity = ((VelocityValue) obj).packedValue;
                // The factor is -1.0 when the node is reversed and 1.0 otherwise, and it is
                // applied to the whole packed velocity before one axis is extracted.
                long scaled = DelayRequest.scale(draggableNode.isReversed() ? -1.0f : 1.0f, velocity);
                // The packed value holds x in the high 32 bits and y in the low 32 bits
                float axisValue = Float.intBitsToFloat((int) (draggableNode.orientation == Axis.Vertical ? scaled & 4294967295L : scaled >> 32));
                // Vertical orientation takes the low-half float and any other orientation takes
                // the high half; that single value passes through valueMapper before it reaches
                // the drag target.
                DragTarget.dispatch(dragTarget, draggableNode.valueMapper.map(axisValue));
                return Unit.INSTANCE;
            case 2:
                Resources resources = (Resources) this.primary;
                StateLookup bounds = (StateLookup) this.secondary;
                ItemState state = (ItemState) obj;

                // A key with no entry in the lookup, or an entry whose enabled flag is false, both
                // pass false to the build call.
                ItemFlags flags = (ItemFlags) bounds.get(state.key);
                return TraceMap.build(state, resources, flags != null && flags.enabled);
            case 3:
                NodeSource nodeSource = (NodeSource) this.primary;
                GlyphNode glyphNode = (GlyphNode) this.secondary;
                ModifierScope modifier = (ModifierScope) obj;

                return new NodeWrapper(nodeSource, new NodeAction(glyphNode, (byte) 2));
            case 4:
                PopupLayout popupLayout = (PopupLayout) this.primary;
                PositionProvider positionProvider = (PositionProvider) this.secondary;
                DisposableScope disposableScope = (DisposableScope) obj;
                // The new provider is set before updatePosition so that the recomputed position
                // already uses it.
                popupLayout.setPositionProvider(positionProvider);
                popupLayout.updatePosition();
                return new SimpleDisposable((byte) 0);
            case 5:
                PositionTracker positionTracker = (PositionTracker) this.primary;
                Coordinates coordinates = (Coordinates) this.secondary;
                // Stores in the tracker the offset of the incoming coordinates, measured from the
                // captured coordinates.
                positionTracker.setOffset(((Coordinates) obj).offsetFrom(coordinates));
                return Unit.INSTANCE;
            case 6:
                TaskOwner taskOwner = (TaskOwner) this.primary;
                UpdateOwner updateOwner = (UpdateOwner) this.secondary;
                CompletionState state2 = (CompletionState) obj;

                // Cancels any running task and completes any pending update with Unit, then nulls
                // both fields, so a second invocation finds nothing left to cancel or complete.
                TaskHandle task = taskOwner.task;
                if (task != null) {
                    task.cancel();
                }
                taskOwner.task = null;
                DelayedUiUpdate pendingUpdate = updateOwner.pendingUpdate;
                if (pendingUpdate != null) {
                    pendingUpdate.complete(Unit.INSTANCE);
                }
                updateOwner.pendingUpdate = null;
                return Unit.INSTANCE;
            case 7:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.primary;
                RegisteredListener registeredListener = (RegisteredListener) this.secondary;
                DisposableScope disposableScope2 = (DisposableScope) obj;
                // Registers the listener, then returns a PairDisposable of kind 0 built over the
                // same registry and listener.
                listenerRegistry.add(registeredListener);
                return new PairDisposable(listenerRegistry, registeredListener, (byte) 0);
            case 8:
                LoadTarget loadTarget = (LoadTarget) this.primary;
                LoadSource loadSource = (LoadSource) this.secondary;

                // The incoming loader is bound to the captured target using the request held by
                // the captured source.
                Loader.bind((Loader) obj, loadTarget, loadSource.request);
                return Unit.INSTANCE;
            case 9:
                SubscriptionHolder subscriptionHolder = (SubscriptionHolder) this.primary;
                Subscriber subscriber = (Subscriber) this.secondary;
                subscriptionHolder.subscribers.remove(subscriber);
                return Unit.INSTANCE;
            case 10:
                ChannelDao contentRepository = (ChannelDao) this.primary;
                HiddenChannel insertedItem = (HiddenChannel) this.secondary;
                Database2 connection = (Database2) obj;

                // getClass throws NullPointerException on a null connection, so the insert never
                // runs without one; cases 11 to 15 use the same guard.
                connection.getClass();
                // The hidden-channel row goes through an insert adapter, while cases 11 and 12 go
                // through upsert handlers instead.
                contentRepository.hiddenChannelInsert.insert(connection, insertedItem);
                return Unit.INSTANCE;
            case 11:
                ChannelDao contentRepository2 = (ChannelDao) this.primary;
                SortChoice changedItem = (SortChoice) this.secondary;
                Database2 connection2 = (Database2) obj;

                connection2.getClass();
                contentRepository2.sortChoiceUpsert.handle(connection2, changedItem);
                return Unit.INSTANCE;
            case 12:
                ChannelDao contentRepository3 = (ChannelDao) this.primary;
                HiddenCategory changedEntry = (HiddenCategory) this.secondary;
                Database2 connection3 = (Database2) obj;

                connection3.getClass();
                contentRepository3.getHiddenCategoryUpsert().handle(connection3, changedEntry);
                return Unit.INSTANCE;
            case 13:
                ChannelDao contentRepository4 = (ChannelDao) this.primary;
                SortOrder request = (SortOrder) this.secondary;
                Database2 connection4 = (Database2) obj;

                connection4.getClass();
                // Returns favorite live channels, minus hidden channels, minus channels that
                // belong to a hidden category and to no visible one; the EXCEPT part is what keeps
                // channels that also sit in a visible category. For example, a channel in hidden
                // category A and visible category B stays, while one only in A is dropped. Key
                // NAME sorts by nameSortKey, then nameNormalized. MOST_WATCHED sorts by negated
                // watch count, so higher counts come first and a missing count counts as 0. Ties
                // fall back to the newest favorite first.
                SqlStatement statement = connection4.prepare("SELECT live_channels.* FROM live_channels\n        INNER JOIN favorites ON favorites.type = 'LIVE' AND favorites.itemId = live_channels.streamId\n        WHERE live_channels.streamId NOT IN (SELECT streamId FROM hidden_channels)\n        AND live_channels.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'LIVE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'LIVE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'LIVE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')))\n        ORDER BY CASE WHEN ? = 'NAME' THEN live_channels.nameSortKey END,\n        CASE WHEN ? = 'NAME' THEN live_channels.nameNormalized END,\n        CASE WHEN ? = 'MOST_WATCHED'\n          THEN -IFNULL((SELECT watchCount FROM live_watch_counts WHERE live_watch_counts.streamId = live_channels.streamId), 0) END, favorites.addedAtMillis DESC");
                try {
                    contentRepository4.getClass();
                    // The same key fills all three placeholders because each CASE compares it
                    // separately. A key matching neither NAME nor MOST_WATCHED makes every CASE
                    // null, leaving only addedAtMillis to order the rows.
                    statement.bindText(ChannelDao.sortOrderToKey(request), 1);
                    statement.bindText(ChannelDao.sortOrderToKey(request), 2);
                    statement.bindText(ChannelDao.sortOrderToKey(request), 3);
                    // Column indexes are resolved by name once, before stepping, and reused for
                    // every row.
                    int streamIdIndex = CursorUtils.columnIndex(statement, "streamId");
                    int nameIndex = CursorUtils.columnIndex(statement, "name");
                    int nameNormalizedIndex = CursorUtils.columnIndex(statement, "nameNormalized");
                    int iconUrlIndex = CursorUtils.columnIndex(statement, "iconUrl");
                    int categoryIdIndex = CursorUtils.columnIndex(statement, "categoryId");
                    int epgChannelIdIndex = CursorUtils.columnIndex(statement, "epgChannelId");
                    int sortOrderIndex = CursorUtils.columnIndex(statement, "sortOrder");
                    int nameSortKeyIndex = CursorUtils.columnIndex(statement, "nameSortKey");
                    int hasArchiveIndex = CursorUtils.columnIndex(statement, "hasArchive");
                    int archiveDaysIndex = CursorUtils.columnIndex(statement, "archiveDays");
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        // iconUrl, categoryId and epgChannelId map SQL NULL to Java null.
                        // hasArchive is read as an integer where any nonzero value means true.
                        // sortOrder and archiveDays are narrowed from long to int.
                        arrayList.add(new LiveChannel(statement.getLong(streamIdIndex), statement.getText(nameIndex), statement.getText(nameNormalizedIndex), statement.isNull(iconUrlIndex) ? null : statement.getText(iconUrlIndex), statement.isNull(categoryIdIndex) ? null : statement.getText(categoryIdIndex), statement.isNull(epgChannelIdIndex) ? null : statement.getText(epgChannelIdIndex), (int) statement.getLong(sortOrderIndex), statement.getText(nameSortKeyIndex), ((int) statement.getLong(hasArchiveIndex)) != 0, (int) statement.getLong(archiveDaysIndex)));
                    }
                    return arrayList;
                } finally {
                    // Runs whether the loop finishes or a row fails to map, so the prepared
                    // statement is closed on both paths.
                    statement.close();
                }
            case 14:
                ChannelDao contentRepository5 = (ChannelDao) this.primary;
                PinnedLiveGroup insertedEntry = (PinnedLiveGroup) this.secondary;
                Database2 connection5 = (Database2) obj;

                connection5.getClass();
                contentRepository5.pinnedGroupInsert.insert(connection5, insertedEntry);
                return Unit.INSTANCE;
            case 15:
                ChannelDao contentRepository6 = (ChannelDao) this.primary;
                ContentType contentType = (ContentType) this.secondary;
                Database2 connection6 = (Database2) obj;

                connection6.getClass();
                // Lists the categories of the requested type that are not hidden for that type,
                // and only LIVE categories can join a pinned group. "position IS NULL" puts pinned
                // rows (false) ahead of unpinned ones (true). Pinned rows then follow position,
                // and the rest follow sortOrder. For example, pinned positions 2 and 0 plus two
                // unpinned rows come out as position 0, position 2, then the unpinned ones by
                // sortOrder.
                SqlStatement statement2 = connection6.prepare("SELECT categories.* FROM categories\n        LEFT JOIN pinned_live_groups ON categories.type = 'LIVE' AND pinned_live_groups.categoryId = categories.categoryId\n        WHERE categories.type = ?\n          AND categories.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = ?)\n        ORDER BY pinned_live_groups.position IS NULL, pinned_live_groups.position, categories.sortOrder");
                try {
                    contentRepository6.getClass();
                    // The type key fills both the WHERE filter and the hidden-categories subquery,
                    // so hiding is applied per content type.
                    statement2.bindText(ChannelDao.contentTypeToKey(contentType), 1);
                    statement2.bindText(ChannelDao.contentTypeToKey(contentType), 2);
                    int typeIndex = CursorUtils.columnIndex(statement2, "type");
                    int categoryIdIndex2 = CursorUtils.columnIndex(statement2, "categoryId");
                    int nameIndex2 = CursorUtils.columnIndex(statement2, "name");
                    int sortOrderIndex2 = CursorUtils.columnIndex(statement2, "sortOrder");
                    ArrayList arrayList2 = new ArrayList();
                    while (statement2.step()) {
                        // The stored type text is turned back into a ContentType through
                        // contentTypeFromKey for each row.
                        arrayList2.add(new Category(ChannelDao.contentTypeFromKey(statement2.getText(typeIndex)), statement2.getText(categoryIdIndex2), statement2.getText(nameIndex2), (int) statement2.getLong(sortOrderIndex2)));
                    }
                    return arrayList2;
                } finally {
                    statement2.close();
                }
            case 16:
                IndicatorState indicatorState = (IndicatorState) this.primary;
                FillBrush fillBrush = (FillBrush) this.secondary;
                ContentDrawingScope drawScope = (ContentDrawingScope) obj;


                // Content is drawn first so the fill lands on top of it, and the fill is drawn
                // only while active or highlighted reads true.
                drawScope.drawContent();
                if (((Boolean) indicatorState.active.getValue()).booleanValue() || ((Boolean) indicatorState.highlighted.getValue()).booleanValue()) {
                    DrawingScope.drawFill(drawScope, fillBrush, 0L, 0L, 0.0f, null, 126);
                }
                return Unit.INSTANCE;
            case 17:
                Condition condition = (Condition) this.primary;
                Selection selection = (Selection) this.secondary;
                // Acts as a filter: the captured selection comes back for candidates that pass the
                // condition, and null comes back for all others.
                return ((Boolean) condition.test((Candidate) obj)).booleanValue() ? selection : null;
            case 18:
                DrawingScope targetScope = (DrawingScope) this.primary;
                Invokable block = (Invokable) this.secondary;
                DrawingScope sourceScope = (DrawingScope) obj;
                // The source scope supplies density, direction, canvas, size and layer; the
                // target's current values are saved next so they can be put back afterwards.
                DensityInfo density = sourceScope.getContext().getDensity();
                Direction direction = sourceScope.getContext().getDirection();
                CanvasHandle canvas = sourceScope.getContext().getCanvas();
                long drawSize = sourceScope.getContext().getSize();
                LayerHandle layer = (LayerHandle) sourceScope.getContext().layer;
                DensityInfo previousDensity = targetScope.getContext().getDensity();
                Direction previousDirection = targetScope.getContext().getDirection();
                CanvasHandle previousCanvas = targetScope.getContext().getCanvas();
                long previousSize = targetScope.getContext().getSize();
                LayerHandle previousLayer = (LayerHandle) targetScope.getContext().layer;
                // Draw into the source scope's canvas, then put the target's own state back
                DrawingContext context = targetScope.getContext();
                context.setDensity(density);
                context.setDirection(direction);
                context.setCanvas(canvas);
                context.setSize(drawSize);
                context.layer = layer;
                // Calling save before the block and restore in finally keeps canvas changes made
                // by the block from leaking. The same finally restores the target's saved context
                // even when the block throws.
                canvas.save();
                try {
                    block.invoke(targetScope);
                } finally {
                    canvas.restore();
                    DrawingContext restoredContext = targetScope.getContext();
                    restoredContext.setDensity(previousDensity);
                    restoredContext.setDirection(previousDirection);
                    restoredContext.setCanvas(previousCanvas);
                    restoredContext.setSize(previousSize);
                    restoredContext.layer = previousLayer;
                }
                return Unit.INSTANCE;
            case 19:
                HandleRegistry handleRegistry2 = (HandleRegistry) this.primary;
                PendingCallback pendingCallback = (PendingCallback) this.secondary;
                handleRegistry2.remove(pendingCallback);
                return Unit.INSTANCE;
            case 20:
                PinnedGroups pinnedGroups = (PinnedGroups) this.primary;
                GroupListener groupListener = (GroupListener) this.secondary;
                ListBuilder lazyListScope = (ListBuilder) obj;
                lazyListScope.getClass();
                // Emits four parts in order: the pinned header, one item per pinned group, the
                // others header, then one item per remaining group. Each items call gets the list
                // size plus key, content-type and content functions built over that list.
                HeaderFunction headerFunction = new HeaderFunction(pinnedGroups, (byte) 3);
                ListBuilder.item(lazyListScope, "pinned-header", new ComposableBlock(-1643313552, true, headerFunction));
                List list = pinnedGroups.pinned;
                ItemKeyFunction itemKeyFunction = new ItemKeyFunction((byte) 7);
                int size = list.size();
                IndexedKeyFunction keyFunction = new IndexedKeyFunction(itemKeyFunction, list, (byte) 11);
                ContentTypeFunction contentTypeFunction = new ContentTypeFunction(list, (byte) 2);
                ItemContentFunction itemContentFunction = new ItemContentFunction(list, groupListener, pinnedGroups, (byte) 1);
                lazyListScope.items(size, keyFunction, contentTypeFunction, new ComposableBlock(2039820996, true, itemContentFunction));
                ListBuilder.item(lazyListScope, "others-header", StaticContent.othersHeader);
                List list2 = pinnedGroups.others;
                ItemKeyFunction itemKeyFunction2 = new ItemKeyFunction((byte) 8);
                int size2 = list2.size();
                IndexedKeyFunction keyFunction2 = new IndexedKeyFunction(itemKeyFunction2, list2, (byte) 12);
                ContentTypeFunction contentTypeFunction2 = new ContentTypeFunction(list2, (byte) 3);
                RowContentFunction rowContentFunction = new RowContentFunction(list2, groupListener, (byte) 0);
                lazyListScope.items(size2, keyFunction2, contentTypeFunction2, new ComposableBlock(2039820996, true, rowContentFunction));
                return Unit.INSTANCE;
            case 21:
                CallbackHost callbackHost = (CallbackHost) this.primary;
                ScheduledTask scheduledTask = (ScheduledTask) this.secondary;
                // Removes any pending posts of the scheduled task from the handler's queue, so it
                // does not run after this callback.
                callbackHost.handler.removeCallbacks(scheduledTask);
                return Unit.INSTANCE;
            case 22:
                HiddenContentState state3 = (HiddenContentState) this.primary;
                HiddenContentViewModel viewModel = (HiddenContentViewModel) this.secondary;
                ListBuilder listScope = (ListBuilder) obj;

                listScope.getClass();
                // Adds four sections in fixed order: hidden live groups, hidden live channels,
                // hidden movie categories and hidden series categories. Each row's action is a
                // bound reference to the view model's unhide overload for that row type.
                ListSections.addSection(listScope, R.string.hidden_live_groups, state3.liveGroups, new SelectorFunction((byte) 7), new SelectorFunction((byte) 8), new MethodReference(1, viewModel, HiddenContentViewModel.class, "unhide", "unhide(Ldev/example/iptv/data/local/HiddenCategory;)V", 0, (byte) 6));
                ListSections.addSection(listScope, R.string.hidden_live_channels, state3.liveChannels, new SelectorFunction((byte) 9), new SelectorFunction((byte) 10), new MethodReference(1, viewModel, HiddenContentViewModel.class, "unhide", "unhide(Ldev/example/iptv/data/local/HiddenChannel;)V", 0, (byte) 7));
                ListSections.addSection(listScope, R.string.hidden_movie_categories, state3.movieCategories, new SelectorFunction((byte) 11), new SelectorFunction((byte) 12), new MethodReference(1, viewModel, HiddenContentViewModel.class, "unhide", "unhide(Ldev/example/iptv/data/local/HiddenCategory;)V", 0, (byte) 8));
                ListSections.addSection(listScope, R.string.hidden_series_categories, state3.seriesCategories, new SelectorFunction((byte) 13), new SelectorFunction((byte) 6), new MethodReference(1, viewModel, HiddenContentViewModel.class, "unhide", "unhide(Ldev/example/iptv/data/local/HiddenCategory;)V", 0, (byte) 5));
                return Unit.INSTANCE;
            case 23:
                ListState listState = (ListState) this.primary;
                Function2 function2 = (Function2) this.secondary;
                ListBuilder lazyListScope2 = (ListBuilder) obj;
                lazyListScope2.getClass();
                List items = listState.items;
                SelectorFunction selectorFunction = new SelectorFunction((byte) 19);
                int size3 = items.size();
                IndexedKeyFunction keyFunction3 = new IndexedKeyFunction(selectorFunction, items, (byte) 18);
                ContentTypeFunction contentTypeFunction3 = new ContentTypeFunction(items, (byte) 9);
                RowContentFunction rowContentFunction2 = new RowContentFunction(items, function2, (byte) 1);
                // One items block over listState.items, whose rows are rendered by
                // RowContentFunction with the captured Function2.
                lazyListScope2.items(size3, keyFunction3, contentTypeFunction3, new ComposableBlock(802480018, true, rowContentFunction2));
                return Unit.INSTANCE;
            case 24:
                QualitySheetState qualityBottomSheetState = (QualitySheetState) this.primary;
                QualityOption selected = (QualityOption) this.secondary;
                DisposableScope disposableScope3 = (DisposableScope) obj;
                // Records the option and makes the sheet visible before returning a disposable
                // built over the same state and option.
                qualityBottomSheetState.selections.add(selected);
                qualityBottomSheetState.visible.setValue(Boolean.TRUE);
                return new PairDisposable(qualityBottomSheetState, selected, (byte) 2);
            case 25:
                ScrollPosition scrollPosition = (ScrollPosition) this.secondary;
                PrefetchRequest prefetchRequest = (PrefetchRequest) obj;

                // Read the first visible index without registering a state read
                StateSnapshot snapshot = SnapshotScope.current();
                Invokable readObserver = snapshot != null ? snapshot.getReadObserver() : null;
                StateSnapshot previousSnapshot = SnapshotScope.enter(snapshot);
                int firstIndex;
                try {
                    firstIndex = scrollPosition.firstVisibleIndex();
                } finally {
                    // Restored in finally, so the previous snapshot and read observer come back
                    // even if reading the index throws.
                    SnapshotScope.restore(snapshot, previousSnapshot, readObserver);
                }
                // A requestedCount of -1 means the default of 2. For example, with first visible
                // index 10: -1 schedules 10 and 11, 4 schedules 10 to 13, and 0 schedules nothing.
                int count = 2;
                int requested = prefetchRequest.requestedCount;
                if (requested != -1) {
                    count = requested;
                }
                for (int offset = 0; offset < count; offset++) {
                    prefetchRequest.schedule(firstIndex + offset);
                }
                return Unit.INSTANCE;
            case 26:
                GridLayoutInfo layoutInfo = (GridLayoutInfo) this.primary;
                GridScope gridScope = (GridScope) this.secondary;
                // Builds one entry per span of the requested line. Item indexes count up from the
                // line's firstIndex, and the start position advances by each span. For example,
                // firstIndex 5 with spans 2, 1, 3 gives (5, start 0, span 2), (6, start 2, span 1)
                // and (7, start 3, span 3).
                LineInfo linkGroup = layoutInfo.lineAt((Integer) obj);
                int index = linkGroup.firstIndex;
                List spans = linkGroup.spans;
                ArrayList arrayList3 = new ArrayList(spans.size());
                int spanCount = spans.size();
                int position = 0;
                for (int i = 0; i < spanCount; i++) {
                    int span = (int) ((ItemSpan) spans.get(i)).value;
                    Integer num = index;
                    long constraints = gridScope.constraintsFor(position, span);
                    PackedConstraints packedConstraints = new PackedConstraints(constraints);
                    arrayList3.add(new IndexedOption(num, packedConstraints));
                    index++;
                    position += span;
                }
                return arrayList3;
            case 27:
                GridScope gridScope2 = (GridScope) this.primary;
                ItemProvider itemProvider = (ItemProvider) this.secondary;
                // The item is measured as if it starts at position 0, covering the span that the
                // layout info reports for its index.
                int itemIndex = ((Integer) obj).intValue();
                GridLayoutInfo layoutInfo2 = gridScope2.layoutInfo;
                int itemCount = layoutInfo2.itemCount;
                int itemSpan = layoutInfo2.spanOf(itemIndex);
                return itemProvider.createItem(itemIndex, gridScope2.constraintsFor(0, itemSpan), 0, itemSpan, itemProvider.slotMode);
            case 28:
                ListScrollState listScrollState = (ListScrollState) this.secondary;
                PrefetchRequest prefetchRequest2 = (PrefetchRequest) obj;

                // Read the first visible index without registering a state read
                StateSnapshot snapshot2 = SnapshotScope.current();
                Invokable readObserver2 = snapshot2 != null ? snapshot2.getReadObserver() : null;
                StateSnapshot previousSnapshot2 = SnapshotScope.enter(snapshot2);
                int firstIndex2;
                try {
                    firstIndex2 = listScrollState.firstVisibleIndex();
                } finally {
                    SnapshotScope.restore(snapshot2, previousSnapshot2, readObserver2);
                }
                // Same default as case 25: -1 means 2 items from the first visible index onward.
                int count2 = 2;
                int requested2 = prefetchRequest2.requestedCount;
                if (requested2 != -1) {
                    count2 = requested2;
                }
                for (int offset = 0; offset < count2; offset++) {
                    prefetchRequest2.schedule(firstIndex2 + offset);
                }
                return Unit.INSTANCE;
            default:
                SizeReporter sizeReporter = (SizeReporter) this.primary;
                ListLayoutState layoutState = (ListLayoutState) this.secondary;
                MeasureResult measureResult = (MeasureResult) obj;

                // With no reporter nothing is computed. Otherwise a missing size list counts as
                // zero entries, so a total of 0 is written.
                if (sizeReporter != null) {
                    PackedSizes sizes = measureResult.sizes;
                    int count3 = sizes != null ? sizes.count() : 0;
                    int total = 0;
                    // Sums one half of each packed size: the low 32 bits for vertical orientation
                    // and the high 32 bits otherwise. For example, two vertical entries whose low
                    // halves are 40 and 60 total 100.
                    for (int i = 0; i < count3; i++) {
                        Axis axis = layoutState.orientation;
                        PackedSizes currentSizes = measureResult.sizes;
                        long packed = 0;
                        if (axis == Axis.Vertical) {
                            if (currentSizes != null) {
                                packed = currentSizes.get(i);
                            }
                            total += (int) (packed & 4294967295L);
                        } else {
                            if (currentSizes != null) {
                                packed = currentSizes.get(i);
                            }
                            total += (int) (packed >> 32);
                        }
                    }
                    sizeReporter.totalSize.set(total);
                }
                return Unit.INSTANCE;
        }
    }
}
