/*
 * Every field is public, final and set once by the constructor, so all readers share one API
 * client, one credential store, one pair of dispatchers and one loader for the object's lifetime.
 * The loader is typed Object, so whoever runs it has to cast it.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** The details side of the catalog: the API, the account, the two dispatchers and the provider loader. */
public final class ContentSync {
    public final ApiClient api;
    public final CredentialStore credentials;
    public final CoroutineDispatcher ioDispatcher;
    public final CoroutineDispatcher networkDispatcher;
    // DispatchContinuation kind 0: loads the provider through the container.
    public final Object loader;

    public ContentSync(ApiClient api, CredentialStore credentials, CoroutineDispatcher ioDispatcher, CoroutineDispatcher networkDispatcher, Object loader) {
        this.api = api;
        this.credentials = credentials;
        this.ioDispatcher = ioDispatcher;
        this.networkDispatcher = networkDispatcher;
        this.loader = loader;
    }
}
