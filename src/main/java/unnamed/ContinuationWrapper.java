package unnamed;

public final class ContinuationWrapper extends ResumableBase {
   public Object result;
   public int label;
   public final FlowCollectorSwitch owner;

   public ContinuationWrapper(FlowCollectorSwitch owner, Resumable continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks a resumed call
      this.label |= -2147483648;
      // Re-enters the owner with this object as the continuation, so the call resumes from the
      // stored label.
      return this.owner.collectInlineAndConcurrentMerge(null, this);
   }
}
