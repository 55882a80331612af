package unnamed;

public final class StateFactory extends StateFactoryBase {

    // Selects which variant of result this factory produces.
    public final byte kind;

    public StateFactory(ValueFactory valueFactory, byte kind) {
        super(valueFactory);
        this.kind = kind;
    }

    /**
     * Kind 0 attaches StructuralPolicy.DEFAULT and passes true; any other kind passes null and false.
     * Both kinds flag a null obj.
     */
    @Override
    public final StateResult create(Object obj) {
        StateResult stateResult;
        switch (this.kind) {
            case 0:
                return new StateResult(this, obj, obj == null, StructuralPolicy.DEFAULT, null, true);
            default:
                stateResult = new StateResult(this, obj, obj == null, null, null, false);
                break;
        }
        return stateResult;
    }

    /** Color.modulate(alpha): NaN or 1 and above keep the colour, else its alpha is scaled. */
    public static long colorWithAlpha(float alpha, long color) {
        if (Float.isNaN(alpha) || alpha >= 1.0f) return color;
        return ColorUtil.copyAlpha(((color >>> 56) & 0xFF) / 255.0f * alpha, color);
    }
}
