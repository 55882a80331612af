/*
 * Gathers small static helpers: hash-mixing steps, string joins, and the end of a drawing
 * transform.
 */
package unnamed;

/** The hashCode steps of data classes: add a field's hash, then multiply. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * Example: hash 1, factor 31 and value true give (1 + 1231) * 31 = 38192; int overflow wraps
     * around.
     */
    public static int mix(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int mixFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Example: prefix "n=" and value 5 give "n=5".
     */
    public static String format(String prefix, int value) {
        return prefix + value;
    }

    /** The end of withTransform: the canvas saved before the block is restored, the size put back. */
    public static void restore(DrawingContext context, long size) {
        context.getCanvas().restore();
        context.setSize(size);
    }
}
