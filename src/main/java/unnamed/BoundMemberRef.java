/*
 * Implements many bound member references in one class. invoke switches on kind, casts the bound
 * receiver and the argument to the types that branch needs, and calls into that receiver. Most
 * branches either update an ObservableState in a compare-and-set retry loop, sometimes persisting
 * part of it to a SavedStateHandle, or start work by launching or submitting a task object whose
 * byte picks its variant. The player branches rebuild track-selection or speed parameters from the
 * engine's current ones. Equality comes from AdaptedFunction, so kind plays no part in it.
 */
package unnamed;

import kotlin.Unit;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;

// Bound function reference; kind selects which member of the bound receiver is invoked.
public final class BoundMemberRef extends AdaptedFunction implements Invokable {

    /**
     * Fixed at construction and picks the branch in invoke; 0 to 28 have their own branch, and any
     * other value takes the tile-action branch.
     */
    public final byte kind;

    /**
     * Always binds kind 20, the branch that publishes a key to the player view model's
     * selectedGroup.
     */
    public BoundMemberRef(Object obj) {
        // Two references built with this constructor on one view model compare equal and hash
        // alike, since receiver, owner, name and signature all match.
        super(1, obj, PlayerViewModel.class, "selectPanelGroup", "selectPanelGroup(Ldev/example/iptv/data/model/CategoryFilter;)V", 0);
        this.kind = 20;
    }

