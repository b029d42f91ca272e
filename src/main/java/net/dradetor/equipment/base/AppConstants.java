/*
 * Shared constants for the app: storage and settings keys, the CSV header, device state, mode,
 * level and status codes, error codes paired with messages, and report column titles. Codes are
 * strings, so they are matched as text. Every value read through ResourceUtils is set once, when
 * the interface's fields are first initialized.
 */
package net.dradetor.equipment.base;

import app.util.ResourceUtils;

import net.dradetor.equipment.R;

/**
 * Fields declared in an interface are implicitly public, static and final.
 */
public interface AppConstants {

    boolean ENABLED = true;

    String CHARSET_NAME = "UTF-8";

    /**
     * 设置参数的key值；
     */
    String SETTING_KEY = "Setting_key";

    /**
     * 默认的key值；
     */
    String DEFAULT_KEY = "SSDDAA";

    /**
     * 名称或地点的最大长度；
     */
    int MAX_NAME_LENGTH = 32;

    /**
     * CSV 文件表头；
     */
    String CSV_HEADER = "<SNFID#Analysis_ID#Analysis_mode#mu_Code#Analysis_Type#Measure_Status#Measure_Type#Measure_Val#TimeStamp#Temperature#Air_Press#Span_Press#H2_Press#power_Status>\n";

    /**
     * 数据库名字；
     */
    String DATABASE_NAME = "equipment.db";

    /**
     * 客服电话；
     */
    String SERVICE_PHONE = "4005550100";

    public interface GasTypes {
        /**
         * THC 总烃；
         */
        String THC = "THC";

        /**
         * NMHC 非甲烷总烃；
         */
        String NMHC = "NMHC";
    }

    /**
     * Device states are single-digit strings from "0" to "5", so they must be compared as strings,
     * not parsed.
     */
    public interface StateValues {
        /**
         * 待机；
         */
        String STANDBY = "0";

        /**
         * 校零；
         */
        String ZERO = "1";

        /**
         * 校准；
         */
        String CALIBRATE = "2";

        /**
         * 测量；
         */
        String MEASURE = "3";

        /**
         * 自检；
         */
        String SELF_CHECK = "4";

        /**
         * 关机；
         */
        String SHUTDOWN = "5";
    }

    /**
     * GasTypes holds gas names; ModeValues holds the numeric codes, with CH4 at "1" between THC
     * and NMHC.
     */
    public interface ModeValues {
        /**
         * THC 总烃；
         */
        String THC = "0";

        /**
         * CH4 甲烷；
         */
        String CH4 = "1";

        /**
         * NMHC 非甲烷总烃；
         */
        String NMHC = "2";
    }

    /**
     * LevelValues and StatusValues both use "0" and "2", so a bare code does not tell which set it
     * comes from.
     */
    public interface LevelValues {

        /**
         * 正常；
         */
        String NORMAL = "0";

        /**
         * 报警；
         */
        String ALARM = "1";

        /**
         * 故障；
         */
        String FAULT = "2";
    }

    public interface StatusValues {

        /**
         * 正常；
         */
        String NORMAL = "0";

        /**
         * 过量程；
         */
        String OVER_RANGE = "1";

        /**
         * 故障；
         */
        String FAULT = "2";
    }

    /**
     * Only two flag codes, "0" and "1"; any other value matches neither.
     */
    public interface FlagValues {

        /**
         * 正常；
         */
        String NORMAL = "0";

        /**
         * 异常；
         */
        String ABNORMAL = "1";
    }

    /**
     * Although these are written as public int, being in an interface makes them constants, 1
     * through 5.
     */
    public int MODE_FIRST = 1;

    public int MODE_SECOND = 2;

    public int MODE_THIRD = 3;

    public int MODE_FOURTH = 4;

    public int MODE_FIFTH = 5;

    /**
     * "-1" is kept as a string, like the other codes, so it is compared as text.
     */
    public interface InvalidValue {
        /**
         * 无效值；
         */
        String VALUE = "-1";
    }

    String EXTRA_DEVICE_NAME = "device_name";

    String EXTRA_DEVICE_ADDRESS = "device_address";

    /**
     * 显示提示广播；
     */
    String TOAST_ACTION = "toast";

    /**
     * 常用设备；
     */
    String COMMON_DEVICES_KEY = "Common_devices";

    /**
     * 报告打印传输的数据key值；
     */
    String PRINT_DATA_KEY = "PRINT_DATA_KEY";

