/*
 * Maps one float value to another float value.
 */
package unnamed;

public interface FloatTransform {
   float transform(float value);
}
