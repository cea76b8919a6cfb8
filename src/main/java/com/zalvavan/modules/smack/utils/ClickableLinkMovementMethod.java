/*
 * Handles taps on ClickableSpan text in a TextView: a press selects the span under the finger and
 * records the time, and a release over a span within 500 ms of that press fires its onClick.
 * Touches that are not on a span clear the selection and fall back to LinkMovementMethod. One
 * shared instance is created on first request.
 */
package com.zalvavan.modules.smack.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends LinkMovementMethod {

	private static ClickableLinkMovementMethod instance;

	/**
	 * Time of the last press on a span, shared by every view that uses the single instance.
	 */
	private long lastClickTime;

	public static ClickableLinkMovementMethod getInstance() {
		if (instance == null) {
			instance = new ClickableLinkMovementMethod();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Moves the touch point from view to layout coordinates: remove the padding, then add
			// the scroll so that scrolled text is hit correctly.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// Spans that cover the character offset under the finger; only the first one is used.
			ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
			if (links.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					// only a release shortly after the press counts as a click
					if (System.currentTimeMillis() - lastClickTime < 500) {
						// For example, a press at t=1000 and a release at t=1400 clicks, while a
						// release at t=1600 does nothing but still consumes the event.
						links[0].onClick(widget);
					}
				} else if (action == MotionEvent.ACTION_DOWN) {
					Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
					lastClickTime = System.currentTimeMillis();
				}
				// Returning true consumes both press and release over a link, so the superclass
				// does not handle them as well.
				return true;
			} else {
				Selection.removeSelection(buffer);
				return super.onTouchEvent(widget, buffer, event);
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}

}
