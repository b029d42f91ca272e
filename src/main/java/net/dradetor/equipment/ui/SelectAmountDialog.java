/*
 * Summarizes a list of PF300Data records as the average, maximum and minimum of total hydrocarbon,
 * methane and the getUnMethane values, with a print-labelled confirm button that passes the list
 * to OnConfirmListener. The statistics are worked out in setupContent, which runs on every start.
 * So setRecords must come before show, and a new list takes effect on the next show. Null or empty
 * records leave the title and value texts as the layout has them.
 */
package net.dradetor.equipment.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.commonweight.CustomFontRadioButton;
import com.android.commonweight.CustomFontTextView;

import app.util.ResourceUtils;

import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.db.greendao.entry.PF300Data;

public class SelectAmountDialog extends BaseDialog {

	@BindView(R.id.txt_top)
	CustomFontTextView txtTop;
	@BindView(R.id.txt_cancel)
	CustomFontTextView txtCancel;
	@BindView(R.id.txt_confirm)
	CustomFontTextView txtConfirm;
	@BindView(R.id.txt_average_total_hydrocarbon)
	CustomFontTextView txtAverageTotalHydrocarbon;
	@BindView(R.id.txt_max_total_hydrocarbon)
	CustomFontTextView txtMaxTotalHydrocarbon;
	@BindView(R.id.txt_min_total_hydrocarbon)
	CustomFontTextView txtMinTotalHydrocarbon;
	@BindView(R.id.txt_average_methane)
	CustomFontTextView txtAverageMethane;
	@BindView(R.id.txt_max_methane)
	CustomFontTextView txtMaxMethane;
	@BindView(R.id.txt_min_methane)
	CustomFontTextView txtMinMethane;
	@BindView(R.id.txt_average_un_methane_total_hydrocarbon)
	CustomFontTextView txtAverageUnMethaneTotalHydrocarbon;
	@BindView(R.id.txt_max_un_methane_total_hydrocarbon)
	CustomFontTextView txtMaxUnMethaneTotalHydrocarbon;
	@BindView(R.id.txt_min_un_methane_total_hydrocarbon)
	CustomFontTextView txtMinUnMethaneTotalHydrocarbon;
	/**
	 * Used to format string resources with the record count and the computed values.
	 */
	private Context                context;
	private OnConfirmListener      listener;
	/**
	 * Kept by reference, and the same list is handed to onConfirm.
	 */
	private List<PF300Data>        records;

	public SelectAmountDialog(Context context, OnConfirmListener listener) {

		super(context);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void initState() {

	}

	@Override
	protected void loadData() {

	}

	private void setRadioIcon(CustomFontRadioButton rbtn, int drawableRes, int dimenRes) {

		Drawable drawable = ResourceUtils.getDrawable(drawableRes);
		int drawableSize = (int) ResourceUtils.getDimension(dimenRes);
		drawable.setBounds(0, 0, drawableSize, drawableSize);
		rbtn.setCompoundDrawables(drawable, null, null, null);
	}

	@SuppressLint("StringFormatMatches")
	@Override
	protected void setupContent() {

		// The content is set and the views are bound here on every start, replacing the previous
		// view tree.
		setContentView(R.layout.dialog_select_amount);

		ButterKnife.bind(this);
		txtConfirm.setText(R.string.text_print);
		if (records != null && records.size() > 0) {
			txtTop.setText(context.getString(R.string.text_printer_sum_title_format, records.size()));
			// Sums and extremes are floats, and each average divides a sum by count, which ends
			// equal to records.size().
			float totalHydrocarbonSum = 0;
			float methaneSum = 0;
			float unMethaneSum = 0;
			// Maxima start at 0 and are replaced on <=, while minima are seeded from the first
			// record, when count is 1. Example with total hydrocarbon 3, 1, 2: the max goes from 0
			// to 3 and stays there, the min is seeded at 3 and drops to 1, and the sum is 6 with
			// an average of 2.
			float maxTotalHydrocarbonValue = 0;
			float minTotalHydrocarbonValue = 0;
			float maxMethaneValue = 0;
			float minMethaneValue = 0;
			float maxUnMethaneValue = 0;
			float minUnMethaneValue = 0;
			int count = 0;
			for (PF300Data data : records) {
				count++;
				totalHydrocarbonSum += data.getTotalHydrocarbon();
				methaneSum += data.getMethane();
				unMethaneSum += data.getUnMethane();

				if (maxTotalHydrocarbonValue <= data.getTotalHydrocarbon()) {
					maxTotalHydrocarbonValue = data.getTotalHydrocarbon();
				}
				if (count == 1) {
					minTotalHydrocarbonValue = data.getTotalHydrocarbon();
				} else if (minTotalHydrocarbonValue >= data.getTotalHydrocarbon()) {
					minTotalHydrocarbonValue = data.getTotalHydrocarbon();
				}

				if (maxMethaneValue <= data.getMethane()) {
					maxMethaneValue = data.getMethane();
				}
				if (count == 1) {
					minMethaneValue = data.getMethane();
				} else if (minMethaneValue >= data.getMethane()) {
					minMethaneValue = data.getMethane();
				}

				if (maxUnMethaneValue <= data.getUnMethane()) {
					maxUnMethaneValue = data.getUnMethane();
				}
				if (count == 1) {
					minUnMethaneValue = data.getUnMethane();
				} else if (minUnMethaneValue >= data.getUnMethane()) {
					minUnMethaneValue = data.getUnMethane();
				}
			}
			// Each value goes through its own format resource; lint's format-argument check is
			// suppressed for this method.
			txtAverageTotalHydrocarbon.setText(context.getString(R.string.text_average_val_format, totalHydrocarbonSum / count));
			txtMaxTotalHydrocarbon.setText(context.getString(R.string.text_max_val_format, maxTotalHydrocarbonValue));
			txtMinTotalHydrocarbon.setText(context.getString(R.string.text_min_val_format, minTotalHydrocarbonValue));

			txtAverageMethane.setText(context.getString(R.string.text_average_val_format, methaneSum / count));
			txtMaxMethane.setText(context.getString(R.string.text_max_val_format, maxMethaneValue));
			txtMinMethane.setText(context.getString(R.string.text_min_val_format, minMethaneValue));

			txtAverageUnMethaneTotalHydrocarbon.setText(context.getString(R.string.text_average_val_format, unMethaneSum / count));
			txtMaxUnMethaneTotalHydrocarbon.setText(context.getString(R.string.text_max_val_format, maxUnMethaneValue));
			txtMinUnMethaneTotalHydrocarbon.setText(context.getString(R.string.text_min_val_format, minUnMethaneValue));
		}
		// Throttled by canClick. With a listener it hands over the records and then dismisses;
		// without one the tap changes nothing.
		txtConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!canClick()) return;
				if (listener != null) {
					listener.onConfirm(records);
					dismiss();
				}
			}
		});
		// Cancel is not throttled and always dismisses.
		txtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dismiss();
			}
		});
	}

	/**
	 * Takes effect at the next setupContent, that is, the next time the dialog starts.
	 */
	public void setRecords(List<PF300Data> records) {

		this.records = records;
	}

	/**
	 * Receives the same list given to setRecords, which may be null.
	 */
	public interface OnConfirmListener {
		void onConfirm(List<PF300Data> records);
	}
}
