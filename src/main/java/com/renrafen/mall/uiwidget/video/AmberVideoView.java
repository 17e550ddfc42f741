/*
 * A FrameLayout that plays a network video on a SurfaceView, with an optional thumbnail, a play
 * icon, a volume toggle and a loading progress bar. setVideoSource loads the thumbnail through
 * Glide, then creates or resets the MediaPlayer and prepares it asynchronously. Player callbacks
 * and the play/pause methods report integer codes 1–5 through notifyListeners, and the listener
 * registered in the constructor turns those codes into the shared state field and icon visibility.
 * On a non-Wi-Fi network, play either shows a one-time toast when consent is stored or asks with a
 * dialog, and that consent is a timestamp preference that expires after 30 days. Muting acts on
 * the device's music stream, and a receiver registered while attached keeps the volume icon in
 * step.
 */
package com.renrafen.mall.uiwidget.video;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.networksdk.device.NetworkUtils;
import com.renrafen.mall.uiwidget.R;
import com.renrafen.mall.uiwidget.dialog.CommonDialog;
import com.renrafen.mall.uiwidget.progress.AmberProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 视频播放组件：
 * <p>
 * 1）加载网络视频文件（缩略图+视频）
 * 2）播放/暂停/静音/自动播放；
 * 3）移动网络下播放前弹出提示
 */
public class AmberVideoView extends FrameLayout implements VideoPlayer {

    private SurfaceView surfaceView;
    private ImageView statusIcon;
    private View thumbLayout;
    private ImageView thumbImage;
    private ImageView volumeIcon;
    private AmberProgressBar progressBar;

    private String TAG = "AmberVideoView";
    private MediaPlayer mediaPlayer;
    /**
     * A HashSet, so adding the same listener twice keeps one entry and the call order between
     * listeners is not fixed; the constructor's own listener lives here too.
     */
    private Set<PlaybackListener> listeners = new HashSet<>(1);
    //用户手动暂停
    private boolean userPaused;
    // 0 空闲 1 已就绪 2 播放中 3 暂停 4 完成 5 出错
    private int state = 0;
    /**
     * Non-null while the mobile-network prompt is open; the dismiss listener clears it, so
     * repeated play() calls never stack dialogs but a later call can ask again.
     */
    private Dialog confirmDialog;
    /**
     * Per instance, so each view shows the "playing on mobile" toast at most once after consent
     * exists.
     */
    private boolean showMobileNotice = true;

