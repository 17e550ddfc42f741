/*
 * Shows a product's images in a square, swipeable gallery with a row of dots under it. onCreate
 * reads the starting index and URL list from the intent and closes at once if the list is missing
 * or empty. Otherwise it sets up the adapter, the indicator, the selection listener and gesture
 * handling, and a tap on the layout or a double tap closes the screen. createIndicatorBitmap draws
 * one dot per image and is also called by the selection classes, which read handler, indicator and
 * imageUrls from this activity. onTouchEvent tracks one-finger drags and the two-finger pinch
 * distance, keeping scale between minScale and 4 * minScale.
 */
package com.renrafen.mall.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrafen.mall.home.R;
import com.renrafen.mall.home.adapter.productdetail.ProductDetailGalleryAdapter;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

/**
 * 产品详情大图浏览
 */
@NBSInstrumented
public class PopLargeGalleryActivity extends BaseActivity {

    private Gallery gallery;
    private GestureDetector gestureDetector;
    private RelativeLayout largeGalleryLayout;
    /**
     * Package-visible so IndicatorRefreshRunnable can set its bitmap. It is looked up only after
     * the URL list has been found non-empty.
     */
    ImageView indicator;
    /**
     * Bound to the main looper in onCreate. GallerySelectListener posts its delayed indicator
     * updates here.
     */
    Handler handler;
    /**
     * Dot images that createIndicatorBitmap draws. They are loaded before its first call in
     * onCreate.
     */
    private Bitmap normalDot;
    private Bitmap selectedDot;
    /**
     * Starting position from the intent's index extra. It is reduced modulo the image count before
     * use, so index 6 of 4 images selects 2.
     */
    private int currentIndex = 0;

    private float scaleFactor;
    /**
     * Each pinch step multiplies this by the ratio of finger distances, then clamps it to the
     * range from minScale to 4 * minScale.
     */
    private float scale;
    private float minScale;

    /**
     * touchMode keeps the kind of the last gesture. A growing pinch distance sets MODE_ZOOM_OUT,
     * and a shrinking or equal one sets MODE_ZOOM_IN.
     */
    private static final int MODE_ZOOM_OUT = 2;
    private static final int MODE_ZOOM_IN = 3;
    private static final int MODE_MOVE = 4;
    private int touchMode;

    Matrix matrix = new Matrix();
    private float offsetX;
    private float offsetY;
    private float viewWidth;
    private float viewHeight;
    private float contentWidth;
    private float contentHeight;
    /**
     * A value of -1 means no drag is in progress, so the next one-finger move anchors at its own
     * point and gives a zero delta.
     */
    private float lastTouchX = -1f;
    private float lastTouchY = -1f;
    private float deltaX;
    private float deltaY;
    /**
     * Finger distance at the last accepted pinch step. It is set when the second finger lands and
     * changes only when scale changes.
     */
    private double lastPinchDistance;

    /**
     * Package-visible for the indicator classes. Once onCreate passes its early exit, the list is
     * non-empty, so the modulo steps have a nonzero divisor.
     */
    List<String> imageUrls;

    private void initProgressView() {
        // Makes the gallery square, with both sides set to the screen width. It needs gallery to
        // be looked up first.
        ViewGroup.LayoutParams layoutParams = gallery.getLayoutParams();
        //初始化为正方形
        layoutParams.height = layoutParams.width = DensityUtils.getScreenWidth();
        gallery.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PopLargeGalleryActivity.class.getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pop_large_gallery);
        View titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        largeGalleryLayout = (RelativeLayout) findViewById(R.id.large_gallery);
        // A click on the surrounding layout closes the viewer.
        largeGalleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        Intent intent = getIntent();
        // The index defaults to 0. The imgs extra holds the image URLs as a string array list.
        currentIndex = intent.getIntExtra("index", 0);
        imageUrls = getIntent().getStringArrayListExtra("imgs");

