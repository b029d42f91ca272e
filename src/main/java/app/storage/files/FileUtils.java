/*
 * Static helpers for app storage: path constants fixed at class load from the app context and
 * external-storage state; creating, deleting, copying and measuring files and directories; reading
 * text, bytes, assets and properties; writing streams and byte ranges; and exporting lists of JSON
 * rows as CSV, tab-separated text or a PNG table. CSV and text go through toTable (header from the
 * first row), then writeTable, then writeBytes. PNG goes through toTable, a drawn Bitmap and
 * saveBitmap. Every export file lands under FileConstants.BASE_PATH via exportPath. Caught I/O
 * failures are logged under TAG and reported as false or null.
 */
package app.storage.files;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import app.util.AppContext;
import app.util.Logger;
import cn.com.androidlib.utils.FileConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * 文件操作接口
 */
final public class FileUtils extends AppContext {

    /** 默认TAG */
    public static final String TAG = "d.c.a.d.b.c.d";

    /**
     * These constants are evaluated once, when the class is first used, so AppContext.getContext()
     * must be ready by then and later mount or unmount events are not reflected.
     */
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();
    /**
     * When the app has no external cache directory, this falls back to the external storage root
     * itself.
     */
    public static final String EXTERNAL_CACHE_PATH = AppContext.getContext().getExternalCacheDir() != null ? AppContext.getContext().getExternalCacheDir().getAbsolutePath() : Environment.getExternalStorageDirectory().getPath();
    public static final String FILES_PATH = AppContext.getContext().getFilesDir().getAbsolutePath();
    public static final String CACHE_PATH = AppContext.getContext().getCacheDir().getAbsolutePath();

    /**
     * Both roots pick external locations only when external storage was mounted at class load;
     * otherwise they use the app's internal files and cache directories.
     */
    public static final String STORAGE_ROOT = isExternalStorageMounted() ? EXTERNAL_STORAGE_PATH : FILES_PATH;
    public static final String CACHE_ROOT = isExternalStorageMounted() ? EXTERNAL_CACHE_PATH : CACHE_PATH;

    private static final float PNG_TEXT_SIZE = 24f;
    private static final float PNG_PADDING = 16f;

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 保存Bitmap到文件(PNG格式)
     * @param bitmap bitmap实例.
     * @param path 相对路径或绝对路径.
     * @param quality 质量: 0-100.
     * @return 图片写入文件时为true.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        // The result becomes true only after compress succeeded and the buffer was flushed; any
        // exception leaves it false.
        boolean result = false;

