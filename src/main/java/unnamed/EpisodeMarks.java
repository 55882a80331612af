/*
 * Holds an immutable pair of a progress map and a watched set, with equality, hash and text all
 * built from both fields.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class EpisodeMarks {
    public final Map progress;
    public final Set watched;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeMarks)) {
            return false;
        }
        EpisodeMarks other = (EpisodeMarks) obj;
        if (!Equality.areEqual(progress, other.progress)) {
            return false;
        }
        if (!Equality.areEqual(watched, other.watched)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a progress hash of 2 and a watched hash of 5 give 2 * 31 + 5 = 67.
        int result = progress.hashCode() * 31;
        return watched.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "EpisodeMarks(progress=" + progress + ", watched=" + watched + ")";
    }

    /**
     * getClass on each argument throws NullPointerException for null, so neither field is ever
     * null and hashCode can call them directly.
     */
    public EpisodeMarks(Map map, Set set) {
        map.getClass();
        set.getClass();
        this.progress = map;
        this.watched = set;
    }
}
