/*
 * Draws one line of text that slides in from the right edge and out past the left edge, marquee
 * style. startScroll runs a Timer that adds scroll_step to step every 50 ms on a background
 * thread. onDraw paints the text at an x derived from step and calls invalidate to keep redrawing.
 * onTextChanged and onSizeChanged remeasure the text and reset step, all under the static sync
 * lock. scrollMode decides whether a finished pass repeats, and a SCROLL_ONCE finish reaches the
 * listener through mHandler.
 */
package com.rennolix.iptv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A TextView that reading on scroll filled with dynamic data.
 */

@SuppressLint("HandlerLeak")
public class ScrollTextView extends TextView {
	public final static String TAG = ScrollTextView.class.getSimpleName();
	public final static int SCROLL_FOREVER = 0x1;
	public final static int SCROLL_ONCE = 0x0;
	public final static int SCROLL_IF_OVER = 0x2;
	
	private final static int SCROLL_FINISHED = 0x10001;
	private float textLength = 0f;// 文本长度
	private float viewWidth = 0f; // view 宽度
	/**
	 * Horizontal offset: text is drawn at x = viewWidth + textLength - step, so step == textLength
	 * puts the text's left edge on the right border.
	 */
	private float step = 0f;// 文字的横坐标
	private float y = 0f; // 文字的纵坐标
	private float textSize;// 文字的大小
	private float density = 1;
	private float scroll_step = 2.5f; // 文字滚动步进
	private int scrollMode; // 文字滚动模式
	private float temp_view_plus_text_length = 0.0f;// 用于计算的临时变量
	private float temp_view_plus_two_text_length = 0.0f;// 用于计算的临时变量
	/**
	 * Written by the timer thread on a SCROLL_ONCE finish and read on the UI thread, hence
	 * volatile.
	 */
	public volatile boolean isScrolling = false;// 是否开始滚动
	private String text = ""; // scroll text;
	private Timer mTimer;
	/**
	 * Static, so one lock is shared by every ScrollTextView instance.
	 */
	private static String sync = "sync";
	private OnScrollFinishListener mOnScrollFinishListener;

