package unnamed;

import kotlin.KotlinNothingValueException;

/** What the compiled code throws where a call typed Nothing (a collect that never ends) has returned. */
public final class em0 {
    private em0() {
    }

    public static void j() {
        throw new KotlinNothingValueException();
    }
}
