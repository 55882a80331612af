/*
 * Draws the player's playback-speed controls directly against ComposerAdapter. Each function
 * records its parameters as changed-flag bits, runs its body only when composer.P allows, caches
 * objects in slots behind an EMPTY check, and registers a restart block that carries its own
 * arguments. SpeedSlider keeps the chosen speed in a remembered MutableFloatState plus
 * latest-value states. Its drag and tap handlers feed pointer positions through applyHapticSnap,
 * which snaps the speed, vibrates and calls back only on a real change. SpeedBarHeight, derived in
 * the static block, sets the slider's extra width and the tick labels' top.
 */
package unnamed;

import kotlin.Unit;
import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import dev.melralix.iptv.R;

/**
 * Static composable helpers for the playback speed controls: a speed badge button, a selectable
 * speed label, an animated close button and a draggable speed slider.
 */
public abstract class SpeedControls {
    public static final float IconSize;
    public static final float SpeedBarHeight;

    static {
        // Worked sizes: IconSize = 22 + 14 = 36, and SpeedBarHeight = 36 + 10 = 46. SpeedSlider
        // adds SpeedBarHeight into its width.
        float large = 14.0f;
        float medium = 22.0f;
        float small = 10.0f;

        float icon = medium + large + 0.0f;

        IconSize = icon;
        // LabelTop is declared after this block, and Java runs static initializers in source
        // order, so LabelTop copies 46 here rather than the default 0.
        SpeedBarHeight = icon + small + 0.0f;
    }

    /** The tick labels' top (SpeedSliderAction): 2 under the major ticks' end (IconSize + 8); the slider's height adds the label's and 4. */
    public static final float LabelTop = SpeedBarHeight;

