/*
 * Plays the add-to-cart effect, in which a circular copy of a product image flies and shrinks from
 * its on-screen position toward a target view, and the target view then shakes. One shared
 * instance is configured through chained setters and then enqueue. Queued runs execute one at a
 * time: pendingTask marks the run in progress, and the animation-end callback starts the next run.
 * Each run draws in a transparent full-screen layout added to the Activity's decor view, and
 * release removes that layout and drops its references to views and the Activity.
 */
package com.renrafen.mall.addcart.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrafen.mall.addcart.R;
import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 加入购物车动画管理类
 *
 *
 */
public class AddCartAnimManager {
	public String tag = "AddCartAnimManager";
	public String tagSuffix = "";

	/**
	 * Static singleton; release nulls context and activity so the instance stops holding an
	 * Activity between runs.
	 */
	@SuppressLint("StaticFieldLeak")
	private static volatile AddCartAnimManager instance;

	private Context context;
	private Activity activity;

	private Bitmap bitmap;
	private int imageSize;
	private int[] location;

	private int startX;
	private int startY;
	private int endX;
	private int endY;
	private int imageWidth;
	private int imageHeight;

	private View animView;
	private View targetView;
	private ImageView imageView;
	/**
	 * Non-null while a queued run is active; runNext starts a new run only when this is null.
	 */
	private static Runnable pendingTask;
	private LinearLayout layerLayout;
	private ViewGroup decorView;

	/**
	 * Queued runs capture no arguments: each one reads whatever imageView, targetView and Activity
	 * are set on the instance when it starts.
	 */
	private Queue<Runnable> taskQueue = new LinkedList<>();

	private AddCartAnimManager() {
	}

	public AddCartAnimManager reset() {
		imageView = null;
		targetView = null;
		location = null;
		bitmap = null;
		pendingTask = null;
		return this;
	}

	/**
	 * A non-Activity context leaves the activity field unchanged.
	 */
	public AddCartAnimManager setContext(Context context) {
		this.context = context;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		return this;
	}

	public AddCartAnimManager setImageView(ImageView imageView) {
		this.imageView = imageView;
		return this;
	}

	public AddCartAnimManager setTargetView(View targetView) {
		this.targetView = targetView;
		return this;
	}

	public AddCartAnimManager setLocation(int[] location) {
		this.location = location;
		return this;
	}

