/* Stand-in for the picker library's file helper (minified as com.quexin.pickmedialib.i_2). */
package com.quexin.pickmedialib;

import java.io.File;

public class i_2 {
    /** Deletes the file or folder at path, with everything inside it. */
    public static void d(String path) {
        if (path != null) delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
