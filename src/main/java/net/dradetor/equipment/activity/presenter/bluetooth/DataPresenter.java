/*
 * Searches locally stored PF300Data records by a required start/end time range plus optional
 * sampling name and place, shows the matches in a checkable list, and acts on the checked rows:
 * file export, playback, Bluetooth printing and a summary dialog. initData restores the filter
 * texts and takes the DAO, initViews wires the list adapter, select-all box and data receiver, and
 * onSearchClicked refills queryResult, which the adapter then shows. Every action handler reads
 * dataAdapter.getCheckedItems(), so the adapter from initViews must exist before any button is
 * handled. The host activity is cast to MainActivity for the printer address and for switching
 * tabs.
 */
package net.dradetor.equipment.activity.presenter.bluetooth;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.CompoundButton;

import app.storage.files.FileUtils;
import app.util.Logger;
import app.util.ResourceUtils;
import app.util.ToastUtils;

import cn.com.androidlib.utils.DateStyle;
import cn.com.androidlib.utils.EventBusHelper;
import cn.com.androidlib.utils.EventMessage;
import cn.com.androidlib.utils.TimeUtils;

import com.android.print.sdk.PrinterInstance;
import com.wqz.library.mvp.presenter.normal.NormalActivityPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.presenter.MainActivity;
import net.dradetor.equipment.activity.presenter.PrintActivity;
import net.dradetor.equipment.activity.presenter.SelectFileActivity;
import net.dradetor.equipment.activity.presenter.SelectNameOrPlaceActivity;
import net.dradetor.equipment.activity.view.DataDelegate;
import net.dradetor.equipment.adapter.DataListItemAdapter;
import net.dradetor.equipment.base.AppConstants;
import net.dradetor.equipment.base.BaseFragment;
import net.dradetor.equipment.base.HKApplication;
import net.dradetor.equipment.base.RequestCodes;
import net.dradetor.equipment.db.greendao.entry.PF300Data;
import net.dradetor.equipment.db.greendaodemo.db.PF300DataDao;
import net.dradetor.equipment.entry.SourceModuleBean;
import net.dradetor.equipment.receiver.DataReceiver;
import net.dradetor.equipment.ui.CommonDialog;
import net.dradetor.equipment.ui.SelectAmountDialog;
import net.dradetor.equipment.ui.SelectFileTypeDialog;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索数据
 */
public class DataPresenter extends BaseFragment<DataDelegate> implements DataDelegate.DataListener, DataReceiver.DataReceiverCallback {

    /**
     * Bundle keys for the four filter texts; onSaveState writes them and initData reads them back,
     * so both sides must use the same key for each field.
     */
    private static final String FIRST_KEY = "first";
    private static final String SECOND_KEY = "second";
    private static final String NAME_KEY = "name";
    private static final String PLACE_KEY = "place";
    /**
     * Created in initViews; its checked items are the input for export, print, playback and the
     * amount summary.
     */
    private DataListItemAdapter dataAdapter;
    /**
     * 查询的结果
     */
    private List<PF300Data> queryResult;
    private PrinterInstance printerInstance;
    private SelectFileTypeDialog fileTypeDialog;
    /**
     * Static, so it is shared by every instance and outlives this fragment; onPlaybackClicked
     * replaces its contents and onDestroy empties it.
     */
    public static List<PF300Data> playbackList = new ArrayList<>();
    /**
     * Created in initViews and unregistered in onDestroy, so onDestroy assumes initViews has run.
     */
    private DataReceiver dataReceiver;

    private PF300DataDao dataDao;
    /**
     * 设备上传的计量单位
     */
    private String unit;
    /**
     * Built lazily on the first summary request and reused afterwards; its records are reset on
     * every request.
     */
    private SelectAmountDialog amountDialog;

    public DataPresenter() {
        // queryResult is never reassigned after this, so the select-all listener and
        // onSearchClicked always work on the same list instance, cleared and refilled in place.
        queryResult = new ArrayList<>();
    }

