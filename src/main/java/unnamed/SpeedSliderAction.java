/*
 * Holds either a drawing action or a pointer action in one set of fields whose meaning depends on
 * kind; each constructor fixes the kind and fills those fields. Drawing reads the progress and
 * halo states on every pass, derives the track from the draw size and a 16 dp inset, and lays one
 * tick per Ticks.values entry evenly across it. The pointer path copies the speed state into the
 * float holder, then passes the pointer x, the node's measured width and the stored inset to
 * SpeedControls.applyHapticSnap. Positions and sizes arrive as longs that pack two 32-bit halves
 * with x or width in the high half.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Kind 0 draws the slider: the track, the filled part, the ticks with labels, and the thumb. Kind
 * 1 copies the state value into the float state and applies the haptic snap.
 */
public final class SpeedSliderAction implements Invokable {
    /**
     * 0 selects drawing. invoke treats any other value as the pointer path.
     */
    public final byte kind;
    /**
     * The 0..1 progress state when drawing, and the speed state on the pointer path.
     */
    public final State valueState;
    /**
     * When drawing, the current speed that each tick is compared with. On the pointer path it
     * holds the track inset in pixels that Drag passes.
     */
    public final float currentValue;
    /**
     * The halo alpha state when drawing, and the float holder on the pointer path.
     */
    public final State targetState;
    /**
     * The TextMeasurer for tick labels, or the View passed to the haptic snap.
     */
    public final Object measurerOrView;
    /**
     * The label TextStyle, or the onSpeedChange state.
     */
    public final Object styleOrState;
    /**
     * The ColorScheme, or the MeasuredNode whose measured width the pointer path reads.
     */
    public final Object owner;

    /**
     * Builds the drawing action. The states are read on every draw, so progress and halo changes
     * appear on the next pass, while currentValue stays fixed as given here.
     */
    public SpeedSliderAction(ColorScheme colorScheme, ReadOnlyState readOnlyState, float f, TextMeasurer textMeasurer, TextStyle textStyle, ReadOnlyState readOnlyState2) {
        this.kind = 0;
        this.owner = colorScheme;
        this.valueState = readOnlyState;
        this.currentValue = f;
        this.measurerOrView = textMeasurer;
        this.styleOrState = textStyle;
        this.targetState = readOnlyState2;
    }

