/*
 * Gathers device, SIM, network and CPU facts for the app, with no cached state apart from a
 * fallback UUID kept in AppPreferences. System services are looked up on each call through the
 * Context from AppContext, so that Context must be available first. CPU details come from reading
 * /proc/cpuinfo and from system properties fetched by reflection. getDeviceUuid chains the
 * telephony id, the Android ID and a stored UUID, and buildInfoString joins model, OS version,
 * carrier, network type and ABI flags into one string. Some queries log failures through Logger
 * and return a default, while others let platform exceptions reach the caller.
 */
package app.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.util.AppContext;
import app.util.Logger;
import app.storage.files.AppPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

public class DeviceInfo extends AppContext {
    /**
     * Passed as both the tag and the message argument in every Logger.error call in this class.
     */
    private static final String tag = "d.c.a.d.b.d.c";
    /**
     * Preference key under which getDeviceUuid stores its randomly generated fallback identifier,
     * so later calls return the same value.
     */
    private static final String uuidKey = "uuid";

    /**
     * 获取设备的唯一UUID
     */
    public static String getDeviceUuid() {
        // Identifier sources are tried in order: telephony device id, then Android ID, then a
        // stored random UUID, and the first non-empty one is returned. getDeviceId yields ""
        // rather than null, so the isEmpty check covers both cases.
        String uuid = getDeviceId();
        if (!TextUtils.isEmpty(uuid))
            return uuid;

        uuid = getAndroidId();
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        } else {
            // The stored UUID is read first, and a new one is generated and written only when none
            // is stored, so the value stays stable for as long as AppPreferences keeps it.
            uuid = AppPreferences.getInstance().getString(uuidKey, null);
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                AppPreferences.getInstance().putString(uuidKey, uuid);
            }
            return uuid;
        }
    }

    /**
     * 获取wifiManager
     */
    public static WifiManager getWifiManager() {
        // Goes through the application context rather than the caller's context to obtain the
        // Wi-Fi service.
        return (WifiManager) AppContext.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 获取物理地址
     */
    public String getMacAddress() {
        // Returns null when either the Wi-Fi service or its connection info is unavailable;
        // otherwise returns whatever address the platform reports.
        WifiManager wifiMgr = getWifiManager();
        WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
        return (null == info ? null : info.getMacAddress());
    }

    public static boolean isSimReadySafe() {

        // Any exception from the telephony lookup is logged and reported as not ready; isSimReady
        // below does the same check without this handling.
        boolean isSimReady = false;
        try {
            int state = getTelephonyManager().getSimState();
            isSimReady = (TelephonyManager.SIM_STATE_READY == state);
        } catch (Exception e) {
            Logger.error(tag, tag, e);
        }

        return isSimReady;
    }

    public static boolean isSimReady() {
        // Unlike isSimReadySafe, exceptions here reach the caller.
        int state = getTelephonyManager().getSimState();

        return (TelephonyManager.SIM_STATE_READY == state);
    }

    public String getPhoneNumber() {
        String number = getTelephonyManager().getLine1Number();

        // Normalised to "" so callers never receive null.
        if (null == number) {
            number = "";
        }

        return number;
    }

    public String getNetworkOperatorName() {
        return getTelephonyManager().getNetworkOperatorName();
    }

    public String getSimSerial() {
        return getTelephonyManager().getSimSerialNumber();
    }

    public static boolean isNetworkConnected() {
        try {
            ConnectivityManager manager = getConnectivityManager();
            if (manager == null)
                return false;
            NetworkInfo info = manager.getActiveNetworkInfo();

            // Both isConnected and an explicit CONNECTED state are required, and a null active
            // network also gives false.
            if (info != null && info.isConnected()
                    && NetworkInfo.State.CONNECTED == info.getState()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.error(tag, tag, e);
        }

        return false;
    }

    /**
     * 手机是否支持Neon CPU
     */
    public static boolean hasNeonCpu() {

        // readCpuInfo returns the whole file's text, so the search covers every line; a null
        // result from a read failure leaves the answer false.
        String info = readCpuInfo();

        boolean result = false;
        if (null != info) {
            info = info.toLowerCase();
            if (null != info && info.contains("neon")) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 判断手机是否root
     */
    public static boolean isRooted() {
        boolean result = false;
        try {
            // Only two fixed su locations are checked, and the result is true if either file
            // exists; an error while checking is logged and treated as false.
            result = new File("/system/bin/su").exists()
                    || new File("/system/xbin/su").exists();
            return result;
        } catch (Exception e) {
            Logger.exception("isRoot", e);
        }
        return result;
    }

    /**
     * 过网络类型
     */
    public static String getNetworkType() {
        // Returned unchanged when the connectivity service is missing or no network is connected.
        String type = "无网络";
        ConnectivityManager manager = getConnectivityManager();
        if (manager == null)
            return type;

        NetworkInfo[] infos = manager.getAllNetworkInfo();
        if (infos != null) {
            // Each entry can overwrite type, so among several connected networks the last one in
            // array order decides; disconnected entries keep the previous value.
            for (NetworkInfo info : infos) {
                type = resolveNetworkType(type, info);
            }
        }

        return type;
    }

    private static String resolveNetworkType(String type, NetworkInfo info) {
        String extraInfo;
        // Entries that are not connected, and connected types other than Wi-Fi and mobile, return
        // the incoming type unchanged.
        if (NetworkInfo.State.CONNECTED == info.getState()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "WIFI";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                extraInfo = info.getExtraInfo();
                // equalsIgnoreCase is called on the literals, so a null extra info simply fails
                // both tests and yields CMNET; only "cmwap" or "cmwap:gsm", in any letter case,
                // yield CMWAP.
                if (!("cmwap".equalsIgnoreCase(extraInfo) || "cmwap:gsm"
                        .equalsIgnoreCase(extraInfo))) {
                    type = "CMNET";
                } else {
                    type = "CMWAP";
                }
            }
        }
        return type;
    }

    /**
     * 获取系统版本
     */
    public static String getOsVersionName() {
        // Example: release "9" gives "android9", with no separator.
        return "android" + Build.VERSION.RELEASE;
    }

    /**
     * 获取手机品牌型号信息
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取ROM名字和版本
     */
    public static String getRomVersion() {
        String info = "";
        try {
            // Both properties are read up front. A non-empty display id is returned; otherwise the
            // mod version; otherwise "". Example: mod "X1" with an empty display id gives "X1".
            String mod = getSystemProperty("ro.modversion");
            String disp = getSystemProperty("ro.build.display.id");
            if (!TextUtils.isEmpty(mod)) {
                info = mod;
            }
            if (!TextUtils.isEmpty(disp)) {
                return disp;
            }
        } catch (Exception e) {
            Logger.error(tag, tag, e);
        }
        return info;
    }

    /**
     * 获取系统属性
     *
     * @param key
     */
    public static String getSystemProperty(String key) {
        String property = null;
        try {

            // android.os.SystemProperties is reached through reflection, and its static
            // get(String) is invoked with a null receiver.
            @SuppressWarnings("rawtypes")
            Class sysProp = Class.forName("android.os.SystemProperties");
            @SuppressWarnings("unchecked")
            Method getMethod = sysProp.getMethod("get", String.class);
            // Any failure, including a missing class or method, is logged and the method returns
            // null.
            property = getMethod.invoke(null, key).toString();
        } catch (Exception e) {
            Logger.error(tag, tag, e);
        }
        return property;
    }

    /**
     * 获取SDK版本
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取设备号
     */
    public static String getDeviceId() {
        // Exceptions from the telephony service are not caught here and reach callers such as
        // getDeviceUuid; only a null id is turned into "".
        TelephonyManager manager = getTelephonyManager();
        String id = manager.getDeviceId();

        if (null == id) {
            id = "";
        }

        return id;
    }

    /**
     * 获得 Subscriber ID
     */
    public static String getSubscriberId() {
        String subscriberId = null;
        try {
            // Exceptions are logged and null is returned, which getCarrierName treats as an
            // unknown carrier.
            subscriberId = getTelephonyManager().getSubscriberId();
        } catch (Exception e) {
            Logger.error(tag, tag, e);
        }

        return subscriberId;
    }

    @Nullable
    private static String findIpv4Address(Enumeration<InetAddress> enumIp) {
        // Returns the text form of the first address that is both non-loopback and IPv4; IPv6 and
        // loopback entries are skipped, and null means none matched.
        while (enumIp.hasMoreElements()) {
            InetAddress inetAddress = enumIp.nextElement();
            if (!inetAddress.isLoopbackAddress()) {
                if (inetAddress instanceof Inet4Address) {
                    return inetAddress.getHostAddress();
                }
            }
        }
        return null;
    }


    /**
     * 获取本地IP地址
     */
    public static String getLocalIpAddress() {
        try {

            // Interfaces are scanned in the order the platform enumerates them, and the first one
            // with a usable IPv4 address wins; "" is returned when none has one or enumeration
            // throws SocketException.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface iface = en.nextElement();

                String address = findIpv4Address(iface.getInetAddresses());
                if (!TextUtils.isEmpty(address)) {
                    return address;
                }

                // 本地环回的ip地址，即127.0.0.1要排除
            }
        } catch (SocketException ex) {
            Logger.error(tag, tag, ex);
        }

        return "";
    }

    /**
     * 获取CPU详细信息
     */
    public static String[] readCpuDetails() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        // Both slots start as "" so a failed read yields two empty strings rather than nulls.
        String[] array = new String[2];
        array[0] = "";
        array[1] = "";

        try {
            fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader, 8192);

            // 处理
            String temp = bufferedReader.readLine();
            // The first line is split on whitespace, and the tokens from the third onward are
            // joined, each followed by a space. Example: "Processor : ARMv7 Processor rev 0" gives
            // "ARMv7 Processor rev 0 ".
            String[] info = temp.split("\\s+");
            for (int i = 2; i < info.length; i++) {
                array[0] = array[0] + info[i] + " ";
            }
            temp = bufferedReader.readLine();
            // Only the third token of the second line is kept, e.g. "BogoMIPS : 38.40" gives
            // "38.40".
            info = temp.split("\\s+");
            array[1] = array[1] + info[2];
        } catch (IOException e) {
            Logger.error(tag, tag, e);
        } finally {
            // Each reader is closed in its own try, so a failure closing one does not skip the
            // other.
            if (null != fileReader) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    Logger.error(tag, tag, e);
                }
            }
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Logger.error(tag, tag, e);
                }
            }
        }

        return array;
    }

    /**
     * 获取CPU信息，读取失败时返回null
     */
    private static String readCpuInfo() {
        StringBuilder sb = new StringBuilder();
        // result stays null unless the whole file is read, which is how hasNeonCpu detects a
        // failure.
        String result = null;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;

        try {
            fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader, 8192);
            String str = null;
            // Lines are appended without separators, so the result is the file's text with the
            // line breaks removed.
            while ((str = bufferedReader.readLine()) != null) {
                sb.append(str);
            }
            result = sb.toString();
        } catch (IOException e) {
            Logger.error(tag, tag, e);
        } finally {
            if (null != fileReader) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    Logger.error(tag, tag, e);
                }
            }
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Logger.error(tag, tag, e);
                }
            }
        }

        return result;
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Maps a known ABI name to one bit: armeabi 1, armeabi-v7a 2, x86 4, mips 8. Empty, null or
     * unknown names give 0.
     */
    private static int abiToFlag(String abi) {
        if (TextUtils.isEmpty(abi))
            return 0;

        if ("armeabi".equals(abi))
            return 1;
        if ("armeabi-v7a".equals(abi))
            return 2;
        if ("x86".equals(abi))
            return 4;
        if ("mips".equals(abi))
            return 8;
        return 0;
    }

    public static int getCpuAbiFlags() {
        // Example: abi "armeabi-v7a" and abi2 "armeabi" give 2 | 1 = 3. A failed property read
        // returns null, which maps to 0.
        return abiToFlag(getSystemProperty("ro.product.cpu.abi")) | abiToFlag(getSystemProperty("ro.product.cpu.abi2"));
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(AppContext.getContext()
                        .getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static List<String> getSystemLibraries() {
         // Arrays.asList returns a fixed-size list backed by the returned array, so adding or
         // removing elements throws.
         return Arrays.asList(AppContext.getContext().getPackageManager().getSystemSharedLibraryNames());
    }

    private static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static TelephonyManager getTelephonyManager() {
        // Every telephony query in this class goes through this lookup on each call.
        return (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 获取运营商名
     */
    public static String getCarrierName() {
        String imsi = getSubscriberId();
        String carrier = "";

        // A null subscriber id, including one caused by an exception in getSubscriberId, gives the
        // plain fallback label.
        if (null == imsi) {
            carrier = "其他服务商";
        } else {
            // The carrier is chosen by IMSI prefix: 46000 and 46002 share one label, and 46001 and
            // 46003 each have their own. Example: "46001..." gets the second label, while any
            // other prefix gets the fallback label plus ":" and the full IMSI.
            if (imsi.startsWith("46000") || imsi.startsWith("46002"))
                carrier = "中国移动";
            else if (imsi.startsWith("46001"))
                carrier = "中国联通";
            else if (imsi.startsWith("46003"))
                carrier = "中国电信";
            else
                carrier = "其他服务商" + ":" + imsi;
        }

        return carrier;
    }


    /**
     * 构建手机信息字符串
     */
    public static String buildInfoString() {
        // Builds a query-string style text from five getters, with values inserted unescaped.
        // Example: model=M1&version=android9&service=...&network=WIFI&cpu=3.
        return "model=" + getModel() + "&version="
                + getOsVersionName() + "&service=" + getCarrierName()
                + "&network=" + getNetworkType() + "&cpu=" + getCpuAbiFlags();
    }

    /**
     * 获取SIM卡序列号
     */
    public static String getSimSerialNumber() {
        String serial = null;
        try {
            // Unlike getSimSerial, this variant logs any exception and returns null instead of
            // throwing.
            serial = getTelephonyManager().getSimSerialNumber();
        } catch (Exception e) {
            Logger.error(tag, tag, e);
        }

        return serial;

    }
}
