/*
 * Shows the user's invited friends as a paged list under a header that holds the invitation code.
 * A pinned copy of the code appears once the header's description block has scrolled out of view.
 * initView installs the adapter through getAdapter and turns off pull-to-refresh, initData fills
 * both code views and fires the first request, and pulling up drives requestNextAdapterData.
 * requestAdapterData loads page 1, replaces the list and sets page to 2; requestNextAdapterData
 * appends the page held in page and advances it only when friends come back.
 */
package com.cymevik.dance.ui.fragment.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.user.ApiMyFriends;
import com.cymevik.dance.net.bean.ResMyFriends;
import com.cymevik.dance.ui.adapter.bean.MyFriendBean;
import com.cymevik.dance.ui.adapter.user.InvitateFriendListAdapter;
import com.cymevik.dance.ui.fragment.base.BaseLoadingFrament;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

public class InviteGetMoneyFragment extends BaseLoadingFrament {
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;
    @BindView(R.id.rl_refreshLayout)
    EasyRefreshLayout mRlRefreshLayout;
    InvitateFriendListAdapter mInvitateFriendListAdapter;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_share_invite)
    TextView mTvShareInvite;
    @BindView(R.id.fl_invite_code)
    FrameLayout mFlInviteCode;

    /**
     * Next page that requestNextAdapterData asks for; it stays 1 until a first request returns
     * friends.
     */
    public int page = 1;
    private View mHeaderView;
    /**
     * Description block inside the header; its height is the scroll distance after which the
     * pinned invite code shows.
     */
    private View mLlDescContainer;
    private TextView mTvHeaderInviteCode;
    private TextView mTvHeaderShare;

    @Override
    protected View getContentView() {
        return inflatLayout(R.layout.fragment_invite_get_money);
    }

    /**
     * Builds the adapter, header and empty view only once, so repeated calls return the same
     * instance. initHeaderView must run here, because initData uses the header's text views.
     */
    public RecyclerView.Adapter getAdapter() {
        if (mInvitateFriendListAdapter == null) {
            mInvitateFriendListAdapter = new InvitateFriendListAdapter(null);
            mHeaderView = View.inflate(getBaseActivity(),R.layout.header_invite_friend_get_money,null);
            initHeaderView();
            mInvitateFriendListAdapter.addHeaderView(mHeaderView);
            View emptyView = View.inflate(getBaseActivity(), R.layout.activity_empty, null);
            mInvitateFriendListAdapter.setEmptyView(emptyView);
            // Keeps the header visible while the empty view shows, so the invitation code stays on
            // screen when there are no friends.
            mInvitateFriendListAdapter.setHeaderAndEmpty(true);
        }
        return mInvitateFriendListAdapter;
    }

    private void initHeaderView() {
        // These lookups search the inflated header, not the fragment layout, which has its own
        // tv_invite_code and tv_share_invite bound through @BindView.
        mLlDescContainer = mHeaderView.findViewById(R.id.ll_desc_container);
        mTvHeaderInviteCode = (TextView) mHeaderView.findViewById(R.id.tv_invite_code);
        mTvHeaderShare = (TextView) mHeaderView.findViewById(R.id.tv_share_invite);
    }

    @Override
    protected void initView() {
        super.initView();
        mRvHome.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mRvHome.setAdapter(getAdapter());
        mRlRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                //下拉，refresh可以不用做什么
            }

            @Override
            public void onLoadMore() {
                InviteGetMoneyFragment.this.onLoadMore();
            }
        });
        // With pulling disabled, only load-more fires from this layout.
        mRlRefreshLayout.setEnablePullToRefresh(false);
    }

    @Override
    protected void initData() {
        super.initData();
        String invitationcode = getUserBean().getInvitationcode();
        // The code is inserted into HTML markup so that the label and the code render in separate
        // font colours; the same markup fills both the header and the pinned bar.
        String html = "<html><body><font color='#000000'>我的邀请码:</font>&nbsp&nbsp<font color='#db535d'>"+invitationcode+"</font></body></html>";
        mTvHeaderInviteCode.setText(Html.fromHtml(html));
        mTvHeaderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mTvInviteCode.setText(Html.fromHtml(html));
        mTvShareInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // totalY sums every dy since the listener was set, tracking the scroll offset. For
        // example, with a 300-pixel description block, scrolling down 320 shows the pinned bar,
        // and scrolling back 30 hides it again (290 < 300). INVISIBLE keeps the bar's layout
        // space.
        mRvHome.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int totalY;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalY += dy;
                int height = mLlDescContainer.getHeight();
                if(totalY >= height){
                    mFlInviteCode.setVisibility(View.VISIBLE);
                }else {
                    mFlInviteCode.setVisibility(View.INVISIBLE);
                }
            }
        });
        // isFirst true makes the reply switch the page between the empty, success and failure
        // states.
        requestAdapterData(true);
    }

    /**
     * Always asks for page 1. When isFirst is true the page state follows the result; otherwise
     * only the refresh indicator is closed. A null or empty list leaves the current items and page
     * untouched.
     */
    public void requestAdapterData(final boolean isFirst) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from_uid", getUserBean().getUserid());
        paramsMap.put(ApiMyFriends.PAGE_NUM, "1");
        ApiMyFriends apiMyFriends = new ApiMyFriends(new HttpOnNextListener<ResMyFriends>() {
            @Override
            public void onNext(ResMyFriends resMyFriends) {
                List<MyFriendBean> list = resMyFriends.getList();
                if (list != null && !list.isEmpty()) {
                    mInvitateFriendListAdapter.replaceData(list);
                    page = 2;
                }
                if(isFirst){
                    if (list == null || list.isEmpty()){
                        showEmpty();
                    }else {
                        showSuccess();
                    }
                }else {
                    refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(isFirst){
                    showFaild();
                }else {
                    refreshComplete();
                }

            }
        }, getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiMyFriends);
    }

    /**
     * Asks for the page that page holds; the load-more footer is closed on error too.
     */
    public void requestNextAdapterData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from_uid", getUserBean().getUserid());
        // After the first load this sends 2. Each non-empty reply moves page on by one; an empty
        // reply leaves it, so the next pull-up asks for the same page again.
        paramsMap.put(ApiMyFriends.PAGE_NUM, page + "");
        ApiMyFriends apiMyFriends = new ApiMyFriends(new HttpOnNextListener<ResMyFriends>() {
            @Override
            public void onNext(ResMyFriends resMyFriends) {
                List<MyFriendBean> list = resMyFriends.getList();
                if (list != null && !list.isEmpty()) {
                    page ++;
                    mInvitateFriendListAdapter.addData(list);
                }
                loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadMoreComplete();
            }
        }, getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiMyFriends);
    }

    @Override
    protected void onRetry() {
        // A retry from the failure view repeats the first load, so its result sets the page state
        // again.
        super.onRetry();
        requestAdapterData(true);
    }

    public void onLoadMore() {
        requestNextAdapterData();
    }

    public void onRefreshing() {
        // Reloads page 1 and only closes the refresh indicator, leaving the page state as it is.
        requestAdapterData(false);
    }

    public void loadMoreComplete(){
        mRlRefreshLayout.loadMoreComplete();
    }

    public void refreshComplete(){
        mRlRefreshLayout.refreshComplete();
    }
}
