/*
 * Connects UserFragment's view fields and click handlers to its inflated layout, and undoes both
 * on unbind. The constructor looks up each id in the source view, checks its type and stores it in
 * the fragment's field. For each clickable view it also keeps its own reference and attaches a
 * DebouncingOnClickListener that forwards the click to the matching fragment method. unbind clears
 * the fragment's fields, removes every listener that was attached, and then lets the parent
 * binding release its own views. It may run only once per instance, and a second call throws.
 */
package com.cymevik.dance.ui.fragment.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.fragment.base.BaseTitleFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment_ViewBinding extends BaseTitleFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserFragment target;

  /**
   * Each of these view fields holds a clicked view so that unbind can remove its listener after
   * the fragment's own fields are gone.
   */
  private View view2131689692;

  private View view2131689848;

  private View view2131689849;

  private View view2131689718;

  private View view2131689850;

  private View view2131689851;

  private View view2131689852;

  private View view2131689808;

  private View view2131689853;

  private View view2131689855;

  private View view2131689857;

  private View view2131689859;

  private View view2131689861;

  private View view2131689862;

  private View view2131689856;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    // The parent binding receives the same target and source first, so it binds its views before
    // this class binds the fragment's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or if the view is not of
    // the given class, and the quoted text names the field in that error.
    target.mIvIconUserMessage = Utils.findRequiredViewAsType(source, R.id.iv_icon_user_message, "field 'mIvIconUserMessage'", ImageView.class);
    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mLlRanking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'mLlRanking'", LinearLayout.class);
    // A view that is both a field and a click target needs only one lookup: findRequiredView
    // fetches it, castView checks its type, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_icon_user, "field 'mIvIconUser' and method 'onClickUserIcon'");
    target.mIvIconUser = Utils.castView(view, R.id.iv_icon_user, "field 'mIvIconUser'", CircleImageView.class);
    view2131689692 = view;
    // A debouncing listener ignores clicks that arrive before it re-enables itself after the
    // previous one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserIcon();
      }
    });
    // Bound as a plain View, so no type check is made beyond the view existing.
    target.mLine22 = Utils.findRequiredView(source, R.id.line22, "field 'mLine22'");
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mTvUid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_how_to_get_money, "field 'mTvHowToGetMoney' and method 'onClickHowToGetMoney'");
    target.mTvHowToGetMoney = Utils.castView(view, R.id.tv_how_to_get_money, "field 'mTvHowToGetMoney'", TextView.class);
    view2131689848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHowToGetMoney();
      }
    });
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_number, "field 'mTvWalletNumber' and method 'onClickWallet'");
    target.mTvWalletNumber = Utils.castView(view, R.id.tv_wallet_number, "field 'mTvWalletNumber'", TextView.class);
    view2131689849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawals, "field 'mTvWithdrawals' and method 'onClickWithdrawals'");
    target.mTvWithdrawals = Utils.castView(view, R.id.tv_withdrawals, "field 'mTvWithdrawals'", TextView.class);
    view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithdrawals();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'mLlInvite' and method 'onClickInvite'");
    target.mLlInvite = Utils.castView(view, R.id.ll_invite, "field 'mLlInvite'", LinearLayout.class);
    view2131689850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_sign, "field 'mLlUserSign' and method 'onClickSign'");
    target.mLlUserSign = Utils.castView(view, R.id.ll_user_sign, "field 'mLlUserSign'", LinearLayout.class);
    view2131689851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'mLlTask' and method 'onClickTask'");
    target.mLlTask = Utils.castView(view, R.id.ll_task, "field 'mLlTask'", LinearLayout.class);
    view2131689852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_pack, "field 'mLlRedPack' and method 'onClickRedPack'");
    target.mLlRedPack = Utils.castView(view, R.id.ll_red_pack, "field 'mLlRedPack'", LinearLayout.class);
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRedPack();
      }
    });
    // An image with a field but no click handler, so no view reference is kept for it.
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_help_center, "field 'mLlHelpCenter' and method 'onClickHelp'");
    target.mLlHelpCenter = Utils.castView(view, R.id.ll_help_center, "field 'mLlHelpCenter'", LinearLayout.class);
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_message, "field 'mLlMyMessage' and method 'onClickMyMessage'");
    target.mLlMyMessage = Utils.castView(view, R.id.ll_my_message, "field 'mLlMyMessage'", LinearLayout.class);
    view2131689855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyMessage();
      }
    });
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'mLlCollection' and method 'onClickMyCollection'");
    target.mLlCollection = Utils.castView(view, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
    view2131689857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyCollection();
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_download_video, "field 'mLlMyDownloadVideo' and method 'onClickMyDownload'");
    target.mLlMyDownloadVideo = Utils.castView(view, R.id.ll_my_download_video, "field 'mLlMyDownloadVideo'", LinearLayout.class);
    view2131689859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyDownload();
      }
    });
    // These ids have no fragment field, so the binding keeps only the view reference needed for
    // unbinding, and the error text names just the method.
    view = Utils.findRequiredView(source, R.id.ll_brower_record, "method 'onClickBrowerRecord'");
    view2131689861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrowerRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_comment, "method 'onClickMyComment'");
    view2131689862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_kefu, "method 'onClickKeFu'");
    view2131689856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKeFu();
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of
    // releasing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its view hierarchy has been
    // torn down.
    target.mIvIconUserMessage = null;
    target.mTvRanking = null;
    target.mLlRanking = null;
    target.mIvIconUser = null;
    target.mLine22 = null;
    target.mTvUserName = null;
    target.mTvUid = null;
    target.mTvHowToGetMoney = null;
    target.mLlHeader = null;
    target.mTvWalletNumber = null;
    target.mTvWithdrawals = null;
    target.mLlInvite = null;
    target.mLlUserSign = null;
    target.mLlTask = null;
    target.mLlRedPack = null;
    target.mImageView3 = null;
    target.mLlHelpCenter = null;
    target.mLlMyMessage = null;
    target.mImageView2 = null;
    target.mLlCollection = null;
    target.mImageView = null;
    target.mLlMyDownloadVideo = null;

    // Listeners are removed through the stored references, not the fragment fields, because those
    // fields were just cleared and three of these views never had a field.
    view2131689692.setOnClickListener(null);
    view2131689692 = null;
    view2131689848.setOnClickListener(null);
    view2131689848 = null;
    view2131689849.setOnClickListener(null);
    view2131689849 = null;
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
    view2131689852.setOnClickListener(null);
    view2131689852 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
    view2131689855.setOnClickListener(null);
    view2131689855 = null;
    view2131689857.setOnClickListener(null);
    view2131689857 = null;
    view2131689859.setOnClickListener(null);
    view2131689859 = null;
    view2131689861.setOnClickListener(null);
    view2131689861 = null;
    view2131689862.setOnClickListener(null);
    view2131689862 = null;
    view2131689856.setOnClickListener(null);
    view2131689856 = null;

    // The parent unbind runs last, after this class has released everything it set itself.
    super.unbind();
  }
}
