/*
 * Decides whether a home promo popup should appear, fetches its content and hosts it in a reusable
 * Dialog on the PageHost's context. showPromo takes a task id from the caller, from the clipboard
 * or, when asked, from the install referrer. It drops an id already stored in the
 * help_open_fanli_in_history preference; otherwise it calls requestPromoDialog. The response
 * either opens a link directly and records the id in that history, or goes to showDialog.
 * showDialog uses createPromoView to pick the content view. pendingTaskId and historyTaskIds carry
 * state from showPromo into the request callback, and dismissDialog clears pendingTaskId.
 */
package com.renrafen.mall.home.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renrafen.mall.baselib.analytics2.EventBuilder;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.baselib.util.SerializeUtil;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.api.HomeApiType;
import com.renrafen.mall.home.bean.home.HomePromoDialogBean;
import com.renrafen.mall.home.bean.home.NewCommerFanliTaskBean;
import com.renrafen.mall.home.util.InstallReferrerHelper;
import com.renrafen.mall.home.view.home.PromoDialogFanLiView;
import com.renrafen.mall.home.view.home.PromoDialogH5OrderFanLiView;
import com.renrafen.mall.home.view.home.PromoDialogNewCommerView;
import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromoDialogPresenter extends BasePresenter<PageHost> {

    /**
     * Set by showDialog and set back to null by dismissDialog and by the dismiss listener, so the
     * next showDialog after a dismissal builds a new dialog.
     */
    private Dialog dialog;
    /**
     * Container in the dialog layout holding the current promo content; showDialog empties it
     * before adding the next view, so it holds one at a time.
     */
    private ViewGroup contentLayout;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Task id sent with the popup request; set by showPromo and cleared by dismissDialog.
     */
    private String pendingTaskId;
    /**
     * Task ids already opened. showPromo loads them from the serialized help_open_fanli_in_history
     * preference, and requestPromoDialog's success path appends to them.
     */
    private List<String> historyTaskIds;
    /**
     * Callback of the latest requestPromoDialog call; a newer call replaces it, and each outcome
     * reports to it once and then nulls it.
     */
    private ResultCallback resultCallback;

    public PromoDialogPresenter(PageHost host, DialogInterface.OnDismissListener dismissListener) {
        super(host);
        this.dismissListener = dismissListener;
    }


    /**
     * Does nothing unless a dialog is showing; an exception from a missing progress view is
     * swallowed.
     */
    private void hideProgress() {
        try {
            if (dialog != null && dialog.isShowing()) {
                View progressBar = dialog.findViewById(R.id.progressBar);
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private void showProgress() {
        try {
            if (dialog != null && dialog.isShowing()) {
                View progressBar = dialog.findViewById(R.id.progressBar);
                progressBar.setVisibility(View.VISIBLE);
                // bringToFront raises the bar above its sibling views so it is drawn over them.
                progressBar.bringToFront();
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Returns the first clipboard item's text only when it starts with task_id, and then
     * overwrites the clipboard with a blank clip so the same id is not picked up again. Other
     * text, an empty clipboard or any exception gives null.
     */
    private String readClipboardTaskId() {
        try {
            ClipboardManager clipboard = (ClipboardManager) AppGlobals.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null
                    && clipboard.getPrimaryClip().getItemCount() > 0) {
                ClipData.Item text = clipboard.getPrimaryClip().getItemAt(0);
                String taskId = null;
                if (text != null && !TextUtils.isEmpty(text.getText())) {
                    taskId = text.getText().toString();
                }
                if (!TextUtils.isEmpty(taskId) && isTaskId(taskId)) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                    return taskId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks for the new-user task with type 2. On success it opens the returned link and closes the
     * dialog. On failure it toasts the server message, or the generic retry string when that is
     * missing, and leaves the dialog open.
     */
    public void requestNewCommerTask() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        RequestBuilder builder = new RequestBuilder();
        builder.setParams(params);
        builder.setPath(HomeApiType.TYPE_NEW_COMMER_FANLI_TASK.getPath());
        ApiResponseData<NewCommerFanliTaskBean> response = new ApiResponseData<>(NewCommerFanliTaskBean.class);
        builder.setData(response);
        builder.setCallback(new ApiCallback<ApiResponseData<NewCommerFanliTaskBean>>() {
            @Override
            public void onFailure(ApiResponseData<NewCommerFanliTaskBean> response) {
                hideProgress();
                ToastUtils.showShort(response == null || TextUtils.isEmpty(response.message) ? getContext().getString(R.string.request_fail_try_latter) : response.message);
            }

            @Override
            public void onSuccess(ApiResponseData<NewCommerFanliTaskBean> response) {
                hideProgress();
                AmberRouteBuilder.open(response.data.link).start(getContext());
                dismissDialog();
            }

            @Override
            public void onError(ApiError apiError) {
                hideProgress();
                ToastUtils.showShort(apiError.message);
            }
        });
        builder.send();
    }

    /**
     * 85% of the screen width, e.g. 1080 px gives 918; showDialog derives the dialog height from
     * this value.
     */
    public int getDialogWidth() {
        return (int) (DensityUtils.getScreenWidth() * 0.85);
    }

    /**
     * Clears pendingTaskId even when no dialog is showing. Dismissing fires the listener set in
     * showDialog, which nulls the field and calls back in here; that second pass finds no dialog
     * and stops.
     */
    public void dismissDialog() {
        pendingTaskId = null;
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * checkClipboardId only matters when no taskId is passed. If the clipboard holds no task id,
     * the decision moves to the install-referrer callback, which re-enters with the referrer's
     * task id, or null on failure. It re-enters with checkClipboardId false, so the referrer is
     * asked at most once per chain.
     */
    public void showPromo(String taskId, boolean checkClipboardId) {
        pendingTaskId = null;
        if (TextUtils.isEmpty(taskId)) {
            pendingTaskId = readClipboardTaskId();
            if (checkClipboardId && !isTaskId(pendingTaskId)) {
                InstallReferrerHelper.fetchReferrer(new InstallReferrerHelper.ReferrerCallback() {
                    @Override
                    public void onReferrer(String referrerUrl, String taskId, String mediaSource, String isFirstInstall, String campaign, String remark) {
                        showPromo(taskId, false);
                    }

                    @Override
                    public void onFailure() {
                        showPromo(null, false);
                    }
                });
                return;
            }
        } else {
            pendingTaskId = taskId;
        }
        // The history is reloaded only when a task id is pending. Without one it stays empty or
        // new, so the check below cannot skip the request.
        if (historyTaskIds != null) {
            historyTaskIds.clear();
        }
        if (isTaskId(pendingTaskId)) {
            try {
                String listJson = PreferenceHelper.getInstance().getString("help_open_fanli_in_history", null);
                if (!TextUtils.isEmpty(listJson)) {
                    historyTaskIds = (List) SerializeUtil.deserialize(listJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A caller-supplied id without the task_id prefix is dropped, and the popup is then
            // requested with no task id.
            pendingTaskId = null;
        }
        if (historyTaskIds == null) {
            historyTaskIds = new ArrayList<>();
        }
        // A task id already in history ends here with no request and no dialog. For example,
        // history [task_id1] with pending task_id1 shows nothing, while task_id2 goes on to the
        // request.
        if (!TextUtils.isEmpty(pendingTaskId) && historyTaskIds.contains(pendingTaskId)) {
            pendingTaskId = null;
        } else {
            requestPromoDialog(null);
        }
    }


    /**
     * Returns false with no dialog change when there is no context or the activity is finishing or
     * destroyed. It dismisses and returns false when createPromoView yields nothing. A dialog that
     * is already showing is reused, so its listeners and close button are set up once per dialog
     * and only content and size change.
     */
    private boolean showDialog(final HomePromoDialogBean data) {
        if (getContext() == null) {
            return false;
        }
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        final View contentView = createPromoView(data);
        if (contentView == null) {
            dismissDialog();
            return false;
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(getContext(), R.style.Amber_AlertDialog);
            dialog.setCanceledOnTouchOutside(false);
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.home_fanli_dialog, null);
            contentLayout = (ViewGroup) dialogView.findViewById(R.id.content_layout);
            View closeView = dialogView.findViewById(R.id.close);
            closeView.bringToFront();
            dialog.setContentView(dialogView);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PromoDialogPresenter.this.dialog = null;
                    dismissDialog();
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog);
                    }
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Reads the analytics tags from the content now shown, falling back to the
                    // view the dialog was first built with. The click is tracked only when both
                    // tags are set.
                    View current = contentLayout.getChildCount() > 0 ? contentLayout.getChildAt(0) : contentView;
                    String code = (String) current.getTag(R.id.pcogi_typename);
                    String attr = (String) current.getTag(R.id.pcogi_attr);
                    if (code != null && attr != null) {
                        AnalyticsEventBuilder params = AnalyticsEventBuilder.forClickMaterial(getContext());
                        params.putString("material_id", code);
                        params.putString("material_type", "button");
                        params.putString("material_name", code);
                        params.putString("material_attr", attr);
                        params.track();
                    }
                    PromoDialogPresenter.this.dismissDialog();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            dialog.show();
        }
        // Size is reapplied on every call. Height is 1.4 times the width for the FanLi view and
        // 1.5 otherwise, so a 918 px width gives 1285 or 1377.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getDialogWidth();
        if (contentView instanceof PromoDialogFanLiView) {
            lp.height = (int) (lp.width * 1.4);
        } else {
            lp.height = (int) (lp.width * 1.5);
        }
        dialog.getWindow().setAttributes(lp);
        contentLayout.removeAllViews();
        contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setTag(contentView.getTag());
        // A view-material event is sent on every successful call, including a content swap in a
        // dialog that is already open.
        EventBuilder builder = EventBuilder.reporter.viewMaterial();
        builder.withMaterialId("popups_newuser");
        builder.withMaterialPage("Home");
        builder.send();
        return true;
    }

    /**
     * Checked in order: a logged-out user with promo_list gets the new-user view. Otherwise, a
     * popup gives the h5_rebate view or the FanLi view. The FanLi view is withheld for a logged-in
     * user with no task id once "help_open_fanli_in_history" holds an opened task id. Null means
     * nothing to show.
     */
    private View createPromoView(HomePromoDialogBean bean) {
        if (!bean.is_login && bean.promo_list != null) {
            return new PromoDialogNewCommerView(getContext()).bindData(bean, this);
        } else if (bean.popup != null) {
            if ("h5_rebate".equals(bean.type)) {
                return new PromoDialogH5OrderFanLiView(getContext()).bindData(bean, this);
            } else {
                if (bean.is_login && TextUtils.isEmpty(bean.task_id)
                        && !TextUtils.isEmpty(PreferenceHelper.getInstance().getString("help_open_fanli_in_history", null))) {
                    return null;
                }
                return new PromoDialogFanLiView(getContext()).bindData(bean, this);
            }
        }
        return null;
    }

    /**
     * Only strings starting with task_id count; null and empty give false.
     */
    private boolean isTaskId(String taskId) {
        return !TextUtils.isEmpty(taskId) && taskId.startsWith("task_id");
    }

    /**
     * Sends pendingTaskId as task_id, which may be null. On success with no data, the dialog is
     * dismissed. A logged-in response with a task id opens its link, records the pending id once
     * in the persisted history, and closes the dialog. Any other data goes to showDialog, and the
     * callback gets true only when showDialog displayed something.
     */
    public void requestPromoDialog(ResultCallback callback) {
        resultCallback = callback;
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("pos", "home");
        params.put("task_id", pendingTaskId);
        RequestBuilder builder = new RequestBuilder();
        builder.setParams(params);
        builder.setPath(HomeApiType.TYPE_PROMO_DIALOG.getPath());
        ApiResponseData<HomePromoDialogBean> response = new ApiResponseData<>(HomePromoDialogBean.class);
        builder.setData(response);
        builder.setCallback(new ApiCallback<ApiResponseData<HomePromoDialogBean>>() {
            @Override
            public void onFailure(ApiResponseData<HomePromoDialogBean> responseData) {
                hideProgress();
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                    resultCallback = null;
                }
            }

            @Override
            public void onSuccess(ApiResponseData<HomePromoDialogBean> response) {
                hideProgress();
                boolean result = false;
                if (response.data == null) {
                    dismissDialog();
                } else if (response.data.is_login && !TextUtils.isEmpty(response.data.task_id)) {
                    AmberRouteBuilder.open(response.data.link).start(getContext());
                    if (!TextUtils.isEmpty(pendingTaskId) && !historyTaskIds.contains(pendingTaskId)) {
                        historyTaskIds.add(pendingTaskId);
                        try {
                            // The whole list is re-serialized into the preference; if
                            // serialization throws, it is logged and the id is kept only in
                            // memory.
                            PreferenceHelper.getInstance().putString("help_open_fanli_in_history", SerializeUtil.serialize(historyTaskIds));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dismissDialog();
                } else {
                    result = showDialog(response.data);
                }
                if (resultCallback != null) {
                    resultCallback.onResult(result);
                    resultCallback = null;
                }
            }

            @Override
            public void onError(ApiError apiError) {
                hideProgress();
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                    resultCallback = null;
                }
            }
        });
        builder.send();
    }

    /**
     * Gets true only when a dialog was shown for the request; failures, errors, empty data and
     * direct link openings give false.
     */
    public interface ResultCallback {
        void onResult(boolean showPromo);
    }

}
