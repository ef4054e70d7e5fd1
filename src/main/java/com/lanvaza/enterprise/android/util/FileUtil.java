package com.lanvaza.enterprise.android.util;

import android.content.Context;

import java.io.File;
import java.util.Date;
import java.util.Random;

public class FileUtil {
    /**
     * Returns whether the directory exists, already or after mkdirs.
     */
    public static boolean createDirIfNotExisted(String dirPath) {
        final File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.isDirectory();
    }

    /**
     * Millis followed by an unpadded 0-999 suffix, so length varies: millis 5000 and 7 give
     * "50007".
     */
    public static String createTempFilename() {
        return "" + System.currentTimeMillis() + new Random().nextInt(1000);
    }

    /**
     * Yields "<14-digit timestamp>_<0-999>.jpg"; names within one second differ only by the random
     * part.
     */
    public static String createTempImageFilename() {
        final String prefix = DateUtil.formatDate(new Date(), "yyyyMMddHHmmss");
        return String.format("%s_%d%s", prefix, new Random().nextInt(1000), ".jpg");
    }

    public static boolean checkEndsWithInFileType(final String filename, final String[] fileTypes) {
        if (StringUtil.isBlank(filename)) return false;
        // A blank or null name matches nothing; otherwise it must end with an entry, both sides
        // trimmed.
        for (String ext : fileTypes) {
            if (filename.trim().endsWith(ext.trim())) {
                return true;
            }
        }
        return false;
    }

    private static String[] getStringArray(final Context context, final int resId) {
        return context.getResources().getStringArray(resId);
    }
}
