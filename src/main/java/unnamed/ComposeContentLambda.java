/*
 * Runs one of eleven Compose UI bodies from a single Fn3 object. The kind byte fixed at
 * construction picks a case in e, and the four captured fields, first to fourth, carry that body's
 * inputs, which the case casts to the types it expects. Cases 0 to 9 share one shape: some first
 * fold a change bit for the scope into the Integer flag word, then each asks composer.P whether to
 * run its body and otherwise calls composer.S(). Within a body, objects kept across calls are read
 * back with composer.M() and rebuilt and stored through h0 only when M() returned the EMPTY marker
 * or a key check reported a change. The bodies are a lazy layout with prefetch scheduling, an
 * animated content slot, a sort menu, a labelled item, a three-button row, a download button, a
 * search section, a search field row, playback settings, an animated selectable box and a text
 * cursor modifier; the last returns a Modifier instead of Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.Objects;
import androidx.compose.runtime.State;
import kotlin.Unit;
import android.os.Build;
import android.view.View;

import dev.melralix.iptv.R;
import dev.melralix.iptv.ui.player.PlayerActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every field is final and set once by one of the three constructors, so an instance always runs
 * the same case each time e is called; callers pass a scope, a composer and an Integer flag word.
 */
public final class ComposeContentLambda implements Fn3 {
    /**
     * Read once at the top of e. Values 0 to 9 pick the matching case; any other value, including
     * a negative byte, falls to the default text-cursor body.
     */
    public final byte kind;
    /**
     * The runtime types of first to fourth depend on kind and are checked only by the casts inside
     * e. Pairing a kind with objects of the wrong types therefore fails with a ClassCastException
     * when that case runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds the kind 5 download-control variant: first is the dismiss callback, second the
     * activity, third a state whose value is read as a map from key to entry, and fourth a state
     * whose value is read as a set of active keys.
     */
    public ComposeContentLambda(Fn0 function0, PlayerActivity playerActivity, MutableStateImpl holder, MutableStateImpl holder2) {
        this.kind = 5;
        this.first = function0;
        this.second = playerActivity;
        this.third = holder;
        this.fourth = holder2;
    }

