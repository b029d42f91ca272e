package app.printer.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Byte and image helpers for the ESC/POS commands.
 */
public class PrintUtils {

    /** GS v 0: print raster bit image. */
    private static final byte[] RASTER_HEADER = {0x1D, 0x76, 0x30};

    private PrintUtils() {
    }

    /**
     * Joins the arrays in order.
     */
    public static byte[] concat(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            length += array.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, pos, array.length);
            pos += array.length;
        }
        return result;
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A black and white copy: a pixel turns black when its luminance is below the middle grey
     * (transparent pixels count as white).
     */
    public static Bitmap toMonochrome(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = isDark(pixels[i]) ? Color.BLACK : Color.WHITE;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One byte per pixel, row by row: 1 for a dark pixel, 0 for a light one.
     */
    public static byte[] toByteArray(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] result = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            result[i] = (byte) (isDark(pixels[i]) ? 1 : 0);
        }
        return result;
    }

    /**
     * Packs the pixel bytes of {@link #toByteArray} (width alignedWidth, a multiple of 8) into a GS v 0
     * raster command: GS v 0 m xL xH yL yH, then 8 dots per byte, the first dot in the high bit.
     * imgType is the mode m (0 normal, 1 double width, 2 double height, 3 both).
     */
    public static byte[] formatRaster(byte[] img, int alignedWidth, int imgType) {
        int bytesPerRow = alignedWidth / 8;
        int height = img.length / alignedWidth;
        byte[] result = new byte[8 + bytesPerRow * height];
        System.arraycopy(RASTER_HEADER, 0, result, 0, RASTER_HEADER.length);
        result[3] = (byte) imgType;
        result[4] = (byte) (bytesPerRow % 256);
        result[5] = (byte) (bytesPerRow / 256);
        result[6] = (byte) (height % 256);
        result[7] = (byte) (height / 256);
        for (int i = 0; i < bytesPerRow * height * 8; i++) {
            if (img[i] != 0) {
                result[8 + i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        return result;
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return luminance < 128;
    }
}
