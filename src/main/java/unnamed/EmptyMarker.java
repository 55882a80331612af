package unnamed;

/** The type of Composer.Empty under its readable name; {@link cx4} is the same marker's type. */
public class EmptyMarker extends EmptySlot {
    EmptyMarker() {
    }
}
