/*
 * Base request callback that holds its Context weakly and drops a result when that context is gone
 * or its Activity is finishing. Successful and failed responses first pass through
 * showMessageIfNeeded, which can raise a dialog or a toast. Successful responses are then handed
 * to onDataReady and failed ones to onSucceeded, while errors go through the final handleError to
 * onJMError. Dialogs go through the static showAlertDialog, whose static fields are shared by
 * every instance, so one dialog is tracked app-wide and a repeated high error code is throttled.
 */
package com.renrafen.mall.network.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.network.R;
import com.jm.android.jumeisdk.newrequest.JMNewError;
import com.jm.android.jumeisdk.newrequest.JMNewResponse;
import com.jm.android.jumeisdk.newrequest.RequestCallback;
import com.jm.android.jumeisdk.request.action.RequestAction;

import java.lang.ref.WeakReference;

public abstract class JMNewDefaultRequestListener implements RequestCallback{

    /**
     * lastCode and lastShowTime record the previous dialog shown, for the five-second repeat check
     * in showAlertDialog.
     */
    private static int lastCode;

    /**
     * The dialog currently tracked, shared by every instance; its own dismiss listener clears it.
     */
    private static AlertDialog dialog;

    private static long lastShowTime;

    public static final String TAG = JMNewDefaultRequestListener.class
            .getCanonicalName();

    private boolean dialogDismissed = false;

    /**
     * Held weakly so a pending request does not keep an Activity alive. It stays null when the
     * constructor gets a null context, and each callback then only logs in debug builds.
     */
    private WeakReference<Context> contextRef;


    public JMNewDefaultRequestListener(Context context) {
        if(context == null){
            if (Config.debug) {
                Log.e(TAG, "request context is null");
            }
        }else{
            contextRef = new WeakReference<>(context);
        }
    }



