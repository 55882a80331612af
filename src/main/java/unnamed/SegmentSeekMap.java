/*
 * Holds a seek table, a segment count and two byte offsets, built by one of two constructors. The
 * first stores a shallow copy of a bn2, which getDurationUs reads. The second stores an nb1, which
 * createChunk and searchSeekPoint cast to. A method used with the other constructor's table fails
 * its cast.
 */
package unnamed;

public final class SegmentSeekMap {
    public final Object table;
    public final long segmentCount;

    public final int offsetStart;
    public final int offsetEnd;

    public SegmentSeekMap(bn2 invoker, long resList, long m, long[] cloneLen,
                  qm2 duration, int offsetStart, int offsetEnd) {
        // A shallow copy of fields a to g, so later reassignment of invoker's fields does not
        // reach this table.
        bn2 copy = new bn2();

        copy.a = invoker.a;
        copy.b = invoker.b;
        copy.c = invoker.c;
        copy.d = invoker.d;
        copy.e = invoker.e;

        copy.f = invoker.f;
        copy.g = invoker.g;

        table = copy;
        segmentCount = resList;

        this.offsetStart = offsetStart;

        this.offsetEnd = offsetEnd;
    }

    public final long getDurationUs() {
        // Returned whenever count is -1 or 0 or the adjusted size is not positive.
        long duration = -9223372036854775807L;

        long count = segmentCount;
        if (count != -1L && count != 0L) {
            bn2 header = (bn2) table;

            // Example: count 10, g 188, offsets 4 and 6 give 1880 - 10 = 1870. rx4.V then gets
            // header.d and 1869.
            long size = count * header.g;
            // The offsets are subtracted only when neither is -1.
            if (offsetStart != -1 && offsetEnd != -1) {
                size -= (long) (offsetStart + offsetEnd);
            }

            if (size > 0L) {
                return rx4.V(header.d, size - 1L);
            }
        }
        return duration;
    }

    public final il0 createChunk(ib1 info, boolean flag, int start, int count,
                                 int pts, int extra) {
        if (info.b) {
            ((nb1) table).getClass();
        }

        return null;
    }

    public final ib1 searchSeekPoint(boolean flag, int position, long remaining, uu1 itemSize, int depth,
                                     int consumed, int spacing, boolean allowVariable, boolean startAtStart) {
        nb1 table = (nb1) this.table;
        int used = consumed + spacing;

        // A null itemSize returns ib1(true, true) before any table access.
        if (itemSize == null) {
            return new ib1(true, true);
        }

        long sizeBits = itemSize.a;
        table.getClass();

        // Low half of the packed pairs is compared first, then the high half.
        if (depth < Integer.MAX_VALUE && (int) (remaining & 0xFFFFFFFFL) - (int) (sizeBits & 0xFFFFFFFFL) >= 0) {
            // The inner call below always passes position 0, so it fails this test and returns
            // without recursing. The search therefore goes at most one level deeper.
            if (position != 0
                    && (position >= Integer.MAX_VALUE || (int) (remaining >> 32) - (int) (sizeBits >> 32) < 0)) {
                if (allowVariable) {
                    return new ib1(true, true);
                }

                // The next window pairs ae0.h(segmentCount) with the low half reduced by offsetEnd
                // and spacing. The next size has offsetStart taken off its high half.
                long nextRemaining = uu1.a(ae0.h(segmentCount), (int) (remaining & 0xFFFFFFFFL) - offsetEnd - spacing);
                long nextSize = uu1.a((int) (sizeBits >> 32) - offsetStart, (int) (sizeBits & 0xFFFFFFFFL));

                ib1 next = searchSeekPoint(flag, 0, nextRemaining, new uu1(nextSize), depth + 1, used, 0, true, false);
                return new ib1(true, next.b);
            }

            return new ib1(false, false);
        }

        return new ib1(true, true);
    }

    public SegmentSeekMap(nb1 table, long segmentCount, int offsetStart, int offsetEnd) {
        this.table = table;
        this.segmentCount = segmentCount;
        this.offsetStart = offsetStart;
        this.offsetEnd = offsetEnd;
    }
}
