/*
 * Returns the shared ServerInfoDtoSerializer instance as the ServerInfoDto serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** ServerInfoDto's Companion. */
public final class SerializerHolder {
    public final KSerializer serializer() {
        return ServerInfoDtoSerializer.INSTANCE;
    }
}
