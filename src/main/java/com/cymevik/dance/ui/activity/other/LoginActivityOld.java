/*
 * Signs the user in by one of two routes that meet in a shared listener. onClickSendCode asks the
 * server to text a code to the typed phone, and onClickLogin posts the phone and that code.
 * onClickWeixin first authorizes through ShareSDK's WeChat platform, then posts the WeChat id,
 * name and icon. Both login calls answer a user id, which getLoginListener turns into a user-info
 * request. Only when that second request succeeds is the user stored in the application and the
 * activity finished with RESULT_OK; an error at any step shows a toast and leaves the screen open.
 */
package com.cymevik.dance.ui.activity.other;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.net.api.user.ApiLogin;
import com.cymevik.dance.net.api.user.ApiPhoneCode;
import com.cymevik.dance.net.api.user.ApiWeChatLogin;
import com.cymevik.dance.net.api.user.userInfo.ApiUserInfo;
import com.cymevik.dance.net.bean.ResEmpty;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Sign-in by phone and SMS code, or by WeChat; ends with RESULT_OK once the user is saved.
 */
public class LoginActivityOld extends BaseActivity {
    EditText mEtPhone;
    EditText mEtPhoneNumberCode;
    TextView mTvSendProof;
    TextView mTvLogin;
    LinearLayout mLlLogin;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    /**
     * Only the phone is needed. The text is trimmed, so a phone of only spaces counts as empty and
     * sends no request. The reply carries no data, so success only shows a toast.
     */
    void onClickSendCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        HttpManager.getInstance().doHttpDeal(new ApiPhoneCode(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty resEmpty) {
                toast("验证码已发送");
            }

            @Override
            public void onError(Throwable e) {
                toast(e.getMessage());
            }
        }, this, paramsMap));
    }

    /**
     * Both fields are trimmed and both must be non-empty. The reply goes to the shared listener,
     * so this route and WeChat end the same way.
     */
    void onClickLogin() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtPhoneNumberCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            toast("请输入手机号和验证码");
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("code", code);
        HttpManager.getInstance().doHttpDeal(new ApiLogin(getLoginListener(), this, paramsMap));
    }

    /**
     * Tells the caller the sign-in was abandoned; nothing is stored.
     */
    void onClickBack() {
        setResult(RESULT_CANCELED);
        finish();
    }

    void onClickWeixin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The listener must be set before showUser, which starts the authorization. onComplete
        // then reads the authorized account from the platform's local store.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                HashMap<String, String> paramsMap = new HashMap<>();
                // The openid, nickname and avatar are read from the platform's stored account, not
                // from res.
                paramsMap.put("openid", platform.getDb().getUserId());
                paramsMap.put("nickname", platform.getDb().getUserName());
                paramsMap.put("avatar", platform.getDb().getUserIcon());
                HttpManager.getInstance().doHttpDeal(new ApiWeChatLogin(getLoginListener(), LoginActivityOld.this, paramsMap));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                toast("微信登录失败");
            }

            // A cancelled authorization is ignored: no toast is shown and the screen stays open.
            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        wechat.showUser(null);
    }

    /**
     * The login reply is the user id: fetch that user, save it and return.
     */
    private HttpOnNextListener<String> getLoginListener() {
        // A new listener is built on each call. Its second request sends the returned id as
        // from_uid. A failure of either request only shows a toast, so the caller gets no result
        // until a user has been stored.
        return new HttpOnNextListener<String>() {
            @Override
            public void onNext(String userId) {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("from_uid", userId);
                HttpManager.getInstance().doHttpDeal(new ApiUserInfo(new HttpOnNextListener<UserBean>() {
                    @Override
                    public void onNext(UserBean userBean) {
                        // The user is stored before finish, so a caller that sees RESULT_OK finds
                        // the application already holding it.
                        getMyApplication().updateUser(userBean);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }
                }, LoginActivityOld.this, paramsMap));
            }

            @Override
            public void onError(Throwable e) {
                toast(e.getMessage());
            }
        };
    }
}
