/*
 * Handles two actions: emptying a cache folder on a background thread, and logging out through the
 * LoginChecker pipe. Clearing walks the folder tree with deleteTopFolder and deleteFileOrDir,
 * which call each other to delete files first and then the emptied folders. Logout calls
 * view.onDismiss2 before the request and view.onConfirm in each callback.
 */
package com.renrafen.mall.usercenter.presenter;

import android.app.Activity;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.LoginChecker;
import com.renrafen.mall.usercenter.R;

import java.io.File;

public class CacheClearPresenter extends BasePresenter<PageHost> {
    public CacheClearPresenter(PageHost mView) {
        super(mView);
    }

    /**
     * Empties the folder at currentDir but keeps the folder itself; a missing path or a plain file
     * is left untouched.
     */
    private void deleteTopFolder(String currentDir) {
        File sdFile = new File(currentDir);
        if (!sdFile.exists()) {
            return;
        }
        if (!sdFile.isDirectory()) {
            return;   //如果为File，则结束
        }
        String[] dirList = sdFile.list();//遍历出当前目录下得所有File目录
        for (int i = 0; i < dirList.length; i++) {
            File tempFile;

            //如果currentDir最后一位为目录则；
            if (currentDir.endsWith(File.separator)) {
                tempFile = new File(currentDir + dirList[i]);
            } else {
                tempFile = new File(currentDir + File.separator + dirList[i]);
            }
            if (tempFile.isFile()) {
                tempFile.delete();
            } //如果是文件则直接进行删除
            // Subfolders whose absolute path ends in "clock" are kept with their contents; every
            // other subfolder is emptied and then removed.
            if (tempFile.isDirectory() && !tempFile.getAbsolutePath().endsWith("clock")) {
                deleteTopFolder(currentDir + "/" + dirList[i]); //如果为目录
                deleteFileOrDir(currentDir + "/" + dirList[i]);
            }
        }
    }

    private void deleteFileOrDir(String filePath) {
        deleteTopFolder(filePath);
        // File.delete only removes empty folders, so a folder that still holds a kept "clock"
        // folder survives this call.
        new File(filePath).delete();
    }

    public void clearCacheAsync(final String fileCachePath) {

        
        // Runs off the calling thread so that a deep tree does not block it; nothing waits for the
        // thread or cancels it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //删除
                    deleteFileOrDir(fileCachePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shown after the attempt whether or not the deletion threw.
                ToastUtils.showShortResource(R.string.clear_success);
            }
        }).start();

    }
    /**
     * Logs out through LoginChecker, which reports a logout that did not happen as false: the screen
     * then stays and the error toast shows. After a logout, the hosting screen is closed only when
     * the view's context is an Activity.
     */
    public void logout(){
        // Paired with view.onConfirm, which both callbacks call before doing anything else.
        view.onDismiss2();
        PipeRegistry.obtain(LoginChecker.class).logout(new PipeCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                view.onConfirm();
                if (!Boolean.TRUE.equals(result)) {
                    ToastUtils.showShortResource(R.string.request_fail_try_latter);
                } else if (view.getContext() instanceof  Activity){
                    ((Activity) view.getContext()).finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onConfirm();
                ToastUtils.showShortResource(R.string.request_fail_try_latter);
            }
        });
    }
}
