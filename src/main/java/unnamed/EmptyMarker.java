package unnamed;

/** The type of Composer.Empty ({@link cx4}'s subtype). */
public class EmptyMarker extends EmptySlot {
    EmptyMarker() {
    }
}
