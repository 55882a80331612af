package unnamed;

/* Stand-in for the State an animateXAsState returns: here it holds the target value. */
public final class AnimatedValue {
    public final MutableStateImpl state;

    public AnimatedValue(MutableStateImpl state) {
        this.state = state;
    }

    public Object getValue() {
        return state.getValue();
    }
}
