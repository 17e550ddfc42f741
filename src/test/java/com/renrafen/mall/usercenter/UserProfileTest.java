package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.usercenter.activity.userprofile.SetUserNameActivity;
import com.renrafen.mall.usercenter.bean.userprofile.UserProfile;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile (UserProfileActivity) and its edit screens. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
    }

    static Activity profile() {
        Activity profile = Uc.open("ambermall://page/userinfo");
        AppTestSupport.waitFor("profile", () -> AppTestSupport.withText(profile, "Nickname") != null);
        return profile;
    }

    /** Taps the profile row with that title and builds the edit screen it opens. */
    private static Activity edit(Activity profile, String row) {
        ((View) AppTestSupport.withText(profile, row).getParent()).performClick();
        return Uc.next(profile);
    }

    static String value(Activity profile, String row) {
        return ((UserProfile.UserProfileItem) ((View) AppTestSupport.withText(profile, row).getParent()).getTag()).getValue();
    }

    @Test
    public void nicknameIsCheckedSavedAndShownAgain() {
        SetUserNameActivity name = (SetUserNameActivity) edit(profile(), "Nickname");
        EditText field = name.findViewById(R.id.set_username_edt_name);
        assertEquals("Asha", field.getText().toString());
        field.setText("Ash");
        assertFalse(name.findViewById(R.id.set_username_btn_submit).isEnabled());
        field.setText("Asha Rao");
        name.findViewById(R.id.set_username_btn_submit).performClick();
        AppTestSupport.waitFor("saved", name::isFinishing);
        assertEquals("Asha Rao", value(profile(), "Nickname"));
    }

    @Test
    public void emailTheServerRefusesStaysOpenWithItsMessage() {
        Activity email = edit(profile(), "Email");
        EditText field = email.findViewById(R.id.et_email);
        field.setText("asha@");
        email.findViewById(R.id.bt_set_email).performClick();
        AppTestSupport.waitFor("answer", () -> "Please enter a valid email address".equals(AppTestSupport.toastText()));
        assertFalse(email.isFinishing());
        field.setText("asha@example.com");
        email.findViewById(R.id.bt_set_email).performClick();
        AppTestSupport.waitFor("saved", email::isFinishing);
        assertEquals("asha@example.com", value(profile(), "Email"));
    }

    @Test
    public void genderAndBirthdayAreSaved() {
        Activity profile = profile();
        Activity gender = edit(profile, "Gender");
        ((RadioButton) gender.findViewById(R.id.checked_female)).setChecked(true);
        AppTestSupport.waitFor("gender", gender::isFinishing);
        ((View) AppTestSupport.withText(profile, "Birthday").getParent()).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 17);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor("birthday", () -> AppTestSupport.withText(profile, "1990-05-17") != null);
        assertEquals("female", value(profile(), "Gender"));
    }
}
