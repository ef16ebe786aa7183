// Stands in for kotlin's Iterator.asSequence() wrapper: a Sequence over one iterator.
package sequences;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class IteratorWrapper implements Sequence {
    private final Iterator iterator;

    public IteratorWrapper(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
