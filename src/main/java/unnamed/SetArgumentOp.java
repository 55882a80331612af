/*
 * An ArgumentOp whose execute reads frame slot 0 as a value and slot 1 as a Function2 and passes
 * both to the emitter's apply.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SetArgumentOp extends ArgumentOp {

    public static final SetArgumentOp DEFAULT = new SetArgumentOp(0, 2, 1);

    public SetArgumentOp(int pops, int stackEffect, int flags) {
        super(pops, stackEffect, flags);
    }

    @Override
    public final void execute(Frame frame, Emitter emitter, Scope scope, Environment environment, Context context) {
        Object value = frame.get(0);
        emitter.apply((Function2) frame.get(1), value);
    }
}
