/*
 * Binds the video list fragment's recycler and refresh layout on top of the base title fragment's
 * bindings. Construction binds the base first, then these fields; unbind() clears these fields,
 * then delegates to the base.
 */
package com.cymevik.dance.ui.fragment.video;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.fragment.base.BaseTitleFragment_ViewBinding;

public class VedioFragment_ViewBinding extends BaseTitleFragment_ViewBinding {
  private VedioFragment target;

  @UiThread
  public VedioFragment_ViewBinding(VedioFragment target, View source) {
    // The base class binds its own title views from the same source before the fields below are
    // set.
    super(target, source);
    this.target = target;

    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    target.mRlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refreshLayout, "field 'mRlRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VedioFragment target = this.target;
    // Calling unbind() twice throws here instead of reaching the base unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHome = null;
    target.mRlRefreshLayout = null;

    // The base bindings are cleared last, after this subclass's fields.
    super.unbind();
  }
}
