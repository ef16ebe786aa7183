/*
 * Checks that a ChannelFlow whose collectTo sends two values into its ProducerScope delivers both,
 * in order, to a collector run inside runBlocking. The suspend functions are called from Java by
 * passing the Continuation explicitly, and each returns either its result or the suspension
 * marker.
 */
package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelFlowTest {
    @Test
    public void collectsWhatItsProducerSends() throws Exception {
        ChannelFlow flow = new ChannelFlow(EmptyCoroutineContext.INSTANCE, -3, BufferOverflow.SUSPEND) {
            @Override
            public ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow overflow) {
                // Returns the same flow whatever context, capacity or overflow is asked for.
                return this;
            }

            @Override
            public Object collectTo(ProducerScope scope, Continuation continuation) {
                // The buffered channel takes both without suspending.
                scope.send("a", continuation);
                // The second send's result becomes collectTo's result, so a suspension marker
                // would be passed up rather than dropped.
                return scope.send("b", continuation);
            }
        };
        List<Object> collected = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> flow.collect((value, next) -> {
            collected.add(value);
            // Returning Unit.INSTANCE ends this suspend call without suspending.
            return Unit.INSTANCE;
        }, continuation));
        assertEquals(Arrays.asList("a", "b"), collected);
    }
}
