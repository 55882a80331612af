package unnamed;

import android.widget.ImageView;

/* Stand-in for material3's Icon: an ImageView node that carries the icon's description. */
public final class Icons {
    private Icons() {
    }

    /** Icon(imageVector, contentDescription, modifier, tint); a set bit of defaults leaves that argument default. */
    public static void icon(nq1 icon, String contentDescription, Modifier modifier, long tint, ComposerAdapter composer, int changed, int defaults) {
        composer.Y(-126890956);
        Modifier base = modifier == null || (defaults & 4) != 0 ? bl2.l : modifier;
        // Shows no image and ignores tint, so only the description reaches the view.
        UiNode.emit(composer, UiNode.IMAGE, null, base.then(node -> node.view.setContentDescription(contentDescription)), null);
        composer.p(false);
    }
}
