package net.dradetor.equipment.activity;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.g0;
import android.text.TextUtils;
import android.view.View;

import cn.com.androidlib.net.JSONArray;
import cn.com.androidlib.net.JSONException;
import cn.com.androidlib.net.JSONObject;
import cn.com.androidlib.utils.DateStyle;
import cn.com.androidlib.utils.FileExportUtils;
import cn.com.androidlib.utils.TimeUtils;

import com.android.print.sdk.PrinterInstance;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.n;
import com.github.mikephil.charting.data.p;
import com.github.mikephil.charting.data.q;
import com.github.mikephil.charting.listener.c_2;

import common.core.android.kit.base.util.Logger;
import common.core.android.kit.base.util.ResourceUtils;
import common.core.android.kit.base.widget.ToastUtils;

import d.a.a.a.e.b.e_2;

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

/**
 * Demo screen with a line chart of three gas series, a database dao for PF300Data records and a
 * Bluetooth printer. The printer is opened only when the "address" intent extra is given.
 */
public class DemoActivity extends AppBaseActivity implements c_2 {
    LineChart chart;
    PF300DataDao dataDao;

    PrinterInstance printer;
    String address;

    /************* chart begin *************/

    private void addChartEntry(int whatKindDataSet) {
        // whatKindDataSet must be 0, 1 or 2, the index order in which loadChartData passes the
        // three series.
        n data = chart.a();
        e_2 set = data.k(whatKindDataSet);
        // add a new random data value
        p entry = new p(set.n1(), (float) (Math.random() * 40) + 20f);
        data.b(entry, whatKindDataSet);
        data.E();

        chart.a().E();
        chart.H0();

        // limit the number of visible entries
        chart.E2(20);
        // move to the latest entry

        chart.b2(chart.a().q().get(whatKindDataSet).n1());
    }


    /**
     * Type 0 is total hydrocarbon in yellow, 1 is methane in green, and 2 is non-methane total
     * hydrocarbon in red. Any other type gets the total hydrocarbon label and no color calls.
     */
    private LineDataSet createDataSet(int dataSetType) {
        List<p> values = new ArrayList<>();
        // Every series starts with one (0, 0) point, so it is never empty when addChartEntry reads
        // it.
        values.add(new p(0, 0));
        LineDataSet dataSet;
        int color = 0;
        if (dataSetType == 0) {
            dataSet = new LineDataSet(values, "总烃");
            color = Color.YELLOW;
            dataSet.u0(color);
            dataSet.O1(color);
        } else if (1 == dataSetType) {
            dataSet = new LineDataSet(values, "甲烷");
            color = Color.GREEN;
            dataSet.u0(color);
            dataSet.O1(color);
        } else if (2 == dataSetType) {
            dataSet = new LineDataSet(values, "非甲烷总烃");
            color = Color.RED;
            dataSet.u0(color);
            dataSet.O1(color);
        } else {
            dataSet = new LineDataSet(values, "总烃");
        }

        // The settings from here on apply to every type, including the fallback.
        dataSet.H0(YAxis.AxisDependency.LEFT);
        dataSet.W1(Color.WHITE);
        dataSet.Q1(2);
        dataSet.c2(4);
        dataSet.N1(65);
        dataSet.F1(Color.rgb(244, 117, 117));
        dataSet.h1(Color.WHITE);
        dataSet.Q0(9);
        dataSet.l1(false);

        return dataSet;
    }

    private void initChartDescription() {
        com.github.mikephil.charting.components.c_2 desc = new com.github.mikephil.charting.components.c_2();
        desc.q("PF-300设备数据");
        desc.h(Color.GRAY);
        chart.N0(desc);

        // text shown while the chart has no data
        chart.f1("暂无数据,请连接蓝牙设备或者查询数据回放");
        // configureChart later passes false to o2. Because onCreate calls it after this method,
        // false is the value that stays.
        chart.o2(true);
        chart.p2(Color.GRAY);

    }

    private void configureChart() {
        chart.W().g(true);

        chart.y2(true);

        chart.k2(true);

        chart.n1(true);

        chart.o2(false);

        chart.q2(true);

        chart.v2(true);


        // set an alternative background color
        chart.setBackgroundColor(Color.LTGRAY);
    }

    private void loadChartData() {
        // create a data object with the data sets
        List<LineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(0, createDataSet(0));
        iLineDataSets.add(1, createDataSet(1));
        iLineDataSets.add(2, createDataSet(2));
        // The argument order fixes the series indexes that addChartEntry and the txt_add3 button
        // (index 2) depend on.
        q data = new q(createDataSet(0), createDataSet(1), createDataSet(2));

        // set data
        chart.M0(data);

    }

