/*
 * Yields the ints from first up to end, exclusive, for IndexRange. First 2 and end 4 give 2 then
 * 3, and first >= end gives nothing.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class IndexRangeIterator implements Iterator<Integer> {
    public boolean hasMore;
    private int next;
    private final int end;

    public IndexRangeIterator(int first, int end) {
        this.next = first;
        this.end = end;
        this.hasMore = first < end;
    }

    public int nextInt() {
        if (!hasMore) {
            throw new NoSuchElementException();
        }
        int value = next++;
        // The flag is updated here after each step, so hasNext only reads it.
        hasMore = next < end;
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
