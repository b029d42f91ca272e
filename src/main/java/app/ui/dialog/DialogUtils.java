/*
 * Static helpers that show framework date and time pickers and a two-button confirm dialog; the
 * pickers open at the current date or time and write the user's choice into the given TextView as
 * formatted text.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * [Dialog辅助类]
 */

public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * 显示日期选择对话框
     *
     * @param context  上下文
     * @param pattern  日期格式
     * @param textView 设置日期文本的视图
     */
    public static void showDatePicker(Context context, final String pattern, final TextView textView) {
        // Shared with the callback: it supplies the initial date and is then overwritten by the
        // picked day, keeping the current time of day.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The pattern is only parsed when the user confirms, so an invalid pattern throws
                // at that point rather than when the dialog opens.
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                // month arrives 0-based, which is what Calendar.set expects, so no adjustment is
                // needed.
                calendar.set(year, month, dayOfMonth);
                textView.setText(format.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * 显示时间选择对话框
     *
     * @param context  上下文
     * @param textView 设置时间文本的视图
     */
    public static void showTimePicker(Context context, final TextView textView) {
        final Calendar calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Output is always 24-hour "HH:mm" while the picker is opened with 24-hour mode
                // false, e.g. 2:05 PM is written as "14:05".
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                // Only hour and minute change; the date stays today.
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                textView.setText(format.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }

    /**
     * 显示AlertDialog确认框
     *
     * @param context     上下文
     * @param title       标题
     * @param confirmText 确认文本
     * @param cancelText  取消文本
     * @param confirmLis  确认按钮事件监听
     * @param cancelLis   取消按钮事件监听
     */
    public static void showConfirmDialog(Context context,
                                         String title,
                                         String confirmText,
                                         String cancelText,
                                         DialogInterface.OnClickListener confirmLis,
                                         DialogInterface.OnClickListener cancelLis) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setPositiveButton(confirmText, confirmLis);
        builder.setNegativeButton(cancelText, cancelLis);
        // show() builds and displays the dialog in one step; the listeners are handed to the
        // buttons as given, null included.
        builder.show();
    }

}
