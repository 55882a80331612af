package unnamed;

import kotlin.jvm.functions.Function0;

/* Stand-in for compose-ui's ComposeUiNode constructor type: makes a UiNode. */
public interface u21 extends Function0<UiNode> {
}
