/*
 * Wraps a BannerGallery in a carousel with dot indicators and timed auto-advance. setMaterials
 * builds one dot per material and, when there is more than one, starts a CountDownTimer that ticks
 * every 4 seconds, sends a D-pad right key to the gallery and advances currentIndex. A selection
 * made by the gallery reaches selectPage through IndicatorSelectionListener and onPageChanged,
 * which keeps the dots and currentIndex in step. setPaused toggles both the autoPlayEnabled flag
 * and the timer.
 */
package com.renrafen.mall.home.view.home;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;

import androidx.annotation.Nullable;

import com.renrafen.mall.home.R;
import com.renrafen.mall.home.bean.home.CardMaterial;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeCarouselLayout extends LinearLayout {

    public HomeCarouselLayout(Context context) {
        this(context, null);
    }

    public HomeCarouselLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCarouselLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Repaints existing dots only; the dots themselves are created in updateIndicatorViews.
     */
    private void updateIndicators(int selectedPosition) {
        for (int i = 0, len = indicatorLayout.getChildCount(); i < len; ++i) {
            View v = indicatorLayout.getChildAt(i);
            v.setBackgroundResource(selectedPosition == i ? R.drawable.new_metro_viewpager_indicator_pressed : R.drawable.new_metro_viewpager_indicator);
        }
    }

    private static class AutoPlayTimer extends CountDownTimer {
        /**
         * Weak reference, so a pending timer does not keep the layout reachable once it is
         * discarded.
         */
        private WeakReference<HomeCarouselLayout> layoutRef;
        public AutoPlayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void setLayout(HomeCarouselLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }
        @Override
        public void onFinish() {

        }


        @Override
        public void onTick(long millisUntilFinished) {
            if (null == layoutRef) {
                return;
            }
            HomeCarouselLayout layout = layoutRef.get();
            if (null == layout) {
                return;
            }
            // With auto play disabled the timer keeps ticking but each tick does nothing.
            if (layout.autoPlayEnabled) {
                if(layout.gallery!=null)
                layout.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);

                // materials may not be set yet
                if (null == layout.materials || layout.materials.size() == 0) {
                    return;
                }
                // Example: with 3 materials and currentIndex 2, dot 2 is highlighted and
                // currentIndex wraps back to 0.
                layout.updateIndicators(layout.currentIndex % layout.materials.size());
                if (layout.currentIndex < layout.materials.size() - 1) {
                    layout.currentIndex++;
                } else {
                    layout.currentIndex = 0;
                }
            }
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching, then added below once the child views are wired.
        View carouselLayout = inflater.inflate(R.layout.home_carouse_layout, this, false);
        galleryContainer = (BannerGalleryContainer) carouselLayout.findViewById(R.id.banner_container);
        gallery = (BannerGallery) carouselLayout.findViewById(R.id.banner_gallery);
        gallery.setContainer(galleryContainer);
        indicatorLayout = (LinearLayout) carouselLayout.findViewById(R.id.new_metro_indicator);

        // The gallery must already be found, since the listener is registered on it.
        setOnItemSelectedListener(new IndicatorSelectionListener());
        addView(carouselLayout);
    }


    public void pauseAutoPlay(){
        if(materials!=null&&materials.size() > 0) {
            autoPlayEnabled = false;
            if (gallery != null) {
                gallery.reset();
            }
        }
    }

    public void setMaterials(List<CardMaterial> materials) {
        this.materials = materials;
        // Materials must not be null; size() is read without a check.
        count = this.materials.size();
        currentIndex = 0;
        updateIndicatorViews(count, currentIndex);
        if (count > 1) {
            gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            indicatorLayout.setVisibility(VISIBLE);
            // The timer is created once and reused; start restarts its countdown.
            if (null == autoPlayTimer) {
                // With unlimited true the countdown lasts Integer.MAX_VALUE milliseconds.
                int autoPlayTime = unlimited ? Integer.MAX_VALUE : Math.min(count * 4000, Integer.MAX_VALUE);
                autoPlayTimer = new AutoPlayTimer(autoPlayTime, 4000);
                autoPlayTimer.setLayout(this);
            }
            autoPlayTimer.start();
        } else {
            if (autoPlayTimer != null) {
                autoPlayTimer.cancel();
            }
        }
    }

    protected void onPageChanged(int position) {
        selectPage(position);
    }


    public void resumeAutoPlay(){
        if(materials!=null&&materials.size() > 0) {
            autoPlayEnabled = true;
            if (gallery != null) {
                gallery.reset();
            }
        }
    }

    public void startAutoPlay(){
        if(autoPlayTimer==null) {
            // Created here only if setMaterials has not created one, with an effectively endless
            // countdown.
            autoPlayTimer = new AutoPlayTimer(Long.MAX_VALUE, 4000);
            autoPlayTimer.setLayout(this);
        }
        autoPlayTimer.start();
    }

    private void updateIndicatorViews(int count, int selectedIndex) {
        // A single material hides the dots; a count of 0 shows an empty indicator row.
        if (count == 1) {
            indicatorLayout.setVisibility(GONE);
            return;
        }

        indicatorLayout.setVisibility(VISIBLE);
        indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View indicator = new View(getContext());
            indicator.setBackgroundResource(i == selectedIndex ? R.drawable.new_metro_viewpager_indicator_pressed : R.drawable.new_metro_viewpager_indicator);
            // Each dot is 6dp square with 3dp on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(6.0F), DensityUtils.dip2px(6.0F));
            layoutParams.setMargins(DensityUtils.dip2px(3.0F), 0, DensityUtils.dip2px(3.0F), 0);
            indicator.setLayoutParams(layoutParams);
            indicatorLayout.addView(indicator);
        }
    }


    private class IndicatorSelectionListener implements AdapterView.OnItemSelectedListener{

        /**
         * The first onItemSelected call is ignored; later ones go to onPageChanged.
         */
        protected boolean seenSelection = false;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (seenSelection) {
                onPageChanged(position);
            }
            seenSelection = true;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

    public void setPaused(boolean paused){
        if(paused){
            pauseAutoPlay();
            // Pausing clears the flag and also stops the timer, so no further ticks arrive until
            // startAutoPlay.
            cancelAutoPlay();
        }else{
            resumeAutoPlay();
            startAutoPlay();
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener){
        gallery.setOnItemSelectedListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        gallery.setOnItemClickListener(listener);
    }

    public void selectPage(int position) {
        // Materials must be non-empty; the modulo maps any gallery position onto a material index.
        currentIndex = position%materials.size();
        updateIndicators(position%materials.size());
        if(gallery != null && edgesEnabled) {
            if(currentIndex == count-1) {
                gallery.setEdges(false, true);
            } else if (currentIndex == 0) {
                gallery.setEdges(true, false);
            } else {
                gallery.setEdges(false, false);
            }
        }
    }

    public void cancelAutoPlay() {
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
        }
    }

    public void setAdapter(SpinnerAdapter spinnerAdapter){
        gallery.setAdapter(spinnerAdapter);
    }

    private List<CardMaterial> materials;
    private int currentIndex = 0;
    private LinearLayout indicatorLayout;
    private BannerGalleryContainer galleryContainer;
    private BannerGallery gallery;
    private boolean unlimited = true;
    private boolean autoPlayEnabled = true;
    private AutoPlayTimer autoPlayTimer;
    private boolean edgesEnabled;
    private int count;

}
