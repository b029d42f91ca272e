/*
 * Formats PF300 measurement records into printed receipts through a PrinterInstance. printRecords
 * is the only public entry: when a mean item is selected it computes mean, maximum and minimum of
 * three readings, then prints for each record a title, device info, selected readings, the time
 * and a footer, and finally one summary block. Which rows appear is decided by readItems, matched
 * against localized string resources, so its entries must equal those resource texts. Each section
 * calls init() before writing, and rows are built by ColumnFormatter as ";"-separated cells.
 */
package app.equipment.report;

import cn.com.androidlib.utils.DateStyle;
import cn.com.androidlib.utils.NumberUtils;
import cn.com.androidlib.utils.TimeUtils;

import com.android.print.sdk.PrinterInstance;

import app.util.Logger;
import app.util.ResourceUtils;

import net.dradetor.equipment.R;
import net.dradetor.equipment.db.greendao.entry.PF300Data;

import java.util.Date;
import java.util.List;

public class PrintUtils {
    private PrintUtils() {
    }

    //打印分割线和打印时间
    private static void printFooter(PrinterInstance mPrinter) {
        mPrinter.init();
        mPrinter.printText(ResourceUtils.getString(R.string.text_print_all_line) + "\n");
        // Only the time line is printed between setPrinter(13, 2) and setPrinter(1, 1); the time
        // is the moment of printing, not the record time.
        mPrinter.setPrinter(13, 2);
        String printTimeString = ResourceUtils.getString(R.string.text_print_time) + TimeUtils.format(new Date(),
                DateStyle.YYYY_MM_DD_HH_MM_SS_EN) + "\n\n";
        mPrinter.printText(printTimeString);
        mPrinter.setPrinter(1, 1);
    }

