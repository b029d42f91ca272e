package cn.com.androidlib.utils;

import android.os.Environment;

import java.io.File;

/**
 * File locations.
 */
public class FileConstants {

    private FileConstants() {
    }

    /**
     * The export folder (the "PF300" folder on external storage). The exports are written here and
     * SelectFileActivity lists them from here.
     */
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "PF300";
}
