package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;

import dev.melralix.iptv.data.local.AppDatabase;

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

/**
 * Builds one dependency per kind, reading its inputs from the shared container; any kind not
 * listed below falls through to the settings repository.
 */
public final class ServiceProvider implements ServiceFactory {
    public final byte kind;
    public final AppContainer container;

    public ServiceProvider(AppContainer container, byte kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object create() {
        // Every Throwable, including checked ones such as a missing package from getPackageInfo,
        // is rethrown unchanged through sneakyThrow.
        try {
            Object result = null;
            AppContainer container = this.container;
            // Builds the dependency selected by kind.
            switch (this.kind) {
                case 0: {
                    Context context = container.context;
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // From API 28 the long version code is read; older releases use the int field.
                    // A null versionName becomes an empty string.
                    return new AppInfo(Build.VERSION.SDK_INT >= 28 ? VersionCompat.longVersionCode(packageInfo) : packageInfo.versionCode,
                            packageInfo.versionName != null ? packageInfo.versionName : "");
                }
                case 1: {
                    Context context = container.context;
                    // getClass() throws NullPointerException here if context is null, before
                    // anything is built.
                    context.getClass();
                    // Update files are kept in an "updates" folder under the cache directory.
                    return new UpdateChecker(new ClientEngine((NetworkClient) container.client.getValue()), new ContextStorage(context, (byte) 0), container.clock(),
                            ((AppInfo) container.appInfo.getValue()).versionCode, new File(context.getCacheDir(), "updates"), container.scope);
                }
                case 2: {
                    return new ApiClient((NetworkClient) container.client.getValue(), new ResponseParser());
                }
                case 3: {
                    return new Repository((ApiClient) container.api.getValue(),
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
                    return new File(container.context.getFilesDir(), "downloads");
                }
                case 7: {
                    return new PlayerDatabaseHelper(container.context.getApplicationContext(), "exoplayer_internal.db", null, 1);
                }
                case 8: {
                    return new MediaCache((File) container.downloadDir.getValue(), new EvictionPolicy(), (PlayerDatabaseHelper) container.databaseProvider.getValue());
                }
                case 9: {
                    return new DownloadIndexProvider((NetworkClient) container.client.getValue());
                }
                case 10: {
                    Context context = container.context;
                    context.getClass();
                    DownloadCoordinator downloadManager = new DownloadCoordinator(context, (PlayerDatabaseHelper) container.databaseProvider.getValue(),
                            (MediaCache) container.cache.getValue(),
                            new CompositeResolver(((DownloadIndexProvider) container.downloadIndexProvider.getValue()).index),
                            Executors.newSingleThreadExecutor());
                    // Each changed setting is also posted to the coordinator's handler.
                    Handler handler = downloadManager.handler;
                    // Each setting is changed only when it differs from the wanted value, and each
                    // change bumps pendingMessages by one together with its posted message. For
                    // example, going from 3 to 1 parallel downloads posts one message and adds 1.
                    if (downloadManager.maxParallel != 1) {
                        downloadManager.maxParallel = 1;
                        downloadManager.pendingMessages++;
                        handler.obtainMessage(5, 1, 0).sendToTarget();
                    }
                    if (downloadManager.retryLimit != 10) {
                        downloadManager.retryLimit = 10;
                        downloadManager.pendingMessages++;
                        handler.obtainMessage(6, 10, 0).sendToTarget();
                    }
                    downloadManager.applyRequirements(new RequirementFlags(2));
                    ScopeHandle coroutineScope = container.scope;
                    DispatcherRef coroutineDispatcher = MainDispatchers.Main;
                    // The coroutine is launched with the finished coordinator before it is
                    // returned.
                    Utils.launch(coroutineScope, LaunchDispatchers.primary, new ContainerCoroutine(container, downloadManager, null, (byte) 6), 2);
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
                    // Builds the database: validates migrations, loads the generated _Impl class and wires it up.
                    Context context = container.context;
                    context.getClass();
                    // Room's builder checks are repeated here. On failure the error is reported
                    // and null is returned instead of a database.
                    if (TextChecks.isBlank("iptv.db")) {
                        ErrorReporter.error("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                        return result;
                    }
                    ArrayList callbacks = new ArrayList<>();
                    ArrayList typeConverterList = new ArrayList<>();
                    MigrationRegistry migrationContainer = new MigrationRegistry((byte) 4);
                    // fallbackVersions stays empty, so the conflict check below never matches a
                    // migration version.
                    LinkedHashSet fallbackVersions = new LinkedHashSet<>();
                    LinkedHashSet migrationVersions = new LinkedHashSet<>();
                    ArrayList autoMigrationSpecList = new ArrayList<>();
                    ClassRef databaseClassRef = ClassRefs.of(AppDatabase.class);
                    // Arrays.copyOf takes exactly three entries from AppDatabase.migrations.
                    SchemaMigration[] migrations = Arrays.copyOf(AppDatabase.migrations, 3);
                    for (SchemaMigration migration : migrations) {
                        // Both ends of every migration are collected so they can be checked
                        // against the destructive-fallback versions.
                        migrationVersions.add((int) migration.startVersion);
                        migrationVersions.add((int) migration.endVersion);
                    }
                    SchemaMigration[] migrationsCopy = Arrays.copyOf(migrations, migrations.length);
                    for (SchemaMigration migration : migrationsCopy) {
                        migrationContainer.addMigration(migration);
                    }
                    if (!migrationVersions.isEmpty()) {
                        for (Object version : migrationVersions) {
                            int versionNumber = ((Number) version).intValue();
                            if (fallbackVersions.contains(versionNumber)) {
                                ErrorReporter.warn(StringHelpers.withNumber("Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ",
                                        versionNumber));
                                return result;
                            }
                        }
                    }
                    TransactionState transactionState = new TransactionState();
                    Object systemService = context.getSystemService("activity");
                    ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
                    ExecutorHandle defaultExecutor = DefaultExecutors.DEFAULT;
                    // Write-ahead logging is used unless the device reports low RAM or no
                    // ActivityManager is available. In that case TRUNCATE is used. The same
                    // executor serves queries and transactions.
                    DatabaseSetup databaseConfiguration = new DatabaseSetup(context, transactionState, migrationContainer, callbacks,
                            activityManager != null && !activityManager.isLowRamDevice() ? JournalSetting.WRITE_AHEAD_LOGGING : JournalSetting.TRUNCATE,
                            defaultExecutor, defaultExecutor, fallbackVersions, typeConverterList, autoMigrationSpecList);

                    Class databaseClass = databaseClassRef.getJavaClass();
                    databaseClass.getClass();
                    String packageName = "";
                    Package databasePackage = databaseClass.getPackage();
                    if (databasePackage != null) {
                        String name = databasePackage.getName();
                        if (name != null) {
                            packageName = name;
                        }
                    }
                    String canonicalName = databaseClass.getCanonicalName();
                    canonicalName.getClass();
                    // Derives the generated class name. For example, canonical name
                    // dev.melralix.iptv.data.local.AppDatabase in package
                    // dev.melralix.iptv.data.local gives AppDatabase_Impl. A nested
                    // Outer.Inner would give Outer_Inner_Impl.
                    String className = (packageName.length() != 0 ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                            .replace('.', '_');
                    String implName = className.concat("_Impl");
                    Object instance;
                    try {
                        // The class is loaded and initialised through the database class's own
                        // class loader.
                        Class<?> implClass = Class.forName(packageName.length() == 0 ? implName : packageName + "." + implName, true,
                                databaseClass.getClassLoader());
                        instance = implClass.getDeclaredConstructor().newInstance();
                    }
                    catch (ClassNotFoundException exception) {
                        throw new RuntimeException("Cannot find implementation for " + databaseClass.getCanonicalName() + ". " + implName
                                + " does not exist. Is Room annotation processor correctly configured?", exception);
                    }
                    catch (IllegalAccessException exception) {
                        throw new RuntimeException("Cannot access the constructor " + databaseClass.getCanonicalName(), exception);
                    }
                    catch (InstantiationException exception) {
                        throw new RuntimeException("Failed to create an instance of " + databaseClass.getCanonicalName(), exception);
                    }
                    GeneratedDatabase roomDatabase = (GeneratedDatabase) instance;
                    roomDatabase.created = true;

                    OpenHelper openHelper;
                    try {
                        openHelper = roomDatabase.createOpenHelper();
                    }
                    catch (OpenHelperUnavailableException exception) {
                        openHelper = null;
                    }

                    // A missing open helper always ends here with a NullPointerException from
                    // throw null, so the database is never returned without one.
                    if (openHelper == null) {
                        new ConnectionManager(databaseConfiguration, new OpenDelegate(roomDatabase), new TwoArgFunctionRef(2, roomDatabase, TransactionHelpers.class, "compatTransactionCoroutineExecute", "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1, (byte) 5));
                        throw null;
                    }

                    // The connection manager has to exist before the invalidation tracker is
                    // created and before the connection walks below.
                    roomDatabase.connectionManager = new ConnectionManager(databaseConfiguration, openHelper, new TwoArgFunctionRef(2, roomDatabase, TransactionHelpers.class, "compatTransactionCoroutineExecute", "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1, (byte) 6));
                    roomDatabase.invalidationTracker = roomDatabase.createInvalidationTracker();
                    LinkedHashMap specMap = new LinkedHashMap<>();
                    Set requiredSpecs = roomDatabase.autoMigrationSpecs();
                    List providedSpecs = databaseConfiguration.autoMigrationSpecs;
                    int specCount = providedSpecs.size();
                    boolean[] usedSpecs = new boolean[specCount];
                    // Each required auto-migration spec must match a provided one. The search runs
                    // from the end, so the last match wins. A missing spec is reported and null is
                    // returned.
                    for (Object specObject : requiredSpecs) {
                        TypeRef specRef = (TypeRef) specObject;
                        int foundIndex = -1;
                        for (int index = providedSpecs.size() - 1; index >= 0; --index) {
                            if (specRef.matches(providedSpecs.get(index))) {
                                usedSpecs[index] = true;
                                foundIndex = index;
                                break;
                            }
                        }
                        if (foundIndex < 0) {
                            AutoMigrationErrors.fail("A required auto migration spec (", specRef.describe(),
                                    ") is missing in the database configuration.");
                            return result;
                        }
                        specMap.put(specRef, providedSpecs.get(foundIndex));
                    }

                    // Every provided spec must have been claimed by a required one; any leftover
                    // spec is reported and null is returned.
                    for (int index = providedSpecs.size() - 1; index >= 0; --index) {
                        if (!(index < specCount && usedSpecs[index])) {
                            ErrorReporter.error("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                            return result;
                        }
                    }

                    // Generated auto migrations are added only when no migration is already
                    // registered for the same start and end pair. For example, an explicit 2 to 3
                    // migration keeps an auto 2 to 3 out.
                    for (SchemaMigration autoMigration : (List<SchemaMigration>) roomDatabase.createAutoMigrations(specMap)) {
                        byte startVersion = autoMigration.startVersion;
                        byte endVersion = autoMigration.endVersion;
                        MigrationRegistry registry = databaseConfiguration.migrationContainer;
                        LinkedHashMap migrationMap = registry.migrationMap;
                        boolean containsKey;
                        if (migrationMap.containsKey((int) startVersion)) {
                            Map targetMap = (Map) migrationMap.get((int) startVersion);
                            // A null inner map counts as empty, so the auto migration is added.
                            if (targetMap == null) {
                                targetMap = EmptyMaps.EMPTY;
                            }
                            containsKey = targetMap.containsKey((int) endVersion);
                        } else {
                            containsKey = false;
                        }
                        if (!containsKey) {
                            registry.addMigration(autoMigration);
                        }
                    }

                    LinkedHashMap requiredConverters = roomDatabase.requiredTypeConverters();
                    List providedConverters = databaseConfiguration.typeConverters;
                    boolean[] usedConverters = new boolean[providedConverters.size()];
                    // Type converters follow the same matching rules: the last match wins and a
                    // missing converter returns null.
                    for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
                        TypeRef ownerRef = (TypeRef) entry.getKey();
                        for (TypeRef converterRef : (List<TypeRef>) entry.getValue()) {
                            int foundIndex = -1;
                            for (int index = providedConverters.size() - 1; index >= 0; --index) {
                                if (converterRef.matches(providedConverters.get(index))) {
                                    usedConverters[index] = true;
                                    foundIndex = index;
                                    break;
                                }
                            }
                            if (foundIndex < 0) {
                                TypeConverterErrors.fail("A required type converter (", converterRef.describe(), ") for ", ownerRef.describe(),
                                        " is missing in the database configuration.");
                                return result;
                            }
                            Object converter = providedConverters.get(foundIndex);
                            roomDatabase.typeConverters.put(converterRef, converter);
                        }
                    }

                    // An unclaimed converter throws IllegalArgumentException, where an unclaimed
                    // spec above only returns null.
                    for (int index = providedConverters.size() - 1; index >= 0; --index) {
                        if (!usedConverters[index]) {
                            Object converter = providedConverters.get(index);
                            throw new IllegalArgumentException("Unexpected type converter " + converter + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                        }
                    }

                    roomDatabase.queryExecutor = databaseConfiguration.queryExecutor;
                    roomDatabase.transactionExecutor = new OrderedExecutor(databaseConfiguration.transactionExecutor);
                    Executor executor = roomDatabase.queryExecutor;
                    // Checks.fail is followed by throw null, so this path always ends in an
                    // exception.
                    if (executor == null) {
                        Checks.fail("internalQueryExecutor");
                        throw null;
                    }
                    // The database's coroutine scope dispatches on the query executor.
                    roomDatabase.coroutineScope = ScopeFactory.create(Coroutines.plus(new ExecutorDispatcher(executor), DispatcherSource.defaultDispatcher()));

                    ContextChain scopeContext = roomDatabase.coroutineScope.context;
                    OrderedExecutor transactionExecutor = roomDatabase.transactionExecutor;
                    if (transactionExecutor == null) {
                        Checks.fail("internalTransactionExecutor");
                        throw null;
                    }
                    // The transaction context keeps the scope's context and replaces only the
                    // dispatcher with the transaction executor.
                    roomDatabase.transactionContext = scopeContext.withDispatcher(new ExecutorDispatcher(transactionExecutor));
                    ConnectionManager connectionManager = roomDatabase.connectionManager;
                    if (connectionManager == null) {
                        Checks.fail("connectionManager");
                        throw null;
                    }
                    // Unwrap delegating connections until the wanted kind is found.
                    ConnectionLink driverLink = (ConnectionLink) connectionManager.connection;
                    // Unwraps delegating connections until an SQLiteDriverConnection is found. Any
                    // other non-delegating link ends the walk with null.
                    for (; driverLink != null; driverLink = ((DelegatingConnection) driverLink).getDelegate()) {
                        if (driverLink instanceof SQLiteDriverConnection) {
                            break;
                        }
                        if (!(driverLink instanceof DelegatingConnection)) {
                            driverLink = null;
                            break;
                        }
                    }

                    SQLiteDriverConnection driverConnection = (SQLiteDriverConnection) driverLink;
                    ConnectionManager poolManager = roomDatabase.connectionManager;
                    if (poolManager == null) {
                        Checks.fail("connectionManager");
                        throw null;
                    }
                    // result is reused to hold the pool handle. It stays null if the chain holds
                    // none, and the database is returned either way.
                    for (ConnectionLink poolLink = (ConnectionLink) poolManager.connection; poolLink != null; poolLink = ((DelegatingConnection) poolLink).getDelegate()) {
                        if (poolLink instanceof ConnectionPoolHandle) {
                            result = poolLink;
                            break;
                        }
                        if (!(poolLink instanceof DelegatingConnection)) {
                            break;
                        }
                    }

                    ConnectionPoolHandle pooledConnection = (ConnectionPoolHandle) result;
                    return (AppDatabase) roomDatabase;
                }
                case 13: {
                    return new CredentialStore(container.dataStore("secure_credentials"), new CredentialOptions((byte) 0));
                }
                default:
                    // Covers 13's successors and every other unlisted kind, including negative
                    // bytes.
                    return new SettingsRepository(container.dataStore("settings"));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
