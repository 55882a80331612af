/*
 * Picks one of many small UI pieces by the byte id given at construction and draws it when h is
 * called through Fn2 with a composer and an int. Every piece first passes the low bits of that int
 * to composer.P; when P returns true the piece is drawn, otherwise composer.S is called and
 * nothing is drawn. Most pieces are an Icons.icon or a Texts.text whose label comes from k64.o
 * with a string resource. Several icons are built from path commands only while a static field on
 * another class is null, and are then stored there so later calls reuse them. Ids 24 and 26 to 28
 * go to private helpers, and any id outside 0 to 28 draws the Filled.AspectRatio icon.
 */
package unnamed;

import kotlin.Unit;
import dev.melralix.iptv.R;

import java.util.ArrayList;

/**
 * Composable content for icons and labels on several screens; the id picks which one is drawn.
 */
public final class ScreenIconContent implements Fn2 {
    /**
     * Final and set only by the constructor, so one instance always draws the same piece; as a
     * byte it ranges from -128 to 127, and every value outside 0 to 28 falls to the default branch
     * of h.
     */
    public final byte $id;

    public ScreenIconContent(byte id) {
        this.$id = id;
    }

    /**
     * Handles id 24. When composer.P passes, it takes the icon cached in
     * SnapshotStates.subtitlesIcon, builds it first if that field is still null, and draws it with
     * the player_tracks label. channelsButton and several cases in h repeat this pattern with
     * their own cache fields and labels.
     */
    private final Object tracksButton(Object o, Object o1) {
        ComposerAdapter composer = (ComposerAdapter) o;
        int intValue = (Integer) o1;
        // P gets bit 0 of intValue and a flag that is false only when bits 0 and 1 equal 2: for 3
        // it gets 1 and true, for 2 it gets 0 and false, and for 0 it gets 0 and true. Higher bits
        // are ignored, so 7 behaves like 3.
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            // Reading the shared static field first means the path below is built only while
            // SnapshotStates.subtitlesIcon is null; any other code that writes this field changes
            // what this button shows.
            nq1 icon = SnapshotStates.subtitlesIcon;
            // Build the icon once and cache it
            if (icon == null) {
                mq1 builder = new mq1("Filled.Subtitles", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                // Every icon built in this class gets a c84 fill made from this same long
                // constant.
                c84 fill = new c84(-72057594037927936L);
                // The calls on path are kept in the order written, and path.a is read only after
                // the last of them, when it is handed to mq1.a together with fill.
                ek1 path = new ek1((byte) 1);
                path.o(20.0F, 4.0F);
                path.m(4.0F, 4.0F);
                path.i(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                path.t(12.0F);
                path.i(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.l(16.0F);
                path.i(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.m(22.0F, 6.0F);
                path.i(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                path.g();
                path.o(4.0F, 12.0F);
                path.l(4.0F);
                path.t(2.0F);
                path.m(4.0F, 14.0F);
                path.t(-2.0F);
                path.g();
                path.o(14.0F, 18.0F);
                path.m(4.0F, 18.0F);
                path.t(-2.0F);
                path.l(10.0F);
                path.t(2.0F);
                path.g();
                path.o(20.0F, 18.0F);
                path.l(-4.0F);
                path.t(-2.0F);
                path.l(4.0F);
                path.t(2.0F);
                path.g();
                path.o(20.0F, 14.0F);
                path.m(10.0F, 14.0F);
                path.t(-2.0F);
                path.l(10.0F);
                path.t(2.0F);
                path.g();
                // mq1.a runs before builder.b(), so the path and fill are given to the builder
                // before the icon is taken from it.
                mq1.a(builder, path.a, 0, fill);
                icon = builder.b();
                // After this store, later calls see a non-null field and skip the whole build
                // block.
                SnapshotStates.subtitlesIcon = icon;
            }
            // The label comes from k64.o with R.string.player_tracks. The player buttons (this one
            // and ids 23, 25, 27, 28 and the default) pass -4294967296L, 3072 and 4, while icons
            // such as ids 0, 2, 3, 5, 7, 8 and 9 pass 0L, 0 and 12.
            Icons.icon(icon, k64.o(R.string.player_tracks, composer), null, -4294967296L, composer, 3072, 4);
        } else {
            // This is the same false branch used by every piece in this class: only composer.S
            // runs.
            composer.S();
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles id 26 and is the only piece here that sets up its own container. It builds a
     * modifier with kl.o0 and 20.0F, gets a measure policy from n80.a, and calls composer.b0() and
     * then k or k0. It passes the policy, the locals, the hash and the materialized modifier
     * through l34, draws ProgressIndicators.circular and a player_reconnecting text, and finishes
     * with composer.p(true).
     */
    private final Object reconnectingBanner(Object o, Object o1) {
        ComposerAdapter composer = (ComposerAdapter) o;
        int intValue = (Integer) o1;
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            bl2 modifier = bl2.l;
            Modifier sizedModifier = kl.o0(modifier, 20.0F);
            er alignment = z5.z;
            // n80.a receives pd0.i, the alignment z5.z and the int 48; its p80 result is the value
            // later paired with z5.O.
            p80 measurePolicy = n80.a(pd0.i, alignment, composer, 48);
            // The hash of composer.U is taken before the node calls below and is boxed into an
            // Integer for the z5.P entry.
            int hashCode = Long.hashCode(composer.U);
            CurrentLocalMap locals = composer.l();
            // wf2.U combines the composer with the 20.0F sized modifier; the result is the value
            // later paired with z5.M.
            Modifier materialized = wf2.U(composer, sizedModifier);
            composer.b0();
            // Exactly one of k(UiNode.LAYOUT) or k0() runs, depending on composer.T, and it always runs
            // before the l34.q calls.
            if (composer.T) {
                composer.k(UiNode.LAYOUT);
            } else {
                composer.k0();
            }
            // The four l34.q calls pair a z5 key with a value: O with the measure policy, N with
            // the locals, P with the hash and M with the materialized modifier. l34.o(composer)
            // runs between the P and M entries, and the sequence is kept exactly as written.
            l34.q(z5.O, composer, measurePolicy);
            l34.q(z5.N, composer, locals);
            Integer integer = hashCode;
            l34.q(z5.P, composer, integer);
            l34.o(composer);
            l34.q(z5.M, composer, materialized);
            // Both children, the indicator and the text, are emitted after the l34 calls and
            // before composer.p(true), so they sit between those calls.
            ProgressIndicators.circular(null, -4294967296L, 0.0F, 0, 0.0F, composer, 48, 61);
            String text = k64.o(R.string.player_reconnecting, composer);
            // The text style is read from the tf2 value that composer.j returns for vf2.a, taking
            // its field b and then j.
            in4 textStyle = ((tf2) composer.j(vf2.a)).b.j;
            // The text's modifier is derived from the plain bl2.l modifier, not from
            // sizedModifier, so the 20.0F from kl.o0 is not part of it; kl.s0 sets 12.0F in its
            // second float slot.
            Texts.text(text, kl.s0(modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13), -4294967296L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    textStyle, composer, 432, 0, 131064);
            // Reached only when P passed, after both children; the false branch calls only
            // composer.S and never reaches b0 or p.
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles id 27 with the tracksButton pattern, using the lq0.b cache and the player_channels
     * label. Its builder, named AutoMirrored.Filled.List, is the only one in this class whose
     * boolean argument is true; every other builder passes false.
     */
    private final Object channelsButton(Object o, Object o1) {
        ComposerAdapter composer = (ComposerAdapter) o;
        int intValue = (Integer) o1;
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            // lq0.b is a different field from the lq0.a used by id 0, so the two icons are cached
            // separately even though they share a class.
            nq1 icon = lq0.b;
            if (icon == null) {
                mq1 builder = new mq1("AutoMirrored.Filled.List", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                c84 fill = new c84(-72057594037927936L);
                ek1 path = new ek1((byte) 1);
                path.o(3.0F, 13.0F);
                path.l(2.0F);
                path.t(-2.0F);
                path.m(3.0F, 11.0F);
                path.t(2.0F);
                path.g();
                path.o(3.0F, 17.0F);
                path.l(2.0F);
                path.t(-2.0F);
                path.m(3.0F, 15.0F);
                path.t(2.0F);
                path.g();
                path.o(3.0F, 9.0F);
                path.l(2.0F);
                path.m(5.0F, 7.0F);
                path.m(3.0F, 7.0F);
                path.t(2.0F);
                path.g();
                path.o(7.0F, 13.0F);
                path.l(14.0F);
                path.t(-2.0F);
                path.m(7.0F, 11.0F);
                path.t(2.0F);
                path.g();
                path.o(7.0F, 17.0F);
                path.l(14.0F);
                path.t(-2.0F);
                path.m(7.0F, 15.0F);
                path.t(2.0F);
                path.g();
                path.o(7.0F, 7.0F);
                path.t(2.0F);
                path.l(14.0F);
                path.m(21.0F, 7.0F);
                path.m(7.0F, 7.0F);
                path.g();
                // Same order as the other builders: the path list goes to mq1.a first, and only
                // then is builder.b() called and its result stored in lq0.b.
                mq1.a(builder, path.a, 0, fill);
                icon = builder.b();
                lq0.b = icon;
            }
            // Uses the player button arguments, -4294967296L, 3072 and 4, with the player_channels
            // label.
            Icons.icon(icon, k64.o(R.string.player_channels, composer), null, -4294967296L, composer, 3072, 4);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles id 28. The icon comes from nq0.C() on every call, and this class makes no null check
     * and keeps no cache for it; the label is guide_title.
     */
    private final Object guideTitle(Object o, Object o1) {
        ComposerAdapter composer = (ComposerAdapter) o;
        int intValue = (Integer) o1;
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            Icons.icon(nq0.C(), k64.o(R.string.guide_title, composer), null, -4294967296L, composer, 3072, 4);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }

    /**
     * Every branch casts o to ComposerAdapter and o1 to Integer, so an argument of another type throws
     * ClassCastException and a null o1 throws NullPointerException when it is unboxed. Every
     * branch returns Unit.INSTANCE.
     */
    @Override
    public final Object h(Object o, Object o1) {
        // Each case repeats the cast and the bit test on its own, so a change to that test has to
        // be made in every case and in the four private helpers.
        byte id = this.$id;
        // Returned by the cases written inline; the delegating cases return the helper's own
        // result.
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Cached in lq0.a. Id 0 is the only icon whose path is an ArrayList of nodes
                    // (w13, v13, d23 and s13.c) instead of one built with ek1.
                    nq1 icon = lq0.a;
                    if (icon == null) {
                        mq1 builder = new mq1("Filled.KeyboardArrowDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        c84 fill = new c84(-72057594037927936L);
                        // The capacity 32 only sizes the backing array; eight nodes are added,
                        // ending with s13.c.
                        ArrayList list = new ArrayList<>(32);
                        list.add(new w13(7.41F, 8.59F));
                        list.add(new v13(12.0F, 13.17F));
                        list.add(new d23(4.59F, -4.58F));
                        list.add(new v13(18.0F, 10.0F));
                        list.add(new d23(-6.0F, 6.0F));
                        list.add(new d23(-6.0F, -6.0F));
                        list.add(new d23(1.41F, -1.41F));
                        list.add(s13.c);
                        // The list itself is passed to mq1.a, in the slot where the ek1 cases pass
                        // path.a.
                        mq1.a(builder, list, 0, fill);
                        icon = builder.b();
                        lq0.a = icon;
                    }
                    // Draws with the move_down label and the non-player arguments 0L, 0 and 12.
                    Icons.icon(icon, k64.o(R.string.move_down, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 1: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Nothing is cached here; ir0.J() is called each time. This is the only icon
                    // whose long argument is read from the tf2 value that composer.j returns for
                    // vf2.a (its field a, then a), and it passes 0 and 4.
                    Icons.icon(ir0.J(), k64.o(R.string.group_unpin, composer), null, ((tf2) composer.j(vf2.a)).a.a, composer, 0, 4);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 2: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Cached in xq0.f. Id 7 uses xq0.b on the same class, so the two icons live in
                    // separate fields.
                    nq1 icon = xq0.f;
                    if (icon == null) {
                        mq1 builder = new mq1("Outlined.PushPin", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        c84 fill = new c84(-72057594037927936L);
                        ek1 path = new ek1((byte) 1);
                        path.o(14.0F, 4.0F);
                        path.t(5.0F);
                        path.i(0.0F, 1.12F, 0.37F, 2.16F, 1.0F, 3.0F);
                        path.k(9.0F);
                        path.i(0.65F, -0.86F, 1.0F, -1.9F, 1.0F, -3.0F);
                        path.s(4.0F);
                        path.k(14.0F);
                        path.o(17.0F, 2.0F);
                        path.k(7.0F);
                        path.h(6.45F, 2.0F, 6.0F, 2.45F, 6.0F, 3.0F);
                        path.i(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                        path.i(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                        path.n(1.0F, 0.0F);
                        path.t(5.0F);
                        path.i(0.0F, 1.66F, -1.34F, 3.0F, -3.0F, 3.0F);
                        path.t(2.0F);
                        path.l(5.97F);
                        path.t(7.0F);
                        path.n(1.0F, 1.0F);
                        path.n(1.0F, -1.0F);
                        path.t(-7.0F);
                        path.k(19.0F);
                        path.t(-2.0F);
                        path.i(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                        path.i(-1.66F, 0.0F, -3.0F, -1.34F, -3.0F, -3.0F);
                        path.s(4.0F);
                        path.n(1.0F, 0.0F);
                        path.i(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                        path.i(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        path.h(18.0F, 2.45F, 17.55F, 2.0F, 17.0F, 2.0F);
                        path.m(17.0F, 2.0F);
                        path.g();
                        // The path built above goes to mq1.a only after its last call, g(); the
                        // result of builder.b() becomes xq0.f.
                        mq1.a(builder, path.a, 0, fill);
                        icon = builder.b();
                        xq0.f = icon;
                    }
                    // Uses the group_pin label with 0L, 0 and 12.
                    Icons.icon(icon, k64.o(R.string.group_pin, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 3: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // HideIcon.o() supplies the icon on every call, and nothing is cached in this
                    // branch; the label is group_hide.
                    Icons.icon(HideIcon.o(), k64.o(R.string.group_hide, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 4: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // A plain label: only the string and composer are set. The trailing 262142 is
                    // shared by every plain label here (ids 4, 6, 14 to 17 and 22), while the text
                    // in id 26 passes 131064.
                    Texts.text(k64.o(R.string.hidden_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 5: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Ids 5 and 23 both take their icon from lw1.F() but differ in label
                    // (action_back and player_back) and in the last arguments (0L, 0 and 12
                    // against -4294967296L, 3072 and 4).
                    Icons.icon(lw1.F(), k64.o(R.string.action_back, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 6: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Draws the app_name string with the same plain label arguments as id 4.
                    Texts.text(k64.o(R.string.app_name, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            0, 0, 262142);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 7: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Cached in xq0.b. The builder is named Filled.DownloadForOffline, and the
                    // icon is labelled downloads_title.
                    nq1 icon = xq0.b;
                    if (icon == null) {
                        mq1 builder = new mq1("Filled.DownloadForOffline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        c84 fill = new c84(-72057594037927936L);
                        ek1 path = new ek1((byte) 1);
                        path.o(12.0F, 2.0F);
                        path.h(6.49F, 2.0F, 2.0F, 6.49F, 2.0F, 12.0F);
                        path.q(4.49F, 10.0F, 10.0F, 10.0F);
                        path.q(10.0F, -4.49F, 10.0F, -10.0F);
                        path.p(17.51F, 2.0F, 12.0F, 2.0F);
                        path.g();
                        path.o(11.0F, 10.0F);
                        path.s(6.0F);
                        path.l(2.0F);
                        path.t(4.0F);
                        path.l(3.0F);
                        path.n(-4.0F, 4.0F);
                        path.n(-4.0F, -4.0F);
                        path.k(11.0F);
                        path.g();
                        path.o(17.0F, 17.0F);
                        path.k(7.0F);
                        path.t(-2.0F);
                        path.l(10.0F);
                        path.s(17.0F);
                        path.g();
                        // Same ending as the other ek1 builds: path.a and fill go to mq1.a, and
                        // the result of builder.b() is stored in xq0.b.
                        mq1.a(builder, path.a, 0, fill);
                        icon = builder.b();
                        xq0.b = icon;
                    }
                    Icons.icon(icon, k64.o(R.string.downloads_title, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 8: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // This icon is cached in DownloadControl.settingsIcon and built only while that field is null.
                    nq1 icon = DownloadControl.settingsIcon;
                    if (icon == null) {
                        mq1 builder = new mq1("Filled.Settings", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        c84 fill = new c84(-72057594037927936L);
                        ek1 path = new ek1((byte) 1);
                        path.o(19.14F, 12.94F);
                        path.i(0.04F, -0.3F, 0.06F, -0.61F, 0.06F, -0.94F);
                        path.i(0.0F, -0.32F, -0.02F, -0.64F, -0.07F, -0.94F);
                        path.n(2.03F, -1.58F);
                        path.i(0.18F, -0.14F, 0.23F, -0.41F, 0.12F, -0.61F);
                        path.n(-1.92F, -3.32F);
                        path.i(-0.12F, -0.22F, -0.37F, -0.29F, -0.59F, -0.22F);
                        path.n(-2.39F, 0.96F);
                        path.i(-0.5F, -0.38F, -1.03F, -0.7F, -1.62F, -0.94F);
                        path.m(14.4F, 2.81F);
                        path.i(-0.04F, -0.24F, -0.24F, -0.41F, -0.48F, -0.41F);
                        path.l(-3.84F);
                        path.i(-0.24F, 0.0F, -0.43F, 0.17F, -0.47F, 0.41F);
                        path.m(9.25F, 5.35F);
                        path.h(8.66F, 5.59F, 8.12F, 5.92F, 7.63F, 6.29F);
                        path.m(5.24F, 5.33F);
                        path.i(-0.22F, -0.08F, -0.47F, 0.0F, -0.59F, 0.22F);
                        path.m(2.74F, 8.87F);
                        path.h(2.62F, 9.08F, 2.66F, 9.34F, 2.86F, 9.48F);
                        path.n(2.03F, 1.58F);
                        path.h(4.84F, 11.36F, 4.8F, 11.69F, 4.8F, 12.0F);
                        path.q(0.02F, 0.64F, 0.07F, 0.94F);
                        path.n(-2.03F, 1.58F);
                        path.i(-0.18F, 0.14F, -0.23F, 0.41F, -0.12F, 0.61F);
                        path.n(1.92F, 3.32F);
                        path.i(0.12F, 0.22F, 0.37F, 0.29F, 0.59F, 0.22F);
                        path.n(2.39F, -0.96F);
                        path.i(0.5F, 0.38F, 1.03F, 0.7F, 1.62F, 0.94F);
                        path.n(0.36F, 2.54F);
                        path.i(0.05F, 0.24F, 0.24F, 0.41F, 0.48F, 0.41F);
                        path.l(3.84F);
                        path.i(0.24F, 0.0F, 0.44F, -0.17F, 0.47F, -0.41F);
                        path.n(0.36F, -2.54F);
                        path.i(0.59F, -0.24F, 1.13F, -0.56F, 1.62F, -0.94F);
                        path.n(2.39F, 0.96F);
                        path.i(0.22F, 0.08F, 0.47F, 0.0F, 0.59F, -0.22F);
                        path.n(1.92F, -3.32F);
                        path.i(0.12F, -0.22F, 0.07F, -0.47F, -0.12F, -0.61F);
                        path.m(19.14F, 12.94F);
                        path.g();
                        path.o(12.0F, 15.6F);
                        path.i(-1.98F, 0.0F, -3.6F, -1.62F, -3.6F, -3.6F);
                        path.q(1.62F, -3.6F, 3.6F, -3.6F);
                        path.q(3.6F, 1.62F, 3.6F, 3.6F);
                        path.p(13.98F, 15.6F, 12.0F, 15.6F);
                        path.g();
                        mq1.a(builder, path.a, 0, fill);
                        icon = builder.b();
                        DownloadControl.settingsIcon = icon;
                    }
                    // Uses the settings_title label with 0L, 0 and 12, whether the icon was just
                    // built or taken from the cache.
                    Icons.icon(icon, k64.o(R.string.settings_title, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 9: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Cached in wf2.y. The default branch uses wf2.z on the same class, so the two
                    // fields hold different icons.
                    nq1 icon = wf2.y;
                    if (icon == null) {
                        mq1 builder = new mq1("Filled.AccountCircle", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        c84 fill = new c84(-72057594037927936L);
                        ek1 path = new ek1((byte) 1);
                        path.o(12.0F, 2.0F);
                        path.h(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        path.q(4.48F, 10.0F, 10.0F, 10.0F);
                        path.q(10.0F, -4.48F, 10.0F, -10.0F);
                        path.p(17.52F, 2.0F, 12.0F, 2.0F);
                        path.g();
                        path.o(12.0F, 6.0F);
                        path.i(1.93F, 0.0F, 3.5F, 1.57F, 3.5F, 3.5F);
                        path.p(13.93F, 13.0F, 12.0F, 13.0F);
                        path.q(-3.5F, -1.57F, -3.5F, -3.5F);
                        path.p(10.07F, 6.0F, 12.0F, 6.0F);
                        path.g();
                        path.o(12.0F, 20.0F);
                        path.i(-2.03F, 0.0F, -4.43F, -0.82F, -6.14F, -2.88F);
                        path.h(7.55F, 15.8F, 9.68F, 15.0F, 12.0F, 15.0F);
                        path.q(4.45F, 0.8F, 6.14F, 2.12F);
                        path.h(16.43F, 19.18F, 14.03F, 20.0F, 12.0F, 20.0F);
                        path.g();
                        mq1.a(builder, path.a, 0, fill);
                        icon = builder.b();
                        wf2.y = icon;
                    }
                    // Uses the account_title label with the non-player arguments.
                    Icons.icon(icon, k64.o(R.string.account_title, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.S();
                }
                return unit;
            }
            // Ids 10 to 13 and 21 draw nothing when the check passes. S() still runs when it
            // fails, and Unit.INSTANCE is returned either way.
            case 10: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                // Here P's result is negated, so only a false result leads to a call; a true
                // result returns unit without drawing anything.
                if (!composer.P(intValue & 1, (intValue & 3) != 2)) {
                    composer.S();
                }
                return unit;
            }
            case 11: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (!composer.P(intValue & 1, (intValue & 3) != 2)) {
                    composer.S();
                }
                return unit;
            }
            case 12: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (!composer.P(intValue & 1, (intValue & 3) != 2)) {
                    composer.S();
                }
                return unit;
            }
            case 13: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (!composer.P(intValue & 1, (intValue & 3) != 2)) {
                    composer.S();
                }
                return unit;
            }
            case 14: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Ids 14 to 17 differ only in the string resource: login_server,
                    // login_server_hint, login_server_support and login_username, in that order.
                    Texts.text(k64.o(R.string.login_server, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 15: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    Texts.text(k64.o(R.string.login_server_hint, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 16: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    Texts.text(k64.o(R.string.login_server_support, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 17: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    Texts.text(k64.o(R.string.login_username, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 18: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Id 18 calls lw1.k with a null first argument and 0; nothing else is drawn in
                    // this branch.
                    lw1.k(null, composer, 0);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 19: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Id 19 calls rn4.a with xs4.c and the int 6; nothing else is drawn in this
                    // branch.
                    rn4.a(xs4.c, composer, 6);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 20: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Id 20 calls f on z5.E with nulls, two 0.0F values, 0L and 196608; this is
                    // the only branch that draws through an object held in a field.
                    z5.E.f(null, 0.0F, 0.0F, null, 0L, composer, 196608);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 21: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (!composer.P(intValue & 1, (intValue & 3) != 2)) {
                    composer.S();
                }
                return unit;
            }
            case 22: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // The player_download_pause_text string uses the same plain label arguments as
                    // ids 4 and 6.
                    Texts.text(k64.o(R.string.player_download_pause_text, composer), null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 23: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // The player variant of the back icon: lw1.F() again, but with the player_back
                    // label and the arguments 3072 and 4.
                    Icons.icon(lw1.F(), k64.o(R.string.player_back, composer), null, -4294967296L, composer, 3072, 4);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 24:
                // Ids 24, 26, 27 and 28 delegate to private methods with the same two arguments.
                // Those methods return Unit.INSTANCE as well.
                return tracksButton(o, o1);
            case 25: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Cached in el0.e. The builder is named Filled.Info, and the icon is drawn
                    // with the player_stream_info label and the player button arguments.
                    nq1 icon = el0.e;
                    if (icon == null) {
                        mq1 builder = new mq1("Filled.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        c84 fill = new c84(-72057594037927936L);
                        ek1 path = new ek1((byte) 1);
                        path.o(12.0F, 2.0F);
                        path.h(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        path.q(4.48F, 10.0F, 10.0F, 10.0F);
                        path.q(10.0F, -4.48F, 10.0F, -10.0F);
                        path.p(17.52F, 2.0F, 12.0F, 2.0F);
                        path.g();
                        path.o(13.0F, 17.0F);
                        path.l(-2.0F);
                        path.t(-6.0F);
                        path.l(2.0F);
                        path.t(6.0F);
                        path.g();
                        path.o(13.0F, 9.0F);
                        path.l(-2.0F);
                        path.m(11.0F, 7.0F);
                        path.l(2.0F);
                        path.t(2.0F);
                        path.g();
                        mq1.a(builder, path.a, 0, fill);
                        icon = builder.b();
                        el0.e = icon;
                    }
                    Icons.icon(icon, k64.o(R.string.player_stream_info, composer), null, -4294967296L, composer, 3072, 4);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 26:
                // The only helper that builds a container with children; see reconnectingBanner
                // for the order of its calls.
                return reconnectingBanner(o, o1);
            case 27:
                return channelsButton(o, o1);
            case 28:
                return guideTitle(o, o1);
            // Reached for every id outside 0 to 28, negative bytes included. For example, new
            // ScreenIconContent((byte) 29) and new ScreenIconContent((byte) -1) both draw this
            // icon, cached in wf2.z and labelled player_aspect.
            default: {
                ComposerAdapter composer = (ComposerAdapter) o;
                int intValue = (Integer) o1;
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    nq1 icon = wf2.z;
                    if (icon == null) {
                        mq1 builder = new mq1("Filled.AspectRatio", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        c84 fill = new c84(-72057594037927936L);
                        ek1 path = new ek1((byte) 1);
                        path.o(19.0F, 12.0F);
                        path.l(-2.0F);
                        path.t(3.0F);
                        path.l(-3.0F);
                        path.t(2.0F);
                        path.l(5.0F);
                        path.t(-5.0F);
                        path.g();
                        path.o(7.0F, 9.0F);
                        path.l(3.0F);
                        path.m(10.0F, 7.0F);
                        path.m(5.0F, 7.0F);
                        path.t(5.0F);
                        path.l(2.0F);
                        path.m(7.0F, 9.0F);
                        path.g();
                        path.o(21.0F, 3.0F);
                        path.m(3.0F, 3.0F);
                        path.i(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.t(14.0F);
                        path.i(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.l(18.0F);
                        path.i(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.m(23.0F, 5.0F);
                        path.i(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.g();
                        path.o(21.0F, 19.01F);
                        path.m(3.0F, 19.01F);
                        path.m(3.0F, 4.99F);
                        path.l(18.0F);
                        path.t(14.02F);
                        path.g();
                        // As in the other ek1 builds, mq1.a gets path.a and fill before
                        // builder.b() is called, and the result is stored in wf2.z.
                        mq1.a(builder, path.a, 0, fill);
                        icon = builder.b();
                        wf2.z = icon;
                    }
                    // Draws with the player_aspect label and the player button arguments
                    // -4294967296L, 3072 and 4.
                    Icons.icon(icon, k64.o(R.string.player_aspect, composer), null, -4294967296L, composer, 3072, 4);
                } else {
                    composer.S();
                }
                return unit;
            }
        }
    }
}
