package unnamed;

/* Stand-in for animation's vector-to-Color conversion of Color.VectorConverter, for one colour space. */
public final class VectorColorMapper {
    public final ColorSpaceRef colorSpace;

    public VectorColorMapper(ColorSpaceRef colorSpace, byte kind) {
        this.colorSpace = colorSpace;
    }
}
