/*
 * Animates a packed color value toward a target by pairing a remembered ValueConverter with
 * ValueAnimations.animate under the label ColorAnimation. The converter is kept in the composer's
 * slot and rebuilt only when the target's color space changes or the slot still holds EMPTY.
 */
package unnamed;

public abstract class ColorAnimationKt {
    public static final AnimatedValue animateColor(long targetColor, AnimationCurve animationSpec, UiComposer composer,
            int changed) {
        // Remember a converter for the target color's color space
        boolean colorSpaceChanged = composer.changed(ColorValue.colorSpaceOf(targetColor));
        Object remembered = composer.rememberedValue();
        if (colorSpaceChanged || remembered == ComposerCompanion.EMPTY) {
            ColorSpaceRef colorSpace = ColorValue.colorSpaceOf(targetColor);
            ColorVectorMapper toVector = ColorVectorMapper.TO_VECTOR;
            VectorColorMapper fromVector = new VectorColorMapper(colorSpace, (byte) 2);
            ValueConverter converter = new ValueConverter(toVector, fromVector);
            composer.updateRememberedValue(converter);
            remembered = converter;
        }
        ValueConverter converter = (ValueConverter) remembered;
        ColorValue target = new ColorValue(targetColor);
        // The caller's change bits are shifted and masked into the flags passed to animate. For
        // changed = 2, changed & 0xe gives 2, 16 & 0x380 gives 0 and both 128 terms give 0, so the
        // result is 2.
        int shifted = changed << 6;
        return ValueAnimations.animate(target, converter, animationSpec, null, "ColorAnimation", composer,
                changed & 0xe | changed << 3 & 0x380 | 0xe000 & shifted | shifted & 0x70000, 8);
    }

    static {
        UiBuilders.spring(0.0F, 0.0F, null, 7);
    }
}
