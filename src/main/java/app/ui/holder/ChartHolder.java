package app.ui.holder;

import com.android.commonweight.CustomFontTextView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * A line chart with its text labels and buttons. It does not extend HolderBase, so its views are
 * its own.
 */
public interface ChartHolder{
    LineChart trendChart();

    CustomFontTextView gasPressureText();

    CustomFontTextView clearText();

    CustomFontTextView samplingNameText();

    CustomFontTextView samplingPlaceText();

    CustomFontTextView methaneText();

    CustomFontTextView hydrogenPressureText();

    CustomFontTextView zeroGasPressureText();

    CustomFontTextView totalHydrocarbonText();

    CustomFontTextView unMethaneText();

    CustomFontTextView bluetoothStateText();

    CustomFontTextView errorMessageText();

    CustomFontTextView recordText();

    CustomFontTextView timeText();

    CustomFontTextView locationMessageText();

}
