package net.dradetor.equipment.activity.view;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.android.commonweight.CustomFontTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.ui.holder.ChartHolder;
import app.ui.holder.Consumer;
import tools.android.common.location.LocationInfo;

import app.util.ResourceUtils;
import app.page.BasePage;

import java.util.ArrayList;
import java.util.List;

import net.dradetor.equipment.R;

/*
 * The view holds a chart.
 */
public class MainViewDelegate extends BasePage implements ChartHolder, Consumer<MainViewDelegate.Listener> {
  @BindView(R.id.txt_sampling_name) CustomFontTextView txtSamplingName;
  @BindView(R.id.txt_sampling_place) CustomFontTextView txtSamplingPlace;
  @BindView(R.id.txt_time) CustomFontTextView txtTime;
  @BindView(R.id.txt_bluetooth) CustomFontTextView txtBluetooth;
  @BindView(R.id.txt_error_message) CustomFontTextView txtErrorMessage;
  @BindView(R.id.txt_location_message) CustomFontTextView txtLocationMessage;
  @BindView(R.id.txt_total_hydrocarbon) CustomFontTextView txtTotalHydrocarbon;
  @BindView(R.id.txt_methane) CustomFontTextView txtMethane;
  @BindView(R.id.txt_un_methane) CustomFontTextView txtUnMethane;
  @BindView(R.id.txt_zero_gas_pressure) CustomFontTextView txtZeroGasPressure;
  @BindView(R.id.txt_hydrogen_pressure) CustomFontTextView txtHydrogenPressure;
  @BindView(R.id.txt_gas_pressure) CustomFontTextView txtGasPressure;
  @BindView(R.id.chart) LineChart mLineChart;
  @BindView(R.id.txt_record) CustomFontTextView txtRecord;
  @BindView(R.id.txt_clear) CustomFontTextView txtClear;

  /**
   * Series ids. updateData adds the data sets in this order, so each id also equals that series'
   * index in the chart data: total hydrocarbon 0, methane 1, non-methane 2.
   */
  public static final int TOTAL_HYDROCARBON_SERIES = 0, METHANE_SERIES = 1, UN_METHANE_SERIES = 2;
  private Listener listener;

  public static interface LocationProvider {
    LocationInfo getLocationInfo();
  }

  /**
   * Creates and returns a line chart data set.
   *
   * @param serie Serie
   *
   * @return LineDataSet
   */
  private LineDataSet createSeries(int serie) {
    LineDataSet set1;

    // Every set starts with one entry at (0, 0), so a fresh set is never empty.
    List<Entry> values = new ArrayList<Entry>();
    values.add(new Entry(0, 0));

    if (TOTAL_HYDROCARBON_SERIES == serie) {
      set1 = new LineDataSet(values, ResourceUtils.getString(R.string.text_total_hydrocarbon));
      set1.setColor(Color.YELLOW);
      set1.setFillColor(Color.YELLOW);
    } else if (METHANE_SERIES == serie) {
      set1 = new LineDataSet(values, ResourceUtils.getString(R.string.text_methane));
      set1.setColor(Color.GREEN);
      set1.setFillColor(Color.GREEN);
    } else if (UN_METHANE_SERIES == serie) {
      set1 = new LineDataSet(values, ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon));
      set1.setColor(Color.RED);
      set1.setFillColor(Color.RED);
    } else {
      // An unknown series id gets the total hydrocarbon label and none of the two per-series calls
      // above; the shared settings below still apply to it.
      set1 = new LineDataSet(values, ResourceUtils.getString(R.string.text_total_hydrocarbon));
    }

    set1.setAxisDependency(YAxis.AxisDependency.LEFT);
    set1.setCircleColor(Color.WHITE);
    set1.setLineWidth(2f);
    set1.setCircleRadius(4f);
    set1.setFillAlpha(65);
    set1.setHighLightColor(Color.rgb(244, 117, 117));
    set1.setValueTextColor(Color.WHITE);
    set1.setValueTextSize(9f);
    set1.setDrawValues(false);

