/*
 * Binds fifteen views of the monitoring page, fourteen CustomFontTextViews and one LineChart, into
 * a MainViewDelegate. The constructor resolves every view by id under the root view and assigns it
 * into the delegate's fields, which its ChartHolder accessors then return. The unbind method nulls
 * the same fields once and refuses a second call.
 */
package net.dradetor.equipment.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.CustomFontTextView;
import com.github.mikephil.charting.charts.LineChart;

import net.dradetor.equipment.R;

public class MainViewDelegate_ViewBinding implements Unbinder {
  private MainViewDelegate target;

  /**
   * Must run on the UI thread. Any id missing under view, or bound to a view of another class,
   * makes its lookup throw with the quoted field name in the message.
   */
  @UiThread
  public MainViewDelegate_ViewBinding(MainViewDelegate target, View view) {
    this.target = target;

    target.txtSamplingName = Utils.findRequiredViewAsType(view, R.id.txt_sampling_name, "field 'txtSamplingName'", CustomFontTextView.class);
    target.txtSamplingPlace = Utils.findRequiredViewAsType(view, R.id.txt_sampling_place, "field 'txtSamplingPlace'", CustomFontTextView.class);
    target.txtTime = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'txtTime'", CustomFontTextView.class);
    target.txtBluetooth = Utils.findRequiredViewAsType(view, R.id.txt_bluetooth, "field 'txtBluetooth'", CustomFontTextView.class);
    target.txtErrorMessage = Utils.findRequiredViewAsType(view, R.id.txt_error_message, "field 'txtErrorMessage'", CustomFontTextView.class);
    target.txtLocationMessage = Utils.findRequiredViewAsType(view, R.id.txt_location_message, "field 'txtLocationMessage'", CustomFontTextView.class);
    target.txtTotalHydrocarbon = Utils.findRequiredViewAsType(view, R.id.txt_total_hydrocarbon, "field 'txtTotalHydrocarbon'", CustomFontTextView.class);
    target.txtMethane = Utils.findRequiredViewAsType(view, R.id.txt_methane, "field 'txtMethane'", CustomFontTextView.class);
    target.txtUnMethane = Utils.findRequiredViewAsType(view, R.id.txt_un_methane, "field 'txtUnMethane'", CustomFontTextView.class);
    target.txtZeroGasPressure = Utils.findRequiredViewAsType(view, R.id.txt_zero_gas_pressure, "field 'txtZeroGasPressure'", CustomFontTextView.class);
    target.txtHydrogenPressure = Utils.findRequiredViewAsType(view, R.id.txt_hydrogen_pressure, "field 'txtHydrogenPressure'", CustomFontTextView.class);
    target.txtGasPressure = Utils.findRequiredViewAsType(view, R.id.txt_gas_pressure, "field 'txtGasPressure'", CustomFontTextView.class);
    // The field is mLineChart but the id is R.id.chart. setupChart, configureChart, updateData and
    // configureAxes, all called from the delegate's initViews, dereference this field, so it has
    // to be bound before initViews.
    target.mLineChart = Utils.findRequiredViewAsType(view, R.id.chart, "field 'mLineChart'", LineChart.class);
    // txt_record and txt_clear are the ids the delegate's onViewClick switches on. The clear
    // branch also reads mLineChart, txtErrorMessage and txtLocationMessage.
    target.txtRecord = Utils.findRequiredViewAsType(view, R.id.txt_record, "field 'txtRecord'", CustomFontTextView.class);
    target.txtClear = Utils.findRequiredViewAsType(view, R.id.txt_clear, "field 'txtClear'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainViewDelegate target = this.target;
    // Throws once target is already null, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSamplingName = null;
    target.txtSamplingPlace = null;
    target.txtTime = null;
    target.txtBluetooth = null;
    target.txtErrorMessage = null;
    target.txtLocationMessage = null;
    target.txtTotalHydrocarbon = null;
    target.txtMethane = null;
    target.txtUnMethane = null;
    target.txtZeroGasPressure = null;
    target.txtHydrogenPressure = null;
    target.txtGasPressure = null;
    // From here on trendChart returns null, so no chart work may follow unbind.
    target.mLineChart = null;
    target.txtRecord = null;
    target.txtClear = null;
  }
}
