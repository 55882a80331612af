/*
 * Besides its lazily built service fields, the container is the ProviderRepository that the
 * content loader calls. It also supplies the pieces the services share: a millisecond clock, the
 * IO dispatcher, and preferences DataStores tied to the container's own scope.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The app's services, each built by ServiceProvider under its kind on first use and then handed to
 * everything that needs it, so each exists once per process.
 */
public class AppContainer implements ProviderRepository {
    public final Context context;
    public final ScopeHandle scope = new ScopeHandle();
    /**
     * The HTTP client is the one field not built through ServiceProvider; the NetworkClient
     * constructor serves as its factory.
     */
    public final LazyValue client = new LazyValue(NetworkClient::new);
    public final LazyValue appInfo = service(0);
    public final LazyValue updateInstaller = service(1);
    public final LazyValue api = service(2);
    public final LazyValue contentRepository = service(3);
    public final LazyValue contentSync = service(4);
    public final LazyValue channelSource = service(5);
    public final LazyValue downloadDir = service(6);
    public final LazyValue databaseProvider = service(7);
    public final LazyValue cache = service(8);
    public final LazyValue downloadIndexProvider = service(9);
    public final LazyValue downloadManager = service(10);
    public final LazyValue downloadManagerController = service(11);
    public final LazyValue database = service(12);
    public final LazyValue credentialStore = service(13);
    public final LazyValue settings = service(14);

    public AppContainer(Context context) {
        this.context = context;
    }

    /**
     * These calls run in field initializers, before the constructor assigns context, so a factory
     * must not read context until create is first called.
     */
    private LazyValue service(int kind) {
        ServiceFactory factory = new ServiceProvider(this, (byte) kind);
        return new LazyValue(factory::create);
    }

    // The content loader (ContentSync, DispatchContinuation kind 0) reaches the repository through this.
    @Override
    public final CatalogRepository load() {
        return (CatalogRepository) contentRepository.getValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kotlin.Lazy<Object> getEarlyCenterValue() {
        // The same Lazy that load reads, so both hand out one repository instance.
        return contentRepository.lazy;
    }

    public final Function0 clock() {
        return System::currentTimeMillis;
    }

    public final CoroutineDispatcher ioDispatcher() {
        return Dispatchers.getIO();
    }

    // Provider requests block on OkHttp, so they share the IO pool with disk work.
    public final CoroutineDispatcher networkDispatcher() {
        return Dispatchers.getIO();
    }

    // Preferences files live where Android's preferencesDataStoreFile puts them.
    public final DataStore<Preferences> dataStore(String name) {
        // Each call builds a new DataStore, and DataStore refuses two active stores on one file,
        // so each name should be requested only once. No corruption handler and no migrations are
        // set.
        return PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(), scope,
                () -> new File(context.getFilesDir(), "datastore/" + name + ".preferences_pb"));
    }
}
