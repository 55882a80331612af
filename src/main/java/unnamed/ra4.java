package unnamed;

import androidx.compose.runtime.State;

/** A read-only snapshot State as the bodies name it. */
public interface ra4 extends State<Object> {
}
