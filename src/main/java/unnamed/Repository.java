package unnamed;

import dev.melralix.iptv.IptvApp;

/** The container as the app's components reach it through IptvApp.getContainer(). */
public final class Repository extends AppContainer {

    public Repository(IptvApp app) {
        super(app);
    }

    public ContentRepository2 contentRepository() {
        return (ContentRepository2) contentRepository.getValue();
    }

    public DownloadManagerController downloadManagerController() {
        return (DownloadManagerController) downloadManagerController.getValue();
    }

    public ChannelSource channelSource() {
        return (ChannelSource) channelSource.getValue();
    }
}
