package com.android.overlay;

/**
 * Whether the app manager runs: from KeepAliveService's start until its destruction. A start
 * brings the service's notification up to date.
 */
public class AppManagerHolder {

    private static final AppManagerHolder INSTANCE = new AppManagerHolder();

    private boolean running;

    public static AppManagerHolder getInstance() {
        return INSTANCE;
    }

    public boolean isRunning() {
        return running;
    }

    public void onServiceStart() {
        running = true;
        KeepAliveService service = KeepAliveService.getInstance();
        if (service != null) {
            service.updateForeground();
        }
    }

    public void onServiceDestroy() {
        running = false;
    }
}
