/*
 * Base multi-item list adapter that binds queued native express ad views into rows by adapter
 * position. Ad batches arrive through onGdtImgAdReceived and join a queue. addGDTImgView moves the
 * first queued ad into a position map on a row's first bind, so later binds of that position reuse
 * the same view. The loader callback is asked for more ads when the queue is empty or down to one
 * ad, and load() can start the first request.
 */
package com.cymevik.dance.ui.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.cymevik.dance.presenter.ads.gdt.GDTImgAds;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class MyBaseApdater<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> implements GDTImgAds.OnAdReceived {

    protected ILoadGDTAds mLoadGDTAds;

    /**
     * Ads already assigned, keyed by adapter position; nothing here removes entries, so a position
     * keeps its ad across rebinds.
     */
    public HashMap<Integer, NativeExpressADView> mAds = new HashMap<>();
    /**
     * Received ads not yet assigned to a row, appended at the end and taken from the front.
     */
    public LinkedList<NativeExpressADView> mLinkedAds = new LinkedList<>();

    public MyBaseApdater(List<T> data) {
        super(data);
    }

    public MyBaseApdater(List<T> data, ILoadGDTAds loadGDTAds) {
        super(data);
        this.mLoadGDTAds = loadGDTAds;
    }

    @Override
    public void onGdtImgAdReceived(List<NativeExpressADView> mImgAds) {
        // Null batches are ignored; a non-null batch goes after any ads still queued.
        if (mImgAds != null) {
            mLinkedAds.addAll(mImgAds);
        }
    }


    // Reuses the ad already bound to this position, otherwise takes the next queued ad
    // and requests more when the queue runs low.
    protected void addGDTImgView(BaseViewHolder helper) {
        int adapterPosition = helper.getAdapterPosition();
        NativeExpressADView gdtadView = null;
        if (mAds.get(adapterPosition) == null) {
            if (mLinkedAds.size() > 0) {
                // Exactly one ad left triggers a new request before it is taken, so refilling
                // starts before the queue runs dry: size 1 loads, size 2 does not.
                if (mLinkedAds.size() < 2) {
                    mLoadGDTAds.loadGDTAds();
                }
                gdtadView = mLinkedAds.removeFirst();
                mAds.put(adapterPosition, gdtadView);
            } else {
                // Nothing queued: request more and leave gdtadView null, so the row is emptied
                // below.
                mLoadGDTAds.loadGDTAds();
            }
        } else {
            gdtadView = mAds.get(adapterPosition);
        }
        if (gdtadView != null) {
            System.out.println("height:renderBefore " + gdtadView.getHeight());
            ViewGroup container = (ViewGroup) helper.itemView;
            // The row already hosts this ad, so only re-render and skip detaching and re-adding
            // it.
            if (container.getChildCount() > 0 && container.getChildAt(0) == gdtadView) {
                gdtadView.render();
                return;
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // The ad may still sit in the row that showed it earlier, and Android throws when
            // adding a child that already has a parent.
            if (gdtadView.getParent() != null) {
                ((ViewGroup) gdtadView.getParent()).removeView(gdtadView);
            }
            container.addView(gdtadView);
            gdtadView.render();
            System.out.println("height:after " + gdtadView.getHeight());
        } else {
            ((ViewGroup) helper.itemView).removeAllViews();
        }
    }

    /**
     * Requests ads only when a loader was supplied; the one-argument constructor leaves it null.
     */
    public void load() {
        if (mLoadGDTAds != null) {
            mLoadGDTAds.loadGDTAds();
        }
    }

}
