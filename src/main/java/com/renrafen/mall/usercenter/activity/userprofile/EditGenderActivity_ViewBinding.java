/*
 * Attaches an EditGenderActivity's radio group and its female and male buttons by looking each up
 * in the given root view. unbind detaches them again and may run only once per binding.
 */
package com.renrafen.mall.usercenter.activity.userprofile;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;

public class EditGenderActivity_ViewBinding implements Unbinder {
  private EditGenderActivity target;

  @UiThread
  public EditGenderActivity_ViewBinding(EditGenderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another class, so the layout must
    // contain all three ids.
    target.mCheckGroup = Utils.findRequiredViewAsType(source, R.id.radio, "field 'mCheckGroup'", RadioGroup.class);
    target.mCheckFemale = Utils.findRequiredViewAsType(source, R.id.checked_female, "field 'mCheckFemale'", RadioButton.class);
    target.mCheckMale = Utils.findRequiredViewAsType(source, R.id.checked_male, "field 'mCheckMale'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckGroup = null;
    target.mCheckFemale = null;
    target.mCheckMale = null;
  }
}
