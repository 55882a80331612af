package unnamed;

/* Stand-in for compose-ui-graphics' ColorSpace: the id a packed Color carries in its low 6 bits. */
public final class ColorSpaceRef {
    /**
     * Holds only the id, unlike compose's ColorSpace.
     */
    public final int id;

    public ColorSpaceRef(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorSpaceRef && ((ColorSpaceRef) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
