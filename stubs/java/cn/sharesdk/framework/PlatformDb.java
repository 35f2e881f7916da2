/*
 * Stand-in for the ShareSDK social library (not served): the account a platform signed in.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    private final String mUserId;
    private final String mUserName;

    PlatformDb(String userId, String userName) {
        mUserId = userId;
        mUserName = userName;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * Always "", unlike ShareSDK's avatar URL.
     */
    public String getUserIcon() {
        return "";
    }
}
