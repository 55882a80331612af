package unnamed;

/* Stand-in for foundation's PaddingValues, as ContextKey holds it. */
public final class Options {
}
