/*
 * Immutable value of kind, float value and ending flag, with field-by-field equality and hashing.
 */
package unnamed;

public final class LevelIndicator {

    public final m62 kind;

    public final float value;

    public final boolean ending;

    public LevelIndicator(m62 kind, float value, boolean ending) {
        // Rejects a null kind with NullPointerException.
        kind.getClass();
        this.kind = kind;
        this.value = value;
        this.ending = ending;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LevelIndicator) {
                LevelIndicator other = (LevelIndicator) obj;
                // Float.compare makes NaN equal to NaN and tells 0.0f from -0.0f, unlike ==; kind
                // is compared by reference.
                return this.kind == other.kind && Float.compare(this.value, other.value) == 0 && this.ending == other.ending;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.ending) + yc3.a(this.value, this.kind.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "LevelIndicator(kind=" + this.kind + ", value=" + this.value + ", ending=" + this.ending + ")";
    }
}
