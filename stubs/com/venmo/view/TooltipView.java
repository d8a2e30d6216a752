// Stand-in for com.venmo.view.TooltipView, whose library is not served here: a plain TextView
// for layouts.
package com.venmo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TooltipView extends TextView {

	public TooltipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
