/*
 * Reacts to a response's action, message and code. A logout action is passed to whatever
 * LogoutHandler is registered. A non-empty message whose code is not on a fixed exclusion list
 * goes to an optional callback, and then, depending on the action, to a dialog or a short toast.
 * Dialogs are throttled per code and kept in a single static slot, so opening a new one dismisses
 * the tracked one first.
 */
package com.renrafen.mall.network.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.network.R;
import com.renrafen.mall.protocol.pipe.LogoutHandler;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.jm.android.jumeisdk.newrequest.JsonResponseHandler;
import com.jm.android.jumeisdk.request.action.RequestAction;

public class ApiHeadTool {

	/**
	 * Together with lastShowTime, records the code and time of the last dialog that got past the
	 * throttle check in showDialog.
	 */
	private static int lastCode = 0;
    private static long lastShowTime = 0;

	public interface IHeadHandle {
		void onHandle(RequestAction action, String msg, int code);
	}

	private static AlertDialog dialog = null;

	public static void showResponse(Context context, JsonResponseHandler jsonResponseHandler) {
		if (jsonResponseHandler == null) {
			return;
		}
		handleAction(context, jsonResponseHandler.getAction(), jsonResponseHandler.getMessage(), jsonResponseHandler.getCode(), null);
	}

	/**
	 * Returns true only when code is 0, whether or not anything was shown. The callback runs
	 * before any dialog or toast, and the logout step runs even when the message is suppressed.
	 */
	public static boolean handleAction(Context context, RequestAction action, String msg, int code, IHeadHandle handle) {
		if (action == RequestAction.LOGOUT) {
			// Without a registered LogoutHandler, obtain returns a proxy that does nothing.
			PipeRegistry.obtain(LogoutHandler.class).logout(msg);
		} else if (action == RequestAction.LOGIN) {
		}

		if (!TextUtils.isEmpty(msg) && shouldShow(code)) {
			if (handle != null) {
				handle.onHandle(action, msg, code);
			}

			if (action == RequestAction.FORCE_DIALOG) {
				// Only the negative button is labelled, using the confirm string and no listener,
				// so tapping it just dismisses the dialog.
				showDialog(context, code, context.getString(R.string.tips), msg, context.getString(R.string.sure),
						null, null, null);
			} else if (action == RequestAction.FORCE_TOAST) {
				ToastUtils.showShort(msg);
			}
		}

		return code == 0;
	}


	public static void showDialog(Context context, int code, String title, String msg, String negativeText,
								  DialogInterface.OnClickListener negative, String positiveText, DialogInterface.OnClickListener positive) {

		// 同一错误码在 5 秒内不重复弹出
		if (lastCode > 3000 && lastCode == code && System.currentTimeMillis() - lastShowTime < 5000) {
			return;
		}

		lastShowTime = System.currentTimeMillis();
		lastCode = code;

		// Built anew on each call with the title, message and buttons given. The reference is
		// cleared once the dialog is dismissed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog  = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(msg).setNegativeButton(negativeText, negative)
				.setPositiveButton(positiveText, positive)
				.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// The identity check stops a late dismiss callback from an older dialog from
				// clearing the reference to a newer one.
				if (dialog == d) {
					dialog = null;
				}
			}
		});
		// Shown as a system alert window rather than one tied to the given context. From Android O
		// onward that window type is TYPE_APPLICATION_OVERLAY.
		dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}

	/**
	 * Six fixed codes return false, and for those no callback, dialog or toast happens even with a
	 * non-empty message.
	 */
	private static boolean shouldShow(int code) {
		return code != 40000 && code != 31500 && 31624 != code && 31625 != code && code != 6000 && 31400 != code;
	}

}
