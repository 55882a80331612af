package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavOptions;

import java.util.Collections;
import java.util.List;

import dev.melralix.iptv.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/** MainActivity's content: the login form while no account is stored, else the home. */
public final class MainComposables {
    public static final sf1 mainScreen = new na0(-1062185745, true, (sf1) (c, f) -> {
        screen((mg1) c);
        return vu4.a;
    });

    /** A row: the layout node laid out horizontally. */
    private static final el2 ROW = node -> ((LinearLayout) node.view).setOrientation(LinearLayout.HORIZONTAL);

    /** The routes of the top bar's settings and account screens. */
    private static final String SETTINGS = "settings";
    private static final String ACCOUNT = "account";

    /** The tab titles in TabType's order. */
    private static final int[] TAB_TITLES = {R.string.tab_live, R.string.tab_movies, R.string.tab_series};

    private MainComposables() {
    }

    private static void screen(mg1 composer) {
        ComponentActivity activity = (ComponentActivity) composer.j(ContentSetter.LOCAL_CONTEXT);
        LoginViewModel login = new ViewModelProvider(activity.getViewModelStore(), LoginViewModel.factory,
                activity.getDefaultViewModelCreationExtras()).get(LoginViewModel.class);
        LoginState form = (LoginState) collect(login.state, login.state.getValue(), composer);
        // Nothing shows until the store has been read. The form stays while a login runs and after
        // it failed, until the store's clearing has come through.
        LoadedValue account = (LoadedValue) collect(login.store.getTokenFlow(), null, composer);
        boolean home = account != null && account.getValue() != null && !form.loading && form.error == null;
        composer.Y(home ? 1 : account == null ? 2 : 3);
        if (home) home(login.repository, composer);
        else if (account != null) loginForm(login, form, composer);
        composer.p(false);
    }

    private static void loginForm(LoginViewModel login, LoginState form, mg1 composer) {
        UiNode.emit(composer, UiNode.LAYOUT, null, bl2.l, (c, f) -> {
            new ScreenIconContent((byte) 6).h(composer, 0);
            // The server field splits a pasted get.php URL into server, username and password.
            TextFields.outlined(form.server, new SelectPanelGroupRef(1, login, LoginViewModel.class, "setServer", "setServer(Ljava/lang/String;)V", 0, (byte) 12),
                    new ScreenIconContent((byte) 14), new ScreenIconContent((byte) 15), new ScreenIconContent((byte) 16), false, composer);
            TextFields.outlined(form.username, new SelectPanelGroupRef(1, login, LoginViewModel.class, "setUsername", "setUsername(Ljava/lang/String;)V", 0, (byte) 13),
                    new ScreenIconContent((byte) 17), null, null, false, composer);
            TextFields.outlined(form.password, text -> {
                login.setPassword((String) text);
                return vu4.a;
            }, (c2, f2) -> {
                text(k64.o(R.string.login_password, composer), composer);
                return vu4.a;
            }, null, null, true, composer);
            composer.Y(form.error == null ? 1 : 2);
            if (form.error != null) {
                Object error = form.error;
                text(error instanceof ContentError ? ((ContentError) error).getMessage() : error.toString(), composer);
            }
            composer.p(false);
            al0.b(() -> {
                login.login();
                return vu4.a;
            }, null, !form.loading, null, null, (c2, f2) -> {
                text(k64.o(R.string.login_submit, composer), composer);
                return vu4.a;
            }, composer, 0, 58);
            return vu4.a;
        });
    }

    private static void home(ContentRepository2 repository, mg1 composer) {
        Object remembered = composer.M();
        if (remembered == xb0.a) {
            remembered = tabs(repository, (Context) composer.j(ContentSetter.LOCAL_CONTEXT));
            composer.h0(remembered);
        }
        NavController tabs = (NavController) remembered;
        NavBackStackEntry entry = (NavBackStackEntry) collect(tabs.getCurrentBackStackEntryFlow(), tabs.getCurrentBackStackEntry(), composer);
        UiNode.emit(composer, UiNode.LAYOUT, null, bl2.l, (c, f) -> {
            // The top bar: title, then downloads, settings and account; settings and account open
            // their destinations, the downloads screen is not joined yet.
            UiNode.emit(composer, UiNode.LAYOUT, null, ROW, (c2, f2) -> {
                new ScreenIconContent((byte) 6).h(composer, 0);
                for (byte id = 7; id <= 9; id++) {
                    String route = id == 8 ? SETTINGS : id == 9 ? ACCOUNT : null;
                    al0.b(() -> {
                        if (route != null) tabs.navigate(route, new NavOptions.Builder().setLaunchSingleTop(true).build());
                        return vu4.a;
                    }, null, false, null, null, new ScreenIconContent(id), composer, 0, 62);
                }
                return vu4.a;
            });
            // The tabs: a tap navigates to the tab's destination, popping back to the start one.
            UiNode.emit(composer, UiNode.LAYOUT, null, ROW, (c2, f2) -> {
                for (TabType tab : TabType.values()) {
                    al0.b(() -> {
                        tabs.navigate(tab.name(), new NavOptions.Builder().setPopUpTo(tabs.getGraph().getStartDestinationId(), false).setLaunchSingleTop(true).build());
                        return vu4.a;
                    }, null, false, null, null, (c3, f3) -> {
                        text(k64.o(TAB_TITLES[tab.ordinal()], composer), composer);
                        return vu4.a;
                    }, composer, 0, 62);
                }
                return vu4.a;
            });
            // As NavHost does: the current entry's destination shows it, in a group of its own.
            composer.Y(entry.getDestination().getId());
            ((ComposableDestination) entry.getDestination()).content.e(entry, composer, 0);
            composer.p(false);
            return vu4.a;
        });
    }

