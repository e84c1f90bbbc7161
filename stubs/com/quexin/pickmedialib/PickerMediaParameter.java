/* Stand-in for com.quexin.pickmedialib.PickerMediaParameter: what the picker picks and how many. */
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    int maxCount = 1;

    /** Pictures only (the only kind this stand-in picks). */
    public PickerMediaParameter picture() {
        return this;
    }

    /** The most items a pick returns. */
    public PickerMediaParameter max(int count) {
        maxCount = count;
        return this;
    }
}
