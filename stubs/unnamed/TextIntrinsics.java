package unnamed;

/* Stand-in for compose-ui-text's ParagraphIntrinsics; the TextView stand-in measures its own text. */
public interface TextIntrinsics {
}
