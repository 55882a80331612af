/*
 * Holds a colour-to-vector mapper and its reverse as fields, and converts nothing itself.
 */
package unnamed;

/* Stand-in for animation-core's TwoWayConverter. */
public final class ValueConverter {
    public final ColorVectorMapper toVector;
    public final VectorColorMapper fromVector;

    public ValueConverter(ColorVectorMapper toVector, VectorColorMapper fromVector) {
        this.toVector = toVector;
        this.fromVector = fromVector;
    }
}
