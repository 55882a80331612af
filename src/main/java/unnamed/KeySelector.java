/*
 * Maps a key to the int used for ordering; with a single method it can be written as a lambda.
 */
package unnamed;

/** The int a ProgressComparator sorts map entries by, derived from an entry's key. */
public interface KeySelector {
    int select(Object key);
}
