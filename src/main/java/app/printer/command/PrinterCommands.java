/*
 * Builds ESC/POS command bytes from caller parameters. Most methods range-check their arguments
 * and return null if any is out of range. The others write the values into the shared static
 * arrays of EscPosCommands and return those arrays, either alone or joined by PrintUtils.concat,
 * so one call's values persist in those arrays and are seen by later callers. printBarcode,
 * printEmphasizedText and printQrConfig instead fill a new array sized to the content encoded as
 * GBK.
 */
package app.printer.command;

import java.io.UnsupportedEncodingException;

import app.printer.util.PrintUtils;

/**
 * 热敏打印机指令实用工具
 */
public class PrinterCommands {

    /**
     * 打印条形码
     * 
     * @param content 要编码为条码的内容
     * @param type 条码类型
     * @param width 条码宽度
     * @param height 条码高度
     * @param hri 人类可读字符位置
     * @param font 字体
     * @return 字节数组或 null 表示参数错误
     */
    public static byte[] printBarcode(String content, int type, int width, int height, int font, int hri) {
        // The non-short-circuit | evaluates every test, so a null content throws
        // NullPointerException instead of returning null. The check accepts type 65–73, width 2–6,
        // height 1–255 and non-empty content, and it masks font and hri instead of checking them.
        if ((type < 65) | (type > 73) | (width < 2) | (width > 6) | (height < 1) | (height > 255) | (content.length() == 0)) {
            return null;
        } else {
            byte[] contentBytes;
            try {
                contentBytes = content.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }

            // Fills a new array with five 3-byte GS commands (29 equals GS, 0x1d), which use the
            // same prefixes as BARCODE_WIDTH, BARCODE_HEIGHT, BARCODE_FONT, BARCODE_TEXT_POS and
            // BARCODE_PRINT, followed by the content. The shared arrays are left as they are.
            byte[] bytes = new byte[contentBytes.length + 16];
            bytes[0] = 29;
            bytes[1] = 0x77;
            bytes[2] = (byte) width;
            bytes[3] = 29;
            bytes[4] = 0x68;
            bytes[5] = (byte) height;
            bytes[6] = 29;
            bytes[7] = 0x66;
            // font & 1 keeps bit 0, so 3 becomes 1, and 3 & hri below keeps 0–3, so 5 becomes 1.
            bytes[8] = (byte) (font & 1);
            bytes[9] = 29;
            bytes[10] = 72;
            bytes[11] = (byte) (3 & hri);
            bytes[12] = 29;
            bytes[13] = 0x6b;
            bytes[14] = (byte) type;
            // The length byte keeps only the low 8 bits, so 300 content bytes give 44.
            bytes[15] = (byte) contentBytes.length;
            System.arraycopy(contentBytes, 0, bytes, 16, contentBytes.length);
            return bytes;
        }
    }

    /**
     * 打印文本，带字符间距
     */
    public static byte[] printText(String content, String encoding, int mode, int widthMultiple, int heightMultiple, int font) {
        // Passes 0 as align, so the ALIGN byte here is always 0.
        return printTextWithCharset(content, encoding, mode, widthMultiple, heightMultiple, font, 0);
    }

    /**
     * 使用指定字符集打印文本
     */
    public static byte[] printTextWithCharset(String content, String encoding, int mode, int widthMultiple, int heightMultiple, int font, int align) {
        // The || operators short-circuit, so a null content returns null here before getBytes is
        // reached.
        if ((mode < 0) || (mode > 255) || (content == null) || "".equals(content) || (content.length() < 1)) {
            return null;
        } else {
            byte[] contentBytes;
            try {
                // An unknown encoding name returns null without printing anything.
                contentBytes = content.getBytes(encoding);
            } catch (UnsupportedEncodingException e) {
                return null;
            }

            // align must be 0-2, and widthMultiple and heightMultiple must be 0-3. Other values throw
            // ArrayIndexOutOfBoundsException.
            byte[] alignArray = new byte[]{0, 1, 2};
            byte[] widthArray = new byte[]{0, 16, 32, 48};
            byte[] heightArray = new byte[]{0, 1, 2, 3};
            // Stores align, the size byte, mode and font in the shared ALIGN, CHAR_SIZE, CODE_PAGE
            // and FONT_SELECT arrays, and they stay there until another call rewrites them.
            EscPosCommands.ALIGN[2] = alignArray[align];
            // widthMultiple picks the high nibble and heightMultiple the low one. For example, 1 and 2 give 16
            // + 2 = 18.
            EscPosCommands.CHAR_SIZE[2] = (byte) (widthArray[widthMultiple] + heightArray[heightMultiple]);
            EscPosCommands.CODE_PAGE[2] = (byte) mode;
            EscPosCommands.FONT_SELECT[2] = (byte) font;
            // mode also picks the Chinese command, sending CHINESE_ON for 0 and CHINESE_CANCEL
            // otherwise. The bytes go out as align, size, code page, Chinese mode, font and then
            // the text.
            return mode == 0 ? PrintUtils.concat(new byte[][]{EscPosCommands.ALIGN, EscPosCommands.CHAR_SIZE, EscPosCommands.CODE_PAGE, EscPosCommands.CHINESE_ON, EscPosCommands.FONT_SELECT, contentBytes}) : PrintUtils.concat(new byte[][]{EscPosCommands.ALIGN, EscPosCommands.CHAR_SIZE, EscPosCommands.CODE_PAGE, EscPosCommands.CHINESE_CANCEL, EscPosCommands.FONT_SELECT, contentBytes});
        }
    }

