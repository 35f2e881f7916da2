/*
 * Connects a HelpFragment's views and listeners to its fields through Butter Knife. The
 * constructor finds each required view in source and assigns it to the target's field. It also
 * adds a text watcher to the content field and a debounced click listener to the commit view.
 * unbind reverses all of this: it clears the fields and detaches both listeners, and it may run
 * only once per binding.
 */
package com.cymevik.dance.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevik.dance.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  /**
   * Kept so unbind can remove the watcher from the exact view it was added to.
   */
  private View contentViewRef;
  private TextWatcher contentTextWatcher;

  private View commitViewRef;

  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the id is absent from source, so the layout
    // must contain every id bound here.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onTextChange'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    contentViewRef = view;
    // Only onTextChanged is forwarded, so target.onTextChange runs on every edit of the content
    // field; the other two callbacks are left empty.
    contentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(contentTextWatcher);
    target.mTvCanWriteNum = Utils.findRequiredViewAsType(source, R.id.tv_can_write_num, "field 'mTvCanWriteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClickCommit'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitViewRef = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap on the commit
    // view calls onClickCommit once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    target.mLlContacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'mLlContacts'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvCanWriteNum = null;
    target.mTvCommit = null;
    target.mLlContacts = null;

    ((TextView) contentViewRef).removeTextChangedListener(contentTextWatcher);
    contentTextWatcher = null;
    contentViewRef = null;

    commitViewRef.setOnClickListener(null);
    commitViewRef = null;
  }
}
