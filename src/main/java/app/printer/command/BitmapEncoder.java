/*
 * Turns an Android Bitmap into printer dot-image bytes in two ways. toBitmapBytes scales the image
 * to 8-aligned dimensions and passes it through PrintUtils for monochrome conversion, byte
 * extraction and framing by imgType. rasterize builds a four-byte header itself and packs dots
 * column by column, eight vertical dots per byte.
 */
package app.printer.command;

import android.graphics.Bitmap;

import app.printer.util.PrintUtils;

/**
 * 位图打印编码实用工具类
 */
public class BitmapEncoder{

    /**
     * 将位图转换为打印图像字节
     */
    public static byte[] toBitmapBytes(Bitmap bitmap, int maxWidth, int imgType) {
        // Rounds maxWidth up to a multiple of 8, so 380 gives 384. The height keeps the aspect
        // ratio and is also rounded up: a 200 by 100 bitmap gives 192. A zero bitmap width throws
        // ArithmeticException.
        int alignedWidth = (maxWidth + 7) / 8 * 8;
        int alignedHeight = (bitmap.getHeight() * alignedWidth / bitmap.getWidth() + 7) / 8 * 8;

        // When the width already equals alignedWidth, the original bitmap is kept with its own
        // height.
        Bitmap scaledBitmap = bitmap.getWidth() != alignedWidth ? PrintUtils.scale(bitmap, alignedWidth, alignedHeight) : bitmap;
        Bitmap monochromeBitmap = PrintUtils.toMonochrome(scaledBitmap);
        byte[] imageBytes = PrintUtils.toByteArray(monochromeBitmap);
        return PrintUtils.formatRaster(imageBytes, alignedWidth, imgType);
    }

    /**
     * Generates a raster data header and body from the given bitmap
     */
    public static byte[] rasterize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The header, then one byte per 8 dots of each column, the width padded to a multiple of 8.
        byte[] data = new byte[4 + (width + 7) / 8 * 8 * ((height + 7) / 8)];

        data[0] = 29;
        data[1] = 42;
        // Both header counts are in 8-dot units, rounded up, and (byte) keeps only their low 8
        // bits.
        data[2] = (byte) ((width - 1) / 8 + 1);
        data[3] = (byte) ((height - 1) / 8 + 1);
        int index = 4;
        byte bitPos = 0;
        byte byteValue = 0;

        // 按列取点，每 8 个点组成一个字节
        for (int x = 0; x < width; x++) {
            System.out.println("进来了...I");
            for (int y = 0; y < height; y++) {
                System.out.println("进来了...J");
                // Any pixel other than opaque white (-1) sets a dot, packed most significant bit
                // first.
                if (bitmap.getPixel(x, y) != -1) {
                    byteValue = (byte) (byteValue | 128 >> bitPos);
                }
                bitPos = (byte) (bitPos + 1);
                if (bitPos == 8) {
                    data[index] = byteValue;
                    index++;
                    bitPos = 0;
                    byteValue = 0;
                }
            }
            // Flushes a partial byte, so every column takes ceil(height / 8) bytes and the unused
            // low bits stay zero.
            if (bitPos % 8 != 0) {
                data[index] = byteValue;
                index++;
                bitPos = 0;
                byteValue = 0;
            }
        }
        System.out.println("data" + data);

        // Adds 8 - width % 8 all-zero columns of rowCount bytes each. Width 10 and height 20 give
        // 30 data bytes and 6 × 3 = 18 zeros, which fill the 52-byte array.
        if (width % 8 != 0) {
            int rowCount = height / 8;
            if (height % 8 != 0) {
                rowCount++;
            }
            int paddingBytes = 8 - width % 8;
            int currentPaddingIdx = 0;

            while (currentPaddingIdx < rowCount * paddingBytes) {
                data[index] = 0;
                index++;
                currentPaddingIdx++;
            }
        }
        return data;
    }
}
