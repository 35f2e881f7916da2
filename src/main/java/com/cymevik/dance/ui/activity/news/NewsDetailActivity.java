/*
 * Shows one news article as a comment list whose header holds the text, the read-reward progress
 * and the recommended news; NewsDetailPresenter makes the requests and calls the public update
 * methods here. initView builds the views and wires each action, and initData creates the
 * presenter and asks for the detail, the first comment page and the recommendations, plus the read
 * check when signed in. On the reward path, requestStartCountDown runs the timer, its end calls
 * getReadCoin, and readAward shows the result. onDestroy stops the timer and releases the
 * presenter.
 */
package com.cymevik.dance.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.R;
import com.cymevik.dance.net.bean.ResReadAwarad;
import com.cymevik.dance.net.bean.comment.ResNewsCommentList;
import com.cymevik.dance.net.bean.news.ResAward;
import com.cymevik.dance.net.bean.news.ResNewsDetailBean;
import com.cymevik.dance.presenter.NewsDetailPresenter;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity;
import com.cymevik.dance.ui.adapter.CommentAdapter;
import com.cymevik.dance.ui.adapter.muiltyAdapter.example.NewsAdapter;
import com.cymevik.dance.ui.dialog.CommentDialog;
import com.cymevik.dance.ui.dialog.ShareDialog;

import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * A news article: its text, the recommended news and its comments (more as the list is scrolled
 * to its end). A signed-in reader earns gold by reading it for READ_SECONDS; commenting, liking,
 * collecting and sharing ask for a sign-in first.
 */
public class NewsDetailActivity extends BaseTitleActivity {
    private static final String ARTICLE_ID = "articleId";
    private static final String MD5URL = "md5url";
    /**
     * Seconds of reading before the reward is claimed; the timer ticks once a second over this
     * span.
     */
    private static final int READ_SECONDS = 15;

    private NewsDetailPresenter mPresenter;
    private EasyRefreshLayout mRlRefreshLayout;
    /**
     * The comments are the outer list's rows, with mHeader on top.
     */
    private CommentAdapter<ResNewsCommentList.ListBean> mCommentAdapter;
    private NewsAdapter mRecommentAdapter;
    private View mHeader;
    private TextView mTvReadProgress;
    private CheckBox mCbCollection;
    /**
     * Set only by requestStartCountDown, so it stays null for a guest, which onDestroy checks.
     */
    private CountDownTimer mReadTimer;

    public static Intent getIntent(Context context, String articleUrl, String urlmd5) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(ARTICLE_ID, articleUrl);
        intent.putExtra(MD5URL, urlmd5);
        return intent;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        setBackText("");
        setTitle(getString(R.string.news_detail));
        // Inflated without a parent because it becomes the comment adapter's header below, so the
        // article scrolls together with the comments.
        mHeader = getLayoutInflater().inflate(R.layout.header_news_detail, null);
        mTvReadProgress = mHeader.findViewById(R.id.tv_read_progress);
        // The collection box sits in the body, not the header, so it is looked up on the window.
        mCbCollection = findViewById(R.id.cb_collection);
        RecyclerView recomment = mHeader.findViewById(R.id.rv_recomment);
        recomment.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the recommended list moves with the outer comment list
        // instead of scrolling on its own.
        recomment.setNestedScrollingEnabled(false);
        mRecommentAdapter = new NewsAdapter(null);
        recomment.setAdapter(mRecommentAdapter);

