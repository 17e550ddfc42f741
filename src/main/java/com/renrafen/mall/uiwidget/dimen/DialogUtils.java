package com.renrafen.mall.uiwidget.dimen;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renrafen.mall.baselib.util.AppGlobals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keyboard helpers, and the dialogs that the app's dialog classes have shown, so that a screen
 * can close its own dialogs.
 */
public class DialogUtils {

    /**
     * Weak keys: a dialog that is gone is dropped by the garbage collector.
     */
    private static final Set<Dialog> dialogs = Collections.newSetFromMap(new WeakHashMap<Dialog, Boolean>());

    /**
     * Called once at app start: the dialogs of an activity are dismissed when it is destroyed, so
     * no dialog outlives its window.
     */
    public static void init() {
        Context context = AppGlobals.getAppContext();
        if (!(context instanceof Application)) {
            return;
        }
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dismissDialog(activity);
            }
        });
    }

    /**
     * Records a dialog that is being shown; CommonDialog and ListDialog call it from show().
     */
    public static void addDialog(Dialog dialog) {
        dialogs.add(dialog);
    }

    /**
     * Dismisses every recorded dialog of this activity that is still showing.
     */
    public static void dismissDialog(Activity activity) {
        for (Dialog dialog : new ArrayList<>(dialogs)) {
            if (dialog != null && findActivity(dialog.getContext()) == activity) {
                dialogs.remove(dialog);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    /**
     * Hides the keyboard of the focused view, or of the window when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        hideSoftInput(view != null ? view : activity.getWindow().getDecorView());
    }

    /**
     * A null view (no focus) is ignored.
     */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and opens the keyboard for it.
     */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
