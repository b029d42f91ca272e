/*
 * Turns each instrument reading from a DataReceiver callback into screen text, chart points and,
 * while recording is on, database rows. onDataReceived stamps the reading with the host's location
 * and hands it to processBean. processBean sends error readings to appendRecord, analysis type "0"
 * readings to appendZeroRecord, and other readings to updateLastRecord, which pairs a methane
 * value with the last total-hydrocarbon record. The records list holds the readings behind chart
 * points, so a chart x value can be mapped back to a record. The chartTouching flag stops new
 * readings from overwriting a point picked on the chart. initData must set the dao before readings
 * arrive.
 */
package net.dradetor.equipment.activity.presenter.bluetooth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.equipment.report.ChartGestureLogger;
import app.storage.files.AppPreferences;
import app.util.Logger;
import app.util.ResourceUtils;

import cn.com.androidlib.utils.DateStyle;
import cn.com.androidlib.utils.NumberUtils;
import cn.com.androidlib.utils.TimeUtils;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import tools.android.common.location.LocationInfo;

import java.util.ArrayList;
import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.view.MainViewDelegate;
import net.dradetor.equipment.base.AppConstants;
import net.dradetor.equipment.base.BaseFragment;
import net.dradetor.equipment.base.HKApplication;
import net.dradetor.equipment.db.greendao.entry.PF300Data;
import net.dradetor.equipment.db.greendaodemo.db.PF300DataDao;
import net.dradetor.equipment.entry.SourceModuleBean;
import net.dradetor.equipment.receiver.DataReceiver;
import net.dradetor.equipment.ui.CommonDialog;

