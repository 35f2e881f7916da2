package com.cymevik.dance.ui.adapter.menu;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevik.dance.R;
import com.cymevik.dance.net.bean.news.HomeTabBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The channels of the tab menu: a header with the edit button, the user's channels, a header, the
 * other channels. A tap on another channel adds it; while editing, a tap on one of the user's
 * removes it and a drag moves it; otherwise a tap on one of the user's opens it.
 */
public class NewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnChannelListener {
    /**
     * Rows by position, with m as the user's channel count: 0 is the header with the edit button,
     * 1..m are the user's channels, m+1 is the other header, and m+2 onward are the others. With 3
     * of the user's and 2 others, there are 7 rows: 0, 1-3, 4, 5-6.
     */
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    public interface onEditListener {
        void onEdit(boolean isEdit);
    }

    public interface OnChannelClickListener {
        void onClickChannel(HomeTabBean tabBean);
    }

    private final List<HomeTabBean> mMyChannels = new ArrayList<>();
    private final List<HomeTabBean> mOtherChannels = new ArrayList<>();
    private boolean mEditing;
    private boolean mChanged;
    private onEditListener mOnEditListener;
    private OnChannelClickListener mOnChannelClickListener;

    public void setOnEditListener(onEditListener onEditListener) {
        mOnEditListener = onEditListener;
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        mOnChannelClickListener = listener;
    }

    /**
     * Copies both lists, clears the changed flag and leaves editing, which rebinds everything and
     * tells the edit listener.
     */
    public void setData(List<HomeTabBean> myChannels, List<HomeTabBean> otherChannels) {
        mMyChannels.clear();
        mMyChannels.addAll(myChannels);
        mOtherChannels.clear();
        mOtherChannels.addAll(otherChannels);
        mChanged = false;
        setEditing(false);
    }

    /** Whether channels were added, removed or moved since setData. */
    public boolean isChanged() {
        return mChanged;
    }

    public boolean isEditing() {
        return mEditing;
    }

    /** All channels, the user's first (selected) in their order, then the others. */
    public List<HomeTabBean> getAllChannels() {
        // Sets selected on the beans themselves, so the caller's tab objects change too; a tab
        // that equals one of the user's counts as selected.
        List<HomeTabBean> all = new ArrayList<>(mMyChannels);
        all.addAll(mOtherChannels);
        for (HomeTabBean tab : all) {
            tab.setSelected(mMyChannels.contains(tab));
        }
        return all;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the edit button's text and the " ×" marks follow
     * the new state.
     */
    private void setEditing(boolean editing) {
        mEditing = editing;
        notifyDataSetChanged();
        if (mOnEditListener != null) {
            mOnEditListener.onEdit(editing);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The order of these checks matters: with no channels of the user's, position 1 is the
        // other header.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= mMyChannels.size()) {
            return TYPE_MY;
        } else if (position == mMyChannels.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // The 2 headers are always counted, even when both lists are empty.
        return mMyChannels.size() + mOtherChannels.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_channel_header, parent, false)) {
            };
        }
        return new ChannelHolder(inflater.inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_MY_HEADER || type == TYPE_OTHER_HEADER) {
            TextView title = holder.itemView.findViewById(R.id.tv_channel_header);
            TextView edit = holder.itemView.findViewById(R.id.tv_channel_edit);
            title.setText(type == TYPE_MY_HEADER ? R.string.channel_mine : R.string.channel_other);
            edit.setVisibility(type == TYPE_MY_HEADER ? View.VISIBLE : View.GONE);
            edit.setText(mEditing ? R.string.channel_edit_done : R.string.channel_edit);
            // Set on both headers, but the other header's edit view is GONE, so only the user's
            // header toggles editing.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEditing(!mEditing);
                }
            });
            return;
        }
        // The user's channels sit one past their index (the header), and the others sit m+2 past
        // theirs.
        final HomeTabBean tab = type == TYPE_MY ? mMyChannels.get(position - 1) : mOtherChannels.get(position - mMyChannels.size() - 2);
        TextView name = holder.itemView.findViewById(R.id.tv_channel);
        name.setText(type == TYPE_MY && mEditing ? tab.getTitle() + " ×" : tab.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, because moves shift rows
                // without rebinding them.
                int from = holder.getAdapterPosition();
                if (holder.getItemViewType() == TYPE_OTHER) {
                    // A tap on another channel adds it even when not editing. endPos m+1 is the
                    // old other header's place; with m=3, tapping row 6 removes others[1] and puts
                    // it at row 4, pushing the header to row 5.
                    onMoveToMyChannel(from, mMyChannels.size() + 1);
                } else if (mEditing) {
                    // With m=3, removing row 2 leaves 2 of the user's, so the header lands on row
                    // 3 and the removed tab lands on row 4, which is the old m+1.
                    onMoveToOtherChannel(from, mMyChannels.size() + 1);
                } else if (mOnChannelClickListener != null) {
                    mOnChannelClickListener.onClickChannel(tab);
                }
            }
        });
    }

    /** Moves one of the user's channels to another place among them (a drag). */
    @Override
    public void onItemMove(int starPos, int endPos) {
        // Swaps the two entries rather than shifting the rows between them; positions are one past
        // the list index because of the header.
        Collections.swap(mMyChannels, starPos - 1, endPos - 1);
        mChanged = true;
        notifyItemMoved(starPos, endPos);
    }

    /** Adds another channel at the end of the user's (endPos is that place). */
    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        HomeTabBean tab = mOtherChannels.remove(starPos - mMyChannels.size() - 2);
        mMyChannels.add(endPos - 1, tab);
        mChanged = true;
        // After the move, the row at endPos is rebound, so it takes its new type and its " ×"
        // mark.
        notifyItemMoved(starPos, endPos);
        notifyItemChanged(endPos);
    }

    /** Removes one of the user's channels to the head of the others (endPos is that place). */
    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        HomeTabBean tab = mMyChannels.remove(starPos - 1);
        // A removed channel always goes to the head of the others.
        mOtherChannels.add(0, tab);
        mChanged = true;
        notifyItemMoved(starPos, endPos);
        notifyItemChanged(endPos);
    }

    /** Nothing to finish here: the menu hands its channels on when it closes. */
    @Override
    public void onFinish(String dataStr) {
    }

    /** A row of a channel; it stands out while it is dragged. */
    static class ChannelHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        ChannelHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onItemSelected() {
            // Highlights the row while it is dragged; onItemFinish clears it.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemFinish() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
