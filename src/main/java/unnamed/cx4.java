package unnamed;

/** The type of the composer's "nothing remembered yet" marker ({@link xb0#a}). */
public final class cx4 extends EmptyMarker {
    cx4() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
