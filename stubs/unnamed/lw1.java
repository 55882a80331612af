package unnamed;

/* Stand-in for compose pieces merged under this name: the ArrowBack icon and an unknown slot composable. */
public final class lw1 {
    private lw1() {
    }

    /** AutoMirrored.Filled.ArrowBack */
    public static nq1 F() {
        return new nq1("AutoMirrored.Filled.ArrowBack");
    }

    /** An unidentified library composable (ScreenIconContent id 18); it shows nothing here. */
    public static void k(Object argument, mg1 composer, int changed) {
    }
}
