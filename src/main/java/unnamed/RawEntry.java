/*
 * Holds one live group row's id and name as two immutable public fields.
 */
package unnamed;

/** A live group row as EntryListBuilder reads it: its id and name (Category is one). */
public class RawEntry {
    public final String id;
    public final String name;

    public RawEntry(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
