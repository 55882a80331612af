package unnamed;

/*
 * Stand-in for compose-ui's Modifier: a chain of elements, each applied to the node's view when
 * the node's modifier is set.
 */
public interface el2 {
    void apply(UiNode node);

    /** then */
    default el2 P(el2 other) {
        return node -> {
            apply(node);
            other.apply(node);
        };
    }
}
