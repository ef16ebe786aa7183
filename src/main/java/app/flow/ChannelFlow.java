/*
 * Describes a channel-backed flow by three settings: a coroutine context, a buffer capacity and an
 * overflow policy. fuse merges new settings into these. It returns the same object when nothing
 * changes, and otherwise asks the subclass's create for a new instance with the merged values.
 * collect runs a block, built from the collector and this flow, inside a scoped coroutine that
 * starts undispatched on the caller's thread. Subclasses supply create and collectTo, which
 * receives a ProducerScope.
 */
package app.flow;

import androidx.work.impl.k0_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import dispatch.ScopedCoroutine;

import java.util.ArrayList;

public abstract class ChannelFlow implements FusibleFlow {
    public final int capacity;
    public final CoroutineContext context;
    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        this.context = coroutineContext;
        this.capacity = capacity;
        this.onBufferOverflow = bufferOverflow;
    }

    public abstract ChannelFlow create(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow);

    @Override
    public final Flow fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // With CoroutineContext.plus, elements on the right win, so this flow's own context
        // elements override matching ones passed in.
        CoroutineContext newContext = coroutineContext.plus(this.context);
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        BufferOverflow currentOverflow = this.onBufferOverflow;
        int currentCapacity = this.capacity;
        // Negative capacities are special markers; plain capacities add up and saturate on overflow.
        if (bufferOverflow == suspend) {
            // OPTIONAL_CHANNEL on either side yields to the other value, and BUFFERED yields to any
            // other value. Two plain capacities add up, e.g. 64 + 64 = 128, and MAX_VALUE + 1 wraps
            // negative and is clamped to UNLIMITED (MAX_VALUE).
            if (currentCapacity != Channel.OPTIONAL_CHANNEL) {
                if (capacity != Channel.OPTIONAL_CHANNEL) {
                    if (currentCapacity != Channel.BUFFERED) {
                        if (capacity != Channel.BUFFERED) {
                            int sum = currentCapacity + capacity;
                            if (sum < 0) {
                                capacity = Channel.UNLIMITED;
                            } else {
                                capacity = sum;
                            }
                        } else {
                            // The incoming capacity is BUFFERED here, so the current plain
                            // capacity is kept.
                            capacity = currentCapacity;
                        }
                    }
                } else {
                    capacity = currentCapacity;
                }
            }
            // A SUSPEND request never overrides an existing policy, so the current one is kept.
            bufferOverflow = currentOverflow;
        }
        // Returning this when context, capacity and policy all match avoids allocating an
        // identical flow on repeated fusing.
        return (Intrinsics.areEqual(newContext, this.context) && capacity == currentCapacity && bufferOverflow == currentOverflow) ? this : create(newContext, capacity, bufferOverflow);
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        k0_2 block = new k0_2(flowCollector, this, null, 7);
        // The scoped coroutine takes the caller's continuation and context, so the block's
        // completion resumes the caller.
        ScopedCoroutine scopeCoroutine = new ScopedCoroutine(continuation, continuation.getContext());
        Object result = UndispatchedKt.startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, block);
        // COROUTINE_SUSPENDED must be passed up unchanged so the caller suspends. Any finished
        // value is dropped and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public abstract Object collectTo(ProducerScope scope, Continuation continuation);

    @Override
    public String toString() {
        // Only values that differ from the defaults are listed: empty context, OPTIONAL_CHANNEL,
        // SUSPEND.
        ArrayList arrayList = new ArrayList(4);
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        CoroutineContext coroutineContext = this.context;
        if (coroutineContext != emptyCoroutineContext) {
            arrayList.add("context=".concat(String.valueOf(coroutineContext)));
        }
        int currentCapacity = this.capacity;
        if (currentCapacity != Channel.OPTIONAL_CHANNEL) {
            arrayList.add("capacity=".concat(String.valueOf(currentCapacity)));
        }
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        BufferOverflow currentOverflow = this.onBufferOverflow;
        if (currentOverflow != suspend) {
            arrayList.add("onBufferOverflow=".concat(String.valueOf(currentOverflow)));
        }
        // For example, capacity 64 with DROP_OLDEST and an empty context gives "Name[capacity=64,
        // onBufferOverflow=DROP_OLDEST]". The -1 limit means no entries are cut off.
        return getClass().getSimpleName() + '[' + CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null) + ']';
    }
}
