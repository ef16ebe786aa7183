// Stands in for kotlinx.coroutines.Delay with delay's default body, which Java implementers cannot inherit; it is the real Delay too.
package coroutinecore;

import kotlin.coroutines.Continuation;

public interface Delay extends kotlinx.coroutines.Delay {
    @Override
    default Object delay(long time, Continuation continuation) {
        return kotlinx.coroutines.Delay.DefaultImpls.delay(this, time, continuation);
    }
}
