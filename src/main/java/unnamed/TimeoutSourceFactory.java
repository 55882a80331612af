/*
 * Builds oy4 sources by asking the wrapped z81 for one and wrapping it in ka4 with the fixed
 * timeoutMs. Equality and hash both combine the source and the timeout, so equal factories hash
 * alike.
 */
package unnamed;

import java.util.Objects;

public final class TimeoutSourceFactory implements sf {
    public final z81 source;

    public final long timeoutMs;

    public TimeoutSourceFactory(z81 source, long timeoutMs) {
        this.source = source;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final oy4 a(vs4 vs) {
        // A new ka4 is created on every call, so nothing is shared between returned sources.
        oy4 inner = source.a(vs);
        long timeout = timeoutMs;
        return new ka4(inner, timeout);
    }

    @Override
    public final boolean equals(Object o) {
        boolean least;

        if (o instanceof TimeoutSourceFactory) {
            TimeoutSourceFactory other = (TimeoutSourceFactory) o;

            long timeoutMs = other.timeoutMs;
            if (timeoutMs == this.timeoutMs) {
                z81 left = other.source;
                z81 right = this.source;

                // Equal only when the timeouts match and the two sources are equal.
                if (Objects.equals(left, right)) {
                    least = true;
                    return least;
                }
            }
        }

        least = false;

        return least;
    }

    @Override
    public final int hashCode() {
        z81 source = this.source;
        // Example: a source hash of 2 and a timeout of 5000 give 2 * 31 + Long.hashCode(5000) = 62
        // + 5000 = 5062.
        int hash = source.hashCode();
        hash *= 31;

        long timeout = this.timeoutMs;
        int timeoutHash = Long.hashCode(timeout);
        return hash + timeoutHash;
    }
}
