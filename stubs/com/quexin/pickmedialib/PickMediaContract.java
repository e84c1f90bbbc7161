/* Stand-in for com.quexin.pickmedialib.PickMediaContract: the picker for PickMediaParams. */
package com.quexin.pickmedialib;

public class PickMediaContract extends MediaPickContract<PickMediaParams> {
}
