package unnamed;

/* Stand-in for foundation's column MeasurePolicy: a vertical LinearLayout with a gravity. */
public final class p80 extends ColumnPolicy {
    public final int gravity;

    public p80(int gravity) {
        this.gravity = gravity;
    }
}
