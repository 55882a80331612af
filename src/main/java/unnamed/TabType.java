/*
 * Ordinals follow declaration order: LIVE is 0, MOVIES 1 and SERIES 2.
 */
package unnamed;

/** The main screen's catalog sections, one tab each. */
public enum TabType {
    LIVE, MOVIES, SERIES;

    public static final EnumEntriesList entries = new EnumEntriesList(values());
}
