package unnamed;

/* Stand-in for compose-ui-unit's Density, as ContextKey holds it. */
public final class Settings {
}
