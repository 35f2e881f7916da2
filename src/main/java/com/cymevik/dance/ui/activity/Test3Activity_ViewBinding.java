/*
 * Connects eighteen views of Test3Activity's layout to the activity's fields, on top of the base
 * title-activity binding. These are a MediaView, text views, images, a three-image block, a custom
 * container, a download button, an info container and the root. The constructor binds everything
 * in one pass. unbind then drops each reference so the activity no longer holds its views. Both
 * steps work only once: after unbind the object cannot be used again.
 */
package com.cymevik.dance.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qq.e.ads.nativ.MediaView;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity_ViewBinding;

public class Test3Activity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * unbind sets this to null, so a non-null value means the bindings are still live.
   */
  private Test3Activity target;

  @UiThread
  public Test3Activity_ViewBinding(Test3Activity target) {
    // Uses the activity window's decor view as the root for every id lookup, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Test3Activity_ViewBinding(Test3Activity target, View source) {
    // The base binding runs first, with the same source view.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException quoting this field text when the id is absent or
    // the view has another type, so the layout and the field must agree.
    target.mMediaView = Utils.findRequiredViewAsType(source, R.id.gdt_media_view, "field 'mMediaView'", MediaView.class);
    target.mTextCountDown = Utils.findRequiredViewAsType(source, R.id.text_count_down, "field 'mTextCountDown'", TextView.class);
    target.mImagePoster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'mImagePoster'", ImageView.class);
    target.mNative3imgDesc = Utils.findRequiredViewAsType(source, R.id.native_3img_desc, "field 'mNative3imgDesc'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'mImg3'", ImageView.class);
    target.mNative3img = Utils.findRequiredViewAsType(source, R.id.native_3img, "field 'mNative3img'", LinearLayout.class);
    target.mNative3imgTitle = Utils.findRequiredViewAsType(source, R.id.native_3img_title, "field 'mNative3imgTitle'", TextView.class);
    target.mNative3imgAdContainer = Utils.findRequiredViewAsType(source, R.id.native_3img_ad_container, "field 'mNative3imgAdContainer'", LinearLayout.class);
    target.mCustomContainer = Utils.findRequiredViewAsType(source, R.id.custom_container, "field 'mCustomContainer'", FrameLayout.class);
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
    target.mDownloadButton = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'mDownloadButton'", Button.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mTextDesc'", TextView.class);
    target.mADInfoContainer = Utils.findRequiredViewAsType(source, R.id.ad_info_container, "field 'mADInfoContainer'", RelativeLayout.class);
    target.textLoadResult = Utils.findRequiredViewAsType(source, R.id.text_load_result, "field 'textLoadResult'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Test3Activity target = this.target;
    // A second unbind fails at once instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMediaView = null;
    target.mTextCountDown = null;
    target.mImagePoster = null;
    target.mNative3imgDesc = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mNative3img = null;
    target.mNative3imgTitle = null;
    target.mNative3imgAdContainer = null;
    target.mCustomContainer = null;
    target.mImgLogo = null;
    target.mDownloadButton = null;
    target.mTextTitle = null;
    target.mTextDesc = null;
    target.mADInfoContainer = null;
    target.textLoadResult = null;
    target.mRoot = null;

    // The superclass is released last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
