/*
 * Estimates a frame rate from frame timestamps in nanoseconds and pushes changes to the target's
 * MediaMetadata. Each new timestamp goes into the current SampleWindow. While current is not
 * stable, timestamps also feed a pending window, which swaps in as current once it becomes stable,
 * so a new cadence is taken up without waiting for the old window to settle. publishFrameRate
 * turns current's mean matched interval into frames per second and reports it only when it moves
 * by more than a threshold.
 */
package unnamed;

public final class FrameRateEstimator {
    public final SlotHolder target;
    public SampleWindow current = new SampleWindow();
    public SampleWindow pending = new SampleWindow();
    // -9223372036854775807L marks a timestamp that is not set yet
    public long lastTimestamp = -9223372036854775807L;
    public boolean switched;
    public float lastRate = -1.0f;
    public float reportedRate = -1.0f;
    public long frameCount;
    /**
     * Counts consecutive timestamps after which current was not stable; it returns to 0 whenever
     * current is stable.
     */
    public int stableCount;

    public FrameRateEstimator(SlotHolder slotHolder) {
        this.target = slotHolder;
    }

    public final long averageFrameInterval() {
        if (this.current.isStable()) {
            long count = this.current.matchedCount;
            // A stable window with no matched samples gives 0, avoiding a division by zero; an
            // unstable window gives the unset marker.
            if (count == 0) {
                return 0L;
            }
            return this.current.matchedDuration / count;
        }
        return -9223372036854775807L;
    }

    public final void recordTimestamp(long timestamp) {
        // A repeated timestamp is dropped, so the same frame reported twice counts once.
        if (timestamp == this.lastTimestamp) {
            return;
        }
        this.frameCount++;
        this.current.add(timestamp);
        if (this.current.isStable()) {
            this.switched = false;
        } else if (this.lastTimestamp != -9223372036854775807L) {
            // Pending restarts from the previous timestamp when the divergence begins, or when its
            // latest sample was flagged as an outlier; outliers keeps 15 slots indexed by sample
            // number modulo 15.
            if (!this.switched) {
                this.pending.reset();
                this.pending.add(this.lastTimestamp);
            } else if (this.pending.sampleCount != 0 && this.pending.outliers[(int) ((this.pending.sampleCount - 1) % 15)]) {
                this.pending.reset();
                this.pending.add(this.lastTimestamp);
            }
            this.switched = true;
            this.pending.add(timestamp);
        }
        // The windows are swapped rather than copied, so the old current becomes the next pending
        // window and is reset before it is used again.
        if (this.switched && this.pending.isStable()) {
            SampleWindow sampleWindow = this.current;
            this.current = this.pending;
            this.pending = sampleWindow;
            this.switched = false;
        }
        this.lastTimestamp = timestamp;
        this.stableCount = this.current.isStable() ? 0 : this.stableCount + 1;
        publishFrameRate();
    }

    public final void publishFrameRate() {
        float rate;
        boolean stable = this.current.isStable();
        if (stable) {
            long count = this.current.matchedCount;
            // For example, 30 matched frames over 1000000000 ns give a 33333333 ns interval and a
            // rate of about 30.0.
            rate = (float) (1000000000.0d / (count != 0 ? this.current.matchedDuration / count : 0L));
        } else {
            rate = this.lastRate;
        }
        float reported = this.reportedRate;
        if (rate == reported) {
            return;
        }
        // An unknown rate of -1 is reported only after 30 consecutive unstable timestamps; a first
        // known rate is reported at once.
        if (rate != -1.0f) {
            if (reported != -1.0f) {
                // Once current holds 5 s of matched frames, a change of 0.1 fps is enough; before
                // that it takes 1 fps. For example, a move from 30.0 to 29.97 is dropped under
                // either threshold.
                float threshold = (stable && this.current.matchedDuration >= 5000000000L) ? 0.1f : 1.0f;
                if (!(Math.abs(rate - reported) >= threshold)) {
                    return;
                }
            }
        } else if (this.stableCount < 30) {
            return;
        }
        this.reportedRate = rate;
        SlotHolder slotHolder = this.target;
        // Payload type depends on kind. Kind 9 holds a ContentHolder; any other kind holds a
        // CodecVideoRenderer, which is also refreshed.
        switch (slotHolder.kind) {
            case 9:
                MediaMetadata mediaMetadata = ((ContentHolder) slotHolder.payload).target;
                if (mediaMetadata.frameRate != rate) {
                    mediaMetadata.frameRate = rate;
                    mediaMetadata.update(false);
                    break;
                }
                break;
            default:
                CodecVideoRenderer videoRenderer = (CodecVideoRenderer) slotHolder.payload;
                MediaMetadata mediaMetadata2 = videoRenderer.frameRateHolder.target;
                if (mediaMetadata2.frameRate != rate) {
                    mediaMetadata2.frameRate = rate;
                    mediaMetadata2.update(false);
                }
                videoRenderer.refreshFrameRate(videoRenderer.currentOutput);
                break;
        }
    }
}
