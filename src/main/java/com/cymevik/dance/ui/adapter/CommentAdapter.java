/*
 * Binds a comment's avatar, nickname, content and time into each row. The like count and the like
 * tap are bound only when the adapter was given a listener.
 */
package com.cymevik.dance.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.NewsCommentBean;
import com.cymevik.dance.utils.ImageUtils;

/**
 * The rows of a comment list: who wrote it, what and when; given a like listener, also the like
 * count, a tap on which likes the comment.
 */
public class CommentAdapter<T extends NewsCommentBean> extends BaseQuickAdapter<T, BaseViewHolder> {
    public interface OnLikeListener<T> {
        void onLike(T comment);
    }

    /**
     * When this is null, the like view is neither filled nor made clickable.
     */
    private final OnLikeListener<T> mOnLikeListener;

    public CommentAdapter(OnLikeListener<T> onLikeListener) {
        super(R.layout.item_video_comment, null);
        mOnLikeListener = onLikeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final T item) {
        ImageUtils.loadImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_comment_avatar));
        helper.setText(R.id.tv_comment_name, item.getNickname())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_time, item.getAddtime());
        // Without a listener, the like view keeps whatever its layout shows.
        if (mOnLikeListener != null) {
            helper.setText(R.id.tv_comment_like, mContext.getString(R.string.comment_like, item.getLikecount()));
            // The click listener is set again on every bind, because row views are reused. This
            // makes each tap report the comment now shown in the row.
            helper.getView(R.id.tv_comment_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnLikeListener.onLike(item);
                }
            });
        }
    }
}
