package cn.com.androidlib.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists files in a folder.
 */
public class FileSearchUtils {

    private FileSearchUtils() {
    }

    /**
     * The files (not folders) directly in basePath whose name contains filter, sorted by name. A
     * missing folder gives an empty list.
     */
    public static List<FilePath> searchFiles(String basePath, String filter) {
        List<FilePath> result = new ArrayList<>();
        File[] files = new File(basePath).listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().contains(filter)) {
                result.add(new FilePath(file.getAbsolutePath(), file.getName()));
            }
        }
        Collections.sort(result, new Comparator<FilePath>() {
            @Override
            public int compare(FilePath a, FilePath b) {
                return a.getName().compareTo(b.getName());
            }
        });
        return result;
    }

    /**
     * A found file: its absolute path and its name.
     */
    public static class FilePath {

        private final String path;
        private final String name;

        public FilePath(String path, String name) {
            this.path = path;
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }
    }
}
