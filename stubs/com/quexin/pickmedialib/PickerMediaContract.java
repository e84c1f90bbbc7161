/* Stand-in for com.quexin.pickmedialib.PickerMediaContract: the picker for PickerMediaParameter. */
package com.quexin.pickmedialib;

public class PickerMediaContract extends MediaPickContract<PickerMediaParameter> {
}
