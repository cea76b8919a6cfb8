// Stand-in for ExoPlayer's TimedValueQueue: values by timestamp, polled by the latest one not after a time.
package com.google.android.exoplayer2.util;

import java.util.Map;
import java.util.TreeMap;

public final class TimedValueQueue<V> {
    private final TreeMap<Long, V> values = new TreeMap<>();

    /** Adds a value at a timestamp, replacing one already there. */
    public synchronized void add(long timestamp, V value) {
        values.put(timestamp, value);
    }

    /** The value with the greatest timestamp not after the given one, dropping it and all older values. */
    public synchronized V pollFloor(long timestamp) {
        Map.Entry<Long, V> floor = values.floorEntry(timestamp);
        if (floor == null) {
            return null;
        }
        values.headMap(floor.getKey(), true).clear();
        return floor.getValue();
    }
}
