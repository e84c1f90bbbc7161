/*
 * Stand-in for com.quexin.pickmedialib.PickerMediaResult: the picked items; d(), b() and c() are
 * the minified forms of isSuccess(), the item count and getResultData().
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

    public boolean d() {
        return isSuccess();
    }

    public int b() {
        return items.size();
    }

    public List<MediaModel> c() {
        return items;
    }
}
