/*
 * A channel-based flow that wraps an upstream flow and chooses at collection time how to run it.
 * When the capacity and the merged context allow, it collects the upstream directly or switches
 * context without dispatch; otherwise it falls back to the channel machinery inherited from
 * ChannelFlow. create rebuilds the same upstream with new context, capacity and overflow settings,
 * and collectTo feeds the upstream into a channel source. Every collect path passes the
 * COROUTINE_SUSPENDED marker back unchanged and turns any other result into Unit.INSTANCE.
 */
package app.core;

import smp.CommonUtils;

public final class FusedFlow extends ChannelFlow {
    public final Flow upstream;

    public FusedFlow(Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(coroutineContext, i, bufferOverflow);
        upstream = flow;
    }

    @Override public final ChannelFlow create(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return new FusedFlow(upstream, coroutineContext, i, bufferOverflow);
    }

    @Override public final Object collect(FlowCollector flowCollector, ReadableValue readableValue) {
        Object returnVal;
        // Any capacity other than -3 skips the direct paths below and uses the inherited channel
        // collection.
        if (capacity != -3) {
            Object object = super.collect(flowCollector, readableValue);
            returnVal = CoroutineState.COROUTINE_SUSPENDED;
            return object == returnVal ? object : Unit.INSTANCE;
        }
        CoroutineContext collectContext = readableValue.getContext();
        Boolean initial = Boolean.FALSE;
        ContextKey folder = new ContextKey(2);
        // Folding this flow's context with ContextKey(2) yields a Boolean that chooses between a
        // plain plus and foldCopies when merging into the collector's context.
        int n = ((Boolean) context.fold(initial, folder)).booleanValue() ? 1 : 0;
        CoroutineContext newContext = n == 0 ?
            collectContext.plus(context) : AtomicHelper.foldCopies(collectContext,
            context, false);
        // A merged context equal to the collector's means nothing changes, so the upstream is
        // collected in place with no channel or wrapper.
        if (ArgChecks.areEqual(newContext, collectContext)) {
            Object object = upstream.collect(flowCollector, readableValue);
            returnVal = CoroutineState.COROUTINE_SUSPENDED;
            return object == returnVal ? object : Unit.INSTANCE;
        }
        WorkSpecAlarm key = WorkSpecAlarm.KEY;
        CoroutineContext minusKey = newContext.minusKey(key);
        CoroutineContext minusKey2 = collectContext.minusKey(key);
        // When the two contexts differ only in the WorkSpecAlarm.KEY element, the upstream runs in
        // the new context without dispatch rather than through a channel.
        if (ArgChecks.areEqual(minusKey, minusKey2)) {
            CoroutineContext context2 = readableValue.getContext();
            boolean n2 = !(flowCollector instanceof ChannelCollector);
            // A ChannelCollector is passed on as is; any other collector that is not already a
            // ContextCheckedCollector is wrapped in a SafeCollector bound to the caller's context.
            FlowCollector flowCollector2 = !n2 ? flowCollector :
                (!(flowCollector instanceof ContextCheckedCollector)
                    ? new SafeCollector(flowCollector, context2) : flowCollector);
            Object obj = CommonUtils.threadContextElements(newContext);
            ProducerBlock blk = new ProducerBlock(this, null, 2);
            Object object = UndispatchedHelper.withContextUndispatched(newContext, flowCollector2, obj, blk, readableValue);
            Object returnVal2 = CoroutineState.COROUTINE_SUSPENDED;
            return object == returnVal2 ? object : Unit.INSTANCE;
        }
        // Any other context change needs the inherited channel path.
        Object object = super.collect(flowCollector, readableValue);
        returnVal = CoroutineState.COROUTINE_SUSPENDED;
        return object == returnVal ? object : Unit.INSTANCE;
    }

    @Override public final Object collectTo(CompositeSource source, ReadableValue readableValue) {
        // Values from the upstream are pushed into the given source through a ChannelCollector.
        ChannelCollector collector = new ChannelCollector(source);
        Object object = upstream.collect(collector, readableValue);
        Object returnVal = CoroutineState.COROUTINE_SUSPENDED;
        return object == returnVal ? object : Unit.INSTANCE;
    }

    @Override public final String toString() {
        return upstream + " -> " + super.toString();
    }

}
