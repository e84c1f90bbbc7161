/* Stand-in for the picker parameters minified as com.quexin.pickmedialib.o: v() pictures, w(n) count. */
package com.quexin.pickmedialib;

public class o extends PickerMediaParameter {
    public void v() {
        picture();
    }

    public void w(int count) {
        max(count);
    }
}
