/* Stand-in for the picker library's album helper (minified as com.quexin.pickmedialib.l). */
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

public class l {
    /** Adds the file to the system album by having the media scanner index it. */
    public static void l(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
