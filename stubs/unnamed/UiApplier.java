package unnamed;

/*
 * Stand-in for compose-ui's UiApplier: applies the real runtime's node changes to the Android
 * view tree (children bottom-up, as compose-ui does).
 */

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.AbstractApplier;

import java.util.ArrayList;
import java.util.List;

public final class UiApplier extends AbstractApplier<UiNode> {
    public UiApplier(UiNode root) {
        super(root);
    }

    private ViewGroup group() {
        return (ViewGroup) getCurrent().view;
    }

    /**
     * compose-ui's UiApplier keeps no context, but this stub records the root view's context so
     * that UiNode's factories can build views.
     */
    @Override
    public void onBeginChanges() {
        // The runtime makes the new nodes while it applies changes: they take this window's context.
        UiNode.context = getRoot().view.getContext();
    }

    @Override
    public void insertTopDown(int index, UiNode instance) {
        // Bottom-up only.
    }

    @Override
    public void insertBottomUp(int index, UiNode instance) {
        group().addView(instance.view, index);
    }

    @Override
    public void remove(int index, int count) {
        group().removeViews(index, count);
    }

    @Override
    public void move(int from, int to, int count) {
        ViewGroup group = group();
        int dest = from > to ? to : to - count;
        List<View> moved = new ArrayList<>();
        for (int i = 0; i < count; i++) moved.add(group.getChildAt(from + i));
        group.removeViews(from, count);
        for (int i = 0; i < count; i++) group.addView(moved.get(i), dest + i);
    }

    @Override
    protected void onClear() {
        ((ViewGroup) getRoot().view).removeAllViews();
    }
}
