/*
 * Dialog button listener that saves the typed text as the API time through ApiConfig, clears the
 * field, and then reports the raw text.
 */
package com.renrafen.mall.network.config;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.renrafen.mall.baselib.util.StringUtils;

final class SaveApiTimeClickListener implements DialogInterface.OnClickListener {
	/**
	 * All three fields are assigned from outside this class, and each one is dereferenced in
	 * onClick.
	 */
	EditText editText;
	Context context;
	ApiConfig.SetTimeListener listener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String time = editText.getText().toString();
		ApiConfig.setApiTime(context, StringUtils.toInt(time));
		editText.setText("");
		// The listener gets the text exactly as typed, read before the field was cleared, not the
		// stored integer.
		listener.onTimeSet(time);
	}
}
