/* Stand-in for the picker library's album helper. */
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

public class AlbumHelper {
    /** Adds the file to the system album by having the media scanner index it. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