    /**
     * 设置打印文本对齐方式
     */
    public static byte[] setAlign(int alignment) {
        // Returns null only when the value is outside both 0–2 and 48–50, so 49 passes and 3 does
        // not.
        if (((alignment < 48) | (alignment > 50)) & ((alignment < 0) | (alignment > 2))) {
            return null;
        } else {
            EscPosCommands.ALIGN[2] = (byte) alignment;
            // Returns the shared ALIGN array itself rather than a concatenation.
            return EscPosCommands.ALIGN;
        }
    }

    /**
     * 设置绝对打印位置
     */
    public static byte[] setAbsolutePosition(int nL) {
        if ((nL > 65535) | (nL < 0)) {
            return null;
        } else {
            // Splits a value of 0–65535 into a low byte and a high byte, so 300 gives 44 and 1.
            EscPosCommands.ABS_POSITION[2] = (byte) (nL % 256);
            EscPosCommands.ABS_POSITION[3] = (byte) (nL / 256);
            // Passes a single part to concat, like most setters here. setAlign and
            // resetLineSpacing return their shared array directly instead.
            return PrintUtils.concat(new byte[][]{EscPosCommands.ABS_POSITION});
        }
    }

    /**
     * 设置蜂鸣器
     */
    public static byte[] setBuzzer(int m, int t) {
        // Both m and t must be 1–9, and they go into BUZZER indexes 2 and 3.
        if ((m < 1) | (m > 9) | ((t < 1) | (t > 9))) {
            return null;
        } else {
            EscPosCommands.BUZZER[2] = (byte) m;
            EscPosCommands.BUZZER[3] = (byte) t;
            return PrintUtils.concat(new byte[][]{EscPosCommands.BUZZER});
        }
    }

    /**
     * 选择/取消选择双强调模式
     */
    public static byte[] setEmphasis(int emphasis) {
        // Has no range check: the int is cast to a byte, and that one value is sent with BOLD_ON
        // and then EMPHASIS.
        EscPosCommands.BOLD_ON[2] = (byte) emphasis;
        EscPosCommands.EMPHASIS[2] = EscPosCommands.BOLD_ON[2];
        return PrintUtils.concat(new byte[][]{EscPosCommands.BOLD_ON, EscPosCommands.EMPHASIS});
    }

    /**
     * 打印页面
     */
    public static byte[] setPageMode(int mode, int XL, int XH) {
        // mode must be 0–1, and XL and XH must each be 0–255.
        if ((mode < 0) | (mode > 1) | (XL < 0) | (XL > 255) | (XH < 0) | (XH > 255)) {
            return null;
        } else {
            EscPosCommands.PAGE_MODE[2] = (byte) mode;
            EscPosCommands.PAGE_MODE[3] = (byte) XL;
            EscPosCommands.PAGE_MODE[4] = (byte) XH;
            return PrintUtils.concat(new byte[][]{EscPosCommands.PAGE_MODE});
        }
    }

    /**
     * 选择字体
     */
    public static byte[] setFontSelect(int n) {
        if ((n > 1) | (n < 0)) {
            return null;
        } else {
            // Writes the same FONT_SELECT slot that printTextWithCharset fills from font.
            EscPosCommands.FONT_SELECT[2] = (byte) n;
            return PrintUtils.concat(new byte[][]{EscPosCommands.FONT_SELECT});
        }
    }

    /**
     * 选择打印字符页面
     */
    public static byte[] setCodePage(int n) {
        // Rejects only n > 255, so negative values pass and are cast, with -1 becoming 0xFF.
        if (n > 255) {
            return null;
        } else {
            EscPosCommands.CODE_PAGE[2] = (byte) n;
            return PrintUtils.concat(new byte[][]{EscPosCommands.CODE_PAGE});
        }
    }

