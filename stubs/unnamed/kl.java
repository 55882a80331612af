package unnamed;

/* Stand-in for foundation's padding modifiers, as view padding in dp. */
public final class kl {
    private kl() {
    }

    /** padding(all) */
    public static el2 o0(el2 modifier, float all) {
        return modifier.P(node -> pad(node, all, all, all, all));
    }

    /** padding(start, top, end, bottom); a set bit of defaults leaves that side at 0. */
    public static el2 s0(el2 modifier, float start, float top, float end, float bottom, int defaults) {
        float s = (defaults & 1) != 0 ? 0f : start;
        float t = (defaults & 2) != 0 ? 0f : top;
        float e = (defaults & 4) != 0 ? 0f : end;
        float b = (defaults & 8) != 0 ? 0f : bottom;
        return modifier.P(node -> pad(node, s, t, e, b));
    }

    private static void pad(UiNode node, float start, float top, float end, float bottom) {
        float density = node.view.getResources().getDisplayMetrics().density;
        node.view.setPaddingRelative((int) (start * density), (int) (top * density), (int) (end * density),
                (int) (bottom * density));
    }
}
