package unnamed;

import java.util.Iterator;

/**
 * The indices from first up to, not including, end.
 */
public class IndexRange implements Iterable<Integer> {
    private final int first;
    private final int end;

    public IndexRange(int first, int end) {
        this.first = first;
        this.end = end;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IndexRangeIterator(first, end);
    }
}
