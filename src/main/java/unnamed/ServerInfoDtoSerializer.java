/*
 * Encodes and decodes ServerInfoDto as a structure of four optional nullable strings, url, port,
 * server_protocol and timezone, all sharing one descriptor built once in the static initializer.
 * deserialize accepts the elements in whatever order the decoder reports them and records which
 * ones appeared in a bit mask handed to the ServerInfoDto constructor. serialize writes every
 * non-null field and writes null ones only when the format asks for defaults. Element indices 0 to
 * 3 are used identically in the descriptor, both loops and childSerializers.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ServerInfoDtoSerializer implements GeneratedSerializer {

    public static final ServerInfoDtoSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
        ServerInfoDtoSerializer serverInfoDtoSerializer = new ServerInfoDtoSerializer();
        INSTANCE = serverInfoDtoSerializer;
        // The element count 4 must match the four addElement calls that follow.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.example.iptv.data.remote.dto.ServerInfoDto", serverInfoDtoSerializer, 4);
        // The true flag marks each element optional, so input may omit any of them.
        pluginGeneratedSerialDescriptor.addElement("url", true);
        pluginGeneratedSerialDescriptor.addElement("port", true);
        pluginGeneratedSerialDescriptor.addElement("server_protocol", true);
        pluginGeneratedSerialDescriptor.addElement("timezone", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ServerInfoDtoSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean running = true;
        // Bit n is set once element n is read: url 1, port 2, server_protocol 4, timezone 8, so
        // input holding only url and timezone gives 9.
        int seenMask = 0;
        String url = null;
        String port = null;
        String serverProtocol = null;
        String timezone = null;
        while (running) {
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index outside 0 to 3
            // throws UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                // The current value is passed as the previous value, and a
                                // repeated key overwrites the variable with the newly returned
                                // value.
                                timezone = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, timezone);
                                seenMask |= 8;
                                continue;
                            } else {
                                throw new UnknownFieldException(index);
                            }
                        } else {
                            serverProtocol = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, serverProtocol);
                            seenMask |= 4;
                            continue;
                        }
                    } else {
                        port = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, port);
                        seenMask |= 2;
                        continue;
                    }
                } else {
                    url = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, url);
                    seenMask |= 1;
                    continue;
                }
            } else {
                running = false;
            }
        }
        // endStructure must follow the loop and come before the object is built.
        composite.endStructure(descriptor);
        // Fields that never appeared stay null, and the mask tells ServerInfoDto which ones were
        // present.
        return new ServerInfoDto(seenMask, url, port, serverProtocol, timezone);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One nullable string serializer per element, in descriptor order.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ServerInfoDto dto = (ServerInfoDto) value;
        // getClass throws NullPointerException on a null value before anything is written.
        dto.getClass();
        String timezone = dto.timezone;
        String serverProtocol = dto.serverProtocol;
        String port = dto.port;
        String url = dto.url;
        SerialDescriptor descriptor = ServerInfoDtoSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // A null field is written only when the format asks for the element's default. Otherwise it is
        // left out.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || url != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, url);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || port != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, port);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || serverProtocol != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, serverProtocol);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || timezone != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, timezone);
        }
        composite.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
