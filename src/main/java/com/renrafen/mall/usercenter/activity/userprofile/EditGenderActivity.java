/*
 * Lets the user pick a gender with two radio buttons and saves the pick only if it differs from
 * the value passed in. onCreate reads the current gender from the intent, checks the matching
 * button, and only then attaches the change listener. Each later check either hands a numeric code
 * to saveValue or closes the screen unchanged. The remaining overrides wrap the lifecycle
 * callbacks in tracing calls.
 */
package com.renrafen.mall.usercenter.activity.userprofile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.presenter.UserProfilePresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class EditGenderActivity extends UpdateUserProfileBaseActivity implements
        RadioGroup.OnCheckedChangeListener {

    @BindView(2131427426)
    RadioButton mCheckFemale;
    @BindView(2131427427)
    RadioButton mCheckMale;
    @BindView(2131427653)
    RadioGroup mCheckGroup;

    /**
     * Gender string from the launching intent, kept so later picks can be compared against it; it
     * is null if the extra is absent.
     */
    private String originalGender;

    @Override
    public UserProfilePresenter createPresenter() {
        return new UserProfilePresenter(this);
    }

    private boolean isGenderChanged(String gender) {
        // When originalGender is null, equals returns false, so any pick counts as a change.
        return !gender.equals(originalGender);
    }

    private void setCheckedGender(String gender) {
        // Anything other than "female", including null or an unknown string, checks the male
        // button.
        if ("female".equals(gender)) {
            mCheckFemale.setChecked(true);
        } else {
            mCheckMale.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Female saves code "2" and male saves code "1", while picking the stored gender just
        // closes the screen. Example: with original "male", tapping female makes
        // isGenderChanged("female") true, which leads to saveValue("gender", "2").
        if (i == R.id.checked_female) {
            if (isGenderChanged("female")) {
                saveValue("gender", "2");
            } else {
                finish();
            }
        } else if (i == R.id.checked_male) {
            if (isGenderChanged("male")) {
                saveValue("gender", "1");
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(EditGenderActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_activity_edit_gender);
        setTitle(R.string.uc_label_gender);
        ButterKnife.bind(this);

        // getExtras returns null when the intent carries no extras, so this screen needs a
        // launching intent that has them.
        Bundle extras = getIntent().getExtras();
        originalGender = extras.getString("gender");
        setCheckedGender(originalGender);

        // The listener is attached after setCheckedGender so that the initial check does not reach
        // onCheckedChanged and save or finish at once.
        mCheckGroup.setOnCheckedChangeListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,EditGenderActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(EditGenderActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(EditGenderActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(EditGenderActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(EditGenderActivity.class.getName());
        super.onStop();
    }
}