	/**
	 * Bound to the looper of the thread that constructs the view, so onScrollFinish runs there
	 * rather than on the Timer thread.
	 */
	private Handler mHandler = new Handler(Looper.myLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SCROLL_FINISHED:
				if (mOnScrollFinishListener != null) {
					mOnScrollFinishListener.onScrollFinish();
				}
				break;
			default:
				break;
			}
		};
	};

	public interface OnScrollFinishListener {
		void onScrollFinish();
	}

	public ScrollTextView(Context context) {
		super(context);
	}

	public ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.viewWidth = w;
		this.y = getTextSize() + getPaddingTop();
		this.temp_view_plus_text_length = this.viewWidth + this.textLength;
		this.temp_view_plus_two_text_length = this.viewWidth + this.textLength * 2;
		// About one fifth of a digit's width per tick; e.g. a 20 px "0" gives 4 px every 50 ms, 80
		// px per second.
		scroll_step = getPaint().measureText("0") / 5f;

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// Halves the amount by which density exceeds 1; e.g. density 2.0 gives 1.5, and 3.0 gives
		// 2.0.
		density = (dm.density - 1) / 2 + 1;

		// Only after setTextSize was called: that size was divided by the factor in force then (1
		// before the first layout), so it is reapplied with the real factor and the text
		// remeasured.
		if (textSize > 0) {
			super.setTextSize(textSize / density);
			synchronized (sync) {
				this.y = getTextSize() + getPaddingTop();
				this.textLength = getPaint().measureText(this.text);
				this.temp_view_plus_text_length = this.viewWidth + this.textLength;
				this.temp_view_plus_two_text_length = this.viewWidth + this.textLength * 2;
				this.step = textLength;
				scroll_step = getPaint().measureText("0") / 5f;
			}
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		Log.d(TAG, "onTextChanged " + text);

		synchronized (sync) {
			this.text = text.toString();
			this.textLength = getPaint().measureText(this.text);
			this.temp_view_plus_text_length = this.viewWidth + this.textLength;
			this.temp_view_plus_two_text_length = this.viewWidth + this.textLength * 2;
			// Restarts the pass so new text enters from the right edge.
			this.step = textLength;
		}
	}

	@Override
	public void setTextSize(float size) {
		textSize = size;
		Log.d(TAG, "setTextSize " + size);
		// e.g. size 30 with factor 1.5 sets 20; the undivided value stays in textSize for
		// reapplying on resize.
		super.setTextSize(size / density);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable parcelable = super.onSaveInstanceState();
		SavedState state = new SavedState(parcelable);
		state.step = step;
		state.isScrolling = isScrolling;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());

		this.step = ss.step;
		this.isScrolling = ss.isScrolling;
		if (this.isScrolling) {
			// startScroll does not reset step, so the saved position is resumed.
			startScroll();
		}
	}

	public void setScrollMode(int mode) {
		this.scrollMode = mode;
	}

	/**
	 * start to scroll text. Once start scroll, if text not set, the text would
	 * blank screen
	 */
	public void startScroll() {
		isScrolling = true;
		invalidate();

		// Only one timer ticks at a time; two would each add scroll_step and double the speed.
		if (mTimer != null) {
			mTimer.cancel();
		}
		// Kept in a local so a SCROLL_ONCE finish cancels this timer even if mTimer has since been
		// replaced.
		final Timer timer = new Timer();
		mTimer = timer;
		timer.schedule(
				new TimerTask() {

					@Override
					public void run() {
						synchronized (sync) {
							step += scroll_step;
							// Past viewWidth + 2 * textLength the text's right edge is left of x =
							// 0; e.g. width 400, text 200: step runs from 200 to above 800 while x
							// runs from 400 to below -200.
							if (step > temp_view_plus_two_text_length) {
								switch (scrollMode) {
								case SCROLL_ONCE: {
									timer.cancel();
									isScrolling = false;
									mHandler.sendEmptyMessage(SCROLL_FINISHED);
									break;
								}

								case SCROLL_FOREVER: {
									step = textLength;
									break;
								}

								case SCROLL_IF_OVER: {
									// When the text fits, step keeps growing and onDraw falls back
									// to plain TextView drawing.
									if (textLength > getWidth()) {
										step = textLength;
									}
									break;
								}

								default:
									break;
								}
							}
						}
					}
				}, 0, 50);
	}

	public void stopScroll() {
		isScrolling = false;
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Detaching cancels the timer but keeps isScrolling, so scrolling resumes on reattach.
		if (isScrolling && mTimer == null) {
			startScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	public void setOnScrollFinishListener(OnScrollFinishListener onScrollFinishListener) {
		mOnScrollFinishListener = onScrollFinishListener;
	}

	@SuppressLint({ "NewApi", "DrawAllocation" })
	@Override
	public void onDraw(Canvas canvas) {
		// Nothing is drawn while isScrolling is false, so a stopped view is blank.
		if (isScrolling) {
			if (scrollMode == SCROLL_IF_OVER && textLength <= getWidth()) {
				super.onDraw(canvas);
			} else {
				Paint paint = getPaint();
				paint.setColor(getCurrentTextColor());
				synchronized (sync) {
					canvas.drawText(text, temp_view_plus_text_length - step, y, paint);
				}

				// Requests the next frame, so drawing keeps pace with the timer while scrolling.
				invalidate();
			}
		} 
	}

	public static class SavedState extends View.BaseSavedState {
		public float step = 0.0f;
		public boolean isScrolling = false;

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			boolean[] bs = new boolean[1];
			in.readBooleanArray(bs);
			if (bs != null && bs.length > 0) {
				isScrolling = bs[0];
			}
			step = in.readFloat();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Order is boolean array then float; the Parcel constructor reads them back in that
			// same order.
			out.writeBooleanArray(new boolean[] { isScrolling });
			out.writeFloat(step);
		}

		@SuppressWarnings("unused")
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
