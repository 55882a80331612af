package unnamed;

/* Stand-in for compose-ui-text's font Typeface. */
public interface d3 {
}
