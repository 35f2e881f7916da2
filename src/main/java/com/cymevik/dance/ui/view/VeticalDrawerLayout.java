package com.cymevik.dance.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Content with a menu that can cover it: the first child is the content, the last the menu. As
 * its callers use them, open() opens the content (the menu hides), close() closes it under the
 * menu (the menu shows), and isClose() is true while it is closed, the menu showing. While the
 * menu shows and touch is allowed, swiping up hides it.
 */
public class VeticalDrawerLayout extends FrameLayout {
    /**
     * An upward move must go further than this before it counts as a swipe.
     */
    private final int mTouchSlop;
    private boolean mCanTouch = true;
    private float mDownY;

    public VeticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The menu starts hidden, so the layout starts open until close() is called.
        getMenu().setVisibility(GONE);
    }

    private View getMenu() {
        // Needs at least one child. With none, getChildAt(-1) returns null.
        return getChildAt(getChildCount() - 1);
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    /** Hides the menu. */
    public void open() {
        getMenu().setVisibility(GONE);
    }

    /** Shows the menu. */
    public void close() {
        getMenu().setVisibility(VISIBLE);
    }

    /** Whether the menu shows. */
    public boolean isClose() {
        return getMenu().getVisibility() == VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the menu is hidden or touch is off, every event goes to the children untouched.
        if (!mCanTouch || !isClose()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down is never intercepted, so a tap still reaches the menu. Its Y is the start
            // for both checks.
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDownY - ev.getY() > mTouchSlop) {
            // Taking the gesture here sends its later events, the UP among them, to onTouchEvent.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a lift more than the slop above the down point hides the menu.
        if (mCanTouch && isClose() && ev.getActionMasked() == MotionEvent.ACTION_UP && mDownY - ev.getY() > mTouchSlop) {
            open();
        }
        // Consuming while the menu shows keeps the gesture here until its UP.
        return mCanTouch && isClose();
    }
}
