/*
 * Value key over a Context, Settings and Options: equals compares the three fields with the exact
 * class required, and hashCode folds them with the factor 31 and a fixed constant term.
 */
package unnamed;

import android.content.Context;

public final class ContextKey {
    public final Context context;
    public final Settings settings;
    public final Options options;

    public ContextKey(Context context, Settings settings, Options options) {
        this.context = context;
        this.settings = settings;
        this.options = options;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> cls = null;
        if (obj != null) {
            cls = obj.getClass();
        }
        // Because the class is matched exactly, null and objects of any other type return false.
        if (!ContextKey.class.equals(cls)) {
            return false;
        }
        ContextKey key = (ContextKey) obj;
        if (ObjectsUtil.equal(this.context, key.context) && ObjectsUtil.equal(this.settings, key.settings)
                && IdUtil.sameId(-43234558140743680L, -43234558140743680L)
                && this.options.equals(key.options)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, hashCode calls each field's hashCode directly, so it needs non-null
        // fields.
        int result = context.hashCode() * 31;
        result = ((settings.hashCode() + result) * 31 - 10066330) * 31;
        return options.hashCode() + result;
    }
}
