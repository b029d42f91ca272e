/*
 * Builds the byte streams for gas-analysis printouts by joining blocks. Each block is text laid
 * out by ColumnFormatter and encoded through PrinterCommands, and the section blocks end with
 * cut-feed and init commands. buildMultiRecordReport prints one titled page per record, each with
 * device info, the selected gas rows, an optional time row and a timestamped footer, and then an
 * optional statistics page. buildReceipt prints a single page with the first record's device info
 * and statistics over all records. buildTestPage prints only a title and a timestamp.
 */
package app.equipment.report;

import static app.util.ResourceUtils.getString;

import android.text.TextUtils;

import app.printer.command.PrinterCommands;
import cn.com.androidlib.utils.DateStyle;
import cn.com.androidlib.utils.NumberUtils;
import cn.com.androidlib.utils.TimeUtils;

import app.util.Logger;

import java.util.Date;
import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.db.greendao.entry.PF300Data;

public class ReceiptPrinter
{
    /**
     * Charset name passed to every PrinterCommands text call in this class.
     */
    private static final String CHARSET_NAME = "GBK";

    // 禁止外部实例化
    private ReceiptPrinter()
    {
    }

    // 合并多个 byte[] 的辅助方法
    private static byte[] concat(byte[]... arrays)
    {
        // 计算总长度
        int totalLength = 0;
        // Works in two passes: it sums the lengths to size the result once, then copies each array
        // at its running offset. Empty arrays, such as a skipped time line, add nothing, and a
        // null element throws NullPointerException when its length is read.
        for (int i = 0; i < arrays.length; i++)
        {
            totalLength += arrays[i].length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int i = 0; i < arrays.length; i++)
        {
            byte[] array = arrays[i];
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * 获取带打印时间的结尾区块。
     *
     * @return byte[] 格式化后的结尾区块，包含打印命令。
     */
    private static byte[] timestampBlock()
    {
        // Footer used after each record and on the test page: a separator line, the print time,
        // one extra line feed, then cut-feed and init.
        return buildSection(1, true);
    }

    /**
     * 构建分隔区块，包含打印命令和空行处理。
     *
     * @param blankLines 空行数量，用于控制分隔区块的高度。
     * @param showTime   是否显示时间戳信息。
     * @return byte[] 构建后的分隔区块数据。
     */
    private static byte[] buildSection(int blankLines, boolean showTime)
    {
        // The separator line always comes first. The time line that may follow carries its own
        // blank line through its double newline.
        byte[] result = PrinterCommands.printText(getString(R.string.text_print_all_line) + "\n", CHARSET_NAME, 0, 0, 0, 0);
        if (showTime)
        {
            result = concat(result, PrinterCommands.printText(getString(R.string.text_print_time) + TimeUtils.format(new Date(), DateStyle.YYYY_MM_DD_HH_MM_SS_EN) + "\n\n", CHARSET_NAME, 0, 0, 0, 0));
        }
        // Each requested blank line is a separate lineFeed command; for example, 4 gives four
        // feeds before the cut.
        for (int i = 0; i < blankLines; i++)
        {
            result = concat(result, PrinterCommands.lineFeed());
        }
        // The cut-feed and init commands always close the section, after any blank lines.
        result = concat(result, PrinterCommands.setCutFeed(1), PrinterCommands.initPrinter());
        return result;
    }

    /**
     * 构建气体数据区块，支持动态筛选展示字段。
     *
     * @param data              气体数据实体，包含气体浓度等信息。
     * @param selectedTestTypes 选中的测试类型列表。
     * @return byte[] 构建后的气体数据区块。
     */
    private static byte[] buildGasLines(PF300Data data, List<String> selectedTestTypes)
    {
        // Three columns of 12, 10 and 10 for label, value and unit. A row is added only when its
        // label string is in selectedTestTypes, so the list must hold the same localized resource
        // strings, matched through equals by contains.
        ColumnFormatter fmt = new ColumnFormatter(";", new int[]
        {12, 10, 10});
        if (selectedTestTypes.contains(getString(R.string.text_total_hydrocarbon)))
        {
            fmt.addLine(getString(R.string.text_total_hydrocarbon) + ":;" + data.getTotalHydrocarbon() + ";" + data.getUnit());
        }
        if (selectedTestTypes.contains(getString(R.string.text_methane)))
        {
            fmt.addLine(getString(R.string.text_methane) + ":;" + data.getMethane() + ";" + data.getUnit());
        }
        if (selectedTestTypes.contains(getString(R.string.text_un_methane_total_hydrocarbon)))
        {
            fmt.addLine(getString(R.string.text_un_methane_total_hydrocarbon) + ":;" + data.getUnMethane() + ";" + data.getUnit());
        }
        if (selectedTestTypes.contains(getString(R.string.text_temperature)))
        {
            // Temperature and pressure rows use fixed unit strings rather than the record's unit.
            fmt.addLine(getString(R.string.text_temperature) + ":;" + data.getTemperature() + ";" + getString(R.string.text_normal_C));
        }
        if (selectedTestTypes.contains(getString(R.string.text_zero_gas_pressure)))
        {
            fmt.addLine(getString(R.string.text_zero_gas_pressure) + ":;" + data.getZeroGasPressure() + ";" + getString(R.string.text_Bar));
        }
        if (selectedTestTypes.contains(getString(R.string.text_gas_pressure)))
        {
            fmt.addLine(getString(R.string.text_gas_pressure) + ":;" + data.getGasPressure() + ";" + getString(R.string.text_Bar));
        }
        if (selectedTestTypes.contains(getString(R.string.text_hydrogen_pressure)))
        {
            fmt.addLine(getString(R.string.text_hydrogen_pressure) + ":;" + data.getHydrogenPressure() + ";" + getString(R.string.text_Bar));
        }
        // Latitude and longitude are always printed and have only two columns.
        fmt.addLine(getString(R.string.text_latitude) + ":;" + data.getLatitude());
        fmt.addLine(getString(R.string.text_longitude) + ":;" + data.getLongitude());
        return PrinterCommands.printText(fmt.build(), CHARSET_NAME, 0, 0, 0, 0);
    }

    /**
     * 构建时间行区块，支持筛选展示字段。
     *
     * @param data              气体数据实体，包含时间等信息。
     * @param selectedTestTypes 选中的测试类型列表。
     * @return byte[] 构建后的时间行区块。
     */
    private static byte[] buildTimeLine(PF300Data data, List<String> selectedTestTypes)
    {
        ColumnFormatter fmt = new ColumnFormatter(";", new int[]
        {12, 10});
        // The time row exists only when it is selected; otherwise an empty array is returned,
        // which concat treats as nothing.
        if (selectedTestTypes.contains(getString(R.string.text_time)))
        {
            fmt.addLine(getString(R.string.text_time) + ":;" + TimeUtils.format(data.getTime(), DateStyle.YYYY_MM_DD_HH_MM_SS));
            return PrinterCommands.printText(fmt.build(), CHARSET_NAME, 0, 0, 0, 0);
        }
        return new byte[0];
    }

    /**
     * 构建统计数据页面。
     *
     * @param unit             单位信息。
     * @param count            数据条数。
     * @param thcAvg           总烃平均值。
     * @param ch4Avg           甲烷平均值。
     * @param nmthcAvg         非甲烷总烃平均值。
     * @param thcMax           总烃最大值。
     * @param ch4Max           甲烷最大值。
     * @param nmthcMax         非甲烷总烃最大值。
     * @param thcMin           总烃最小值。
     * @param ch4Min           甲烷最小值。
     * @param nmthcMin         非甲烷总烃最小值。
     * @param showTime         结尾区块是否打印时间。
     * @return byte[] 构建后的统计数据页面。
     */
    private static byte[] buildStatisticsPage(String unit, int count, float thcAvg, float ch4Avg, float nmthcAvg, float thcMax, float ch4Max, float nmthcMax, float thcMin, float ch4Min,
                                              float nmthcMin, boolean showTime)
    {
        // Unlike buildStatisticsSummary, this prints all nine statistic rows regardless of any
        // selection, each value passed through NumberUtils.round with 3.
        ColumnFormatter fmt = new ColumnFormatter(";", new int[]
        {12, 10, 10});
        // The trailing separator creates an empty third piece that String.split drops, so the
        // count row has two columns.
        fmt.addLine(getString(R.string.text_a_total_of_data) + ":;" + count + ";");
        fmt.addLine(getString(R.string.text_total_hydrocarbon_mean) + ":;" + NumberUtils.round(thcAvg, 3) + ";" + unit);
        fmt.addLine(getString(R.string.text_total_hydrocarbon_max) + ":;" + NumberUtils.round(thcMax, 3) + ";" + unit);
        fmt.addLine(getString(R.string.text_total_hydrocarbon_min) + ":;" + NumberUtils.round(thcMin, 3) + ";" + unit);
        fmt.addLine(getString(R.string.text_methane_mean) + ":;" + NumberUtils.round(ch4Avg, 3) + ";" + unit);
        fmt.addLine(getString(R.string.text_methane_max) + ":;" + NumberUtils.round(ch4Max, 3) + ";" + unit);
        fmt.addLine(getString(R.string.text_methane_min) + ":;" + NumberUtils.round(ch4Min, 3) + ";" + unit);
        fmt.addLine(getString(R.string.text_un_methane_total_hydrocarbon_mean) + ":;" + NumberUtils.round(nmthcAvg, 3) + ";" + unit);
        fmt.addLine(getString(R.string.text_un_methane_total_hydrocarbon_max) + ":;" + NumberUtils.round(nmthcMax, 3) + ";" + unit);
        fmt.addLine(getString(R.string.text_un_methane_total_hydrocarbon_min) + ":;" + NumberUtils.round(nmthcMin, 3) + ";" + unit);
        byte[] block1 = PrinterCommands.printText(fmt.build(), CHARSET_NAME, 0, 0, 0, 0);
        // Four blank lines are followed by the closing section, and showTime decides whether the
        // print time appears.
        return concat(block1, buildSection(4, showTime));
    }

    /**
     * 构建统计数据摘要，用于多条记录导出时显示在最后一页。
     *
     * @param selectedTestTypes 选中的测试类型列表。
     * @param unit              单位信息。
     * @param count             数据条目总数。
     * @param thcAvg            总烃平均值。
     * @param ch4Avg            甲烷平均值。
     * @param nmthcAvg          非甲烷总烃平均值。
     * @param thcMax            总烃最大值。
     * @param ch4Max            甲烷最大值。
     * @param nmthcMax          非甲烷总烃最大值。
     * @param thcMin            总烃最小值。
     * @param ch4Min            甲烷最小值。
     * @param nmthcMin          非甲烷总烃最小值。
     * @return byte[] 构建后的统计数据摘要。
     */
    private static byte[] buildStatisticsSummary(List<String> selectedTestTypes, String unit, int count, float thcAvg, float ch4Avg, float nmthcAvg, float thcMax, float ch4Max, float nmthcMax, float thcMin, float ch4Min, float nmthcMin)
    {
        // Starts with its own title block, so the statistics begin a new titled section after the
        // last record's footer.
        byte[] result = buildTitleBlock();
        ColumnFormatter fmt = new ColumnFormatter(";", new int[]
        {12, 10, 10});
        // The count row is always printed. Each group of mean, max and min rows depends only on
        // whether its mean label is selected.
        fmt.addLine(getString(R.string.text_a_total_of_data) + ":;" + count);
        if (selectedTestTypes.contains(getString(R.string.text_total_hydrocarbon_mean)))
        {
            fmt.addLine(getString(R.string.text_total_hydrocarbon_mean) + ":;" + NumberUtils.round(thcAvg, 3) + ";" + unit);
            fmt.addLine(getString(R.string.text_total_hydrocarbon_max) + ":;" + NumberUtils.round(thcMax, 3) + ";" + unit);
            fmt.addLine(getString(R.string.text_total_hydrocarbon_min) + ":;" + NumberUtils.round(thcMin, 3) + ";" + unit);
        }
        if (selectedTestTypes.contains(getString(R.string.text_methane_mean)))
        {
            fmt.addLine(getString(R.string.text_methane_mean) + ":;" + NumberUtils.round(ch4Avg, 3) + ";" + unit);
            fmt.addLine(getString(R.string.text_methane_max) + ":;" + NumberUtils.round(ch4Max, 3) + ";" + unit);
            fmt.addLine(getString(R.string.text_methane_min) + ":;" + NumberUtils.round(ch4Min, 3) + ";" + unit);
        }
        if (selectedTestTypes.contains(getString(R.string.text_un_methane_total_hydrocarbon_mean)))
        {
            fmt.addLine(getString(R.string.text_un_methane_total_hydrocarbon_mean) + ":;" + NumberUtils.round(nmthcAvg, 3) + ";" + unit);
            fmt.addLine(getString(R.string.text_un_methane_total_hydrocarbon_max) + ":;" + NumberUtils.round(nmthcMax, 3) + ";" + unit);
            fmt.addLine(getString(R.string.text_un_methane_total_hydrocarbon_min) + ":;" + NumberUtils.round(nmthcMin, 3) + ";" + unit);
        }
        byte[] statsData = PrinterCommands.printText(fmt.build(), CHARSET_NAME, 0, 0, 0, 0);
        // The closing section here always includes the print time.
        result = concat(result, statsData, buildSection(4, true));
        return result;
    }

    /**
     * 构建设备信息行，包括设备序列号、序号、名称、地点和分析类型。
     *
     * @param data    气体数据实体。
     * @param lineNum 序号，大于 0 时才打印。
     * @return byte[] 构建后的设备信息行。
     */
    private static byte[] buildDeviceInfo(PF300Data data, int lineNum)
    {
        // Two columns of 12 and 10 for label and value.
        ColumnFormatter fmt = new ColumnFormatter(";", new int[]
        {12, 10});
        fmt.addLine(getString(R.string.text_device_serial_number) + ":;" + data.getEquipmentSerialNumber());
        // buildReceipt passes -1 to omit this row, and buildMultiRecordReport passes 1-based
        // positions.
        if (lineNum > 0)
        {
            fmt.addLine(getString(R.string.text_serial_number) + ":;" + lineNum);
        }
        fmt.addLine(getString(R.string.text_name) + ":;" + data.getName());
        fmt.addLine(getString(R.string.text_place) + ":;" + data.getPlace());
        // Only the exact string "0" maps to THC; any other value, including null, prints NMHC.
        fmt.addLine(getString(R.string.text_analysis_type) + ":;" + ("0".equals(data.getAnalysisTyp()) ? "THC" : "NMHC"));
        return PrinterCommands.printText(fmt.build(), CHARSET_NAME, 0, 0, 0, 0);
    }

    /**
     * 构建多条记录的测试报告。
     *
     * @param dataList          气体数据列表。
     * @param selectedTestTypes 选中的测试类型列表。
     * @return byte[] 构建后的测试报告。
     */
    public static byte[] buildMultiRecordReport(List<PF300Data> dataList, List<String> selectedTestTypes)
    {
        // Null or empty input returns an empty array before selectedTestTypes is read.
        if (dataList == null || dataList.isEmpty())
        {
            return new byte[0];
        }
        // Statistics are computed and printed when any of the three mean labels is selected; the
        // max and min labels are never checked.
        boolean showStats = selectedTestTypes.contains(getString(R.string.text_total_hydrocarbon_mean)) || selectedTestTypes.contains(getString(R.string.text_methane_mean)) || selectedTestTypes.contains(getString(R.string.text_un_methane_total_hydrocarbon_mean));
        float thcAverage = 0, ch4Average = 0, nmthcAverage = 0;
        float thcMin = 0, ch4Min = 0, nmthcMin = 0;
        float thcMax = 0, ch4Max = 0, nmthcMax = 0;
        // 只有选中了统计项时才计算统计数据
        if (showStats)
        {
            // count ends equal to the list size, which is at least 1 here, so the averages below
            // never divide by zero.
            float thcSum = 0, ch4Sum = 0, nmthcSum = 0;
            int count = 0;
            for (PF300Data data : dataList)
            {
                count++;
                thcSum += data.getTotalHydrocarbon();
                ch4Sum += data.getMethane();
                nmthcSum += data.getUnMethane();
                // Maxima start at 0 and take any value at least as large, and minima are seeded by
                // the first record. For example, totals 2, 5 and 3 give max 5, min 2 and average
                // 10/3 ≈ 3.333.
                if (thcMax <= data.getTotalHydrocarbon())
                {
                    thcMax = data.getTotalHydrocarbon();
                }
                // The first record seeds the running minimum.
                if (count == 1)
                {
                    thcMin = data.getTotalHydrocarbon();
                }
                else if (thcMin >= data.getTotalHydrocarbon())
                {
                    thcMin = data.getTotalHydrocarbon();
                }
                if (ch4Max <= data.getMethane())
                {
                    ch4Max = data.getMethane();
                }
                if (count == 1)
                {
                    ch4Min = data.getMethane();
                }
                else if (ch4Min >= data.getMethane())
                {
                    ch4Min = data.getMethane();
                }
                if (nmthcMax <= data.getUnMethane())
                {
                    nmthcMax = data.getUnMethane();
                }
                if (count == 1)
                {
                    nmthcMin = data.getUnMethane();
                }
                else if (nmthcMin >= data.getUnMethane())
                {
                    nmthcMin = data.getUnMethane();
                }
            }
            thcAverage = thcSum / count;
            ch4Average = ch4Sum / count;
            nmthcAverage = nmthcSum / count;
        }
        // These lines are logged even when statistics were skipped, in which case every value is
        // still 0.
        Logger.debug("执行打印" + thcMax + "==" + ch4Max + "==" + nmthcMax);
        Logger.debug("执行打印" + thcMin + "==" + ch4Min + "==" + nmthcMin);
        Logger.debug("执行打印" + thcAverage + "==" + ch4Average + "==" + nmthcAverage);
        byte[] result = new byte[0];
        // Each record gets its own block sequence in this order: title, numbered device info, gas
        // rows, optional time row, timestamped footer.
        for (int i = 0; i < dataList.size(); i++)
        {
            result = concat(result, buildTitleBlock(), buildDeviceInfo(dataList.get(i), i + 1), buildGasLines(dataList.get(i), selectedTestTypes), buildTimeLine(dataList.get(i), selectedTestTypes), timestampBlock());
        }
        if (showStats)
        {
            // The summary uses the first record's unit for every statistic row.
            String unit = dataList.get(0).getUnit();
            byte[] stats = buildStatisticsSummary(selectedTestTypes, unit, dataList.size(), thcAverage, ch4Average, nmthcAverage, thcMax, ch4Max, nmthcMax, thcMin, ch4Min, nmthcMin);
            result = concat(result, stats);
        }
        return result;
    }

    /**
     * 构建标题区块。
     *
     * @return byte[] 标题区块数据。
     */
    private static byte[] buildTitleBlock()
    {
        // The title goes through printTextWithCharset with a different argument set from the other
        // text, and a separator line follows it.
        byte[] titleData = concat(PrinterCommands.printTextWithCharset(getString(R.string.text_print_title) + "\n", CHARSET_NAME, 0, 1, 1, 0, 1), PrinterCommands.printText(getString(R.string.text_print_all_line) + "\n", CHARSET_NAME, 0, 0, 0, 0));
        // The title block itself ends with cut-feed and init commands.
        return concat(titleData, PrinterCommands.setCutFeed(1), PrinterCommands.initPrinter());
    }

    /**
     * 构建气体数据汇总打印报告。
     * <p>
     * 报告包含标题、第一条数据的设备信息，以及所有数据的总烃、甲烷、非甲烷总烃的平均值、最大值、最小值。
     * 只有所有数据都在同一天时，结尾才打印时间。
     * </p>
     *
     * @param dataList 气体数据列表
     * @return 构建的打印报告字节数组，如果气体数据列表为空则返回空字节数组
     */
    public static byte[] buildReceipt(List<PF300Data> dataList)
    {
        // Unlike buildMultiRecordReport, this always computes statistics and takes no selection
        // list.
        if (dataList == null || dataList.isEmpty())
        {
            return new byte[0];
        }

        // 初始化统计变量
        float thcSum = 0, ch4Sum = 0, nmthcSum = 0; // 总烃、甲烷、非甲烷总烃总和
        float thcMin = 0, ch4Min = 0, nmthcMin = 0; // 总烃、甲烷、非甲烷总烃最小值
        float thcMax = 0, ch4Max = 0, nmthcMax = 0; // 总烃、甲烷、非甲烷总烃最大值
        int count = 0; // 数据条数
        // Holds the first record's yyyy-MM-dd date; TextUtils.isEmpty treats the initial null as
        // not yet set.
        String startTime = null; // 第一条数据的日期
        boolean isSameDay = true; // 是否所有数据都是同一天

        // 遍历气体数据列表，计算各种统计数据
        for (PF300Data record : dataList)
        {
            count++; // 记录数据条数
            // 累加总烃、甲烷、非甲烷总烃的值
            thcSum += record.getTotalHydrocarbon();
            ch4Sum += record.getMethane();
            nmthcSum += record.getUnMethane();

            // 更新总烃、甲烷、非甲烷总烃的最大值和最小值
            if (thcMax <= record.getTotalHydrocarbon())
            {
                thcMax = record.getTotalHydrocarbon();
            }
            if (count == 1)
            {
                thcMin = record.getTotalHydrocarbon();
            }
            else if (thcMin >= record.getTotalHydrocarbon())
            {
                thcMin = record.getTotalHydrocarbon();
            }
            if (ch4Max <= record.getMethane())
            {
                ch4Max = record.getMethane();
            }
            if (count == 1)
            {
                ch4Min = record.getMethane();
            }
            else if (ch4Min >= record.getMethane())
            {
                ch4Min = record.getMethane();
            }
            if (nmthcMax <= record.getUnMethane())
            {
                nmthcMax = record.getUnMethane();
            }
            if (count == 1)
            {
                nmthcMin = record.getUnMethane();
            }
            else if (nmthcMin >= record.getUnMethane())
            {
                nmthcMin = record.getUnMethane();
            }

            // 判断是否所有数据都是同一天
            if (TextUtils.isEmpty(startTime))
            {
                startTime = TimeUtils.formatDateWithPattern(record.getTime(), "yyyy-MM-dd");
            }
            else
            {
                // Days are compared as formatted date strings, so records at 23:59 and 00:01 on
                // consecutive dates count as different days, and the closing time is then omitted.
                if (!TextUtils.equals(TimeUtils.formatDateWithPattern(record.getTime(), "yyyy-MM-dd"), startTime))
                {
                    isSameDay = false;
                }
            }
        }

        // 计算平均值
        float thcAvg = thcSum / count;
        float ch4Avg = ch4Sum / count;
        float nmthcAvg = nmthcSum / count;
        Logger.debug("执行打印" + thcMax + "==" + ch4Max + "==" + nmthcMax);
        Logger.debug("执行打印" + thcMin + "==" + ch4Min + "==" + nmthcMin);
        Logger.debug("执行打印" + thcAvg + "==" + ch4Avg + "==" + nmthcAvg);

        // Device info comes from the first record only, and -1 suppresses the serial-number row.
        PF300Data data = dataList.get(0);
        // A null or empty unit on the first record falls back to mgC/m3 for every statistic row,
        // and isSameDay decides whether the closing section prints the time.
        return concat(buildTitleBlock(), // 标题
                buildDeviceInfo(data, -1), // 设备信息
                buildStatisticsPage(TextUtils.isEmpty(dataList.get(0).getUnit()) ? "mgC/m3" : dataList.get(0).getUnit(), dataList.size(),
                        thcAvg, ch4Avg, nmthcAvg,
                        thcMax, ch4Max, nmthcMax,
                        thcMin, ch4Min, nmthcMin,
                        isSameDay)); // 统计数据展示
    }

    // 打印测试页
    public static byte[] buildTestPage()
    {
        // Prints the title followed by the timestamped footer, with no record data.
        return concat(buildTitleBlock(), timestampBlock());
    }
}
