package com.android.commonweight.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.android.commonweight.R;
import com.android.commonweight.pickerview.time.TimeWheelController;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * A dialog of date and time wheels. It opens on the current time (or the one given to setTime);
 * confirm reports the picked time, to the minute, to the OnTimeSelectListener and closes, cancel
 * only closes.
 */
public class TimePickerView extends Dialog implements View.OnClickListener {

    /**
     * Which wheels are shown.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    private TimeWheelController wheelController;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.pickerview_time, null);
        setContentView(view);
        // The five wheels take the full width of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.txt_submit).setOnClickListener(this);
        view.findViewById(R.id.txt_cancel).setOnClickListener(this);
        wheelController = new TimeWheelController(view, type);
        setTime(null);
    }

    /**
     * Moves the wheels to the given time; null means now.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // The controller takes the month 0-based, as Calendar gives it, and the day 1-based.
        wheelController.setupWheels(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_submit && timeSelectListener != null) {
            try {
                timeSelectListener.onTimeSelect(
                        TimeWheelController.DATE_FORMAT.parse(wheelController.getSelectedTime()));
            } catch (ParseException e) {
                // getSelectedTime always gives "year-month-day hour:minute", so this is not
                // reached.
            }
        }
        // Both buttons close the dialog; cancel goes through cancel() so that a cancel listener
        // hears it.
        if (v.getId() == R.id.txt_cancel) {
            cancel();
        } else {
            dismiss();
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
