package com.teldavo.cymerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/** A RadioButton that a second tap unchecks, leaving its group with no choice. */
public class ToggleableRadioButton extends RadioButton {

	public ToggleableRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void toggle() {
		if (isChecked() && getParent() instanceof RadioGroup) {
			((RadioGroup) getParent()).clearCheck();
		} else {
			super.toggle();
		}
	}
}
