package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl implements ca1 {
   public Object result;
   public int label;
   public final FlowCollectorSwitch owner;

   public ContinuationWrapper(FlowCollectorSwitch owner, Resumable continuation) {
      super(continuation);
      this.owner = owner;
   }

   /*
    * The collector FlowCollectorSwitch's variants wrap around the downstream one, with a wrapper
    * kind; every kind hands the value on unchanged.
    */
   public ca1 downstream;
   public int kind;

   public ContinuationWrapper(ca1 downstream, int kind) {
      super(null);
      this.owner = null;
      this.downstream = downstream;
      this.kind = kind;
   }

   @Override
   public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
      return downstream.emit(value, completion);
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
