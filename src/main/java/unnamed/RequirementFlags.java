/*
 * Wraps the given flag bits in one media3 Requirements object, kept in a final public field.
 */
package unnamed;

import androidx.media3.exoplayer.scheduler.Requirements;

/** media3's Requirements (a final class) for the flags the download manager is given. */
public final class RequirementFlags {
    public final Requirements requirements;

    public RequirementFlags(int flags) {
        requirements = new Requirements(flags);
    }
}
