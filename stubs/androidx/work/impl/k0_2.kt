// Stands in for the R8-merged suspend lambda androidx.work.impl.k0_2; kind 7, the one used, is ChannelFlow.collect's block.
package androidx.work.impl

import app.flow.ChannelFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

@Suppress("UNUSED_PARAMETER")
class k0_2(
    private val collector: FlowCollector<Any?>,
    private val flow: ChannelFlow,
    captured: Any?,
    kind: Int,
) : (CoroutineScope, Continuation<Any?>) -> Any? {
    // Produces the flow's elements in a child coroutine of scope and emits them all to the collector.
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val block: suspend CoroutineScope.() -> Any? = {
            val channel = Channel<Any?>(if (flow.capacity == -3) Channel.BUFFERED else flow.capacity, flow.onBufferOverflow)
            launch(flow.context) {
                channel.close(runCatching { flow.collectTo(ChannelProducerScope(this, channel)) }.exceptionOrNull())
            }
            collector.emitAll(channel)
        }
        return block.startCoroutineUninterceptedOrReturn(scope, completion)
    }
}

// The producer's scope: sends go into the one channel.
private class ChannelProducerScope(scope: CoroutineScope, override val channel: SendChannel<Any?>) :
    ProducerScope<Any?>, CoroutineScope by scope, SendChannel<Any?> by channel
