/*
 * Drives a demo screen built around a three-series line chart and a few test actions. onCreate
 * gets the PF300Data DAO from the application's DAO session, wires four buttons, styles the chart,
 * loads three starting series and styles the axes. It then opens a Bluetooth printer when the
 * launching intent carries an "address" extra. The buttons insert sample records, export a PNG,
 * append a random point to series 2, or clear and reload the chart, and every record they use
 * comes from createSampleData. The printer connection opened in onCreate is closed and dropped in
 * onDestroy.
 */
package net.dradetor.equipment.activity;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.com.androidlib.utils.DateStyle;
import app.storage.files.FileUtils;
import cn.com.androidlib.utils.TimeUtils;

import com.android.print.sdk.PrinterInstance;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.util.Logger;
import app.util.ResourceUtils;
import app.util.ToastUtils;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import app.equipment.report.PrintUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.base.AppBaseActivity;
import net.dradetor.equipment.base.AppConstants;
import net.dradetor.equipment.base.HKApplication;
import net.dradetor.equipment.db.greendao.entry.PF300Data;
import net.dradetor.equipment.db.greendaodemo.db.PF300DataDao;

public class DemoActivity extends AppBaseActivity implements OnChartValueSelectedListener {
    /**
     * Set from R.id.line_chart in onCreate before any chart helper runs; all the chart helpers
     * dereference it directly.
     */
    LineChart chart;
    PF300DataDao dataDao;

    /**
     * Stays null unless onCreate built one from a non-empty address; onDestroy closes it and sets
     * it back to null.
     */
    PrinterInstance printer;
    String address;

    /************* chart begin *************/

    private void addChartEntry(int dataSetIndex) {
        // dataSetIndex must be 0, 1 or 2, the index order in which loadChartData passes the
        // three series.
        ChartData data = chart.getData();
        // The series must already exist. loadChartData creates indexes 0 to 2, and the clear
        // button reloads them.
        IDataSet set = data.getDataSetByIndex(dataSetIndex);
        // add a new random data value
        Entry entry = new Entry(set.getEntryCount(), (float) (Math.random() * 40) + 20f);
        // The new point's x is the series' entry count before adding, and its y is a random value
        // in [20, 60). For example, right after loadChartData series 2 holds only (0, 0), so the
        // first click adds x = 1 and the next adds x = 2.
        data.addEntry(entry, dataSetIndex);
        // Both the data object and the chart are notified, so the data's min/max and the chart's
        // axis ranges are recalculated before the viewport is moved.
        data.notifyDataChanged();

        chart.getData().notifyDataChanged();
        // After this, at most 20 x units are visible and the viewport is moved to x = the series'
        // entry count, which keeps the newest points in view as they are added.
        chart.notifyDataSetChanged();

        // limit the number of visible entries
        chart.setVisibleXRangeMaximum(20);
        // move to the latest entry

        chart.moveViewToX(chart.getData().getDataSets().get(dataSetIndex).getEntryCount());
    }


    /**
     * Builds one styled series for type 0, 1 or 2, each with its own label and a matching line and
     * fill color. Every series starts with a single (0, 0) point, so it has an entry count from
     * the start. Any other type gets the type-0 label and keeps the library's default color. The
     * styling after the branches applies to every type.
     */
    private LineDataSet createDataSet(int dataSetType) {
        List<Entry> values = new ArrayList<>();
        values.add(new Entry(0, 0));
        LineDataSet dataSet;
        int color = 0;
        if (dataSetType == 0) {
            dataSet = new LineDataSet(values, "总烃");
            color = Color.YELLOW;
            dataSet.setColor(color);
            dataSet.setFillColor(color);
        } else if (1 == dataSetType) {
            dataSet = new LineDataSet(values, "甲烷");
            color = Color.GREEN;
            dataSet.setColor(color);
            dataSet.setFillColor(color);
        } else if (2 == dataSetType) {
            dataSet = new LineDataSet(values, "非甲烷总烃");
            color = Color.RED;
            dataSet.setColor(color);
            dataSet.setFillColor(color);
        } else {
            dataSet = new LineDataSet(values, "总烃");
        }

        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setCircleColor(Color.WHITE);
        dataSet.setLineWidth(2);
        dataSet.setCircleRadius(4);
        // Fill alpha runs from 0 to 255, so 65 draws the fill at roughly a quarter of full
        // opacity.
        dataSet.setFillAlpha(65);
        dataSet.setHighLightColor(Color.rgb(244, 117, 117));
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(9);
        // Point values are not drawn as text, so the value text color and size set above take
        // effect only if this is turned on.
        dataSet.setDrawValues(false);

        return dataSet;
    }