    return set1;
  }

  /**
   * Sets up the chart
   */
  private void setupChart() {
    // Runs once from initViews, before configureChart. configureChart passes false to
    // setDrawGridBackground after this passes true, so keep that order if either call moves.
    Description description = new Description();
    description.setText(ResourceUtils.getString(R.string.text_pf_300_data));
    description.setTextColor(Color.GRAY);
    mLineChart.setDescription(description);
    mLineChart.setNoDataText(ResourceUtils.getString(R.string.text_no_data_please_search_bluetooth_or_playback_data));
    mLineChart.setDrawGridBackground(true);
    mLineChart.setGridBackgroundColor(Color.GRAY);
  }

  /**
   * Configures the chart to display data
   */
  private void configureChart() {
    mLineChart.getDescription().setEnabled(true);
    mLineChart.setTouchEnabled(true);
    mLineChart.setDragEnabled(true);
    mLineChart.setScaleEnabled(true);
    mLineChart.setDrawGridBackground(false);
    mLineChart.setHighlightPerDragEnabled(true);
    mLineChart.setPinchZoom(true);
    mLineChart.setBackgroundColor(Color.LTGRAY);
  }

  /**
   * Resets the error and location messages
   */
  private void resetMessages() {
    // Hides the error line, blanks its text and puts the location line back to its placeholder
    // string; used after a clear.
    txtErrorMessage.setVisibility(View.GONE);
    txtErrorMessage.setText("");
    txtLocationMessage.setText(ResourceUtils.getString(R.string.text_longitude_text_latitude_msg));
  }

  /**
   * Configures axes
   */
  private void configureAxes() {
    XAxis xAxis;
    xAxis = mLineChart.getXAxis();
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

    YAxis leftAxis;
    leftAxis = mLineChart.getAxisLeft();
    leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
    leftAxis.setEnabled(true);
    leftAxis.setDrawAxisLine(true);
    leftAxis.setDrawLabels(true);
    leftAxis.setTextColor(Color.GRAY);
    leftAxis.setAxisMinimum(0.05f);
    leftAxis.setAxisLineWidth(0.5f);
    mLineChart.getAxisRight().setEnabled(false);
  }

  /**
   * Sets fresh data sets of the three series on the chart.
   */
  public void updateData() {
    LineData data;
    LineDataSet set1;
    LineDataSet set2;
    LineDataSet set3;

    // Replaces the chart data with three fresh sets, each holding only the seed entry at (0, 0);
    // earlier points are not carried over.
    set1 = createSeries(TOTAL_HYDROCARBON_SERIES);
    set2 = createSeries(METHANE_SERIES);
    set3 = createSeries(UN_METHANE_SERIES);

    data = new LineData(set1, set2, set3);

    mLineChart.setData(data);
  }

  /**
   * Returns the text view for the sampling name
   *
   * @return TextView
   */
  @Override public CustomFontTextView samplingNameText() {
    return txtSamplingName;
  }

  /**
   * Returns the text view for the sampling place
   *
   * @return TextView
   */
  @Override public CustomFontTextView samplingPlaceText() {
    return txtSamplingPlace;
  }

  /**
   * Returns the text view of the clear button
   *
   * @return TextView
   */
  @Override public CustomFontTextView clearText() {
    return txtClear;
  }

  /**
   * Returns the text view for the bluetooth state
   *
   * @return TextView
   */
  @Override public CustomFontTextView bluetoothStateText() {
    return txtBluetooth;
  }

  /**
   * Returns the text view for the error message
   *
   * @return TextView
   */
  @Override public CustomFontTextView errorMessageText() {
    return txtErrorMessage;
  }

  /**
   * Returns the text view of the record button
   *
   * @return TextView
   */
  @Override public CustomFontTextView recordText() {
    return txtRecord;
  }

  /**
   * Returns the text view for the zero gas pressure
   *
   * @return TextView
   */
  @Override public CustomFontTextView zeroGasPressureText() {
    return txtZeroGasPressure;
  }

  /**
   * Returns the text view for the methane value
   *
   * @return TextView
   */
  @Override public CustomFontTextView methaneText() {
    return txtMethane;
  }

  /**
   * Returns the text view for the location message
   *
   * @return TextView
   */
  @Override public CustomFontTextView locationMessageText() {
    return txtLocationMessage;
  }

  /**
   * Returns the text view for the time
   *
   * @return TextView
   */
  @Override public CustomFontTextView timeText() {
    return txtTime;
  }

  /**
   * Returns the chart instance
   *
   * @return LineChart
   */
  @Override public LineChart trendChart() {
    return mLineChart;
  }

  /**
   * Returns the text view for the total hydrocarbon value
   *
   * @return TextView
   */
  @Override public CustomFontTextView totalHydrocarbonText() {
    return txtTotalHydrocarbon;
  }

  /**
   * Returns the text view for the non-methane total hydrocarbon value
   *
   * @return TextView
   */
  @Override public CustomFontTextView unMethaneText() {
    return txtUnMethane;
  }

  /**
   * Returns the text view for the hydrogen pressure
   *
   * @return TextView
   */
  @Override public CustomFontTextView hydrogenPressureText() {
    return txtHydrogenPressure;
  }

  /**
   * Returns the text view for the gas pressure
   *
   * @return TextView
   */
  @Override public CustomFontTextView gasPressureText() {
    return txtGasPressure;
  }

  /**
   * Initializes this view.
   */
  @Override public void initViews() {
    super.initViews();
    // The order is chart setup, then data, then axes; the clear click repeats the data and axes
    // steps in the same order.
    setupChart();
    configureChart();        // initializing chart
    updateData();            // create and set data.
    configureAxes();        // configure axes
    setClickListeners(this, R.id.txt_record);
    setClickListeners(this, R.id.txt_clear);
  }

  /**
   * Returns the id of this delegate's layout
   *
   * @return Layout resource id
   */
  @Override public int getLayoutId() {
    return R.layout.fragment_main_view;
  }

  @Override protected void onViewClick(int id, View view) {
    super.onViewClick(id, view);
    // Record and clear only act when a listener is set, and there is no canClick() check here.
    // Without a listener, clear leaves the chart untouched.
    if (listener != null) {
      switch (id) {
        case R.id.txt_record:
          listener.onRecordClicked();
          break;
        case R.id.txt_clear:
          // The chart is emptied before onClearClicked, so the listener sees a cleared chart;
          // fresh data, axes and messages follow after it.
          mLineChart.clearValues();
          mLineChart.notifyDataSetChanged();
          mLineChart.getData().notifyDataChanged();
          listener.onClearClicked();
          updateData();            // create and set data.
          configureAxes();        // configure axes
          resetMessages();
          break;

      }
    }
  }

  /**
   * Sets the listener for receiving events from this view.
   *
   * @param listener Listener for receiving events
   */
  @Override public void accept(Listener listener) {
    // Passing null stops record and clear handling, including the chart reset.
    this.listener = listener;
  }

  /**
   * Listener for receiving events from this view
   */
  public interface Listener {
    void onRecordClicked();
    void onClearClicked();
  }
}