    /**
     * 切纸
     */
    public static byte[] setCutFeed(int nPoint) {
        if ((nPoint > 255) | (nPoint < 0)) {
            return null;
        } else {
            // The value lands after CUT_PARTIAL's fixed 0x42 byte.
            EscPosCommands.CUT_PARTIAL[3] = (byte) nPoint;
            return PrintUtils.concat(new byte[][]{EscPosCommands.CUT_PARTIAL});
        }
    }

    /**
     * 设置默认行间距
     */
    public static byte[] resetLineSpacing() {
        // Returns the shared array itself, so a change a caller makes to it shows up in later
        // results.
        return EscPosCommands.LINE_SPACING_DEFAULT;
    }

    /**
     * 打印加重字
     */
    public static byte[] printEmphasizedText(String content, int emphasis, int selectFont, int widthMultiple, int heightMultiple) {
        // Requires width and height multiples of 0–4 and a font of 0–1, but leaves emphasis
        // unchecked. A null content throws NullPointerException because | evaluates every test.
        if ((content.length() == 0) | (widthMultiple < 0) | (widthMultiple > 4) | (heightMultiple < 0) | (heightMultiple > 4) | (selectFont < 0) | (selectFont > 1)) {
            return null;
        } else {
            byte[] contentBytes;
            try {
                contentBytes = content.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }

            // Writes three 3-byte commands into a new array, using the same prefixes as BOLD_ON,
            // FONT_SELECT and CHAR_SIZE (27 and 29 equal ESC and GS), followed by the text.
            byte[] bytes = new byte[3 + 3 + 3 + contentBytes.length];
            byte[] option = new byte[]{0, 16, 32, 48, 64};
            byte[] multiplication = new byte[]{0, 1, 2, 3, 4};
            bytes[0] = 27;
            bytes[1] = 0x45;
            bytes[2] = (byte) emphasis;
            bytes[3] = 27;
            bytes[4] = 0x4d;
            bytes[5] = (byte) selectFont;
            bytes[6] = 29;
            bytes[7] = 33;
            // The width picks the high nibble and the height the low one, so 2 and 3 give 32 + 3 =
            // 35.
            bytes[8] = (byte) (option[widthMultiple] + multiplication[heightMultiple]);
            System.arraycopy(contentBytes, 0, bytes, 9, contentBytes.length);
            return bytes;
        }
    }

    /**
     * 设置字符放大倍数
     */
    public static byte[] setCharSize(int widthMultiple, int heightMultiple) {
        if ((widthMultiple < 0) | (widthMultiple > 7) | (heightMultiple < 0) | (heightMultiple > 7)) {
            return null;
        } else {
            // Multiples of 0–7 are allowed here, so 7 and 7 give 112 + 7 = 119.
            byte[] option = new byte[]{0, 16, 32, 48, 64, 80, 96, 112};
            byte[] multiplication = new byte[]{0, 1, 2, 3, 4, 5, 6, 7};
            EscPosCommands.CHAR_SIZE[2] = (byte) (option[widthMultiple] + multiplication[heightMultiple]);
            return PrintUtils.concat(new byte[][]{EscPosCommands.CHAR_SIZE});
        }
    }

    /**
     * 反显模式
     */
    public static byte[] setInvertMode(int invert) {
        // Has no range check, so any int is cast to a byte.
        EscPosCommands.INVERT_MODE[2] = (byte) invert;
        return PrintUtils.concat(new byte[][]{EscPosCommands.INVERT_MODE});
    }

    /**
     * 换行
     */
    public static byte[] lineFeed() {
        return PrintUtils.concat(new byte[][]{EscPosCommands.LINE_FEED});
    }

    /**
     * 上下颠倒模式
     */
    public static byte[] setUpsideDownMode(int reverse) {
        // Sends the ESC { command held in UPSIDE_DOWN.
        EscPosCommands.UPSIDE_DOWN[2] = (byte) reverse;
        return PrintUtils.concat(new byte[][]{EscPosCommands.UPSIDE_DOWN});
    }

    /**
     * 设置左边距
     */
    public static byte[] setLeftMargin(int nL) {
        // The cap at 255 means the high byte written below is always 0.
        if ((nL > 255) | (nL < 0)) {
            return null;
        } else {
            // Low byte n % 256, then high byte n / 256. For example, 150 gives bytes 150 and 0.
            EscPosCommands.LEFT_MARGIN[2] = (byte) (nL % 256);
            EscPosCommands.LEFT_MARGIN[3] = (byte) (nL / 256);
            return PrintUtils.concat(new byte[][]{EscPosCommands.LEFT_MARGIN});
        }
    }

