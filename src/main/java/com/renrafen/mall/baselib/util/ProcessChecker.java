/*
 * Reports whether the calling process has the package name as its process name. It scans
 * ActivityManager's running app processes for an entry with this pid and that name.
 */
package com.renrafen.mall.baselib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessChecker {
    /**
     * 告诉调用者是否是主进程
     *
     * @return true表示是主进程
     */
    public static boolean isMainProcess() {
        Context context = AppGlobals.getAppContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = manager.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int pid = android.os.Process.myPid();
        // A null process list is treated as the main process. A list with no matching entry gives
        // false.
        if (runningAppProcessInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
                if (appProcess.pid == pid && TextUtils.equals(packageName, appProcess.processName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

}