    /**
     * Each branch casts the fields back to the types its constructor stored, so a mismatched
     * argument fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object contentDrawScope) {
        switch (this.kind) {
            case 0:
                ColorScheme colorScheme = (ColorScheme) this.owner;
                ReadOnlyState progress = (ReadOnlyState) this.valueState;
                TextMeasurer textMeasurer = (TextMeasurer) this.measurerOrView;
                TextStyle textStyle = (TextStyle) this.styleOrState;
                ReadOnlyState haloAlpha = (ReadOnlyState) this.targetState;
                DrawScope drawScope = (DrawScope) contentDrawScope;
                // getClass throws NullPointerException at once if no draw scope was passed.
                drawScope.getClass();
                // The inset and the vertical centre are 16 and 22 dp, so at density 2 the track
                // runs from 32 to width minus 32 at y 44.
                float inset = drawScope.toPx(16.0f);
                float centerY = drawScope.toPx(22.0f);
                // The high 32 bits of size hold the width as float bits. For example, width 400
                // with inset 40 gives trackEnd 360 and trackWidth 320.
                float trackEnd = Float.intBitsToFloat((int) (drawScope.size() >> 32)) - inset;
                float trackWidth = trackEnd - inset;
                // Progress 0..1 maps onto the track. Progress 0.5 with the numbers above gives
                // thumbX 200.
                float thumbX = (((Number) progress.getValue()).floatValue() * trackWidth) + inset;
                ArrayList ticks = Ticks.values;
                long trackColor = colorScheme.track;
                long majorColor = colorScheme.majorTick;
                long accentColor = colorScheme.accent;
                long minorColor = colorScheme.minorTick;
                // Offsets pack x into the high 32 bits and y into the low 32 bits.
                DrawScope.drawSegment(drawScope, trackColor, (Float.floatToRawIntBits(centerY) & 4294967295L) | ((long) Float.floatToRawIntBits(inset) << 32), (Float.floatToRawIntBits(centerY) & 4294967295L) | ((long) Float.floatToRawIntBits(trackEnd) << 32), drawScope.toPx(6.0f), 1, 480);
                // Drawn after the full track so the accent part from the start to the thumb covers
                // it.
                DrawScope.drawSegment(drawScope, colorScheme.accent, (Float.floatToRawIntBits(centerY) & 4294967295L) | ((long) Float.floatToRawIntBits(inset) << 32), (Float.floatToRawIntBits(centerY) & 4294967295L) | ((long) Float.floatToRawIntBits(thumbX) << 32), drawScope.toPx(6.0f), 1, 480);
                // position walks the list and index counts the ticks already handled. Both advance
                // once per pass.
                int count = ticks.size();
                int index = 0;
                int position = 0;
                while (position < count) {
                    Object tickObject = ticks.get(position);
                    position++;
                    int nextIndex = index + 1;
                    // Guards the running index against int overflow before it is used for spacing.
                    if (index < 0) {
                        ListUtil.throwIndexOverflow();
                        throw null;
                    }
                    float tick = ((Number) tickObject).floatValue();
                    float scaledIndex = index * trackWidth;
                    // Ticks are evenly spaced. With 5 ticks and trackWidth 320, index 2 sits 160
                    // past the inset.
                    float tickOffset = scaledIndex / (ticks.size() - 1);
                    float tickX = tickOffset + inset;
                    // The comparison is on floats, so a speed between two ticks accents no tick
                    // but still dims every tick below it.
                    float current = this.currentValue;
                    // Ticks at or below the current value get the dimmed onAccent dot.
                    long dotColor = tick <= current ? ColorUtil.copyAlpha(0.7f, colorScheme.onAccent) : minorColor;
                    // Each tick first gets a 2 dp dot on the track line, then its vertical mark.
                    float dotRadius = drawScope.toPx(2.0f);
                    DrawScope.drawDot(drawScope, dotColor, dotRadius, (4294967295L & Float.floatToRawIntBits(centerY)) | ((long) Float.floatToRawIntBits(tickX) << 32), null, 120);
                    // A tick is major when it is a multiple of 0.5. For example, 1.5 × 2 = 3 is
                    // major, and 1.25 × 2 = 2.5 is minor.
                    boolean isMajor = tick * 2.0f % 1.0f == 0.0f;
                    // Marks hang below the track, starting IconSize dp from the top of the slider.
                    float tickTop = drawScope.toPx(SpeedControls.IconSize);
                    // The tick exactly equal to the current value is accented and thicker. Major
                    // ticks are 8 long, minor ticks 4.
                    DrawScope.drawSegment(drawScope, tick == current ? colorScheme.accent : isMajor ? majorColor : minorColor, ((long) Float.floatToRawIntBits(tickX) << 32) | (Float.floatToRawIntBits(tickTop) & 4294967295L), ((long) Float.floatToRawIntBits(tickX) << 32) | (Float.floatToRawIntBits(drawScope.toPx(isMajor ? 8.0f : 4.0f) + tickTop) & 4294967295L), drawScope.toPx(tick == current ? 3.0f : 1.5f), 1, 480);
                    // Only major ticks get a text label, so a tick such as 1.25 shows only its
                    // mark.
                    if (isMajor) {
                        // The label style is merged to accent and bold for the current speed, and
                        // to the major colour and normal weight for others.
                        Cursor2 measured = TextMeasurer.measure(textMeasurer, CursorUtils.formatValue(tick), TextStyle.merge(textStyle, tick == current ? accentColor : majorColor, 0L, tick == current ? FontWeights.BOLD : FontWeights.NORMAL, null, 0L, 0L, null, 16777210));
                        TextLayout layout = measured.layout;
                        TextLayoutResult layoutResult = measured.result;
                        TextStyle measuredStyle = layoutResult.style;
                        long labelSize = measured.size;
                        // The measured size holds integer pixels, with the width high and the
                        // height low, unlike drawScope.size, whose halves are float bits.
                        float labelWidth = (int) (labelSize >> 32);
                        // Centres the label on the tick. A label 30 wide at tickX 200 starts at x
                        // 185.
                        long labelOrigin = (Float.floatToRawIntBits(drawScope.toPx(SpeedControls.LabelTop)) & 4294967295L) | ((long) Float.floatToRawIntBits(tickX - (labelWidth / 2.0f)) << 32);
                        long labelColor = ColorFactory.create(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaceRegistry.unspecified);
                        ParagraphStyle paragraphStyle = measuredStyle.paragraphStyle;
                        TextDecorationInfo textDecorationInfo = paragraphStyle.decorationInfo;
                        TextIndent textIndent = paragraphStyle.indent;
                        FontFamilyResolver fontFamilyResolver = paragraphStyle.fontFamilyResolver;
                        // The draw context size is saved so StringFormatter.restore can put it
                        // back after the label.
                        DrawingContext drawContext = drawScope.drawContext();
                        long previousSize = drawContext.size();
                        // The save is paired with the restore in finally, so the translate and
                        // clip never carry over to the next tick, even if painting throws.
                        drawContext.getCanvas().save();
                        try {
                            // The translation moves the canvas origin to the label's top-left
                            // corner, so the layout paints from 0,0 in its own coordinates.
                            CanvasHelper canvasHelper = (CanvasHelper) drawContext.transform;
                            canvasHelper.translate(Float.intBitsToFloat((int) (labelOrigin >> 32)), Float.intBitsToFloat((int) (labelOrigin & 4294967295L)));
                            // Clips to the label size only when the text overflows and the
                            // overflow setting is not 3.
                            if (measured.hasVisualOverflow() && layoutResult.overflow != 3) {
                                CanvasHelper.clip(canvasHelper, labelWidth, (int) (labelSize & 4294967295L), 16);
                            }
                            ParagraphPainter painter = measuredStyle.painter();
                            // When there is no painter, or labelColor is not 16, the text paints
                            // with a solid colour, and labelColor 16 is replaced by the style's
                            // colour. Otherwise the style's painter is used at the foreground
                            // alpha.
                            if (painter == null || labelColor != 16) {
                                Canvas canvas = drawScope.drawContext().getCanvas();
                                if (labelColor == 16) {
                                    labelColor = measuredStyle.color();
                                }
                                layout.paint(canvas, StateFactory.colorWithAlpha(Float.NaN, labelColor), textDecorationInfo, textIndent, fontFamilyResolver);
                            } else {
                                TextPainters.paintWithBrush(layout, drawScope.drawContext().getCanvas(), painter, measuredStyle.paragraphStyle.foreground.alpha(), textDecorationInfo, textIndent, fontFamilyResolver);
                            }
                        } finally {
                            StringFormatter.restore(drawContext, previousSize);
                        }
                    }
                    // index moves on only after a tick is drawn, so the next tick's spacing uses
                    // the following slot.
                    index = nextIndex;
                }
                // The thumb is drawn last so it sits above the ticks: first a halo with animated
                // alpha, then the accent disc, then the centre dot.
                DrawScope.drawDot(drawScope, ColorUtil.copyAlpha(((Number) haloAlpha.getValue()).floatValue(), accentColor), drawScope.toPx(20.0f), (Float.floatToRawIntBits(centerY) & 4294967295L) | ((long) Float.floatToRawIntBits(thumbX) << 32), null, 120);
                DrawScope.drawDot(drawScope, colorScheme.accent, drawScope.toPx(11.0f), (Float.floatToRawIntBits(centerY) & 4294967295L) | ((long) Float.floatToRawIntBits(thumbX) << 32), null, 120);
                DrawScope.drawDot(drawScope, colorScheme.onAccent, drawScope.toPx(4.0f), (4294967295L & Float.floatToRawIntBits(centerY)) | ((long) Float.floatToRawIntBits(thumbX) << 32), null, 120);
                return Unit.INSTANCE;
            default:
                // The pointer path runs once per PointerChange and reuses the fields as the second
                // constructor stored them.
                MeasuredNode measuredNode = (MeasuredNode) this.owner;
                MutableState mutableState = (MutableState) this.valueState;
                MutableFloatState floatState = (MutableFloatState) this.targetState;
                View view = (View) this.measurerOrView;
                MutableStateImpl mutableState2 = (MutableStateImpl) this.styleOrState;
                // The argument is the pointer change that Drag builds from the move event's packed
                // x and y.
                PointerChange playerTimer = (PointerChange) contentDrawScope;
                float iconSize = SpeedControls.IconSize;
                // The float state must hold the current value before the snap logic reads it.
                floatState.setFloat(((Number) mutableState.getValue()).floatValue());
                // Passes the x position and the measured width, both taken from the high 32 bits.
                SpeedControls.applyHapticSnap(view, floatState, mutableState2, Float.intBitsToFloat((int) (playerTimer.position >> 32)), (int) (measuredNode.measuredSize >> 32), this.currentValue);
                return Unit.INSTANCE;
        }
    }

    /**
     * Drag builds a new action for every move event and invokes it once with that event's
     * position.
     */
    public SpeedSliderAction(MeasuredNode measuredNode, float f, MutableState mutableState, MutableFloatState floatState, View view, MutableState mutableState2) {
        this.kind = 1;
        this.owner = measuredNode;
        this.currentValue = f;
        this.valueState = mutableState;
        this.targetState = floatState;
        this.measurerOrView = view;
        this.styleOrState = mutableState2;
    }
}
