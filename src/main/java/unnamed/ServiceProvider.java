/*
 * Builds one app dependency per instance. The kind byte fixed at construction picks what create()
 * returns, and every input comes from the shared AppContainer, mostly through its getValue()
 * holders. Several branches need the products of other kinds through the container: the cache
 * needs the download directory and the database helper, and the download coordinator needs the
 * cache and the index provider. Those holders must be able to produce their values when create()
 * runs. Any exception, checked or not, leaves create() unchanged.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;

import dev.melralix.iptv.data.local.AppDatabase;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.scheduler.Requirements;
import androidx.room.Room;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class ServiceProvider implements ServiceFactory {
    /**
     * Fixed per instance; selects the branch in create().
     */
    public final byte kind;
    public final AppContainer container;

    public ServiceProvider(AppContainer container, byte kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object create() {
        // Catches everything, including the checked NameNotFoundException from getPackageInfo, so
        // create() needs no throws clause.
        try {
            Object result = null;
            AppContainer container = this.container;
            // Builds the dependency selected by kind.
            switch (this.kind) {
                case 0: {
                    Context context = container.context;
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // The long version code exists only from API 28, so older devices use the int
                    // versionCode. A null versionName becomes an empty string.
                    return new AppInfo(Build.VERSION.SDK_INT >= 28 ? VersionCompat.longVersionCode(packageInfo) : packageInfo.versionCode,
                            packageInfo.versionName != null ? packageInfo.versionName : "");
                }
                case 1: {
                    Context context = container.context;
                    // Throws NullPointerException right here if the container holds no context.
                    context.getClass();
                    // Passes the installed versionCode from the container's AppInfo and a cache
                    // subdirectory named updates.
                    return new UpdateChecker((NetworkClient) container.client.getValue(), new ContextStorage(context, (byte) 0), container.clock(),
                            ((AppInfo) container.appInfo.getValue()).versionCode, new File(context.getCacheDir(), "updates"), container.scope);
                }
                case 2: {
                    return new ApiClient((NetworkClient) container.client.getValue(), new ResponseParser());
                }
                case 3: {
                    // The function reference binds CredentialStore.current to the store instance,
                    // so the repository can ask for the current credentials on demand.
                    return new CatalogRepository((ApiClient) container.api.getValue(),
                            ((AppDatabase) container.database.getValue()).getChannelDao(),
                            new OneArgFunctionRef(1, (CredentialStore) container.credentialStore.getValue(), CredentialStore.class, "current",
                                    "current(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 1),
                            container.scope);
                }
                case 4: {
                    return new ContentSync((ApiClient) container.api.getValue(), (CredentialStore) container.credentialStore.getValue(),
                            container.ioDispatcher(), container.networkDispatcher(),
                            new DispatchContinuation((byte) 0, null, container));
                }
                case 5: {
                    return new ChannelSource(((AppDatabase) container.database.getValue()).getFavoriteDao());
                }
                case 6: {
                    // Only builds the path; nothing creates the directory here.
                    return new File(container.context.getFilesDir(), "downloads");
                }
                case 7: {
                    return new PlayerDatabaseHelper(container.context.getApplicationContext(), "exoplayer_internal.db", null, 1);
                }
                case 8: {
                    // With NoOpCacheEvictor nothing is ever evicted automatically. SimpleCache
                    // locks its folder, so a second instance on the same directory fails, and this
                    // kind must be built once per process.
                    return new SimpleCache((File) container.downloadDir.getValue(), new NoOpCacheEvictor(), (PlayerDatabaseHelper) container.databaseProvider.getValue());
                }
                case 9: {
                    return new DownloadIndexProvider((NetworkClient) container.client.getValue());
                }
                case 10: {
                    Context context = container.context;
                    context.getClass();
                    DownloadCoordinator downloadManager = new DownloadCoordinator(context, (PlayerDatabaseHelper) container.databaseProvider.getValue(),
                            (Cache) container.cache.getValue(),
                            new DownloadUpstreamFactory(((DownloadIndexProvider) container.downloadIndexProvider.getValue()).upstream),
                            Executors.newSingleThreadExecutor());
                    // Each changed setting is also posted to the coordinator's handler.
                    Handler handler = downloadManager.handler;
                    // Each setting is changed and posted only when it differs. Message 5 carries
                    // the new parallel limit 1 in arg1, and pendingMessages counts each post.
                    if (downloadManager.maxParallel != 1) {
                        downloadManager.maxParallel = 1;
                        downloadManager.pendingMessages++;
                        handler.obtainMessage(5, 1, 0).sendToTarget();
                    }
                    // The same pattern for the retry limit: message 6 carries arg1 = 10.
                    if (downloadManager.retryLimit != 10) {
                        downloadManager.retryLimit = 10;
                        downloadManager.pendingMessages++;
                        handler.obtainMessage(6, 10, 0).sendToTarget();
                    }
                    // Downloads are allowed to run only while an unmetered network is available.
                    downloadManager.applyRequirements(new RequirementFlags(Requirements.NETWORK_UNMETERED));
                    ScopeHandle coroutineScope = container.scope;
                    MainCoroutineDispatcher coroutineDispatcher = Dispatchers.getMain();
                    // Starts a coroutine on the main dispatcher within the container scope,
                    // holding this coordinator, before the coordinator is returned.
                    Utils.launch(coroutineScope, coroutineDispatcher, new ContainerCoroutine(container, downloadManager, null, (byte) 6), 2);
                    return downloadManager;
                }
                case 11: {
                    return new DownloadManagerController((DownloadCoordinator) container.downloadManager.getValue(),
                            (DownloadIndexProvider) container.downloadIndexProvider.getValue(),
                            new ContextStorage(container.context, (byte) 3),
                            (File) container.downloadDir.getValue(),
                            new OneArgFunctionRef(1, (CredentialStore) container.credentialStore.getValue(), CredentialStore.class, "current",
                                    "current(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 2),
                            container.scope,
                            new NoArgFunctionRef(0, DownloadManagerController.lifecycle, AppLifecycle.class, "appIsVisible", "appIsVisible()Z", 0, (byte) 4));
                }
                case 12: {
                    // Room's builder: it loads AppDatabase_Impl, registers the migrations and uses
                    // write-ahead logging unless the device reports low RAM.
                    return Room.databaseBuilder(container.context, AppDatabase.class, "iptv.db").addMigrations(AppDatabase.migrations).build();
                }
                case 13: {
                    return new CredentialStore(container.dataStore("secure_credentials"), new CredentialOptions((byte) 0));
                }
                // Kind 14 and any other unlisted value, negatives included, end up here.
                default:
                    return new SettingsRepository(container.dataStore("settings"));
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only meets Java's rule that this branch
            // must end.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so no ClassCastException occurs and the original
        // throwable leaves with its stack trace.
        throw (T) thrown;
    }
}
