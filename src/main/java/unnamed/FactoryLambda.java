/*
 * Each invoke looks up the app's container again and returns the current value of its client
 * holder; nothing is cached in this object.
 */
package unnamed;

import dev.melralix.iptv.IptvApp;

import kotlin.jvm.functions.Function0;

/** The container's HTTP client, which the image loader fetches posters and logos with. */
public final class FactoryLambda implements Function0<Object> {
    public final IptvApp app;
    public final byte kind;

    public FactoryLambda(IptvApp app, byte kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return app.getContainer().client.getValue();
    }
}
