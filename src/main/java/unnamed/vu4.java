package unnamed;

/** kotlin.Unit under the name the compiled bodies return. */
public final class vu4 implements UnitResult {
    public static final vu4 a = new vu4();

    private vu4() {
    }
}
