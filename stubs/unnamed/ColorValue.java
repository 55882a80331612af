package unnamed;

/* Stand-in for compose-ui-graphics' Color (a packed ULong). */
public final class ColorValue {
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    public static ColorSpaceRef colorSpaceOf(long color) {
        return new ColorSpaceRef((int) (color & 0x3F));
    }
}