        mCommentAdapter = new CommentAdapter<>(new CommentAdapter.OnLikeListener<ResNewsCommentList.ListBean>() {
            @Override
            public void onLike(final ResNewsCommentList.ListBean item) {
                // Liking needs a user id: a guest is sent to login first, and the like is sent
                // only after a successful sign-in; a failed one does nothing.
                checkLogin(new CheckLoginCallBack() {
                    @Override
                    public void loginSuccess() {
                        mPresenter.onClickDoLike(getUserBean().getUserid(), item.getId());
                    }

                    @Override
                    public void loginFaild() {
                    }
                });
            }
        });
        mCommentAdapter.addHeaderView(mHeader);
        RecyclerView comments = findViewById(R.id.rv_comments);
        comments.setLayoutManager(new LinearLayoutManager(this));
        comments.setAdapter(mCommentAdapter);
        mRlRefreshLayout = findViewById(R.id.rl_refreshLayout);
        // Pull to refresh is off; only loading more at the end of the list is used, each time
        // asking for the next comment page.
        mRlRefreshLayout.setEnablePullToRefresh(false);
        mRlRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                mPresenter.getCommentList();
            }

            @Override
            public void onRefreshing() {
            }
        });

        mHeader.findViewById(R.id.tv_news_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error text is hidden and the detail asked for again; showError brings the
                // text back.
                v.setVisibility(View.GONE);
                mPresenter.getNewsDetail();
            }
        });
        findViewById(R.id.tv_news_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin(new CheckLoginCallBack() {
                    @Override
                    public void loginSuccess() {
                        new CommentDialog().show(NewsDetailActivity.this, new CommentDialog.OnDialogClickListener() {
                            @Override
                            public void onClickSure(String content) {
                                mPresenter.requestSendComment(content);
                            }
                        });
                    }

                    @Override
                    public void loginFaild() {
                    }
                });
            }
        });
        findViewById(R.id.fl_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin(new CheckLoginCallBack() {
                    @Override
                    public void loginSuccess() {
                        // Flipped locally before the request, so the toast names the new state at
                        // once.
                        mCbCollection.toggle();
                        toast(getString(mCbCollection.isChecked() ? R.string.news_collected : R.string.news_uncollected));
                        mPresenter.requestCollection();
                    }

                    @Override
                    public void loginFaild() {
                    }
                });
            }
        });
        findViewById(R.id.tv_news_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin(new CheckLoginCallBack() {
                    @Override
                    public void loginSuccess() {
                        mPresenter.requestShareContent();
                    }

                    @Override
                    public void loginFaild() {
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter must exist before these requests and before any click handler set up in
        // initView can run.
        mPresenter = new NewsDetailPresenter(this);
        mPresenter.getNewsDetail();
        mPresenter.getCommentList();
        mPresenter.getRecomment();
        // Checked once here, so the read progress appears only for a reader signed in when the
        // screen opens.
        if (isLogin()) {
            mTvReadProgress.setVisibility(View.VISIBLE);
            mPresenter.getBeganStart();
        }
    }

    public void updateUI(ResNewsDetailBean detail) {
        ((TextView) mHeader.findViewById(R.id.tv_news_title)).setText(detail.getTitle());
        ((TextView) mHeader.findViewById(R.id.tv_news_source)).setText(detail.getSource() + "  " + detail.getTime());
        ((TextView) mHeader.findViewById(R.id.tv_news_content)).setText(Html.fromHtml(detail.getContent()));
        // Sets the box from the server, replacing any local toggle made before the detail arrived.
        mCbCollection.setChecked(detail.isCollection());
    }

    public void showError() {
        mHeader.findViewById(R.id.tv_news_error).setVisibility(View.VISIBLE);
    }

    /**
     * With replace the whole list is swapped; otherwise the page is appended after the comments
     * already shown.
     */
    public void updateCommentList(List<ResNewsCommentList.ListBean> list, boolean replace) {
        if (replace) {
            mCommentAdapter.replaceData(list);
        } else {
            mCommentAdapter.addData(list);
        }
    }

    public void loadMoreCompelte() {
        // Ends the load-more state so the list end can ask again.
        mRlRefreshLayout.loadMoreComplete();
    }

    public void updateRecomment(List<MultiItemEntity> list) {
        mRecommentAdapter.replaceData(list);
    }

    /** The reading has begun: after READ_SECONDS the reward is claimed. */
    public void requestStartCountDown() {
        // Ticks each second over READ_SECONDS * 1000 ms; the ceiling shows 15 at 14,700 ms left
        // and 1 at 300 ms, so the count never reads 0 before onFinish.
        mReadTimer = new CountDownTimer(READ_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvReadProgress.setText(getString(R.string.news_read_progress, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                // The reward is asked for only when the timer runs out; a timer cancelled in
                // onDestroy never gets here.
                mPresenter.getReadCoin();
            }
        };
        mReadTimer.start();
    }

    /** This article's reward was claimed already. */
    public void showOpenBoxLogo() {
        mTvReadProgress.setVisibility(View.GONE);
        mHeader.findViewById(R.id.tv_open_box).setVisibility(View.VISIBLE);
    }

    /** No more reading rewards today. */
    public void hideReadProgress() {
        mTvReadProgress.setVisibility(View.GONE);
    }

    public void readAward(ResReadAwarad award) {
        // A reward just claimed shows the same box as one claimed before.
        showOpenBoxLogo();
        toast(getString(R.string.news_read_award, award.getIntegral()));
    }

    public void showShareDialog(String title, String desc, String url) {
        new ShareDialog(this).show(title, desc, url, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share is reported; errors and cancels do nothing.
                mPresenter.requestShareSuccess();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
    }

    public void shareSuccess(ResAward award) {
        toast(getString(R.string.news_share_award, award.getIntegral()));
    }

    @Override
    protected void onDestroy() {
        // Cancelled first, so onFinish cannot claim the reward after the screen is gone.
        if (mReadTimer != null) {
            mReadTimer.cancel();
        }
        if (mPresenter != null) {
            mPresenter.destory();
        }
        super.onDestroy();
    }
}