    /**
     * txt_add1 stores two sample records, txt_add2 writes a PNG, txt_add3 appends to series 2, and
     * txt_clear rebuilds the chart data.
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
                addChartEntry(2);
            }
        });
        /**clear button*/
        findViewById(R.id.txt_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chart.O();
                // Reloading right after O() puts the three starting series back, each with its
                // single (0, 0) point, so index 2 exists again for txt_add3.
                loadChartData();
            }
        });

    }

    private void configureAxes() {
        XAxis xAxis = chart.q0();
        xAxis.y0(XAxis.XAxisPosition.BOTTOM);
        xAxis.w0(true);
        xAxis.g(true);
        xAxis.f0(true);
        xAxis.g0(false);
        xAxis.h0(true);
        xAxis.r0(1f);
        xAxis.h(Color.GRAY);
        xAxis.d0(1f);
        xAxis.Z(2f);

        YAxis leftAxis = chart.z1();
        leftAxis.M0(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.g(true);
        leftAxis.f0(true);
        leftAxis.h0(true);
        leftAxis.h(Color.GRAY);
        leftAxis.d0(1f);
        leftAxis.Z(2f);

        chart.B1().g(false);


    }

    private void insertSampleData() {
        // Each call builds a new record, so the two rows carry separate timestamps from new
        // Date().
        dataDao.F(createSampleData());
        dataDao.F(createSampleData());
    }

    private void printData() {
        List<PF300Data> records = new ArrayList<>();
        records.add(createSampleData());

        // The column names are passed in the order serial, name, place, total hydrocarbon,
        // methane, non-methane mean and error.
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
     * Each concentration key is the column label followed by the record's unit string, so the same
     * quantity in two units gives two different keys. Temperature and pressures get fixed unit
     * strings from resources.
     */
    private JSONObject buildJson(PF300Data record) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put(AppConstants.ColumnLabels.SERIAL_NUMBER, record.getSerialNumber());
            jObj.put(AppConstants.ColumnLabels.DEVICE_SERIAL_NUMBER, record.getEquipmentSerialNumber());
            jObj.put(AppConstants.ColumnLabels.NAME, record.getName());
            jObj.put(AppConstants.ColumnLabels.PLACE, record.getPlace());

            // The time is formatted as year-month-day hour:minute:second.
            jObj.put(AppConstants.ColumnLabels.TIME, TimeUtils.format(record.getTime(),
                    DateStyle.YYYY_MM_DD_HH_MM_SS));
            jObj.putNumber(AppConstants.ColumnLabels.TOTAL_HYDROCARBON + record.getUnit(), record.getTotalHydrocarbon());
            jObj.putNumber(AppConstants.ColumnLabels.METHANE + record.getUnit(), record.getMethane());
            jObj.putNumber(AppConstants.ColumnLabels.UN_METHANE_TOTAL_HYDROCARBON + record.getUnit(), record.getUnMethane());
            jObj.put(AppConstants.ColumnLabels.TEMPERATURE + ResourceUtils.getString(R.string.text_C), record.getTemperature());
            jObj.put(AppConstants.ColumnLabels.ZERO_GAS_PRESSURE + ResourceUtils.getString(R.string.text_Bar), record.getZeroGasPressure());
            jObj.put(AppConstants.ColumnLabels.GAS_PRESSURE + ResourceUtils.getString(R.string.text_Bar), record.getGasPressure());
            jObj.put(AppConstants.ColumnLabels.HYDROGEN_PRESSURE + ResourceUtils.getString(R.string.text_Bar), record.getHydrogenPressure());
        } catch (JSONException jEx) {
            // On failure, the fields put before the exception stay in the returned object, so the
            // result can be partial.
            Logger.error("list to jsonArray", jEx);
        }
        return jObj;
    }

    private void exportDemoFile() {
        // A one-element array is written as "123demo" in GB2312, an encoding that can hold the
        // Chinese labels.
        FileExportUtils.saveJsonFile(new JSONArray().put(buildJson(createSampleData())), "123demo", "GB2312");
    }

    private void exportPngFile(){
        List<JSONObject> datas=new ArrayList<>();
        datas.add(buildJson(createSampleData()));
        // The toast only reports the boolean returned by savePngFile.
        boolean isSuccess=FileExportUtils.savePngFile(datas,"123png") ;
        if (isSuccess) {
            ToastUtils.show("success");
        }else{
            ToastUtils.show("failure");
        }
    }

    /************* chart end *************/

    @Override
    protected void onCreate(@g0 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        dataDao = ((HKApplication) getApplication()).getDaoSession().getPF300DataDao();

        chart = (LineChart) findViewById(R.id.line_chart);
        bindButtons();


        chart.j1(this);
        // initChartDescription must run before configureChart so that configureChart's o2(false)
        // wins.
        initChartDescription();
        configureChart();

        loadChartData();
        configureAxes();

        address = getIntent().getStringExtra("address");

        // getRemoteDevice needs a valid Bluetooth hardware address, or it throws
        // IllegalArgumentException. getDefaultAdapter returns null on a device with no Bluetooth.
        if (printer == null && !TextUtils.isEmpty(address)) {
            printer = new PrinterInstance(this, BluetoothAdapter
                    .getDefaultAdapter().getRemoteDevice(address), null);
        }
        // The connection is opened only when not already connected, so the same instance is not
        // opened twice.
        if (printer != null && !printer.isConnected()) {
            printer.openConnection();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (printer != null) {
            printer.closeConnection();
            // The printer is dropped after closing, so the field never holds a closed printer.
            printer = null;
        }

    }

    private PF300Data createSampleData() {
        PF300Data pf300Bean = new PF300Data();
        pf300Bean.setEquipmentSerialNumber("PF300");
        pf300Bean.setSerialNumber("99088");
        pf300Bean.setName("ce0909");
        pf300Bean.setPlace("sdadsa");
        pf300Bean.setTotalHydrocarbon(12312f);
        pf300Bean.setMethane(10f);
        // 10f * 2.1f gives about 21 as a float.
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

    @Override
    public void n() {

    }

    @Override
    public void k(p e, d.a.a.a.d.d_2 h) {

    }
}
