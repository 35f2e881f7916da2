/*
 * Gathers device, network, carrier, location and app details for the rest of the code through
 * static methods. Each method queries an Android system service or build property when it is
 * called. Some values are cached after the first successful read: the app version in a static
 * field, the MAC address and user agent through ShareUtils, and a second MAC copy in a private
 * preferences file. Later calls return the cached copy without asking the system again. Network
 * classification runs in two stages: getConnectedTypeINT picks the connectivity type, and
 * getAllNetworkType or getIntegerNetworkType consult the telephony radio type only for mobile
 * connections. Area, IP and market values are plain stores that callers set and later read back.
 */
package ad.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoNetInfo {
    private static final String TAG = "PhoNetInfo";
    // 中国移动
    public static final String CHINA_MOBILE = "中国移动";
    // 中国联通
    public static final String CHINA_UNICOM = "中国联通";
    // 中国电信
    public static final String CHINA_TELECOM = "中国电信";
    // 未知运营商
    public static final String CUN = "未知运营商";
    // 城市
    public static final String AREA_CITY = "city";
    // 县
    public static final String AREA_COUNTY = "county";
    // unknown
    public static final String NONE = "none";
    // area code
    public static final String AREA_CODE = "areaCode";
    // ip
    public static final String AREA_IP = "areaIp";
    // userAgent
    public static final String USER_AGENT = "user-agent";
    // WIFI网络
    public static final String WIFI = "WIFI";
    // 3GWAP网络
    public static final String WAP3G = "3gwap";
    // 2G网络
    public static final String G2 = "2G";
    // 3G网络
    public static final String G3 = "3G";
    // 4G网络
    public static final String G4 = "4G";
    // 未知
    public static final int INT_NONE = 0;
    // 有线
    public static final int INT_Ethernet = 1;
    // wifi
    public static final int INT_WIFI = 2;
    // 未知电话
    public static final int INT_TELEPHONE_NONE = 3;
    // 2g
    public static final int INT_2G = 4;
    // 3g
    public static final int INT_3G = 5;
    // 4g
    public static final int INT_4G = 6;
    // 3gwap
    public static final int INT_3GWAP = 100;

    private static final boolean LOG_ON = false;

    public static final String SHARED_PREFERENCES_PUSH = "shared_preferences_push";
    /**
     * Names the preferences file that getLocalMacAddress reads and writes directly, apart from the
     * values kept through ShareUtils.
     */
    public static final String SHARED_PREFERENCES_DATA_STATISTICS = "shared_preferences_data_statistics";
    private static final String AREA_PROVINCE = "province";
    /**
     * ShareUtils key under which getAddressMAC caches the address that getMacAddress reads first.
     */
    private static final String ADDRESS_MAC = "address_mac";

    /**
     * Used both as the name of its own preferences file and as the single key inside it, so
     * setMarketId and getMarketId must use the same constant for both.
     */
    private static final String MARKET_ID = "key_marketId";
    /**
     * Process-wide cache for getAppVersion; it stays null until the first lookup and is not
     * synchronized, so concurrent first calls may each query the package manager.
     */
    private static String mSdkVersion;

    // wlan0属性文件
    private static final String FILE_ADDRESS_MAC = "/sys/class/net/wlan0/address";
    // placeholder MAC address reported by the system
    private static final String MARSHMALLOW_MAC_ADDRESS = "02:00:00:00:00:00";

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so getMarketId
     * in this process sees the new value straight away.
     */
    public static void setMarketId(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(MARKET_ID, Context.MODE_PRIVATE);
        sp.edit().putString(MARKET_ID, value).apply();
    }

    /**
     * Falls back to the package name, so callers get the package name until setMarketId stores a
     * value.
     */
    public static String getMarketId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(MARKET_ID, Context.MODE_PRIVATE);
        return sp.getString(MARKET_ID, context.getPackageName());

    }

    /**
     * @param context
     * @return app版本
     */
    public static String getAppVersion(Context context) {
        // An empty versionName is replaced by this empty string.
        String tag = "";
        String result = mSdkVersion;
        // Only an empty cache triggers the lookup, and a cached "" also counts as empty, so an app
        // with no versionName queries the package manager on every call.
        if (TextUtils.isEmpty(result)) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    result = info.versionName;
                    if (TextUtils.isEmpty(result))
                        result = tag;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After a failed lookup result is still null, so the cache stays empty and the next
            // call tries again; after a success such as versionName "1.2.3", every later call
            // returns "1.2.3" straight from mSdkVersion.
            mSdkVersion = result;
        }
        return result;
    }

    /**
     * @param context
     * @return 获取设备ID
     */
    public static String getAndroidId(Context context) {
        // No fallback is applied here, unlike getImei and getImsi, which replace empty values with
        // NONE.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * @return android版本
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * @return 获取系统制造商
     */
    public static String getManufacturer() {
        // Reads Build.BRAND, not Build.MANUFACTURER.
        return android.os.Build.BRAND;
    }

    /**
     * @return 设备型号
     */
    public static String getDeviceType() {
        return android.os.Build.MODEL;
    }

    /**
     * @param context
     * @return 网络类型
     */
    public static String getNetworkType(Context context) {
        // NONE is kept when the service or the active network is missing, or when the type name is
        // empty. Otherwise the platform type name, such as "WIFI" or "MOBILE", is returned; these
        // names differ from the NetWorkType values such as "2G" or "3G".
        String networkType = NONE;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                String extraInfo = info.getTypeName();
                if (!TextUtils.isEmpty(extraInfo))
                    networkType = extraInfo;
            }
        }
        return networkType;
    }

    /**
     * @param context
     * @return 运营商
     */
    public static String getOperators(Context context) {
        // getSimOperator gives the SIM operator code as a digit string; an empty or unlisted code
        // falls through to CUN.
        String simOperator = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();

        if (!TextUtils.isEmpty(simOperator)) {
            // Codes are compared exactly as whole strings, so each of the three groups matches
            // only the codes listed in it.
            if (simOperator.equals("46000") || simOperator.equals("46002")
                    || simOperator.equals("46007"))
                return CHINA_MOBILE;
            else if (simOperator.equals("46001") || simOperator.equals("46006"))
                return CHINA_UNICOM;
            else if (simOperator.equals("46003") || simOperator.equals("46005")
                    || simOperator.equals("46011"))
                return CHINA_TELECOM;
        }
        return CUN;
    }

    /**
     * @param context
     * @return ISP
     */
    public static int getCarrier(Context context) {
        String operator = getOperators(context);
        // 1, 2 and 3 follow CHINA_MOBILE, CHINA_UNICOM and CHINA_TELECOM; anything else is 0.
        if (CHINA_MOBILE.equals(operator))
            return 1;
        if (CHINA_UNICOM.equals(operator))
            return 2;
        if (CHINA_TELECOM.equals(operator))
            return 3;
        return 0;
    }

    /**
     * @param context
     * @return Str
     */
    public static String getOperatorsStr(Context context) {
        // Turns the operator found by getOperators into a label string, with "UNKNOWN" for CUN.
        String operator = getOperators(context);
        if (CHINA_MOBILE.equals(operator))
            return "CMNET";
        if (CHINA_UNICOM.equals(operator))
            return "UNICOM";
        if (CHINA_TELECOM.equals(operator))
            return "TELECOM";
        return "UNKNOWN";
    }

    /**
     * @param context
     * @return ConnectivityManager
     */
    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * @param context
     * @return TelephonyManager
     */
    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 外部接口
     */
    public enum NetWorkType {
        /**
         * Each value equals one of the string constants above (NONE, WIFI, G2, G3, G4, WAP3G), so
         * results from getAllNetworkType can be compared against either set.
         */
        none("none"), Wifi("WIFI"), _2G("2G"), _3G("3G"), _4G("4G"), _3GWAP(
                "3gwap");

        /**
         * Read directly by getAllNetworkType as its string result.
         */
        public String value;

        private NetWorkType(String value) {
            this.value = value;
        }
    }

    /**
     * Returns a ConnectivityManager TYPE_* value for the active network, INT_3GWAP when its extra
     * info equals "3gwap", or -1. The result is -1 when there is no active network or when it has
     * no extra info; getAllNetworkType and getIntegerNetworkType then report -1 as none.
     */
    public static int getConnectedTypeINT(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // This test runs before the equals call below, which would throw on a null extra info.
        if (networkInfo == null || networkInfo.getExtraInfo() == null) {
            return -1;
        }
        // Logs every call at info level.
        Log.i("PhoNetInfo",
                "NetworkInfo: "
                        + networkInfo.toString()
                        + "--"
                        + networkInfo.getType()
                );

        // This check is exact and case-sensitive.
        if (networkInfo.getExtraInfo().equals(PhoNetInfo.WAP3G)) {
            return INT_3GWAP;
        }
        // The raw platform type, for example TYPE_WIFI for Wi-Fi or TYPE_MOBILE for a cellular
        // data connection.
        return networkInfo.getType();
    }


    /**
     * @param context
     * @return 网络类型
     */
    public static String getAllNetworkType(Context context) {
        // Example: on Wi-Fi, getConnectedTypeINT returns TYPE_WIFI and "WIFI" comes back at once.
        // On a cellular connection it returns TYPE_MOBILE, the switch breaks, and an LTE radio
        // type below gives "4G".
        int flag = getConnectedTypeINT(context);
        Log.i("PhoNetInfo", "getAllNetworkType: " + flag);
        switch (flag) {
            // The mobile types fall through to the radio lookup below. -1 and every other type
            // give "none".
            case ConnectivityManager.TYPE_WIFI:
                return NetWorkType.Wifi.value;
            case ConnectivityManager.TYPE_MOBILE_MMS:
                break;
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                break;
            case ConnectivityManager.TYPE_MOBILE_DUN:
                break;
            case ConnectivityManager.TYPE_MOBILE:
                break;
            case INT_3GWAP:
                return NetWorkType._3GWAP.value;
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                break;
            default:
                return NetWorkType.none.value;
        }
        // Reached only for the mobile connectivity types; the radio type then decides the
        // generation.
        int type = getTelephonyManager(context).getNetworkType();
        Log.i("PhoNetInfo", "getAllNetworkType: " + type);
        // Here TD_SCDMA counts as 3G, as it does in getIntegerNetworkType.
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetWorkType._3G.value;
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetWorkType._2G.value;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetWorkType._4G.value;
        }
        // Radio types not listed, including the unknown type, give "none" even while a mobile
        // connection is active.
        return NetWorkType.none.value;
    }


    /**
     * @param context
     * @return 网络类型对应的整数值
     */
    public static int getIntegerNetworkType(Context context) {
        // Uses the same two-stage lookup as getAllNetworkType but returns integer codes. Unlike
        // that method it maps TYPE_ETHERNET and TYPE_DUMMY, and INT_3GWAP (100) has no case, so a
        // 3gwap connection reaches default and gives INT_NONE.
        int flag = getConnectedTypeINT(context);
        switch (flag) {
            case ConnectivityManager.TYPE_WIFI:
                return INT_WIFI;
            case ConnectivityManager.TYPE_DUMMY:
                return INT_NONE;
            case ConnectivityManager.TYPE_ETHERNET:
                return INT_Ethernet;
            case ConnectivityManager.TYPE_MOBILE:
                break;
            case ConnectivityManager.TYPE_MOBILE_MMS:
                break;
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                break;
            case ConnectivityManager.TYPE_MOBILE_DUN:
                break;
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                break;
            default:
                return INT_NONE;
        }

        // A mobile connection with an unlisted radio type gives INT_TELEPHONE_NONE (3), which lets
        // callers tell an unknown mobile link from no network, INT_NONE (0).
        int type = getTelephonyManager(context).getNetworkType();
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return INT_3G;
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return INT_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return INT_4G;
        }

        return INT_TELEPHONE_NONE;
    }

    /**
     * Three outcomes: null when there is no active network, NONE when the network has no extra
     * info, and otherwise the extra info string.
     */
    public static String getApn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String apn = null;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            apn = activeNetworkInfo.getExtraInfo();
            if (TextUtils.isEmpty(apn)) {
                apn = NONE;
            }
        }
        return apn;
    }

    /**
     * @param context
     * @return 获取mac地址
     */
    public static String getLocalMacAddress(Context context) {
        // The first non-empty address read from Wi-Fi is stored under "mac" in the data-statistics
        // preferences and returned on every later call without asking Wi-Fi again. An empty
        // address gives NONE and is not stored, so the next call asks again. Null is returned when
        // the connection info is null. This store is separate from the ADDRESS_MAC value used by
        // getMacAddress.
        String result = null;
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCES_DATA_STATISTICS, Context.MODE_PRIVATE);
        result = sp.getString("mac", null);
        if (result == null) {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                result = wifiInfo.getMacAddress();
                if (TextUtils.isEmpty(result)) {
                    result = NONE;
                } else {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("mac", result);
                    editor.apply();
                }
            }
        }
        return result;
    }

    /**
     * get MacAddress "" : is null
     *
     * @param context application context
     * @return MacAddress
     */
    public static String getMacAddress(Context context) {
        // Reads the ShareUtils copy first, with "" as the default when nothing is stored. An empty
        // or placeholder copy counts as a miss and calls getAddressMAC, which also refreshes the
        // stored copy.
        String result = (String) ShareUtils.getParam(context, "String", ADDRESS_MAC, "");
        if (TextUtils.isEmpty(result) || result.equals(MARSHMALLOW_MAC_ADDRESS)) {
            return getAddressMAC(context);
        } else {
            return result;
        }
    }

    private static void setMacAddress(Context context, String macAddress) {
        ShareUtils.setParam(context, "String", ADDRESS_MAC, macAddress);
    }

    /**
     * get Address MAC
     *
     * @param context
     * @return macAddress
     */
    private static String getAddressMAC(Context context) {
        // Stays "" when there is no connection info or its address is null, and in that case
        // nothing is stored.
        String result = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // When Wi-Fi reports the placeholder, the address is looked for first on the wlan0
        // interface, then in the sysfs file. getAdressMacByInterface returns null only when it
        // finds no wlan0 or enumeration fails. An interface without a hardware address gives "",
        // which is not null, so the file is not tried.
        if (null != wifiInfo && MARSHMALLOW_MAC_ADDRESS.equals(wifiInfo.getMacAddress())) {
            try {
                result = getAdressMacByInterface();
                if (result == null) {
                    result = getAddressMacByFile(wifiManager);
                }
                // Stores whatever was found, "" included; getMacAddress treats a stored "" as a
                // miss, so the lookup repeats on the next call.
                setMacAddress(context, result);
            } catch (IOException e) {
                // Either failure returns the placeholder without storing it, so the next
                // getMacAddress call repeats the lookup.
                result = MARSHMALLOW_MAC_ADDRESS;
                Log.e("MobileAccess", "Erreur lecture propriete Adresse MAC");
            } catch (Exception e) {
                result = MARSHMALLOW_MAC_ADDRESS;
                Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
            }
        } else if (null != wifiInfo && null != wifiInfo.getMacAddress()) {
            // A non-placeholder address reported by Wi-Fi is stored as it is and returned.
            result = wifiInfo.getMacAddress();
            setMacAddress(context, result);
        }
        return result;
    }

    /**
     * get Address Mac By File
     *
     * @param wifiMan
     * @return macAddress
     */
    private static String getAddressMacByFile(WifiManager wifiMan) throws Exception {
        String ret;
        // Wi-Fi is switched on before the file is read. In the finally block it is left enabled
        // only if the state saved here was WIFI_STATE_ENABLED. Any other saved state, including
        // enabling or unknown, ends with Wi-Fi switched off; for example, a saved
        // WIFI_STATE_DISABLED means on for the read, then off again.
        int wifiState = wifiMan.getWifiState();
        wifiMan.setWifiEnabled(true);
        try {
            File fl = new File(FILE_ADDRESS_MAC);
            FileInputStream fin = new FileInputStream(fl);
            // trim() removes surrounding whitespace, such as a trailing newline in the file
            // contents.
            ret = crunchifyGetStringFromStream(fin).trim();
            // If reading throws, this line is skipped, but the helper's finally block has already
            // closed the stream.
            fin.close();
        } finally {
            boolean enabled = WifiManager.WIFI_STATE_ENABLED == wifiState;
            wifiMan.setWifiEnabled(enabled);
        }
        return ret;
    }

    /**
     * get String From Stream
     *
     * @param crunchifyStream
     * @return
     * @throws IOException
     */
    private static String crunchifyGetStringFromStream(InputStream crunchifyStream) throws IOException {
        // Reads the whole stream as UTF-8, in chunks of up to 2048 chars, into a StringWriter. The
        // stream is closed in finally even when a read fails, and the exception then propagates. A
        // null stream gives the literal "No Contents" instead of throwing.
        String crunchifyResponse = "";
        if (crunchifyStream != null) {
            Writer crunchifyWriter = new StringWriter();
            char[] crunchifyBuffer = new char[2048];
            try {
                Reader crunchifyReader = new BufferedReader(new InputStreamReader(crunchifyStream, "UTF-8"));
                int counter;
                // read returns -1 at end of stream; each write copies only the counter chars that
                // were actually filled.
                while ((counter = crunchifyReader.read(crunchifyBuffer)) != -1) {
                    crunchifyWriter.write(crunchifyBuffer, 0, counter);
                }
            } finally {
                crunchifyStream.close();
            }
            crunchifyResponse = crunchifyWriter.toString();
        } else {
            crunchifyResponse = "No Contents";
        }
        return crunchifyResponse;
    }

    /**
     * get Address Mac By Interface
     *
     * @return result
     */
    private static String getAdressMacByInterface() {
        // Only the interface named wlan0, in any letter case, is examined; the first match decides
        // the result.
        try {
            String interfaceName = "wlan0";
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase(interfaceName)) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints each byte as two upper-case hex digits, using the unsigned value
                    // for negative bytes. So {0x0A, (byte) 0xBC} becomes "0A:BC:" before the
                    // trailing colon is removed.
                    mac.append(String.format("%02X:", b));
                }
                // Guards the deletion: an empty hardware address array leaves the builder empty,
                // and it is returned as "".
                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }

        } catch (Exception ex) {
            Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
        }
        // Null means wlan0 was not found or enumeration failed; it tells getAddressMAC to try the
        // file instead.
        return null;
    }

    /**
     * @return 获取local语言
     */
    public static String getLocalLanguage() {
        // Returns the default locale's language code, such as "en", or NONE when it is empty.
        String language = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = NONE;
        }
        return language;
    }

    /**
     * getImei and getImsi replace a null or empty value with NONE, while getSsn, getDeviceId and
     * getUniqueSimID pass raw values through.
     */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = NONE;
        }
        return deviceId;
    }

    public static String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = tm.getSubscriberId();
        if (TextUtils.isEmpty(subscriberId)) {
            subscriberId = NONE;
        }
        return subscriberId;
    }

    /**
     * Returns the raw value with no NONE fallback.
     */
    public static String getSsn(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimSerialNumber();
    }

    public static String getSn() {
        return Build.SERIAL;
    }

    /**
     * @param context
     * @return key
     */
    public static String getAppKeyNew(Context context) {
        // Returns "" when the package lookup fails, the app has no metadata bundle, or the key
        // holds no non-empty string.
        String result = "";
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            appInfo = null;
        }
        if (appInfo != null && appInfo.metaData != null) {
            // Bundle.getString gives null when the key is missing or holds a value that is not a
            // String.
            String appkey = appInfo.metaData.getString("CIBN_PLAYER_APP_KEY_NEW");
            if (!TextUtils.isEmpty(appkey)) {
                result = appkey;
            }
        }
        return result;
    }

    /**
     * @param context
     * @return true if the device is connected to Wifi
     */
    public static boolean getWiFiState(Context context) {
        // Scans every network rather than only the active one, so it reports true whenever any
        // Wi-Fi network is connected.
        boolean wifiConnected = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo[] networkArray = connMgr.getAllNetworkInfo();
            if (networkArray != null) {
                for (int i = 0; i < networkArray.length; i++) {
                    if (networkArray[i].getState() == NetworkInfo.State.CONNECTED &&
                            networkArray[i].getType() == ConnectivityManager.TYPE_WIFI) {
                        wifiConnected = true;
                        break;
                    }
                }
            }
        }
        return wifiConnected;
    }

    /**
     * 获取坐标
     *
     * @param context
     * @return
     */
    public static Location getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        try {
            // The network provider is tried when the GPS provider is disabled or has no fix. Any
            // exception, such as a SecurityException without location permission, is swallowed and
            // gives null.
            Location location = null;
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    return location;
                }
            }
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                return location;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds a JSON object from the map, skipping entries with a null key or value. An empty map
     * gives "{}", and a null map gives NONE rather than JSON.
     */
    public static String convertMapToString(Map<String, String> map) {
        if (map != null) {
            JSONObject jso = new JSONObject();
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                if (key == null || val == null) {
                    continue;
                }
                try {
                    if (!jso.has((String) key)) {
                        // The casts rely on String keys and values, as the parameter type
                        // declares.
                        jso.put((String) key, (String) val);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jso.toString();
        } else {
            return NONE;
        }
    }

    /**
     * @param context
     * @return 网络是否连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // True only when an active network exists and reports itself connected; a network that is
        // still connecting gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @param context
     * @return 获取省、地市、区县
     */
    public static String getPCC(Context context) {
        // Joins the three stored values into a query fragment; an unset value appears as the text
        // "null", for example "&province=null&city=...".
        return "&province=" + getAreaProvince(context)
                + "&city=" + getAreaCity(context)
                + "&county=" + getAreaCounty(context);
    }

    /**
     * An empty value is ignored, so an earlier stored province survives. The read-back is logged
     * at error level on every call, whether or not anything was stored.
     */
    public static void setAreaProvince(Context context, String value) {
        if (!TextUtils.isEmpty(value)) {
            ShareUtils.setParam(context, "String", AREA_PROVINCE, value);
        }
        Log.e(TAG, "[setAreaProvince] : getParam : " + (String) ShareUtils.getParam(context, "String", AREA_PROVINCE, null));
    }

    /**
     * Null until setAreaProvince has stored a non-empty value.
     */
    public static String getAreaProvince(Context context) {
        // AREA_PROVINCE default null
        return (String) ShareUtils.getParam(context, "String", AREA_PROVINCE, null);
    }

    /**
     * @param context
     * @param value
     */
    public static void setAreaCity(Context context, String value) {
        // Same rule as setAreaProvince: an empty value leaves the stored city unchanged.
        if (!TextUtils.isEmpty(value)) {
            ShareUtils.setParam(context, "String", AREA_CITY, value);
        }
        Log.e(TAG, "[setAreaCity] : getParam : " + (String) ShareUtils.getParam(context, "String", AREA_CITY, null));
    }

    public static String getAreaCity(Context context) {
        // AREA_CITY default null
        return (String) ShareUtils.getParam(context, "String", AREA_CITY, null);
    }

    /**
     * @param context
     * @param value
     */
    public static void setAreaCounty(Context context, String value) {
        // An empty value leaves the stored county unchanged, and the read-back is logged either
        // way.
        if (!TextUtils.isEmpty(value)) {
            ShareUtils.setParam(context, "String", AREA_COUNTY, value);
        }
        Log.e(TAG, "[setAreaCounty] : getParam : " + (String) ShareUtils.getParam(context, "String", AREA_COUNTY, null));
    }

    public static String getAreaCounty(Context context) {
        // AREA_COUNTY default null
        return (String) ShareUtils.getParam(context, "String", AREA_COUNTY, null);
    }

    /**
     * Unlike the province, city and county setters, this one logs no read-back.
     */
    public static void setAreaCode(Context context, String value) {
        if (!TextUtils.isEmpty(value)) {
            ShareUtils.setParam(context, "String", AREA_CODE, value);
        }
    }

    /**
     * @param context
     * @return AreaCode
     */
    public static String getAreaCode(Context context) {
        // AREA_CODE default null
        return (String) ShareUtils.getParam(context, "String", AREA_CODE, null);
    }

    /**
     * @param context
     * @param value
     */
    public static void setIp(Context context, String value) {
        // Stores an address supplied by the caller; it is independent of getIPAddress, which reads
        // the device's own interfaces.
        if (!TextUtils.isEmpty(value)) {
            ShareUtils.setParam(context, "String", AREA_IP, value);
        }
    }

    /**
     * @param context
     * @return Ip
     */
    public static String getIp(Context context) {
        // AREA_IP default null
        return (String) ShareUtils.getParam(context, "String", AREA_IP, null);
    }

    public static String getUserAgent(Context context) {
        // Cached through ShareUtils. Only a missing or empty copy creates a WebView to read its
        // default user agent, which is then stored. Because a WebView must be created on the main
        // thread, the first call needs to run there.
        String result = (String) ShareUtils.getParam(context, "String", USER_AGENT, null);
        if (TextUtils.isEmpty(result)) {
            WebView webView = new WebView(context);
            result = webView.getSettings().getUserAgentString();
            setUserAgent(context, result);
        }
        return result;
    }

    private static void setUserAgent(Context context, String userAgent) {
        // Empty user agents are not stored, so a later call would build another WebView.
        if (!TextUtils.isEmpty(userAgent)) {
            ShareUtils.setParam(context, "String", USER_AGENT, userAgent);
        }
    }

    private static boolean hasSuperuserApk() {
        // True only when a file exists at this fixed path.
        return (new File("/system/app/Superuser.apk")).exists();
    }

    private static boolean isTestKeyBuild() {
        String str = Build.TAGS;
        // Null tags count as false; otherwise the tags must contain "test-keys".
        return (str != null) && (str.contains("test-keys"));
    }


    /**
     * @return 是否root
     */
    public static int isRootedSystem() {
        // 1 when either check succeeds, else 0.
        if (isTestKeyBuild() || hasSuperuserApk()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * @param context
     * @return 是否为3G或4G网络状态
     */
    public static boolean is3GOr4G(Context context) {
        // Compares against literal strings equal to the NetWorkType _3G and _4G values. Each of
        // these three helpers re-runs the full two-stage lookup.
        String netType = getAllNetworkType(context);
        return (netType.equals("3G") || (netType.equals("4G")));
    }

    public static boolean is2G(Context context) {
        if (getAllNetworkType(context).equals("2G")) {
            return true;
        }
        return false;
    }

    public static boolean is3GWap(Context context) {
        if (getAllNetworkType(context).equals("3gwap")) {
            return true;
        }
        return false;
    }

    /**
     * FLAG_DEBUGGABLE reflects the manifest's debuggable setting; any failure leaves the result
     * false.
     */
    public static boolean isApkInDebug(Context context) {
        boolean result = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            result = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return result;
    }

    public static String getDeviceId(Context context) {
        // "0" is returned only when the service is unavailable; otherwise the raw getDeviceId
        // value is returned, without the NONE fallback that getImei applies.
        String result = "0";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            result = tm.getDeviceId();
        }
        return result;
    }

    public static String getUniqueSimID(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice, tmSerial;
        tmDevice = tm.getDeviceId();
        tmSerial = tm.getSubscriberId();
        // String concatenation turns a null part into "null"; for example, a null subscriber id
        // yields the device id followed by "null".
        return tmDevice + tmSerial;
    }

    /**
     * With Wi-Fi enabled, the Wi-Fi connection's IPv4 address is returned whatever useIPv4 says.
     * With Wi-Fi disabled, the interfaces are scanned for the first non-loopback address of the
     * requested family. Null is returned when nothing matches or enumeration fails.
     */
    public static String getIPAddress(Context context, boolean useIPv4) {
        String ipvStr = null;
        WifiManager wifiManager
                = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Check if wifi connection is DISABLED
        if (!wifiManager.isWifiEnabled()) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                    for (InetAddress addr : addrs) {
                        if (!addr.isLoopbackAddress()) {
                            String sAddr = addr.getHostAddress();
                            // A colon marks the IPv6 text form; dotted IPv4 addresses never
                            // contain one.
                            boolean isIPv4 = sAddr.indexOf(':') < 0;

                            if (useIPv4) {
                                if (isIPv4)
                                    return sAddr;
                            } else {
                                // Example: "fe80::1%wlan0" is returned as "FE80::1".
                                if (!isIPv4) {
                                    int delim = sAddr.indexOf('%'); // drop IPv6 zone suffix
                                    return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                                }
                            }
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ipvStr = intToIp(ipAddress);
        }
        return ipvStr;
    }

    private static String intToIp(int i) {

        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    public static int getCid(Context context) {
        // Returns -1 when there is no cell location or anything fails, including a
        // ClassCastException when the location is not a GsmCellLocation.
        int cid = -1;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
            if (null != location) {
                cid = location.getCid();
            }

        } catch (Exception e) {
        }

        return cid;
    }

    public static int getLac(Context context) {
        // Uses the same -1 fallback and GsmCellLocation cast as getCid.
        int lac = -1;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            final GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
            if (null != location) {
                lac = location.getLac();
            }
        } catch (Exception e) {
        }

        return lac;
    }

    public static String getWifiSSID(Context context) {
        WifiManager wifiManager
                = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // "" when there is no connection info; otherwise the SSID as reported, which the platform
        // wraps in double quotes when the name decodes as UTF-8.
        return wifiInfo == null ? "" : wifiInfo.getSSID();
    }
}
