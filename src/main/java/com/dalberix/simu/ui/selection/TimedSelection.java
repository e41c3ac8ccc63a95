/*
 * Keeps one timestamp slot per index and an optional selected index, bounds-checking every access
 * against the array length.
 */
package com.dalberix.simu.ui.selection;

public class TimedSelection {
    protected long[] timestamps;
    /**
     * -1 means nothing is selected; only setSelectedIndex with an index in range changes it.
     */
    protected int selectedIndex = -1;

    /**
     * Every slot starts at 0, which hasTimestamp treats as never recorded.
     */
    public TimedSelection(int size) {
        this.timestamps = new long[size];
        for (int i = 0; i < size; i++) {
            timestamps[i] = 0L;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns false and stores nothing for an index outside 0 to size-1, such as -1.
     */
    public boolean recordTimestamp(int index, long time) {
        if (index < 0 || index >= timestamps.length) {
            return false;
        }
        timestamps[index] = time;
        return true;
    }

    /**
     * An index out of range is ignored silently, so the previous selection remains.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < timestamps.length) {
            selectedIndex = index;
        }
    }

    /**
     * A slot holding 0 or a negative time counts as unset.
     */
    public boolean hasTimestamp(int index) {
        return index >= 0 && index < timestamps.length && timestamps[index] > 0;
    }
}