    /**
     * The argument and the bound receiver are cast to the types the chosen branch expects, so the
     * kind must match the receiver or a ClassCastException follows. Returns unit unless the branch
     * yields a value.
     */
    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        // Never assigned; it only provides the null that replaces an empty password in kind 12.
        String str = null;
        // Set only in kind 12, and only when the server text parses as a URL.
        ServerCredentials credentials = null;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.boundReceiver;
        switch (b) {
            // Kind 0 receives an on/off flag for an ActiveNode. On activates it; off starts a task
            // for each subscription the node holds, then empties the node and deactivates it.
            case 0:
                boolean enabled = ((Boolean) obj).booleanValue();
                ActiveNode node = (ActiveNode) obj2;
                // pending is read before the branch and cleared below only on the off path.
                PackedSet pending = node.pending;
                if (enabled) {
                    // Activation leaves pending and current untouched.
                    node.activate();
                } else {
                    if (node.owner != null) {
                        // Walk the occupied slots of the packed set and start a task for each element.
                        Object[] elements = pending.elements;
                        long[] metadata = pending.metadata;
                        // length is the index of the last word scanned, so the array's final word
                        // is never read. Example: 3 words give length 1, which scans elements 0 to
                        // 7 in word 0 and elements 8 to 14 in word 1.
                        int length = metadata.length - 2;
                        // With fewer than two words, length is negative and nothing is scanned.
                        if (length >= 0) {
                            int i = 0;
                            while (true) {
                                long j = metadata[i];
                                // Each long holds 8 one-byte slot markers. The whole word is
                                // skipped when every byte has its top bit set and its low bit
                                // clear, which here means none of its 8 slots is occupied.
                                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Scans 8 slots for every word before the last and 7 for the
                                    // last. For i below length, ~(i - length) is non-negative, so
                                    // the shift gives 0 and the count is 8. For i == length, ~0 is
                                    // -1, so the shift gives 1 and the count is 7.
                                    int i2 = 8 - ((~(i - length)) >>> 31);
                                    for (int i3 = 0; i3 < i2; i3++) {
                                        // A marker byte below 128 (top bit clear) marks an
                                        // occupied slot.
                                        if ((j & 255) < 128) {
                                            // Word i covers elements i*8 to i*8+7; for example,
                                            // word 2, slot 3 is element 19.
                                            Subscription subscription = (Subscription) elements[(i << 3) + i3];
                                            Utils.launch(node.scope(), null, new SubscriptionTask(node, subscription, null, (byte) 0), 3);
                                        }
                                        // The shift brings the next slot's marker into the low
                                        // byte. Only that byte is tested, so the sign bits shifted
                                        // in at the top do not matter.
                                        j >>= 8;
                                    }
                                    // A partial word is always the last one, so the scan stops
                                    // there.
                                    if (i2 != 8) {
                                        break;
                                    }
                                }
                                // Reached on the last word only when all its markers were empty
                                // and the word was skipped whole; otherwise the partial-word break
                                // has already ended the loop.
                                if (i == length) {
                                    break;
                                }
                                i++;
                            }
                        }
                        // The current subscription is started after the pending ones, with task
                        // variant 1 instead of 0.
                        Subscription current = node.current;
                        if (current != null) {
                            Utils.launch(node.scope(), null, new SubscriptionTask(node, current, null, (byte) 1), 3);
                        }
                    }
                    // Pending is emptied and current dropped after the tasks are created, and this
                    // happens even when there is no owner.
                    pending.clear();
                    node.current = null;
                    // deactivate runs last, after the node has been emptied.
                    node.deactivate();
                }
                return unit;
            // Kinds 1 and 2 make the same call and return loadSession's result instead of unit.
            case 1:
                return ((CredentialStore) obj2).loadSession((sf0) obj);
            case 2:
                return ((CredentialStore) obj2).loadSession((sf0) obj);
            // Kinds 3 and 4 differ only in content type and loader variant: MOVIE with
            // ItemListLoader 1, SERIES with 2. Each returns what ab1.a builds from that type's
            // sort-choice flow and the loader.
            case 3:
                ContentKey contentKey = (ContentKey) obj;
                // In these branches getClass() only forces a NullPointerException on a null
                // argument.
                contentKey.getClass();
                CatalogRepository repository = (CatalogRepository) obj2;
                return ab1.a(repository.sortChoiceFlow(ContentType.MOVIE), new ItemListLoader(null, contentKey, repository, (byte) 1));
            case 4:
                ContentKey contentKey2 = (ContentKey) obj;
                contentKey2.getClass();
                CatalogRepository repository2 = (CatalogRepository) obj2;
                return ab1.a(repository2.sortChoiceFlow(ContentType.SERIES), new ItemListLoader(null, contentKey2, repository2, (byte) 2));
            // Kinds 5, 6 and 8 run the same code: the intent goes into a ScopedTask of variant 14,
            // which is submitted through Bridge on the view model's context.
            case 5:
                ListIntent intent = (ListIntent) obj;
                intent.getClass();
                ListViewModel listViewModel = (ListViewModel) obj2;
                Bridge.submit(listViewModel, listViewModel.context, new ScopedTask(listViewModel, intent, null, (byte) 14));
                return unit;
            case 6:
                ListIntent intent2 = (ListIntent) obj;
                intent2.getClass();
                ListViewModel listViewModel2 = (ListViewModel) obj2;
                Bridge.submit(listViewModel2, listViewModel2.context, new ScopedTask(listViewModel2, intent2, null, (byte) 14));
                return unit;
            case 7:
                // Kind 7 is the event counterpart: a ListEvent goes into a ScopedTask of variant
                // 15.
                ListEvent event = (ListEvent) obj;
                event.getClass();
                ListViewModel listViewModel3 = (ListViewModel) obj2;
                listViewModel3.getClass();
                Bridge.submit(listViewModel3, listViewModel3.context, new ScopedTask(listViewModel3, event, null, (byte) 15));
                return unit;
            case 8:
                ListIntent intent3 = (ListIntent) obj;
                intent3.getClass();
                ListViewModel listViewModel4 = (ListViewModel) obj2;
                Bridge.submit(listViewModel4, listViewModel4.context, new ScopedTask(listViewModel4, intent3, null, (byte) 14));
                return unit;
            case 9:
                Set set = (Set) obj;
                set.getClass();
                Registry registry = (Registry) obj2;
                ReentrantLock reentrantLock = registry.lock;
                // Only reading the entries happens under the lock, and finally releases it even if
                // that read throws.
                reentrantLock.lock();
                Iterable snapshot;
                try {
                    // toList copies the values, so the iteration below works on that copy after
                    // the lock is released, and later changes to entries do not reach it.
                    snapshot = CollectionsKt.toList(registry.entries.values());
                } finally {
                    reentrantLock.unlock();
                }
                Iterator it = snapshot.iterator();
                if (it.hasNext()) {
                    ((WatchEntry) it.next()).getClass();
                    throw null;
                }
                return unit;
            case 10:
                // Kind 10 passes the Throwable on exactly as received, with no null check of its
                // own.
                Throwable error = (Throwable) obj;
                ((ErrorSink) obj2).onError(error);
                return unit;
            case 11:
                ContentAction action = (ContentAction) obj;
                action.getClass();
                BrowseViewModel browseViewModel = (BrowseViewModel) obj2;
                browseViewModel.getClass();
                ContentKey contentKey3 = action.key;
                // Only CategoryKey keys submit a task; other actions are ignored.
                CategoryKey categoryKey = contentKey3 instanceof CategoryKey ? (CategoryKey) contentKey3 : null;
                if (categoryKey != null) {
                    // Both the narrowed key and the whole action go into a KeyedTask of variant 4.
                    Bridge.submit(browseViewModel, browseViewModel.context, new KeyedTask(browseViewModel, categoryKey, action, null, (byte) 4));
                }
                return unit;
            case 12:
                // Kind 12 takes the text typed into the server field and updates the login state
                // from it in one compare-and-set loop.
                String server = (String) obj;
                server.getClass();
                LoginViewModel loginViewModel = (LoginViewModel) obj2;
                loginViewModel.getClass();
                // The equality test reads the state once, outside the retry loop, so a concurrent
                // change after this test is handled by the loop and not by the test.
                ObservableState observableState = loginViewModel.state;
                // Does nothing when the server text equals the current one.
                if (!server.equals(((LoginState) observableState.getValue()).server)) {
                    // Credentials embedded in the server URL are split into separate fields.
                    HttpUrl url = ServerUrls.parse(server);
                    // When parsing fails, credentials stay null and the raw text is stored as the
                    // server.
                    if (url != null) {
                        String base = ServerUrls.baseOf(url);
                        // Example: a URL ending in ?username=u&password= gives username u and a
                        // null password, so the loop below keeps the previous password.
                        // username=%20 decodes to a blank and gives null as well.
                        String username = url.queryParameter("username");
                        // A blank username counts as absent.
                        String cleanUsername = username == null || StringsKt.isBlank(username) ? null : username;
                        String password = url.queryParameter("password");
                        // An empty password counts as absent, because str is null.
                        String cleanPassword = password != null && password.length() > 0 ? password : str;
                        // The server in credentials is the base that ServerUrls.baseOf returns,
                        // not the typed text.
                        credentials = new ServerCredentials(base, cleanUsername, cleanPassword);
                    }
                    SavedStateHandle savedState = loginViewModel.savedState;
                    Object value;
                    LoginState loginState;
                    // Compare-and-set loop: if the state changed concurrently, the new state is
                    // rebuilt from the latest value and tried again.
                    do {
                        // Each attempt starts again from the current value, so a concurrent edit
                        // to other fields is kept and not overwritten.
                        value = observableState.getValue();
                        LoginState previous = (LoginState) value;
                        previous.getClass();
                        if (credentials != null) {
                            String newPassword = credentials.password;
                            String newUsername = credentials.username;
                            // A URL with neither username nor password falls through and stores
                            // the raw server text.
                            if (newUsername != null || newPassword != null) {
                                String newServer = credentials.server;
                                // A part missing from the URL keeps the previous value.
                                if (newUsername == null) {
                                    newUsername = previous.username;
                                }
                                if (newPassword == null) {
                                    newPassword = previous.password;
                                }
                                loginState = LoginState.copy(previous, newServer, newUsername, newPassword, false, null, 8);
                                // In a do-while, continue jumps to the loop condition, so this
                                // state is still offered to compareAndSet and is not replaced by
                                // the copy below.
                                continue;
                            }
                        }
                        loginState = LoginState.copy(previous, server, null, null, false, null, 14);
                    } while (!observableState.compareAndSet(value, loginState));
                    // Persists only server and username, taken from the state that was actually
                    // committed.
                    savedState.set("server", loginState.server);
                    savedState.set("username", loginState.username);
                }
                return unit;
            // Kind 13 changes only the username, through the same retry loop, then persists server
            // and username from the committed state, as kind 12 does.
            case 13:
                String enteredUsername = (String) obj;
                enteredUsername.getClass();
                LoginViewModel loginViewModel2 = (LoginViewModel) obj2;
                loginViewModel2.getClass();
                ObservableState observableState2 = loginViewModel2.state;
                // Does nothing when the username is unchanged.
                if (!enteredUsername.equals(((LoginState) observableState2.getValue()).username)) {
                    SavedStateHandle savedState2 = loginViewModel2.savedState;
                    Object value2;
                    LoginState updated;
                    do {
                        value2 = observableState2.getValue();
                        LoginState previous2 = (LoginState) value2;
                        previous2.getClass();
                        updated = LoginState.copy(previous2, null, enteredUsername, null, false, null, 13);
                    } while (!observableState2.compareAndSet(value2, updated));
                    // The server is saved too, although kind 13 never changes it, so both keys
                    // hold the committed state's values after this branch.
                    savedState2.set("server", updated.server);
                    savedState2.set("username", updated.username);
                }
                return unit;
            case 14:
                // Kind 14 advances the display mode for one flag value, stores it as an override,
                // launches a ModeTask for it and returns the mode.
                Boolean bool = (Boolean) obj;
                boolean flag = bool.booleanValue();
                ModeViewModel modeViewModel = (ModeViewModel) obj2;
                ObservableState observableState3 = modeViewModel.overrides;
                // A per-flag override wins; without one, the settings pick enabledMode or
                // disabledMode.
                DisplayMode mode = (DisplayMode) ((Map) observableState3.getValue()).get(bool);
                if (mode == null) {
                    ModeSettings prefs = (ModeSettings) modeViewModel.settings.state.getValue();
                    mode = flag ? prefs.enabledMode : prefs.disabledMode;
                }
                // Cycle to the next mode, wrapping around at the end.
                int i4 = mode.ordinal() + 1;
                EnumEntries entries = DisplayMode.getEntries();
                // Example: with three modes, a current ordinal of 2 gives (2 + 1) % 3 = 0, the
                // first mode.
                DisplayMode nextMode = (DisplayMode) entries.get(i4 % entries.size());
                while (true) {
                    Object value3 = observableState3.getValue();
                    Map map = (Map) value3;
                    // A new map is built on each attempt, so the map read as value3 is left
                    // unchanged for the compare-and-set.
                    if (map.isEmpty()) {
                        // singletonMap is immutable, which is fine because every attempt replaces
                        // the map instead of changing it.
                        Map singleton = Collections.singletonMap(bool, nextMode);
                        singleton.getClass();
                        map = singleton;
                    } else {
                        LinkedHashMap linkedHashMap = new LinkedHashMap(map);
                        // The keys are the two Boolean values, so the map holds at most two
                        // overrides.
                        linkedHashMap.put(bool, nextMode);
                        map = linkedHashMap;
                    }
                    if (observableState3.compareAndSet(value3, map)) {
                        // The job starts only after the state update has succeeded. The branch
                        // returns the new mode, not unit.
                        Utils.launch(ViewModelKt.getViewModelScope(modeViewModel), null, new WrappedTask((byte) 0, null, new ModeTask((byte) 1, null, modeViewModel, nextMode, flag)), 3);
                        return nextMode;
                    }
                }
            case 15:
                Relation relation = (Relation) obj;
                relation.getClass();
                ModeViewModel modeViewModel2 = (ModeViewModel) obj2;
                modeViewModel2.getClass();
                // Kind 15 launches a ScopedTask of variant 17 for the relation. Like kind 14's
                // ModeTask, it is wrapped in WrappedTask 0 in the view model's scope.
                Utils.launch(ViewModelKt.getViewModelScope(modeViewModel2), null, new WrappedTask((byte) 0, null, new ScopedTask(modeViewModel2, relation, null, (byte) 17)), 3);
                return unit;
            case 16:
                // Kind 16 answers the resume offer: true resumes at the offered position, false
                // starts over. Either answer clears the offer, so a second answer finds none and
                // does nothing.
                boolean accepted = ((Boolean) obj).booleanValue();
                PlayerViewModel playerViewModel = (PlayerViewModel) obj2;
                ObservableState observableState4 = playerViewModel.uiState;
                Long offer = ((PlayerUiState) observableState4.getValue()).resumeOffer;
                // Without a resume offer nothing happens. Otherwise the offer is cleared first,
                // then playback starts at the offered position, or at 0 if it was declined.
                if (offer != null) {
                    long position = offer.longValue();
                    Object value4;
                    do {
                        value4 = observableState4.getValue();
                    } while (!observableState4.compareAndSet(value4, PlayerUiState.copy$default((PlayerUiState) value4, null, null, false, null, null, null, 0.0f, false, null, false, 1015)));
                    if (!accepted) {
                        position = 0;
                    }
                    playerViewModel.startFrom(position);
                }
                return unit;
            case 17:
                // Kind 17 builds new selection parameters from the engine's current ones with one
                // override for the chosen group. Kind 18 does the same for groups whose c is 3,
                // and can also turn that type off.
                TrackChoice selection = (TrackChoice) obj;
                selection.getClass();
                PlayerViewModel playerViewModel2 = (PlayerViewModel) obj2;
                playerViewModel2.getClass();
                // session.engine is read once and used for both the track lookup and the parameter
                // change.
                PlayerEngine engine = playerViewModel2.session.engine;
                TrackGroupList trackGroupList = engine.tracks().groups;
                trackGroupList.getClass();
                // Ignored when there is no group at that index or the group's c is not 1.
                TrackGroupHolder holder = (TrackGroupHolder) CollectionsKt.getOrNull(trackGroupList, selection.groupIndex);
                if (holder != null) {
                    vp4 trackGroup = holder.group;
                    if (trackGroup.c == 1) {
                        SelectionParams params = (SelectionParams) engine.selectionParams();
                        params.getClass();
                        SelectionParamsBuilder builder = new SelectionParamsBuilder(params);
                        builder.putOverride(new TrackOverride(trackGroup, selection.trackIndices));
                        engine.applySelectionParams(builder.build());
                    }
                }
                return unit;
            case 18:
                TrackChoice choice = (TrackChoice) obj;
                PlayerEngine engine2 = ((PlayerViewModel) obj2).session.engine;
                SelectionParams params2 = (SelectionParams) engine2.selectionParams();
                params2.getClass();
                SelectionParamsBuilder builder2 = new SelectionParamsBuilder(params2);
                // A null choice clears the overrides for type 3 and disables that type. Otherwise
                // the type is re-enabled and the chosen tracks are overridden.
                if (choice == null) {
                    builder2.clearOverrides(3);
                    builder2.setTypeDisabled(3, true);
                } else {
                    TrackGroupList trackGroupList2 = engine2.tracks().groups;
                    trackGroupList2.getClass();
                    TrackGroupHolder holder2 = (TrackGroupHolder) CollectionsKt.getOrNull(trackGroupList2, choice.groupIndex);
                    // These early returns leave the selection parameters untouched.
                    if (holder2 == null) {
                        return unit;
                    }
                    vp4 trackGroup2 = holder2.group;
                    if (trackGroup2.c != 3) {
                        return unit;
                    }
                    // Re-enabling type 3 first undoes an earlier null choice, which had disabled
                    // it.
                    builder2.setTypeDisabled(3, false);
                    builder2.putOverride(new TrackOverride(trackGroup2, choice.trackIndices));
                }
                engine2.applySelectionParams(new SelectionParams(builder2));
                return unit;
            case 19:
                // Kind 19 sets the playback speed. Any boxed number is accepted and narrowed to
                // float before the membership test, so a Double 1.5 is tested as 1.5f.
                float speed = ((Number) obj).floatValue();
                PlayerViewModel playerViewModel3 = (PlayerViewModel) obj2;
                ObservableState observableState5 = playerViewModel3.uiState;
                // Applies only while the content is a BufferingState and the speed is in
                // Speeds.SUPPORTED; other values are ignored.
                if ((((PlayerUiState) observableState5.getValue()).content instanceof BufferingState) && Speeds.SUPPORTED.contains(speed)) {
                    // The speed is stored on the view model first, then in the UI state, then on
                    // the engine, so with an external or absent target the view model and UI state
                    // still record it.
                    playerViewModel3.speed = speed;
                    Object value5;
                    do {
                        value5 = observableState5.getValue();
                    } while (!observableState5.compareAndSet(value5, PlayerUiState.copy$default((PlayerUiState) value5, null, null, false, null, null, null, speed, false, null, false, 959)));
                    PlaybackTarget target = playerViewModel3.target;
                    // The engine changes only for a non-external target and keeps its current
                    // pitch.
                    if (target != null && !target.external) {
                        PlayerEngine engine3 = playerViewModel3.session.engine;
                        engine3.checkThread();
                        engine3.setSpeedParams(new SpeedParams(speed, engine3.getPlaybackParameters().pitch));
                    }
                }
                return unit;
            case 20:
                ContentKey contentKey4 = (ContentKey) obj;
                contentKey4.getClass();
                PlayerViewModel playerViewModel4 = (PlayerViewModel) obj2;
                playerViewModel4.getClass();
                ObservableState observableState6 = playerViewModel4.selectedGroup;
                // Publishes only when a group is already selected.
                if (observableState6.getValue() != null) {
                    observableState6.publish(null, contentKey4);
                }
                return unit;
            case 21:
                // Kinds 21 and 22 run the same code and publish the date whatever is selected now,
                // unlike kind 20.
                LocalDate localDate = (LocalDate) obj;
                localDate.getClass();
                DateViewModel dateViewModel = (DateViewModel) obj2;
                ObservableState observableState7 = dateViewModel.selectedDate;
                observableState7.getClass();
                observableState7.publish(null, localDate);
                return unit;
            case 22:
                LocalDate localDate2 = (LocalDate) obj;
                localDate2.getClass();
                DateViewModel dateViewModel2 = (DateViewModel) obj2;
                ObservableState observableState8 = dateViewModel2.selectedDate;
                observableState8.getClass();
                observableState8.publish(null, localDate2);
                return unit;
            // Kind 23 stores the season under the saved-state key "season"; intValue truncates, so
            // 2.9 is stored as 2.
            case 23:
                ((SeasonViewModel) obj2).savedState.set("season", ((Number) obj).intValue());
                return unit;
            // Kinds 24, 26 and 27 differ only in ToggleTask's variant: 2, 0 and 1 in turn. Each
            // hands its task to the tile view model's execute.
            case 24:
                Boolean visible = (Boolean) obj;
                visible.getClass();
                TileViewModel tileViewModel = (TileViewModel) obj2;
                tileViewModel.getClass();
                tileViewModel.execute(new ToggleTask(tileViewModel, visible.booleanValue(), null, (byte) 2));
                return unit;
            case 25:
                // Kind 25 passes the chosen DisplayMode in a StateTask of variant 1.
                DisplayMode state = (DisplayMode) obj;
                state.getClass();
                TileViewModel tileViewModel2 = (TileViewModel) obj2;
                tileViewModel2.getClass();
                tileViewModel2.execute(new StateTask(tileViewModel2, state, null, (byte) 1));
                return unit;
            case 26:
                Boolean visible2 = (Boolean) obj;
                visible2.getClass();
                TileViewModel tileViewModel3 = (TileViewModel) obj2;
                tileViewModel3.getClass();
                tileViewModel3.execute(new ToggleTask(tileViewModel3, visible2.booleanValue(), null, (byte) 0));
                return unit;
            case 27:
                Boolean active = (Boolean) obj;
                active.getClass();
                TileViewModel tileViewModel4 = (TileViewModel) obj2;
                tileViewModel4.getClass();
                tileViewModel4.execute(new ToggleTask(tileViewModel4, active.booleanValue(), null, (byte) 1));
                return unit;
            case 28:
                // Kind 28 sends the search query in a ScopedTask of variant 19.
                SearchQuery query = (SearchQuery) obj;
                query.getClass();
                TileViewModel tileViewModel5 = (TileViewModel) obj2;
                tileViewModel5.getClass();
                tileViewModel5.execute(new ScopedTask(tileViewModel5, query, null, (byte) 19));
                return unit;
            // Covers kind 29 and any other value outside 0 to 28.
            default:
                // The action goes into a TileTask of variant 0 through execute, like the tile
                // kinds 24 to 28.
                TileAction tileAction = (TileAction) obj;
                tileAction.getClass();
                TileViewModel tileViewModel6 = (TileViewModel) obj2;
                tileViewModel6.getClass();
                tileViewModel6.execute(new TileTask(tileViewModel6, tileAction, null, (byte) 0));
                return unit;
        }
    }

    /**
     * Used for every kind except the one the single-argument constructor binds. The caller must
     * choose a kind whose branch fits the receiver's class.
     */
    public BoundMemberRef(int arity, Object obj, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, obj, owner, name, signature, flags);
        this.kind = kind;
    }
}
