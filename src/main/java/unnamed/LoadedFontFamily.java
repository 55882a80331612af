/*
 * Wraps a d3 typeface as a FontFamily value whose equality, hash and text form all come from that
 * typeface.
 */
package unnamed;

public final class LoadedFontFamily extends FontFamily {
    public final d3 typeface;

    public LoadedFontFamily(d3 typeface) {
        super();
        this.typeface = typeface;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof LoadedFontFamily)) return false;
        else {
            d3 ourTypeface = typeface;
            d3 otherTypeface = ((LoadedFontFamily) other).typeface;

            // Typefaces are compared by reference, not equals. Two distinct d3 objects therefore
            // make the families unequal even if d3.equals would match.
            if (ourTypeface != otherTypeface) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.typeface.hashCode();
    }

    @Override
    public String toString() {
        return "LoadedFontFamily(typeface=" + this.typeface + ")";
    }
}
