/* Stand-in for the media picker contract minified as com.quexin.pickmedialib.n: the picker for o. */
package com.quexin.pickmedialib;

public class n extends MediaPickContract<o> {
}
