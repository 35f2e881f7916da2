/*
 * Shows the interest-video channels in a four-column grid driven by NewAdapter, and the user's own
 * channels can be dragged into a new order while the adapter is in edit mode. Channel taps and the
 * close button both report the adapter's full channel list, and whether it changed, to one
 * listener set by the host; refreshList loads the selected and unselected channels. The grid,
 * adapter, drag helper and click wiring are all set up in the constructor.
 */
package com.cymevik.dance.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cymevik.dance.R;
import com.cymevik.dance.net.bean.news.HomeTabBean;
import com.cymevik.dance.ui.adapter.menu.NewAdapter;
import com.cymevik.dance.ui.adapter.menu.OnDragVHListener;

import java.util.List;

/**
 * The tab menu of the interest videos: the user's channels and the others (NewAdapter), and a
 * close button. Closing, or opening one of the user's channels, hands all channels on, saying
 * whether the user changed them.
 */
public class TabMenuView extends LinearLayout {
    private static final int SPAN = 4;

    public interface OnTabMenuViewChangeListener {
        void onClickClose(List<HomeTabBean> allTabBean, boolean isUpdate);

        void onClickMyChannel(HomeTabBean tabBean, List<HomeTabBean> allTabBean, boolean isUpdate);
    }

    private final NewAdapter mAdapter = new NewAdapter();
    /**
     * Null until setOnTabMenuChangeListener is called; taps before that are ignored.
     */
    private OnTabMenuViewChangeListener mListener;

    public TabMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates the layout into this view, so the ids below are found among its children.
        inflate(context, R.layout.view_tab_menu, this);
        RecyclerView channels = findViewById(R.id.rv_channels);
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                // With SPAN 4, channel items take one column and any other type takes all four, so
                // four channels share a row while every other item stands on a row of its own.
                return type == NewAdapter.TYPE_MY || type == NewAdapter.TYPE_OTHER ? 1 : SPAN;
            }
        });
        channels.setLayoutManager(layoutManager);
        channels.setAdapter(mAdapter);
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(channels);
        mAdapter.setOnChannelClickListener(new NewAdapter.OnChannelClickListener() {
            @Override
            public void onClickChannel(HomeTabBean tabBean) {
                if (mListener != null) {
                    // Reported whether or not anything was edited; isChanged lets the host tell
                    // whether the user changed the channels.
                    mListener.onClickMyChannel(tabBean, mAdapter.getAllChannels(), mAdapter.isChanged());
                }
            }
        });
        findViewById(R.id.tv_menu_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickClose(mAdapter.getAllChannels(), mAdapter.isChanged());
                }
            }
        });
    }

    /**
     * Handed straight to the adapter; this view does not track edit mode itself.
     */
    public void setOnEditListener(NewAdapter.onEditListener onEditListener) {
        mAdapter.setOnEditListener(onEditListener);
    }

    public void setOnTabMenuChangeListener(OnTabMenuViewChangeListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the adapter's data; this view keeps no copy of the lists.
     */
    public void refreshList(List<HomeTabBean> selected, List<HomeTabBean> unselected) {
        mAdapter.setData(selected, unselected);
    }

    /** While editing, the user's channels can be dragged among themselves. */
    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // All four directions are allowed only while editing and only for the user's own
            // channels; the swipe flags are always zero, which is why onSwiped is empty.
            boolean draggable = mAdapter.isEditing() && viewHolder.getItemViewType() == NewAdapter.TYPE_MY;
            return makeMovementFlags(draggable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Refusing a target that is not TYPE_MY keeps a dragged channel inside the user's
            // section.
            if (target.getItemViewType() != NewAdapter.TYPE_MY) {
                return false;
            }
            // Positions are read from the holders on each move, so a long drag is applied as a
            // series of steps while the item passes other cells.
            mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Only holders that implement OnDragVHListener are told, and only when a drag begins.
            if (viewHolder instanceof OnDragVHListener && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                ((OnDragVHListener) viewHolder).onItemSelected();
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // clearView runs when the interaction ends, so onItemFinish pairs with the earlier
            // onItemSelected.
            if (viewHolder instanceof OnDragVHListener) {
                ((OnDragVHListener) viewHolder).onItemFinish();
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }
}