    /**
     * 设置行间距
     */
    public static byte[] setLineSpacing(int number) {
        if ((number < 0) | (number > 255)) {
            return null;
        } else {
            EscPosCommands.LINE_SPACING[2] = (byte) number;
            return PrintUtils.concat(new byte[][]{EscPosCommands.LINE_SPACING});
        }
    }

    /**
     * 设置打印区域的宽度
     */
    public static byte[] setPrintAreaWidth(int nL) {
        if ((nL < 0) | (nL > 255)) {
            return null;
        } else {
            // Uses the same low/high byte split as setLeftMargin. For example, 200 gives 200 and 0.
            EscPosCommands.PRINT_AREA_WIDTH[2] = (byte) (nL % 256);
            EscPosCommands.PRINT_AREA_WIDTH[3] = (byte) (nL / 256);
            return PrintUtils.concat(new byte[][]{EscPosCommands.PRINT_AREA_WIDTH});
        }
    }

    /**
     * 打印并走纸指定点数
     */
    public static byte[] feedDots(int dots) {
        if ((dots > 255) | (dots < 0)) {
            return null;
        } else {
            EscPosCommands.FEED_DOTS[2] = (byte) dots;
            return PrintUtils.concat(new byte[][]{EscPosCommands.FEED_DOTS});
        }
    }

    /**
     * 打印机初始化
     */
    public static byte[] initPrinter() {
        return PrintUtils.concat(new byte[][]{EscPosCommands.INIT_PRINTER});
    }

    /**
     * 查询打印机序列号
     */
    public static byte[] querySerialNumber() {
        return PrintUtils.concat(new byte[][]{EscPosCommands.SERIAL_QUERY});
    }

    /**
     * 设置打印位置
     */
    public static byte[] setRelativePosition(int size) {
        if ((size < 0) | (size > 65535)) {
            return null;
        } else {
            // Uses the same 16-bit low/high split as setAbsolutePosition, so 65535 gives 255 and
            // 255.
            EscPosCommands.RELATIVE_POSITION[2] = (byte) (size % 256);
            EscPosCommands.RELATIVE_POSITION[3] = (byte) (size / 256);
            return PrintUtils.concat(new byte[][]{EscPosCommands.RELATIVE_POSITION});
        }
    }

    /**
     * 设置旋转模式
     */
    public static byte[] setRotate(int rotate) {
        if ((rotate < 0) | (rotate > 1)) {
            return null;
        } else {
            EscPosCommands.ROTATE[2] = (byte) rotate;
            return PrintUtils.concat(new byte[][]{EscPosCommands.ROTATE});
        }
    }

    /**
     * 下划线模式
     */
    public static byte[] setUnderlineMode(int number) {
        if ((number < 0) | (number > 2)) {
            return null;
        } else {
            // Writes one 0–2 value into both UNDERLINE and CHINESE_UNDERLINE and sends the two in
            // that order.
            EscPosCommands.UNDERLINE[2] = (byte) number;
            EscPosCommands.CHINESE_UNDERLINE[2] = EscPosCommands.UNDERLINE[2];
            return PrintUtils.concat(new byte[][]{EscPosCommands.UNDERLINE, EscPosCommands.CHINESE_UNDERLINE});
        }
    }

    /**
     * 指定二维码参数
     */
    public static byte[] printQrConfig(String str, int v, int e, int p) {
        // Requires v 0–19, e 0–3 and p 1–8. A null str passes this check and then throws
        // NullPointerException at getBytes.
        if ((v < 0) | (v > 19) | (e < 0) | (e > 3) | (p < 1) | (p > 8)) {
            return null;
        } else {
            byte[] contentBytes;
            try {
                contentBytes = str.getBytes("GBK");
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
                return null;
            }

            // Fills a new array with 27 and 90, the same prefix as QR_CONFIG, then v, e and p, a
            // two-byte length and finally the content.
            byte[] bytes = new byte[3 + 4 + contentBytes.length];
            bytes[0] = 27;
            bytes[1] = 90;
            bytes[2] = (byte) v;
            bytes[3] = (byte) e;
            bytes[4] = (byte) p;
            // The length goes low byte first and is limited to 16 bits, so 300 bytes give 44 and
            // then 1.
            bytes[5] = (byte) (contentBytes.length & 255);
            bytes[6] = (byte) ((contentBytes.length & 0xff00) >> 8);
            System.arraycopy(contentBytes, 0, bytes, 7, contentBytes.length);
            return bytes;
        }
    }

}