    /**
     * Draws a clickable box labelled with the speed for accessibility. The speed text itself is
     * drawn only when speed is not exactly 1.0f.
     */
    public static final void SpeedButton(
            final float speed,
            final Fn0 onClick,
            Modifier modifier,
            ComposerAdapter composer,
            final int i
    ) {
        int flags;

        composer.Z(-909934572);

        // Each parameter has a two-bit slot: 4/2 for speed, 32/16 for onClick and 256/128 for
        // modifier. A slot is filled here only when the caller left it zero; otherwise the
        // caller's bits are kept.
        if ((i & 6) == 0) {
            // For example, i = 0 gives flags 4 when c(speed) is true and 2 when it is false; a
            // caller that already filled bits 1 and 2 keeps its own bits.
            flags = (composer.c(speed) ? 4 : 2) | i;
        } else {
            flags = i;
        }
        if ((i & 48) == 0) {
            flags |= composer.h(onClick) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // With all three checks false, flags is 2 | 16 | 128 = 146, so flags & 147 equals 146
            // and P gets false. A value such as 292 (4 | 32 | 256) makes it true.
            flags |= composer.f(modifier) ? 256 : 128;
        }

        // 147 is 1 + 2 + 16 + 128 and 146 is 2 + 16 + 128. The second argument is false only when
        // each slot shows its lower bit and bit 0 is clear.
        if (composer.P(flags & 1, ((flags & 147) != 146))) {
            // This one string feeds the content description and, when the speed isn't 1.0f, the
            // visible badge.
            String speedText = sr0.s(speed);

            String contentDesc = k64.p(R.string.player_speed_button, new Object[] { speedText }, composer);

            // The box receives SpeedButton's own modifier, so any sizing from the caller applies
            // to the button and the badge together.
            ig2 measurePolicy = ut.c(z5.m, false);
            int compositeHash = Long.hashCode(composer.U);
            CurrentLocalMap compositionLocalMap = composer.l();
            Modifier combinedModifier = wf2.U(composer, modifier);

            composer.b0();

            // composer.T chooses between k(UiNode.LAYOUT) and k0(); both branches continue into
            // the same l34.q calls.
            if (composer.T) {
                composer.k(UiNode.LAYOUT);
            } else {
                composer.k0();
            }

            l34.q(z5.O, composer, measurePolicy);
            l34.q(z5.N, composer, compositionLocalMap);
            l34.q(z5.P, composer, compositeHash);
            l34.o(composer);

            l34.q(z5.M, composer, combinedModifier);

            z5 boxScope = z5.I;

            // The semantics object is rebuilt only when the content description changes or nothing
            // has been stored yet.
            boolean keyChanged = composer.f(contentDesc);
            Object nextValue = composer.M();
            EmptyMarker empty = ComposerCompanion.EMPTY;

            // This is keyed only on contentDesc, so a speed change that leaves the formatted text
            // unchanged keeps the old KeyedQuery.
            if (keyChanged || nextValue == empty) {
                nextValue = new KeyedQuery(
                        contentDesc,
                        (byte) 20
                );

                composer.h0(nextValue);
            }

            Fn1 semanticsApplier = (Fn1) nextValue;
            Modifier semanticsModifier = ww3.a(bl2.l, false, semanticsApplier);

            // Moves onClick's 32/16 slot down by 3 into the 4/2 slot, then adds fixed bits. For
            // example, 32 becomes 4, giving 0x180004.
            int composedFlags = ((flags >> 3) & 0xE) | 0x180000;

            // The button and the speed text below are both children of this box; the text is
            // placed through boxScope with alignment z5.o.
            Buttons.iconButton(
                    onClick,
                    semanticsModifier,
                    false,
                    null,
                    null,
                    t65.k,
                    composer,
                    composedFlags,
                    60
            );

            // This is an exact float comparison, so only a speed of exactly 1.0f hides the text.
            boolean normalSpeed = speed == 1.0f;
            if (normalSpeed) {
                // Each branch opens its own keyed group and closes it with p(false). Keep these
                // pairs balanced when editing either branch.
                composer.Y(-1338268908);
                composer.p(false);
            } else {
                composer.Y(-1338939035);

                CompositionLocalKey theme = vf2.a;
                // The badge uses the theme's b.o style with FontWeight.q. SpeedSlider measures and
                // draws with the same base style, without the weight change.
                in4 textStyle = in4.a(((tf2) composer.j(theme)).b.o, 0L, 0L, FontWeight.q, null, 0L, 0L, null, 16777147);

                // Text colour comes from colors.b and the badge fill from colors.a, the same pair
                // SpeedLabel uses for a selected label.
                long textColor = ((tf2) composer.j(theme)).a.b;

                // Stored with no key, so this object is created once and then reused on every
                // later pass.
                Object clearValue = composer.M();
                if (clearValue == empty) {
                    clearValue = new UnitSpec((byte) 2);
                    composer.h0(clearValue);
                }

                Fn1 clearSem = (Fn1) clearValue;

                // The badge modifier applies the fill and rounded shape first, then kl.p0 with
                // 5.0f and 1.0f inside them.
                Texts.text(
                        speedText,
                        kl.p0(
                                mw1.m(
                                        xs4.G(boxScope.g(new ClearAndSetSemantics(clearSem), z5.o)),
                                        ((tf2) composer.j(theme)).a.a,
                                        RoundedCornerShapes.a()
                                ),
                                5.0f,
                                1.0f
                        ),
                        textColor,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        textStyle,
                        composer,
                        0,
                        24576,
                        114680
                );

                composer.p(false);
            }

            composer.p(true);
        } else {
            composer.S();
        }

        // When s() returns non-null, it gets a block that captures the same arguments, so the
        // function can be run again with them.
        RestartScopeHolder scope = composer.s();
        if (scope != null) {
            scope.d = new SpeedButtonBlock(speed, onClick, modifier, i);
        }
    }

