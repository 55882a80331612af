/*
 * Builds a JsonObject from pairs of putValue calls: the first call's primitive content becomes the
 * key and the next call's value is stored under it. The key argument only gets a null check.
 * getResult wraps the insertion-ordered content map kept by MapWriter.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class TagMapWriter extends MapWriter {

    public String currentTag;
    /**
     * True while a key is awaited; each putValue call flips it.
     */
    public boolean expectingTag = true;

    @Override
    public final JsonElement getResult() {
        return new JsonObject((LinkedHashMap) content);
    }

    @Override
    public final void putValue(String key, JsonElement value) {
        key.getClass();
        value.getClass();
        // Example: putValue(k, "id") then putValue(k, 7) stores {"id": 7}.
        if (expectingTag) {
            if (value instanceof JsonPrimitive) {
                currentTag = ((JsonPrimitive) value).getContent();
                expectingTag = false;
            } else if (value instanceof JsonObject) {
                // An object or array where a key is expected throws the exception built by
                // FlowUtils.createException.
                throw FlowUtils.createException(ObjectError.INSTANCE);
            } else if (value instanceof JsonArray) {
                throw FlowUtils.createException(ArrayError.INSTANCE);
            } else {
                Errors.unreachable();
            }
        } else {
            Map content = (LinkedHashMap) this.content;
            String currentTag = this.currentTag;
            // A value arriving without a stored key goes to Preconditions.fail.
            if (currentTag == null) {
                Preconditions.fail("tag");
                throw null;
            }
            content.put(currentTag, value);
            expectingTag = true;
        }
    }

    public TagMapWriter(Config config, Invokable provider, byte label) {
        super(config, provider, label);
    }
}