public class SamplingPresenter extends BaseFragment<MainViewDelegate> implements OnChartValueSelectedListener, DataReceiver.DataReceiverCallback,
		MainViewDelegate.Listener {

	/**
	 * Bundle key under which chartTouching is saved and restored.
	 */
	private static final String FINGER_FLAG_KEY = "fingerFlag";

	private static final String RECORD_FLAG_KEY = "mRecordFlag";

	/**
	 * Host activity, captured in onAttach; each reading takes its latitude and longitude from it,
	 * or 0.0 for both when it is null.
	 */
	private MainViewDelegate.LocationProvider callback;

	/**
	 * Created in initViews and unregistered in onDestroy.
	 */
	private DataReceiver dataReceiver;

	/**
	 * While true, incoming readings leave the text fields alone so a point picked on the chart
	 * stays shown. It is set by the value-selected handler and at gesture start, cleared at
	 * gesture end, and kept across onSaveState.
	 */
	private boolean chartTouching = false;

	/**
	 * Taken from the application's DaoSession in initData; only insert is used, and only while
	 * recording is true.
	 */
	PF300DataDao dao;

	/**
	 * Switched by onRecordClicked through setRecording and restored from the saved bundle.
	 */
	private boolean recording = false;

	/**
	 * Readings that became chart points, oldest first; onClearClicked empties it and
	 * onDataListReceived replaces its contents.
	 */
	private List<PF300Data> records = new ArrayList<>();

	/**
	 * Appends v to data set i at x equal to that set's entry count, so each series gets x values
	 * 0, 1, 2 and so on. It then refreshes the chart, limits the view to 20 x units and scrolls to
	 * the end. For example, a set with 5 entries gets the point (5, v), and the view then moves to
	 * x 6.
	 */
	private void updateChartEntry(int i, float v) {
		ChartData dataSets = viewDelegate.trendChart().getData();
		ILineDataSet set = (ILineDataSet) dataSets.getDataSetByIndex(i);
		Entry chartEntry = new Entry(set.getEntryCount(), v);
		dataSets.addEntry(chartEntry, i);
		dataSets.notifyDataChanged();
		// The data recomputes its bounds first, then the chart recalculates its axes from them;
		// without the chart call the new point would not be laid out.
		viewDelegate.trendChart().getData().notifyDataChanged();
		viewDelegate.trendChart().notifyDataSetChanged();
		viewDelegate.trendChart().setVisibleXRangeMaximum(20f);
		viewDelegate.trendChart().moveViewToX(viewDelegate.trendChart().getData().getDataSets().get(i).getEntryCount());
	}

	/**
	 * Built on first use in showSettingDialog and dismissed in onDestroy if it is showing.
	 */
	private CommonDialog tipDialog;

	/**
	 * Becomes false once the user submits the dialog; after that, showSettingDialog does nothing
	 * visible for this fragment.
	 */
	private boolean showTip = true;

	/**
	 * Maps sentinel measurement strings to a status message and returns true only when there is
	 * none, meaning the reading is normal. For example, "-99999" shows the flame-off message and
	 * returns false, while "12.5" hides the text and returns true.
	 */
	private boolean updateStatusText(String measureVal, String measureTyp) {
		String statusMsg;
		// A switch on a String throws NullPointerException when measureVal is null, so callers
		// must pass a value.
		switch (measureVal) {
			case "99999": {
				// measureTyp "0" gives the total-hydrocarbon title; any other value gives the
				// methane title.
				statusMsg = ("0".equals(measureTyp)
						? AppConstants.ColumnTitles.TOTAL_HYDROCARBON
						: AppConstants.ColumnTitles.METHANE) + AppConstants.ErrorMessages.OVER_RANGE;
				break;
			}
			case "-33333": {
				statusMsg = AppConstants.ErrorMessages.UNUSED;
				break;
			}
			case "-99999": {
				statusMsg = AppConstants.ErrorMessages.FLAME_IS_OFF;
				break;
			}
			case "-22222": {
				statusMsg = AppConstants.ErrorMessages.SAMPLE_FLOW_ERROR;
				break;
			}
			case "-66666": {
				statusMsg = AppConstants.ErrorMessages.AIR_FLOW_LOW;
				break;
			}
			case "-77777": {
				statusMsg = AppConstants.ErrorMessages.LOW_H2_PRESSURE;
				break;
			}
			case "-88888": {
				statusMsg = AppConstants.ErrorMessages.LOW_ZERO_AIR_PRESSURE;
				break;
			}
			case "-44444": {
				statusMsg = AppConstants.ErrorMessages.LOW_SPAN_GAS_PRESSURE;
				break;
			}
			case "-55555": {
				statusMsg = AppConstants.ErrorMessages.NO_ANSWER_FROM_AMPLIFIER;
				break;
			}
			default:
				// Every value not listed, plain numbers included, means no message.
				statusMsg = null;
				break;
		}
		if (!TextUtils.isEmpty(statusMsg)) {
			// Visibility only moves between GONE and VISIBLE; a text that is INVISIBLE stays so.
			if (View.GONE == viewDelegate.errorMessageText().getVisibility()) {
				viewDelegate.errorMessageText().setVisibility(View.VISIBLE);
			}
		} else {
			if (View.VISIBLE == viewDelegate.errorMessageText().getVisibility()) {
				viewDelegate.errorMessageText().setVisibility(View.GONE);
			}
		}
		// A null message clears the text.
		viewDelegate.errorMessageText().setText(statusMsg);
		return TextUtils.isEmpty(statusMsg);
	}

	@SuppressLint ( "StringFormatInvalid" )
	private void appendRecord(SourceModuleBean bean) {
		PF300Data data = new PF300Data();
		data.setAnalysisTyp(bean.getAnalysisTyp());
		// Name and place are read from the text fields when the reading arrives, so an edit
		// applies only to later records.
		data.setName(viewDelegate.samplingNameText().getText().toString().trim());
		data.setPlace(viewDelegate.samplingPlaceText().getText().toString().trim());
		data.setUnit(bean.getUnit());
		data.setHydrogenPressure(bean.getHydrogenPressure());
		data.setGasPressure(bean.getGasPressure());
		data.setZeroGasPressure(bean.getZeroGasPressure());
		data.setMeasureTyp(bean.getMeasureTyp());
		data.setSerialNumber(bean.getDataSerialNumber());
		data.setEquipmentSerialNumber(bean.getEquipmentSerialNumber());
		data.setTemperature(bean.getTemperature());
		data.setTime(bean.getTimestamp());
		data.setLatitude(bean.getLatitude());
		data.setLongitude(bean.getLongitude());
		// Float.valueOf throws NumberFormatException when measureVal is not numeric.
		data.setTotalHydrocarbon(Float.valueOf(bean.getMeasureVal()));
		data.setAbnormal(true);
		if (!chartTouching) {
			viewDelegate.totalHydrocarbonText().setText(data.getTotalHydrocarbon() + data.getUnit());
			viewDelegate.methaneText().setText("----");
			viewDelegate.unMethaneText().setText("----");
			// The format string receives longitude first, then latitude.
			viewDelegate.locationMessageText().setText(getString(R.string.text_longitude_text_latitude_msg_format, data.getLongitude(), data.getLatitude()));
		}
		// No chart point, so not in records. The database only gets the record while recording.
		if (recording) {
			dao.insert(data);
		}
	}

	@SuppressLint ( "StringFormatInvalid" )
	private void appendZeroRecord(SourceModuleBean bean) {
		if (!TextUtils.equals("0", bean.getMeasureTyp())) {
			return;
		}
		PF300Data data = new PF300Data();
		data.setAnalysisTyp(bean.getAnalysisTyp());
		data.setName(viewDelegate.samplingNameText().getText().toString().trim());
		data.setPlace(viewDelegate.samplingPlaceText().getText().toString().trim());
		data.setUnit(bean.getUnit());
		data.setHydrogenPressure(bean.getHydrogenPressure());
		data.setGasPressure(bean.getGasPressure());
		data.setZeroGasPressure(bean.getZeroGasPressure());
		data.setMeasureTyp(bean.getMeasureTyp());
		data.setSerialNumber(bean.getDataSerialNumber());
		data.setEquipmentSerialNumber(bean.getEquipmentSerialNumber());
		data.setTemperature(bean.getTemperature());
		data.setTime(bean.getTimestamp());
		data.setLatitude(bean.getLatitude());
		data.setLongitude(bean.getLongitude());
		data.setTotalHydrocarbon(Float.valueOf(bean.getMeasureVal()));
		// Added before the chart point, so the record count grows in step with the total series.
		records.add(data);
		if (!chartTouching) {
			viewDelegate.totalHydrocarbonText().setText(data.getTotalHydrocarbon() + data.getUnit());
			viewDelegate.methaneText().setText("----");
			viewDelegate.unMethaneText().setText("----");
			viewDelegate.locationMessageText().setText(getString(R.string.text_longitude_text_latitude_msg_format, data.getLongitude(), data.getLatitude()));
			// Each pressure shows "----" when empty, otherwise its value with a "bar" suffix, for
			// example "2.1" becomes "2.1bar".
			String v = data.getZeroGasPressure();
			if (TextUtils.isEmpty(v)) {
				v = "----";
			} else {
				v = data.getZeroGasPressure() + "bar";
			}
			viewDelegate.zeroGasPressureText().setText(v);
			v = data.getHydrogenPressure();
			if (TextUtils.isEmpty(v)) {
				v = "----";
			} else {
				v = data.getHydrogenPressure() + "bar";
			}
			viewDelegate.hydrogenPressureText().setText(v);
			v = data.getGasPressure();
			if (TextUtils.isEmpty(v)) {
				v = "----";
			} else {
				v = data.getGasPressure() + "bar";
			}
			viewDelegate.gasPressureText().setText(v);
		}
		updateChartEntry(MainViewDelegate.TOTAL_HYDROCARBON_SERIES, records.get(records.size() - 1).getTotalHydrocarbon());
		if (recording) {
			// The row inserted is the same object held in records.
			dao.insert(records.get(records.size() - 1));
		}
	}

	@SuppressLint ( "StringFormatInvalid" )
	private void updateLastRecord(SourceModuleBean bean) {
		// Once the last record holds a methane reading, later methane readings are dropped, so
		// each total is paired with at most one methane value.
		if (!records.isEmpty() && "1".equals(records.get(records.size() - 1).getMeasureTyp()) && "1".equals(bean.getMeasureTyp())) {
			return;
		}
		// A new total adds no chart point here; points are added in showRecordValues when methane
		// completes the record.
		if ("0".equals(bean.getMeasureTyp())) {
			PF300Data data = new PF300Data();
			data.setAnalysisTyp(bean.getAnalysisTyp());
			data.setName(viewDelegate.samplingNameText().getText().toString().trim());
			data.setPlace(viewDelegate.samplingPlaceText().getText().toString().trim());
			data.setUnit(bean.getUnit());
			data.setHydrogenPressure(bean.getHydrogenPressure());
			data.setGasPressure(bean.getGasPressure());
			data.setZeroGasPressure(bean.getZeroGasPressure());
			data.setMeasureTyp(bean.getMeasureTyp());
			data.setSerialNumber(bean.getDataSerialNumber());
			data.setEquipmentSerialNumber(bean.getEquipmentSerialNumber());
			data.setTemperature(bean.getTemperature());
			data.setTime(bean.getTimestamp());
			data.setLatitude(bean.getLatitude());
			data.setLongitude(bean.getLongitude());
			float val = Float.valueOf(bean.getMeasureVal());
			// Negative totals are stored as 0, for example "-0.5" becomes 0.
			data.setTotalHydrocarbon(val < 0 ? 0 : val);
			records.add(data);
			if (!chartTouching) {
				viewDelegate.totalHydrocarbonText().setText(data.getTotalHydrocarbon() + data.getUnit());
				viewDelegate.methaneText().setText("----");
				viewDelegate.unMethaneText().setText("----");
				viewDelegate.locationMessageText().setText(getString(R.string.text_longitude_text_latitude_msg_format, data.getLongitude(), data.getLatitude()));
			}
		} else {
			// A methane reading with no earlier total has nothing to complete and is dropped.
			if (records.isEmpty()) {
				return;
			}
			// Marking the last record as methane makes the guard at the top of this method drop
			// repeats.
			records.get(records.size() - 1).setMeasureTyp(bean.getMeasureTyp());
			float totalHydrocarbon = records.get(records.size() - 1).getTotalHydrocarbon();
			float ch4 = Float.valueOf(bean.getMeasureVal());
			// Non-methane is total minus methane, passed through NumberUtils.round with 3; for
			// example total 5.0 and methane 2.0 give 3.0.
			float unMethane = NumberUtils.round(totalHydrocarbon - ch4, 3);
			// A total of 0 or less stores the raw methane and 0 for non-methane, marks the record
			// abnormal and zeroes the locals. For example, total 0 and methane 1.2 keep methane
			// 1.2 on the record, with locals 0, 0 and 0.
			if (totalHydrocarbon <= 0) {
				records.get(records.size() - 1).setMethane(ch4);
				records.get(records.size() - 1).setUnMethane(0);
				records.get(records.size() - 1).setAbnormal(true);
				totalHydrocarbon = 0;
				ch4 = 0;
				unMethane = 0;
			} else if (ch4 > 0) {
				// Methane at or above the total, for example total 2.0 and methane 2.5 giving
				// -0.5, stores non-methane 0 and marks the record abnormal.
				if (unMethane <= 0) {
					records.get(records.size() - 1).setMethane(ch4);
					records.get(records.size() - 1).setUnMethane(0);
					records.get(records.size() - 1).setAbnormal(true);
					unMethane = 0;
				} else {
					records.get(records.size() - 1).setMethane(ch4);
					records.get(records.size() - 1).setUnMethane(unMethane);
				}
			} else {
				// Methane of 0 or less keeps the raw methane on the record and counts the whole
				// total as non-methane. For example, total 3.0 and methane -0.1 give non-methane
				// 3.0 and a local methane of 0.
				records.get(records.size() - 1).setMethane(ch4);
				records.get(records.size() - 1).setUnMethane(totalHydrocarbon);
				ch4 = 0;
				unMethane = totalHydrocarbon;
			}
			records.get(records.size() - 1).setTime(bean.getTimestamp());
			// Shown with the values stored on the record, which can still hold the raw methane,
			// before the clamped locals apply.
			showRecordValues(records.get(records.size() - 1));
			if (recording) {
				// Only while recording, the clamped locals overwrite the record before the insert,
				// so both the row and the in-memory record hold them. Total 0 with methane 1.2 is
				// saved with methane 0.
				records.get(records.size() - 1).setTotalHydrocarbon(totalHydrocarbon);
				records.get(records.size() - 1).setMethane(ch4);
				records.get(records.size() - 1).setUnMethane(unMethane);
				dao.insert(records.get(records.size() - 1));
			}
		}
	}

	/**
	 * The status check comes first, so error readings go to appendRecord whatever their analysis
	 * type; only normal readings are split by analysis type.
	 */
	private void processBean(SourceModuleBean bean) {
		boolean isNormal = updateStatusText(bean.getMeasureVal(), bean.getMeasureTyp());
		if (!isNormal) {
			appendRecord(bean);
		} else {
			if (TextUtils.equals("0", bean.getAnalysisTyp())) {
				appendZeroRecord(bean);
			} else {
				updateLastRecord(bean);
			}
		}
	}

	/**
	 * Besides setting the flag, this restyles the button: the stop label in green while recording,
	 * the record label in red otherwise.
	 */
	private void setRecording(boolean recording) {
		this.recording = recording;
		if (recording) {
			viewDelegate.recordText().setText(ResourceUtils.getString(R.string.text_stop));
			viewDelegate.recordText().setTextColor(ResourceUtils.getColor(R.color.color_3DE600));
			viewDelegate.recordText().setBackground(ResourceUtils.getDrawable(R.drawable.bg_shape_0000_c4dp_ffffff_stroke_3de600));
		} else {
			viewDelegate.recordText().setText(ResourceUtils.getString(R.string.text_record));
			viewDelegate.recordText().setTextColor(ResourceUtils.getColor(R.color.color_E60020));
			viewDelegate.recordText().setBackground(ResourceUtils.getDrawable(R.drawable.bg_shape_0000_c4dp_ffffff_stroke_e60020));
		}
	}

	/**
	 * When methane and non-methane are both 0, only the text fields change and no chart point is
	 * added. Otherwise each of the three series gets one point, so they stay the same length. The
	 * pressure fields are updated even while the chart is touched.
	 */
	private void showRecordValues(PF300Data data) {
		if (data == null) {
			return;
		}
		if (0 == data.getMethane() && 0 == data.getUnMethane()) {
			if (!chartTouching) {
				viewDelegate.totalHydrocarbonText().setText(data.getTotalHydrocarbon() + data.getUnit());
				viewDelegate.methaneText().setText("----");
				viewDelegate.unMethaneText().setText("----");
			}
		} else {
			updateChartEntry(MainViewDelegate.TOTAL_HYDROCARBON_SERIES, data.getTotalHydrocarbon());
			updateChartEntry(MainViewDelegate.METHANE_SERIES, data.getMethane());
			updateChartEntry(MainViewDelegate.UN_METHANE_SERIES, data.getUnMethane());
			if (!chartTouching) {
				viewDelegate.totalHydrocarbonText().setText(data.getTotalHydrocarbon() + data.getUnit());
				viewDelegate.methaneText().setText(data.getMethane() + data.getUnit());
				viewDelegate.unMethaneText().setText(data.getUnMethane() + data.getUnit());
			}
		}
		String v = data.getZeroGasPressure();
		if (TextUtils.isEmpty(v)) {
			v = "----";
		} else {
			v = data.getZeroGasPressure() + "bar";
		}
		viewDelegate.zeroGasPressureText().setText(v);
		v = data.getHydrogenPressure();
		if (TextUtils.isEmpty(v)) {
			v = "----";
		} else {
			v = data.getHydrogenPressure() + "bar";
		}
		viewDelegate.hydrogenPressureText().setText(v);
		v = data.getGasPressure();
		if (TextUtils.isEmpty(v)) {
			v = "----";
		} else {
			v = data.getGasPressure() + "bar";
		}
		viewDelegate.gasPressureText().setText(v);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver was registered in initViews and must be released with the fragment.
		dataReceiver.unregister();
		// The dialog may never have been created, hence the null check.
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismissDialog();
		}
	}

	@Override
	public void onRecordClicked() {
		if (recording) {
			setRecording(false);
		} else {
			setRecording(true);
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		dao = ((HKApplication) activity.getApplication()).getDaoSession().getPF300DataDao();
		if (savedInstanceState != null) {
			chartTouching = savedInstanceState.getBoolean(FINGER_FLAG_KEY, false);
			setRecording(savedInstanceState.getBoolean(RECORD_FLAG_KEY, false));
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Registers this fragment as the view's Listener for record, clear and reload actions.
		viewDelegate.accept(this);
		viewDelegate.samplingNameText().setText(AppPreferences.getInstance().getString(AppConstants.EXTRA_SAMPLING_NAME, ""));
		viewDelegate.samplingPlaceText().setText(AppPreferences.getInstance().getString(AppConstants.EXTRA_SAMPLING_PLACE, ""));
		// Picking a value and starting a gesture both set chartTouching; only the end of a gesture
		// clears it.
		viewDelegate.trendChart().setOnChartValueSelectedListener(this);
		viewDelegate.trendChart().setOnChartGestureListener(new ChartGestureLogger() {

			@Override
			public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
				super.onChartGestureStart(me, lastPerformedGesture);
				chartTouching = true;
			}

			@Override
			public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
				super.onChartGestureEnd(me, lastPerformedGesture);
				chartTouching = false;
			}
		});
		// Created last, after the chart listeners are in place.
		dataReceiver = new DataReceiver(activity, this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement LocationProvider. Any other host fails at attach.
		if (context instanceof MainViewDelegate.LocationProvider) {
			callback = (MainViewDelegate.LocationProvider) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void showSettingDialog() {
		if (tipDialog == null) {
			tipDialog = new CommonDialog(activity);
			tipDialog.setMessage(ResourceUtils.getString(R.string.text_setting_p));
			tipDialog.setButtonMode(CommonDialog.MODE_SINGLE);
			tipDialog.setSubmitText(ResourceUtils.getString(R.string.text_i_know));
			tipDialog.setListener(new CommonDialog.OnSubmitListener() {

				@Override
				public void onCancel(CommonDialog dialog) {
					dialog.dismissDialog();
				}

				@Override
				public void onSubmit(CommonDialog dialog) {
					showTip = false;
					dialog.dismissDialog();
				}
			});
		}
		if (showTip && !tipDialog.isShowing()) {
			tipDialog.show();
		}
	}

	@Override
	public void onDataReceived(SourceModuleBean data) {
		// Null readings are ignored before anything is logged or shown.
		if (data == null) {
			return;
		}
		Logger.info("onDataReceiverCallBack==", data.toString());
		if (callback != null) {
			// The provider's LocationInfo must not be null; its coordinates overwrite any already
			// on the reading.
			LocationInfo bean = callback.getLocationInfo();
			data.setLatitude(bean.getLatitude());
			data.setLongitude(bean.getLongitude());
		} else {
			data.setLatitude(0.0);
			data.setLongitude(0.0);
		}
		// The paired state is set again on every reading.
		viewDelegate.bluetoothStateText().setText(ResourceUtils.getString(R.string.text_have_paired));
		viewDelegate.timeText().setText(TimeUtils.format(data.getTimestamp(), DateStyle.YYYY_MM_DD_HH_MM_SS));
		processBean(data);
	}

	@Override
	public void onNothingSelected() {
		//do nothing.
	}

	@Override
	public void onValueSelected(Entry e, Highlight h) {
		chartTouching = true;
		int index = (int) e.getX();
		if (index > records.size() || index < 1) {
			return;
		}
		PF300Data data = records.get(index - 1);
		viewDelegate.totalHydrocarbonText().setText(data.getTotalHydrocarbon() + data.getUnit());
		// Both values at 0 mean the record was never completed with methane, so dashes are shown.
		if (0 == data.getMethane() && 0 == data.getUnMethane()) {
			viewDelegate.methaneText().setText("----");
			viewDelegate.unMethaneText().setText("----");
		} else {
			viewDelegate.methaneText().setText(data.getMethane() + data.getUnit());
			viewDelegate.unMethaneText().setText(data.getUnMethane() + data.getUnit());
		}
		String v = data.getZeroGasPressure();
		if (TextUtils.isEmpty(v)) {
			v = "----";
		} else {
			v = data.getZeroGasPressure() + "bar";
		}
		viewDelegate.zeroGasPressureText().setText(v);
		v = data.getHydrogenPressure();
		if (TextUtils.isEmpty(v)) {
			v = "----";
		} else {
			v = data.getHydrogenPressure() + "bar";
		}
		viewDelegate.hydrogenPressureText().setText(v);
		v = data.getGasPressure();
		if (TextUtils.isEmpty(v)) {
			v = "----";
		} else {
			v = data.getGasPressure() + "bar";
		}
		viewDelegate.gasPressureText().setText(v);
	}

	@Override
	public void onClearClicked() {
		if (records != null && !records.isEmpty()) {
			records.clear();
		}
	}

	@Override
	public void reloadSamplingInfo() {
		viewDelegate.samplingNameText().setText(AppPreferences.getInstance().getString(AppConstants.EXTRA_SAMPLING_NAME, ""));
		viewDelegate.samplingPlaceText().setText(AppPreferences.getInstance().getString(AppConstants.EXTRA_SAMPLING_PLACE, ""));
	}

	@Override
	public void onSaveState(Bundle outState) {
		super.onSaveState(outState);
		// Both flags survive recreation and are read back in initData.
		outState.putBoolean(FINGER_FLAG_KEY, chartTouching);
		outState.putBoolean(RECORD_FLAG_KEY, recording);
	}

	@Override
	public void onDataListReceived(List<PF300Data> records) {
		viewDelegate.trendChart().clearValues();
		viewDelegate.updateData();
		if (!this.records.isEmpty()) {
			this.records.clear();
		}
		// The parameter shadows the field, so this.records names the field.
		this.records.addAll(records);
		for (PF300Data item : records) {
			// Points are added even when methane and non-methane are 0, unlike in
			// showRecordValues.
			updateChartEntry(MainViewDelegate.TOTAL_HYDROCARBON_SERIES, item.getTotalHydrocarbon());
			updateChartEntry(MainViewDelegate.METHANE_SERIES, item.getMethane());
			updateChartEntry(MainViewDelegate.UN_METHANE_SERIES, item.getUnMethane());
			viewDelegate.totalHydrocarbonText().setText(item.getTotalHydrocarbon() + item.getUnit());
			viewDelegate.methaneText().setText(item.getMethane() + item.getUnit());
			viewDelegate.unMethaneText().setText(item.getUnMethane() + item.getUnit());
		}
	}
}
