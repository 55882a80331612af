/*
 * Holds a block's resume state and, when resumed, hands control back to that block's a method.
 */
package unnamed;

import java.io.Serializable;

public final class BlockContinuation extends CompletionFrame {
    public Object result;
    public int label;

    public ca1 host;
    public Serializable extra;
    public final ka1 block;

    public BlockContinuation(ka1 block, sf0 completion) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;

        // Sets the sign bit while keeping the lower label bits, so block.a receives this frame
        // with that bit on.
        this.label |= Integer.MIN_VALUE;

        ka1 block = this.block;

        return block.a(null, this);
    }
}
