/*
 * Collects request parameters in insertion order, seeded with fixed client fields from
 * AdEnvironment, and turns them into a flattened map or a JSON request body. Callers chain
 * add/addAll, then call build or getRequestBody. build first writes a timestamp into the builder's
 * own map, then expands list values into repeated keys. getJsonString separately renders any map
 * as a sorted key=value string joined by '&'.
 */
package ad.network;

import ad.AdEnvironment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParamsBuilder {

    /**
     * Insertion-ordered, so the seeded fields come first; adding an existing key replaces its
     * value but keeps its original position.
     */
    private LinkedHashMap<String, Object> params;

    public ParamsBuilder() {
        params = new LinkedHashMap<>();
        params.put("os_type", 1);
        params.put("app_key", AdEnvironment.getInstance().getAppKey());
        params.put("app_version", AdEnvironment.getInstance().getAppVersion());
        params.put("installation_id", AdEnvironment.getInstance().getInstallationId());
        params.put("channel", AdEnvironment.getInstance().getMarketChannel());
    }

    /**
     * A null string is stored as "", so the key still appears in the output.
     */
    public ParamsBuilder add(String key, String value) {
        if (value == null) {
            value = "";
        }
        params.put(key, value);
        return this;
    }

    public ParamsBuilder add(String key, int value) {
        params.put(key, value);
        return this;
    }


    public ParamsBuilder add(String key, long value) {
        params.put(key, value);
        return this;
    }

    public ParamsBuilder add(String key, boolean value) {
        params.put(key, value);
        return this;
    }

    /**
     * The list is stored as one value; build later expands it into one entry per element, so an
     * empty list leaves no entry for that key.
     */
    public ParamsBuilder addAll(String key, List list) {
        params.put(key, list);
        return this;
    }

    public ParamsBuilder add(String key, double value) {
        params.put(key, value);
        return this;
    }

    /**
     * Entries from the map overwrite existing keys, including the seeded ones.
     */
    public ParamsBuilder addAll(Map<String, Object> map) {
        params.putAll(map);
        return this;
    }

    /**
     * Each call writes a fresh timestamp into the builder's own map, so repeated builds can carry
     * different times.
     */
    public IdentityHashMap<String, Object> build() {
        encrypt();
        IdentityHashMap<String, Object> identityHashMap=new IdentityHashMap<String, Object>();
        for(Map.Entry<String, Object> entry:params.entrySet()){
            if(entry.getValue() instanceof List){
                for(Object sub:(List)entry.getValue()){
                    // new String gives each element a distinct key instance, so the
                    // IdentityHashMap keeps every element instead of collapsing them; e.g. key
                    // "ids" with [3, 7] yields two entries, both keyed "ids".
                    identityHashMap.put(new String(entry.getKey()),sub);
                }
            }else{
                identityHashMap.put(entry.getKey(),entry.getValue());
            }

        }
        return identityHashMap;
    }

    public RequestBody getRequestBody() {
        Gson gson = new Gson();
        // Serializes the result of build(), so the timestamp is added on this path too.
        String json = gson.toJson(build());
        return RequestBody.create(MediaType.parse("application/json"), json);
    }



    public static Map<String, Object> encrypt(Map<String, Object> params) {
        // Whole seconds since the epoch, from integer division of the millisecond clock; replaces
        // any earlier timestamp in the same map, which is modified and returned.
        params.put("timestamp", System.currentTimeMillis() / 1000);
        return params;
    }

    public Map<String, Object> encrypt() {
        return encrypt(params);
    }

    /**
     * Keys are sorted alphabetically, and list values are sorted in place, which reorders the
     * caller's list and requires mutually comparable elements; each list element becomes its own
     * key=value pair.
     */
    public static String getJsonString(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        List<String> keysList = new ArrayList<>();
        keysList.addAll(map.keySet());
        Collections.sort(keysList);
        for (String key : keysList) {
            Object object = map.get(key);
            if (object instanceof List) {
                List list = (List) object;
                Collections.sort(list);
                for (Object item : list) {
                    sb.append("&");
                    sb.append(key);
                    sb.append("=");
                    sb.append(item);
                }
            } else {
                sb.append("&");
                sb.append(key);
                sb.append("=");
                sb.append(map.get(key));
            }
        }
        // Drops the leading '&'; e.g. {b=2, a=[5, 1]} gives "a=1&a=5&b=2", and an empty map gives
        // "".
        if (sb.length() > 1) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }

}
