// Stands in for kotlin's ConstrainedOnceSequence that asSequence() returns; it hands out the wrapped sequence's iterator.
package sequences;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class SequenceWrapper implements Sequence {
    private final Sequence sequence;

    public SequenceWrapper(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
