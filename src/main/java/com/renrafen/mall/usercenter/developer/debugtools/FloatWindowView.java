/*
 * Builds the overlay's content from a layout, wires the start, stop, share and close buttons, and
 * lets the container be dragged. Its LogListAdapter registers with the network log registry and
 * calls refreshLog as entries arrive. moveBy edits the same layout params object that
 * FloatWindowManager created and pushes it to the window manager, so the window's position lives
 * in that shared object. Start and stop flip the registry flag through the manager and keep the
 * buttons in opposite states. Share sends the current log file, and close goes through the
 * manager's hide.
 */
package com.renrafen.mall.usercenter.developer.debugtools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.renrafen.mall.usercenter.R;

@SuppressLint("InflateParams")
public class FloatWindowView {
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    private Context context;
    private RelativeLayout rootLayout;
    public LogListAdapter logAdapter;
    public ListView listView;
    private Button startButton, stopButton, shareButton;
    private TextView closeButton;

    /**
     * The layout is inflated with no parent, so window size and position come only from the
     * layoutParams passed in, not from the XML root.
     */
    public FloatWindowView(Context context, WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.context = context;
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.floatwindow_layout, null);
        bindViews(rootLayout);
        setupDrag();
    }

    /**
     * On Android N and later a file URI cannot be handed to another app, so a content URI is built
     * through the FileProvider authority. On older releases a plain file URI is used.
     */
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A wildcard MIME type lets any app that accepts a shared stream offer itself.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.bf_sharing));
        Uri cnt;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cnt = FileProvider.getUriForFile(context, "com.renrafen.mall.fileprovider", LogFileWriter.getInstance().logFile);
        } else {
            cnt = Uri.fromFile(LogFileWriter.getInstance().logFile);
        }
        intent.putExtra(Intent.EXTRA_STREAM, cnt);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may be an application context, not
        // an activity; NetworkMonitorItem passes the application context into init.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * pauseCapture sets the registry's enabled flag to true, so this turns capture on. Sharing is
     * disabled while capturing.
     */
    public void startCapture() {
        FloatWindowManager.getInstance().pauseCapture();
        startButton.setEnabled(false);
        stopButton.setEnabled(true);
        shareButton.setEnabled(false);
    }

    /**
     * resumeCapture sets enabled to false, which stops capture. Share is enabled only in this state.
     */
    public void stopCapture() {
        FloatWindowManager.getInstance().resumeCapture();
        startButton.setEnabled(true);
        shareButton.setEnabled(true);
        stopButton.setEnabled(false);
    }

    /**
     * One listener is shared by all four controls and chooses the action by view id.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_floatwindow_start) {
                // 开始采集日志
                startCapture();
            } else if (v.getId() == R.id.btn_floatwindow_stop) {
                // 停止采集日志
                stopCapture();
            } else if (v.getId() == R.id.btn_floatwindow_share) {
                // 分享日志文件
                share();
            } else if (v.getId() == R.id.tv_floatwindow_close) {
                // 关闭悬浮窗
                close();
            }
        }
    };

    public void bindViews(View view) {
        listView = view.findViewById(R.id.listview);
        logAdapter = new LogListAdapter(context, this);
        listView.setAdapter(logAdapter);
        listView.setSelection(logAdapter.getCount() - 1);
        startButton = (Button) view.findViewById(R.id.btn_floatwindow_start);
        startButton.setOnClickListener(buttonClickListener);
        stopButton = (Button) view.findViewById(R.id.btn_floatwindow_stop);
        stopButton.setOnClickListener(buttonClickListener);
        shareButton = (Button) view.findViewById(R.id.btn_floatwindow_share);
        shareButton.setOnClickListener(buttonClickListener);
        closeButton = (TextView) view.findViewById(R.id.tv_floatwindow_close);
        closeButton.setOnClickListener(buttonClickListener);
    }

    /**
     * hide also turns capture off, clears the registry listeners and drops the manager's
     * floatView.
     */
    public void close() {
        FloatWindowManager.getInstance().hide();
    }

    public View getRootView() {
        return rootLayout;
    }

    public void refreshLog() {
        logAdapter.notifyDataSetChanged();
        // Runs after each new entry so the newest row stays in view; for example, with 5 entries
        // it selects row 4.
        listView.setSelection(logAdapter.getCount() - 1);
    }

    /**
     * Screen coordinates of the previous touch point. Raw coordinates are used because the window
     * moves under the finger, so view-relative values would shift on every move.
     */
    private int lastX, lastY;
    private int rawX, rawY;

    @SuppressLint("ClickableViewAccessibility")
    public void setupDrag() {
        rootLayout.findViewById(R.id.container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        rawX = (int) event.getRawX();
                        rawY = (int) event.getRawY();
                        // Example: a press at (100,200) and a move to (130,190) give dx 30 and dy
                        // -10, so the window shifts 30 right and 10 up.
                        int dx = rawX - lastX, dy = rawY - lastY;
                        moveBy(dx, dy);
                        lastX = rawX;
                        lastY = rawY;
                        break;
                    default:
                }
                // Returning false lets the view's own onTouchEvent also receive each event.
                return false;
            }
        });
    }

    /**
     * layoutParams is the same object FloatWindowManager holds, so the manager's copy changes
     * along with the window.
     */
    public void moveBy(int dx, int dy) {
        layoutParams.x += dx;
        layoutParams.y += dy;
        windowManager.updateViewLayout(rootLayout, layoutParams);
    }
}
