/*
 * Formats a phone-number field as the user types by stripping separators, capping the digits at
 * maxLength and reinserting the separator after each position the checker approves. The
 * TextWatcher records each user edit in beforeTextChanged and onTextChanged, then rebuilds the
 * text in afterTextChanged and calls setText. The internalChange flag makes the callbacks fired by
 * that setText skip recording; instead they place the cursor and notify changeListener. With no
 * checker set, the text is only stripped and capped.
 */
package com.renrafen.mall.buyflow.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class SeparatorEditText extends EditText {

	/**
	 * Removed everywhere by removeSeparator, but the backspace check compares one character with
	 * it, so only a one-character separator is recognised there.
	 */
	private String separator = " ";

	/**
	 * Counts characters without separators.
	 */
	private int maxLength = 11;

	/**
	 * Reused scratch buffer, cleared before each use.
	 */
	private StringBuilder textBuilder = new StringBuilder();

	private SeparatorPositionChecker separatorChecker;

	private ValueChangeListener changeListener;

	public SeparatorEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SeparatorEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setInputType(InputType.TYPE_CLASS_PHONE);
		addTextChangedListener(new TextWatcher() {
			// 去掉分隔符后光标所在的位置
			private int cursorPos;
			// 用于标记增删的变化，当用户添加或删除字符时，为false，内部调用setText时，设置为true
			private boolean internalChange;
			// 增删字符开始的位置和有多少个字符改变了
			private int changeStart, changeBefore, changeCount;
			// Kept so the character removed by a backspace can be read after the edit.
			private String previousText;
			// 在光标前面插入了多少分隔符
			private int separatorsBeforeCursor;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (internalChange) {
					return;
				}
				previousText = s.toString();
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				if (internalChange) {
					return;
				}
				changeStart = start;
				changeBefore = before;
				changeCount = count;
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (internalChange) {
					internalChange = false;
					// Moves the cursor by digits before it plus separators inserted before them,
					// clamped to the text length and to zero.
					setSelection(Math.min(cursorPos + separatorsBeforeCursor,
							editable.length()) >= 0 ? Math.min(cursorPos
							+ separatorsBeforeCursor, editable.length()) : 0);
					// Fires once per user edit, with the formatted text including separators.
					if (changeListener != null) {
						changeListener.onChanged(editable.toString());
					}
					return;
				}

				// Excess is cut from the end of the just-inserted span: with maxLength 11, pasting
				// 3 digits into 10 gives over 2, so the last 2 pasted characters are deleted.
				int over = removeSeparator(editable.toString()).length()
						- maxLength;

				// 超过最大长度，删除多输入的字符
				if (over > 0) {
					editable.delete(changeStart + changeCount - over, changeStart
							+ changeCount);
				}

				String text = editable.toString();
				String beforeText = editable.subSequence(0, changeStart)
						.toString();
				int beforeTextLen = removeSeparator(beforeText).length();
				// Cursor in separator-free positions, e.g. typing "5" after "138 1234" gives 7 + 1
				// = 8.
				cursorPos = Math.min(maxLength, beforeTextLen + changeCount);

				// 删除等于1并且增加等于0，说明用户按了删除键
				boolean userDelete = changeBefore == 1
						&& changeCount == 0;
				if (userDelete) {
					String deletedText = previousText.charAt(changeStart) + "";
					// 删除的字符是分隔符，需要删多一个字符
					if (deletedText.equals(separator)) {
						// Backspace on a separator also removes the digit before it: in "138 1234"
						// with the cursor after the space, the text becomes "131234" and the
						// cursor moves from 3 to 2.
						cursorPos--;
						textBuilder.delete(0, textBuilder.length());
						textBuilder.append(text.substring(0, changeStart - 1))
								.append(text.substring(changeStart));
						text = textBuilder.toString();
					}
				}
				separatorsBeforeCursor = 0;

				textBuilder.delete(0, textBuilder.length());
				String originalText = removeSeparator(text);
				int len = Math.min(maxLength, originalText.length());
				// No separator follows the last character, so a checker true at 2 and 6 turns
				// "13812345678" into "138 1234 5678".
				for (int i = 0; i < len; i++) {
					textBuilder.append(originalText.charAt(i));
					if (separatorChecker != null && separatorChecker.isSeparatorAt(i) && i < len - 1) {
						textBuilder.append(separator);
						if (i < cursorPos) {
							separatorsBeforeCursor++;
						}
					}
				}
				// Set before setText so the callbacks it triggers are treated as internal.
				internalChange = true;

				setText(textBuilder.toString());
			}
		});
	}

	public String removeSeparator(CharSequence text) {
		return text.toString().replace(separator, "");
	}

	/**
	 * Position is a zero-based index into the separator-free text.
	 */
	public interface SeparatorPositionChecker {
		/**
		 * 判断制定位置后是否插入分隔符
		 */
		boolean isSeparatorAt(int position);
	}

	public interface ValueChangeListener {
		void onChanged(String text);
	}
}
