package unnamed;

/* Stand-in for the State an animateXAsState returns: here it holds the target value. */
public final class AnimatedValue {
    public final zo2 state;

    public AnimatedValue(zo2 state) {
        this.state = state;
    }

    public Object getValue() {
        return state.getValue();
    }
}