	/**
	 * Removes any previous overlay before adding a new one, so the decor view holds at most one.
	 * Returns false when the inputs are unusable or adding the layout throws.
	 */
	private boolean prepareLayer() {

		if (!isAvailable()) {
			return false;
		}

		try {
			if (null != activity) {
				if (null != this.layerLayout && null != decorView) {
					decorView.removeView(this.layerLayout);
				}
				// 获取DecorView
				decorView = (ViewGroup) activity.getWindow().getDecorView();

				// 创建一个LinearLayout
				LinearLayout layerLayout = new LinearLayout(activity);
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				layerLayout.setLayoutParams(layout);
				layerLayout.setBackgroundResource(android.R.color.transparent);

				// DecorView中添加这些View
				decorView.addView(layerLayout);
				this.layerLayout = layerLayout;

			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private void computeEndPosition() {
		int[] end_location = new int[2];
		if (null != targetView) {
			targetView.getLocationInWindow(end_location);
			endX = end_location[0];
			endY = end_location[1];
			// The target's window position is used only when y is positive and x is not negative;
			// otherwise the caller's two-element location is used, and failing that a default.
			if (endY > 0 && endX >= 0) {
				return;
			}
		}

		if (null != location && location.length == 2) {
			endX = location[0];
			endY = location[1];
		} else {
			// 默认设置
			endX = DensityUtils.getScreenWidth() / 5 * 3;
			endY = DensityUtils.getScreenHeight() - DensityUtils.dip2px(50f);
		}
	}

	public static AddCartAnimManager getInstance() {

		if (null == instance) {
			synchronized (AddCartAnimManager.class) {
				if (null == instance) {
					instance = new AddCartAnimManager();
				}
			}
		}
		return instance;
	}

	private void prepareAnimView() {

		ImageView iv = imageView;
		int[] start_location = new int[2];
		iv.getLocationInWindow(start_location);// 获取点击商品图片的左上角的坐标
		startX = start_location[0];
		startY = start_location[1];
		imageWidth = iv.getWidth();
		imageHeight = iv.getHeight();
		// Before layout the measured size is 0, so the declared layout size is used instead.
		if (0 == imageWidth || 0 == imageHeight) {
			imageWidth = iv.getLayoutParams().width;
			imageHeight = iv.getLayoutParams().height;
		}

		Drawable drawable = iv.getDrawable();
		try {
			Bitmap bm;
			if (drawable instanceof BitmapDrawable) {
				bm = ((BitmapDrawable) drawable).getBitmap();
			} else {
				// Drawables that are not bitmaps are rendered into a bitmap of the image's size.
				bm = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_4444);
				Canvas canvas = new Canvas(bm);
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
			}
			bitmap = toCircle(bm);
		} catch (Exception e) {
			// A failure is only printed, and the bitmap field keeps its prior value.
			e.printStackTrace();
		}

		ImageView animView = new ImageView(context);
		// The flying view is a square with the smaller side of the image, or 200 px when that side
		// is 0.
		imageSize = imageWidth;
		if (imageSize > imageHeight) {
			imageSize = imageHeight;
		}

		if (0 == imageSize) {
			imageSize = 200;
		}

		// Centres the square horizontally over the image: a 300x200 image at x 40 gives size 200
		// and startX 40 + 150 - 100 = 90.
		startX = startX + imageWidth / 2 - imageSize / 2;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
		lp.leftMargin = startX;
		lp.topMargin = startY;
		animView.setImageBitmap(bitmap);
		layerLayout.removeAllViews();
		layerLayout.addView(animView, lp);
		this.animView = animView;
	}

	private void startAnim() {
		if (!isAvailable()) {
			return;
		}

		// 准备好动画的层
		prepareLayer();

		if (null == layerLayout) {
			release();
			Logger.info(tag + tagSuffix, String.format("|||==>>  startAnim([]):%s \n", "layerLayout is null"));
			return;
		}

		// Order matters: positions are zeroed, prepareAnimView then sets the start point and size,
		// computeEndPosition sets the end point, and buildAnimation reads both.
		resetPositions();
		prepareAnimView();
		computeEndPosition();
		buildAnimation();

	}

	private void resetPositions() {
		startX = startY = endX = endY = imageHeight = imageWidth = 0;
	}

	private void buildAnimation() {
		// 计算位移
		float dx = endX - startX;
		float dy = endY - startY;

		Animation translateAnimX = new TranslateAnimation(0, dx, 0, dy);
		// The translation waits 300 ms and runs for 700 ms, so it ends together with the 1000 ms
		// scale, which shrinks toward a point one tenth into the view.
		translateAnimX.setStartOffset(300);
		translateAnimX.setDuration(700);
		// 旋转动画
		Animation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(400);
		rotateAnimation.setStartOffset(300);
		rotateAnimation.setRepeatCount(-1);
		rotateAnimation.setFillAfter(true);

		Animation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.1f);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setFillAfter(true);

		AnimationSet set = new AnimationSet(false);

		set.setFillAfter(true);
		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimX);

		set.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The shake starts first; runNext then clears pendingTask and either starts the
				// next queued run or releases.
				runShakeAnim();
				runNext(true);
			}
		});

		if (!isAvailable()) {
			return;
		}

		animView.startAnimation(set);
	}

	/**
	 * 在动画的最后让品牌图标跳一跳
	 */
	private void runShakeAnim() {

		if (!isAvailable()) {
			return;
		}

		if (null != layerLayout) {
			layerLayout.removeAllViews();
		}

		// 在动画的最后让品牌图标跳一跳
		if (null != activity && null != targetView) {

			targetView.clearAnimation();
			Animation shake = AnimationUtils.loadAnimation(activity, R.anim.add_tab_shake_anim);
			shake.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// Releases only when no next run has started, so a shake that ends during a
					// new run does not tear down the new animation.
					if (null == pendingTask) {
						release();
					}
				}
			});

			targetView.startAnimation(shake);

		} else {
			release();
		}

	}

	/**
	 * Synchronized together with runNext, so offers to and polls from the queue do not interleave.
	 */
	public synchronized void enqueue() {

		Runnable r = new Runnable() {
			@Override
			public void run() {
				startAnim();
			}
		};
		taskQueue.offer(r);
		runNext(false);
	}

	private synchronized void runNext(boolean ignore) {

		if (ignore) {
			pendingTask = null;
		}

		if (null == pendingTask) {
			Runnable poll = taskQueue.poll();
			if (null != poll) {
				Logger.debug(tag + tagSuffix, "poll != null");
				pendingTask = poll;
				// The task runs on the calling thread while the lock is held.
				pendingTask.run();
			} else {
				release();
			}
		}
	}

	private Bitmap toCircle(Bitmap bitmap) {

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		float left = 0f, right = width, bottom = height, top = 0f, roundPx;
		// Crops a centred square from a wide image, or the top square from a tall one; for a
		// 300x200 image the source spans x 50 to 250 and the radius is 100, so the rounded rect is
		// a full circle.
		if (width > height) {
			left = (width - height) / 2;
			right = right - left;
			roundPx = height / 2;
			width = height;
		} else {
			bottom = width;
			roundPx = width / 2;
		}

		Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
			Rect dst = new Rect(0, 0, width, width);
			RectF rectF = new RectF(dst);
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff424242);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			// SRC_IN keeps the bitmap's pixels only where the circle was drawn.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, src, dst, paint);
			return output;
		} catch (Exception e) {
			// On failure the uncropped bitmap is used.
			return bitmap;
		}

	}

	public void release() {
		// reset also clears pendingTask, so a later enqueue starts running at once.
		reset();

		if (null != animView) {
			animView.clearAnimation();
		}

		if (null != layerLayout) {
			if (null != decorView) {
				decorView.removeView(layerLayout);
			}
			layerLayout.removeAllViews();
		}

		animView = null;
		layerLayout = null;
		decorView = null;
		context = activity = null;
	}

	/**
	 * 判断是否继续
	 */
	private boolean isAvailable(){
		// Fails when no image is set or the Activity is finishing or destroyed. As a side effect
		// it releases everything, so callers only need to return.
		boolean avaiable = null != imageView && null != activity && !activity.isFinishing() && !activity.isDestroyed();

		if (!avaiable) {
			release();
		}
		return avaiable;
	}
}
