/* Stand-in for com.quexin.pickmedialib.PickMediaParams: picker parameters with setMaxCount. */
package com.quexin.pickmedialib;

public class PickMediaParams extends PickerMediaParameter {
    public void setMaxCount(int count) {
        max(count);
    }
}