    /**
     * A selected label uses colors.a for both background and border, with colors.b text. An
     * unselected label uses 0L as background, colors.B as border and colors.q text.
     */
    public static final void SpeedLabel(
            final float speed,
            final boolean selected,
            Modifier modifier,
            final Fn0 onClick,
            ComposerAdapter composer,
            int i
    ) {
        composer.Z(-1505894666);
        // Unlike SpeedButton, this always ORs all four slots (4/2, 32/16, 256/128, 2048/1024) into
        // the caller's bits.
        int combined =
                i | (composer.c(speed) ? 4 : 2) |
                        (composer.g(selected) ? 32 : 16) |
                        (composer.f(modifier) ? 256 : 128) |
                        (composer.h(onClick) ? 2048 : 1024);

        // 1171 is 1 + 2 + 16 + 128 + 1024, and 1170 is the same value without bit 0.
        if (composer.P(combined & 1, (combined & 1171) != 1170)) {
            CompositionLocalKey theme = vf2.a;
            f80 colors = ((tf2) composer.j(theme)).a;

            // This uses the same formatting call as SpeedButton, so the badge and the label for
            // one speed show the same text.
            String label = sr0.s(speed);

            in4 style = in4.a(
                    ((tf2) composer.j(theme)).b.m,
                    0L,
                    0L,
                    FontWeight.p,
                    null,
                    0L,
                    0L,
                    null,
                    16777147
            );

            long textColor;
            long bgColor;

            if (selected) {
                textColor = colors.b;
                bgColor = colors.a;
            } else {
                textColor = colors.q;
                bgColor = 0L;
            }

            // Despite its name, paddedModifier only adds the fill and rounded shape; the padding
            // comes last in the chain below.
            Modifier paddedModifier = mw1.m(modifier, bgColor, RoundedCornerShapes.a());

            long borderColor = selected ? colors.a : colors.B;

            // The fill and the 1.0f border both use RoundedCornerShapes.a(), so they share one
            // outline.
            RoundedCornerShape strokeSpec = RoundedCornerShapes.a();
            c84 borderBrush = new c84(borderColor);

            // Order of the chain: a 1.0f border goes over the background modifier, then the
            // selectable wrapper keyed by selected and onClick, then 8.0f padding on both axes.
            Texts.text(
                    label,
                    kl.p0(
                            Selectable.I(paddedModifier.then(new qs(1.0f, borderBrush, strokeSpec)), selected, new Role(3), onClick, 10),
                            8.0f,
                            8.0f
                    ),
                    textColor,
                    0L,
                    null,
                    0L,
                    new TextAlign(3),
                    0L,
                    0,
                    false,
                    1,
                    0,
                    style,
                    composer,
                    0,
                    24576,
                    113656
            );
        } else {
            composer.S();
        }

        RestartScopeHolder scope = composer.s();
        if (scope != null) {
            scope.d = new SpeedLabelBlock(speed, selected, modifier, onClick, i);
        }
    }

    /**
     * The onClick parameter has no slot in the flags below; only speed (4/2) and onDismiss (32/16)
     * are recorded.
     */
    public static final void CloseButton(
            final float speed,
            final Fn1 onDismiss,
            final Fn0 onClick,
            ComposerAdapter composer,
            final int i
    ) {
        composer.Z(1943871860);
        // Only two slots are filled here, so the 147 and 146 check covers the same bits as in
        // SpeedButton.
        int combined =
                i | (composer.c(speed) ? 4 : 2) |
                        (composer.h(onDismiss) ? 32 : 16);

        if (composer.P(combined & 1, (combined & 147) != 146)) {
            // The holder is created with FALSE and set to TRUE on every pass. On the first pass
            // its value therefore changes from FALSE to TRUE before kl.G receives it.
            Object retainedRef = composer.M();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (retainedRef == empty) {
                retainedRef = new MutableTransitionState(Boolean.FALSE);
                composer.h0(retainedRef);
            }

            MutableTransitionState holder = (MutableTransitionState) retainedRef;
            holder.c.setValue(Boolean.TRUE);

            // This sized and filled base is the modifier that the click target and description are
            // layered onto.
            Modifier paddedModifier = mw1.m(SizeModifiers.c, 3674937295934324736L, lw1.r);

            // The interaction source is remembered separately from the transition holder. Each
            // remember block reads the slot at its fixed position in this function's order, so
            // reordering these blocks changes which stored object each one gets back.
            Object selectSpec = composer.M();
            if (selectSpec == empty) {
                selectSpec = new InteractionSource();
                composer.h0(selectSpec);
            }

            // The interaction source is stored once and shared by the clickable modifier for the
            // life of this position.
            InteractionSource interactionSource = (InteractionSource) selectSpec;

            // The description goes to the clickable below, not to a separate semantics object as
            // in SpeedButton.
            String contentDesc = k64.o(R.string.player_close, composer);

            Modifier semanticsModifier = pd0.s(
                    paddedModifier,
                    interactionSource,
                    null,
                    false,
                    contentDesc,
                    null,
                    onClick,
                    20
            );

            // CloseButton's box is built the same way as SpeedButton's, but over
            // semanticsModifier, so the click target and description cover the whole box.
            ig2 measurePolicy = ut.c(z5.m, false);

            int compositeHash = Long.hashCode(composer.U);
            CurrentLocalMap compositionLocalMap = composer.l();

            Modifier combinedModifier = wf2.U(composer, semanticsModifier);

            composer.b0();

            if (composer.T) {
                composer.k(UiNode.LAYOUT);
            } else {
                composer.k0();
            }

            l34.q(z5.O, composer, measurePolicy);
            l34.q(z5.N, composer, compositionLocalMap);
            l34.q(z5.P, composer, compositeHash);
            l34.o(composer);

            l34.q(z5.M, composer, combinedModifier);

            z5 boxScope = z5.I;

            Object transformValue = composer.M();
            if (transformValue == empty) {
                transformValue = new UnitSpec((byte) 1);
                composer.h0(transformValue);
            }

            Fn1 transformCallback = (Fn1) transformValue;

            vc0 animationBase = EnterTransitions.a;

            // This slide spec feeds Slide together with the offset callback stored just above.
            u94 keyframes = t65.x(0.0f, 400.0f, new IntOffset(4294967297L), 1);

            SlideOffset offset = new SlideOffset(transformCallback, (byte) 0);

            // The slide is combined with a second enter transition from EnterTransitions.b, and
            // the result is the transition handed to kl.G with holder.
            EnterTransition expandingSpring =
                    new EnterTransition(new TransitionData(
                            null,
                            new Slide(offset, keyframes),
                            null,
                            null,
                            null,
                            null,
                            125
                    )).a(
                            EnterTransitions.b(
                                    null,
                                    0.0f,
                                    3
                            )
                    );

            gr alignment = z5.t;

            // The content lambda is keyed by the constant 2134313430 and captures speed and
            // onDismiss in Content kind 1; the box is placed with alignment z5.t and passed
            // through kl.o0 with 16.0f.
            kl.G(
                    holder,
                    kl.o0(boxScope.g(bl2.l, alignment), 16.0f),
                    expandingSpring,
                    null,
                    null,
                    LambdaMemo.Q(2134313430, new Content(speed, onDismiss, (byte) 1), composer),
                    composer,
                    196992
            );

            composer.p(true);
        } else {
            composer.S();
        }

        RestartScopeHolder scope = composer.s();
        if (scope != null) {
            // The restart block uses kind byte 5. SpeedSlider reuses the same class with byte 4,
            // so the two bytes must stay distinct.
            scope.d = new CloseButtonBlock(speed, onDismiss, onClick, i, (byte) 5);
        }
    }

