package unnamed;

/* Stand-in for animation's Color-to-vector conversion of Color.VectorConverter. */
public final class ColorVectorMapper {
    /**
     * Carries no conversion, unlike Color.VectorConverter.
     */
    public static final ColorVectorMapper TO_VECTOR = new ColorVectorMapper();

    private ColorVectorMapper() {
    }
}