    // Runs the composable body selected by kind.
    @Override
    public final Object e(Object scope, Object composerArg, Object flagsArg) {
        // Every field is copied into a local before the switch, and each case casts only the ones
        // it uses. scopeArg, composerArg and flagsArg are likewise cast per case, so the caller
        // must always pass a ComposerAdapter and an Integer, and a scope of the type the chosen
        // branch expects.
        byte kind = this.kind;
        // Node factory that cases 7 and 9 hand to composer.k when composer.T is set; otherwise
        // they call k0() instead.
        Function0<UiNode> nodeFactory = UiNode.LAYOUT;
        // Base modifier. Case 7 materializes it for its row, case 9 uses bl2.l directly, and the
        // default case returns this value unchanged when it draws no cursor.
        Modifier modifier = bl2.l;
        // Scratch slot shared by the cases: case 0 keeps the scheduler found in or stored into the
        // view tag here, and case 2 returns it, which is still null if that case leaves its sort
        // loop early.
        Object value = null;
        // Change flags: 4 marks a changed argument, 2 an unchanged one.
        int changedBits = 4;
        // Used by cases 5 and 9, whose change tests pick 4 on a true result. Cases 0 and 1 pick 2
        // on a negated result instead.
        int unchangedBits = 2;
        Unit unit = Unit.INSTANCE;
        // Sentinel compared with each composer.M() result. A match means the slot has nothing
        // stored yet, so the case builds the object and stores it with h0 before using it.
        EmptyMarker empty = ComposerCompanion.EMPTY;
        Object third = this.third;
        Object fourth = this.fourth;
        Object second = this.second;
        Object first = this.first;
        // Constant true used inside the ternaries below, so that each test reads as an explicit
        // choice between false and true.
        boolean always = true;
        switch (kind) {
            case 0:
                {
                    // Case 0: lazy layout. A factory and a layout state are built once, an
                    // optional prefetch pipeline is attached, and the measure policy is passed
                    // with them to xs4.o.
                    m42 prefetchState = (m42) first;
                    Modifier layoutModifier = (Modifier) second;
                    e42 measurePolicy = (e42) fourth;
                    MutableStateImpl itemProvider = (MutableStateImpl) third;
                    yp3 stateHolder = (yp3) scope;
                    ComposerAdapter composer = (ComposerAdapter) composerArg;
                    int flags = (Integer) flagsArg;
                    // Bits 6 clear means the caller supplied no change information for the scope.
                    // Bit 8 then chooses whether h or f compares it: a true result ORs in 4
                    // (changed), a false one ORs in 2. For example, flags 16 with f false becomes
                    // 18.
                    if ((flags & 6) == 0) {
                        flags |= ((flags & 8) == 0 ? !composer.f(stateHolder) : !composer.h(stateHolder)) ? 2 : changedBits;
                    }
                    // The second argument is false only when bits 0x13 equal exactly 18, that is,
                    // bit 16 set, unchanged bit 2 set and bit 1 clear. Flags 18 give 18 & 0x13 =
                    // 18, so the body may be skipped; flags 20 give 16, so it runs.
                    if (composer.P(flags & 1, (flags & 0x13) != 18)) {
                        // The content factory is built only while the slot is empty. A later
                        // stateHolder or itemProvider therefore does not replace it, because the
                        // check here looks at nothing but EMPTY.
                        Object rememberedFactory = composer.M();
                        if (rememberedFactory == empty) {
                            rememberedFactory = new b42(stateHolder, new u3(itemProvider, (byte) 16));
                            composer.h0(rememberedFactory);
                        }
                        b42 contentFactory = (b42) rememberedFactory;
                        // The layout state is also built once, around a t71 wrapping that first
                        // factory, so both stay paired across recompositions.
                        Object rememberedState = composer.M();
                        if (rememberedState == empty) {
                            rememberedState = new nd4(new t71(contentFactory));
                            composer.h0(rememberedState);
                        }
                        nd4 subcomposeState = (nd4) rememberedState;
                        nd4 layoutState;
                        // Prefetch wiring runs only when a prefetch state was captured. The Y keys
                        // 1743490539 and 887527095 open groups that the p(false) calls further
                        // down close in reverse order, and the else branch opens its own key, so
                        // the two paths never share a group.
                        if (prefetchState != null) {
                            composer.Y(1743490539);
                            composer.Y(887527095);
                            // Under Robolectric the fingerprint is the literal "robolectric", and
                            // a dd3 scheduler is built once and kept. Every other device takes the
                            // view-based branch.
                            String fingerprint = Build.FINGERPRINT;
                            cd3 scheduler;
                            if (fingerprint != null && fingerprint.equals("robolectric")) {
                                composer.Y(1345548711);
                                Object rememberedScheduler = composer.M();
                                if (rememberedScheduler == empty) {
                                    rememberedScheduler = new dd3();
                                    composer.h0(rememberedScheduler);
                                }
                                scheduler = (dd3) rememberedScheduler;
                                composer.p(false);
                            } else {
                                composer.Y(1345729441);
                                // The scheduler is reread whenever the current view changes, not
                                // only on the first pass. It is taken from the view's tag when
                                // that tag is a cd3; otherwise a new cc for the view is created
                                // and stored back in the tag, so later lookups on the same view
                                // find the same one.
                                View view = (View) composer.j(b9.f);
                                boolean viewChanged = composer.f(view);
                                Object rememberedScheduler = composer.M();
                                if (viewChanged || rememberedScheduler == empty) {
                                    // One scheduler is shared per view through its tag.
                                    Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                                    if (tag instanceof cd3) {
                                        value = (cd3) tag;
                                    }
                                    if (value == null) {
                                        value = new cc(view);
                                        view.setTag(R.id.compose_prefetch_scheduler, value);
                                    }
                                    rememberedScheduler = value;
                                    composer.h0(rememberedScheduler);
                                }
                                scheduler = (cd3) rememberedScheduler;
                                composer.p(false);
                            }
                            composer.p(false);
                            // Rebuilt when any of its four inputs changes: prefetchState is
                            // compared with f, and the factory, state and scheduler with h. When
                            // nothing changed and the slot is filled, layoutState still has to be
                            // assigned here, because the else branch assigns it only inside the
                            // constructor call.
                            boolean effectInvalid = composer.f(prefetchState) | composer.h(contentFactory)
                                    | composer.h(subcomposeState) | composer.h(scheduler);
                            Object rememberedEffect = composer.M();
                            if (!effectInvalid && rememberedEffect != empty) {
                                layoutState = subcomposeState;
                            } else {
                                rememberedEffect = new ke(prefetchState, contentFactory, layoutState = subcomposeState, scheduler,
                                        (byte) 6);
                                composer.h0(rememberedEffect);
                            }
                            Fn1 effect = (Fn1) rememberedEffect;
                            // The jt0 wrapper over the effect is keyed on the same four objects,
                            // all compared with f, and is recreated whenever any of them changes.
                            // The p(false) after it closes the outer 1743490539 group.
                            boolean keysChanged = composer.f(prefetchState) | composer.f(contentFactory)
                                    | composer.f(layoutState) | composer.f(scheduler);
                            Object rememberedDisposable = composer.M();
                            if (keysChanged || rememberedDisposable == empty) {
                                rememberedDisposable = new jt0(effect);
                                composer.h0(rememberedDisposable);
                            }
                            jt0 disposable = (jt0) rememberedDisposable;
                            composer.p(false);
                        } else {
                            layoutState = subcomposeState;
                            composer.Y(1744076749);
                            composer.p(false);
                        }
                        // The PrefetchModifier is appended after the caller's modifier, and the
                        // result replaces it only when then returns non-null, so a null result
                        // keeps the original.
                        if (prefetchState != null) {
                            Modifier withPrefetch = layoutModifier.then(new PrefetchModifier(prefetchState));
                            if (withPrefetch != null) {
                                layoutModifier = withPrefetch;
                            }
                        }
                        // The policy object combines the content factory with the captured measure
                        // policy and is rebuilt if either changes.
                        boolean policyInvalid = composer.f(contentFactory) | composer.f(measurePolicy);
                        Object rememberedPolicy = composer.M();
                        if (policyInvalid || rememberedPolicy == empty) {
                            rememberedPolicy = new xr2(contentFactory, measurePolicy, (byte) 24);
                            composer.h0(rememberedPolicy);
                        }
                        // layoutState, the possibly extended modifier and the remembered policy go
                        // to xs4.o together with a constant 8 as its last argument.
                        xs4.o(layoutState, layoutModifier, (Fn2) rememberedPolicy, composer, 8);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 1:
                {
                    // Case 1: content for one animated slot. It registers per-slot behaviour
                    // through wf2.i, records the slot's scope under key first in contentScope.d,
                    // then calls the content with a ye built once.
                    r74 transition = (r74) second;
                    ff contentScope = (ff) fourth;
                    ComposableContent content = (ComposableContent) third;
                    lf animatedScope = (lf) scope;
                    ComposerAdapter composer = (ComposerAdapter) composerArg;
                    int flags = (Integer) flagsArg;
                    // Same change folding as case 0, applied to the animated scope.
                    if ((flags & 6) == 0) {
                        flags |= ((flags & 8) == 0 ? !composer.f(animatedScope) : !composer.h(animatedScope)) ? 2 : changedBits;
                    }
                    if (composer.P(flags & 1, (flags & 0x13) != 18)) {
                        // The vd object captures the transition, the slot key first and the
                        // content scope, and is rebuilt when any of them changes.
                        boolean invalid = composer.f(transition) | composer.h(first) | composer.h(contentScope);
                        Object remembered = composer.M();
                        if (invalid || remembered == empty) {
                            remembered = new vd(transition, first, contentScope, (byte) 1);
                            composer.h0(remembered);
                        }
                        wf2.i(animatedScope, first, (Fn1) remembered, composer);
                        so2 scopeMap = contentScope.d;
                        animatedScope.getClass();
                        // animatedScope must actually be an mf; its a field is stored in
                        // contentScope.d under the key first. The getClass call before it only
                        // forces a NullPointerException for a null scope.
                        scopeMap.m(first, ((mf) animatedScope).a);
                        Object rememberedScope = composer.M();
                        if (rememberedScope == empty) {
                            rememberedScope = new ye();
                            composer.h0(rememberedScope);
                        }
                        // The ye passed to content.q is created once and reused on every later
                        // pass of this slot.
                        content.q((ye) rememberedScope, first, composer, 0);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 2:
                {
                    // Case 2: sort menu. It shows a title, one entry per GridSortOrder with the
                    // current order marked, a separator call, and a final hidden-items entry.
                    Fn0 onShowHidden = (Fn0) first;
                    GridSortOrder currentSort = (GridSortOrder) second;
                    Fn1 onSortSelected = (Fn1) fourth;
                    MutableStateImpl menuState = (MutableStateImpl) third;
                    q80 column = (q80) scope;
                    ComposerAdapter composer = (ComposerAdapter) composerArg;
                    int flags = (Integer) flagsArg;
                    // getClass here only throws a NullPointerException for a null column scope;
                    // its result is unused. No scope change bit is folded, so only bit 16 and bit
                    // 1 decide the skip.
                    column.getClass();
                    if (composer.P(flags & 1, (flags & 0x11) != 16)) {
                        lq0.c(k64.o(R.string.grid_sort_title, composer), composer, 0);
                        composer.Y(-1145974330);
                        // The Y(-1145974330) group wraps the whole loop and is closed by the
                        // p(false) after it.
                        for (GridSortOrder option : GridSortOrder.getEntries()) {
                            int ordinal = option.ordinal();
                            int labelRes;
                            // Ordinals map to labels: 0 to grid_sort_added, 1 to sort_by_name, 2
                            // to grid_sort_rating. Any other ordinal calls hl0.a() and returns
                            // from e with value, which is still null at that point.
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        hl0.a();
                                        return value;
                                    }
                                    labelRes = R.string.grid_sort_rating;
                                } else {
                                    labelRes = R.string.sort_by_name;
                                }
                            } else {
                                labelRes = R.string.grid_sort_added;
                            }
                            String label = k64.o(labelRes, composer);
                            // An entry is shown as selected only when its option is the same enum
                            // constant as the captured current order.
                            boolean selected = option == currentSort;
                            // Each option's click handler is keyed on the callback and the
                            // option's ordinal. The wn it builds carries onSortSelected, the
                            // option and the menu state.
                            boolean invalid = composer.f(onSortSelected) | composer.d(option.ordinal());
                            Object remembered = composer.M();
                            if (invalid || remembered == empty) {
                                remembered = new wn(onSortSelected, option, menuState, (byte) 6);
                                composer.h0(remembered);
                            }
                            lq0.b(label, selected, (Fn0) remembered, composer, 0);
                        }
                        composer.p(false);
                        // Emitted between the sort entries and the hidden-items entry, with
                        // default arguments and mask 7.
                        lo.f(null, 0.0F, 0L, composer, 0, 7);
                        String hiddenLabel = k64.o(R.string.hidden_title, composer);
                        // The hidden-items handler pairs onShowHidden with the menu state and is
                        // rebuilt only when that callback changes.
                        boolean callbackChanged = composer.f(onShowHidden);
                        Object rememberedHidden = composer.M();
                        if (callbackChanged || rememberedHidden == empty) {
                            rememberedHidden = new cv(onShowHidden, menuState, (byte) 0);
                            composer.h0(rememberedHidden);
                        }
                        lq0.a(hiddenLabel, (Fn0) rememberedHidden, composer, 0);
                    } else {
                        composer.S();
                    }
                    // Returns Unit on the normal path, whether or not the body was skipped.
                    value = unit;
                    return value;
                }
            case 3:
                {
                    // Case 3: a labelled item whose label text comes from calling the captured Fn2
                    // with this composer.
                    Fn2 label = (Fn2) first;
                    nf0 config = (nf0) second;
                    Fn3 content = (Fn3) fourth;
                    Fn0 onClick = (Fn0) third;
                    lf0 itemScope = (lf0) scope;
                    ComposerAdapter composer = (ComposerAdapter) composerArg;
                    int flags = (Integer) flagsArg;
                    // Unlike cases 0 and 1, only f is used to compare the item scope, whatever bit
                    // 8 holds.
                    if ((flags & 6) == 0) {
                        flags |= !composer.f(itemScope) ? 2 : changedBits;
                    }
                    if (composer.P(flags & 1, (flags & 0x13) == 18 ? false : always)) {
                        String text = (String) label.h(composer, 0);
                        // A label that pc4.O reports as matching is passed to ht1.c with this
                        // message; a9.b.p is reached afterwards only if ht1.c returns normally.
                        if (pc4.O(text)) {
                            ht1.c("Label must not be blank");
                        }
                        config.getClass();
                        // flags << 9 & 0x1c00 keeps bits 1 to 3 of the flag word and moves them up
                        // nine places, because the shift binds tighter than the mask. For example,
                        // flags 4 (changed) become 0x800 and flags 2 become 0x400.
                        a9.b.p(text, Boolean.TRUE, itemScope, content, onClick, composer, flags << 9 & 0x1c00);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 4:
                {
                    // Case 4: a row of three icon buttons, two built directly from the captured
                    // actions and a third from a handler keyed on the launcher and the state.
                    Fn0 firstAction = (Fn0) first;
                    Fn0 secondAction = (Fn0) second;
                    h4 launcher = (h4) fourth;
                    MutableStateImpl state = (MutableStateImpl) third;
                    ip3 row = (ip3) scope;
                    ComposerAdapter composer = (ComposerAdapter) composerArg;
                    int flags = (Integer) flagsArg;
                    row.getClass();
                    if (composer.P(flags & 1, (flags & 0x11) != 16)) {
                        // Each action is passed through xq0.q first, and the button icon is fixed
                        // per slot: mw1.e, mw1.f and, for the third button, mw1.g.
                        Buttons.iconButton(xq0.q(firstAction, composer, 0), null, false, null, null, mw1.e, composer, 1572864, 62);
                        Buttons.iconButton(xq0.q(secondAction, composer, 0), null, false, null, null, mw1.f, composer, 1572864, 62);
                        // The launcher is compared with h and the state with f; a change in either
                        // rebuilds the x3 that the third button invokes.
                        boolean invalid = composer.h(launcher) | composer.f(state);
                        Object remembered = composer.M();
                        if (invalid || remembered == empty) {
                            remembered = new x3(launcher, state, (byte) 1);
                            composer.h0(remembered);
                        }
                        Buttons.iconButton((Fn0) remembered, null, false, null, null, mw1.g, composer, 1572864, 62);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 5:
                {
                    // Case 5: download button for one item, looked up by a key made from the
                    // item's a and b fields.
                    Fn0 onDismiss = (Fn0) first;
                    PlayerActivity activity = (PlayerActivity) second;
                    State<Object> entriesByKey = (MutableStateImpl) third;
                    State<Object> activeKeys = (MutableStateImpl) fourth;
                    DownloadControlItem item = (DownloadControlItem) scope;
                    ComposerAdapter composer = (ComposerAdapter) composerArg;
                    int flags = (Integer) flagsArg;
                    // getClass only forces a NullPointerException for a null item. The change fold
                    // below then uses h or f depending on bit 8, as in case 0, but is written with
                    // 4 on a true result.
                    item.getClass();
                    if ((flags & 6) == 0) {
                        flags |= ((flags & 8) == 0 ? composer.f(item) : composer.h(item)) ? 4 : unchangedBits;
                    }
                    if (composer.P(flags & 1, (flags & 0x13) != 18)) {
                        // A key missing from the map gives a null entry. That null is still used
                        // as a remember key and passed to DownloadControl.button.
                        String key = ir0.V(item.a, item.b);
                        DownloadStatus entry = (DownloadStatus) ((Map) entriesByKey.getValue()).get(key);
                        boolean contains = ((Set) activeKeys.getValue()).contains(key);
                        // The handler is rebuilt when the entry, callback or activity changes, or
                        // when the item is marked changed. The last term is true when bits 0xe
                        // equal exactly 4, or when bit 8 is set and h(item) reports a change. For
                        // example, flags 4 make it true without calling h.
                        boolean invalid = composer.h(entry) | composer.f(onDismiss) | composer.h(activity)
                                | ((flags & 0xe) != 4 && ((flags & 8) == 0 || !composer.h(item)) ? false : always);
                        Object remembered = composer.M();
                        if (invalid || remembered == empty) {
                            remembered = new DownloadControlClick(entry, onDismiss, activity, item);
                            composer.h0(remembered);
                        }
                        // The button receives the entry, whether the key is in the active set, and
                        // the remembered DownloadControlClick.
                        DownloadControl.button(entry, contains, (Fn0) remembered, composer, 0);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 6:
                {
                    // Case 6: the series section of search results. The title comes from
                    // search_section_series, and a ke builds its content from the four captured
                    // values.
                    dt3 state = (dt3) first;
                    n71 source = (n71) second;
                    Fn2 itemContent = (Fn2) fourth;
                    rt3 results = (rt3) third;
                    q32 itemScope = (q32) scope;
                    ComposerAdapter composer = (ComposerAdapter) composerArg;
                    int flags = (Integer) flagsArg;
                    itemScope.getClass();
                    if (composer.P(flags & 1, (flags & 0x11) != 16)) {
                        String title = k64.o(R.string.search_section_series, composer);
                        // The ke is rebuilt when the state, source, item content or results
                        // change; only itemContent is compared with f.
                        boolean invalid = composer.h(state) | composer.h(source) | composer.f(itemContent) | composer.h(results);
                        Object remembered = composer.M();
                        if (invalid || remembered == empty) {
                            ke sectionContent = new ke(state, source, itemContent, results, (byte) 12);
                            composer.h0(sectionContent);
                            remembered = sectionContent;
                        }
                        LambdaMemo.k(title, (Fn1) remembered, composer, 0);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 7:
                {
                    // Case 7: a row holding a weighted search field plus trailing content, emitted
                    // as a layout node with the row policy from gp3.a.
                    fy3 focusTarget = (fy3) first;
                    st3 searchState = (st3) second;
                    Fn1 onChange = (Fn1) fourth;
                    Fn2 trailing = (Fn2) third;
                    q32 itemScope = (q32) scope;
                    ComposerAdapter composer = (ComposerAdapter) composerArg;
                    int flags = (Integer) flagsArg;
                    itemScope.getClass();
                    if (composer.P(flags & 1, (flags & 0x11) != 16)) {
                        fr alignment = z5.w;
                        hp3 rowPolicy = gp3.a(pd0.g, alignment, composer, 48);
                        // Long.hashCode folds the 64-bit U into an int as (int)(U ^ (U >>> 32)).
                        // For example, U = 0x100000001 gives 0.
                        int compositeKey = Long.hashCode(composer.U);
                        CurrentLocalMap locals = composer.l();
                        Modifier materialized = wf2.U(composer, modifier);
                        // b0() opens the node that p(true) at the end of this case closes. The
                        // node is created with nodeFactory when composer.T is set; otherwise k0()
                        // is called.
                        composer.b0();
                        if (composer.T) {
                            composer.k(nodeFactory);
                        } else {
                            composer.k0();
                        }
                        // These setters run after the node is created or reused and before any
                        // child is emitted. They apply the policy, the locals and the key hash,
                        // then l34.o, and last the materialized modifier.
                        l34.q(z5.O, composer, rowPolicy);
                        l34.q(z5.N, composer, locals);
                        Integer keyHash = compositeKey;
                        l34.q(z5.P, composer, keyHash);
                        l34.o(composer);
                        l34.q(z5.M, composer, materialized);
                        zz2 padding = kl.Q(12.0F, 0.0F, 2);
                        pi spacing = new pi(8.0F, true, new mz0((byte) 5));
                        h22 weight = new h22(1.0F, true);
                        // The jy3 driving the field is rebuilt when the focus target, search state
                        // or change callback changes.
                        boolean invalid = composer.h(focusTarget) | composer.h(searchState) | composer.f(onChange);
                        Object remembered = composer.M();
                        if (invalid || remembered == empty) {
                            remembered = new jy3(focusTarget, searchState, onChange, (byte) 0);
                            composer.h0(remembered);
                        }
                        el0.c(weight, null, padding, spacing, null, null, false, null, null, (Fn1) remembered, composer, 24960,
                                1002);
                        // Trailing content is wrapped with the search state in an l52 and rebuilt
                        // when either of them changes.
                        boolean trailingInvalid = composer.f(trailing) | composer.h(searchState);
                        Object rememberedTrailing = composer.M();
                        if (trailingInvalid || rememberedTrailing == empty) {
                            rememberedTrailing = new l52(trailing, searchState, (byte) 26);
                            composer.h0(rememberedTrailing);
                        }
                        xs4.k((Fn1) rememberedTrailing, composer, 0);
                        composer.p(true);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 8:
                {
                    // Case 8: playback settings, made up of five choice rows through t65.c and two
                    // switch rows through t65.g, all bound to setters on the view model.
                    LiveFormat liveFormat = (LiveFormat) first;
                    SettingsViewModel viewModel = (SettingsViewModel) second;
                    LanguagePreference languageSettings = (LanguagePreference) fourth;
                    PlaybackSettings playbackSettings = (PlaybackSettings) third;
                    q80 column = (q80) scope;
                    ComposerAdapter composer = (ComposerAdapter) composerArg;
                    int flags = (Integer) flagsArg;
                    column.getClass();
                    if (composer.P(flags & 1, (flags & 0x11) != 16)) {
                        // Each row reads its title and, where present, help text from resources on
                        // every pass; only the setter objects are kept across passes.
                        String liveFormatTitle = k64.o(R.string.account_live_format, composer);
                        ua0 liveFormatLabel = new ua0((byte) 16);
                        // Each setter is rebuilt only when h reports a different view model. The
                        // strings passed with it name the method it stands for and its signature.
                        boolean liveFormatChanged = composer.h(viewModel);
                        Object liveFormatSetter = composer.M();
                        if (liveFormatChanged || liveFormatSetter == empty) {
                            liveFormatSetter = new j(1, viewModel, SettingsViewModel.class, "setLiveFormat",
                                    "setLiveFormat(Ldev/example/iptv/data/model/LiveFormat;)V", 0, (byte) 28);
                            composer.h0(liveFormatSetter);
                        }
                        // The stored object is cast to both CallableMarker and Fn1, so it must
                        // implement both interfaces.
                        Fn1 setLiveFormat = (Fn1) (CallableMarker) liveFormatSetter;
                        String liveFormatHelp = k64.o(R.string.account_live_format_help, composer);
                        t65.c(liveFormatTitle, LiveFormat.getEntries(), liveFormat, liveFormatLabel, setLiveFormat, liveFormatHelp,
                                composer, 0, 0);
                        String audioTitle = k64.o(R.string.settings_audio_language, composer);
                        LanguageOption audioLanguage = languageSettings.audio;
                        ua0 audioLabel = new ua0((byte) 17);
                        boolean audioChanged = composer.h(viewModel);
                        Object audioSetter = composer.M();
                        if (audioChanged || audioSetter == empty) {
                            audioSetter = new j(1, viewModel, SettingsViewModel.class, "setAudioLanguage",
                                    "setAudioLanguage(Ldev/example/iptv/data/settings/TrackLanguage;)V", 0,
                                    (byte) 29);
                            composer.h0(audioSetter);
                        }
                        Fn1 setAudioLanguage = (Fn1) (CallableMarker) audioSetter;
                        String audioHelp = k64.o(R.string.settings_audio_language_help, composer);
                        t65.c(audioTitle, LanguageOption.ENTRIES, audioLanguage, audioLabel, setAudioLanguage, audioHelp,
                                composer, 0, 0);
                        String bufferTitle = k64.o(R.string.settings_buffer, composer);
                        // The buffer and aspect rows read their current values from
                        // playbackSettings, while the audio row reads languageSettings.audio.
                        BufferMode bufferMode = playbackSettings.bufferMode;
                        ua0 bufferLabel = new ua0((byte) 18);
                        boolean bufferChanged = composer.h(viewModel);
                        Object bufferSetter = composer.M();
                        if (bufferChanged || bufferSetter == empty) {
                            bufferSetter = new g04(1, viewModel, SettingsViewModel.class, "setBufferMode",
                                    "setBufferMode(Ldev/example/iptv/data/settings/BufferMode;)V", 0, (byte) 0);
                            composer.h0(bufferSetter);
                        }
                        Fn1 setBufferMode = (Fn1) (CallableMarker) bufferSetter;
                        String bufferHelp = k64.o(R.string.settings_buffer_help, composer);
                        t65.c(bufferTitle, BufferMode.getEntries(), bufferMode, bufferLabel, setBufferMode, bufferHelp, composer,
                                0, 0);
                        String liveAspectTitle = k64.o(R.string.settings_live_aspect, composer);
                        AspectMode liveAspect = playbackSettings.liveAspectMode;
                        ua0 liveAspectLabel = new ua0((byte) 19);
                        boolean liveAspectChanged = composer.h(viewModel);
                        Object liveAspectSetter = composer.M();
                        if (liveAspectChanged || liveAspectSetter == empty) {
                            liveAspectSetter = new g04(1, viewModel, SettingsViewModel.class, "setLiveAspectMode",
                                    "setLiveAspectMode(Ldev/example/iptv/data/settings/AspectMode;)V", 0,
                                    (byte) 1);
                            composer.h0(liveAspectSetter);
                        }
                        Fn1 setLiveAspect = (Fn1) (CallableMarker) liveAspectSetter;
                        // One list of aspect modes serves both the live and the VOD aspect rows.
                        // Those two rows pass null help and 32 as the last argument, where rows
                        // with help pass 0.
                        List<AspectMode> aspectModes = AspectMode.getEntries();
                        t65.c(liveAspectTitle, aspectModes, liveAspect, liveAspectLabel, setLiveAspect, null, composer, 0, 32);
                        String vodAspectTitle = k64.o(R.string.settings_vod_aspect, composer);
                        AspectMode vodAspect = playbackSettings.vodAspectMode;
                        ua0 vodAspectLabel = new ua0((byte) 20);
                        boolean vodAspectChanged = composer.h(viewModel);
                        Object vodAspectSetter = composer.M();
                        if (vodAspectChanged || vodAspectSetter == empty) {
                            vodAspectSetter = new j(1, viewModel, SettingsViewModel.class, "setVodAspectMode",
                                    "setVodAspectMode(Ldev/example/iptv/data/settings/AspectMode;)V", 0,
                                    (byte) 25);
                            composer.h0(vodAspectSetter);
                        }
                        t65.c(vodAspectTitle, aspectModes, vodAspect, vodAspectLabel, (Fn1) (CallableMarker) vodAspectSetter, null,
                                composer, 0, 32);
                        String autoNextTitle = k64.o(R.string.settings_auto_next_episode, composer);
                        String autoNextHelp = k64.o(R.string.settings_auto_next_episode_help, composer);
                        // Switch rows take a boolean and a setter built from the view model and
                        // the boolean signature string.
                        boolean autoNext = playbackSettings.autoNextEpisode;
                        boolean autoNextChanged = composer.h(viewModel);
                        Object autoNextSetter = composer.M();
                        if (autoNextChanged || autoNextSetter == empty) {
                            autoNextSetter = new j(1, viewModel, SettingsViewModel.class, "setAutoNextEpisode",
                                    "setAutoNextEpisode(Z)V", 0, (byte) 26);
                            composer.h0(autoNextSetter);
                        }
                        t65.g(autoNextTitle, autoNext, (Fn1) (CallableMarker) autoNextSetter, autoNextHelp, composer, 0, 0);
                        String hapticsTitle = k64.o(R.string.settings_channel_haptics, composer);
                        String hapticsHelp = k64.o(R.string.settings_channel_haptics_help, composer);
                        boolean haptics = playbackSettings.channelHaptics;
                        boolean hapticsChanged = composer.h(viewModel);
                        Object hapticsSetter = composer.M();
                        if (hapticsChanged || hapticsSetter == empty) {
                            hapticsSetter = new j(1, viewModel, SettingsViewModel.class, "setChannelHaptics",
                                    "setChannelHaptics(Z)V", 0, (byte) 27);
                            composer.h0(hapticsSetter);
                        }
                        t65.g(hapticsTitle, haptics, (Fn1) (CallableMarker) hapticsSetter, hapticsHelp, composer, 0, 0);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 9:
                {
                    // Case 9: a box whose alpha and scale animate with selection. Here the scope
                    // argument is the content itself, and semantics carry the label and selection
                    // state.
                    b64 current = (b64) first;
                    b64 selected = (b64) second;
                    a71 target = (a71) fourth;
                    String label = (String) third;
                    Fn2 content = (Fn2) scope;
                    ComposerAdapter composer = (ComposerAdapter) composerArg;
                    int flags = (Integer) flagsArg;
                    // The change bit is taken from h on the content, with 4 for a change and 2
                    // otherwise.
                    if ((flags & 6) == 0) {
                        flags |= composer.h(content) ? 4 : unchangedBits;
                    }
                    if (composer.P(flags & 1, (flags & 0x13) != 18)) {
                        // Objects.equals treats two nulls as equal, so a null current and a null
                        // selected count as selected.
                        boolean isSelected = Objects.equals(current, selected);
                        u94 alphaSpec = il0.N(4, composer);
                        boolean callbackInvalid = composer.f(current) | composer.h(target);
                        Object rememberedCallback = composer.M();
                        if (callbackInvalid || rememberedCallback == empty) {
                            rememberedCallback = new go1(current, target, (byte) 27);
                            composer.h0(rememberedCallback);
                        }
                        Fn0 onSettled = (Fn0) rememberedCallback;
                        // The alpha holder is built once, so its start value comes from the first
                        // pass: 0.0 if selected, 1.0 if not. Later changes reach it only through
                        // the f20 effect.
                        Object rememberedAlpha = composer.M();
                        if (rememberedAlpha == empty) {
                            rememberedAlpha = t65.b(!isSelected ? 1.0F : 0.0F);
                            composer.h0(rememberedAlpha);
                        }
                        oe alpha = (oe) rememberedAlpha;
                        Boolean alphaKey = isSelected;
                        // The f20 gets the holder, the selection, the spec and the settle
                        // callback, and is rebuilt when any of them changes. The boxed selection
                        // is passed as the key argument to wf2.m.
                        boolean alphaInvalid = composer.h(alpha) | composer.g(isSelected) | composer.h(alphaSpec)
                                | composer.f(onSettled);
                        Object rememberedAlphaEffect = composer.M();
                        if (alphaInvalid || rememberedAlphaEffect == empty) {
                            rememberedAlphaEffect = new f20(alpha, isSelected, alphaSpec, onSettled, null);
                            composer.h0(rememberedAlphaEffect);
                        }
                        wf2.m((Fn2) rememberedAlphaEffect, composer, alphaKey);
                        tf alphaState = alpha.d;
                        u94 scaleSpec = il0.N(1, composer);
                        Object rememberedScale = composer.M();
                        // The scale starts at 0.8 if selected on the first pass and 1.0 otherwise.
                        // Like alpha, it is built once and then driven by the nk0 effect.
                        if (rememberedScale == empty) {
                            rememberedScale = t65.b(!isSelected ? 1.0F : 0.8F);
                            composer.h0(rememberedScale);
                        }
                        oe scale = (oe) rememberedScale;
                        Boolean scaleKey = isSelected;
                        boolean scaleInvalid = composer.h(scale) | composer.g(isSelected) | composer.h(scaleSpec);
                        Object rememberedScaleEffect = composer.M();
                        if (scaleInvalid || rememberedScaleEffect == empty) {
                            rememberedScaleEffect = new nk0((byte) 2, null, scale, scaleSpec, isSelected);
                            composer.h0(rememberedScaleEffect);
                        }
                        wf2.m((Fn2) rememberedScaleEffect, composer, scaleKey);
                        tf scaleState = scale.d;
                        // Both scale axes read the same animated value, so the box always scales
                        // uniformly; alpha comes from the separate alpha holder.
                        float scaleX = ((Number) scaleState.m.getValue()).floatValue();
                        float scaleY = ((Number) scaleState.m.getValue()).floatValue();
                        float alphaValue = ((Number) alphaState.m.getValue()).floatValue();
                        Modifier layer = lw1.H(bl2.l, scaleX, scaleY, alphaValue, 0.0F, null, false, 1048568);
                        // Semantics are rebuilt when the selection, the current value or the label
                        // changes.
                        boolean semanticsInvalid = composer.g(isSelected) | composer.f(current) | composer.f(label);
                        Object rememberedSemantics = composer.M();
                        if (semanticsInvalid || rememberedSemantics == empty) {
                            rememberedSemantics = new xr0(isSelected, label, current);
                            composer.h0(rememberedSemantics);
                        }
                        Modifier withSemantics = ww3.a(layer, false, (Fn1) rememberedSemantics);
                        ig2 boxPolicy = ut.c(z5.m, false);
                        int compositeKey = Long.hashCode(composer.U);
                        CurrentLocalMap locals = composer.l();
                        Modifier materialized = wf2.U(composer, withSemantics);
                        composer.b0();
                        if (composer.T) {
                            composer.k(nodeFactory);
                        } else {
                            composer.k0();
                        }
                        l34.q(z5.O, composer, boxPolicy);
                        l34.q(z5.N, composer, locals);
                        Integer keyHash = compositeKey;
                        l34.q(z5.P, composer, keyHash);
                        l34.o(composer);
                        l34.q(z5.M, composer, materialized);
                        // flags & 0xe passes only the content's own change bits on to it; for
                        // example, flags 20 give 4.
                        content.h(composer, flags & 0xe);
                        // Closes the box node opened by b0() above.
                        composer.p(true);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            default:
                {
                    // Default case: cursor drawing for a text field. It returns a modifier instead
                    // of Unit, and it neither calls P nor skips.
                    c84 cursorColor = (c84) first;
                    z52 cursorState = (z52) second;
                    am4 fieldValue = (am4) fourth;
                    // The selection is read from the field value and later wrapped in an an4 as
                    // the key passed to wf2.n.
                    long selection = fieldValue.b;
                    sv2 offsetMapping = (sv2) third;
                    Modifier textModifier = (Modifier) scope;
                    ComposerAdapter composer = (ComposerAdapter) composerArg;
                    ((Integer) flagsArg).getClass();
                    // The Y(-84507373) group is closed by the final p(false), and each inner
                    // branch opens and closes its own keyed group.
                    composer.Y(-84507373);
                    // The local is unboxed from Boolean, so a null value would throw. The pi0
                    // animation is rebuilt whenever that flag changes.
                    boolean localFlag = (Boolean) composer.j(xc0.t);
                    boolean flagChanged = composer.g(localFlag);
                    Object rememberedAnimation = composer.M();
                    if (flagChanged || rememberedAnimation == empty) {
                        rememberedAnimation = new pi0(localFlag);
                        composer.h0(rememberedAnimation);
                    }
                    pi0 cursorAnimation = (pi0) rememberedAnimation;
                    // 16 is the unspecified value, which draws no cursor.
                    boolean hasColor = cursorColor.a == 16L ? false : always;
                    // The cursor is drawn only if all four checks hold, tested in order with
                    // short-circuit. For example, a cursor color whose a is 16 makes hasColor
                    // false and sends control to the else branch.
                    if (((s52) (n35) composer.j(xc0.o)).a() && cursorState.c() && an4.d(selection) && hasColor) {
                        composer.Y(-707487962);
                        fg text = fieldValue.a;
                        an4 range = new an4(selection);
                        boolean animationChanged = composer.h(cursorAnimation);
                        Object rememberedEffect = composer.M();
                        if (animationChanged || rememberedEffect == empty) {
                            rememberedEffect = new gt((byte) 10, null, cursorAnimation);
                            composer.h0(rememberedEffect);
                        }
                        // The effect for the animation is passed with the text and the selection
                        // range as its keys.
                        wf2.n(text, range, (Fn2) rememberedEffect, composer);
                        // The draw object is rebuilt when the animation, offset mapping, field
                        // value, cursor state or color changes.
                        boolean drawInvalid = composer.h(cursorAnimation) | composer.h(offsetMapping) | composer.f(fieldValue)
                                | composer.h(cursorState) | composer.f(cursorColor);
                        Object rememberedDraw = composer.M();
                        if (drawInvalid || rememberedDraw == empty) {
                            rememberedDraw = new q4(cursorAnimation, offsetMapping, fieldValue, cursorState, cursorColor,
                                    (byte) 6);
                            composer.h0(rememberedDraw);
                        }
                        // The draw modifier is chained onto the caller's text modifier and becomes
                        // the returned value.
                        modifier = lw1.D(textModifier, (Fn1) rememberedDraw);
                        composer.p(false);
                    } else {
                        composer.Y(-705473241);
                        composer.p(false);
                    }
                    composer.p(false);
                    // Returns lw1.D's result when a cursor is drawn and bl2.l otherwise; in the
                    // second case the passed-in text modifier is not returned.
                    return modifier;
                }
        }
    }

    /**
     * Builds the kind 3 variant. The third parameter, content, is stored in fourth and the fourth,
     * onClick, in third, which matches the casts in case 3.
     */
    public ComposeContentLambda(Fn2 label, nf0 config, Fn3 content, Fn0 onClick) {
        this.kind = 3;
        this.first = label;
        this.second = config;
        this.fourth = content;
        this.third = onClick;
    }

    /**
     * Generic constructor for the remaining kinds. Note the parameter order: the third argument is
     * stored in fourth and the fourth in third, so callers must pass them in the order each case
     * casts them.
     */
    public ComposeContentLambda(Object first, Object second, Object fourth, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }
}