        FileOutputStream out = null;
        BufferedOutputStream bos = null;
        try {
            // The old file is removed first, then createFilePath creates an empty file and any
            // missing parent directories, so the stream opens on a path whose directory exists.
            FileUtils.deleteFile(path);
            if (FileUtils.createFilePath(path, false)) {
                out = new FileOutputStream(path);
                bos = new BufferedOutputStream(out);
                if (bitmap.compress(Bitmap.CompressFormat.PNG, quality, bos)) {
                    bos.flush();
                    result = true;
                }
                bos.close();
            }
        } catch (Exception e) {
            Logger.exception(TAG, e);
        } finally {
            // Both streams are closed again in finally so an exception thrown mid-write still
            // releases the file handle.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.exception(TAG, e);
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    Logger.exception(TAG, e);
                }
            }
        }
        return result;
    }

    /**
     * 向文件追加数据
     */
    public static boolean appendBytes(String path, byte[] data, int offset, int byteCount) {
        RandomAccessFile raf = null;
        try {
            FileUtils.createFilePath(path, false);
            // Mode "rw" creates the file if absent; seeking to the current length makes the write
            // land after existing content. For example, a 100-byte file with byteCount 20 becomes
            // 120 bytes long.
            raf = new RandomAccessFile(path, "rw");
            raf.seek(raf.length());
            raf.write(data, offset, byteCount);
            return true;
        } catch (Exception ex) {
            Logger.error(TAG, TAG, ex);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex) {
                    Logger.error(TAG, TAG, ex);
                }
            }
        }
        return false;
    }

    /**
     * 删除文件夹里面的所有文件
     */
    public static void deleteChildren(File dir) {
        // Only direct children are deleted; File.delete on a non-empty subdirectory returns false,
        // so such directories and their contents stay.
        if (dir.exists() && dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                file.delete();
            }
        }
    }

    /**
     * 关闭可关闭的对象
     */
    public static boolean closeQuietly(Closeable closeable) {
        // A null argument is accepted and ignored; the return value is true whether or not close
        // threw.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            Logger.error(TAG, TAG, e);
        }

        return true;
    }

    /**
     * 复制文件
     */
    public static boolean copyFile(String src, String dest, boolean overwrite) {
        try {
            // The source is opened first, so a missing source leaves dest as it is.
            FileInputStream source = new FileInputStream(src);
            // With overwrite set, dest is deleted before writeStream recreates it; the source
            // stream is handed to writeStream, which closes it.
            if (overwrite){
                FileUtils.deleteFile(dest);
            }

            return writeStream(dest, source);
        } catch (FileNotFoundException e) {
            Logger.error(TAG, TAG, e);
        }

        return false;
    }

    /**
     * 确保文件存在
     */
    public static boolean ensureFile(File file) {
        return createFile(file, false);
    }

    /**
     * 创建文件. 如果已经存在且{code}forceRecreate{/code}为true，则删除已经存在的文件.
     * @param file 文件.
     * @param forceRecreate 强制重建.
     * @return 文件是否创建或已经存在.
     */
    public static boolean createFile(File file, boolean forceRecreate) {
        // Returns true when the file was newly created or already existed and no recreation was
        // asked for.
        boolean createOk = false;
        try {
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    // Parent directories are created before createNewFile, which needs the parent
                    // to exist.
                    file.getParentFile().mkdirs();   // 创建文件的所有父目录
                }
                createOk = file.createNewFile();
            } else if (forceRecreate) {
                // Forced recreation leaves an empty file where the old one was.
                file.delete();
                createOk = file.createNewFile();
            } else {
                createOk = true;
            }
        } catch (IOException e) {
            Logger.error(TAG, TAG, e);
        }

        return createOk;
    }

    /**
     * 创建文件. 如果已经存在且{code}forceRecreate{/code}为true，则删除已经存在的文件.
     * @param filePath 文件.
     * @param forceRecreate 强制重建.
     * @return 文件是否创建或已经存在.
     */
    public static boolean createFilePath(String filePath, boolean forceRecreate) {
        return FileUtils.createFile(new File(filePath), forceRecreate);
    }

    /**
     * 确保文件夹或者文件夹路径存在
     * @param path 文件夹路径, 可为绝对路径,或者相对路径.
     * @return 目录是否创建或已经存在.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        // exists() is also true for a plain file, so this returns true when a regular file
        // occupies the path.
        return dir.exists() || dir.mkdirs();
    }

    /**
     * 删除文件
     * @param fileName 文件的绝对路径名
     * @return boolean 删除是否成功.
     * */
    public static boolean deleteFile(String fileName) {
        try {
            File file = new File(fileName);
            // A missing file gives false, the same as a failed delete.
            if (file.exists()) {
                return file.delete();
            }
        } catch (Exception e) {
            Logger.error(TAG, TAG, e);
        }
        return false;
    }

    /**
     * 读取文件为Bitmap
     * @param filePath 文件路径
     * @return bitmap
     */
    public static Bitmap loadBitmap(String filePath) {
        Bitmap bitmap = null;
        File file = new File(filePath);
        // Returns null when the file is missing or when BitmapFactory cannot decode it.
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(fis);
            } catch (FileNotFoundException e) {
                Logger.error(TAG, TAG, e);
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        Logger.error(TAG, TAG, e);
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * 获取缓存路径.
     */
    public static String getCachePath() {
        // Uses the external cache, when there is one, if storage is mounted or external storage
        // is built in (not removable).
        File externalCacheDir = AppContext.getContext().getExternalCacheDir();
        // Evaluated on each call, unlike CACHE_ROOT, so it follows the current storage state.
        return externalCacheDir != null && (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) ?
                externalCacheDir.getPath() : AppContext.getContext().getCacheDir().getPath();
    }

    /**
     * 返回指定目录下的所有文件名称
     * */
    public static List<String> listFileNames(String dir) {
        // Names are sorted in natural String order; an empty directory gives an empty list, while
        // a missing path or a plain file gives null.
        List<String> fileNames = new ArrayList<String>();
        File file = new File(dir);
        if (file.exists() && file.isDirectory()) {
            for (File f : file.listFiles()) {
                fileNames.add(f.getName());
            }
            Collections.sort(fileNames);
            return fileNames;
        }

        return null;
    }

    /**
     * 获取文件或文件夹的大小(KB)
     * @return 总大小
     */
    public static double getSizeKb(File file) {
        // Sizes are summed recursively in kilobytes of 1024 bytes: a directory holding two
        // 512-byte files and one 1024-byte file reports 0.5 + 0.5 + 1.0 = 2.0.
        double total = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                File fileChildren[] = file.listFiles();
                for (File aFileChildren : fileChildren) total += getSizeKb(aFileChildren);
                return total;
            }
            double temp = file.length();
            return temp / 1024;
        }

        return 0;
    }

    /**
     * 获取外部存储路径(SDCard)
     * @return 路径
     */
    public static String getExternalStoragePath() {
        File sdDir = null;
        // Returns null when external storage is not mounted.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }

        if (sdDir != null) {
            return sdDir.toString();
        }

        return null;
    }

    public static String readAsset(String fileName) {
        String text = "";
        InputStreamReader inputReader = null;

        try {
            // The asset is decoded with the platform default charset.
            inputReader = new InputStreamReader(AppContext.getContext().getResources().getAssets().open(fileName));
            // 创建需要一个BufferedReader 从inputReader 读取字符。
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                // readLine drops line terminators, so an asset containing "a", a newline and "b"
                // comes back as "ab".
                text += line;
            }
        } catch (Exception e) {
            Logger.error(TAG, TAG, e);
            return "";
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    Logger.error(TAG, TAG, e);
                }
            }
        }

        return text;
    }

    /**
     * 由文件名读取文本文件
     */
    public static String readFileText(String fileName) {
        // An empty existing file yields ""; a missing path, a directory or a read error yields
        // null.
        String text = "";
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            BufferedReader bufReader = null;
            FileReader fileReader = null;
            try {
                fileReader = new FileReader(file);
                bufReader = new BufferedReader(fileReader);

                String line = null;

                while ((line = bufReader.readLine()) != null) {
                    // As in readAsset, line breaks are dropped from the result.
                    text += line;
                }
            } catch (Exception e) {
                Logger.error(TAG, TAG, e);
                return null;
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        Logger.error(TAG, TAG, e);
                    }
                }
                if (bufReader != null) {
                    try {
                        bufReader.close();
                    } catch (IOException e) {
                        Logger.error(TAG, TAG, e);
                    }
                }
            }
        } else {
            return null;
        }
        return text;
    }

    /**
     * 获取资源文件的Uri
     * @param res 资源文件, 如: R.drawable.ic_launcher
     * @return 资源文件的Uri
     */
    public static Uri getResourceUri(int res) {
        return Uri.parse("android.resource://"
                + AppContext.getContext().getResources().getResourcePackageName(res) + "/"
                + AppContext.getContext().getResources().getResourceTypeName(res) + "/"
                + AppContext.getContext().getResources().getResourceEntryName(res));
    }

    /**
     * 判断存储空间是否足够
     * @param requestSize 需要的存储大小
     * @return 是否足够
     */
    @SuppressLint("NewApi")
    public static boolean hasEnoughSpace(long requestSize) {
        // Free space is measured on STORAGE_ROOT, the volume fixed at class load.
        StatFs stat = new StatFs(STORAGE_ROOT);
        long left;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 18 and later the long getters are used; before that, the int results are
            // widened before multiplying so the product does not overflow int.
            left = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } else {
            left = (long) stat.getAvailableBlocks() * stat.getBlockSize();
        }

        // The comparison is strict: with 4096 bytes free, a request of 4096 returns false and 4095
        // returns true.
        return requestSize < left;
    }

    /**
     * 将目录下所有文件路径中的srcPrefix替换为targetPrefix(重命名文件)
     */
    public static void replacePathPrefix(File f, String srcPrefix, String targetPrefix) {
        // Directories are walked recursively and only regular files are renamed; directory names
        // themselves are left unchanged.
        if (f.isDirectory()) {
            File children[] = f.listFiles();
            if(children != null){
                for( int i=0; i < children.length; i++) {
                    replacePathPrefix(children[i], srcPrefix, targetPrefix);
                }
            }
        } else {
            String oldpath = f.getPath();
            // String.replace swaps every occurrence of srcPrefix in the full path for
            // targetPrefix, and the result is used as the new name.
            File targetFile = new File(oldpath.replace(srcPrefix, targetPrefix));
            f.renameTo(targetFile);
        }
    }

    /**
     * 读取文件流为byte数组
     */
    public static byte[] readFileBytes(String file) {
        try {
            File f = new File(file);
            byte[] buffer = null;
            if (f.exists()) {
                // readStreamBytes closes the FileInputStream opened here; a missing file gives
                // null.
                buffer = readStreamBytes(new FileInputStream(file));
            }

            return buffer;
        } catch (FileNotFoundException e) {
            Logger.error(TAG, TAG, e);
            return null;
        }
    }

    /**
     * 读取流为byte数组
     * @param inStream 输入流.
     * @return byte数组.
     */
    public static byte[] readStreamBytes(InputStream inStream) {
        ByteArrayOutputStream bytestream = null;
        byte[] inbuf = null;
        try {
            bytestream = new ByteArrayOutputStream();
            int readLength;
            // The buffer is sized from available(), which counts only bytes readable without
            // blocking, but holds at least one byte: read() into an empty buffer returns 0, never
            // -1. The loop keeps reading until end of stream.
            inbuf = new byte[Math.max(1, inStream.available())];
            while ((readLength = inStream.read(inbuf)) != -1) {
                bytestream.write(inbuf, 0, readLength);
            }
            return bytestream.toByteArray();
        } catch (IOException e) {
            Logger.error(TAG, TAG, e);
        } finally {
            try {
                if (null != bytestream) {
                    bytestream.close();
                }
            } catch (IOException e) {
                Logger.exception(TAG, e);
            }
            try {
                if (null != inStream) {
                    // The caller's stream is closed here, so it cannot be read again after this
                    // call.
                    inStream.close();
                }
            } catch (IOException e) {
                Logger.exception(TAG, e);
            }
        }
        // 读取出错时返回null
        return null;
    }

    /***
     * 读取Properties文件中的属性值
     * */
    public static String readProperty(String file, String key, String defaultValue) {
        // An empty key or file name returns null, not defaultValue.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(file)) {
            return null;
        }

        String result = null;

        File propFile = new File(file);
        FileInputStream in = null;
        try {
            if (!propFile.exists() || !propFile.isFile()) {
                // A missing file is created empty, so a later read finds no keys and returns
                // defaultValue.
                propFile.createNewFile();
            }

            in = new FileInputStream(propFile);
            Properties prop = new Properties();
            prop.load(in);

            // A failure to create or open the file leaves result null, which is returned instead
            // of defaultValue.
            result = prop.getProperty(key, defaultValue);
        } catch (IOException e) {
            Logger.error(TAG, TAG, e);
        } finally {
            closeQuietly(in);
        }

        return result;
    }

    /**
     * 将流写入文件.
     * @param filePath 文件路径.
     * @param source 输入流.
     */
    public static boolean writeStream(String filePath, InputStream source) {
        FileOutputStream fileOut = null;
        try {
            if (FileUtils.createFilePath(filePath, false)) {
                // FileOutputStream without append truncates an existing file, so the stream's
                // bytes replace its contents.
                fileOut = new FileOutputStream(filePath);
                byte[] buff = new byte[1024];
                int readLength;
                // Copies in 1024-byte chunks until read returns -1; a 2500-byte source takes
                // writes of 1024, 1024 and 452 bytes.
                while ((readLength = source.read(buff)) != -1) {
                    fileOut.write(buff, 0, readLength);
                }
                fileOut.flush();

                return true;
            }
        } catch (IOException e) {
            Logger.error(TAG, TAG, e);
        }  finally {
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (IOException e) {
                    Logger.error(TAG, TAG, e);
                }
            }
            // The source is closed here as well, so ownership of the stream passes to this method.
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    Logger.error(TAG, TAG, e);
                }
            }
        }

        return false;
    }


    /**
     * Writes bytes offset to offset + byteCount - 1 of source, replacing any existing contents;
     * missing parent directories are created first.
     */
    public static boolean writeBytes(String filePath, byte[] source, int offset, int byteCount) {
        FileOutputStream fileOut = null;
        try {
            if (FileUtils.createFilePath(filePath, false)) {
                fileOut = new FileOutputStream(filePath);
                fileOut.write(source, offset, byteCount);
                fileOut.flush();

                return true;
            }
        } catch (IOException e) {
            Logger.error(TAG, TAG, e);
        }  finally {
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (IOException e) {
                    Logger.error(TAG, TAG, e);
                }
            }
        }

        return false;
    }

    /**
     * 导出CSV文件: FileConstants.BASE_PATH/fileName.csv, 按charset编码写入.
     * 表头为第一行的键, 之后每行一条记录 (其他行缺少的键写为空).
     * @return 是否写入成功.
     */
    public static boolean exportCsv(JSONArray rows, String fileName, String charset) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        // Entries that are not JSON objects, such as numbers, strings or null, are skipped.
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                list.add(row);
            }
        }
        return writeTable(list, ",", exportPath(fileName, ".csv"), charset);
    }

    /**
     * 导出文本文件: FileConstants.BASE_PATH/fileName.txt (UTF-8), 表头与各行以制表符分隔.
     * @return 是否写入成功.
     */
    public static boolean exportTxt(List<JSONObject> rows, String fileName) {
        return writeTable(rows, "\t", exportPath(fileName, ".txt"), "UTF-8");
    }

    /**
     * 导出图片: 表头与各行画在白色底图上, 保存为 FileConstants.BASE_PATH/fileName.png.
     * @return 是否保存成功; 没有数据时为false.
     */
    public static boolean exportPng(List<JSONObject> rows, String fileName) {
        List<String[]> table = toTable(rows);
        if (table.isEmpty()) {
            return false;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(PNG_TEXT_SIZE);
        // All rows have the header's length, because toTable sizes each line by the first row's
        // keys.
        int columns = table.get(0).length;
        // x[c] is where column c starts; each column is as wide as its widest cell.
        float[] x = new float[columns + 1];
        x[0] = PNG_PADDING;
        for (int c = 0; c < columns; c++) {
            float columnWidth = 0;
            for (String[] line : table) {
                columnWidth = Math.max(columnWidth, paint.measureText(line[c]));
            }
            // With padding 16 and two columns measuring 40 and 60 pixels, x becomes 16, 72 and
            // 148, and 148 is the image width.
            x[c + 1] = x[c] + columnWidth + PNG_PADDING;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Rows are one text height apart plus half the padding, and height adds the padding above
        // and below all rows.
        float lineHeight = metrics.descent - metrics.ascent + PNG_PADDING / 2;
        int width = (int) Math.ceil(x[columns]);
        int height = (int) Math.ceil(lineHeight * table.size() + PNG_PADDING * 2);
        // RGB_565 has no alpha channel, so the canvas is filled white before text is drawn.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int r = 0; r < table.size(); r++) {
            // Ascent is negative, so subtracting it moves the baseline down by the text's ascent
            // and keeps each row's top at PNG_PADDING + r × lineHeight.
            float baseline = PNG_PADDING + r * lineHeight - metrics.ascent;
            for (int c = 0; c < columns; c++) {
                canvas.drawText(table.get(r)[c], x[c], baseline, paint);
            }
        }
        boolean saved = saveBitmap(bitmap, exportPath(fileName, ".png"), 100);
        // The pixels are released after saving; the bitmap is not used after this.
        bitmap.recycle();
        return saved;
    }

    /**
     * 导出文件的路径; 导出目录不存在时创建.
     */
    private static String exportPath(String fileName, String extension) {
        // The directory is ensured on every call, so each export can create
        // FileConstants.BASE_PATH.
        ensureDirectory(FileConstants.BASE_PATH);
        return FileConstants.BASE_PATH + File.separator + fileName + extension;
    }

    /**
     * 表头(第一行的键)加上每行按表头取出的值; 没有行时为空.
     */
    private static List<String[]> toTable(List<JSONObject> rows) {
        List<String[]> table = new ArrayList<String[]>();
        if (rows == null || rows.isEmpty()) {
            return table;
        }
        List<String> keys = new ArrayList<String>();
        // Header keys come from the first row only; keys that appear only in later rows are not
        // exported.
        for (Iterator<String> it = rows.get(0).keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        table.add(keys.toArray(new String[0]));
        for (JSONObject row : rows) {
            String[] line = new String[keys.size()];
            for (int c = 0; c < line.length; c++) {
                // A key missing from a row gives null from opt, which cellText turns into an empty
                // cell.
                line[c] = cellText(row.opt(keys.get(c)));
            }
            table.add(line);
        }
        return table;
    }

    /**
     * A value as text. A float stored by JSONObject as a double prints as the float (1.2, not
     * 1.2000000476837158); other doubles print in full.
     */
    private static String cellText(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        if (value instanceof Double) {
            double d = (Double) value;
            // The value is printed as a float only when the double survives a float round trip
            // unchanged; 0.1 as a double fails that test and prints as "0.1" through
            // String.valueOf.
            if ((double) (float) d == d) {
                return Float.toString((float) d);
            }
        }
        return String.valueOf(value);
    }

    /**
     * 写入表格文本: 单元格以separator分隔, 含分隔符、引号或换行的单元格加引号, 行以CRLF结束.
     */
    private static boolean writeTable(List<JSONObject> rows, String separator, String path, String charset) {
        StringBuilder text = new StringBuilder();
        for (String[] line : toTable(rows)) {
            for (int c = 0; c < line.length; c++) {
                if (c > 0) {
                    text.append(separator);
                }
                String cell = line[c];
                // A cell is quoted when it contains the separator, a quote or a line break, and
                // inner quotes are doubled, so the cell a"b becomes "a""b".
                if (cell.contains(separator) || cell.contains("\"") || cell.contains("\n") || cell.contains("\r")) {
                    cell = "\"" + cell.replace("\"", "\"\"") + "\"";
                }
                text.append(cell);
            }
            text.append("\r\n");
        }
        try {
            // An unknown charset name throws UnsupportedEncodingException, which is logged and
            // gives false without creating the file.
            byte[] bytes = text.toString().getBytes(charset);
            return writeBytes(path, bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, TAG, e);
            return false;
        }
    }
}
