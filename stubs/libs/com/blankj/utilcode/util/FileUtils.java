// Stand-in for AndroidUtilCode 1.10 (com.blankj:utilcode), written from the app's calls.
package com.blankj.utilcode.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FileUtils {
    private FileUtils() {
    }

    /** Files and folders directly inside dirPath, or null if it is not a directory. */
    public static List<File> listFilesInDir(String dirPath) {
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        return files == null ? null : new ArrayList<>(Arrays.asList(files));
    }

    /** True if no file is left at filePath afterwards. */
    public static boolean deleteFile(String filePath) {
        if (filePath == null) return false;
        File file = new File(filePath);
        return !file.exists() || file.isFile() && file.delete();
    }
}
