/*
 * Builds the shared Repository when the process starts, then launches a startup sync task in the
 * content repository's own scope. Other components reach the Repository through getContainer,
 * which fails fast if it is called before onCreate has assigned it. The class also acts as Coil's
 * singleton image loader factory and adds one HTTP fetcher for Uri data.
 */
package dev.melralix.iptv;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.Uri;
import kotlin.reflect.KClass;

import unnamed.Checks;
import unnamed.CollectionUtils;
import unnamed.CatalogRepository;
import unnamed.FactoryLambda;
import unnamed.FetcherRegistration;
import unnamed.HttpFetcherFactory;
import unnamed.ImageComponents;
import unnamed.LazyProvider;
import unnamed.Repository;
import unnamed.StartupSyncTask;
import unnamed.TypeRegistry;
import unnamed.Utils;

public final class IptvApp extends Application implements SingletonImageLoader.Factory{
    public Repository container;

    @Override
    public final void onCreate(){
        super.onCreate();
        // The container must be assigned before anything calls getContainer, including the content
        // repository lookup on the next line.
        container = new Repository(this);
        CatalogRepository contentRepository = getContainer().contentRepository();
        // The sync task runs in the repository's own coroutine scope, so onCreate returns without
        // waiting for the sync to finish.
        Utils.launch(
            contentRepository.scope,
            null,
            new StartupSyncTask(contentRepository,null,(byte) 0),
            3
        );
    }

    public final Repository getContainer(){
        Repository container = this.container;
        // The field is null only before onCreate has run; in that case the property is reported as
        // uninitialized by name instead of null being returned.
        if(container==null) {
            Checks.throwUninitialized("container");
            throw null;
        }
        return container;
    }

    /**
     * Builds the image loader with an extra HTTP fetcher registered for {@link Uri} data.
     */
    @Override
    public final ImageLoader newImageLoader(Context ctx){
        ImageLoader.Builder builder = new ImageLoader.Builder(ctx);
        // Only the fetchers list receives an entry; the other four lists are passed on empty.
        ArrayList interceptors = new ArrayList<>();
        ArrayList mappers = new ArrayList<>();
        ArrayList keyers = new ArrayList<>();
        ArrayList fetchers = new ArrayList<>();
        ArrayList decoders = new ArrayList<>();

        FactoryLambda factory = new FactoryLambda(this, (byte) 27);
        HttpFetcherFactory fetcherFactory = new HttpFetcherFactory(new LazyProvider(factory, (byte) 11));
        // The registration ties the fetcher factory to the Uri type, so this fetcher is offered
        // for Uri image data.
        KClass dataType = TypeRegistry.classOf(Uri.class);
        fetchers.add(new FetcherRegistration(fetcherFactory, dataType, (byte) 17));

        builder.components(new ImageComponents(CollectionUtils.toImmutableList(interceptors), CollectionUtils.toImmutableList(mappers), CollectionUtils.toImmutableList(keyers), CollectionUtils.toImmutableList(fetchers), CollectionUtils.toImmutableList(decoders)).registry);
        return builder.build();
    }
}
