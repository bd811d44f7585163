package com.rennolix.iptv.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;

/**
 * A text clock that shows the server's time. adjustTime keeps the difference between the server
 * and this device, and currentTimeMillis applies it, so the whole app can read server time.
 */
public class DigitalClock extends TextView {
	private static long offset;

	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			setText(DateFormat.format(DateFormat.is24HourFormat(getContext()) ? "kk:mm:ss" : "h:mm:ss aa",
					currentTimeMillis()));
			long now = currentTimeMillis();
			postDelayed(this, 1000 - now % 1000);
		}
	};

	public DigitalClock(Context context) {
		super(context);
	}

	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The server's time now, as far as the last adjustTime knew it. */
	public static long currentTimeMillis() {
		return System.currentTimeMillis() + offset;
	}

	/** Takes serverTime as the time now. */
	public static void adjustTime(Date serverTime) {
		offset = serverTime.getTime() - System.currentTimeMillis();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ticker.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(ticker);
		super.onDetachedFromWindow();
	}
}
