/*
 * Public-field holder for one video ad's ids, video and click links, cancel flag, description,
 * location type and app name.
 */
package ad.bean;

import java.util.ArrayList;

public class VideoAd {
    public int unit_id;
    public int ad_id;
    public String orderId;
    public String videoUrl;
    public boolean isAppCancelable;
    public ArrayList<String> click_url;
    public String hitDesc;
    public String clickUrl;

    public int locationType;
    public String appName;
}
