/* Stand-in for the picker library's file helper. */
package com.quexin.pickmedialib;

import java.io.File;

public class FileHelper {
    /** Deletes the file or folder at path, with everything inside it. */
    public static void delete(String path) {
        if (path != null) delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
