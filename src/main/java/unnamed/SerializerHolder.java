package unnamed;

public final class SerializerHolder {
    /**
     * Always returns the shared companion serializer instance.
     */
    public final Serializer serializer() {
        return CompanionSerializer.INSTANCE;
    }
}
