/*
 * Adds nothing to EmptySlot; its package-private constructor keeps instances inside this package.
 */
package unnamed;

/** The type of Composer.Empty; {@link ComposerEmpty} is the marker itself. */
public class EmptyMarker extends EmptySlot {
    EmptyMarker() {
    }
}