    @Override
    public void onFailure(JMNewResponse response) {
        // Null here means either no context was given or it has been collected; no hook is called
        // in that case.
        Context context = contextRef == null ? null : contextRef.get();
        if(context == null){
            if (Config.debug) {
                Log.e(TAG, "request context is null");
            }
        }else{
            // A finishing Activity gets no hook call at all, so subclasses do not run against a
            // closing screen.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity != null && activity.isFinishing()) {
                    return;
                }
            }
            showMessageIfNeeded(response);
            // Failed responses are routed to onSucceeded, after any message has been shown.
            onSucceeded(response);
        }
    }

    @Override
    public void onSuccess(JMNewResponse response) {
        Context context = contextRef == null ? null : contextRef.get();
        if(context == null){
            if (Config.debug) {
                Log.e(TAG, "request context is null");
            }
        }else {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity != null && activity.isFinishing()) {
                    return;
                }
            }
            showMessageIfNeeded(response);
            onDataReady(response);
        }
    }


    @Override
    public final void handleError(JMNewError error) {
        Context context = contextRef == null ? null : contextRef.get();
        if(context == null){
            if (Config.debug) {
                Log.e(TAG, "request context is null");
            }
        }else {

            boolean isActivity = context instanceof Activity;
            if (isActivity) {
                Activity activity = (Activity) context;
                if (activity != null && activity.isFinishing()) {
                    return;
                }
            }

            if (error != null) {
                if (error != null && context != null
                        && !dialogDismissed) {
                    error.getErrorCode();
                    // For an Activity context the error is marked silent before onJMError sees it;
                    // for other contexts it is passed on unchanged.
                    if (context != null && isActivity) {
                        error.setSilent(true);
                    }

                }
            }
            onJMError(error);
        }

    }

    public abstract void onJMError(JMNewError e);


    public abstract void onSucceeded(JMNewResponse response);



    public abstract void onDataReady(JMNewResponse response);


    private boolean showMessageIfNeeded(JMNewResponse response) {
        // Reads the code from the request's error object without null checks, so getRequest() and
        // getError() must both be non-null, even for successful responses. Codes 40000, 31500,
        // 31624, 31625, 6000 and 31400 skip display. Any other code, such as 500, goes to
        // handleRequestError, and the result is recorded with setMessageShowed.
        int code = response.getRequest().getError().getErrorCode();
        if (code != 40000 && code != 31500 && 31624 != code
                && 31625 != code && code != 6000
                && 31400 != code) {
            response.getRequest().getError().setMessageShowed(
                    handleRequestError(
                            response.getRequest().getContext(),
                            response.getRequest().getError()
                                    .getAction(),
                            response.getRequest().getError()
                                    .getMessage(),
                            code));
        }
        return false;
    }


    /**
     * Uses the request's own context, not contextRef. A null context or a null or empty message
     * returns false. FORCE_DIALOG shows a dialog with one confirm button, FORCE_TOAST shows a
     * short toast, and any other action shows nothing and returns false.
     */
    protected boolean handleRequestError(Context mCxt,
                                         RequestAction type, String message, int code) {
        if (mCxt == null || (message == null || message.equals(""))) {
            return false;
        } else if (type == RequestAction.FORCE_DIALOG) {
            JMNewDefaultRequestListener.showAlertDialog(
                    mCxt, code,
                    mCxt.getString(R.string.tips),
                    message,
                    mCxt.getString(R.string.sure),
                    null, null, null);

            return true;
        } else if (type == RequestAction.FORCE_TOAST) {
            ToastUtils.showShort(message);
            return true;
        }
        return false;
    }





    public static void showAlertDialog(final Context mCxt,
                                       int code, String title, String msg, String btnRtxt,
                                       DialogInterface.OnClickListener listenerRouter,
                                       String btnLtxt,
                                       DialogInterface.OnClickListener listenerBtn) {

        // The same error code above 3000 is shown at most once every 5 seconds
        if (lastCode > 3000 && lastCode == code) {
            // Example: code 31000 shown at t=0 is skipped at t=3000 ms and shown again at t=6000
            // ms, because a skipped call does not move lastShowTime. Codes of 3000 or below are
            // never throttled.
            if ((System.currentTimeMillis() - lastShowTime) < 5 * 1000) {
                Logger.debug("cxtest", "return msg " + code);
                return;
            }
        }

        lastShowTime = System.currentTimeMillis();
        lastCode = code;

        Logger.debug(TAG, "Eneter alertStaticCustomeDialog");
        // A dialog still showing is closed first; an IllegalArgumentException from dismissing is
        // caught and only logged.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                Logger.debug(TAG, "dismiss previous dialog failed");
            }
        }
        // All three branches build a fresh dialog from mCxt with the same settings and differ only
        // in the debug log. btnRtxt and listenerRouter become the negative button, and btnLtxt and
        // listenerBtn the positive one.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(mCxt)
                    .setTitle(title).setMessage(msg)
                    .setNegativeButton(btnRtxt, listenerRouter)
                    .setPositiveButton(btnLtxt, listenerBtn).create();
        } else if (!dialog.getContext().getClass().getName()
                .equals(mCxt.getClass().getName())) {
            Logger.debug(TAG, "new dialog not equals alertStaticCustomeDialog");
            dialog = new AlertDialog.Builder(mCxt)
                    .setTitle(title).setMessage(msg)
                    .setNegativeButton(btnRtxt, listenerRouter)
                    .setPositiveButton(btnLtxt, listenerBtn).create();
        } else {
            Logger.debug(TAG, "new dialog not need new dialog alertStaticCustomeDialog");
            dialog = new AlertDialog.Builder(mCxt)
                    .setTitle(title).setMessage(msg)
                    .setNegativeButton(btnRtxt, listenerRouter)
                    .setPositiveButton(btnLtxt, listenerBtn).create();
        }

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check lets only the currently tracked dialog clear the field, so a
                // late dismiss of a replaced dialog does not drop the newer one.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        dialog.show();
    }
}
