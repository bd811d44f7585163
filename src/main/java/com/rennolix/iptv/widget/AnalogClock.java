/*
 * Keeps the clock on server time by adding a static offset to the device clock at each draw. The
 * offset is shared by every AnalogClock and is set by adjustTime. While the view is attached, a
 * self-reposting runnable invalidates it once a second. Each draw puts the dial and then both
 * hands at the view's centre, each turned by its angle.
 */
package com.rennolix.iptv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.rennolix.iptv2.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A dial with hour and minute hands showing the server's time. The drawables come from the
 * dial, hand_hour and hand_minute attributes, else the clock_* drawables.
 */
public class AnalogClock extends View {
	/**
	 * Shared by every instance and zero until adjustTime runs, so until then the clocks show
	 * device time.
	 */
	private static long offset;

	private final Drawable dial;
	private final Drawable hourHand;
	private final Drawable minuteHand;
	private final Calendar calendar = Calendar.getInstance();

	/**
	 * Started from onAttachedToWindow and removed in onDetachedFromWindow, so a detached clock
	 * stops reposting itself.
	 */
	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			invalidate();
			postDelayed(this, 1000);
		}
	};

	public AnalogClock(Context context) {
		this(context, null);
	}

	public AnalogClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnalogClock);
		dial = drawable(a, R.styleable.AnalogClock_dial, R.drawable.clock_dial);
		hourHand = drawable(a, R.styleable.AnalogClock_hand_hour, R.drawable.clock_hand_hour);
		minuteHand = drawable(a, R.styleable.AnalogClock_hand_minute, R.drawable.clock_hand_minute);
		a.recycle();
	}

	private Drawable drawable(TypedArray a, int index, int fallback) {
		Drawable d = a.getDrawable(index);
		return d != null ? d : getContext().getDrawable(fallback);
	}

	/** Takes serverTime as the time now. */
	public static void adjustTime(Date serverTime) {
		// Example: server 10:00:05, device 10:00:00, so the offset is +5000 ms and later draws run
		// 5 s ahead of the device clock.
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

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for the dial's intrinsic size, which resolveSize may cut down or replace to fit the
		// parent's measure spec.
		setMeasuredDimension(resolveSize(dial.getIntrinsicWidth(), widthMeasureSpec),
				resolveSize(dial.getIntrinsicHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		calendar.setTimeInMillis(System.currentTimeMillis() + offset);
		// Fractional minutes let the minute hand creep between marks: 10:30:30 gives 30.5, drawn
		// at 30.5/60*360 = 183 degrees.
		float minutes = calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND) / 60f;
		// Calendar.HOUR runs 0 to 11, so 12 o'clock is 0; 3:30 gives 3.5 hours, drawn at
		// 3.5/12*360 = 105 degrees.
		float hours = calendar.get(Calendar.HOUR) + minutes / 60f;
		int x = getWidth() / 2;
		int y = getHeight() / 2;
		// Drawing order sets stacking: dial underneath, then the hour hand, with the minute hand
		// on top.
		draw(canvas, dial, x, y, 0);
		draw(canvas, hourHand, x, y, hours / 12f * 360f);
		draw(canvas, minuteHand, x, y, minutes / 60f * 360f);
	}

	/**
	 * Centres d on (x, y) at half its intrinsic size each way. The rotation is about that point,
	 * and save/restore keeps it from carrying over to the next drawable. Odd sizes lose a pixel: a
	 * width of 51 gives bounds 50 wide.
	 */
	private static void draw(Canvas canvas, Drawable d, int x, int y, float degrees) {
		int w = d.getIntrinsicWidth() / 2;
		int h = d.getIntrinsicHeight() / 2;
		canvas.save();
		canvas.rotate(degrees, x, y);
		d.setBounds(x - w, y - h, x + w, y + h);
		d.draw(canvas);
		canvas.restore();
	}
}
