/*
 * Searches a view tree for a view that carries listeners for unhandled keys. Only views registered
 * in viewMap are examined, and the other fields hold the pending list, the keyed listeners and the
 * focused view.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import dev.melralix.iptv.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
   public static final ArrayList pending = new ArrayList();
   public SparseArray keyedListeners;
   public WeakReference focusedView;
   public WeakHashMap viewMap;

   public final View findKeyHandler(View view) {
      WeakHashMap viewMap = this.viewMap;
      // A view missing from viewMap is skipped along with its whole subtree.
      if (viewMap != null && viewMap.containsKey(view)) {
         if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;

            // Children are searched from last to first, so later-drawn children are tried first.
            for(int childIndex = group.getChildCount() - 1; childIndex >= 0; --childIndex) {
               View handler = findKeyHandler(group.getChildAt(childIndex));
               if (handler != null) {
                  return handler;
               }
            }
         }

         ArrayList listeners = (ArrayList)view.getTag(R.id.tag_unhandled_key_listeners);
         if (listeners != null) {
            int lastIndex = listeners.size() - 1;
            if (lastIndex >= 0) {
               // Only the most recently added listener is used, and getClass throws
               // NullPointerException if that entry is null.
               listeners.get(lastIndex).getClass();
               KeyIndirection.dispatch();
            }
         }
      }

      return null;
   }
}
