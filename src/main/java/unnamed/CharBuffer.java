/*
 * Exposes a char array as a CharSequence without copying it. The public length field, not the
 * array size, bounds length(), subSequence and toString.
 */
package unnamed;

public final class CharBuffer implements CharSequence {
    public final char[] chars;
    public int length;

    public CharBuffer(char[] array) {
        this.chars = array;
        this.length = array.length;
    }

    @Override
    public final char charAt(int index) {
        return this.chars[index];
    }

    @Override
    public final int length() {
        return this.length;
    }

    @Override
    public final CharSequence subSequence(int startIndex, int endIndex) {
        // endIndex is clamped to length, so a caller may pass an end past the logical length.
        return CharArrays.concatToString(this.chars, startIndex, Math.min(endIndex, this.length));
    }

    @Override
    public final String toString() {
        return CharArrays.concatToString(this.chars, 0, this.length);
    }
}
