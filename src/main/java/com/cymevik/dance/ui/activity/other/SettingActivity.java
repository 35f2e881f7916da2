/*
 * Shows the stored user's nickname and avatar and the cache size, and handles taps bound through
 * ButterKnife. A rename posts the new nickname, then fetches the user again with the same
 * parameters and stores the reply, so the label shows what the server kept. Sign out clears the
 * stored user and returns RESULT_OK. Clearing the cache deletes everything under the app's cache
 * directory. getUserBean is dereferenced at once, so a signed-in user is a precondition.
 */
package com.cymevik.dance.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.net.api.user.ApiAlterUserInfo;
import com.cymevik.dance.net.api.user.userInfo.ApiUserInfo;
import com.cymevik.dance.net.bean.ResEmpty;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity;
import com.cymevik.dance.ui.activity.user.QuestionsActivity;
import com.cymevik.dance.utils.ImageUtils;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;

/**
 * Settings of the signed-in user: avatar and nickname, a new nickname, the cache, help, and sign
 * out, which answers RESULT_OK.
 */
public class SettingActivity extends BaseTitleActivity {
    @BindView(R.id.iv_icon_user)
    CircleImageView mIvIconUser;
    @BindView(R.id.ll_userinfo)
    LinearLayout mLlUserinfo;
    @BindView(R.id.ll_about_us)
    LinearLayout mLlAboutUs;
    @BindView(R.id.ll_exit)
    LinearLayout mLlExit;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_clear_cache)
    TextView mTvClearCache;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        setTitle("设置");
        UserBean userBean = getUserBean();
        mTvNickName.setText(userBean.getNickname());
        ImageUtils.loadImage(this, userBean.getAvatar(), mIvIconUser);
        // Bytes summed over the whole cache tree are divided by 1024 as whole numbers. For
        // example, 1500 bytes show as 1KB, and anything under 1024 bytes shows as 0KB.
        mTvClearCache.setText(size(getCacheDir()) / 1024 + "KB");
    }

    @OnClick(R.id.ll_userinfo)
    public void onClickUserInfo() {
        // The user-info row opens the same rename dialog as the nickname row.
        onClickAlterNickName();
    }

    @OnClick(R.id.ll_about_us)
    public void onClickAboutUs() {
        toast(getString(R.string.app_name));
    }

    @OnClick(R.id.ll_exit)
    public void onClickQuit() {
        // The stored user is cleared before finish, so a caller that gets RESULT_OK already sees
        // the signed-out state.
        getMyApplication().updateUser(null);
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.ll_clear_cache)
    public void onClickClearCache() {
        // The cache directory itself stays; only its content is deleted. The label is set to 0KB
        // without measuring again.
        delete(getCacheDir());
        mTvClearCache.setText("0KB");
        toast("缓存已清除");
    }

    @OnClick(R.id.ll_alter_nickname)
    public void onClickAlterNickName() {
        // The field starts with the current nickname. Only the positive button sends, and it sends
        // whatever text is there, empty included.
        final EditText editText = new EditText(this);
        editText.setText(getUserBean().getNickname());
        new AlertDialog.Builder(this).setTitle("修改昵称").setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> alterNickName(editText.getText().toString())).show();
    }

    @OnClick(R.id.ll_help)
    public void onClickHelp() {
        startActivity(new Intent(this, QuestionsActivity.class));
    }

    /**
     * The map is final because the success callback reuses it. Removing nickname leaves only
     * from_uid, which are the parameters of the user-info fetch.
     */
    private void alterNickName(String nickname) {
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from_uid", getUserBean().getUserid());
        paramsMap.put("nickname", nickname);
        HttpManager.getInstance().doHttpDeal(new ApiAlterUserInfo(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty resEmpty) {
                paramsMap.remove("nickname");
                HttpManager.getInstance().doHttpDeal(new ApiUserInfo(new HttpOnNextListener<UserBean>() {
                    @Override
                    public void onNext(UserBean userBean) {
                        // Storing the user fetched again keeps the application's copy and the
                        // label in step with what the server holds.
                        getMyApplication().updateUser(userBean);
                        mTvNickName.setText(userBean.getNickname());
                        toast("修改成功");
                    }
                }, SettingActivity.this, paramsMap));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                toast(e.getMessage());
            }
        }, this, paramsMap));
    }

    /**
     * Counts the file's own length if it is a regular file, plus the sizes of all children.
     * listFiles returns null for a plain file or an unreadable directory, which ends the recursion
     * there. For example, a directory holding files of 1000 and 500 bytes gives 1500.
     */
    private static long size(File file) {
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /**
     * Works depth first: each child's content goes before the child itself, since File.delete
     * cannot remove a non-empty directory. The boolean result of delete is ignored, so a failure
     * goes unnoticed.
     */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }
}
