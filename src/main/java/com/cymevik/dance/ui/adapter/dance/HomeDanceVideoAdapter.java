/*
 * Binds a mixed home list of dance videos, ad containers and two image-link layouts, choosing the
 * layout by each item's reported type. The constructor picks which types are registered. convert
 * reads the view type and fills views, with each row's click opening either the video player or a
 * web page. When ads arrive, the base class receives them and fixed rows are then refreshed so
 * they bind again.
 */
package com.cymevik.dance.ui.adapter.dance;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.dance.DanceVideoPlayerActivity;
import com.cymevik.dance.ui.adapter.ILoadGDTAds;
import com.cymevik.dance.ui.adapter.MyBaseApdater;
import com.cymevik.dance.ui.adapter.bean.dance.DanceVideo;
import com.cymevik.dance.utils.ImageUtils;

import java.util.List;

public class HomeDanceVideoAdapter extends MyBaseApdater<MultiItemEntity> {


  public final static int DANCE_VIDEO_GDT_AD=100;

  /**
   * This constructor hands the ad loader to the base class and registers only the video card and
   * the ad container.
   */
  public HomeDanceVideoAdapter(List<MultiItemEntity> data, ILoadGDTAds loadGDTAds) {
    super(data, loadGDTAds);
    addItemType(235, R.layout.item_dance_video);
    addItemType(DANCE_VIDEO_GDT_AD,R.layout.item_video_detail_ad_container);
  }

  /**
   * This constructor passes no ad loader and also registers layouts for types 233 and 234.
   */
  public HomeDanceVideoAdapter(List<MultiItemEntity> data) {
    super(data);
    addItemType(235, R.layout.item_dance_video);
    addItemType(DANCE_VIDEO_GDT_AD,R.layout.item_video_detail_ad_container);
    addItemType(233,R.layout.ad_dance_home_banner_layout);
    addItemType(234,R.layout.ad_dance_home_up_img_down_title_layout);
  }

  @Override
  protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    switch (helper.getItemViewType()){
      case 235:
        // Items of types 235, 233 and 234 must be DanceVideo instances, or these casts throw
        // ClassCastException.
        final DanceVideo danceVideo= (DanceVideo) item;
        helper.setText(R.id.tv_dance_desc,danceVideo.getTitle());
        helper.setText(R.id.tv_team_name,danceVideo.getArticleid());
        ImageView imageView= (ImageView) helper.getView(R.id.iv_video_img);
        ImageUtils.loadImage(mContext,danceVideo.getAvatar(),imageView);
        // The listener is set on every bind because holders are recycled, so each click uses the
        // item now shown.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mContext.startActivity(DanceVideoPlayerActivity.getIntent(mContext,
                danceVideo.getId(),danceVideo.getDesc()));
          }
        });
        break;
      case DANCE_VIDEO_GDT_AD:
          // The ad container is filled by the base class helper rather than from the item.
          addGDTImgView(helper);
        break;
      case 233:
        final DanceVideo bannerAd=(DanceVideo)item;
        ImageView ivAdImg = (ImageView)helper.getView(R.id.iv_ad_img );
        ImageUtils.loadImage(mContext,bannerAd.getImgurl(),ivAdImg);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The final false argument goes to the web page intent unchanged.
            mContext.startActivity(WebHelperActivity.getIntent(mContext,bannerAd.getUrl(),bannerAd.getTitle(),
                false));
          }
        });
        break;
      case 234:
        final DanceVideo upImg=(DanceVideo)item;
        ImageView ivBanner = (ImageView)helper.getView(R.id.iv_ad_img );
        helper.setText(R.id.tv_title,upImg.getTitle());
        ImageUtils.loadImage(mContext,upImg.getImgurl(),ivBanner);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mContext.startActivity(WebHelperActivity.getIntent(mContext,upImg.getUrl(),upImg.getTitle(),
                false));
          }
        });
        break;
    }
  }

  @Override
  public void onGdtImgAdReceived(List<NativeExpressADView> mImgAds) {
    super.onGdtImgAdReceived(mImgAds);
    // After the base class takes the ads, adapter positions 3 and 11 are rebound so convert runs
    // for them again.
    notifyItemChanged(3);
    notifyItemChanged(11);
  }
}