    /**
     * 报告上传传输的数据key值；
     */
    String EXTRA_SAMPLING_NAME = "sampling_name";

    /**
     * 报告上传传输的数据key值；
     */
    String EXTRA_SAMPLING_PLACE = "sampling_place";

    /**
     * PF 编号正则；
     */
    String PF_PATTERN = "PF\\d*";

    /**
     * Read once from string resources and kept, so a later language or resource change does not
     * update this value.
     */
    String WEBSITE_URL = ResourceUtils.getString(R.string.text_website_url);

    /**
     * 错误信息；
     */
    public interface ErrorMessages {

        /**
         * Each CODE_ string is followed by its message. Only the over-range code is positive; the
         * others run from -22222 to -99999 in steps of the same repeated digit.
         */
        String CODE_OVER_RANGE = "99999";
        /**
         * Like every message here, this text is read from resources once, when the interface is
         * initialized.
         */
        String OVER_RANGE = ResourceUtils.getString(R.string.text_over_range);

        String CODE_SAMPLE_FLOW_ERROR = "-22222";
        String SAMPLE_FLOW_ERROR = ResourceUtils.getString(R.string.text_sample_flow_error);

        String CODE_UNUSED = "-33333";
        /**
         * 废弃；
         */
        String UNUSED = ResourceUtils.getString(R.string.text_unused);

        String CODE_LOW_SPAN_GAS_PRESSURE = "-44444";
        /**
         * 标气低压；
         */
        String LOW_SPAN_GAS_PRESSURE = ResourceUtils.getString(R.string.text_low_span_gas_pressure);

        String CODE_NO_ANSWER_FROM_AMPLIFIER = "-55555";
        String NO_ANSWER_FROM_AMPLIFIER = ResourceUtils.getString(R.string.text_no_answer_from_amplifier);

        String CODE_AIR_FLOW_LOW = "-66666";
        /**
         * 空气流量低；
         */
        String AIR_FLOW_LOW = ResourceUtils.getString(R.string.text_air_flow_low);

        String CODE_LOW_H2_PRESSURE = "-77777";
        /**
         * 氢气低压；
         */
        String LOW_H2_PRESSURE = ResourceUtils.getString(R.string.text_low_h2_pressure);

        String CODE_LOW_ZERO_AIR_PRESSURE = "-88888";
        /**
         * 零点空气低压；
         */
        String LOW_ZERO_AIR_PRESSURE = ResourceUtils.getString(R.string.text_low_zero_air_pressure);

        String CODE_FLAME_IS_OFF = "-99999";
        /**
         * 火焰熄灭；
         */
        String FLAME_IS_OFF = ResourceUtils.getString(R.string.text_flame_is_off);
    }

    /**
     * Column titles are also read from string resources once and keep that language afterwards.
     */
    public interface ColumnTitles {

        String DEVICE_SERIAL_NUMBER = ResourceUtils.getString(R.string.text_device_serial_number);

        String SERIAL_NUMBER = ResourceUtils.getString(R.string.text_serial_number);

        String NAME = ResourceUtils.getString(R.string.text_name);

        String PLACE = ResourceUtils.getString(R.string.text_place);

        String TOTAL_HYDROCARBON = ResourceUtils.getString(R.string.text_total_hydrocarbon);

        String METHANE = ResourceUtils.getString(R.string.text_methane);

        String UN_METHANE_TOTAL_HYDROCARBON = ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon);

        String TEMPERATURE = ResourceUtils.getString(R.string.text_temperature);

        String ZERO_GAS_PRESSURE = ResourceUtils.getString(R.string.text_zero_gas_pressure);

        String GAS_PRESSURE = ResourceUtils.getString(R.string.text_gas_pressure);

        String HYDROGEN_PRESSURE = ResourceUtils.getString(R.string.text_hydrogen_pressure);

        String TIME = ResourceUtils.getString(R.string.text_time);

        String DATE = ResourceUtils.getString(R.string.text_date);

        String LATITUDE = ResourceUtils.getString(R.string.text_latitude);

        String LONGITUDE = ResourceUtils.getString(R.string.text_longitude);
    }

    /**
     * 对话框的按钮值；
     */
    public interface SwitchValues {

        /**
         * Dialog button results: 0 for the negative button, 1 for the positive one.
         */
        int NEGATIVE = 0;

        int POSITIVE = 1;
    }

}
