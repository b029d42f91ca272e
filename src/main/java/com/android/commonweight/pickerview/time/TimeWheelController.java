/*
 * Drives a date-time picker made of five WheelView columns (year, month, day, hour and minute)
 * found inside a given view. setupWheels fills each wheel with a NumericWheelAdapter and limits
 * months and days to the configured start and end bounds. It also registers listeners on the year
 * and month wheels that rebuild the month and day adapters and move the selected index whenever an
 * item is picked. A bounded adapter starts at startMonth or startDay rather than 1, so a wheel
 * index stands for a different value depending on which adapter is loaded; the two pending flags
 * carry that offset from one pick to the next. The start and end setters must run before
 * setupWheels, and getSelectedTime turns the indexes back into a date string.
 */
package com.android.commonweight.pickerview.time;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.commonweight.R;
import com.android.commonweight.pickerview.TimePickerView;
import com.android.commonweight.pickerview.adapter.NumericWheelAdapter;
import com.android.commonweight.pickerview.lib.WheelView;
import com.android.commonweight.pickerview.listener.OnItemSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 *  时间滚轮控制器
 */
public class TimeWheelController {

    // Date 格式
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // Type
    private TimePickerView.Type type;

    //滚轮所在的视图
    private View view;
    //年份滚轮
    private WheelView yearWheel;
    //月份滚轮
    private WheelView monthWheel;
    //天滚轮
    private WheelView dayWheel;
    //小时滚轮
    private WheelView hourWheel;
    //分钟滚轮
    private WheelView minuteWheel;


    //年最小值
    public final int MIN_YEAR = 1990;
    //年最大值
    public final int MAX_YEAR = 2100;
    //开始年默认值
    private int startYear = MIN_YEAR;
    //结束年默认值
    private int endYear = MAX_YEAR;


    //月最小值
    public final int MIN_MONTH = 1;
    //月最大值
    public final int MAX_MONTH = 12;
    //月开始默认值
    private int startMonth = MIN_MONTH;
    //月结束默认值
    private int endMonth = MAX_MONTH;


    //日最小值
    public final int MIN_DAY = 1;
    //日最大值
    public final int MAX_DAY = 31;
    //日开始默认值
    private int startDay = MIN_DAY;
    //日结束默认值
    private int endDay = MAX_DAY;

    //大月
    String[] longMonths = {"1", "3", "5", "7", "8", "10", "12"};
    //小月
    String[] shortMonths = {"4", "6", "9", "11"};

    /**
     * Months are stored as strings, so every lookup goes through String.valueOf(month). Any month
     * found in neither list, including out-of-range numbers, falls into the February branch.
     */
    final List<String> longMonthList = Arrays.asList(longMonths);
    final List<String> shortMonthList = Arrays.asList(shortMonths);

    /**
     * 选中过开始年（开始月）后，月份（日）滚轮的下标需要按开始月（开始日）重新修正
     */
    private boolean startMonthPending = false;
    /**
     * Set where the day adapter begins at startDay rather than 1: when the wheels open on the start
     * year's start month (setupWheels), or a year or month pick lands on it. The next pick that
     * leaves it for another month (not the end month) adds startDay - 1 back to the old index
     * before reselecting the day, and clears the flag.
     */
    private boolean startDayPending = false;

    /**
     * The type decides, inside setupWheels, which wheels stay visible and what text size they use.
     * No wheel is built until setupWheels runs.
     */
    public TimeWheelController(View view, TimePickerView.Type type) {

        this.view = view;
        this.type = type;
        setView(view);
    }

    /**
     * Type.ALL   设置滚轮
     */
    public TimeWheelController(View view) {

        this.view = view;
        this.type = TimePickerView.Type.ALL;
        setView(view);
    }

    /**
     * Sets the date with hour and minute both 0. month follows the 0-based convention of
     * setupWheels, and day is 1-based.
     */
    public void setupDate(int year, int month, int day) {
        setupWheels(year, month, day, 0, 0);
    }

