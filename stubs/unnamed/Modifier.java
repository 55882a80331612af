package unnamed;

/*
 * Stand-in for compose-ui's Modifier: a chain of elements, each applied to the node's view when
 * the node's modifier is set.
 */
public interface Modifier {
    void apply(UiNode node);

    default Modifier then(Modifier other) {
        return node -> {
            apply(node);
            other.apply(node);
        };
    }
}
