/*
 * Draws the main activity's Compose content by calling the runtime through a ComposerAdapter.
 * screen reads the login view model's form and the stored token, and shows nothing, the login form
 * or the home. The home builds one NavController once: three tab destinations plus the hidden,
 * downloads, settings and account screens. It draws the current destination under a top bar, the
 * watched lists, the tab row and a search field, or the search results while the field holds text.
 * Within a destination, MutableStateImpl values kept through remember switch in place between
 * lists, grids, details, channel lists and guides. Writes go through launch into the repository's
 * scope, and taps that play start PlayerActivity through play.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.util.Base64;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavOptions;

import coil3.compose.SingletonAsyncImageKt;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.List;

import dev.melralix.iptv.IptvApp;
import dev.melralix.iptv.R;
import dev.melralix.iptv.data.download.IptvDownloadService;
import dev.melralix.iptv.data.local.AppDatabase;
import dev.melralix.iptv.ui.player.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

/** MainActivity's content: the login form while no account is stored, else the home. */
public final class MainComposables {
    /**
     * The lambda ignores its second argument and draws screen with the composer it is given, cast
     * to ComposerAdapter, so it works only where the caller passes that adapter.
     */
    public static final Fn2 mainScreen = new ComposableContent(-1062185745, true, (Fn2) (c, f) -> {
        // All of the login and home logic sits in screen; this wrapper only adapts the
        // two-argument lambda shape and returns Unit.
        screen((ComposerAdapter) c);
        return Unit.INSTANCE;
    });

    /** A row: the layout node laid out horizontally. */
    private static final Modifier ROW = node -> ((LinearLayout) node.view).setOrientation(LinearLayout.HORIZONTAL);

    /** The routes of the top bar's downloads, settings and account screens. */
    private static final String DOWNLOADS = "downloads";
    /**
     * SETTINGS and ACCOUNT both lead to settings(); only SETTINGS passes all = true, so ACCOUNT
     * shows the account section alone.
     */
    private static final String SETTINGS = "settings";
    private static final String ACCOUNT = "account";
    /**
     * Only the grids' sort menu and the live tab's button navigate here; the top bar has no button
     * for this route.
     */
    private static final String HIDDEN = "hidden";

    /** A guide entry's start time. */
    static final SimpleDateFormat TIME = new SimpleDateFormat("HH:mm", Locale.ROOT);

    /** A guide day's label, past yesterday. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM", Locale.ROOT);

    /** The tab titles in TabType's order. */
    private static final int[] TAB_TITLES = {R.string.tab_live, R.string.tab_movies, R.string.tab_series};

    /**
     * All members are static; the private constructor keeps the class from being instantiated.
     */
    private MainComposables() {
    }

    private static void screen(ComposerAdapter composer) {
        // LOCAL_CONTEXT is cast to ComponentActivity, so this content works only when hosted
        // directly in an activity; the activity's view model store keeps one LoginViewModel across
        // recompositions.
        ComponentActivity activity = (ComponentActivity) composer.j(ContentSetter.LOCAL_CONTEXT);
        LoginViewModel login = new ViewModelProvider(activity.getViewModelStore(), LoginViewModel.factory,
                activity.getDefaultViewModelCreationExtras()).get(LoginViewModel.class);
        // The current value is passed as the initial one, so the first frame already has a
        // complete LoginState rather than null; form is never null below.
        LoginState form = (LoginState) collect(login.state, login.state.getValue(), composer);
        // Nothing shows until the store has been read. The form stays while a login runs and after
        // it failed, until the store's clearing has come through.
        LoadedValue account = (LoadedValue) collect(login.store.getTokenFlow(), null, composer);
        // Home needs all four conditions at once. Example: the store holds a token but
        // form.loading is true, so the form stays until the login ends. If it ends with an error,
        // the form keeps showing that error.
        boolean home = account != null && account.getValue() != null && !form.loading && form.error == null;
        // Three distinct values match the three branches: 1 for home, 2 while the store is unread
        // (nothing drawn), 3 for the form. The Y call is balanced by the p(false) below.
        composer.Y(home ? 1 : account == null ? 2 : 3);
        // The home gets only the repository from the login view model; everything under it reaches
        // the database and network through that one CatalogRepository.
        if (home) home(login.repository, composer);
        else if (account != null) loginForm(login, form, composer);
        composer.p(false);
        // The update dialogs over whatever screen shows.
        UpdateUiUtils.UpdateDialogHost(updateViewModel(activity), (ComposerScope) composer, 0);
    }

    /**
     * Both screen's dialog host and the settings' update section ask this activity store for
     * UpdateViewModel, so they share one instance and one installer state.
     */
    private static UpdateViewModel updateViewModel(ComponentActivity activity) {
        return new ViewModelProvider(activity.getViewModelStore(), UpdateViewModel.factory,
                activity.getDefaultViewModelCreationExtras()).get(UpdateViewModel.class);
    }

    /**
     * Each field's value comes from the collected LoginState, and each edit goes back through a
     * LoginViewModel setter. The form therefore redraws only when the view model's state flow
     * emits.
     */
    private static void loginForm(LoginViewModel login, LoginState form, ComposerAdapter composer) {
        UiNode.emit(composer, UiNode.LAYOUT, null, bl2.l, (c, f) -> {
            // The same ScreenIconContent kind is drawn at the head of the home's top bar, so the
            // login form and the home open with the same header.
            new ScreenIconContent((byte) 6).h(composer, 0);
            // The server field splits a pasted get.php URL into server, username and password.
            TextFields.outlined(form.server, new BoundMemberRef(1, login, LoginViewModel.class, "setServer", "setServer(Ljava/lang/String;)V", 0, (byte) 12),
                    new ScreenIconContent((byte) 14), new ScreenIconContent((byte) 15), new ScreenIconContent((byte) 16), false, composer);
            // The username field passes null for the two slots after its label, unlike the server
            // field, which fills them with ScreenIconContent 15 and 16.
            TextFields.outlined(form.username, new BoundMemberRef(1, login, LoginViewModel.class, "setUsername", "setUsername(Ljava/lang/String;)V", 0, (byte) 13),
                    new ScreenIconContent((byte) 17), null, null, false, composer);
            // A plain lambda stands in for a bound member reference here. Its label is a text
            // lambda, and the only true flag among the three fields is the one passed by this
            // field.
            TextFields.outlined(form.password, text -> {
                login.setPassword((String) text);
                return Unit.INSTANCE;
            }, (c2, f2) -> {
                text(k64.o(R.string.login_password, composer), composer);
                return Unit.INSTANCE;
            }, null, null, true, composer);
            // The error line has its own branch value (1 without, 2 with), balanced by the
            // p(false) after it.
            composer.Y(form.error == null ? 1 : 2);
            if (form.error != null) {
                text(errorText(form.error, composer), composer);
            }
            composer.p(false);
            // A tap only asks the view model to log in. The outcome arrives through login.state
            // and the token flow, which screen reads on its next pass.
            Buttons.iconButton(() -> {
                login.login();
                return Unit.INSTANCE;
            }, null, !form.loading, null, null, (c2, f2) -> {
                text(k64.o(R.string.login_submit, composer), composer);
                return Unit.INSTANCE;
            }, composer, 0, 58);
            return Unit.INSTANCE;
        });
    }

    /** A sync error as a readable line: a ContentError's own message, else what failed, in Turkish. */
    private static String errorText(Object error, ComposerAdapter composer) {
        // A ContentError is checked first and shows its own message, so none of the fixed strings
        // below ever replaces it.
        if (error instanceof ContentError) return ((ContentError) error).getMessage();
        // Only an UnexpectedError whose cause is an IOException counts as a connection problem.
        // Example: a SocketTimeoutException, a subclass of IOException, gives
        // sync_error_connection; any other cause falls through to the checks after it.
        boolean connection = error instanceof UnexpectedError && ((UnexpectedError) error).getException() instanceof IOException;
        // NoAccountError and CancelledError are compared by identity as singletons, DatabaseError
        // by type, and anything left over maps to sync_error_unexpected.
        return k64.o(connection ? R.string.sync_error_connection : error == NoAccountError.INSTANCE ? R.string.sync_error_no_account
                : error == CancelledError.INSTANCE ? R.string.sync_error_cancelled : error instanceof DatabaseError ? R.string.sync_error_database
                : R.string.sync_error_unexpected, composer);
    }