    /** The tabs' NavController: the ComposeNavigator and one destination per TabType, live first. */
    private static NavController tabs(ContentRepository2 repository, Context context) {
        NavController controller = new NavController(context);
        ComposeNavigator navigator = new ComposeNavigator();
        controller.getNavigatorProvider().addNavigator(navigator);
        NavGraph graph = new NavGraph(controller.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        for (TabType tab : TabType.values()) {
            // TabType and ContentType list live, movies and series in the same order.
            ContentType type = ContentType.values()[tab.ordinal()];
            ComposableDestination destination = new ComposableDestination(navigator, (e, c, f) -> {
                categories(repository, type, (mg1) c);
                return vu4.a;
            });
            destination.setRoute(tab.name());
            graph.addDestination(destination);
        }
        // The top bar's screens: every settings section, or the account section alone.
        for (String route : new String[]{SETTINGS, ACCOUNT}) {
            ComposableDestination destination = new ComposableDestination(navigator, (e, c, f) -> {
                settings(route.equals(SETTINGS), (mg1) c);
                return vu4.a;
            });
            destination.setRoute(route);
            graph.addDestination(destination);
        }
        graph.setStartDestination(TabType.LIVE.name());
        controller.setGraph(graph, null);
        return controller;
    }

    /** The categories of one content type, by name. */
    private static void categories(ContentRepository2 repository, ContentType type, mg1 composer) {
        Object flow = composer.M();
        if (flow == xb0.a) {
            flow = repository.categoriesFlow(type);
            composer.h0(flow);
        }
        List<Category> groups = (List<Category>) collect((Flow) flow, Collections.emptyList(), composer);
        for (Category group : groups) {
            composer.Y(group.categoryId.hashCode());
            text(group.name, composer);
            composer.p(false);
        }
    }

    /** The settings sections (SettingsContent kinds 0-2) on the view models of the activity. */
    private static void settings(boolean all, mg1 composer) {
        ComponentActivity activity = (ComponentActivity) composer.j(ContentSetter.LOCAL_CONTEXT);
        AccountViewModel account = new ViewModelProvider(activity.getViewModelStore(), AccountDefaults.factory,
                activity.getDefaultViewModelCreationExtras()).get(AccountViewModel.class);
        new SettingsContent(account, state(account.account, composer), state(account.liveFormat, composer), (byte) 0)
                .invoke(ColumnContentScope.INSTANCE, composer, 0);
        composer.Y(all ? 1 : 2);
        if (all) {
            SettingsViewModel settings = new ViewModelProvider(activity.getViewModelStore(), SettingsViewModel.factory,
                    activity.getDefaultViewModelCreationExtras()).get(SettingsViewModel.class);
            new SettingsContent(collect(settings.state, settings.state.getValue(), composer), settings,
                    collect(settings.subtitleStyle, settings.subtitleStyle.getValue(), composer), (byte) 1).invoke(ColumnContentScope.INSTANCE, composer, 0);
            // The downloads screen is not joined yet: its row opens nothing, as the top bar's button.
            new SettingsContent((Callback0) () -> vu4.a, state(settings.downloadWifiOnly, composer), settings, (byte) 2)
                    .invoke(ColumnContentScope.INSTANCE, composer, 0);
        }
        composer.p(false);
    }

    /** collectAsState of a StateFlow, as the settings bodies read it. */
    private static MutableObservableState state(StateFlow flow, mg1 composer) {
        State state = SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        return new MutableObservableState(state);
    }

    private static void text(String text, mg1 composer) {
        nm4.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
    }

    /** collectAsState on the real runtime. */
    private static Object collect(Flow flow, Object initial, mg1 composer) {
        State state = SnapshotStateKt.collectAsState(flow, initial, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        return state.getValue();
    }
}
