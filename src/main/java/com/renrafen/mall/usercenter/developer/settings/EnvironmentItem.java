/*
 * A settings row that shows the current backend environment and lets the user pick another one. A
 * real change logs the user out, stores the new environment, updates the row, then counts down
 * with toasts and exits the process. The names array index maps to an environment both in the
 * constructor and in the dialog: 0 to DEBUG, 1 to PUB, and anything else to ONLINE. The countdown
 * is a handler that re-posts a message to itself every second.
 */
package com.renrafen.mall.usercenter.developer.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.renrafen.mall.baselib.environment.EnvironmentConfig;
import com.renrafen.mall.baselib.environment.EnvironmentConfig.EnvironmentType;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.LoginChecker;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.renrafen.mall.usercenter.R;

public final class EnvironmentItem extends SettingItem {

    /**
     * The order must match the index mapping in the constructor and in showEnvironmentDialog.
     */
    private String[] environmentNames = new String[]{
            ResourceUtils.getString(R.string.test_environment),
            ResourceUtils.getString(R.string.pub_environment),
            ResourceUtils.getString(R.string.formal_environment)
    };

    /**
     * Built without an explicit Looper, so it runs on the looper of the thread that creates the
     * item. Message code 4097 marks countdown ticks.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 4097) {
                int value = msg.arg1;
                // Trace: scheduleCountdown sends 5, so toasts show 5, 4, 3, 2 and 1 one second
                // apart, and the tick carrying 0 exits the process about five seconds after the
                // change.
                if (value == 0) {
                    System.exit(0);// 杀死进程
                } else {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.environment_changed) + value + "s");
                    Message message = new Message();
                    message.what = 4097;
                    message.arg1 = value - 1;
                    countdownHandler.sendMessageDelayed(message, 1000);
                }
            }
            return false;
        }
    });

    public EnvironmentItem(Context context) {
        super(context);
        setItemName(ResourceUtils.getString(R.string.backstage_environment));
        EnvironmentType environmentType = EnvironmentConfig.getInstance().getEnvironment();
        // Any type other than DEBUG or PUB shows the third name.
        if (EnvironmentType.DEBUG == environmentType) {
            setSubName(environmentNames[0]);
        } else if (EnvironmentType.PUB == environmentType) {
            setSubName(environmentNames[1]);
        } else {
            setSubName(environmentNames[2]);
        }
        setTipVisible(true);
    }

    private void scheduleCountdown() {
        final int countdownSecond = 5;
        Message message = new Message();
        message.what = 4097;
        message.arg1 = countdownSecond;
        countdownHandler.sendMessage(message);
    }

    private void showEnvironmentDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.environmental_choice)
                .setItems(environmentNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EnvironmentType environmentType = EnvironmentConfig.getInstance().getEnvironment();
                        EnvironmentType nowEnvType;
                        switch (which) {
                            case 0:
                                nowEnvType = EnvironmentType.DEBUG;
                                break;
                            case 1:
                                nowEnvType = EnvironmentType.PUB;
                                break;
                            default:
                                nowEnvType = EnvironmentType.ONLINE;
                        }
                        // Picking the environment already in use only closes the dialog. A
                        // different choice logs out, saves the choice, relabels the row and starts
                        // the countdown, in that order.
                        if (environmentType != nowEnvType) {
                            LoginChecker loginChecker = PipeRegistry.obtain(LoginChecker.class);
                            loginChecker.logout(null);
                            EnvironmentConfig.getInstance().setEnvironment(nowEnvType);
                            setSubName(environmentNames[which]);
                            scheduleCountdown();
                        }
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onItemClick() {
        showEnvironmentDialog();
    }

}
