/*
 * Pages through a product's banner pictures and videos, building each page once and keeping it in
 * viewCache keyed by its real position, since destroyItem leaves pages in place and
 * instantiateItem reattaches the cached view. The constructor collects the image URLs, videos
 * excluded, that a tapped image hands to the full-screen gallery. videoPosition records where a
 * video page was built, so handlePageSelected can pause that video when another page is chosen and
 * resume it on return, and stopVideos releases every cached video. getPicImageView reads the
 * ImageView of a cached page, falling back to an image page when the chosen page holds a video.
 */
package com.renrafen.mall.home.adapter.productdetail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.renrafen.mall.home.R;
import com.renrafen.mall.home.activity.PopLargeGalleryActivity;
import com.renrafen.mall.home.bean.productdetail.ProductDetailBean.ProductBannerPic;
import com.renrafen.mall.home.view.productdetail.LoadingImageView;
import com.renrafen.mall.uiwidget.video.AmberVideoView;
import com.renrafen.mall.uiwidget.video.VideoPlayer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ProductBannerAdapter extends PagerAdapter {

    /**
     * Maps real position to built page; entries are only added, so every page built stays
     * referenced for the adapter's lifetime.
     */
    private Map<Integer, View> viewCache = new HashMap<>();
    private int count;
    /**
     * Position of the most recently built video page, or null until one is built; only one video
     * is tracked at a time.
     */
    private Integer videoPosition = null;

    private Context context;

    private List<ProductBannerPic> pics;

    /**
     * Non-video URLs in list order; stays null when pics is null or empty.
     */
    private ArrayList<String> imageUrls;

    public ProductBannerAdapter(Context context, List<ProductBannerPic> pics) {
        this.context = context;
        this.pics = pics;
        count = pics == null ? 0 : pics.size();

        if (count > 0) {
            imageUrls = new ArrayList<>();
            for (ProductBannerPic p : pics) {
                if (!p.isVideo) imageUrls.add(p.url);
            }
        }
    }

    private View createView(ProductBannerPic pic, int position) {
        // Set as a side effect of building, so handlePageSelected only sees a video once its page
        // has been instantiated.
        if (pic.isVideo) videoPosition = position;
        BannerItemHolder holder = new BannerItemHolder(context);
        holder.bind(pic, imageUrls);
        // The pic stored in the root's tag lets getPicImageView tell video pages from image pages.
        holder.root.setTag(pic);
        return holder.root;
    }


    /**
     * Folds a pager position onto 0..count-1, e.g. count 4 and position 6 give 2; zero and
     * negative positions pass through unchanged.
     */
    private int toRealPosition(int position) {
        return position > 0 ? position % count : position;
    }

    /**
     * 页面切换时暂停或继续播放视频.
     */
    public void handlePageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        position = toRealPosition(position);

        if (videoPosition != null) {
            View view = viewCache.get(videoPosition);
            if (view != null) {
                AmberVideoView videoView = view.findViewById(R.id.video_view);
                // Only auto-playable videos are touched: leaving the video's page pauses it and
                // returning to it plays it.
                if (videoView.canAutoPlay()) {
                    if (position != videoPosition) {
                        videoView.pause();
                    } else {
                        videoView.play();
                    }
                }
            }
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position = toRealPosition(position);
        if (viewCache.get(position) != null) {
            View v = viewCache.get(position);
            // A view can have only one parent, so a cached page still attached elsewhere is
            // detached before it is added to this container.
            ViewParent parent = v.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(v);
            }

            container.addView(v);
            return v;
        } else {
            // New pages are built here and cached under the folded index so later calls reuse
            // them.
            View view = createView(pics.get(position % count), position);
            container.addView(view);
            viewCache.put(position % count, view);
            return view;
        }
    }

    /**
     * Left empty so pages stay both in the container and in viewCache; instantiateItem copes with
     * a page that still has a parent.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 获取指定位置的ImageView，视频页则取第一个图片页.
     */
    public ImageView getPicImageView(int position) {
        position = toRealPosition(position);
        View view = viewCache.get(position);
        // For a video page, scan cache keys 0 up to size minus one for the first image page; if
        // none qualifies, view ends as null and the method returns null.
        if (view != null && view.getTag() != null && ((ProductBannerPic) view.getTag()).isVideo) {
            for (int i = 0; i < viewCache.size(); i++) {
                view = viewCache.get(i);
                if (view != null && view.getTag() != null && !((ProductBannerPic) view.getTag()).isVideo) {
                    break;
                } else {
                    view = null;
                }
            }
        }
        if (view != null) {
            // The pic slot may be a plain ImageView or a LoadingImageView wrapping one; any other
            // type yields null.
            View child = view.findViewById(R.id.pic);
            if (child instanceof ImageView) {
                return (ImageView) child;
            } else if (child instanceof LoadingImageView) {
                return ((LoadingImageView) child).getImageView();
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * 释放所有缓存视图中的视频.
     */
    public void stopVideos() {
        // Releases the video view of every cached page; pages whose layout lacks one are skipped
        // by the null check.
        for (View convertView : viewCache.values()) {
            AmberVideoView videoView = convertView.findViewById(R.id.video_view);
            if (videoView != null) videoView.release();
        }
    }

    private static class BannerItemHolder {
        public View root;
        public LoadingImageView picView;
        public AmberVideoView videoView;

        public BannerItemHolder(Context context) {
            // Inflated with no parent, so the root's layout attributes are not applied at
            // inflation.
            root = LayoutInflater.from(context).inflate(R.layout.product_banner_view_pic_item, null);
            picView = root.findViewById(R.id.pic);
            videoView = root.findViewById(R.id.video_view);

            // Shows the video view once the player reports it is prepared.
            videoView.addListener(new VideoPlayer.PlaybackListener() {
                @Override
                public void onPrepared() {
                    videoView.setVisibility(View.VISIBLE);
                }
            });

            // Tapping the video view pauses playback.
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    videoView.pause();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        public void bind(final ProductBannerPic pic, final ArrayList<String> urls) {
            // urls is null only when the adapter was built with no pics.
            if (pic == null || urls == null) return;

            if (pic.isVideo) {
                picView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                // Hides the picture slot and hands both the pic URL and the video URL to the
                // player.
                videoView.setVideoSource(pic.url, pic.video_url);
            } else {
                videoView.setVisibility(View.GONE);
                picView.setVisibility(View.VISIBLE);
                picView.setErrorRes(R.drawable.conpon_empty_bg).setPlaceholderRes(R.drawable.zhanweitu_white).loadImage(pic.url);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // A loaded image opens the full-screen gallery at this URL's place in
                        // urls; e.g. pics [video, a, b] give urls [a, b], so tapping b sends index
                        // 1, and with repeated URLs indexOf picks the first match. An image that
                        // has not loaded yet is retried instead.
                        if (picView.isLoaded()) {
                            int index = urls.indexOf(pic.url);
                            Intent intent = new Intent(v.getContext(), PopLargeGalleryActivity.class);
                            intent.putExtra("index", index);
                            intent.putStringArrayListExtra("imgs", urls);
                            v.getContext().startActivity(intent);
                        } else {
                            picView.reload();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }
}
