package net.dradetor.equipment.activity.view;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import cn.com.androidlib.utils.DateStyle;
import cn.com.androidlib.utils.TimeUtils;

import com.android.commonweight.CustomFontTextView;
import com.android.commonweight.pickerview.TimePickerView;

import app.page.BasePage;

import app.ui.holder.Consumer;
import app.ui.holder.DetailHolder;

import java.util.Date;

import net.dradetor.equipment.R;

/**
 * The data tab: the name, place and time range of a search, the record list with its select-all
 * box and column titles, and the search, playback, print, file, export and amount buttons. The
 * layout has no ButterKnife binding, so the views are looked up in initViews.
 */
public class DataDelegate extends BasePage implements
        DetailHolder, Consumer<DataDelegate.DataListener> {

    private CustomFontTextView txtName;
    private CustomFontTextView txtPlace;
    private CustomFontTextView txtStartTime;
    private CustomFontTextView txtEndTime;
    private CustomFontTextView txtTitleTotalHydrocarbon;
    private CustomFontTextView txtTitleMethane;
    private CustomFontTextView txtTitleUnMethane;
    private CheckBox checkboxAll;
    private RecyclerView ryDataView;

    /**
     * Null until accept() is called; clicks are ignored until then.
     */
    private DataListener listener;

    public interface DataListener {
        void onNameClicked();

        void onPlaceClicked();

        /**
         * The start time picked in the time picker.
         */
        void onStartTimeSelected(Date date);

        /**
         * The end time picked in the time picker.
         */
        void onEndTimeSelected(Date date);

        void onSearchClicked();

        void onPlaybackClicked();

        void onBluetoothPrintClicked();

        void onSearchFileClicked();

        /**
         * The export (send) button.
         */
        void onSendClicked();

        void onAmountClicked();

        /**
         * A time picker was cancelled (its cancel button or back).
         */
        void onCancel();

        /**
         * A time picker was closed, whether confirmed or cancelled.
         */
        void onDismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    public void initViews() {
        super.initViews();

        txtName = findView(R.id.txt_name);
        txtPlace = findView(R.id.txt_place);
        txtStartTime = findView(R.id.txt_start_time);
        txtEndTime = findView(R.id.txt_end_time);
        txtTitleTotalHydrocarbon = findView(R.id.txt_title_total_hydrocarbon);
        txtTitleMethane = findView(R.id.txt_title_methane);
        txtTitleUnMethane = findView(R.id.txt_title_un_methane);
        checkboxAll = findView(R.id.checkbox_all);
        ryDataView = findView(R.id.ry_data_view);

        setClickListeners(this, R.id.txt_name, R.id.txt_place, R.id.txt_start_time,
                R.id.txt_end_time, R.id.txt_search, R.id.txt_playback, R.id.txt_bluetooth_print,
                R.id.txt_search_file, R.id.txt_send, R.id.txt_amount);
    }

    @Override
    protected void onViewClick(int clickId, View view) {
        super.onViewClick(clickId, view);

        if (!canClick() || listener == null) {
            return;
        }

        switch (clickId) {
            case R.id.txt_name: {
                listener.onNameClicked();
                break;
            }

            case R.id.txt_place: {
                listener.onPlaceClicked();
                break;
            }

            case R.id.txt_start_time:
            case R.id.txt_end_time: {
                showTimePicker(clickId == R.id.txt_start_time);
                break;
            }

            case R.id.txt_search: {
                listener.onSearchClicked();
                break;
            }

            case R.id.txt_playback: {
                listener.onPlaybackClicked();
                break;
            }

            case R.id.txt_bluetooth_print: {
                listener.onBluetoothPrintClicked();
                break;
            }

            case R.id.txt_search_file: {
                listener.onSearchFileClicked();
                break;
            }

            case R.id.txt_send: {
                listener.onSendClicked();
                break;
            }

            case R.id.txt_amount: {
                listener.onAmountClicked();
                break;
            }
        }
    }

    /**
     * Opens a date and time picker on the time already shown in the start or end field (now when
     * the field holds none) and reports the picked time as the first or second time.
     */
    private void showTimePicker(final boolean first) {
        CustomFontTextView timeView = first ? txtStartTime : txtEndTime;
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.ALL);
        picker.setTime(TimeUtils.parse(timeView.getText().toString().trim(),
                DateStyle.YYYY_MM_DD_HH_MM_SS));
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (first) {
                    listener.onStartTimeSelected(date);
                } else {
                    listener.onEndTimeSelected(date);
                }
            }
        });
        picker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
            }
        });
        picker.show();
    }

    @Override
    public void accept(DataListener listener) {
        this.listener = listener;
    }

    @Override
    public CustomFontTextView samplingNameText() {
        return txtName;
    }

    /**
     * The sampling place.
     */
    @Override
    public CustomFontTextView samplingPlaceText() {
        return txtPlace;
    }

    /**
     * The start time, as "yyyy-MM-dd HH:mm:ss".
     */
    @Override
    public CustomFontTextView startTimeText() {
        return txtStartTime;
    }

    /**
     * The end time, as "yyyy-MM-dd HH:mm:ss".
     */
    @Override
    public CustomFontTextView endTimeText() {
        return txtEndTime;
    }

    /**
     * The select-all box above the record list.
     */
    @Override
    public CheckBox selectBox() {
        return checkboxAll;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return ryDataView;
    }

    /**
     * The total hydrocarbon column title.
     */
    @Override
    public CustomFontTextView totalHydrocarbonTitleText() {
        return txtTitleTotalHydrocarbon;
    }

    /**
     * The methane column title.
     */
    @Override
    public CustomFontTextView methaneTitleText() {
        return txtTitleMethane;
    }

    /**
     * The non-methane total hydrocarbon column title.
     */
    public CustomFontTextView getTitleUnMethaneTotalHydrocarbon() {
        return txtTitleUnMethane;
    }
}
