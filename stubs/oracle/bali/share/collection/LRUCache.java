/*
 * Stand-in for the shared LRU cache: a map of at most a given size that drops the least recently
 * used entry when full.
 */
package oracle.bali.share.collection;

import java.util.LinkedHashMap;
import java.util.Map;

public class LRUCache extends LinkedHashMap<Object, Object>
{
    private final int maxSize;

    public LRUCache(int maxSize)
    {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest)
    {
        return size() > maxSize;
    }
}
