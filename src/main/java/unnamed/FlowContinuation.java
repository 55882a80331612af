/*
 * Carries the suspended state of ChannelDao.load. The saved fields keep its locals across
 * suspension, and label tracks where to resume. invokeSuspend stores the resumed result and calls
 * load again with this continuation, so load continues from that point.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FlowContinuation extends ContinuationBase {
    public ChannelDao savedRepository;
    public List savedList;
    public ArrayList collected;
    public List savedItems;
    public long savedValue;
    public Object result;
    public int label;
    public final ChannelDao repository;

    public FlowContinuation(ChannelDao repository, ContinuationBase continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ChannelDao.load(this.repository, null, null, null, 0L, this);
    }
}
