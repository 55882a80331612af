package unnamed;

/* Stand-in for compose-ui-text's FontFamily; the TextView stand-in keeps its own font. */
public class FontFamily {
}
