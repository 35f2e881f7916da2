/*
 * Shows the signed-in user's profile page inside the host activity: name, avatar, wallet balance
 * and today's coin count, plus rows that open other screens. When its data is first set up, it
 * fills the views from the user the host activity holds. On every resume it asks the server for
 * fresh user info, stores the result in the application and redraws the same views through
 * updateText. Tapping the avatar checks login before opening settings for a result, and an OK
 * result switches the host's tab bar back to the first tab. The view fields are filled and cleared
 * by the matching binding class.
 */
package com.cymevik.dance.ui.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymevik.dance.MyApplication;
import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.net.api.user.userInfo.ApiUserInfo;
import com.cymevik.dance.ui.activity.ContactKeFuActivity;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.activity.other.MainActivity;
import com.cymevik.dance.ui.activity.other.SettingActivity;
import com.cymevik.dance.ui.activity.user.IntergralShopActivity;
import com.cymevik.dance.ui.activity.InviteGetMoneyActivity;
import com.cymevik.dance.ui.activity.user.MyMessageActivity;
import com.cymevik.dance.ui.activity.user.ProfitDetailActivity;
import com.cymevik.dance.ui.activity.user.QuestionsActivity;
import com.cymevik.dance.ui.activity.user.UserBrowerRecordsActivity;
import com.cymevik.dance.ui.activity.user.UserCollectionActivity;
import com.cymevik.dance.ui.activity.user.UserCommentActivity;
import com.cymevik.dance.ui.activity.user.UserSignActivity;
import com.cymevik.dance.ui.activity.user.UserTaskActivity;
import com.cymevik.dance.ui.fragment.base.BaseTitleFragment;
import com.cymevik.dance.utils.ImageUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class UserFragment extends BaseTitleFragment {



    /**
     * These fields are set when UserFragment_ViewBinding is constructed and set back to null by
     * its unbind, so they may only be used between those two points.
     */
    @BindView(R.id.iv_icon_user_message)
    ImageView mIvIconUserMessage;
    @BindView(R.id.tv_ranking)
    TextView mTvRanking;
    @BindView(R.id.ll_ranking)
    LinearLayout mLlRanking;
    @BindView(R.id.iv_icon_user)
    CircleImageView mIvIconUser;
    @BindView(R.id.line22)
    View mLine22;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_uid)
    TextView mTvUid;
    @BindView(R.id.tv_how_to_get_money)
    TextView mTvHowToGetMoney;
    @BindView(R.id.ll_header)
    LinearLayout mLlHeader;
    @BindView(R.id.tv_wallet_number)
    TextView mTvWalletNumber;
    @BindView(R.id.tv_withdrawals)
    TextView mTvWithdrawals;
    @BindView(R.id.ll_invite)
    LinearLayout mLlInvite;
    @BindView(R.id.ll_user_sign)
    LinearLayout mLlUserSign;
    @BindView(R.id.ll_task)
    LinearLayout mLlTask;
    @BindView(R.id.ll_red_pack)
    LinearLayout mLlRedPack;
    @BindView(R.id.imageView3)
    ImageView mImageView3;
    @BindView(R.id.ll_help_center)
    LinearLayout mLlHelpCenter;
    @BindView(R.id.ll_my_message)
    LinearLayout mLlMyMessage;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.ll_collection)
    LinearLayout mLlCollection;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.ll_my_download_video)
    LinearLayout mLlMyDownloadVideo;

    /**
     * Request code used when opening settings; onActivityResult matches on it to pick out that
     * screen's result.
     */
    public final int requestExit = 2;



    @Override
    public View getBodyView() {
        return inflatLayout(R.layout.fragment_user);
    }

    @Override
    protected void initData() {
        super.initData();
        // The cast requires the host to be MainActivity, or it throws ClassCastException. A null
        // user skips the fill and leaves the layout's defaults until the refresh started in
        // onResume returns.
        UserBean userBean=((MainActivity) getActivity()).getUserBean();
        if (userBean!=null){
            updateText(userBean);
        }
        setTitle("我的");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, not only on creation, so values changed on other
        // screens show up again here.
        getUserInfo();
    }

    private void getUserInfo(){
        // With no cached user, no request is sent and the views keep whatever initData put there.
        UserBean userBean=((BaseActivity) getActivity()).getUserBean();
        if (userBean!=null) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("from_uid", userBean.getUserid());
            // The host is also cast to RxAppCompatActivity for the request, so it must be both
            // that and a BaseActivity.
            ApiUserInfo apiUserInfo = new ApiUserInfo(new HttpOnNextListener<UserBean>() {
                // The fresh bean first replaces the user stored in the application, so later
                // readers of that user see it, and then it redraws this page.
                @Override
                public void onNext(UserBean bean) {
                    ((MyApplication) getActivity().getApplication()).updateUser(bean);
                    updateText(bean);
                }

                // Errors go only to the listener's default handling, and the views keep their
                // previous values.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }, (RxAppCompatActivity) getActivity(), paramsMap);
            HttpManager.getInstance().doHttpDeal(apiUserInfo);
        }
    }

    /**
     * Each text value falls back to "0" when it is null or empty, because TextUtils.isEmpty treats
     * both cases alike. For example, nickname "" and money "12.5" show the name as "0" and the
     * balance as 12.5 in red.
     */
    private void updateText(UserBean userBean){
        if (userBean!=null){
            String nickname="0";
            String money="0";
            String integral="0";
            String friend="0";

            if (TextUtils.isEmpty(userBean.getNickname())){
                nickname="0";
            }else{
                nickname=userBean.getNickname();
            }
            if (TextUtils.isEmpty(userBean.getMoney())){
                money="0";
            }else{
                money=userBean.getMoney();
            }
            if (TextUtils.isEmpty(userBean.getIntegral())){
                integral="0";
            }else{
                integral=userBean.getIntegral();
            }
            if (TextUtils.isEmpty(userBean.getFriend())){
                friend="0";
            }else{
                friend=userBean.getFriend();
            }

            // friend is computed but never shown; the "uid" view shows the integral value, not a
            // user id, wrapped in markup that Html.fromHtml renders as styled text.
            String todayIntegral="<html><body>今日赚的金币&nbsp&nbsp<big>"+integral+"</big> </body></html>";
            // Html.fromHtml turns this markup into styled spans, so the tags themselves are never
            // shown and only the red balance and the larger coin count stand out.
            String walletNumber="<html><body>零钱余额<font color='red'>"+money+" </font>元</body></html>";

            mTvUserName.setText(nickname);
            mTvWalletNumber.setText(Html.fromHtml(walletNumber));
            mTvUid.setText(Html.fromHtml(todayIntegral));
            ImageUtils.loadImage(UserFragment.this.getActivity(), userBean.getAvatar(), mIvIconUser);
        }

    }

    /**
     * Settings opens only after checkLogin reports success. It is started from the fragment, not
     * the activity, so its result comes back to this fragment's onActivityResult.
     */
    @OnClick(R.id.iv_icon_user)
    public void onClickUserIcon() {
        ((BaseActivity) getActivity()).checkLogin(new BaseActivity.CheckLoginCallBack() {
            @Override
            public void loginSuccess() {
                UserFragment.this.startActivityForResult(new Intent(UserFragment.this.getActivity(), SettingActivity.class), requestExit);
            }

            @Override
            public void loginFaild() {

            }
        });
    }


    /**
     * Only RESULT_OK under requestExit moves the host to tab index 0; a cancel or any other
     * request code leaves the page as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==requestExit){
            if (resultCode== Activity.RESULT_OK){
                ((MainActivity)getActivity()).getTabhost().setCurrentTab(0);
            }
        }
    }

    /**
     * Uses the profit screen's own intent factory and passes true as its flag.
     */
    @OnClick(R.id.tv_wallet_number)
    public void onClickWallet() {
        startActivity(ProfitDetailActivity.getIntent(getBaseActivity(), true));

    }

    @OnClick(R.id.tv_withdrawals)
    public void onClickWithdrawals() {
        startActivity(new Intent(getBaseActivity(), IntergralShopActivity.class));

    }

    @OnClick(R.id.ll_invite)
    public void onClickInvite() {
        Intent intent = new Intent(getBaseActivity(), InviteGetMoneyActivity.class);

        startActivity(intent);
    }

    @OnClick(R.id.ll_user_sign)
    public void onClickSign() {
        startActivity(new Intent(getBaseActivity(), UserSignActivity.class));

    }

    @OnClick(R.id.ll_task)
    public void onClickTask() {
        startActivity(new Intent(getBaseActivity(), UserTaskActivity.class));

    }

    /**
     * The red-pack row opens the same UserTaskActivity as the task row.
     */
    @OnClick(R.id.ll_red_pack)
    public void onClickRedPack() {
        startActivity(new Intent(getBaseActivity(), UserTaskActivity.class));

    }

    @OnClick(R.id.ll_help_center)
    public void onClickHelp() {

        startActivity(new Intent(getBaseActivity(), QuestionsActivity.class));

    }

    @OnClick(R.id.ll_my_message)
    public void onClickMyMessage() {
        startActivity(new Intent(getBaseActivity(), MyMessageActivity.class));
    }

    @OnClick(R.id.ll_collection)
    public void onClickMyCollection() {
        startActivity(new Intent(getBaseActivity(), UserCollectionActivity.class));
    }

    @OnClick(R.id.ll_my_download_video)
    public void onClickMyDownload() {
    }

    /**
     * The help-center row and this text both open QuestionsActivity.
     */
    @OnClick(R.id.tv_how_to_get_money)
    public void onClickHowToGetMoney() {
        startActivity(new Intent(getActivity(), QuestionsActivity.class));
    }

    /**
     * These three rows have no field in this class; the binding class only wires their click
     * handlers.
     */
    @OnClick(R.id.ll_brower_record)
    public void onClickBrowerRecord() {
        startActivity(new Intent(getActivity(), UserBrowerRecordsActivity.class));
    }
    @OnClick(R.id.ll_my_comment)
    public void onClickMyComment(){
        startActivity(new Intent(getActivity(), UserCommentActivity.class));
    }

    @OnClick(R.id.ll_my_kefu)
    public void onClickKeFu(){
        startActivity(new Intent(getActivity(), ContactKeFuActivity.class));
    }
}
