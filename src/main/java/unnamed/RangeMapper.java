/*
 * Each apply call reads the range of a Context2 and updates two shared counters: firstHolder takes
 * the range start only while it still holds -1, and lastHolder is overwritten with end plus one
 * every time. For ranges 3 to 5 and then 8 to 9, first ends at 3 and last at 10.
 */
package unnamed;

/**
 * Records the start of the first range seen and the exclusive end of the latest one.
 */
public final class RangeMapper implements Invokable {
    public final Counter firstHolder;
    public final Counter lastHolder;
    public final byte kind;
    public RangeMapper(Counter firstHolder, Counter lastHolder, byte kind) {
        this.kind = kind;
        this.firstHolder = firstHolder;
        this.lastHolder = lastHolder;
    }
    @Override public Object apply(Object args) {
        byte kind = this.kind;
        Counter last = this.lastHolder;
        Counter first = this.firstHolder;
        Context2 context = (Context2)args;
        // Both branches do the same work, so kind does not change the result.
        switch (kind) {
            case 0:
                if (first.value == -1) {
                    first.value = context.range().start;
                }
                last.value = context.range().end + 1;
                return "";
            
            default:
                if (first.value == -1) {
                    first.value = context.range().start;
                }
                last.value = context.range().end + 1;
                return "";
                
        }
    }
}
