/*
 * Holds the mutable progress, callback and timestamp for one fixed animation source; the timestamp
 * starts as a Packing.pack value.
 */
package unnamed;

public final class AnimationTracker {
    public float progress;
    public DownloadUpstreamFactory callback;
    public final AnimationSource source;
    public long timestamp;

    public AnimationTracker(AnimationSource source) {
        this.source = source;
        this.timestamp = Packing.pack(0, 0, 0, 0, 15);
    }
}
