/*
 * Binds a list of VideoBean cards and ad containers by item type. Video rows show a title and the
 * first large image, while ad rows are filled by the base class helper. When ads arrive, fixed
 * positions are rebound.
 */
package com.cymevik.dance.ui.adapter.dance;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.adapter.ILoadGDTAds;
import com.cymevik.dance.ui.adapter.MyBaseApdater;
import com.cymevik.dance.ui.adapter.bean.VideoBean;
import com.cymevik.dance.utils.ImageUtils;

import java.util.List;

public class HomeInterestVideoAdapter extends MyBaseApdater<MultiItemEntity> {


  public final static int DANCE_VIDEO=2;

  public final static int DANCE_VIDEO_AD=100;

  public HomeInterestVideoAdapter(List<MultiItemEntity> data, ILoadGDTAds loadGDTAds) {
    super(data, loadGDTAds);
    addItemType(DANCE_VIDEO, R.layout.item_dance_video);
    addItemType(DANCE_VIDEO_AD,R.layout.item_video_detail_ad_container);
  }

  @Override
  protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    switch (helper.getItemViewType()){
      case DANCE_VIDEO:
        // Items of type 2 must be VideoBean instances, or this cast throws.
        VideoBean videoBean= (VideoBean) item;
        helper.setText(R.id.tv_dance_desc,videoBean.getContent().getTitle());
        // A missing content object, null image list or empty list throws here; the catch clears
        // the image so a recycled view shows no earlier picture.
        try {
          ImageView imageView= (ImageView) helper.getView(R.id.iv_video_img);
          ImageUtils.loadImage(mContext, videoBean.getContent().getLarge_image_list().get(0).getUrl(), imageView);
        } catch (Exception e) {
          e.printStackTrace();
          ((ImageView) helper.getView(R.id.iv_video_img)).setImageDrawable(null);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
          });
        break;
      case DANCE_VIDEO_AD:
        addGDTImgView(helper);
        break;
    }
  }

  @Override
  public void onGdtImgAdReceived(List<NativeExpressADView> mImgAds) {
    super.onGdtImgAdReceived(mImgAds);
    // Positions 3 and 11 are rebound after the base class handles the received ads.
    notifyItemChanged(3);
    notifyItemChanged(11);
  }
}