    //缩略图是否已加载
    private boolean thumbShown;
    /**
     * Follows volume changes made outside this view, such as hardware keys; it must stay
     * registered only between attach and detach.
     */
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                updateVolumeIcon();
            }
        }
    };

    public AmberVideoView(Context context) {
        this(context, null);
    }

    public AmberVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The volume may have changed while the view was detached.
        updateVolumeIcon();

        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        getContext().registerReceiver(volumeReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(volumeReceiver);
        super.onDetachedFromWindow();
    }

    /**
     * Runs lazily on the first setVideoSource and needs surfaceView already inflated; it mutes the
     * music stream first, so playback starts silent.
     */
    private void initPlayer() {
        setMuted(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                notifyListeners(4);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int arg1, int arg2) {
                notifyListeners(5);
                // Returning true marks the error as handled, so MediaPlayer does not also fire the
                // completion listener.
                return true;
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer player) {
                notifyListeners(1);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                // Fits the video inside the view keeping its aspect ratio: a 1920x1080 video in a
                // 1080x1080 view gives scale max(1.78, 1.0) = 1.78, so the surface becomes
                // 1080x607.
                float scale = Math.max((float) width / getWidth(), (float) height / getHeight());
                params.width = (int) (width / scale);
                params.height = (int) (height / scale);
                surfaceView.setLayoutParams(params);
            }
        });

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The display is attached on every surface change and detached on destroy, so the
                // player never draws to a destroyed surface.
                mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mediaPlayer.setDisplay(null);
            }
        });
    }

    /**
     * 是否播放：检测是否需要提示移动网络
     */
    public void play() {
        // A tap on the video sets userPaused, so automatic calls do nothing until the play icon is
        // tapped.
        if (userPaused) {
            return;
        }

        // 自动播放：是否网络状态或者已弹出提示了
        if (!NetworkUtils.isWifiConnected(getContext())) {
            // A positive value is the time the user agreed to mobile playback; the constructor
            // resets it to 0 once it is over 30 days old.
            if (PreferenceHelper.getInstance().getLong("auto_play_video_in_mobile", 0) > 0) {
                if (showMobileNotice) {
                    showMobileNotice = false;
                    ToastUtils.showShortResource(R.string.notice_play_in_mobile);
                }
            } else {
                if (confirmDialog == null) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
                    builder.setCancelable(false);
                    builder.setMessage(R.string.ask_play_in_mobile);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setPositiveButton(R.string.continue_play, new OnClickListener() {
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Storing the current time records consent, so canAutoPlay and later
                            // play() calls skip the dialog.
                            PreferenceHelper.getInstance().putLong("auto_play_video_in_mobile",
                                    System.currentTimeMillis());
                            startPlayback();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });

                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            confirmDialog = null;
                        }
                    });
                    confirmDialog = builder.create();
                    confirmDialog.show();
                }

                // Without consent, playback starts only from the dialog's positive button.
                return;
            }

        }

        startPlayback();
    }

    private void startPlayback() {
        try {
            // In state 0 (still preparing) or 5 this does nothing, so play() before preparation is
            // a no-op; onPrepared calls play again when auto play is allowed.
            if (!mediaPlayer.isPlaying() && (state == 1 || state == 3 || state == 4)) {
                mediaPlayer.start();
                notifyListeners(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyListeners(5);
        }
    }

    public void pause() {
        try {
            // If no source was ever set, mediaPlayer is null and the resulting exception is
            // reported as error code 5.
            if (mediaPlayer.isPlaying()) {

                mediaPlayer.pause();
                notifyListeners(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyListeners(5);
        }
    }

    /**
     * Below API 23 it uses setStreamMute, otherwise adjustStreamVolume with mute or unmute; either
     * way it affects the whole device music stream, not only this player.
     */
    private void setMuted(boolean mute) {
        try {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
            } else {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
            updateVolumeIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void seekTo(int position) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26, SEEK_CLOSEST lands on the exact frame; the older call may stop at a
                // nearby sync frame. Position is in milliseconds, so seekTo(1) shows the first
                // frame.
                mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateVolumeIcon() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The icon follows the stream volume level, not a mute flag.
        volumeIcon.setImageResource(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0 ?
                R.drawable.volume : R.drawable.mute);
    }

    public void resetPlayer() {
        if (mediaPlayer != null) {
            try {
                // Returns the player to idle so a new data source can be set; the state field is
                // reset by setVideoSource, not here.
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
        // This also removes the constructor's listener, so afterwards no callback updates state or
        // the icons.
        listeners.clear();
        if (mediaPlayer != null) {
            resetPlayer();
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Undoes the mute applied by initPlayer.
        setMuted(false);
    }

    /**
     * The parameter hides the field, so this only dispatches; codes outside 1–5 reach no callback.
     */
    private void notifyListeners(int state) {
        Iterator<PlaybackListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            PlaybackListener listener = iterator.next();
            switch (state) {
                case 1:
                    listener.onPrepared();
                    break;
                case 2:
                    listener.onStart();
                    break;
                case 3:
                    listener.onPause();
                    break;
                case 4:
                    listener.onComplete();
                    break;
                case 5:
                    listener.onError();
                    break;
            }
        }
    }

    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    /**
     * onPrepared uses this to decide between starting at once and just showing a still frame.
     */
    public boolean canAutoPlay() {
        return NetworkUtils.isWifiConnected(getContext())
                || PreferenceHelper.getInstance().getLong("auto_play_video_in_mobile", 0) > 0;
    }

    public void setVideoSource(String thumb, String video) {
        // With an empty video URL only these two resets happen and the existing player is left
        // alone.
        state = 0;
        thumbShown = false;
        if (!TextUtils.isEmpty(video)) {
            if (!TextUtils.isEmpty(thumb)) {
                Glide.with(getContext()).load(thumb).into(new DrawableImageViewTarget(thumbImage) {
                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        super.setResource(resource);
                        // Glide loads asynchronously, so this may arrive before or after
                        // onPrepared, which reads the flag to choose between the thumbnail and
                        // seeking to the first frame.
                        thumbShown = true;
                        thumbLayout.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        thumbShown = false;
                        thumbLayout.setVisibility(GONE);
                    }
                });
            }

            progressBar.setVisibility(VISIBLE);
            if (mediaPlayer == null) {
                initPlayer();
            } else {
                resetPlayer();
            }

            try {
                mediaPlayer.setDataSource(video);
                // Returns at once; the prepared callback later sends code 1, while failures from
                // setDataSource or prepareAsync are sent as code 5.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                notifyListeners(5);
            }
        }
    }

    public AmberVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Consent expiry: the age is in seconds and the limit 60*60*24*30 = 2,592,000 is 30 days,
        // so consent given 31 days ago (2,678,400 s) is cleared and the dialog asks again.
        long lastPrompt = PreferenceHelper.getInstance().getLong("auto_play_video_in_mobile", 0);
        if (lastPrompt > 0) {
            long timeDelta = (System.currentTimeMillis() - lastPrompt) / 1000;
            if (timeDelta > 60 * 60 * 24 * 30) {
                PreferenceHelper.getInstance().putLong("auto_play_video_in_mobile", 0);
            }
        }

        // The views must be found here before the click handlers and listener below use them.
        LayoutInflater.from(context).inflate(R.layout.video_layout, this);
        surfaceView = findViewById(R.id.surface);
        statusIcon = findViewById(R.id.status);
        thumbLayout = findViewById(R.id.thumb_layout);
        thumbImage = findViewById(R.id.thumb);
        progressBar = findViewById(R.id.progress_bar);
        volumeIcon = findViewById(R.id.volume);
        volumeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // If the stream is silent it unmutes, otherwise it mutes.
                boolean mute = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0;
                setMuted(!mute);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        statusIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // An explicit tap clears the user pause so play() can proceed.
                userPaused = false;
                play();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        surfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Marks a user pause so later automatic play() calls are ignored.
                userPaused = true;
                pause();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The only writer of state; each callback also clears userPaused except onPause.
        addListener(new PlaybackListener() {
            public void onPrepared() {
                Logger.debug(TAG, "onPrepared");
                progressBar.setVisibility(GONE);
                userPaused = false;
                state = 1;
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.drawable.play);

                // Without auto play and without a thumbnail, seeking to 1 ms makes the surface
                // show the first frame instead of staying blank.
                if (canAutoPlay()) {
                    play();
                } else if (!thumbShown) {
                    // 无缩略图时显示第一帧
                    seekTo(1);
                }
            }

            @Override
            public void onComplete() {
                Logger.debug(TAG, "onComplete");
                userPaused = false;
                state = 4;
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.drawable.play);

                // After playback ends, the thumbnail is shown again, or without one the first
                // frame.
                if (thumbShown) {
                    thumbLayout.setVisibility(VISIBLE);
                } else {
                    seekTo(1);
                }
            }

            @Override
            public void onError() {
                Logger.error(TAG, "onError");
                userPaused = false;
                state = 5;
                // The status icon is left as it was, and state 5 makes startPlayback refuse to
                // start.
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onPause() {
                Logger.debug(TAG, "onPause");
                state = 3;
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.drawable.play);
            }

            public void onStart() {
                Logger.debug(TAG, "onStart");
                userPaused = false;
                state = 2;
                statusIcon.setVisibility(GONE);
                // The thumbnail is hidden only once frames are playing, so it covers the surface
                // until then.
                thumbLayout.setVisibility(GONE);
            }
        });
    }
}
