package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LoadContinuation extends CompletionFrame {
    public ChannelDao L$0;
    public List L$1;
    public ArrayList L$2;
    public List L$3;
    public long J$0;
    public Object result;
    public int label;

    public final ChannelDao this$0;

    public LoadContinuation(ChannelDao receiver, sf0 continuation) {
        super(continuation);
        this.this$0 = receiver;
    }

    /**
     * Stores the result and sets the sign bit of label, then re-enters ChannelDao.load with this
     * continuation so it picks up from its saved state.
     */
    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChannelDao.load(this.this$0, null, null, null, 0L, this);
    }
}
