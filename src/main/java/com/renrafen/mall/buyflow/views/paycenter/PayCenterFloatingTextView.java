/*
 * Cuts the text and an optional suffix down to lineLimit lines (one), putting "..." before the
 * suffix. The work is deferred: an outside setText stores fullText and clears measured. The next
 * onDraw then measures with a StaticLayout at the current width. If there are too many lines, it
 * sets shortened text through setTextInternal, whose flag stops fullText from being replaced. The
 * measurement runs once after each outside setText.
 */
package com.renrafen.mall.buyflow.views.paycenter;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 如果内容长度超过一行，自动切断并显示省略号
 */
public class PayCenterFloatingTextView extends TextView {
	/**
	 * Text from the last outside setText, before any shortening.
	 */
	CharSequence fullText;
	boolean measured = false;
	// 是否是由自己调用了setText函数，否则就是外部调用了，此时需要对fullText赋值
	boolean textSetInternally = false;
	int lineLimit = 1;
	/**
	 * Mirrored by setLineSpacing so the measuring layout matches what is drawn.
	 */
	float spacingMultiplier = 1.0f;
	float spacingAdd = 0.0f;
	private String suffix = "";

	public PayCenterFloatingTextView(Context context) {
		this(context, null);
	}

	public PayCenterFloatingTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PayCenterFloatingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void setTextInternal(CharSequence text) {
		textSetInternally = true;
		setText(text);
	}

	public int getEllipsisLineLimit() {
		return lineLimit;
	}

	private Layout buildLayout(CharSequence text) {
		// Before layout the width is zero, so no layout is built and the text is left whole.
		if (getWidth() < 1) {
			return null;
		}
		StaticLayout layout = null;
		try {
			layout = new StaticLayout(
					text,
					getPaint(),
					getWidth() - getPaddingLeft() - getPaddingRight(),
					Layout.Alignment.ALIGN_NORMAL,
					spacingMultiplier,
					spacingAdd,
					false);
		} catch (Exception e) {
			//do nothing
		}
		return layout;
	}

	/**
	 * Works recursively: if text plus "..." and the suffix overflow, it cuts to the end of line
	 * index lineLimit, or drops the last character when that end is past the text. For example, a
	 * 30-character text whose result still spans two lines is retried with 29 characters.
	 */
	private CharSequence ellipsize(CharSequence text) {
		CharSequence suffixText = TextUtils.concat(text, "...", suffix);
		Layout layout = buildLayout(suffixText);
		if (layout == null) {
			return suffixText;
		}
		CharSequence newText = suffixText;
		if (layout.getLineCount() > getEllipsisLineLimit()) {
			int end = layout.getLineEnd(getEllipsisLineLimit());
			newText = ellipsize(text.subSequence(0, (text.length() < end ? text.length() : end) - 1));
		}
		return newText;
	}

	private void applyEllipsis() {
		CharSequence tryText = TextUtils.concat(fullText, suffix);
		Layout layout = buildLayout(tryText);
		boolean needEllipsis = layout != null && layout.getLineCount() > getEllipsisLineLimit();
		if (needEllipsis) {
			SpannableString ss = new SpannableString(ellipsize(fullText));
			setTextInternal(ss);
		} else {
			setText(tryText);
		}
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Runs only on the first draw after an outside setText.
		if (!measured) {
			applyEllipsis();
		}
		super.onDraw(canvas);
		measured = true;
		textSetInternally = false;
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		spacingAdd = add;
		spacingMultiplier = mult;
		super.setLineSpacing(add, mult);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// fullText is replaced when it is empty or when the call did not come from
		// setTextInternal.
		if (TextUtils.isEmpty(fullText) || !textSetInternally) {
			measured = false;
			fullText = text;
		}
		super.setText(text, type);
	}
}
