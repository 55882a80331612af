/*
 * Exposes the inherited container values under their concrete types. Each accessor reads its
 * field's value and casts it, so a value of any other type throws ClassCastException at the call.
 */
package unnamed;

import dev.melralix.iptv.IptvApp;

/** The container as the app's components reach it through IptvApp.getContainer(). */
public final class Repository extends AppContainer {

    public Repository(IptvApp app) {
        super(app);
    }

    public CatalogRepository contentRepository() {
        return (CatalogRepository) contentRepository.getValue();
    }

    public DownloadManagerController downloadManagerController() {
        return (DownloadManagerController) downloadManagerController.getValue();
    }

    public ChannelSource channelSource() {
        return (ChannelSource) channelSource.getValue();
    }
}
