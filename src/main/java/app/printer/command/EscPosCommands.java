/*
 * Defines ESC/POS control bytes and the command byte arrays built from them, grouped by purpose.
 * The arrays are public static fields that are not final. PrinterCommands writes parameter bytes
 * into several of them in place, at positions that hold ZERO_BYTE here, and a written value stays
 * in the array until another call rewrites it.
 */
package app.printer.command;

/**
 * ESC/POS 打印机指令常量
 */
public class EscPosCommands {
    // ESC/POS 控制字符
    private static final byte ESC = 0x1b;
    private static final byte FS = 0x1c;
    private static final byte GS = 0x1d;
    private static final byte US = 0x1f;
    private static final byte DLE = 0x10;
    private static final byte DC4 = 0x14;
    private static final byte DC1 = 0x11;
    private static final byte SP = 0x20;
    private static final byte LF = 0x0a;
    private static final byte FF = 0x0c;

    // 通用常量
    public static final byte MAX_BYTE = -1;
    /**
     * Marks the parameter positions in the arrays below, and setters in PrinterCommands overwrite
     * some of them.
     */
    public static final byte ZERO_BYTE = 0;

    // 基本控制指令
    public static byte[] INIT_PRINTER = new byte[]{ESC, 0x40};
    public static byte[] LINE_FEED = new byte[]{LF};
    /**
     * feedDots writes its 0–255 dot count into index 2.
     */
    public static byte[] FEED_DOTS = new byte[]{ESC, 0x4a, ZERO_BYTE};
    public static byte[] FEED_LINES = new byte[]{ESC, 0x64, ZERO_BYTE};
    public static byte[] SERIAL_QUERY = new byte[]{US, DC1, 0x04};

    // 蜂鸣器和切纸指令
    public static byte[] BUZZER = new byte[]{ESC, 0x42, ZERO_BYTE, ZERO_BYTE};
    public static byte[] CUT_FULL = new byte[]{GS, 0x56, ZERO_BYTE};
    /**
     * setCutFeed writes into index 3, after the fixed 0x42.
     */
    public static byte[] CUT_PARTIAL = new byte[]{GS, 0x56, 0x42, ZERO_BYTE};
    public static byte[] PULSE = new byte[]{ESC, 0x70, ZERO_BYTE, ZERO_BYTE, ZERO_BYTE};
    public static byte[] PARTIAL_CUT = new byte[]{ESC, 0x6d};

    // 文本格式化指令
    public static byte[] CHAR_SPACING = new byte[]{ESC, 0x20, ZERO_BYTE};
    public static byte[] PRINT_MODE = new byte[]{ESC, 0x21, ZERO_BYTE};
    /**
     * setCharSize and printTextWithCharset both write index 2, with the width in the high nibble
     * and the height in the low one.
     */
    public static byte[] CHAR_SIZE = new byte[]{GS, 0x21, ZERO_BYTE};
    public static byte[] INVERT_MODE = new byte[]{GS, 0x42, ZERO_BYTE};
    public static byte[] ROTATE = new byte[]{ESC, 0x56, ZERO_BYTE};
    /**
     * setEmphasis copies one value into index 2 of both BOLD_ON and EMPHASIS.
     */
    public static byte[] BOLD_ON = new byte[]{ESC, 0x45, ZERO_BYTE};
    public static byte[] EMPHASIS = new byte[]{ESC, 0x47, ZERO_BYTE};
    public static byte[] UPSIDE_DOWN = new byte[]{ESC, 0x7b, ZERO_BYTE};
    /**
     * setFontSelect and printTextWithCharset share this array, so each one sends the font the
     * other last wrote.
     */
    public static byte[] FONT_SELECT = new byte[]{ESC, 0x4d, ZERO_BYTE};
    public static byte[] UNDERLINE = new byte[]{ESC, 0x2d, ZERO_BYTE};

    // 中文文本指令
    public static byte[] CHINESE_CANCEL = new byte[]{FS, 0x2e};
    /**
     * printTextWithCharset sends this array for mode 0 and CHINESE_CANCEL for any other mode.
     */
    public static byte[] CHINESE_ON = new byte[]{FS, 0x26};
    public static byte[] CHINESE_MODE = new byte[]{FS, 0x21, ZERO_BYTE};
    public static byte[] CHINESE_UNDERLINE = new byte[]{FS, 0x2d, ZERO_BYTE};
    public static byte[] CHINESE_SPACING = new byte[]{FS, 0x53, ZERO_BYTE, ZERO_BYTE};

    // 页面设置指令
    public static byte[] CODE_PAGE = new byte[]{ESC, 0x74, ZERO_BYTE};
    /**
     * resetLineSpacing returns this array itself.
     */
    public static byte[] LINE_SPACING_DEFAULT = new byte[]{ESC, 0x32};
    public static byte[] LINE_SPACING = new byte[]{ESC, 0x33, ZERO_BYTE};
    /**
     * setAlign writes index 2 with 0–2 or 48–50, and printTextWithCharset writes it with 0–2.
     */
    public static byte[] ALIGN = new byte[]{ESC, 0x61, ZERO_BYTE};
    public static byte[] LEFT_MARGIN = new byte[]{GS, 0x4c, ZERO_BYTE, ZERO_BYTE};
    /**
     * ABS_POSITION, RELATIVE_POSITION, PRINT_AREA_WIDTH and LEFT_MARGIN hold a low byte at index 2
     * and a high byte at index 3.
     */
    public static byte[] ABS_POSITION = new byte[]{ESC, 0x24, ZERO_BYTE, ZERO_BYTE};
    public static byte[] RELATIVE_POSITION = new byte[]{ESC, 0x5c, ZERO_BYTE, ZERO_BYTE};
    public static byte[] PRINT_AREA_WIDTH = new byte[]{GS, 0x57, ZERO_BYTE, ZERO_BYTE};

    // 状态查询指令
    public static byte[] REALTIME_STATUS = new byte[]{DLE, 0x04, ZERO_BYTE};
    public static byte[] PAGE_MODE_STATUS = new byte[]{DLE, DC4, ZERO_BYTE, ZERO_BYTE, ZERO_BYTE};
    /**
     * setPageMode writes mode, XL and XH into indexes 2 to 4.
     */
    public static byte[] PAGE_MODE = new byte[]{ESC, 0x46, ZERO_BYTE, ZERO_BYTE, ZERO_BYTE};

    // 条形码指令
    public static byte[] BARCODE_TEXT_POS = new byte[]{GS, 0x48, ZERO_BYTE};
    public static byte[] BARCODE_HEIGHT = new byte[]{GS, 0x68, -94};
    public static byte[] BARCODE_WIDTH = new byte[]{GS, 0x77, ZERO_BYTE};
    public static byte[] BARCODE_FONT = new byte[]{GS, 0x66, ZERO_BYTE};
    public static byte[] QR_SIZE = new byte[]{GS, 0x78, ZERO_BYTE};
    public static byte[] BARCODE_PRINT = new byte[]{GS, 0x6b, 0x41, 12};
    public static byte[] QR_CONFIG = new byte[]{ESC, 0x5a, 3, 3, 8, ZERO_BYTE, ZERO_BYTE};
}