    /**
     * 导出了文件
     */
    private void exportGb2312File(String fileName) {
        // Rows are numbered from 1 in checked-item order, so three checked records get the numbers
        // "1", "2" and "3" whatever their database ids are.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < dataAdapter.getCheckedItems().size(); i++) {
            PF300Data historyData = dataAdapter.getCheckedItems().get(i);
            String num = String.valueOf(i + 1);
            jsonArray.put(buildJsonItem(historyData, num));
        }
        // exportCsv returns whether the file was written, and that alone chooses the success or
        // failure toast.
        if (FileUtils.exportCsv(jsonArray, fileName, "GB2312")) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_success_to_generate_file));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.text_failed_to_generate_file));
        }
    }

    /**
     * Builds the same numbered rows as the CSV export; asPng picks exportPng, otherwise exportTxt,
     * and each result picks the toast shown.
     */
    private void exportFile(String fileName, boolean asPng) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < dataAdapter.getCheckedItems().size(); i++) {
            String num = String.valueOf(i + 1);
            PF300Data historyData = dataAdapter.getCheckedItems().get(i);
            rows.add(buildJsonItem(historyData, num));
        }
        if (asPng) {
            if (FileUtils.exportPng(rows, fileName)) {
                ToastUtils.show(ResourceUtils.getString(R.string.text_success_to_generate_file));
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.text_failed_to_generate_file));
            }
        } else {
            if (FileUtils.exportTxt(rows, fileName)) {
                ToastUtils.show(ResourceUtils.getString(R.string.text_success_to_generate_file));
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.text_failed_to_generate_file));
            }
        }
    }

    /**
     * 打印选择好的数据
     */
    private void printSelectedList(Intent data) {
        // The limits list returned by PrintActivity; if the result carries none, the method
        // returns without any message.
        List mLists = (List) data.getSerializableExtra(PrintActivity.LIST_EXTRA_KEY);
        if (mLists == null) {
            return;
        }
        Logger.debug(mLists.toString());
        // The printer address is checked again here, after PrintActivity returns, because
        // onBluetoothPrintClicked only checked it before launching.
        if (TextUtils.isEmpty(((MainActivity) activity).getAddress())) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_connect_bluetooth_printer));
            return;
        }
        List<PF300Data> dataList = new ArrayList<>();
        // The checked items are copied into a new list, and an empty selection stops the print
        // with a toast.
        dataList.addAll(dataAdapter.getCheckedItems());
        if (dataList.isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_not_conform_to_the_requirements_of_the_data));
            return;
        }
        // Event code 1000 carries the records under "list" and the PrintActivity limits under
        // "limit"; whoever subscribes must read these same keys.
        Map<String, Object> param = new HashMap<>();
        param.put("list", dataList);
        param.put("limit", mLists);
        EventBusHelper.post(new EventMessage<>(1000, param));
    }

    /**
     * 应用选择好的配置
     */
    private void applyPickedContext(Intent data) {
        String context = data.getStringExtra(SelectNameOrPlaceActivity.EXTRA_CONTEXT);
        // Type 1 means a place was picked; 0, the default when the extra is missing, and any other
        // value fill the name field instead, matching the types passed by onPlaceClicked and
        // onNameClicked.
        int mType = data.getIntExtra(SelectNameOrPlaceActivity.EXTRA_TYPE, 0);
        if (1 == mType) { // 地点被选择好
            viewDelegate.samplingPlaceText().setText(context);
        } else {
            viewDelegate.samplingNameText().setText(context);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (null != savedInstanceState) { // 恢复历史数据
            // Only runs when a saved state exists; the texts restored here are the ones
            // onSaveState stored.
            viewDelegate.startTimeText().setText(savedInstanceState.getString(FIRST_KEY));
            viewDelegate.endTimeText().setText(savedInstanceState.getString(SECOND_KEY));
            viewDelegate.samplingNameText().setText(savedInstanceState.getString(NAME_KEY));
            viewDelegate.samplingPlaceText().setText(savedInstanceState.getString(PLACE_KEY));
        }
        // The DAO is taken here, so searching depends on initData having run.
        dataDao = ((HKApplication) activity.getApplication()).getDaoSession().getPF300DataDao();
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewDelegate.accept(this);
        // Select-all sets the select flag on every record of the last search and hands the list
        // back to the adapter; with no search result it does nothing.
        viewDelegate.selectBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (queryResult.isEmpty()) {
                    return;
                }
                for (PF300Data data : queryResult) {
                    data.setSelect(isChecked);
                }
                dataAdapter.replaceItems(queryResult);
            }
        });
        dataAdapter = new DataListItemAdapter(activity);
        // Vertical, non-reversed layout, so rows appear in the ascending id order of the query.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        viewDelegate.getRecyclerView().setLayoutManager(layoutManager);
        viewDelegate.getRecyclerView().setAdapter(dataAdapter);
        // 监听数据变化
        dataReceiver = new DataReceiver(activity, this);
    }

    /**
     * 转换成Json
     *
     * @param data 实体类
     * @param num  编号
     */
    private JSONObject buildJsonItem(PF300Data data, String num) {
        // Keys are column titles; if a JSONException occurs it is logged and the partly filled
        // object is still returned, so a row can lack later columns.
        JSONObject object = new JSONObject();
        try {
            object.put(AppConstants.ColumnTitles.SERIAL_NUMBER, num);
            object.put(AppConstants.ColumnTitles.DEVICE_SERIAL_NUMBER, data.getEquipmentSerialNumber());
            object.put(AppConstants.ColumnTitles.NAME, data.getName());
            object.put(AppConstants.ColumnTitles.PLACE, data.getPlace());
            // Date and time columns come from the same timestamp: the first in full date-time
            // style, the second only the clock part.
            object.put(AppConstants.ColumnTitles.DATE, TimeUtils.format(data.getTime(), DateStyle.YYYY_MM_DD_HH_MM_SS));
            object.put(AppConstants.ColumnTitles.TIME, TimeUtils.format(data.getTime(), DateStyle.HH_MM_SS));
            // The record's own unit is appended to these three titles, so records with different
            // units produce different keys for the same measurement.
            object.put(AppConstants.ColumnTitles.TOTAL_HYDROCARBON + data.getUnit(), data.getTotalHydrocarbon());
            object.put(AppConstants.ColumnTitles.METHANE + data.getUnit(), data.getMethane());
            object.put(AppConstants.ColumnTitles.UN_METHANE_TOTAL_HYDROCARBON + data.getUnit(), data.getUnMethane());
            // Temperature and pressure titles get fixed unit strings from resources, not the
            // record's unit.
            object.put(AppConstants.ColumnTitles.TEMPERATURE + ResourceUtils.getString(R.string.text_C), data.getTemperature());
            object.put(AppConstants.ColumnTitles.ZERO_GAS_PRESSURE + ResourceUtils.getString(R.string.text_Bar), data.getZeroGasPressure());
            object.put(AppConstants.ColumnTitles.GAS_PRESSURE + ResourceUtils.getString(R.string.text_Bar), data.getGasPressure());
            object.put(AppConstants.ColumnTitles.HYDROGEN_PRESSURE + ResourceUtils.getString(R.string.text_Bar), data.getHydrogenPressure());
            object.put(AppConstants.ColumnTitles.LATITUDE, data.getLatitude());
            object.put(AppConstants.ColumnTitles.LONGITUDE, data.getLongitude());
        } catch (JSONException e) {
            Logger.error("list to jsonArray", e);
        }
        return object;
    }

    @Override
    public void onPlaceClicked() {
        // Type 1 asks the picker for a place; the answer comes back through onActivityResult and
        // applyPickedContext.
        SelectNameOrPlaceActivity.startForResult(this, 1, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked name or place is applied only when the picker returns its own RESULT_CODE; a
        // print request is handled only on RESULT_PRINT_OK, and other results are ignored.
        if (requestCode == SelectNameOrPlaceActivity.REQUEST_CODE) {
            if (SelectNameOrPlaceActivity.RESULT_CODE == resultCode) { // 应用配置好的地点或人员名称
                applyPickedContext(data);
            }
        } else if (requestCode == PrintActivity.REQUEST_PRINT && PrintActivity.RESULT_PRINT_OK == resultCode) {
            printSelectedList(data);
        }
    }

    @Override
    public void onStartTimeSelected(Date date) {
        // Written in the same style onSearchClicked parses, so the text can be turned back into a
        // Date for the query.
        String time = TimeUtils.format(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
        viewDelegate.startTimeText().setText(time);
    }

    @Override
    public void onEndTimeSelected(Date date) {
        String time = TimeUtils.format(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
        viewDelegate.endTimeText().setText(time);
    }

    @Override
    public void onDataReceived(SourceModuleBean sourceModuleBean) {
        Logger.info("onDataReceiverCallBack==", sourceModuleBean.toString());
        // Titles are rewritten only when no unit is stored yet or the incoming one differs; a
        // message with the same unit as last time changes nothing.
        String unit = sourceModuleBean.getUnit();
        if (TextUtils.isEmpty(this.unit) || !TextUtils.equals(unit, this.unit)) {
            // 设置计量单位适配
            viewDelegate.totalHydrocarbonTitleText().setText(getString(R.string.text_total_hydrocarbon_unit, unit));
            viewDelegate.methaneTitleText().setText(getString(R.string.text_methane_unit, unit));
            viewDelegate.getTitleUnMethaneTotalHydrocarbon().setText(getString(R.string.text_un_methane_total_hydrocarbon_unit, unit));
            // Remembered so later messages with the same unit skip the title updates.
            this.unit = unit; // 记录下来
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver, closes any open file-type dialog, empties the static playback
        // list and closes a printer connection if one is held.
        dataReceiver.unregister();
        if (null != fileTypeDialog && fileTypeDialog.isShowing()) {
            fileTypeDialog.dismiss();
        }
        if (!playbackList.isEmpty()) {
            playbackList.clear();
        }
        if (null != printerInstance) { // 关闭打印连接
            printerInstance.closeConnection();
            printerInstance = null;
        }
    }

    // 发送到回放
    @Override
    public void onPlaybackClicked() {
        // An empty selection stops here with a toast, before the playback list is touched.
        if (dataAdapter.getCheckedItems().isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_select_your_data_for_your_playback));
            return;
        }
        ToastUtils.show(ResourceUtils.getString(R.string.text_playback_success));
        Intent intent = new Intent(DataReceiver.ACTION_DATA_FOUND_PLAYBACK);
        // The static list is emptied and refilled from the checked items before the broadcast, so
        // it already holds the new selection when the intent is sent.
        if (!playbackList.isEmpty()) {
            playbackList.clear();
        }
        playbackList.addAll(dataAdapter.getCheckedItems());
        // The intent itself carries no records; after sending it the host activity is switched to
        // tab 1.
        activity.sendBroadcast(intent);
        ((MainActivity) activity).setCurrentTab(1);
    }

    // 发送到绑定好的蓝牙打印机
    @Override
    public void onBluetoothPrintClicked() {
        // The printer connection is checked before the selection, so with neither in place only
        // the printer message appears.
        if (TextUtils.isEmpty(((MainActivity) activity).getAddress())) { // 没有连接上蓝牙打印机
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_connect_bluetooth_printer));
            return;
        }
        if (dataAdapter.getCheckedItems().isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_select_your_data_for_your_send));
            return;
        }
        // Results return through onActivityResult under REQUEST_PRINT and lead to
        // printSelectedList.
        PrintActivity.launchForResult(this);
    }

    @Override
    public void onSearchFileClicked() {
        NormalActivityPresenter.launch(activity, SelectFileActivity.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the file-type dialog when the fragment stops; the dialog object is kept for
        // reuse.
        if (null != fileTypeDialog && fileTypeDialog.isShowing()) {
            fileTypeDialog.dismiss();
        }
    }

    @Override
    public void onSendClicked() {
        // Without write permission nothing is exported: the rationale case asks for write access
        // only under RequestCodes.STORAGE_PERMISSION after the user confirms, the other case asks
        // for write and read under code 1, and either way the user must tap again after granting.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                CommonDialog dialog = new CommonDialog(activity);
                dialog.setMessage(ResourceUtils.getString(R.string.storage_permissions_remind));
                dialog.setButtonMode(CommonDialog.MODE_DOUBLE);
                dialog.setListener(new CommonDialog.OnSubmitListener() {
                    @Override
                    public void onCancel(CommonDialog commonDialog) {
                        commonDialog.dismissDialog();
                    }

                    @Override
                    public void onSubmit(CommonDialog commonDialog) {
                        commonDialog.dismissDialog();
                        // 申请SD卡权限
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestCodes.STORAGE_PERMISSION);
                    }
                });
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
            return;
        }
        // 检测数据是否为空
        if (dataAdapter.getCheckedItems().isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_select_your_data_for_your_generate));
            return;
        }
        // The dialog and its listener are created once and reused, so later taps show the same
        // dialog.
        if (null == fileTypeDialog) {
            fileTypeDialog = new SelectFileTypeDialog(activity, new SelectFileTypeDialog.OnFileConfirmListener() {
                @Override
                public void onFileConfirm(String item, String path) {
                    // "0" writes a GB2312 CSV, "1" a text file and "2" a png, each reporting
                    // success or failure. Unknown items are ignored.
                    switch (item) {
                        case "0": // 导出GB2312 编码
                            exportGb2312File(path);
                            break;
                        case "1":
                            exportFile(path, false);
                            break;
                        case "2":
                            exportFile(path, true);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // Showing only when not already visible keeps repeated taps from calling show twice.
        if (!fileTypeDialog.isShowing()) {
            fileTypeDialog.show();
        }
    }

    /**
     * 查询数据汇总
     */
    @Override
    public void onAmountClicked() {
        // An empty selection stops with a toast before the dialog is built or refreshed.
        if (dataAdapter.getCheckedItems().isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_select_your_data_for_your_amount));
            return;
        }
        List<PF300Data> dataList = dataAdapter.getCheckedItems();
        if (null == amountDialog) {
            amountDialog = new SelectAmountDialog(activity, new SelectAmountDialog.OnConfirmListener() {
                @Override
                public void onConfirm(List<PF300Data> dataList) {
                    // The list handed back by the dialog is posted as event 1001; a null or empty
                    // confirmation posts nothing.
                    if (null == dataList || dataList.isEmpty()) {
                        return;
                    }
                    EventBusHelper.post(new EventMessage<>(1001, dataList));
                }
            });
        }
        // Records are reset on every tap, so a reused dialog always holds the current selection.
        amountDialog.setRecords(dataList); // 刷新数据
        if (!amountDialog.isShowing()) {
            amountDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only delegates to the superclass; a granted permission does not resume the export by
        // itself.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onDataListReceived(List<PF300Data> list) {

    }

    @Override
    public void reloadSamplingInfo() {

    }

    @Override
    public void showSettingDialog() {

    }

    /**
     * 查询数据
     */
    @Override
    public void onSearchClicked() { // 点击了查询
        // Both times are required: one missing gives a toast naming the missing one, both missing
        // a general toast, and no query is run.
        String selectedOne = viewDelegate.startTimeText().getText().toString().trim();
        String selectedTwo = viewDelegate.endTimeText().getText().toString().trim();
        if (TextUtils.isEmpty(selectedOne) && !TextUtils.isEmpty(selectedTwo)) { // 不是选择了前时间就是后一时间
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_select_first_time));
        } else if (TextUtils.isEmpty(selectedTwo) && !TextUtils.isEmpty(selectedOne)) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_select_second_time));
        } else if (TextUtils.isEmpty(selectedOne) && TextUtils.isEmpty(selectedTwo)) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_select_time));
        } else {
            String name = viewDelegate.samplingNameText().getText().toString();
            String place = viewDelegate.samplingPlaceText().getText().toString();
            // Both strings are known to be non-empty here and are parsed in the style that the
            // time pickers write.
            long startMillis = TimeUtils.parse(selectedOne, DateStyle.YYYY_MM_DD_HH_MM_SS).getTime();
            long endMillis = TimeUtils.parse(selectedTwo, DateStyle.YYYY_MM_DD_HH_MM_SS).getTime();
            // Only start after end is refused, so equal start and end times still run a query.
            if (startMillis > endMillis) { // 结束时间必须大于等于开始时间
                ToastUtils.show(ResourceUtils.getString(R.string.text_choose_the_deadline_of_not_less_than_actually_date));
                return;
            }
            // 查询条件构造器
            QueryBuilder<PF300Data> dataQueryBuilder = dataDao.queryBuilder();
            // 查询时间
            if (!TextUtils.isEmpty(selectedOne) && !TextUtils.isEmpty(selectedTwo)) {
                // The time filter includes both ends, so records stamped exactly at the start or
                // end time are returned.
                dataQueryBuilder = dataQueryBuilder.where(PF300DataDao.Properties.time.between(TimeUtils.parse(selectedOne, DateStyle.YYYY_MM_DD_HH_MM_SS), TimeUtils.parse(selectedTwo, DateStyle.YYYY_MM_DD_HH_MM_SS)));
            }
            // 查询姓名
            if (!TextUtils.isEmpty(name)) {
                // Name and place are exact-match filters added only when their text is non-empty,
                // and greenDAO joins them with the time range using AND.
                dataQueryBuilder = dataQueryBuilder.where(PF300DataDao.Properties.name.eq(name));
            }
            // 查询地点
            if (!TextUtils.isEmpty(place)) {
                dataQueryBuilder = dataQueryBuilder.where(PF300DataDao.Properties.place.eq(place));
            }

            // 排序
            List<PF300Data> resultTempList = dataQueryBuilder.orderAsc(PF300DataDao.Properties.id).build().list();

            // 清空原来的记录
            if (!queryResult.isEmpty()) {
                // The list is cleared in place, so a search with no matches also empties the rows
                // shown before.
                queryResult.clear();
            }
            if (null != resultTempList) {
                queryResult.addAll(resultTempList);
            }
            // 提示
            if (queryResult.isEmpty()) {
                // An empty result still reaches replaceItems below, which clears the list on
                // screen.
                ToastUtils.show(ResourceUtils.getString(R.string.text_temporarily_no_data));
            }
            // 刷新收到的新数据
            dataAdapter.replaceItems(queryResult);
        }
    }

    // 保存实例状态
    @Override
    public void onSaveState(Bundle out) {
        super.onSaveState(out);
        // Saves the raw texts of the four filter fields, even when empty, so initData can restore
        // them.
        out.putString(FIRST_KEY, viewDelegate.startTimeText().getText().toString());
        out.putString(SECOND_KEY, viewDelegate.endTimeText().getText().toString());
        out.putString(NAME_KEY, viewDelegate.samplingNameText().getText().toString());
        out.putString(PLACE_KEY, viewDelegate.samplingPlaceText().getText().toString());
    }

    @Override
    public void onNameClicked() {
        // Type 0 asks the picker for a sampling name; applyPickedContext fills the name field with
        // the answer.
        SelectNameOrPlaceActivity.startForResult(this, 0, false);
    }
}
