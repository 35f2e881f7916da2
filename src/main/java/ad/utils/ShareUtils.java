/*
 * Keeps small values in Android SharedPreferences. setParam and getParam pick a typed put or get
 * from one of the TYPE_* strings and work on the "share" file. setParam commits synchronously, and
 * clearSingle and clear remove entries from that same file. The ad bean, outside IP and used-time
 * helpers each keep one value in a preference file of its own, named the same as its key, and
 * write with apply so the disk write is asynchronous. The IP helpers take their Context from
 * AdEnvironment, so AdEnvironment must hold a context before they run.
 */
package ad.utils;

import ad.AdEnvironment;
import ad.protocol.AdBeanX;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

public class ShareUtils {

    /**
     * Type tags that choose the typed accessor in setParam and getParam; any other tag makes
     * setParam store nothing and getParam return null.
     */
    public static final String TYPE_STRING = "String";
    public static final String TYPE_BOOLEAN = "Boolean";
    public static final String TYPE_FLOAT = "Float";
    public static final String TYPE_LONG = "Long";
    public static final String TYPE_INTEGER = "Integer";

    /**
     * Preference keys; AD_INFO_BEAN, OUTSIDE_NET_IP and KEY_ALIPACKET_USED_TIME are also used as
     * the names of their own preference files.
     */
    public static final String ISSHOWDIALOG = "isShowDialog";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_SHOW_WH_TOAST = "show_wh_toast";
    public static final String KEY_INSTALLATION_ID = "installation_id";
    public static final String KEY_EXTRA_TIME = "extra_time";
    public static final String KEY_ALIPACKET_USED_TIME = "key_alipacket_used_time";
    public static final String AD_INFO_BEAN = "ad_info_bean";
    public static final String OUTSIDE_NET_IP = "outside_net_ip";
    public static final String DNS_CACHE = "dnsCache";


    /**
     * Name of the preference file behind setParam, getParam, clearSingle and clear.
     */
    private static final String SHAREPREFERENCES = "share";
    private static final String TAG = "ShareUtils";

    private static SharedPreferences getSharePreference(Context context){
        return context.getSharedPreferences(SHAREPREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Stores object under key using the put method chosen by type, and does nothing for a null
     * ctx. The object must be boxed as that type, for example an Integer for TYPE_INTEGER, or the
     * cast throws ClassCastException. A null object for a numeric or boolean type throws
     * NullPointerException when it is unboxed.
     */
    public static void setParam(Context ctx, String type,String key, Object object){
        if(ctx == null) return;

        SharedPreferences.Editor editor = getSharePreference(ctx).edit();

        if(ShareUtils.TYPE_STRING.equals(type)){
            editor.putString(key, (String) object);
        }else if(ShareUtils.TYPE_INTEGER.equals(type)){
            editor.putInt(key, (Integer) object);
        }else if(ShareUtils.TYPE_BOOLEAN.equals(type)){
            editor.putBoolean(key, (Boolean) object);
        }else if(ShareUtils.TYPE_FLOAT.equals(type)){
            editor.putFloat(key, (Float) object);
        }else if(ShareUtils.TYPE_LONG.equals(type)){
            editor.putLong(key, (Long) object);
        }

        // commit writes on the calling thread, so the value is on disk when setParam returns.
        editor.commit();
    }

    /**
     * Reads key with the getter chosen by type and returns defObject when the key is absent, so
     * getParam(ctx, TYPE_INTEGER, "k", 0) gives Integer 0 until an int is stored. A null ctx or an
     * unknown type returns null rather than defObject. Reading a key that was stored under another
     * type throws ClassCastException from SharedPreferences.
     */
    public static Object getParam(Context ctx, String type,String key, Object defObject){
        if(ctx == null) return null;
        SharedPreferences sp = getSharePreference(ctx);
        if(ShareUtils.TYPE_STRING.equals(type)){
            return sp.getString(key, (String) defObject);
        }else if(ShareUtils.TYPE_INTEGER.equals(type)){
            return sp.getInt(key, (Integer) defObject);
        }else if(ShareUtils.TYPE_BOOLEAN.equals(type)){
            return sp.getBoolean(key, (Boolean) defObject);
        }else if(ShareUtils.TYPE_FLOAT.equals(type)){
            return sp.getFloat(key, (Float) defObject);
        }else if(ShareUtils.TYPE_LONG.equals(type)){
            return sp.getLong(key, (Long) defObject);
        }
        return null;
    }

    /**
     * Removes key from the "share" file only; the separate files used by the helpers below are not
     * touched.
     */
    public static void clearSingle(Context ctx,String key){
        SharedPreferences.Editor editor = getSharePreference(ctx).edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Empties the "share" file only; values saved by the ad bean, IP and used-time helpers live in
     * other files and are kept.
     */
    public static void clear(Context ctx){
        SharedPreferences.Editor editor = getSharePreference(ctx).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Serialises the bean to JSON with Gson. Any exception while serialising or storing is logged
     * and swallowed, so the caller gets no sign of failure.
     */
    public static void saveAdInfoBean(Context context, AdBeanX adBeanX){
        try{
            context.getSharedPreferences(AD_INFO_BEAN, Context.MODE_PRIVATE).edit().putString(
                    AD_INFO_BEAN, new Gson().toJson(adBeanX)
            ).apply();
        }catch (Exception e){
            Log.e(TAG, "saveAdInfoBean error");
        }
    }

    /**
     * Returns the stored JSON, or an empty string when nothing was saved; turning it back into
     * AdBeanX is left to the caller.
     */
    public static String getAdInfoBean(Context context){
        return context.getSharedPreferences(AD_INFO_BEAN, Context.MODE_PRIVATE).getString(
                AD_INFO_BEAN, "");
    }

    /**
     * Context comes from AdEnvironment, so it must already be set up.
     */
    public static void saveOutsideNetIP(String ip){
        AdEnvironment.getInstance().getContext().getSharedPreferences(OUTSIDE_NET_IP, Context.MODE_PRIVATE).edit().putString(
                OUTSIDE_NET_IP, ip
        ).apply();
    }

    public static String getOutsideNetIp(){
        return AdEnvironment.getInstance().getContext().getSharedPreferences(OUTSIDE_NET_IP, Context.MODE_PRIVATE).getString(OUTSIDE_NET_IP, "");
    }

    public static void saveAlipacketUsedTime(Context context, long usedTime){
        context.getSharedPreferences(KEY_ALIPACKET_USED_TIME, Context.MODE_PRIVATE).edit().putLong(
                KEY_ALIPACKET_USED_TIME, usedTime
        ).apply();
    }

    /**
     * Returns 0 when no used time has been saved.
     */
    public static long getAlipacketUsedTime(Context context){
        return context.getSharedPreferences(KEY_ALIPACKET_USED_TIME, Context.MODE_PRIVATE).getLong(
                KEY_ALIPACKET_USED_TIME, 0
        );
    }
}