        // With no images there is nothing to show, so the screen closes. The create trace is still
        // ended here because the return skips the normal end call.
        if(imageUrls == null || imageUrls.size() ==0){
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        gallery = (Gallery) findViewById(R.id.product_detail_large_gallery);
        initProgressView();
        gallery.setAdapter(new ProductDetailGalleryAdapter(this, imageUrls));
        indicator = (ImageView) findViewById(R.id.product_detail_gallery_point);
        // One image needs no indicator, so it is hidden; two or more show it.
        if (imageUrls != null && imageUrls.size() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }

        handler = new Handler(Looper.getMainLooper());
        // The cast requires both dot drawables to be bitmap resources.
        normalDot = ((BitmapDrawable) getResources().getDrawable(R.drawable.point_normal)).getBitmap();
        selectedDot = ((BitmapDrawable) getResources().getDrawable(R.drawable.point_selected)).getBitmap();
        // Draws the first indicator with the same modulo step that the selection path uses, so
        // both agree on which dot is selected.
        indicator.setImageBitmap(this.createIndicatorBitmap(imageUrls.size(), currentIndex % imageUrls.size()));
        gallery.setSelection(currentIndex % imageUrls.size());
        gallery.setOnItemSelectedListener(new GallerySelectListener(this));

        // A fling pages the gallery as a D-pad press would. If the gesture ends to the right of
        // where it began, the gallery moves to the previous image; if it ends to the left, it
        // moves to the next; an equal x does nothing.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                //手势左滑和右滑
                if (e2.getX() > e1.getX()) {
                    gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                } else if (e2.getX() < e1.getX()) {
                    gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                finish();
                return true;
            }
        });

        // Events are only observed here. Returning false leaves scrolling and selection to the
        // Gallery itself.
        gallery.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //处理手指滑动，事件继续交给Gallery处理
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });

        //导航栏设为半透明黑色
        getWindow().setNavigationBarColor(Color.parseColor("#e5000000"));
        // Ends the create trace begun at the top of onCreate. Both exit paths call it.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action separates secondary-finger down and up events from ACTION_DOWN and
        // ACTION_UP.
        switch (event.getActionMasked()) {
            //判断第二个及以上的手指按下去的事件
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    // The pinch reference is set only when exactly the second finger lands, so a
                    // third finger does not reset it.
                    lastPinchDistance = pointerDistance(event);
                }
                break;
            //判断是否是多手指抬起时触发(手指离开屏幕时触发，非最后一个手指抬起时触发)
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    // Leaving a two-finger gesture resets the drag anchor, so the remaining
                    // finger's first move does not jump by the gap between the fingers.
                    lastTouchX = -1f;
                    lastTouchY = -1f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    float currentTouchX = event.getX();
                    float currentTouchY = event.getY();
                    // The first move of a drag anchors at the current point, which gives a zero
                    // delta.
                    if (lastTouchX == -1 && lastTouchY == -1) {
                        lastTouchX = currentTouchX;
                        lastTouchY = currentTouchY;
                    }

                    touchMode = MODE_MOVE;

                    // A delta is zeroed if it would push the offset above 0 or show past the
                    // content's far edge. For example, with viewWidth 100, contentWidth 300,
                    // offsetX -190 and deltaX -20, the check gives 100 + 210 = 310, which is more
                    // than 300, so deltaX becomes 0.
                    deltaX = currentTouchX - lastTouchX;
                    deltaY = currentTouchY - lastTouchY;
                    if (offsetX + deltaX > 0) {
                        deltaX = 0;
                    } else if (viewWidth - (offsetX + deltaX) > contentWidth) {
                        deltaX = 0;
                    }

                    if (offsetY + deltaY > 0) {
                        deltaY = 0;
                    } else if (viewHeight - (offsetY + deltaY) > contentHeight) {
                        deltaY = 0;
                    }

                    // The anchor moves on even when a delta was zeroed, so blocked movement is
                    // dropped rather than saved up.
                    lastTouchX = currentTouchX;
                    lastTouchY = currentTouchY;
                } else if (event.getPointerCount() == 2) {
                    readPointers(event);
                    double pinchDistance = pointerDistance(event);

                    if (pinchDistance > lastPinchDistance) {
                        touchMode = MODE_ZOOM_OUT;
                    } else {
                        touchMode = MODE_ZOOM_IN;
                    }

                    // Scale changes only while there is room in the gesture's direction: growing
                    // while below 4 * minScale, or shrinking while above minScale.
                    if ((touchMode == MODE_ZOOM_OUT && scale < 4 * minScale) || (touchMode == MODE_ZOOM_IN && scale > minScale)) {
                        // This is the ratio to the last accepted distance. For example, 150 px
                        // after 100 px gives 1.5, which turns a scale of 1 into 1.5 before
                        // clamping.
                        scaleFactor = (float) (pinchDistance / lastPinchDistance);
                        scale *= scaleFactor;
                        if (scale > 4 * minScale) {
                            scale = 4 * minScale;
                        } else if (scale < minScale) {
                            scale = minScale;
                        }
                        // Updated only here, so a rejected step keeps the old reference distance.
                        lastPinchDistance = pinchDistance;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The last finger lifting ends the drag, and the next move starts a new anchor.
                lastTouchX = -1f;
                lastTouchY = -1f;
                break;

        }
        // Every touch event that reaches the activity is consumed.
        return true;
    }

    /**
     * 获取两只手指之间的距离
     *
     * @param event 触摸事件
     * @return 距离
     */
    private double pointerDistance(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1. Callers check for exactly two pointers
        // before calling.
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    /**
     * 创建指示器
     *
     * @param total 图片总数
     * @param cur   当前选中的位置
     * @return 指示器位图
     */
    final Bitmap createIndicatorBitmap(int total, int cur) {
        // A zero or negative total is raised to 1, so one dot cell is always allocated.
        if (total <= 0) {
            total = 1;
        }
        // Each dot gets a 25 dp cell (5 + 20), and the height is 25 dp. For example, 4 images make
        // a bitmap 100 dp wide and 25 dp high.
        Bitmap bitmap = Bitmap.createBitmap(DensityUtils.dpToPx(total * (5 + 20)), DensityUtils.dpToPx(25.0F), Bitmap.Config.ARGB_4444);
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        // If cur is outside 0 to total - 1, no dot is drawn as selected.
        int xOffset = 0;
        for (int i = 0; i < total; i++) {
            //如果当前位置示索引值，则绘制选中的位图；否则绘制没有选择的位图
            if (i == cur) {
                canvas.drawBitmap(selectedDot, xOffset, 0, null);
            } else {
                canvas.drawBitmap(normalDot, xOffset, 0, null);
            }
            //绘制位图的时候，将左上角向右移动25dp
            xOffset += DensityUtils.dpToPx(25.0F);
        }
        return bitmap;
    }

    /**
     * 双指缩放操作，获取指针值
     *
     * @param event 触摸事件
     */
    private void readPointers(MotionEvent event) {
        float firstPointerX = event.getX(0);
        float firstPointerY = event.getY(0);
        float secondPointerX = event.getX(1);
        float secondPointerY = event.getY(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to instrumentation, then passes it to the base handling unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, PopLargeGalleryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called after {@link #onStop} when the current activity is being
     * re-displayed to the user (the user has navigated back to it).  It will
     * be followed by {@link #onStart} and then {@link #onResume}.
     * <p/>
     * <p><em>Derived classes must call through to the super class's
     * implementation of this method.  If they do not, an exception will be
     * thrown.</em></p>
     *
     * @see #onStop
     * @see #onStart
     * @see #onResume
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PopLargeGalleryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Like onRestart, this wraps the base call in instrumentation begin and end hooks.
        NBSAppInstrumentation.activityResumeBeginIns(PopLargeGalleryActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start is reported before the base call runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(PopLargeGalleryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // onStop reports the stop before its base call and has no end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(PopLargeGalleryActivity.class.getName());
        super.onStop();
    }

}
