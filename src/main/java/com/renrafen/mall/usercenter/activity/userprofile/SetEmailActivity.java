/*
 * Lets the user enter an email address and submits it through the presenter under the key "email".
 * onCreate prefills the field from the intent. It then attaches a text watcher that keeps the
 * submit button enabled only while the field is non-empty, and a click listener that sends the
 * current text. Every access to a bound view checks it for null first and throws
 * UninitializedPropertyAccessException if binding left it unset. Lifecycle overrides add tracing
 * around the superclass calls.
 */
package com.renrafen.mall.usercenter.activity.userprofile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.presenter.UserProfilePresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import kotlin.jvm.internal.Intrinsics;

@NBSInstrumented
public final class SetEmailActivity extends UpdateUserProfileBaseActivity {
    @BindView(2131427402)
    public Button btSetEmail;

    @BindView(R.id.et_email)
    public EditText etEmail;

    /**
     * Enables the submit button exactly when the field holds at least one character. Whitespace
     * counts, so " " enables it while an empty field disables it.
     */
    private final void initProgressView() {
        Button button = this.btSetEmail;
        if (button == null) {
            // Kotlin's Intrinsics call always throws, so throw null is never reached; it only ends
            // the branch so the code below can treat button as non-null.
            Intrinsics.throwUninitializedPropertyAccessException("btSetEmail");
            throw null;
        }
        EditText editText = this.etEmail;
        if (editText != null) {
            button.setEnabled(!TextUtils.isEmpty(editText.getText()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("etEmail");
            throw null;
        }
    }

    private final void saveEmail() {
        EditText editText = this.etEmail;
        if (editText != null) {
            // Sends the raw, untrimmed text. The only caller is the click path through
            // onSubmitClicked, and the button is disabled while the field is empty.
            presenter.updateProfile("email", editText.getText().toString());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("etEmail");
            throw null;
        }
    }

    // Accessors used by the anonymous listeners in onCreate.
    public static final void onEmailChanged(SetEmailActivity activity) {
        activity.initProgressView();
    }

    public static final void onSubmitClicked(SetEmailActivity activity) {
        activity.saveEmail();
    }

    @Override
    public UserProfilePresenter createPresenter() {
        return new UserProfilePresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Runs after the base class teardown and passes false to setKeyboardVisible for the field.
        // etEmail must still be bound here or this throws.
        super.onDestroy();
        EditText editText = this.etEmail;
        if (editText != null) {
            setKeyboardVisible(editText, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("etEmail");
            throw null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SetEmailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_activity_set_email);
        setTitle(R.string.uc_label_email);
        ButterKnife.bind(this);
        String stringExtra = getIntent().getStringExtra("email");
        // An absent or empty email extra leaves the field blank, so initProgressView below starts
        // the button disabled.
        if (!TextUtils.isEmpty(stringExtra)) {
            EditText editText = this.etEmail;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                throw null;
            }
            editText.setText(stringExtra);
            EditText editText2 = this.etEmail;
            if (editText2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("etEmail");
                throw null;
            }
            // Puts the cursor after the prefilled text, for example at index 13 for a 13-character
            // address, so typing appends to it.
            editText2.setSelection(editText2.getText().length());
        }
        // The watcher is added after the prefill, so setText above does not run it. The button
        // state is synced once right after the watcher is added.
        EditText editText3 = this.etEmail;
        if (editText3 != null) {
            editText3.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    SetEmailActivity.onEmailChanged(SetEmailActivity.this);
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
            initProgressView();
            Button button = this.btSetEmail;
            if (button != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // Enter and exit tracing calls wrap the submit action.
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        SetEmailActivity.onSubmitClicked(SetEmailActivity.this);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Reached only when both views are bound; a missing view throws before the
                // create-end tracing call.
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("btSetEmail");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("etEmail");
        throw null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,SetEmailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each lifecycle override calls the tracing begin hook before super and the end hook after it.
     * onStart and onStop report to the state monitor before calling super.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SetEmailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SetEmailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SetEmailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SetEmailActivity.class.getName());
        super.onStop();
    }
}
