/*
 * Manages one shared overlay ad inside a video. A single instance owns a DraweeContentView that
 * starts hidden, loads the ad into it, and shows it with a close button once material is ready.
 * The duration is forced to 30 seconds, so the base class runs a 30-second countdown whenever
 * material arrives in a visible parent. Closing the ad or destroying the controller hides the
 * view. Destroy also clears the shared instance, so the next getInstance builds a fresh
 * controller.
 */
package ad.controller;

import ad.bean.Ad;
import ad.utils.Utils;
import ad.view.AdFinishEvent;
import ad.view.DraweeContentView;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 视频内嵌对联广告
 *
 * 嵌入一个RelativeLayout, 并负责管理RelativeLayou中的所有子视图
 * 1. 如果用户点击了关闭按钮, 则隐藏整个RelativeLayout
 *
 * 定时的逻辑由父类负责
 */
public class PreinsertAdController extends BaseAdController {
    private Context mContext;

    /**
     * The same object as the base class's content view, held here as a DraweeContentView so this
     * class can add and remove its children.
     */
    private DraweeContentView mContentView;

    /**
     * 关闭文本
     */
    protected TextView mCloseView;

    private static PreinsertAdController mInstance;

    // 单例
    public static PreinsertAdController getInstance(Context context) {
        // The context is used only when the instance is first created. Later calls return the
        // existing controller and ignore their argument until destroy clears it.
        if(mInstance == null){
            synchronized (PreinsertAdController.class){
                if(mInstance == null){
                    mInstance = new PreinsertAdController(context);
                }
            }
        }
        return mInstance;
    }


    private PreinsertAdController(Context context){
        super(context);
        mContext = context;
        initContentView();

    }


    private void initContentView(){
        mContentView  = new DraweeContentView(mContext);
        // Stays hidden until onReceiveMaterial confirms that the view has a visible parent.
        mContentView.setVisibility(View.GONE);
        setContentView(mContentView);   // 令父类的对象也指向同一个.
    }

    /**
     * 添加关闭文本框
     */
    private void addCloseText() {
        // The close text is a 25 dp square pinned to the top right corner.
        mContentView.setBackgroundResource(android.R.color.white);

        // 文字关闭按钮
        if (mCloseView != null) mContentView.removeView(mCloseView); // the previous ad's
        // A new close view is made each time material arrives. The earlier one was removed just
        // above, so repeated ads don't stack buttons.
        mCloseView = new TextView(mContext);
        mCloseView.setText("×");
        mCloseView.setBackgroundColor(Color.argb(120, 0, 0, 0));
        mCloseView.setTextColor(0xffe5e5e5);
        mCloseView.setGravity(Gravity.CENTER);
        mCloseView.setTextSize(22);

        // 2 dp of side and bottom padding positions the glyph within the 25 dp box.
        int paddingLeft = Utils.dip2px(mContext, 2);
        int paddingBottom = Utils.dip2px(mContext, 2);
        mCloseView.setPadding(paddingLeft, 0, paddingLeft, paddingBottom);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Utils.dip2px(mContext, 25), Utils.dip2px(mContext, 25));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mContentView.addView(mCloseView, params);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onFinish so the countdown stops and the listener gets CLOSE_AD
                // before the view is hidden.
                onFinish(AdFinishEvent.CLOSE_AD);
                mContentView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 添加Logo图片
     */
    public void addLogoImage() {
        ImageView mImageView = new ImageView(mContext);
        AssetManager am = mContext.getAssets();
        // If the asset cannot be read, the stack trace is printed and the ImageView is still
        // added, just empty.
        try (InputStream is = am.open("gdt_logo.png")) {
            mImageView.setImageDrawable(new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeStream(is)));
        } catch (IOException e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mContentView.addView(mImageView, params);
    }

    @Override
    public void onReceiveData(Ad ad) {
        // 强制设置为30秒
        mAdData = ad;
        // Overrides any server value, so every ad from this controller is timed for 30 seconds.
        mAdData.setDuration(30);

        // 内部加载HTML或者图片
        if (!TextUtils.isEmpty(mAdData.getHtml())) {
            // No null check is needed here, because the content view is created in the constructor
            // and never cleared.
            mContentView.loadHtml(mAdData.getHtml());
        } else {
            if (mAdData.getMaterialUrls() != null && mAdData.getMaterialUrls().size() > 0) {
                if (mContentView != null) {
                    mContentView.loadImage(ad.getMaterialUrls().get(0));
                }
            }
        }
    }

    @Override
    public void onReceiveMaterial() {
        // The base call forwards the material event to the listener. It then either starts the
        // countdown or, when there is no visible parent, reports TIMER_FINISH.
        super.onReceiveMaterial();
        // An ad whose parent is not visible has been reported finished, so it is not shown.
        View parent = (View) mContentView.getParent();
        if (parent == null || parent.getVisibility() != View.VISIBLE) return;
        addCloseText();

        // 显示内容视图
        mContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removes the close button and any logo along with all other children, hides the view, and
        // drops the singleton so that a later getInstance makes a new controller.
        mContentView.removeAllViews();
        mContentView.setVisibility(View.GONE);
        mInstance = null;
    }
}
