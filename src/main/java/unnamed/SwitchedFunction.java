/*
 * Packs many small callbacks into one Invokable. The constructor fixes a variant byte and two
 * captured operands. invoke casts those operands and its argument to the types the chosen branch
 * expects, then runs that branch. Branches 0 to 28 are explicit, and every other byte goes to the
 * default branch. Most branches act on the captured objects and return kotlin.Unit, but branches
 * 0, 1, 8, 9, 10 and 16 return a newly built object. A variant paired with operands of the wrong
 * types fails with ClassCastException when invoked, not when constructed.
 */
package unnamed;

import java.util.Objects;
import androidx.compose.runtime.State;
import android.content.Context;
import android.view.MotionEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class SwitchedFunction implements Invokable {

    /** kotlin.Unit as the branches name it (Unit.a); a member, so it needs no Unit type of its own. */
    private interface Unit {
        kotlin.Unit a = kotlin.Unit.INSTANCE;
    }

    /**
     * Set once at construction and never changed; it is the only input to the dispatch in invoke.
     */
    public final byte variant;
    public final Object arg0;
    public final Object arg1;

    public SwitchedFunction(Object first, Object second, byte discriminator) {
        this.variant = discriminator;
        this.arg0 = first;
        this.arg1 = second;
    }

    @Override
    public final Object invoke(Object target) {
        switch (variant) {
            case 0: {
                // Calls ref0.n.i with the captured second operand before building the result, then
                // returns a new ho tagged 3; the target is cast to lt0 but not otherwise used.
                m52 ref0 = (m52) this.arg0;
                Object snapshotMap = this.arg1;
                lt0 contextHolder = (lt0) target;
                ref0.n.i(snapshotMap);
                return new ho(ref0, snapshotMap, (byte) 3);
            }
            case 1: {
                bq3 ref1 = (bq3) this.arg0;
                zp3 list = (zp3) this.arg1;
                // Builds a new m52 from the captured bq3 and zp3 and the map passed in; nothing is
                // mutated here.
                Map bufferBuilder = (Map) target;
                return new m52(ref1, bufferBuilder, list);
            }
            case 2: {
                WatchStores ref2 = (WatchStores) this.arg0;
                WatchKey dbKey = (WatchKey) this.arg1;
                Database2 dataHandle = (Database2) target;
                // Cases 2 to 4 reject a null Database2 target with NullPointerException, then hand
                // it, with the captured key, request or batch, to the store's b, d or c field
                // respectively.
                dataHandle.getClass();
                ref2.b.j0(dataHandle, dbKey);
                return Unit.a;
            }
            case 3: {
                WatchStores ref3 = (WatchStores) this.arg0;
                l25 updateRequest = (l25) this.arg1;
                Database2 dataHandle = (Database2) target;
                dataHandle.getClass();
                ref3.d.E(dataHandle, updateRequest);
                return Unit.a;
            }
            case 4: {
                WatchStores ref4 = (WatchStores) this.arg0;
                List keyBatch = (List) this.arg1;
                Database2 dataHandle = (Database2) target;
                dataHandle.getClass();
                ref4.c.i0(dataHandle, keyBatch);
                return Unit.a;
            }
            case 5: {
                uz1 ref5 = (uz1) this.arg0;
                uz1 ref6 = (uz1) this.arg1;
                h60 tonalTokenTarget = (h60) target;
                // Writes the "key" entry before the "value" entry, each taken from d() of the
                // matching captured uz1.
                tonalTokenTarget.getClass();
                h60.a(tonalTokenTarget, "key", ref5.d());
                h60.a(tonalTokenTarget, "value", ref6.d());
                return Unit.a;
            }
            case 6: {
                qn2 ref7 = (qn2) this.arg0;
                CoroutineJob parentJob = (CoroutineJob) this.arg1;
                // Each call appends one new nn2 pairing the target with the captured job; repeated
                // calls add repeated entries, and nothing is deduplicated.
                ref7.c.add(new nn2(target, parentJob));
                return Unit.a;
            }
            case 7: {
                xq2 ref8 = (xq2) this.arg0;
                qq2 trackedLayout = ((er2) this.arg1).b;
                or2 layoutMemo = (or2) target;
                layoutMemo.getClass();
                x61 rangeTracking = layoutMemo.a;
                // Both counters are zeroed on every call, even when ref8 is not an ar2 and the
                // search below is skipped.
                rangeTracking.l = 0;
                rangeTracking.m = 0;
                if (ref8 instanceof ar2) {
                    int nodeMarker = xq2.p;
                    Iterator bfsIterator = ResultUtil.q(ref8).iterator();
                    // The memo is only updated when no ancestor matches the tracked layout's node.
                    while (true) {
                        if (!bfsIterator.hasNext()) {
                            int rootMarker = ar2.r;
                            layoutMemo.d = Buttons.findStartDestination(trackedLayout.g()).m.a;
                            layoutMemo.e = true;
                            break;
                        }
                        xq2 evalNode = (xq2) bfsIterator.next();
                        xq2 visitedParent = trackedLayout.f();
                        // Matches against the n field of the tracked layout's f(); when f() is
                        // null, only a null element would match. An empty sequence falls straight
                        // to the update.
                        if (Objects.equals(evalNode, visitedParent != null ? visitedParent.n : null)) {
                            break;
                        }
                    }
                }
                return Unit.a;
            }
            case 8: {
                ds2 ref9 = (ds2) this.arg0;
                fr2 blankState = (fr2) this.arg1;
                lt0 totalShift = (lt0) target;
                // Runs ds2.a on the captured state first, then returns a new s4 tagged 14 around
                // that same state.
                ds2.a(ref9, blankState);
                s4 firstPos = new s4(blankState, (byte) 14);
                return firstPos;
            }
            case 9: {
                State<Object> ref10 = (State<Object>) this.arg0;
                bb0 navDestination = (bb0) this.arg1;
                lt0 deepLinkCtx = (lt0) target;
                // Pure construction: returns a new ho tagged 5 from the captured State and bb0
                // without reading the State.
                return new ho(ref10, navDestination, (byte) 5);
            }
            case 10: {
                er2 ref11 = (er2) this.arg0;
                v72 selectedChild = (v72) this.arg1;
                lt0 targetIndex = (lt0) target;
                // A null selected child throws NullPointerException here.
                selectedChild.getClass();
                qq2 candidate = ref11.b;
                oq2 nextEntry = candidate.r;
                v72 currentChild = candidate.n;
                // Only a different child triggers the swap. The shared entry is removed through
                // the old child's g().f when both exist, the new child is stored, then the entry
                // is added through its g().a. Passing the current child changes nothing, yet a new
                // wb is still returned.
                if (!selectedChild.equals(currentChild)) {
                    v72 priorEntry = candidate.n;
                    if (priorEntry != null) {
                        y72 priorKey = priorEntry.g();
                        if (priorKey != null) {
                            priorKey.f(nextEntry);
                        }
                    }
                    candidate.n = selectedChild;
                    y72 incomingKey = selectedChild.g();
                    incomingKey.a(nextEntry);
                }
                return new wb((byte) 2);
            }
            case 11: {
                tv2 ref12 = (tv2) this.arg0;
                n33 borderPainter = (n33) this.arg1;
                m33 overlays = (m33) target;
                boolean roundCorners = ref12.B;
                float finalIndent = ref12.z;
                // Cases 11 and 12 share one shape: the flag (B here, D there) picks m33.m with
                // both d0-converted values, otherwise overlays.g with the same values and a
                // trailing 0f.
                if (roundCorners) {
                    m33.m(overlays, borderPainter, overlays.d0(finalIndent), overlays.d0(ref12.A));
                } else {
                    overlays.g(borderPainter, overlays.d0(finalIndent), overlays.d0(ref12.A), 0f);
                }
                return Unit.a;
            }
            case 12: {
                wz2 ref13 = (wz2) this.arg0;
                n33 selectionPainter = (n33) this.arg1;
                m33 debugInfo = (m33) target;
                boolean isVertical = ref13.D;
                float trackHeight = ref13.z;
                if (isVertical) {
                    m33.m(debugInfo, selectionPainter, debugInfo.d0(trackHeight), debugInfo.d0(ref13.A));
                } else {
                    debugInfo.g(selectionPainter, debugInfo.d0(trackHeight), debugInfo.d0(ref13.A), 0f);
                }
                return Unit.a;
            }
            case 13: {
                l40 ref14 = (l40) this.arg0;
                Invokable lazyRegion = (Invokable) this.arg1;
                y42 backBehavior = (y42) target;
                backBehavior.getClass();
                List scrollOffset = ref14.a;
                sz2 contentType = new sz2((byte) 9);
                nb itemKey = new nb(contentType, scrollOffset, (byte) 25);
                e10 firstVisible = new e10(scrollOffset, (byte) 11);
                qk1 lastVisible = new qk1(scrollOffset, ref14, lazyRegion, (byte) 2);
                ComposableContent cls = new ComposableContent(802480018, true, lastVisible);
                // The count passed to T is the list size, and the three callbacks built above each
                // capture that same list, so they stay consistent with the count.
                backBehavior.T(scrollOffset.size(), itemKey, firstVisible, cls);
                return Unit.a;
            }
            case 14: {
                eb3 ref15 = (eb3) this.arg0;
                MutableStateImpl onVelocity = (MutableStateImpl) this.arg1;
                DelayRequest combined = (DelayRequest) target;
                // The callback is read from the mutable state on every call, so a replaced
                // callback takes effect at the next invocation.
                Invokable handled = (Invokable) onVelocity.getValue();
                float horizontal = Float.intBitsToFloat((int) (combined.a >> 32));
                kf4 computedVelocity = (kf4) ref15;
                long finalTarget = computedVelocity.I;
                int vertical = (int) (finalTarget >> 32);
                float boxHeight = (float) vertical;
                boolean sticky = horizontal > boxHeight / 2.0f;
                handled.invoke(sticky);
                return Unit.a;
            }
            case 15: {
                ww ref16 = (ww) this.arg0;
                gb3 pipeline = (gb3) this.arg1;
                Object ev = target;
                MotionEvent motion = (MotionEvent) ev;
                int currentAction = motion.getActionMasked();
                // Masked action 0 is MotionEvent.ACTION_DOWN, so the interceptor's answer sets
                // ref16.n only at a gesture's start; later events still go to the interceptor, but
                // its answer is ignored.
                if (currentAction == 0) {
                    xd interceptor = (xd) pipeline.a();
                    boolean allowed = ((Boolean) interceptor.b(motion)).booleanValue();
                    ref16.n = allowed ? fb3.Dispatching : fb3.NotDispatching;
                } else {
                    xd interceptor = (xd) pipeline.a();
                    interceptor.b(motion);
                }
                return Unit.a;
            }
            case 16: {
                bo ref17 = (bo) this.arg0;
                hb0 asyncToken = (hb0) this.arg1;
                lt0 activeScope = (lt0) target;
                // Calls ref17.a with the token before returning a new ho tagged 6 that holds both.
                ref17.a(asyncToken);
                return new ho(ref17, asyncToken, (byte) 6);
            }
            case 17: {
                Context ref18 = (Context) this.arg0;
                ue3 lazyWindow = (ue3) this.arg1;
                p31 matrixPool = (p31) target;
                matrixPool.getClass();
                my1 refresher = d83.a;
                // Rejects a null target first, then passes the context and the value lazyWindow.e
                // derives from the target to d83.b.
                d83.b(ref18, lazyWindow.e(matrixPool));
                return Unit.a;
            }
            case 18: {
                v72 ref19 = (v72) this.arg0;
                Invokable cachedUri = (Invokable) this.arg1;
                n72 head = ref19.g().i;
                n72 tail = n72.RESUMED;
                // Forwards the target only when the state from ref19.g().i compares at or above
                // RESUMED; below it, the call is dropped, not queued.
                if (head.compareTo(tail) >= 0) {
                    cachedUri.invoke(target);
                }
                return Unit.a;
            }
            case 19: {
                Invokable ref20 = (Invokable) this.arg0;
                ue3 ownerGroup = (ue3) this.arg1;
                p31 spotMap = (p31) target;
                spotMap.getClass();
                Invokable widgetCallback = ref20;
                // Rejects a null target, maps it through ownerGroup.e and hands the result to the
                // captured callback.
                widgetCallback.invoke(ownerGroup.e(spotMap));
                return Unit.a;
            }
            case 20: {
                State<Object> ref21 = (State<Object>) this.arg0;
                pe completionState = (pe) this.arg1;
                uy0 horizontalArrangement = (uy0) target;
                float thicknessDp = 2.0f;
                float s1 = horizontalArrangement.E(thicknessDp);
                long color = ((z70) ref21.getValue()).a;
                float circleRadius = 10.0f;
                float halfCircle = horizontalArrangement.E(circleRadius);
                float halfThick = s1 / 2.0f;
                // The first call gets halfCircle minus half the stroke width; e.g. if E maps 2 to
                // 4 and 10 to 20, yPos is 20 - 2 = 18.
                float yPos = halfCircle - halfThick;
                long origin = 0L;
                float shadowInset = 0.0f;
                Stroke stroke = new Stroke(s1, shadowInset, 0, 0, 30);
                int alphaOverride = 108;
                uy0.L(horizontalArrangement, color, yPos, origin, stroke, alphaOverride);
                float targetCmp = 0.0f;
                int cmpResult = mw0.a(((mw0) completionState.getValue()).l, targetCmp);
                // The second call happens only when the progress value l compares above 0, and is
                // placed at E(l) minus the same halfThick used for the first call.
                if (cmpResult > 0) {
                    long color1 = ((z70) ref21.getValue()).a;
                    long origin1 = 0L;
                    float progressWidth = horizontalArrangement.E(((mw0) completionState.getValue()).l);
                    float progressPos = progressWidth - halfThick;
                    q81 dropper = q81.a;
                    int alphaOverride2 = 108;
                    uy0.L(horizontalArrangement, color1, progressPos, origin1, dropper, alphaOverride2);
                }
                return Unit.a;
            }
            case 21: {
                rc0 existingFlag = (rc0) this.arg0;
                to2 listener = (to2) this.arg1;
                // ref A runs unconditionally and first; the listener is optional and is called
                // after it with the same target.
                existingFlag.A(target);
                if (listener != null) {
                    listener.a(target);
                }
                return Unit.a;
            }
            case 22: {
                ji3 ref22 = (ji3) this.arg0;
                Throwable cause = (Throwable) this.arg1;
                Throwable errorValue = (Throwable) target;
                Object guard = ref22.c;
                // All state changes happen while holding ref22.c, so the new e and the ShutDown
                // transition are published together.
                synchronized (guard) {
                    if (cause != null) {
                        // The target error is attached to the captured cause only when both are
                        // non-null; e ends up as the cause, or null when none was captured.
                        Throwable originatingError = errorValue;
                        if (originatingError != null) {
                            // Cancellation is not recorded as a suppressed cause.
                            Throwable normalized = originatingError instanceof CancellationException ? null : originatingError;
                            if (normalized != null) {
                                cause.addSuppressed(normalized);
                            }
                        }
                    } else {
                        cause = null;
                    }
                    ref22.e = cause;
                    ua4 stateNode = ref22.u;
                    di3 shutdown = di3.ShutDown;
                    stateNode.getClass();
                    stateNode.m(null, shutdown);
                }
                return Unit.a;
            }
            case 23: {
                dp2 stateHolder = (dp2) this.arg0;
                su4 scaleAnim = (su4) this.arg1;
                p35 payload = (p35) target;
                // Wraps the captured animation and the payload in a new u41 and stores it through
                // holder.a.setValue.
                u41 frameData = new u41(scaleAnim, payload);
                stateHolder.a.setValue(frameData);
                return Unit.a;
            }
            case 24: {
                String ref23 = (String) this.arg0;
                Fn0 trailingFlag = (Fn0) this.arg1;
                fx3 animationState = (fx3) target;
                tz1[] handles = Bindings.a;
                SemanticsPropertyKey prop = SemanticsKeys.u;
                tz1 kProp = Bindings.a[13];
                Float leadingValue = 1.0f;
                prop.getClass();
                // Sets SemanticsKeys.u to 1.0f, passes the string to Bindings.e only when it is
                // non-null, then registers a j2 under SemanticsActionKey.b that wraps the Fn0 in a
                // ys tagged 5.
                animationState.a(prop, leadingValue);
                if (ref23 != null) {
                    Bindings.e(animationState, ref23);
                }
                ys pivotOffset = new ys(trailingFlag, (byte) 5);
                SemanticsActionKey progressKey = SemanticsActionKey.b;
                j2 bounce = new j2(null, pivotOffset);
                animationState.a(progressKey, bounce);
                return Unit.a;
            }
            case 25: {
                vs3 ref24 = (vs3) this.arg0;
                ys3 scrollable = (ys3) this.arg1;
                fx0 offsetInfo = (fx0) target;
                // offsetInfo.b flips the sign. The offset goes through DelayRequest.a with
                // argument 1 for horizontal orientation, otherwise 2, and is then scaled by -1 or
                // 1 before ref24.a(1, delta).
                float flip = offsetInfo.b ? -1.0f : 1.0f;
                long baseOffset = offsetInfo.a;
                sy2 orientation = scrollable.d;
                sy2 horiz = sy2.Horizontal;
                long adjusted = orientation == horiz ? DelayRequest.a(baseOffset, 0.0f, 1) : DelayRequest.a(baseOffset, 0.0f, 2);
                long delta = DelayRequest.g(flip, adjusted);
                ref24.a(1, delta);
                return Unit.a;
            }
            case 26: {
                Fn2 ref25 = (Fn2) this.arg0;
                st3 loadingFlag = (st3) this.arg1;
                Boolean isLoading = (Boolean) target;
                // booleanValue throws NullPointerException for a null target, so only a real
                // Boolean reaches ref25.h along with loadingFlag.a.
                isLoading.booleanValue();
                ref25.h(loadingFlag.a, isLoading);
                return Unit.a;
            }
            case 27: {
                n33 pathPaint = (n33) this.arg0;
                j34 clipBehavior = (j34) this.arg1;
                m33 emojiData = (m33) target;
                // Passes the painter and clipBehavior.L straight to m33.o for the given target.
                m33.o(emojiData, pathPaint, clipBehavior.L);
                return Unit.a;
            }
            case 28: {
                i54 ref26 = (i54) this.arg0;
                Invokable gestureCallback = (Invokable) this.arg1;
                Float numeric = (Float) target;
                // Passes the Float target and the captured callback to ref26.c.
                ref26.c(numeric, gestureCallback);
                return Unit.a;
            }
            default: {
                CursorUtils ref27 = (CursorUtils) this.arg0;
                bj4 boundsHolder = (bj4) this.arg1;
                uy0 narrowInt = (uy0) target;
                // Reached by any variant outside 0 to 28, including negative bytes; calls
                // DownloadControl.Z with the target, the captured utils and boundsHolder.a().
                DownloadControl.Z(narrowInt, ref27, boundsHolder.a());
                return Unit.a;
            }
        }
    }
}
