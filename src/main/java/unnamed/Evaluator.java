/*
 * Turns a converter, two Float values and start and end states into one result object.
 */
package unnamed;

public interface Evaluator {
    Object evaluate(ValueConverter converter, Float f, Float f2, StartState startState, EndState endState);
}
