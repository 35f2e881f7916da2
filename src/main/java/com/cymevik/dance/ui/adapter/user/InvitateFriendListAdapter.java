/*
 * A single-layout list of invited friends: each row shows the friend's nickname and loads the
 * avatar url into its image view.
 */
package com.cymevik.dance.ui.adapter.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.adapter.bean.MyFriendBean;
import com.cymevik.dance.utils.ImageUtils;

import java.util.List;

/**
 * The friends the user invited: avatar and nickname.
 */
public class InvitateFriendListAdapter extends BaseQuickAdapter<MyFriendBean, BaseViewHolder> {
    public InvitateFriendListAdapter(List<MyFriendBean> data) {
        // Every row uses item_invite_friend, and the list passed in becomes the adapter's data.
        super(R.layout.item_invite_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendBean item) {
        helper.setText(R.id.tv_nick_name, item.getNickname());
        ImageUtils.loadImage(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
    }
}