    /**
     * Sets the chart caption and the text shown while the chart has no data.
     */
    private void initChartDescription() {
        Description desc = new Description();
        desc.setText("PF-300设备数据");
        desc.setTextColor(Color.GRAY);
        chart.setDescription(desc);

        // text shown while the chart has no data
        chart.setNoDataText("暂无数据,请连接蓝牙设备或者查询数据回放");
        // configureChart later passes false to setDrawGridBackground. Because onCreate calls it after
        // this method, false is the value that stays.
        chart.setDrawGridBackground(true);
        chart.setGridBackgroundColor(Color.GRAY);

    }

    /**
     * Turns on the description, scaling, dragging, touch, highlight-on-drag and pinch zoom, which
     * scales both axes together.
     */
    private void configureChart() {
        chart.getDescription().setEnabled(true);

        chart.setScaleEnabled(true);

        chart.setDragEnabled(true);

        chart.setTouchEnabled(true);

        chart.setDrawGridBackground(false);

        chart.setHighlightPerDragEnabled(true);

        chart.setPinchZoom(true);


        // set an alternative background color
        chart.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Replaces any data on the chart with three fresh series, each holding one (0, 0) point.
     */
    private void loadChartData() {
        // create a data object with the data sets
        // The argument order fixes the series indexes that addChartEntry and the txt_add3 button
        // (index 2) depend on.
        LineData data = new LineData(createDataSet(0), createDataSet(1), createDataSet(2));

        // set data
        chart.setData(data);

    }

    /**
     * Looks each button up by id, so this must run after setContentView.
     */
    private void bindButtons() {
        /**insert button*/
        findViewById(R.id.txt_add1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertSampleData();
            }
        });
        /**export button*/
        findViewById(R.id.txt_add2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportPngFile();
            }
        });
        /**add chart entry button*/
        findViewById(R.id.txt_add3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only series 2 gets new points from this screen; series 0 and 1 keep their single
                // starting point.
                addChartEntry(2);
            }
        });
        /**clear button*/
        findViewById(R.id.txt_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chart.clearValues();
                // Reloading right after clearValues() puts the three starting series back, each with its
                // single (0, 0) point, so index 2 exists again for txt_add3.
                loadChartData();
            }
        });

    }

    /**
     * Puts x labels at the bottom without vertical grid lines and puts left-axis labels inside the
     * chart. The right axis is hidden, so only the left one is drawn. Both axes start at 1, and
     * setSpaceMin adds one x unit of space below that minimum.
     */
    private void configureAxes() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setSpaceMin(1f);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setAxisMinimum(1f);
        xAxis.setAxisLineWidth(2f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.setAxisMinimum(1f);
        leftAxis.setAxisLineWidth(2f);

        chart.getAxisRight().setEnabled(false);


    }

    /**
     * Each createSampleData call builds a new object with its own creation time, so every click
     * inserts two separate records.
     */
    private void insertSampleData() {
        dataDao.insert(createSampleData());
        dataDao.insert(createSampleData());
    }

    /**
     * Prints one sample record. The seven localized column headings are handed to PrintUtils
     * together with the printer field set in onCreate.
     */
    private void printData() {
        List<PF300Data> records = new ArrayList<>();
        records.add(createSampleData());

        List<String> names = Arrays.asList(ResourceUtils.getString(R.string.text_serial_number)
                , ResourceUtils.getString(R.string.text_name)
                , ResourceUtils.getString(R.string.text_place)

                , ResourceUtils.getString(R.string.text_total_hydrocarbon)
                , ResourceUtils.getString(R.string.text_methane)
                , ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon_mean)

                , ResourceUtils.getString(R.string.text_error)
        );
        PrintUtils.printRecords(records, printer, names);

    }

    /**
     * Flattens one record into a JSON object keyed by column title. Measurement keys get a unit
     * suffix: the three hydrocarbon values use the record's unit string, while temperature and the
     * pressures use resource unit strings. As a result, two records with different units produce
     * different keys. The time is formatted as year-month-day hours-minutes-seconds.
     */
    private JSONObject buildJson(PF300Data record) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put(AppConstants.ColumnTitles.SERIAL_NUMBER, record.getSerialNumber());
            jObj.put(AppConstants.ColumnTitles.DEVICE_SERIAL_NUMBER, record.getEquipmentSerialNumber());
            jObj.put(AppConstants.ColumnTitles.NAME, record.getName());
            jObj.put(AppConstants.ColumnTitles.PLACE, record.getPlace());

            jObj.put(AppConstants.ColumnTitles.TIME, TimeUtils.format(record.getTime(),
                    DateStyle.YYYY_MM_DD_HH_MM_SS));
            // org.json rejects NaN and infinite numbers with a JSONException, which lands in the
            // catch below.
            jObj.put(AppConstants.ColumnTitles.TOTAL_HYDROCARBON + record.getUnit(), record.getTotalHydrocarbon());
            jObj.put(AppConstants.ColumnTitles.METHANE + record.getUnit(), record.getMethane());
            jObj.put(AppConstants.ColumnTitles.UN_METHANE_TOTAL_HYDROCARBON + record.getUnit(), record.getUnMethane());
            jObj.put(AppConstants.ColumnTitles.TEMPERATURE + ResourceUtils.getString(R.string.text_C), record.getTemperature());
            jObj.put(AppConstants.ColumnTitles.ZERO_GAS_PRESSURE + ResourceUtils.getString(R.string.text_Bar), record.getZeroGasPressure());
            jObj.put(AppConstants.ColumnTitles.GAS_PRESSURE + ResourceUtils.getString(R.string.text_Bar), record.getGasPressure());
            jObj.put(AppConstants.ColumnTitles.HYDROGEN_PRESSURE + ResourceUtils.getString(R.string.text_Bar), record.getHydrogenPressure());
        } catch (JSONException jEx) {
            // On failure the object is still returned, holding whatever keys were put before the
            // exception.
            Logger.error("list to jsonArray", jEx);
        }
        return jObj;
    }

    /**
     * Writes a one-row CSV from a sample record under the name "123demo", encoded as GB2312.
     */
    private void exportDemoFile() {
        FileUtils.exportCsv(new JSONArray().put(buildJson(createSampleData())), "123demo", "GB2312");
    }

    /**
     * Exports a PNG from one sample record's JSON under the name "123png".
     */
    private void exportPngFile(){
        List<JSONObject> datas=new ArrayList<>();
        datas.add(buildJson(createSampleData()));
        // The toast only reports the boolean returned by exportPng.
        boolean isSuccess=FileUtils.exportPng(datas,"123png") ;
        if (isSuccess) {
            ToastUtils.show("success");
        }else{
            ToastUtils.show("failure");
        }
    }

    /************* chart end *************/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        // The DAO must be ready before bindButtons, because the insert button writes through it.
        dataDao = ((HKApplication) getApplication()).getDaoSession().getPF300DataDao();

        chart = findViewById(R.id.line_chart);
        bindButtons();


        chart.setOnChartValueSelectedListener(this);
        // initChartDescription must run before configureChart so that configureChart's
        // setDrawGridBackground(false) wins.
        initChartDescription();
        configureChart();

        loadChartData();
        configureAxes();

        // Null or empty when the activity is started without the extra, and in that case no
        // printer is created.
        address = getIntent().getStringExtra("address");

        // The address must be a valid Bluetooth hardware address, since getRemoteDevice throws
        // IllegalArgumentException for a malformed one.
        if (printer == null && !TextUtils.isEmpty(address)) {
            printer = new PrinterInstance(this, BluetoothAdapter
                    .getDefaultAdapter().getRemoteDevice(address), null);
        }
        // Opens the connection only when it is not already connected.
        if (printer != null && !printer.isConnected()) {
            printer.openConnection();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing and clearing here pairs with the connection opened in onCreate.
        if (printer != null) {
            printer.closeConnection();
            printer = null;
        }

    }

    /**
     * Builds a fixed test record stamped with the current time. unMethane is 10 × 2.1, about 21,
     * and the unit comes from the text_mgc_m3 string resource.
     */
    private PF300Data createSampleData() {
        PF300Data pf300Bean = new PF300Data();
        pf300Bean.setEquipmentSerialNumber("PF300");
        pf300Bean.setSerialNumber("99088");
        pf300Bean.setName("ce0909");
        pf300Bean.setPlace("sdadsa");
        pf300Bean.setTotalHydrocarbon(12312f);
        pf300Bean.setMethane(10f);
        pf300Bean.setUnMethane(10f * 2.1f);
        pf300Bean.setTemperature("180");
        pf300Bean.setZeroGasPressure("99.99");
        pf300Bean.setGasPressure("99.99");
        pf300Bean.setHydrogenPressure("99.99");
        pf300Bean.setTime(new Date());
        pf300Bean.setUnit(ResourceUtils.getString(R.string.text_mgc_m3));
        pf300Bean.setAbnormal(true);
        return pf300Bean;
    }

    /**
     * Both selection callbacks are required by the listener registered in onCreate, and both do
     * nothing.
     */
    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }
}