    private static void home(CatalogRepository repository, ComposerAdapter composer) {
        // The controller is built only on the first pass of this slot and then kept, so later
        // passes with another repository or context still use the first one.
        NavController tabs = (NavController) remember(composer, () -> tabs(repository, (Context) composer.j(ContentSetter.LOCAL_CONTEXT)));
        // The current entry is the initial value, so entry is non-null from the first frame once
        // setGraph has run in tabs().
        NavBackStackEntry entry = (NavBackStackEntry) collect(tabs.getCurrentBackStackEntryFlow(), tabs.getCurrentBackStackEntry(), composer);
        UiNode.emit(composer, UiNode.LAYOUT, null, bl2.l, (c, f) -> {
            // The top bar: title, then downloads, settings and account, each opening its destination.
            UiNode.emit(composer, UiNode.LAYOUT, null, ROW, (c2, f2) -> {
                // ScreenIconContent 6 is the title; buttons 7 to 9 follow it.
                new ScreenIconContent((byte) 6).h(composer, 0);
                // One byte serves twice: as the button's icon kind and as the choice of route (7
                // downloads, 8 settings, 9 account).
                for (byte id = 7; id <= 9; id++) {
                    // route is a fresh local on each pass, so every button's click lambda captures
                    // its own route string.
                    String route = id == 7 ? DOWNLOADS : id == 8 ? SETTINGS : ACCOUNT;
                    Buttons.iconButton(() -> {
                        // With single top, a second tap while that screen is already on top does
                        // not push another copy.
                        tabs.navigate(route, new NavOptions.Builder().setLaunchSingleTop(true).build());
                        return Unit.INSTANCE;
                    }, null, false, null, null, new ScreenIconContent(id), composer, 0, 62);
                }
                return Unit.INSTANCE;
            });
            // The home's own lists above the tabs.
            watched(repository, composer);
            // The tabs: a tap navigates to the tab's destination, popping back to the start one.
            UiNode.emit(composer, UiNode.LAYOUT, null, ROW, (c2, f2) -> {
                // The buttons follow TabType's declaration order, and each label comes from
                // TAB_TITLES by the same ordinal.
                for (TabType tab : TabType.values()) {
                    Buttons.iconButton(() -> {
                        // Popping to the start destination without including it keeps the stack
                        // short. Example: from SERIES, a tap on MOVIES pops back to LIVE and then
                        // pushes MOVIES, so back from any tab returns to LIVE.
                        tabs.navigate(tab.name(), new NavOptions.Builder().setPopUpTo(tabs.getGraph().getStartDestinationId(), false).setLaunchSingleTop(true).build());
                        return Unit.INSTANCE;
                    }, null, false, null, null, (c3, f3) -> {
                        text(k64.o(TAB_TITLES[tab.ordinal()], composer), composer);
                        return Unit.INSTANCE;
                    }, composer, 0, 62);
                }
                return Unit.INSTANCE;
            });
            // The search field; while it holds text its results show in place of the tab.
            MutableStateImpl query = (MutableStateImpl) remember(composer, () -> new MutableStateImpl("", SnapshotStateKt.structuralEqualityPolicy()));
            String term = (String) query.getValue();
            TextFields.outlined(term, text -> {
                query.setValue(text);
                return Unit.INSTANCE;
            }, null, (c2, f2) -> {
                text(k64.o(R.string.search_hint, composer), composer);
                return Unit.INSTANCE;
            }, null, false, composer);
            // As NavHost does: the current entry's destination shows it, in a group of its own.
            composer.Y(term.isEmpty() ? entry.getDestination().getId() : -1);
            // Every destination that tabs() adds is a ComposableDestination, so this cast holds
            // for any route the controller can reach.
            if (term.isEmpty()) ((ComposableDestination) entry.getDestination()).content.e(entry, composer, 0);
            else search(repository, term, composer);
            composer.p(false);
            return Unit.INSTANCE;
        });
    }

    /**
     * The home's own lists (HomeModel, ScreenFlowBuilder kind 4), each under its title while it holds
     * any: the watched movies and episodes, then the watched channels, named from the catalog the
     * state holds. A tap plays the entry: a movie or episode as from its details, where the player
     * offers to resume it from its stored position; a channel in no group.
     */
    private static void watched(CatalogRepository repository, ComposerAdapter composer) {
        // The context is only cast to reach the application's IptvApp container and for the play
        // calls on tap.
        Context context = (Context) composer.j(ContentSetter.LOCAL_CONTEXT);
        // Built on the first pass only, from the container's channel source and the repository, so
        // the model and its state flow persist across recompositions.
        HomeModel model = (HomeModel) remember(composer, () -> new HomeModel(
                (ChannelSource) ((IptvApp) context.getApplicationContext()).getContainer().channelSource.getValue(), repository));
        // The initial value is null, and the line after it maps a null state to two empty lists,
        // so nothing is drawn until the model emits.
        HomeState state = (HomeState) collect(model.state, null, composer);
        // The two lists pair with titles by index: state.recent with home_recent,
        // state.recentChannels with home_continue.
        List<?>[] lists = {state == null ? Collections.emptyList() : state.recent, state == null ? Collections.emptyList() : state.recentChannels};
        int[] titles = {R.string.home_recent, R.string.home_continue};
        // Each list is turned into rows first and drawn after, so a title appears only when at
        // least one entry could be named.
        for (int i = 0; i < lists.length; i++) {
            List<Object[]> rows = new ArrayList<>();
            // state is non-null whenever this loop body runs, because a null state gives empty
            // lists; watchedName can therefore read state's catalogs.
            for (HistoryEntry entry : (List<HistoryEntry>) lists[i]) {
                // An entry the catalog no longer holds gets a null name and is skipped, so stale
                // history never shows as an unnamed row.
                String name = watchedName(state, entry);
                // The history keeps no season or number: the player finds the episode by its id.
                if (name != null) rows.add(new Object[]{entry, name, entry.type == ContentType.MOVIE ? new MovieRequest(entry.itemId)
                        : entry.type == ContentType.EPISODE ? new EpisodeRequest(entry.parentId, entry.itemId, 0, 0) : new LiveRequest(entry.itemId, null, false)});
            }
            // The title and rows sit in a branch keyed 1 when empty and 2 otherwise, balanced by
            // the p(false) after the rows.
            composer.Y(rows.isEmpty() ? 1 : 2);
            if (!rows.isEmpty()) text(k64.o(titles[i], composer), composer);
            for (Object[] row : rows) {
                // Each row is keyed by its HistoryEntry's hash code, so a reordered history keeps
                // each row with its entry.
                composer.Y(row[0].hashCode());
                // row[2] holds the PlaybackRequest built above; the click listener only reads it,
                // so every tap sends the same request.
                UiNode.emit(composer, UiNode.TEXT, row[1], node -> node.view.setOnClickListener(v -> play(context, (PlaybackRequest) row[2])), null);
                composer.p(false);
            }
            composer.p(false);
        }
    }

    /** A watched entry's name in the home's catalog (an episode's its series'), null for one it does not hold. */
    private static String watchedName(HomeState state, HistoryEntry entry) {
        // The type picks the list to search: movies, series for an episode, channels for live; any
        // other type searches an empty list and gets null.
        for (Object item : entry.type == ContentType.MOVIE ? state.movies : entry.type == ContentType.EPISODE ? state.series
                : entry.type == ContentType.LIVE ? state.channels : Collections.emptyList()) {
            if (item instanceof MovieItem && ((MovieItem) item).id == entry.itemId) return ((MovieItem) item).title;
            // An episode matches its series through parentId. Long.valueOf(...).equals handles a
            // null parentId by returning false. Example: parentId 42 matches the SeriesItem with
            // id 42, which gives that series' name.
            if (item instanceof SeriesItem && Long.valueOf(((SeriesItem) item).id).equals(entry.parentId)) return ((SeriesItem) item).name;
            if (item instanceof LiveChannel && ((LiveChannel) item).streamId == entry.itemId) return ((LiveChannel) item).name;
        }
        // Null tells watched() to drop the entry.
        return null;
    }