    /**
     * Horizontal speed bar covering 1x to 3x. Drag and tap handlers snap the value, and a draw
     * block paints the bar from the animated fraction.
     */
    public static final void SpeedSlider(
            final float speed,
            final Fn1 onSpeedChange,
            Modifier modifier,
            ComposerAdapter composer,
            final int i
    ) {
        composer.Z(-1804529052);
        int combined =
                i | (composer.c(speed) ? 4 : 2) |
                        (composer.h(onSpeedChange) ? 32 : 16);

        if (composer.P(combined & 1, (combined & 147) != 146)) {
            CompositionLocalKey theme = vf2.a;
            f80 colors = ((tf2) composer.j(theme)).a;

            // view is used only by the pointer handlers, where applyHapticSnap calls haptic
            // feedback on it.
            final View view =
                    (View) composer.j(b9.f);

            final FontFamilyResolver resolver =
                    (FontFamilyResolver) composer.j(xc0.g);

            final TextLocale focus =
                    (TextLocale) composer.j(xc0.k);

            ProvidableLocalKey densityLocal = xc0.e;

            final Density density =
                    (Density) composer.j(densityLocal);

            LayoutDirection layoutDirection =
                    (LayoutDirection) composer.j(xc0.j);

            // The text measurer is rebuilt when the font resolver, focus, density or layout
            // direction changes. The constant 8 is part of the key as well.
            boolean changed =
                    composer.f(resolver)
                            | composer.f(focus)
                            | composer.f(density)
                            | composer.d(layoutDirection.ordinal())
                            | composer.d(8);

            // The measurer is created from the same five values that make up the key above, so it
            // is replaced whenever any of them changes.
            Object measurerValue = composer.M();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (changed || measurerValue == empty) {
                CachedTextMeasurer created = new CachedTextMeasurer(
                        resolver,
                        focus,
                        density,
                        layoutDirection,
                        8
                );
                composer.h0(created);
                measurerValue = created;
            }

            CachedTextMeasurer measurer = (CachedTextMeasurer) measurerValue;

            // This is the same base style as SpeedButton's badge, without the weight change; it is
            // used both to measure the sample label and to draw.
            in4 textStyle =
                    in4.a(
                            ((tf2) composer.j(theme)).b.o,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            16777151
                    );

            // True when the speed slot reported 4 rather than 2.
            boolean speedChanged = (combined & 0xE) == 4;

            // rememberUpdatedState hands back the same state object on every pass, so keys built
            // on speedState and onSpeedChangeState stay equal. Drag and Touch are therefore kept
            // across speed changes and read the new speed and callback through these states.
            final MutableStateImpl speedState =
                    SnapshotStates.rememberUpdatedState(Float.valueOf(speed), composer);

            MutableStateImpl onSpeedChangeState =
                    SnapshotStates.rememberUpdatedState(onSpeedChange, composer);

            // The holder keeps the speed from the first pass. A later speed argument does not
            // reset it here; only the snapping code writes it.
            Object holderVal = composer.M();
            if (holderVal == empty) {
                holderVal = new MutableFloatState(speed);
                composer.h0(holderVal);
            }

            MutableFloatState holder =
                    (MutableFloatState) holderVal;

            String label =
                    k64.o(R.string.player_speed, composer);

            Density localDensity =
                    (Density) composer.j(densityLocal);

            // localDensity is a second read of the same density local that the measurer was built
            // with.
            boolean rebind = composer.f(textStyle) | composer.f(localDensity);
            Object labelWidthBox = composer.M();

            if (rebind || labelWidthBox == empty) {
                // Width is measured once for the fixed sample "2,5x", taking the low 32 bits of
                // the packed size. It is re-measured only when the text style or density changes.
                labelWidthBox = (int) (CachedTextMeasurer.a(measurer, "2,5x", textStyle).c & 0xFFFFFFFFL);
                composer.h0(labelWidthBox);
            }

            // The measured width is cached as a boxed Integer and unboxed through Number on every
            // pass.
            int labelWidth = ((Number) labelWidthBox).intValue();

            float barHeight = SpeedBarHeight;
            // Worked example: if J0 turns the label width into 30, the track width is 30 + 46 + 4
            // = 80.
            float trackWidth =
                    localDensity.J0(labelWidth) + barHeight + 0.0f + 4.0f + 0.0f;

            // The pressed flag starts false. Of the two pointer handlers, only Touch receives it,
            // and it affects only the halo alpha target.
            Object pressWrapper = composer.M();
            if (pressWrapper == empty) {
                pressWrapper = SnapshotStates.mutableStateOf(Boolean.FALSE);

                composer.h0(pressWrapper);
            }

            MutableStateImpl pressState =
                    (MutableStateImpl) pressWrapper;

            // Maps 1x to 0, 2x to 0.5 and 3x to 1, matching the 1x to 3x range that
            // applyHapticSnap produces.
            pe speedFraction =
                    qe.b(
                            (speed - 1.0f) / 2.0f,
                            null,
                            "h\u0131z",
                            composer,
                            3072,
                            22
                    );

            // The halo target alpha doubles from 0.14 to 0.28 while the press flag is true.
            float pressedValue =
                    ((Boolean) pressState.getValue()).booleanValue()
                            ? 0.28f
                            : 0.14f;

            // Both animations pass the same trailing 3072 and 22; only the target and the label
            // string differ.
            pe haloAlpha =
                    qe.b(
                            pressedValue,
                            null,
                            "hale",
                            composer,
                            3072,
                            22
                    );

            // This raw speed text is formatted like the badge and the labels, and it goes into the
            // semantics below.
            String speedText =
                    sr0.s(speed);

            // The whole control takes trackWidth, so a wider sample label widens the bar by the
            // same amount.
            Modifier root =
                    SizeModifiers.c(modifier, trackWidth);

            // Semantics are rebuilt when the label, the speed text, the speed or the callback
            // state changes.
            boolean a11y =
                    composer.f(label)
                            | composer.f(speedText)
                            | speedChanged
                            | composer.f(onSpeedChangeState);

            Object semanticsVal =
                    composer.M();

            // Labels gets the current speed and, like the pointer handlers, onSpeedChangeState
            // rather than the raw callback.
            if (a11y || semanticsVal == empty) {
                semanticsVal =
                        new Labels(
                                label,
                                speedText,
                                speed,
                                onSpeedChangeState
                        );

                composer.h0(semanticsVal);
            }

            Modifier withSemantics =
                    ww3.a(
                            root,
                            false,
                            (Fn1) semanticsVal
                    );

            // Drag and tap handlers use the same three keys. Change them together, or one handler
            // will keep stale state.
            boolean handlers =
                    composer.f(speedState)
                            | composer.h(view)
                            | composer.f(onSpeedChangeState);

            Object dragState =
                    composer.M();

            // Apart from those stable states, only a different view makes a fresh Drag here.
            if (handlers || dragState == empty) {
                dragState =
                        new Drag(
                                speedState,
                                holder,
                                view,
                                onSpeedChangeState
                        );

                composer.h0(dragState);
            }

            PointerInputEventHandler dragHandler =
                    (PointerInputEventHandler) dragState;

            Unit ud = Unit.INSTANCE;

            // Both pointer modifiers get Unit as their key, so only a changed handler object tells
            // one pass from another.
            Modifier dragModifier =
                    PointerInput.a(
                            withSemantics,
                            ud,
                            dragHandler
                    );

            boolean handlersTap =
                    composer.f(speedState)
                            | composer.h(view)
                            | composer.f(onSpeedChangeState);

            Object tapState =
                    composer.M();

            // Touch differs from Drag only in also taking pressState, which feeds the halo
            // animation above.
            if (handlersTap || tapState == empty) {
                Touch touch =
                        new Touch(
                                pressState,
                                speedState,
                                holder,
                                view,
                                onSpeedChangeState
                        );

                composer.h0(touch);
                tapState = touch;
            }

            Modifier touchModifier =
                    PointerInput.a(
                            dragModifier,
                            ud,
                            (PointerInputEventHandler) tapState
                    );

            // The draw block is rebuilt when any value it reads changes: fraction, colours, speed,
            // measurer, style or halo alpha.
            boolean drawSpec =
                    composer.f(speedFraction)
                            | composer.f(colors)
                            | speedChanged
                            | composer.f(measurer)
                            | composer.f(textStyle)
                            | composer.f(haloAlpha);

            Object drawState =
                    composer.M();

            // SpeedSliderAction receives both the animated fraction and the raw speed.
            // speedChanged takes the place of a composer check on speed, because that bit is
            // already known from the flags.
            if (drawSpec || drawState == empty) {
                SpeedSliderAction bar =
                        new SpeedSliderAction(
                                colors,
                                speedFraction,
                                speed,
                                measurer,
                                textStyle,
                                haloAlpha
                        );

                composer.h0(bar);
                drawState = bar;
            }

            // By now touchModifier carries the width, the semantics and both pointer handlers, in
            // that order.
            wf2.b(touchModifier, (Fn1) drawState, composer, 0);
        } else {
            composer.S();
        }

        RestartScopeHolder scope = composer.s();
        if (scope != null) {
            // Byte 4 picks this slider's restart branch inside CloseButtonBlock.
            scope.d = new CloseButtonBlock(speed, onSpeedChange, modifier, i, (byte) 4);
        }
    }

