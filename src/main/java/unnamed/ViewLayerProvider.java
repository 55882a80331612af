/*
 * Creates and releases th1 graphics layers for an r8 view, with both operations serialized on one
 * lock. The backend is ai1 on API 29 and above. Below that it is yh1 until one construction
 * throws, after which it is di1 backed by a lazily added w05 child view. The constructor registers
 * callbacks with the application context when the view is already attached, and an attach-state
 * listener is added for later changes.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import dev.melralix.iptv.R;

public final class ViewLayerProvider implements sh1 {
    /**
     * Static, so one failed yh1 construction switches every provider in the process to di1.
     */
    public static boolean useRenderNodes = true;

    public final r8 view;
    public final Object lock;
    public final ha callbacks;

    public boolean attached;
    public w05 container;

    public ViewLayerProvider(r8 view) {
        this.view = view;

        this.lock = new Object();
        this.callbacks = new ha();

        if (view.isAttachedToWindow()) {
            Context context = view.getContext();

            // The attached flag keeps the callbacks from being registered twice.
            if (!attached) {
                context.getApplicationContext().registerComponentCallbacks(callbacks);
                attached = true;
            }
        }

        view.addOnAttachStateChangeListener(new ia(this, (byte) 0));
    }

    @Override
    public void a(th1 th) {
        synchronized (lock) {
            // The s flag makes release idempotent, so b runs at most once per layer.
            if (!th.s) {
                th.s = true;
                th.b();
            }
        }
    }

    @Override
    public th1 b() {
        synchronized (lock) {
            vh1 vh;

            View ownerView = view;

            if (Build.VERSION.SDK_INT >= 29) {
                ownerView.getUniqueDrawingId();
                vh = new ai1();
            } else if (useRenderNodes) {
                try {
                    vh = new yh1(view, new zz(), new yz());
                } catch (Throwable e) {
                    // Render nodes are unusable here; fall back to view-backed layers from now on.
                    useRenderNodes = false;

                    ry0 container = ensureContainer(view);
                    vh = new di1(container);
                }
            } else {
                ry0 container = ensureContainer(view);
                vh = new di1(container);
            }

            return new th1(vh);
        }
    }

    public final ry0 ensureContainer(r8 r) {
        w05 existing = container;
        if (existing == null) {
            Context context = r.getContext();

            // Clipping is turned off so layer children may draw outside the container's bounds.
            w05 w = new w05(context);
            w.setClipChildren(false);
            w.setClipToPadding(false);
            w.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);

            // Index -1 appends the container after the view's existing children.
            r.addView(w, -1);

            // Cached, so at most one container is added per provider and later calls reuse it.
            container = w;

            existing = w;
        }

        return existing;
    }
}
