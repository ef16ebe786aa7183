/*
 * Checks that TableInvalidationFlow turns arrays of table versions into the set of table names
 * whose version changed. The first emit reports every table, later emits report only the changed
 * ones, and an unchanged array emits nothing.
 */
package app.work;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableInvalidationFlowTest {
    @Test
    public void emitsAllTablesFirstThenOnlyTheChangedOnes() throws Exception {
        List<Object> emitted = new ArrayList<>();
        TableInvalidationFlow flow = new TableInvalidationFlow(new Ref.ObjectRef<>(), (tables, continuation) -> {
            emitted.add(tables);
            return Unit.INSTANCE;
        }, new String[] {"a", "b"}, new int[] {0, 1});
        // {3,5} is the first emit, so it gives {a, b}; {3,6} changes only b; the repeated {3,6}
        // changes nothing and adds no entry.
        for (int[] versions : new int[][] {{3, 5}, {3, 6}, {3, 6}}) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> flow.emit(versions, continuation));
        }
        assertEquals(Arrays.asList(Set.of("a", "b"), Set.of("b")), emitted);
    }
}