    public static final void setFlag(MutableStateImpl state, boolean value) {
        // Stores the Boolean with no equality guard of its own, so the state's structural policy
        // decides whether readers see a change.
        state.setValue(value);
    }

    /**
     * Worked example: padding 10, widthPx 220 and x 100 give ratio 90 / 200 = 0.45, which is 1.9
     * before f53.a. An x at or before padding clamps to 1x, and an x at or past widthPx minus
     * padding clamps to 3x.
     */
    public static final void applyHapticSnap(
            View view,
            MutableFloatState holder,
            MutableStateImpl onSpeedChange,
            float x,
            float widthPx,
            float padding
    ) {
        // Maps the pointer position across the padded track to a speed between 1x and 3x;
        // vibrates and notifies only when the snapped value changes.
        float ratio = RangeUtils.coerceIn((x - padding) / (widthPx - padding * 2.0f), 0.0f, 1.0f);
        // Maps ratio 0 to 1 onto speed 1 to 3 before snapping. For example, a pointer at the track
        // centre gives ratio 0.5, which is 2.0 before f53.a.
        float snapped = f53.a(ratio * 2.0f + 1.0f);

        // Returning here means that moves staying within one snapped step produce neither a
        // vibration nor a callback.
        if (snapped == holder.g()) return;
        // The new value is stored before the callback runs, so a re-entrant move sees it as
        // already applied.
        holder.h(snapped);

        // The callback is read from its state at call time, so it is whatever rememberUpdatedState
        // stored last, and it is called only after haptic feedback has been requested.
        view.performHapticFeedback(4);

        ((Fn1) onSpeedChange.getValue()).b(snapped);
    }
}