    /**
     * Call this after the start and end setters, because the adapters and indexes read the bounds
     * at this point. month is 0-based (0 is January, since month + 1 is checked against the month
     * lists), while day, hours and minute are the plain values. Example with startYear 2020,
     * startMonth 4 and startDay 10: opening on 2020, month 4 (May), day 15 gives year index 0,
     * month adapter 4..12 with index 4 - 4 + 1 = 1 (May), and day adapter 1..31 with index 14.
     */
    public void setupWheels(int year, int month, int day, int hours, int minute) {

        Context context = view.getContext();

        //yearWheel
        yearWheel = view.findViewById(R.id.year);
        yearWheel.setLabel(context.getString(R.string.pickerview_year));
        // The index counts from startYear, so year 2024 with startYear 2020 is index 4.
        yearWheel.setCurrentItem(year - startYear);
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));

        //monthWheel
        monthWheel = view.findViewById(R.id.month);
        // If startYear equals endYear, the start branch wins and endMonth is not applied to this
        // adapter.
        if (startYear == year) {
            monthWheel.setAdapter(new NumericWheelAdapter(startMonth, MAX_MONTH));
        } else if (endYear == year) {
            monthWheel.setAdapter(new NumericWheelAdapter(MIN_MONTH, endMonth));
        } else {
            monthWheel.setAdapter(new NumericWheelAdapter(MIN_MONTH, MAX_MONTH));
        }
        monthWheel.setLabel(context.getString(R.string.pickerview_month));
        // Outside the start year, the 0-based month equals the index into an adapter starting at
        // 1. In the start year, the index is the 1-based month minus startMonth.
        monthWheel.setCurrentItem(startYear == year ? month - startMonth + 1 : month);

        //dayWheel
        dayWheel = view.findViewById(R.id.day);
        //日开始结束值适配大小月
        if (longMonthList.contains(String.valueOf(month + 1))) {
            // Only the start month of the start year begins at startDay, and only the end month of
            // the end year stops at endDay. Every other month shows its full length.
            if (startYear == year && startMonth == month + 1) {
                dayWheel.setAdapter(new NumericWheelAdapter(startDay, 31));
            } else if (endYear == year && endMonth == month + 1) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
            } else {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            }
        } else if (shortMonthList.contains(String.valueOf(month + 1))) {
            if (startYear == year && startMonth == month + 1) {
                dayWheel.setAdapter(new NumericWheelAdapter(startDay, 30));
            } else if (endYear == year && endMonth == month + 1) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
            } else {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            }
        } else {
            // Gregorian leap rule (divisible by 4 but not by 100, or divisible by 400). For
            // example, 2000 and 2024 get 29 days, while 1900 gets 28.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                if (startYear == year && startMonth == month + 1) {
                    dayWheel.setAdapter(new NumericWheelAdapter(startDay, 29));
                } else if (endYear == year && endMonth == month + 1) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                } else {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                }
            } else {
                if (startYear == year && startMonth == month + 1) {
                    dayWheel.setAdapter(new NumericWheelAdapter(startDay, 28));
                } else if (endYear == year && endMonth == month + 1) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                } else {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
        }

        dayWheel.setLabel(context.getString(R.string.pickerview_day));
        // The index is relative to startDay only where the start-month adapter is used.
        dayWheel.setCurrentItem(startYear == year && startMonth == month + 1 ? day - startDay : day - 1);
        // Opening on the start year (and month) counts the month (and day) index from startMonth
        // (and startDay), as picking them does.
        startMonthPending = startYear == year;
        startDayPending = startYear == year && startMonth == month + 1;

        //hourWheel
        hourWheel = view.findViewById(R.id.hour);
        // The hour and minute adapters start at 0, so hours and minute are used directly as
        // indexes.
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setLabel(context.getString(R.string.pickerview_hours));
        hourWheel.setCurrentItem(hours);

        //minuteWheel
        minuteWheel = view.findViewById(R.id.min);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setLabel(context.getString(R.string.pickerview_minutes));
        minuteWheel.setCurrentItem(minute);


        //监听器
        final OnItemSelectedListener yearListener = new OnItemSelectedListener() {
            // Rebuilds the month and day adapters for the newly picked year, then reselects
            // indexes so the shown month and day stay put wherever the new range allows. month and
            // day are read as index + 1 before the adapters change, so they are the real values
            // only when the old adapters started at 1. The pending flags supply the missing offset
            // otherwise.
            @Override
            public void onItemSelected(int index) {

                //当前点击的年
                int year_num = index + startYear;

                // Tracks the item count of the month adapter chosen below: 12 by default, 12 -
                // startMonth + 1 in the start year, or endMonth in the end year.
                int maxItemMonth = MAX_MONTH;

                //当前点击的月
                int month = (monthWheel.getCurrentItem()+1);
                //当选择的是开始年
                if (startYear == year_num) {
                    //设置标志位
                    startMonthPending = true;
                    // Clamps into the start year's range. For example, index 1 (read as February)
                    // with startMonth 4 becomes April.
                    if (month < startMonth) month = startMonth;
                }
                // day is read the same way, then raised to startDay or lowered to endDay when the
                // resulting month is a bounded one.
                int day = dayWheel.getCurrentItem() + 1;
                if (startYear == year_num && startMonth == month) {
                    startDayPending = true;
                    if (day < startDay) day = startDay;
                } else if (endYear == year_num && endMonth == month) {
                    if (day > endDay) day = endDay;
                }
                if (startYear == year_num) {
                    monthWheel.setAdapter(new NumericWheelAdapter(startMonth, MAX_MONTH));
                    // For example, startMonth 4 gives 9 items, April to December.
                    maxItemMonth = MAX_MONTH - startMonth + 1;
                } else if (endYear == year_num) {
                    monthWheel.setAdapter(new NumericWheelAdapter(MIN_MONTH, endMonth));
                    maxItemMonth = endMonth;
                } else {
                    monthWheel.setAdapter(new NumericWheelAdapter(MIN_MONTH, MAX_MONTH));
                }
                //可用的一天
                int maxDays = 30;
                Log.e("wheelListener", "maxItemMonth=0==" + month + "=maxItemMonth=" + maxItemMonth + "==" + 30);

                //适配月份列表
                if (startYear == year_num) {
                    Log.e("wheelListener", "maxItemMonth=0=0=" + month + "=maxItemMonth=" + maxItemMonth + "==" + 30);
                    // In the start year the adapter begins at startMonth, so month 6 with
                    // startMonth 4 is index 2.
                    monthWheel.setCurrentItem(month - startMonth);
                } else {
                    Log.e("wheelListener", "maxItemMonth=1==" + month + "=maxItemMonth=" + maxItemMonth + "==" + 30);
                    //从开始年切换过来时，按开始月修正月份下标
                    if (startMonthPending) {
                        // Coming from the start year, the old index was relative to startMonth,
                        // and adding startMonth - 1 restores the real month. For example, index 2
                        // read as 3 with startMonth 4 becomes 6 and is reselected as index 5 in
                        // 1..12. The flag is cleared so the shift happens only once.
                        month += startMonth - 1;
                        monthWheel.setCurrentItem(month - 1);
                        startMonthPending = false;
                    } else if (month > maxItemMonth) {
                        // Keeps the index inside the shorter end-year adapter. For example, month
                        // 9 with endMonth 6 moves to index 5.
                        monthWheel.setCurrentItem(maxItemMonth - 1);
                    }
                }
                Log.e("wsssss", "=1=ss=" + month);
                // From here on, month names the month the day wheel is built for. In the end year,
                // any month past endMonth becomes endMonth, which is what maxItemMonth holds
                // there.
                if (endYear == year_num && month >= endMonth) month = maxItemMonth;
                Log.e("wsssss", "=2=ss=" + month);
                //日开始结束值适配大小月

                if (longMonthList.contains(String.valueOf(month))) {
                    if (startYear == year_num && startMonth == month) {
                        dayWheel.setAdapter(new NumericWheelAdapter(startDay, 31));
                        maxDays = 31 - startDay + 1;
                    } else if (endYear == year_num && endMonth == month) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                        maxDays = endDay;
                    } else {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                        maxDays = 31;
                    }
                } else if (shortMonthList.contains(String.valueOf(month))) {
                    if (startYear == year_num && startMonth == month) {
                        dayWheel.setAdapter(new NumericWheelAdapter(startDay, 30));
                        maxDays = 30 - startDay + 1;
                    } else if (endYear == year_num && endMonth == month) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                        maxDays = endDay;
                    } else {
                        // maxDays keeps its initial 30, which is the length of these months.
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    }
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                        if (startYear == year_num && startMonth == month) {
                            dayWheel.setAdapter(new NumericWheelAdapter(startDay, 29));
                            maxDays = 29 - startDay + 1;
                        } else if (endYear == year_num && endMonth == month) {
                            dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                            maxDays = endDay;
                        } else {
                            dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                            maxDays = 29;
                        }
                    } else {
                        if (startYear == year_num && startMonth == month) {
                            dayWheel.setAdapter(new NumericWheelAdapter(startDay, 28));
                            maxDays = 28 - startDay + 1;
                        } else if (endYear == year_num && endMonth == month) {
                            dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                            maxDays = endDay;
                        } else {
                            dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                            maxDays = 28;
                        }
                    }
                }


                Log.e("wheelListener", "maxItemMonth=2==" + maxItemMonth + "==" + maxDays + "=day=" + day);


                //修正日滚轮的选中位置
                if (startYear == year_num && startMonth == month) {
                    // In the start month the adapter begins at startDay, so day 15 with startDay
                    // 10 is index 5.
                    dayWheel.setCurrentItem(day - startDay);
                } else if (endYear == year_num && endMonth == month) {
                    Log.e("执行?", "执行；；；；");
                    // Entering the end month always selects the last item, endDay, whatever day
                    // was shown before.
                    dayWheel.setCurrentItem(maxDays - 1);
                } else if (startDayPending) {
                    // The old day index was relative to startDay. For example, index 5 read as day
                    // 6 with startDay 10 becomes 15, which is index 14 in an adapter starting at
                    // 1. The flag is cleared after this single use.
                    day += startDay - 1;
                    dayWheel.setCurrentItem(day - 1);
                    startDayPending = false;
                } else if (day > maxDays) {
                    // Clamps to the new month's last day. For example, day 31 moving into a 30-day
                    // month selects index 29.
                    dayWheel.setCurrentItem(maxDays - 1);
                }
                Log.e("nian", "year_num=" + year_num);

            }
        };

        final OnItemSelectedListener monthListener = new OnItemSelectedListener() {
            // Rebuilds only the day adapter for the picked month and leaves the year wheel as it
            // is. The month value is recovered from the index, adding startMonth when the year
            // wheel sits on the start year. Day selection follows the same rules as the year
            // listener, but startMonthPending is not read here.
            @Override
            public void onItemSelected(int index) {
                Log.e("nian", "index=" + index);
                //选择一年使用
                int year_num = yearWheel.getCurrentItem() + startYear;

                //获取所选月份
                int month = index + 1;
                // Example: startMonth 4 and index 2 give 3 + 3 = 6, which is June.
                if (startYear == year_num) month += startMonth - 1;

                int day = dayWheel.getCurrentItem() + 1;
                if (startYear == year_num && startMonth == month) {
                    startDayPending = true;
                    if (day < startDay) day = startDay;
                } else if (endYear == year_num && endMonth == month) {
                    if (day > endDay) day = endDay;
                }
                //可用的一天
                int maxDays = 28;
                //点击这个月

                if (longMonthList.contains(String.valueOf(month))) {
                    if (startYear == year_num && startMonth == month) {
                        dayWheel.setAdapter(new NumericWheelAdapter(startDay, 31));
                        maxDays = 31 - startDay + 1;
                    } else if (endYear == year_num && endMonth == month) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                        maxDays = endDay;
                    } else {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                        maxDays = 31;
                    }

                } else if (shortMonthList.contains(String.valueOf(month))) {
                    if (startYear == year_num && startMonth == month) {
                        dayWheel.setAdapter(new NumericWheelAdapter(startDay, 30));
                        maxDays = 30 - startDay + 1;
                    } else if (endYear == year_num && endMonth == month) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                        maxDays = endDay;
                    } else {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                        maxDays = 30;
                    }
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                        if (startYear == year_num && startMonth == month) {
                            dayWheel.setAdapter(new NumericWheelAdapter(startDay, 29));
                            maxDays = 29 - startDay + 1;
                        } else if (endYear == year_num && endMonth == month) {
                            dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                            maxDays = endDay;
                        } else {
                            dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                            maxDays = 29;
                        }
                    } else {
                        if (startYear == year_num && startMonth == month) {
                            dayWheel.setAdapter(new NumericWheelAdapter(startDay, 28));
                            maxDays = 28 - startDay + 1;
                        } else if (endYear == year_num && endMonth == month) {
                            dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                            maxDays = endDay;
                        } else {
                            // maxDays stays at its initial 28, the length of February in a
                            // non-leap year.
                            dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        }
                    }
                }
                Log.e("wheelListener", year_num + "ceshi" + month + "==" + maxDays + "=day=" + day);

                //修正日滚轮的选中位置
                if (startYear == year_num && startMonth == month) {
                    dayWheel.setCurrentItem(day - startDay);
                } else if (endYear == year_num && endMonth == month) {
                    // As in the year listener, entering the end month always selects endDay.
                    dayWheel.setCurrentItem(maxDays - 1);
                } else if (startDayPending) {
                    day += startDay - 1;
                    dayWheel.setCurrentItem(day - 1);
                    startDayPending = false;
                } else if (day > maxDays) {
                    dayWheel.setCurrentItem(maxDays - 1);
                }
            }
        };

        // Only the year and month wheels get listeners. The day, hour and minute indexes are
        // simply read by getSelectedTime.
        yearWheel.setOnItemSelectedListener(yearListener);
        monthWheel.setOnItemSelectedListener(monthListener);

        // 根据类型设置WheelView的字体大小
        int textSize = 6;
        // Hides the wheels a type does not use and picks a text size; any type not listed keeps
        // size 6. Hidden wheels keep their adapters and indexes, so getSelectedTime still reads
        // them.
        switch (type) {
            case ALL:
                textSize = 18;
                break;
            case YEAR_MONTH_DAY:
                textSize = 24;
                hourWheel.setVisibility(View.GONE);
                minuteWheel.setVisibility(View.GONE);
                break;
            case HOURS_MINS:
                textSize = 24;
                yearWheel.setVisibility(View.GONE);
                monthWheel.setVisibility(View.GONE);
                dayWheel.setVisibility(View.GONE);
                break;
            case MONTH_DAY_HOUR_MIN:
                textSize = 18;
                yearWheel.setVisibility(View.GONE);
                break;
            case YEAR_MONTH:
                textSize = 24;
                dayWheel.setVisibility(View.GONE);
                hourWheel.setVisibility(View.GONE);
                minuteWheel.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The size is applied to all five wheels, including hidden ones.
        dayWheel.setTextSize(textSize);
        monthWheel.setTextSize(textSize);
        yearWheel.setTextSize(textSize);
        hourWheel.setTextSize(textSize);
        minuteWheel.setTextSize(textSize);
    }


    /**
     * Clamps to the length of the current start month in the start year, so setStartYear and
     * setStartMonth should come first; a later change to either does not re-clamp. No lower bound
     * is applied. Example: with startMonth 2 and startYear 2023, 31 becomes 28.
     */
    public void setStartDay(int startDay) {
        int startMonth = getStartMonth();
        if (longMonthList.contains(String.valueOf(startMonth))) {
            if (startDay > 31) {
                this.startDay = 31;
            } else {
                this.startDay = startDay;
            }
        } else if (shortMonthList.contains(String.valueOf(startMonth))) {
            if (startDay > 30) {
                this.startDay = 30;
            } else {
                this.startDay = startDay;
            }
        } else {
            int year = getStartYear();
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                if (startDay > 29) {
                    this.startDay = 29;
                } else {
                    this.startDay = startDay;
                }
            } else {
                if (startDay > 28) {
                    this.startDay = 28;
                } else {
                    this.startDay = startDay;
                }
            }
        }
    }

    /**
     * Values outside 1..12 fall back to January.
     */
    public void setStartMonth(int startMonth) {
        if (startMonth > 0 && startMonth < 13) {
            this.startMonth = startMonth;
        } else {
            this.startMonth = MIN_MONTH;
        }
    }

    /**
     * No range check is made. MIN_YEAR and MAX_YEAR serve only as the initial bounds.
     */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getEndDay() {
        return endDay;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public int getEndYear() {
        return endYear;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartYear() {
        return startYear;
    }

    /**
     * Turns wheel indexes back into values. Year index 0 is the start year, where month index 0 is
     * startMonth, and only then is day index 0 startDay. Fields are not zero-padded: year index 0,
     * month index 1 and day index 14 with startMonth 4, hour 9 and minute 5 give "2020-5-15 9:5"
     * when startYear is 2020.
     */
    public String getSelectedTime() {
        StringBuilder sb = new StringBuilder();
        sb.append(yearWheel.getCurrentItem() + startYear).append("-")
                .append(monthWheel.getCurrentItem() + (yearWheel.getCurrentItem() == 0 ? startMonth : 1)).append("-")
                .append(dayWheel.getCurrentItem() + ((yearWheel.getCurrentItem() == 0 && monthWheel.getCurrentItem() == 0 ? startDay : 1))).append(" ")
                .append(hourWheel.getCurrentItem()).append(":")
                .append(minuteWheel.getCurrentItem());
        return sb.toString();
    }

    public View getView() {
        return view;
    }

    /**
     * The wheel fields are assigned only in setupWheels, so this call must follow it.
     */
    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
        hourWheel.setCyclic(cyclic);
        minuteWheel.setCyclic(cyclic);
    }

    /**
     * Mirrors setStartDay: clamps to the length of endMonth in endYear, so set those two first. No
     * lower bound is applied.
     */
    public void setEndDay(int endDay) {
        int endMonth = getEndMonth();
        if (longMonthList.contains(String.valueOf(endMonth))) {
            if (endDay > 31) {
                this.endDay = 31;
            } else {
                this.endDay = endDay;
            }
        } else if (shortMonthList.contains(String.valueOf(endMonth))) {
            if (endDay > 30) {
                this.endDay = 30;
            } else {
                this.endDay = endDay;
            }
        } else {
            int year = getEndYear();
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                if (endDay > 29) {
                    this.endDay = 29;
                } else {
                    this.endDay = endDay;
                }
            } else {
                if (endDay > 28) {
                    this.endDay = 28;
                } else {
                    this.endDay = endDay;
                }
            }
        }
    }

    /**
     * Values outside 1..12 fall back to December.
     */
    public void setEndMonth(int endMonth) {
        if (endMonth > 0 && endMonth < 13) {
            this.endMonth = endMonth;
        } else {
            this.endMonth = MAX_MONTH;
        }
    }

    /**
     * No range check is made. The listeners read this field each time they run, so it should be
     * set before setupWheels for the adapters and later picks to agree.
     */
    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }
}
