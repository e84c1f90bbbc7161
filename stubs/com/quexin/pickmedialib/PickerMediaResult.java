/*
 * Stand-in for com.quexin.pickmedialib.PickerMediaResult: the picked items.
 */
package com.quexin.pickmedialib;

import java.util.List;

public class PickerMediaResult {
    private final List<MediaModel> items;

    public PickerMediaResult(List<MediaModel> items) {
        this.items = items;
    }

    /** True when at least one item was picked. */
    public boolean isSuccess() {
        return !items.isEmpty();
    }

    public List<MediaModel> getResultData() {
        return items;
    }
}
