package unnamed;

import android.content.Context;

/* Stand-in for compose-ui's stringResource: the string from the content's context. */
public final class k64 {
    private k64() {
    }

    public static String o(int id, ComposerAdapter composer) {
        return ((Context) composer.j(ContentSetter.LOCAL_CONTEXT)).getString(id);
    }

    /** stringResource(id, formatArgs) */
    public static String p(int id, Object[] formatArgs, ComposerAdapter composer) {
        return ((Context) composer.j(ContentSetter.LOCAL_CONTEXT)).getString(id, formatArgs);
    }
}
