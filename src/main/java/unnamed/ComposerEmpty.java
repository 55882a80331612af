/*
 * The package-private constructor limits creation to this package; instances print as Empty.
 */
package unnamed;

/** The type of the composer's "nothing remembered yet" marker ({@link ComposerCompanion#EMPTY}). */
public final class ComposerEmpty extends EmptyMarker {
    ComposerEmpty() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
