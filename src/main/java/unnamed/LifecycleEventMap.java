package unnamed;

/**
 * Maps each m72 ordinal to a case label 1 to 7. A constant missing at runtime is caught by
 * NoSuchFieldError and left 0, matching no case.
 */
public abstract class LifecycleEventMap {

    public static final int[] $SwitchMap$unnamed$m72;

    static {
        int[] map = new int[m72.values().length];
        try {
            map[m72.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[m72.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[m72.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[m72.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[m72.ON_PAUSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[m72.ON_RESUME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[m72.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$m72 = map;
    }
}
