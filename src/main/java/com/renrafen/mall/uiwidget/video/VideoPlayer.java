package com.renrafen.mall.uiwidget.video;

/**
 * A video player view; AmberVideoView implements it.
 */
public interface VideoPlayer {

    void play();

    void pause();

    void release();

    boolean canAutoPlay();

    void setVideoSource(String thumb, String video);

    void addListener(PlaybackListener listener);

    /**
     * Playback events. Each has an empty default, so a listener overrides only those it needs.
     */
    interface PlaybackListener {
        default void onPrepared() {
        }

        default void onStart() {
        }

        default void onPause() {
        }

        default void onComplete() {
        }

        default void onError() {
        }
    }
}