    private static void printReadings(PF300Data record, PrinterInstance mPrinter, List<String> readItems) {
        mPrinter.init();
        // Three columns of widths 12, 10 and 10: label, value and unit.
        ColumnFormatter colHeader = new ColumnFormatter(";", new int[]{12, 10, 10});
        if (readItems.contains(ResourceUtils.getString(R.string.text_total_hydrocarbon))) {
            // Each reading row appears only when its localized label is in readItems; the value is
            // the record field converted by string concatenation, unrounded, followed by the
            // record's own unit.
            colHeader.addLine(ResourceUtils.getString(R.string.text_total_hydrocarbon) + ":" + ";" + record.getTotalHydrocarbon() + ";" + record.getUnit());
        }
        if (readItems.contains(ResourceUtils.getString(R.string.text_methane))) {
            colHeader.addLine(ResourceUtils.getString(R.string.text_methane) + ":" + ";" + record.getMethane() + ";" + record.getUnit());
        }
        if (readItems.contains(ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon))) {
            colHeader.addLine(ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon) + ":" + ";" + record.getUnMethane() + ";" + record.getUnit());
        }
        if (readItems.contains(ResourceUtils.getString(R.string.text_temperature))) {
            // Temperature and the three pressures use fixed unit strings from resources rather
            // than record.getUnit().
            colHeader.addLine(ResourceUtils.getString(R.string.text_temperature) + ":" + ";" + record.getTemperature() + ";" + ResourceUtils.getString(R.string.text_C));
        }
        if (readItems.contains(ResourceUtils.getString(R.string.text_zero_gas_pressure))) {
            colHeader.addLine(ResourceUtils.getString(R.string.text_zero_gas_pressure) + ":" + ";" + record.getZeroGasPressure() + ";" + ResourceUtils.getString(R.string.text_Bar));
        }
        if (readItems.contains(ResourceUtils.getString(R.string.text_gas_pressure))) {
            colHeader.addLine(ResourceUtils.getString(R.string.text_gas_pressure) + ":" + ";" + record.getGasPressure() + ";" + ResourceUtils.getString(R.string.text_Bar));
        }
        if (readItems.contains(ResourceUtils.getString(R.string.text_hydrogen_pressure))) {
            colHeader.addLine(ResourceUtils.getString(R.string.text_hydrogen_pressure) + ":" + ";" + record.getHydrogenPressure() + ";" + ResourceUtils.getString(R.string.text_Bar));
        }
        // Latitude and longitude are printed for every record regardless of readItems, with no
        // unit column.
        colHeader.addLine(ResourceUtils.getString(R.string.text_latitude) + ":" + ";" + record.getLatitude());
        colHeader.addLine(ResourceUtils.getString(R.string.text_longitude) + ":" + ";" + record.getLongitude());
        mPrinter.printText(colHeader.build());
    }

    private static void printTime(PF300Data record, PrinterInstance mPrinter, List<String> readItems) {
        mPrinter.init();
        ColumnFormatter colHeader = new ColumnFormatter(";", new int[]{12, 10});
        // The time section prints nothing at all, not even an empty block, unless the time item is
        // selected; the record's own timestamp is formatted here.
        if (readItems.contains(ResourceUtils.getString(R.string.text_time))) {
            colHeader.addLine(ResourceUtils.getString(R.string.text_time) + ":" + ";" + TimeUtils.format(record.getTime(), DateStyle.YYYY_MM_DD_HH_MM_SS));
            mPrinter.printText(colHeader.build());
        }
    }

    /**
     * Receives the statistics computed in printRecords and does no calculation itself.
     */
    private static void printSummary(PrinterInstance mPrinter,
                                     List<String> readItems,
                                     String unit,
                                     int totalItems,
                                     float averageTotalHydrocarbon,
                                     float averageCH4,
                                     float averageNMCH4,
                                     float maxTotalHydrocarbon,
                                     float maxCH4,
                                     float maxNMCH4,
                                     float minTotalHydrocarbon,
                                     float minCH4,
                                     float minNMCH4) {
        // The summary starts with the same title block as each record.
        printTitle(mPrinter);
        ColumnFormatter colHeader = new ColumnFormatter(";", new int[]{12, 10, 10});
        // The record count row is always printed, even when only some summary groups are selected.
        String totalRecordStr = ResourceUtils.getString(R.string.text_a_total_of_data) + ":" + ";" + totalItems + ";" + ResourceUtils.getString(R.string.text_article);
        colHeader.addLine(totalRecordStr);
        // Selecting the mean label of a group prints all three of its rows, mean, max and min;
        // there are no separate max or min switches.
        if (readItems.contains(ResourceUtils.getString(R.string.text_total_hydrocarbon_mean))) {
            // Values pass through NumberUtils.round with 3 as the second argument; the unit is the
            // one passed in, taken from the first record.
            colHeader.addLine(ResourceUtils.getString(R.string.text_total_hydrocarbon_mean) + ":" + ";" + NumberUtils.round(averageTotalHydrocarbon, 3) + ";" + unit);
            colHeader.addLine(ResourceUtils.getString(R.string.text_total_hydrocarbon_max) + ":" + ";" + NumberUtils.round(maxTotalHydrocarbon, 3) + ";" + unit);
            colHeader.addLine(ResourceUtils.getString(R.string.text_total_hydrocarbon_min) + ":" + ";" + NumberUtils.round(minTotalHydrocarbon, 3) + ";" + unit);
        }
        if (readItems.contains(ResourceUtils.getString(R.string.text_methane_mean))) {
            colHeader.addLine(ResourceUtils.getString(R.string.text_methane_mean) + ":" + ";" + NumberUtils.round(averageCH4, 3) + ";" + unit);
            colHeader.addLine(ResourceUtils.getString(R.string.text_methane_max) + ":" + ";" + NumberUtils.round(maxCH4, 3) + ";" + unit);
            colHeader.addLine(ResourceUtils.getString(R.string.text_methane_min) + ":" + ";" + NumberUtils.round(minCH4, 3) + ";" + unit);
        }
        if (readItems.contains(ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon_mean))) {
            colHeader.addLine(ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon_mean) + ":" + ";" + NumberUtils.round(averageNMCH4, 3) + ";" + unit);
            colHeader.addLine(ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon_max) + ":" + ";" + NumberUtils.round(maxNMCH4, 3) + ";" + unit);
            colHeader.addLine(ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon_min) + ":" + ";" + NumberUtils.round(minNMCH4, 3) + ";" + unit);
        }
        mPrinter.printText(colHeader.build());
        // Ends with the same divider and print-time lines as printFooter, repeated inline.
        mPrinter.init();
        mPrinter.printText(ResourceUtils.getString(R.string.text_print_all_line) + "\n");
        mPrinter.setPrinter(13, 2);
        final String printTimeString = ResourceUtils.getString(R.string.text_print_time) + TimeUtils.format(new Date(),
                DateStyle.YYYY_MM_DD_HH_MM_SS_EN) + "\n\n";
        mPrinter.printText(printTimeString);
        mPrinter.setPrinter(1, 1);
    }

    //将设备的基本信息打印出来
    private static void printDeviceInfo(PF300Data record, PrinterInstance mPrinter, int order) {
        mPrinter.init();
        // Device info uses two columns, label and value, and every row is printed for every
        // record.
        ColumnFormatter colHeader = new ColumnFormatter(";", new int[]{12, 10});
        String deviceNum = ResourceUtils.getString(R.string.text_device_serial_number) + ":" + ";" + record.getEquipmentSerialNumber();
        colHeader.addLine(deviceNum);
        String num = ResourceUtils.getString(R.string.text_serial_number) + ":" + ";" + order;
        colHeader.addLine(num);
        String name = ResourceUtils.getString(R.string.text_name) + ":" + ";" + record.getName();
        colHeader.addLine(name);
        String place = ResourceUtils.getString(R.string.text_place) + ":" + ";" + record.getPlace();
        colHeader.addLine(place);
        // "0" in the analysis-type field prints THC; any other value, including null, prints NMHC.
        String analysisType = ResourceUtils.getString(R.string.text_analysis_type) + ":" + ";" + ("0".equals(record.getAnalysisTyp()) ? "THC" : "NMHC");

        colHeader.addLine(analysisType);
        mPrinter.printText(colHeader.build());
    }

    //根据传入的PF300数据列表，打印出对应的数据信息
    public static void printRecords(List<PF300Data> recordList, PrinterInstance mPrinter, List<String> readItems) {
        // Null or empty lists print nothing and compute nothing, which also means total below
        // counts at least one record before any division.
        if (recordList == null || recordList.isEmpty()) {
            return;
        }
        float averageTotalHydrocarbon = 0;
        float averageCH4 = 0;
        float averageNMCH4 = 0;
        float maxTotalHydrocarbon = 0;
        float maxCH4 = 0;
        float maxNMCH4 = 0;
        float minTotalHydrocarbon = 0;
        float minCH4 = 0;
        float minNMCH4 = 0;
        boolean isPrintSummary = false;
        // Statistics are gathered only when at least one of the three mean labels is selected;
        // otherwise all nine values stay 0 and no summary is printed.
        if (readItems.contains(ResourceUtils.getString(R.string.text_total_hydrocarbon_mean)) || readItems.contains(ResourceUtils.getString(R.string.text_methane_mean)) || readItems.contains(ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon_mean))) {
            int total = 0;
            // Example with totals 2, 5, 3: max goes 0, 2, 5 and stays 5; min is seeded with 2 by
            // the first record and neither 5 nor 3 is smaller, so it stays 2; mean is 10 / 3,
            // about 3.333.
            for (PF300Data pf300Data : recordList) {
                total++;
                averageTotalHydrocarbon += pf300Data.getTotalHydrocarbon();
                averageCH4 += pf300Data.getMethane();
                averageNMCH4 += pf300Data.getUnMethane();
                if (maxTotalHydrocarbon <= pf300Data.getTotalHydrocarbon()) {
                    maxTotalHydrocarbon = pf300Data.getTotalHydrocarbon();
                }
                // The first record seeds each minimum, so min is never compared against the
                // initial 0.
                if (total == 1) {
                    minTotalHydrocarbon = pf300Data.getTotalHydrocarbon();
                } else {
                    if (minTotalHydrocarbon >= pf300Data.getTotalHydrocarbon()) {
                        minTotalHydrocarbon = pf300Data.getTotalHydrocarbon();
                    }
                }
                if (maxCH4 <= pf300Data.getMethane()) {
                    maxCH4 = pf300Data.getMethane();
                }
                if (total == 1) {
                    minCH4 = pf300Data.getMethane();
                } else {
                    if (minCH4 >= pf300Data.getMethane()) {
                        minCH4 = pf300Data.getMethane();
                    }
                }
                if (maxNMCH4 <= pf300Data.getUnMethane()) {
                    maxNMCH4 = pf300Data.getUnMethane();
                }
                if (total == 1) {
                    minNMCH4 = pf300Data.getUnMethane();
                } else {
                    if (minNMCH4 >= pf300Data.getUnMethane()) {
                        minNMCH4 = pf300Data.getUnMethane();
                    }
                }
            }
            isPrintSummary = true;
            // total equals recordList.size(), which is at least 1 here, so these divisions never
            // divide by zero.
            averageTotalHydrocarbon = (averageTotalHydrocarbon / total);
            averageCH4 = (averageCH4 / total);
            averageNMCH4 = (averageNMCH4 / total);
        }

        Logger.debug("执行打印" + maxTotalHydrocarbon + "==" + maxCH4 + "==" + maxNMCH4);
        Logger.debug("执行打印" + minTotalHydrocarbon + "==" + minCH4 + "==" + minNMCH4);
        Logger.debug("执行打印" + averageTotalHydrocarbon + "==" + averageCH4 + "==" + averageNMCH4);

        // A null printer is checked only here, after the statistics and log lines; nothing is
        // printed in that case.
        if (mPrinter == null) {
            return;
        }
        // order is the 1-based position in the list, printed as the serial number: the first
        // record prints 1.
        int order = 0;
        for (int i = 0; i < recordList.size(); i++) {
            order++;
            printTitle(mPrinter);
            printDeviceInfo(recordList.get(i), mPrinter, order);
            printReadings(recordList.get(i), mPrinter, readItems);
            printTime(recordList.get(i), mPrinter, readItems);
            printFooter(mPrinter);
        }
        // The summary comes once, after all per-record receipts.
        if (isPrintSummary) {
            printSummary(mPrinter, readItems,
                    recordList.get(0).getUnit(),
                    recordList.size(),
                    averageTotalHydrocarbon,
                    averageCH4,
                    averageNMCH4,
                    maxTotalHydrocarbon,
                    maxCH4,
                    maxNMCH4,
                    minTotalHydrocarbon,
                    minCH4,
                    minNMCH4);
        }
    }

    private static void printTitle(PrinterInstance mPrinter) {
        mPrinter.init();
        // The title line alone uses setPrinter(13, 1) and setCharacterMultiple(1, 1); both are set
        // back to 13, 0 and 0, 0 before the divider.
        mPrinter.setPrinter(13, 1);
        mPrinter.setCharacterMultiple(1, 1);
        mPrinter.printText(ResourceUtils.getString(R.string.text_print_title) + "\n");
        mPrinter.setPrinter(13, 0);
        mPrinter.setCharacterMultiple(0, 0);
        mPrinter.printText(ResourceUtils.getString(R.string.text_print_all_line) + "\n");
    }
}