    /** The tabs' NavController: the ComposeNavigator and one destination per TabType, live first. */
    private static NavController tabs(CatalogRepository repository, Context context) {
        // The ComposeNavigator must be in the provider before the destinations are made, because
        // each ComposableDestination is created on it.
        NavController controller = new NavController(context);
        ComposeNavigator navigator = new ComposeNavigator();
        controller.getNavigatorProvider().addNavigator(navigator);
        // The graph is built on the navigator that the provider already holds for
        // NavGraphNavigator.
        NavGraph graph = new NavGraph(controller.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        for (TabType tab : TabType.values()) {
            // TabType and ContentType list live, movies and series in the same order.
            ContentType type = ContentType.values()[tab.ordinal()];
            // LIVE gets the grouped channel list, while MOVIE and SERIES share categories() with
            // their own ContentType.
            ComposableDestination destination = new ComposableDestination(navigator, (e, c, f) -> {
                if (type == ContentType.LIVE) live(repository, controller, (ComposerAdapter) c);
                else categories(repository, type, controller, (ComposerAdapter) c);
                return Unit.INSTANCE;
            });
            // The route is the enum's name, the same string home's tab buttons navigate to.
            destination.setRoute(tab.name());
            graph.addDestination(destination);
        }
        // The hidden items, which the grids' menu and the live groups open.
        ComposableDestination hidden = new ComposableDestination(navigator, (e, c, f) -> {
            // Only the grids' sort menu and the live tab's button open this destination.
            hidden(repository, (ComposerAdapter) c);
            return Unit.INSTANCE;
        });
        hidden.setRoute(HIDDEN);
        graph.addDestination(hidden);
        // The top bar's screens: the downloads, every settings section, or the account section alone.
        ComposableDestination downloads = new ComposableDestination(navigator, (e, c, f) -> {
            downloads(repository, (ComposerAdapter) c);
            return Unit.INSTANCE;
        });
        downloads.setRoute(DOWNLOADS);
        graph.addDestination(downloads);
        // Both routes share one body; route.equals(SETTINGS) decides whether settings() draws
        // every section or the account section alone.
        for (String route : new String[]{SETTINGS, ACCOUNT}) {
            ComposableDestination destination = new ComposableDestination(navigator, (e, c, f) -> {
                settings(route.equals(SETTINGS), controller, (ComposerAdapter) c);
                return Unit.INSTANCE;
            });
            destination.setRoute(route);
            graph.addDestination(destination);
        }
        // LIVE is the start destination that home's tab buttons pop back to, and the first screen
        // shown after setGraph.
        graph.setStartDestination(TabType.LIVE.name());
        // No start arguments are passed; every destination body ignores its entry argument.
        controller.setGraph(graph, null);
        return controller;
    }

    /**
     * The favourites and the categories of one content type, by name, each with its hide button; a
     * tap opens the grid, a tap on an item its details.
     */
    private static void categories(CatalogRepository repository, ContentType type, NavController tabs, ComposerAdapter composer) {
        // open holds null (the category list), FavoritesType.INSTANCE or a Category, whichever was
        // tapped last.
        MutableStateImpl open = (MutableStateImpl) remember(composer, () -> new MutableStateImpl(null, SnapshotStateKt.structuralEqualityPolicy()));
        // item holds the Long id of the movie or series whose details show, or null.
        MutableStateImpl item = (MutableStateImpl) remember(composer, () -> new MutableStateImpl(null, SnapshotStateKt.structuralEqualityPolicy()));
        Object opened = open.getValue();
        String favourites = k64.o(R.string.favorites_title, composer);
        // Details win over the grid, and the grid over the list. Back from details clears only
        // item, so the same grid shows again.
        composer.Y(item.getValue() != null ? 3 : opened == null ? 1 : 2);
        if (item.getValue() != null) {
            // Keying on the item's hash gives another item different keys, so its details'
            // remembered flows are made for the new id.
            composer.Y(item.getValue().hashCode());
            details(repository, type, (Long) item.getValue(), item, composer);
            composer.p(false);
        } else if (opened == null) {
            // The category flow is made once and kept, so recompositions reuse one flow instead of
            // building a new one on each pass.
            List<Category> groups = (List<Category>) collect((Flow) remember(composer, () -> repository.categoriesFlow(type)), Collections.emptyList(), composer);
            // The favourites row comes first and opens the favourites grid with the same state as
            // a category.
            UiNode.emit(composer, UiNode.TEXT, favourites, node -> node.view.setOnClickListener(v -> open.setValue(FavoritesType.INSTANCE)), null);
            for (Category group : groups) {
                // Rows are keyed by category id, so reordering or hiding a group keeps each row's
                // state with its category.
                composer.Y(group.categoryId.hashCode());
                UiNode.emit(composer, UiNode.LAYOUT, null, ROW, (c, f) -> {
                    UiNode.emit(composer, UiNode.TEXT, group.name, node -> node.view.setOnClickListener(v -> open.setValue(group)), null);
                    // Passing null for pinned gives movie and series rows only the hide button.
                    rowButtons(repository, type, group.categoryId, group.name, null, composer);
                    return Unit.INSTANCE;
                });
                composer.p(false);
            }
        } else {
            boolean category = opened instanceof Category;
            // The grid's flows are chosen by this ContentKey: a CategoryKey for a category or the
            // favourites singleton.
            ContentKey key = category ? new CategoryKey(((Category) opened).categoryId) : FavoritesType.INSTANCE;
            // Keying on the list's key means that opening another list gets fresh remembered flows
            // instead of the ones grid kept for the previous list.
            composer.Y(key.hashCode());
            grid(repository, type, key, category ? ((Category) opened).name : favourites, open, item, tabs, composer);
            composer.p(false);
        }
        composer.p(false);
    }

    /**
     * The favourite or a category's movies or series (CatalogRepository::movies / ::series) in the
     * type's stored sort, under back and the list's name, which opens the sort menu.
     */
    private static void grid(CatalogRepository repository, ContentType type, ContentKey key, String title, MutableStateImpl open, MutableStateImpl item, NavController tabs, ComposerAdapter composer) {
        // One flag drives every cast below: MovieItem for movies, SeriesItem otherwise.
        boolean movies = type == ContentType.MOVIE;
        // Both flows are kept from the first pass, so key and type are read only then; categories
        // keys the call on key so another list builds new flows.
        Flow[] flows = (Flow[]) remember(composer, () -> new Flow[]{
                (Flow) new BoundMemberRef(1, repository, CatalogRepository.class, movies ? "movies" : "series", "", 0, (byte) (movies ? 3 : 4))
                        .invoke(key), repository.sortChoiceFlow(type)});
        List<Object> items = (List<Object>) collect(flows[0], Collections.emptyList(), composer);
        // Until the stored choice arrives, the menu marks GridSortOrder.ADDED as selected.
        GridSortOrder sort = (GridSortOrder) collect(flows[1], GridSortOrder.ADDED, composer);
        MutableStateImpl sortMenu = (MutableStateImpl) remember(composer, () -> new MutableStateImpl(false, SnapshotStateKt.structuralEqualityPolicy()));
        UiNode.emit(composer, UiNode.LAYOUT, null, ROW, (c, f) -> {
            Buttons.iconButton(() -> {
                // Clearing open returns categories() to its list of groups.
                open.setValue(null);
                return Unit.INSTANCE;
            }, null, false, null, null, new ScreenIconContent((byte) 5), composer, 0, 62);
            // The list's name is the only way to open the sort menu.
            UiNode.emit(composer, UiNode.TEXT, title, node -> node.view.setOnClickListener(v -> sortMenu.setValue(true)), null);
            return Unit.INSTANCE;
        });
        // The grid's sort menu (ComposeContentLambda 2): one selectable item per order, stored as
        // the type's sort choice, and the hidden lists.
        menu(sortMenu, new ComposeContentLambda((Fn0) () -> {
            tabs.navigate(HIDDEN, new NavOptions.Builder().setLaunchSingleTop(true).build());
            return Unit.INSTANCE;
        }, sort, (Fn1) option -> {
            // The stored value is the enum constant's name under the type's sort key, so a renamed
            // constant would no longer match stored choices.
            SortChoice choice = new SortChoice(SortKeys.INSTANCE.forType(type), ((GridSortOrder) option).name());
            // The write runs in the repository's scope, not tied to this composition, so it
            // completes even if the menu closes first.
            launch(repository, cont -> RoomCalls.perform(new DispatchFunction(repository.getDatabase(), choice, (byte) 11), repository.getDatabase().getDb(), false, true, cont));
            return Unit.INSTANCE;
        }, sortMenu, (byte) 2), composer);
        for (Object entry : items) {
            // Movies and series keep their ids in different classes, and the cast follows the
            // movies flag.
            long id = movies ? ((MovieItem) entry).id : ((SeriesItem) entry).id;
            // Items are keyed by id, so a re-sort moves each poster's image state with its item.
            composer.Y(Long.hashCode(id));
            // The poster (a series' cover) before the title.
            SingletonAsyncImageKt.AsyncImage(movies ? ((MovieItem) entry).posterUrl : ((SeriesItem) entry).coverUrl, null, bl2.l, composer);
            UiNode.emit(composer, UiNode.TEXT, movies ? ((MovieItem) entry).title : ((SeriesItem) entry).name,
                    node -> node.view.setOnClickListener(v -> item.setValue(id)), null);
            composer.p(false);
        }
    }

    /**
     * A movie's details (get_vod_info) or a series' seasons and episodes (get_series_info, the watched
     * ones marked and the partly watched ones' progress from the series' EpisodeMarks), under back and
     * a favourite toggle.
     */
    private static void details(CatalogRepository repository, ContentType type, long id, MutableStateImpl item, ComposerAdapter composer) {
        boolean movie = type == ContentType.MOVIE;
        // The repository's database is cast to AppDatabase to reach the FavoriteDao used by the
        // toggle and watched writes below.
        FavoriteDao favourites = ((AppDatabase) repository.getDatabase().getDb()).getFavoriteDao();
        // The three flows are made once per id: the info fetch, run a single time through asFlow;
        // the favourites list for this type; and a query built on the watch_history and
        // watched_items tables for this id.
        Flow[] flows = (Flow[]) remember(composer, () -> new Flow[]{
                FlowKt.asFlow((Function1<Continuation<? super Object>, Object>) cont -> repository.fetchByRequest(
                        (Function2) new ContentFetchContinuation(repository, id, null, (byte) (movie ? 0 : 1)), cont)),
                (Flow) new BoundMemberRef(1, repository, CatalogRepository.class, "", "", 0, (byte) (movie ? 3 : 4)).invoke(FavoritesType.INSTANCE),
                lq0.u(repository.getDatabase().getDb(), new String[]{"watch_history", "watched_items"}, new DaoQuery(id, (byte) 5))});
        // outcome stays null while the fetch runs; none of the branches below draw anything for
        // null.
        Object outcome = collect(flows[0], null, composer);
        EpisodeMarks marks = (EpisodeMarks) collect(flows[2], null, composer);
        // The favourite flag comes from scanning the favourites list for this id, so it flips once
        // the toggle's write reaches that flow.
        boolean favourite = ((List<Object>) collect(flows[1], Collections.emptyList(), composer)).stream()
                .anyMatch(entry -> (movie ? ((MovieItem) entry).id : ((SeriesItem) entry).id) == id);
        UiNode.emit(composer, UiNode.LAYOUT, null, ROW, (c, f) -> {
            Buttons.iconButton(() -> {
                // Clearing item returns the caller (categories or search) to what it showed before
                // details.
                item.setValue(null);
                return Unit.INSTANCE;
            }, null, false, null, null, new ScreenIconContent((byte) 5), composer, 0, 62);
            MenuItems.menuItem(k64.o(favourite ? R.string.favorite_remove : R.string.favorite_add, composer), () -> {
                // The toggle is stamped with the repository clock's current time.
                launch(repository, cont -> FavoriteDao.toggle(favourites, type, id, repository.getClock().invoke(), cont));
                return Unit.INSTANCE;
            }, composer, 0);
            return Unit.INSTANCE;
        });
        // Only a Success carries a value; a Failure or a still-null outcome leaves value null,
        // which sends the code to the last branch or to nothing.
        Object value = outcome instanceof Success ? ((Success) outcome).getValue() : null;
        // Three branch values cover movie, series and neither, balanced by the p(false) at the
        // end.
        composer.Y(value instanceof ImdbMovieResult ? 1 : value instanceof SeriesResult ? 2 : 3);
        if (value instanceof ImdbMovieResult) {
            ImdbMovieResult details = (ImdbMovieResult) value;
            // The movie's image above its title, the series' cover above its name.
            SingletonAsyncImageKt.AsyncImage(details.getImage(), null, bl2.l, composer);
            // The title plays the movie, as an episode row plays its episode.
            UiNode.emit(composer, UiNode.TEXT, details.getTitle(), node -> node.view.setOnClickListener(v ->
                    play(node.view.getContext(), new MovieRequest(id))), null);
            // The duration is divided by 60 with integer division, so 5400 gives 90 and 5399 gives
            // 89; a null duration makes labelled return null and lines skips it.
            Integer duration = details.getDuration();
            lines(composer, details.getGenre(), details.getReleaseDate(), labelled(R.string.details_duration, duration == null ? null : duration / 60, composer),
                    details.getRating(), labelled(R.string.details_director, details.getDirector(), composer),
                    labelled(R.string.details_cast, details.getCast(), composer), details.getPlot());
        } else if (value instanceof SeriesResult) {
            SeriesResult details = (SeriesResult) value;
            SingletonAsyncImageKt.AsyncImage(details.getCover(), null, bl2.l, composer);
            // The series' name is plain text with no tap, unlike the movie title; only episode
            // rows play.
            text(details.getName(), composer);
            lines(composer, details.getGenre(), details.getReleaseDate(), details.getRating(), labelled(R.string.details_director, details.getDirector(), composer),
                    labelled(R.string.details_cast, details.getCast(), composer), details.getPlot());
            for (Season season : details.getSeasons()) {
                // A season without a name shows its number instead.
                text(season.getName() != null ? season.getName() : String.valueOf(season.getNumber()), composer);
                for (Episode episode : season.getEpisodes()) {
                    // A watched episode shows a check mark after its title, a partly watched one its
                    // progress; a long press marks it watched or unwatched (FavoriteDao.setWatched).
                    boolean watched = marks != null && marks.watched.contains(episode.getId());
                    Integer progress = marks == null ? null : (Integer) marks.progress.get(episode.getId());
                    // Watched wins over progress, and a progress of 0 shows nothing. Example: not
                    // watched with progress 35 shows " " plus episode_progress formatted with 35.
                    String mark = watched ? " \u2713" : progress != null && progress > 0 ? " " + k64.p(R.string.episode_progress, new Object[]{progress}, composer) : "";
                    UiNode.emit(composer, UiNode.TEXT, episode.getNumber() + ". " + episode.getTitle() + mark, node -> {
                        node.view.setOnClickListener(v -> play(node.view.getContext(),
                                new EpisodeRequest(episode.getSeriesId(), episode.getId(), episode.getSeason(), episode.getNumber())));
                        node.view.setOnLongClickListener(v -> {
                            launch(repository, cont -> FavoriteDao.setWatched(favourites, ContentType.EPISODE, episode.getSeriesId(),
                                    Collections.singletonList(episode.getId()), !watched, repository.getClock().invoke(), cont));
                            return true;
                        });
                    }, null);
                }
            }
        } else if (outcome instanceof Failure) {
            // A failed fetch shows the same error line as the sync does.
            text(errorText(((Failure) outcome).getError(), composer), composer);
        }
        composer.p(false);
    }

    /** The details' lines: each value the result carries, none for an absent one. */
    private static void lines(ComposerAdapter composer, Object... values) {
        // Any non-null value shows through its toString, so numbers such as the rating need no
        // conversion first.
        for (Object line : values) {
            if (line != null) text(line.toString(), composer);
        }
    }

    /** A detail under its label ("Yönetmen: …"); null while the result carries none. */
    private static String labelled(int label, Object value, ComposerAdapter composer) {
        // A null value gives null, which lines then skips, so a missing detail shows neither its
        // label nor a value.
        return value == null ? null : k64.p(label, new Object[]{value}, composer);
    }

    /**
     * The live tab: the way to the hidden items, then its groups as EntryListBuilder gives them (the
     * favourites first, then the groups, pinned first, each with its channel count and its row
     * buttons); a tap opens the group's channels in the group's sort, under a row of back and the
     * group's name, which opens the group menu. A tap on a channel plays it in the group's channel
     * list; a long press opens its menu.
     */
    private static void live(CatalogRepository repository, NavController tabs, ComposerAdapter composer) {
        // The raw database is kept for the two table flows below.
        Database db = repository.getDatabase().getDb();
        // Five sources are combined by EntryListBuilder: categories, hidden items, channels,
        // pinned groups and sort choices. The combination is built once, so any of them changing
        // re-emits the whole group list.
        Flow list = (Flow) remember(composer, () -> FlowKt.combine(repository.categoriesFlow(ContentType.LIVE), repository.hiddenItemsFlow(),
                repository.liveChannelsFlow(), new MappedFlow(lq0.u(db, new String[]{"pinned_live_groups"}, new ObjectMapper((byte) 20)), (byte) 10),
                new MappedFlow(lq0.u(db, new String[]{"sort_choices"}, new TableQuery((byte) 14)), (byte) 11), new EntryListBuilder(null)));
        // The list starts empty until the combined flow emits.
        List<ChannelGroup> groups = (List<ChannelGroup>) collect(list, Collections.emptyList(), composer);
        // open holds a group's key, not the group itself, so the group drawn is always the one
        // from the latest emission.
        MutableStateImpl open = (MutableStateImpl) remember(composer, () -> new MutableStateImpl(null, SnapshotStateKt.structuralEqualityPolicy()));
        // The open group is looked up by key, so its menu shows its current pin and sort.
        ChannelGroup group = groups.stream().filter(item -> item.key.equals(open.getValue())).findFirst().orElse(null);
        composer.Y(group == null ? 1 : 2);
        if (group == null) {
            // The hidden items' button shows only above the list of groups, not inside an open
            // group.
            Buttons.iconButton(() -> {
                tabs.navigate(HIDDEN, new NavOptions.Builder().setLaunchSingleTop(true).build());
                return Unit.INSTANCE;
            }, null, false, null, null, new ScreenIconContent((byte) 4), composer, 0, 62);
            String favourites = k64.o(R.string.favorites_title, composer);
            for (ChannelGroup item : groups) {
                composer.Y(item.key.hashCode());
                // A null name marks the favourites entry, which shows the favourites title.
                String name = item.name == null ? favourites : item.name;
                UiNode.emit(composer, UiNode.LAYOUT, null, ROW, (c, f) -> {
                    // Each row shows the group's channel count in brackets after its name.
                    UiNode.emit(composer, UiNode.TEXT, name + " (" + item.count + ")", node -> node.view.setOnClickListener(v -> open.setValue(item.key)), null);
                    // The favourites are no category: they have no buttons.
                    composer.Y(item.name == null ? 1 : 2);
                    // Only named groups reach the cast, and per the comment above those keys are
                    // CategoryKeys.
                    if (item.name != null) rowButtons(repository, ContentType.LIVE, ((CategoryKey) item.key).id, item.name, item.pinned, composer);
                    composer.p(false);
                    return Unit.INSTANCE;
                });
                composer.p(false);
            }
        } else {
            // Keying on the group means that opening another group builds new flows and menu state
            // in channels().
            composer.Y(group.key.hashCode());
            channels(repository, group, open, composer);
            composer.p(false);
        }
        composer.p(false);
    }

    /**
     * A category row's icon buttons: on a live group pin or unpin (ScreenIconContent 2/1) and, while
     * pinned, move below the next pinned group (0, kept as pinned_live_groups' order); on any
     * category hide (3), which also unpins. [pinned] is null for a movie or series category.
     */
    private static void rowButtons(CatalogRepository repository, ContentType type, String id, String name, Boolean pinned, ComposerAdapter composer) {
        // The branch value tells three cases apart: no pin buttons (0), pinned (1) and unpinned
        // (2).
        composer.Y(pinned == null ? 0 : pinned ? 1 : 2);
        if (pinned != null) {
            // The icon shows the action: kind 1 unpins a pinned group and kind 2 pins an unpinned
            // one, writing the opposite of the current flag.
            rowButton(repository, (byte) (pinned ? 1 : 2), cont -> repository.setGroupPinned(id, !pinned, cont), composer);
            // The move passes an offset of 1 and appears only on pinned groups.
            if (pinned) rowButton(repository, (byte) 0, cont -> repository.movePinnedGroup(id, 1, cont), composer);
        }
        // Hide is shown for every category, whatever its type or pin state.
        rowButton(repository, (byte) 3, cont -> repository.hideCategory(type, id, name, cont), composer);
        composer.p(false);
    }

    /** An icon button that runs a repository write. */
    private static void rowButton(CatalogRepository repository, byte icon, Function1<Continuation<Object>, Object> write, ComposerAdapter composer) {
        // The write runs in the repository's scope on tap; the button does not wait for it or
        // report its result.
        Buttons.iconButton(() -> {
            launch(repository, write);
            return Unit.INSTANCE;
        }, null, false, null, null, new ScreenIconContent(icon), composer, 0, 62);
    }

    private static void channels(CatalogRepository repository, ChannelGroup group, MutableStateImpl open, ComposerAdapter composer) {
        // The favourites group is recognised by its singleton key; it has no category id, so id
        // stays null.
        boolean favouritesGroup = group.key == FavoritesType.INSTANCE;
        String id = favouritesGroup ? null : ((CategoryKey) group.key).id;
        String title = favouritesGroup ? k64.o(R.string.favorites_title, composer) : group.name;
        // The selection decides which items flow to read and under which sort key the group's sort
        // choice is stored.
        CategorySelection selection = favouritesGroup ? SpecialCategory.INSTANCE : new SingleCategory(id);
        Database db = repository.getDatabase().getDb();
        // Both flows are made once: the group's channels, and the favourites, which only feed each
        // channel menu's favourite flag.
        Flow[] flows = (Flow[]) remember(composer, () -> new Flow[]{repository.itemsFlow(selection), repository.itemsFlow(SpecialCategory.INSTANCE)});
        List<LiveChannel> channels = (List<LiveChannel>) collect(flows[0], Collections.emptyList(), composer);
        List<LiveChannel> favourites = (List<LiveChannel>) collect(flows[1], Collections.emptyList(), composer);
        MutableStateImpl groupMenu = (MutableStateImpl) remember(composer, () -> new MutableStateImpl(false, SnapshotStateKt.structuralEqualityPolicy()));
        // guide holds the streamId of the one channel whose guide is open; opening another
        // replaces it, so at most one guide shows.
        MutableStateImpl guide = (MutableStateImpl) remember(composer, () -> new MutableStateImpl(null, SnapshotStateKt.structuralEqualityPolicy()));
        UiNode.emit(composer, UiNode.LAYOUT, null, ROW, (c, f) -> {
            Buttons.iconButton(() -> {
                // Clearing open returns live() to its list of groups.
                open.setValue(null);
                return Unit.INSTANCE;
            }, null, false, null, null, new ScreenIconContent((byte) 5), composer, 0, 62);
            UiNode.emit(composer, UiNode.TEXT, title, node -> node.view.setOnClickListener(v -> groupMenu.setValue(true)), null);
            return Unit.INSTANCE;
        });
        // The group menu: pin/unpin and hide through CatalogRepository (hiding leaves the group),
        // the sort as the group's sort choice; the favourites only sort.
        menu(groupMenu, new ChannelMenuContent(favouritesGroup, group, g -> {
            // The menu hands back a group, and its pinned flag, not the one captured here, decides
            // the new pin state.
            launch(repository, cont -> repository.setGroupPinned(id, !((ChannelGroup) g).pinned, cont));
            return Unit.INSTANCE;
        }, () -> {
            // open is cleared before the hide is launched, so the list shows at once rather than
            // after the group leaves the flow.
            open.setValue(null);
            launch(repository, cont -> repository.hideCategory(ContentType.LIVE, id, group.name, cont));
            return Unit.INSTANCE;
        }, groupMenu, order -> {
            // The sort is stored under the selection's key with ChannelDao's key for the chosen
            // order.
            SortChoice choice = new SortChoice(SortKeys.INSTANCE.forSelection(selection), ChannelDao.sortOrderToKey((SortOrder) order));
            launch(repository, cont -> RoomCalls.perform(new DispatchFunction(repository.getDatabase(), choice, (byte) 11), db, false, true, cont));
            return Unit.INSTANCE;
        }), composer);
        for (LiveChannel channel : channels) {
            // Each channel's slots are keyed by its streamId, so its menu state stays with it when
            // the list is re-sorted.
            composer.Y(Long.hashCode(channel.streamId));
            MutableStateImpl channelMenu = (MutableStateImpl) remember(composer, () -> new MutableStateImpl(false, SnapshotStateKt.structuralEqualityPolicy()));
            // The logo before the name, through the app's image loader; a missing or failing one shows nothing.
            SingletonAsyncImageKt.AsyncImage(channel.iconUrl, null, bl2.l, composer);
            UiNode.emit(composer, UiNode.TEXT, channel.name, node -> {
                // The request carries the group as a Long id, or null for the favourites, plus the
                // favourites flag, so the player can list the same channels.
                node.view.setOnClickListener(v -> play(node.view.getContext(), new LiveRequest(channel.streamId, id == null ? null : Long.valueOf(id), favouritesGroup)));
                node.view.setOnLongClickListener(v -> {
                    channelMenu.setValue(true);
                    return true;
                });
            }, null);
            // The flag is found by scanning the favourites flow for this streamId on each pass.
            boolean favourite = favourites.stream().anyMatch(item -> item.streamId == channel.streamId);
            // The channel menu: the guide below the channel; favourite through FavoriteDao, hide as a
            // hidden_channels row.
            menu(channelMenu, new ChannelMenuContent(channel, () -> {
                // Setting guide draws the guide below this channel's row on the next pass.
                guide.setValue(channel.streamId);
                return Unit.INSTANCE;
            }, favourite, () -> {
                launch(repository, cont -> FavoriteDao.toggle(((AppDatabase) db).getFavoriteDao(), ContentType.LIVE, channel.streamId,
                        repository.getClock().invoke(), cont));
                return Unit.INSTANCE;
            }, () -> {
                // The hidden row stores the channel's name, logo and the time it was hidden, so
                // the hidden list can show it without the channel table.
                HiddenChannel hidden = new HiddenChannel(channel.streamId, channel.name, channel.iconUrl, repository.getClock().invoke());
                launch(repository, cont -> RoomCalls.perform(new DispatchFunction(repository.getDatabase(), hidden, (byte) 10), db, false, true, cont));
                return Unit.INSTANCE;
            }, channelMenu), composer);
            // The guide branch is keyed 1 only for the chosen channel.
            composer.Y(Long.valueOf(channel.streamId).equals(guide.getValue()) ? 1 : 2);
            if (Long.valueOf(channel.streamId).equals(guide.getValue())) guide(repository, channel, composer);
            composer.p(false);
            // The second p(false) balances the per-channel Y at the top of the loop body.
            composer.p(false);
        }
    }

    /**
     * The guide of a channel: on a channel with an archive the days to choose among (today, then
     * back through its archive days), now and next (the short EPG), then the chosen day's table. On
     * a channel with an archive a programme that has begun is a catch-up entry: a tap plays it from
     * the archive.
     */
    private static void guide(CatalogRepository repository, LiveChannel channel, ComposerAdapter composer) {
        long streamId = channel.streamId;
        // Index 0 is the short EPG and index 1 the full table, each fetched once per channel slot.
        Flow[] flows = (Flow[]) remember(composer, () -> new Flow[]{epg(repository, streamId, (byte) 1), epg(repository, streamId, (byte) 0)});
        text(k64.o(R.string.guide_title, composer), composer);
        // The chosen day is DateViewModel.selectedDate (BoundMemberRef 21 sets it), today until one is chosen.
        DateViewModel dates = (DateViewModel) remember(composer, DateViewModel::new);
        // Today is taken from the repository clock in the device's time zone, the same zone used
        // to filter the table below.
        LocalDate today = Instant.ofEpochMilli(repository.getClock().invoke()).atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate chosen = (LocalDate) collect(dates.selectedDate, null, composer);
        LocalDate day = chosen == null ? today : chosen;
        // Without an archive no days are offered. With one, back runs from 0 to archiveDays
        // inclusive: archiveDays 3 gives today, yesterday and two dd.MM labels.
        for (int back = 0; channel.hasArchive && back <= channel.archiveDays; back++) {
            LocalDate option = today.minusDays(back);
            String label = back == 0 ? k64.o(R.string.guide_today, composer) : back == 1 ? k64.o(R.string.guide_yesterday, composer) : option.format(DAY);
            // The option equal to the chosen day, or today by default, is marked selected.
            MenuItems.selectableMenuItem(label, option.equals(day), () -> {
                new BoundMemberRef(1, dates, DateViewModel.class, "selectDate", "selectDate(Ljava/time/LocalDate;)V", 0, (byte) 21).invoke(option);
                return Unit.INSTANCE;
            }, composer, 0);
        }
        for (Flow flow : flows) {
            // The table is recognised by identity with flows[1]; only it is filtered by day.
            boolean table = flow == flows[1];
            Object outcome = collect(flow, null, composer);
            // A Failure or an outcome still null gives no rows; a Failure is reported just below.
            List<ResponseItem> items = outcome instanceof Success ? (List<ResponseItem>) ((Success) outcome).getValue() : Collections.emptyList();
            // The table's rows are keyed by the chosen day, so changing day gives them different
            // keys; the short EPG always uses 0.
            composer.Y(table ? day.hashCode() : 0);
            for (ResponseItem item : items) {
                // Start times are epoch seconds, and a programme shows in the table only when its
                // start falls on the chosen day in the system zone.
                if (table && !day.equals(Instant.ofEpochSecond(item.getStart()).atZone(ZoneId.systemDefault()).toLocalDate())) continue;
                // Seconds are scaled to milliseconds for the clock. Example: start 1000 gives
                // 1000000, which is catch-up once the clock passes it.
                boolean archive = channel.hasArchive && item.getStart() * 1000 < repository.getClock().invoke();
                UiNode.emit(composer, UiNode.TEXT, TIME.format(new Date(item.getStart() * 1000)) + " " + decode(item.getTitle()), node -> {
                    // Only catch-up entries get a click listener, and the title is decoded again
                    // for the request.
                    if (archive) node.view.setOnClickListener(v -> play(node.view.getContext(), new ArchiveRequest(streamId, decode(item.getTitle()),
                            item.getStart(), (int) ((item.getStop() - item.getStart()) / 60))));
                }, null);
            }
            composer.p(false);
            composer.Y(outcome instanceof Failure ? 1 : 2);
            if (outcome instanceof Failure) text(errorText(((Failure) outcome).getError(), composer), composer);
            composer.p(false);
        }
    }

    /** One EPG request (EpgSuspendLambda: 1 the short EPG, 0 the day's table) with the stored account, once. */
    private static Flow epg(CatalogRepository repository, long streamId, byte variant) {
        // asFlow wraps one suspend call, so each flow emits one outcome when it is collected.
        return FlowKt.asFlow((Function1<Continuation<? super Object>, Object>) cont -> repository.fetchByRequest(new EpgSuspendLambda(repository, streamId, null, variant), cont));
    }

    /** Providers send guide titles Base64-encoded. */
    static String decode(String text) {
        try {
            // Decoding uses UTF-8.
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // Text that is not valid Base64 makes decode throw IllegalArgumentException, and then
            // the text shows as it came.
            return text;
        }
    }

    /**
     * The search results for a text (ScreenFlowBuilder 6): live channels, movies and series whose
     * normalized names hold it (at most 50 each), each under its section title. A channel plays in
     * its group, a movie or series opens its details in place of the results, as from its list.
     */
    private static void search(CatalogRepository repository, String term, ComposerAdapter composer) {
        // The whole result area is keyed by the term's hash, so a new term gets its own remembered
        // flow and item state.
        composer.Y(term.hashCode());
        // The search flow is made once per term and reused while the term is unchanged.
        Flow flow = (Flow) remember(composer, () -> new SearchModel(new SearchSource(repository), repository).results(term));
        // The empty results show until the flow first emits.
        SearchResults results = (SearchResults) collect(flow, ScreenFlowsKt.EmptyResults, composer);
        // item holds the tapped MovieItem or SeriesItem; a channel never goes there, because
        // tapping a channel plays it.
        MutableStateImpl item = (MutableStateImpl) remember(composer, () -> new MutableStateImpl(null, SnapshotStateKt.structuralEqualityPolicy()));
        Object opened = item.getValue();
        composer.Y(opened == null ? 1 : 2);
        if (opened != null) {
            boolean movie = opened instanceof MovieItem;
            composer.Y(opened.hashCode());
            // Anything that is not a MovieItem is taken as a SeriesItem; details' back button
            // clears item and the results return.
            details(repository, movie ? ContentType.MOVIE : ContentType.SERIES, movie ? ((MovieItem) opened).id : ((SeriesItem) opened).id, item, composer);
            composer.p(false);
        } else {
            // Sections go live, movies, series, paired with titles by index, and each title shows
            // even when its list is empty.
            List<?>[] lists = {results.live, results.movies, results.series};
            int[] titles = {R.string.search_section_live, R.string.search_section_movies, R.string.search_section_series};
            for (int i = 0; i < lists.length; i++) {
                text(k64.o(titles[i], composer), composer);
                for (Object found : lists[i]) {
                    // A result that is neither a channel nor a movie is cast to SeriesItem.
                    String name = found instanceof LiveChannel ? ((LiveChannel) found).name : found instanceof MovieItem ? ((MovieItem) found).title : ((SeriesItem) found).name;
                    UiNode.emit(composer, UiNode.TEXT, name, node -> node.view.setOnClickListener(v -> {
                        if (found instanceof LiveChannel) {
                            LiveChannel channel = (LiveChannel) found;
                            // The channel's category id becomes the request's group, and a null id
                            // or one that does not parse as a Long gives null.
                            play(node.view.getContext(), new LiveRequest(channel.streamId, channel.categoryId == null ? null : StringsKt.toLongOrNull(channel.categoryId), false));
                        } else {
                            item.setValue(found);
                        }
                    }), null);
                }
            }
        }
        composer.p(false);
        // The second p(false) balances the term-keyed Y at the top of search.
        composer.p(false);
    }

    /** The four hidden lists (DispatchFunction 22's sections); a tap on a row unhides it. */
    private static void hidden(CatalogRepository repository, ComposerAdapter composer) {
        // HiddenContentViewModel is created and kept by this slot on the first pass.
        HiddenContentViewModel viewModel = (HiddenContentViewModel) remember(composer, () -> new HiddenContentViewModel(repository));
        HiddenContentState state = (HiddenContentState) collect(viewModel.state, null, composer);
        text(k64.o(R.string.hidden_title, composer), composer);
        // Until the state arrives, only the title shows.
        composer.Y(state == null ? 1 : 2);
        if (state != null) {
            ListBuilder list = new ListBuilder();
            // The list is rebuilt from the state on every pass and then drawn in full by show.
            new DispatchFunction(state, viewModel, (byte) 22).invoke(list);
            show(list, composer);
        }
        composer.p(false);
    }

    /**
     * The downloads (DownloadManagerController's list, newest first): a row per entry with the
     * item's name and its status in the download notification's words. A tap on a finished movie
     * or episode plays it in the player, which reads it from the download; a tap on a stopped or
     * failed entry starts it again. Pause and cancel (delete for a finished one) go to the download
     * service as the notification's actions do.
     */
    private static void downloads(CatalogRepository repository, ComposerAdapter composer) {
        Context context = (Context) composer.j(ContentSetter.LOCAL_CONTEXT);
        // The controller comes from the application's container and is shared with the rest of the
        // app.
        DownloadManagerController controller = ((IptvApp) context.getApplicationContext()).getContainer().downloadManagerController();
        // The list's current value is the initial one; a null list is still treated as empty
        // below.
        List<DownloadEntry> entries = (List<DownloadEntry>) collect(controller.getDownloadList(), controller.getDownloadList().getValue(), composer);
        text(k64.o(R.string.downloads_title, composer), composer);
        for (DownloadEntry entry : entries == null ? Collections.<DownloadEntry>emptyList() : entries) {
            DownloadItem item = entry.getA();
            DownloadStatus status = entry.getB();
            // The download's id is used for the row key, the restart, the stop and the remove
            // requests.
            String id = item.a();
            composer.Y(id.hashCode());
            // Only movies have a cached row to name them; an episode shows the title it was queued with.
            Flow title = (Flow) remember(composer, () -> FlowKt.asFlow((Function1<Continuation<? super Object>, Object>) cont ->
                    item.getA() == DownloadType.MOVIE ? RoomCalls.perform(new DaoQuery(item.getB(), (byte) 4), repository.getDatabase().getDb(), true, false, cont) : null));
            Object movie = collect(title, null, composer);
            // The name falls back from the cached movie title to the queued title and then to the
            // raw id.
            String name = movie instanceof CachedMovie ? ((CachedMovie) movie).getTitle() : item.getTitle() != null ? item.getTitle() : id;
            UiNode.emit(composer, UiNode.LAYOUT, null, ROW, (c, f) -> {
                UiNode.emit(composer, UiNode.TEXT, name + " \u00b7 " + statusText(context, entry), node -> node.view.setOnClickListener(v -> {
                    // A finished movie plays by its id; a finished episode plays only when the
                    // item has a series id.
                    if (status == DownloadDone.INSTANCE && item.getA() == DownloadType.MOVIE) {
                        play(context, new MovieRequest(item.getB()));
                    } else if (status == DownloadDone.INSTANCE && item.getSeriesId() != null) {
                        play(context, new EpisodeRequest(item.getSeriesId(), item.getB(), item.getSeasonNumber(), item.getEpisodeNumber()));
                    } else if (status instanceof DownloadPaused || status == DownloadNoSpace.INSTANCE || status == DownloadFailed.INSTANCE) {
                        launch(repository, cont -> controller.startDownload(id, cont));
                    }
                }), null);
                composer.Y(status instanceof DownloadQueued || status instanceof DownloadRunning ? 1 : 2);
                if (status instanceof DownloadQueued || status instanceof DownloadRunning) {
                    Buttons.iconButton(() -> {
                        // A non-zero stop reason set through Media3's DownloadService stops this
                        // download until the reason is cleared; the last argument asks for no
                        // foreground start.
                        DownloadService.sendSetStopReason(context, IptvDownloadService.class, id, 1, false);
                        return Unit.INSTANCE;
                    }, null, false, null, null, (c2, f2) -> {
                        text(k64.o(R.string.download_action_pause, composer), composer);
                        return Unit.INSTANCE;
                    }, composer, 0, 62);
                }
                composer.p(false);
                // A finished row is deleted (Sil) as the others are cancelled: its file leaves the cache.
                Buttons.iconButton(() -> {
                    // Removal goes through the download service whatever the status, so cancelling
                    // and deleting share one request.
                    DownloadService.sendRemoveDownload(context, IptvDownloadService.class, id, false);
                    return Unit.INSTANCE;
                }, null, false, null, null, (c2, f2) -> {
                    // Only the label changes: delete for a finished download, cancel for all
                    // others.
                    text(k64.o(status == DownloadDone.INSTANCE ? R.string.download_action_delete : R.string.download_action_cancel, composer), composer);
                    return Unit.INSTANCE;
                }, composer, 0, 62);
                return Unit.INSTANCE;
            });
            composer.p(false);
        }
    }

    /**
     * A download's status as the download notification words it: the Wi-Fi wait before the network
     * wait, then queued; a running one its sizes and percent, or only the size while either is
     * unknown.
     */
    private static String statusText(Context context, DownloadEntry entry) {
        DownloadStatus status = entry.getB();
        // The Wi-Fi wait is checked before the network wait, so a download waiting on both shows
        // the Wi-Fi string.
        if (status instanceof DownloadQueued) {
            DownloadQueued waiting = (DownloadQueued) status;
            return context.getString(waiting.getWaitingForWifi() ? R.string.download_waiting_wifi
                    : waiting.getWaitingForNetwork() ? R.string.download_waiting_network : R.string.download_status_queued);
        }
        if (status instanceof DownloadRunning) {
            // getC is formatted as a short file size and shown either way.
            String size = Formatter.formatShortFileSize(context, entry.getC());
            Integer percent = ((DownloadRunning) status).getPercent();
            // All three values are needed for the full line. Example: percent 40 with a known getD
            // gives download_progress_full with 40, the getC size and the getD size; otherwise the
            // size alone.
            return percent == null || entry.getD() == null ? size
                    : context.getString(R.string.download_progress_full, percent, size, Formatter.formatShortFileSize(context, entry.getD()));
        }
        // Any status not matched here, including ones added later, shows as failed.
        return context.getString(status instanceof DownloadPaused ? R.string.download_status_paused : status == DownloadNoSpace.INSTANCE ? R.string.download_status_no_space
                : status == DownloadDone.INSTANCE ? R.string.download_status_done : R.string.download_status_failed);
    }

    /** A lazy list's items, all of them, each in a group of its key. */
    private static void show(ListBuilder list, ComposerAdapter composer) {
        for (List<Object> entry : list.entries) {
            // Each entry holds its item count at index 0, a key or a key function at index 1, and
            // the row drawer at index 3.
            int count = (Integer) entry.get(0);
            for (int i = 0; i < count; i++) {
                // A key function is called with the item's index, and a plain value serves as the
                // key for every item.
                Object key = entry.get(1) instanceof Function1 ? ((Function1) entry.get(1)).invoke(i) : entry.get(1);
                // A null key falls back to the item's index.
                composer.Y(key == null ? i : key.hashCode());
                ((RowUi) entry.get(3)).show(i, composer);
                composer.p(false);
            }
        }
    }

    /** A dropdown menu: its content while expanded. */
    private static void menu(MutableStateImpl expanded, Fn3 content, ComposerAdapter composer) {
        // A null or false value counts as closed.
        boolean shown = Boolean.TRUE.equals(expanded.getValue());
        composer.Y(shown ? 1 : 2);
        // The content draws in ColumnContentScope inside a plain layout node, under whatever
        // called menu.
        if (shown) UiNode.emit(composer, UiNode.LAYOUT, null, bl2.l, (c, f) -> content.e(ColumnContentScope.INSTANCE, composer, 0));
        composer.p(false);
    }

    /** Runs a repository write in the repository's scope. */
    private static void launch(CatalogRepository repository, Function1<Continuation<Object>, Object> block) {
        // The block runs in repository.scope with default start, not in a composition scope, so
        // the write is not tied to this screen.
        BuildersKt.launch(repository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> block.invoke((Continuation<Object>) cont));
    }

    /** remember { factory() } */
    private static Object remember(ComposerAdapter composer, Function0<Object> factory) {
        // The factory runs only when M returns ComposerCompanion.EMPTY, and its result is passed
        // to h0; otherwise the value from an earlier pass comes back unchanged.
        Object value = composer.M();
        if (value == ComposerCompanion.EMPTY) {
            value = factory.invoke();
            composer.h0(value);
        }
        return value;
    }

    /** The settings sections (SettingsContent kinds 0-2) on the view models of the activity. */
    private static void settings(boolean all, NavController tabs, ComposerAdapter composer) {
        // Like screen, the settings need the hosting ComponentActivity for its view model store.
        ComponentActivity activity = (ComponentActivity) composer.j(ContentSetter.LOCAL_CONTEXT);
        AccountViewModel account = new ViewModelProvider(activity.getViewModelStore(), AccountDefaults.factory,
                activity.getDefaultViewModelCreationExtras()).get(AccountViewModel.class);
        // The account section draws in both modes, from the account and live-format state flows.
        new SettingsContent(account, state(account.account, composer), state(account.liveFormat, composer), (byte) 0)
                .invoke(ColumnContentScope.INSTANCE, composer, 0);
        // The other sections show only for the SETTINGS route; ACCOUNT stops after the account
        // section.
        composer.Y(all ? 1 : 2);
        if (all) {
            // SettingsViewModel comes from the activity store, so every visit to the settings
            // shares one instance.
            SettingsViewModel settings = new ViewModelProvider(activity.getViewModelStore(), SettingsViewModel.factory,
                    activity.getDefaultViewModelCreationExtras()).get(SettingsViewModel.class);
            // The playback section (ComposeContentLambda 8): live format, audio language, buffer,
            // aspects, auto next episode and channel haptics.
            new ComposeContentLambda(collect(account.liveFormat, account.liveFormat.getValue(), composer), settings,
                    ((SettingsState) collect(settings.state, settings.state.getValue(), composer)).preferences,
                    collect(settings.playback, settings.playback.getValue(), composer), (byte) 8).e(ColumnContentScope.INSTANCE, composer, 0);
            // settings.state is collected a second time here for SettingsContent kind 1.
            new SettingsContent(collect(settings.state, settings.state.getValue(), composer), settings,
                    collect(settings.subtitleStyle, settings.subtitleStyle.getValue(), composer), (byte) 1).invoke(ColumnContentScope.INSTANCE, composer, 0);
            // The downloads row opens the downloads, as the top bar's button does.
            new SettingsContent((Callback0) () -> {
                tabs.navigate(DOWNLOADS, new NavOptions.Builder().setLaunchSingleTop(true).build());
                return Unit.INSTANCE;
            }, state(settings.downloadWifiOnly, composer), settings, (byte) 2)
                    .invoke(ColumnContentScope.INSTANCE, composer, 0);
            // This is the same UpdateViewModel that screen's dialog host uses.
            UpdateViewModel update = updateViewModel(activity);
            // The app info comes from the application container.
            new SettingsContent(update, (AppInfo) ((IptvApp) activity.getApplication()).getContainer().appInfo.getValue(),
                    state(update.installer.state, composer)).invoke(ColumnContentScope.INSTANCE, composer, 0);
        }
        composer.p(false);
    }

    /** collectAsState of a StateFlow, as the settings bodies read it. */
    private static MutableObservableState state(StateFlow flow, ComposerAdapter composer) {
        // The StateFlow overload of collectAsState starts from the flow's own value.
        State state = SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        // refresh is called on the adapter after each collectAsState, as in collect.
        composer.refresh();
        // The State is wrapped so the settings bodies receive a MutableObservableState.
        return new MutableObservableState(state);
    }

    /** Starts the player with the request in its intent, as PlayerActivity reads it (PlaybackRequests). */
    private static void play(Context context, PlaybackRequest request) {
        // The request travels as a string made by PlaybackRequests.format from the PlaybackRequest
        // serializer, under PlaybackRequests.EXTRA.
        context.startActivity(new Intent(context, PlayerActivity.class).putExtra(PlaybackRequests.EXTRA,
                PlaybackRequests.format.encodeToString(PlaybackRequest.Companion.serializer(), request)));
    }

    private static void text(String text, ComposerAdapter composer) {
        // Text is drawn with default styling; only the string varies between calls.
        Texts.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
    }

    /** collectAsState on the real runtime. */
    private static Object collect(Flow flow, Object initial, ComposerAdapter composer) {
        // The initial value is returned until the flow emits, so callers must handle it, for
        // example the null some pass as initial.
        State state = SnapshotStateKt.collectAsState(flow, initial, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        // The current value is read on each pass, and new emissions make the calling composable
        // draw again.
        return state.getValue();
    }
}
