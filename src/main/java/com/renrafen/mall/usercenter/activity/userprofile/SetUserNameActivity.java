/*
 * Screen for editing the user's nickname. It fills the text field from the "nickname" extra, opens
 * the keyboard on that field, and keeps the submit button enabled only while the text is long
 * enough. Submitting passes the field's text to saveValue under the key "nick_name", and saveValue
 * hands it to the presenter; the base class's showProfileUpdateResult finishes the screen when the
 * status is 1. The keyboard is hidden on back press and on destroy, and the lifecycle overrides
 * wrap each superclass call with tracing calls.
 */
package com.renrafen.mall.usercenter.activity.userprofile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.presenter.UserProfilePresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class SetUserNameActivity extends UpdateUserProfileBaseActivity {

    @BindView(R.id.set_username_edt_name)
    EditText mEdtUserName;
    @BindView(R.id.set_username_btn_submit)
    Button mBtnSubmit;

    @OnClick(R.id.set_username_btn_submit)
    public void onConfirmBtnClicked() {
        // The text is sent as typed, with no trimming. A disabled button cannot be clicked, so
        // names shorter than the watcher's limit do not reach this point by a tap.
        String nickname = mEdtUserName.getText().toString();
        saveValue("nick_name", nickname);
    }

    private void setNickname(String nickname, boolean keyboardVisible) {
        mEdtUserName.setText(nickname);
        // Puts the cursor after the last character; for example, after setting "abcd" the
        // selection sits at index 4.
        mEdtUserName.setSelection(mEdtUserName.getText().toString().length());
        // The field takes focus, both normally and as if touched, before the soft input is
        // requested, because the keyboard is shown for the focused field.
        if (keyboardVisible) {
            mEdtUserName.requestFocus();
            mEdtUserName.requestFocusFromTouch();
            setKeyboardVisible(mEdtUserName, true);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before super, because the default back handling finishes the
        // activity.
        setKeyboardVisible(mEdtUserName, false);
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SetUserNameActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lg_set_nickname_layout);
        setTitle(R.string.setting_user_name);
        ButterKnife.bind(this);
        String nickname = getIntent().getExtras().getString("nickname");
        // The watcher is attached before setNickname fills the field, so the initial text already
        // runs afterTextChanged; a three-character starting nickname leaves the button disabled.
        mEdtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // the submit button needs at least four characters
                mBtnSubmit.setEnabled(s.length() >= 4);
            }
        });
        // The true flag opens the keyboard as soon as the screen is created.
        setNickname(nickname, true);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers closing without a back press, such as the finish() after a successful
        // update, so the keyboard does not stay open.
        setKeyboardVisible(mEdtUserName, false);
    }

    @Override
    public UserProfilePresenter createPresenter() {
        // Gives this screen a presenter bound to itself, built the same way as in the base class.
        return new UserProfilePresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press before normal handling; the superclass decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode,SetUserNameActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end tracing calls bracket the superclass call so the measured span covers
        // it; onResume and onStart follow the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(SetUserNameActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SetUserNameActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SetUserNameActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SetUserNameActivity.class.getName());
        super.onStop();
    }

}
