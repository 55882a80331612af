package unnamed;

/* Stand-in for compose-ui-unit's Density, as the magnifier factory receives it. */
public interface ScreenDensity {
}
