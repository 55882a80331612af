package unnamed;

/* Stand-in for compose-ui-text's TextStyle; the TextView keeps its own style. */
public final class in4 extends TypeStyle {
}
