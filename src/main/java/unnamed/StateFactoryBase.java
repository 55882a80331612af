/*
 * Makes a composition local whose default ProvidedValue is built by a subclass's create, which
 * returns a StateResult; the override below only unwraps its value field.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

/** A ProvidableCompositionLocal whose default provided value comes from create. */
public abstract class StateFactoryBase extends ProvidableCompositionLocal<Object> {
    public StateFactoryBase(ValueFactory defaultFactory) {
        super(defaultFactory);
    }

    public abstract StateResult create(Object value);

    @Override
    public ProvidedValue<Object> defaultProvidedValue$runtime_release(Object value) {
        return create(value).value;
    }
}
