package app.ui.holder;

import com.android.commonweight.CustomFontTextView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * A line chart with its text labels. It does not extend HolderBase, so titleText here is its own
 * view.
 */
public interface ChartHolder{
    LineChart trendChart();

    CustomFontTextView changeText();

    CustomFontTextView dateText();

    CustomFontTextView footerText();

    CustomFontTextView labelText();

    CustomFontTextView noteText();

    CustomFontTextView payText();

    CustomFontTextView subtitleText();

    CustomFontTextView taxText();

    CustomFontTextView discountText();

    CustomFontTextView timeText();

    CustomFontTextView titleText();

    CustomFontTextView totalText();

    CustomFontTextView unitText();

    CustomFontTextView valueText();

}
