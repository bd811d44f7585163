/*
 * A confirm dialog with three texts and two buttons whose listeners the caller sets. show starts a
 * timer on a Handler of the creating thread that calls dismiss after the set number of seconds.
 * dismiss cancels that timer, so a dialog closed by hand or shown again never gets a stale close.
 */
package com.syvovio.tvos.system.commondialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvovio.tvos.dtv.R;

/**
 * A title, a sub-title, a message and OK/Cancel buttons; closes itself after its duration.
 */
public class CommonAcionDialog extends Dialog {

	/**
	 * new Handler() binds to the looper of the thread building the dialog, so the dialog must be
	 * created on a thread with a looper, and the timed close runs there.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * Goes through the overridden dismiss, which also clears this runnable from the queue.
	 */
	private final Runnable mDismiss = new Runnable() {
		public void run() {
			dismiss();
		}
	};
	private int mDuration;
	private TextView mTitle;
	private TextView mSubTitle;
	private TextView mMessage;
	private Button mOkButton;
	private Button mCancelButton;

	/**
	 * @param titleRes the title's string
	 * @param durationSec seconds before the dialog closes itself (0: never)
	 */
	public CommonAcionDialog(Context context, int titleRes, int unusedIcon, int unusedStyle, int durationSec) {
		super(context, R.style.CH_Common_Dialog);
		// The views below come from this layout, so it must be set before any findViewById.
		setContentView(R.layout.common_action_dialog_bg);
		mTitle = (TextView) findViewById(R.id.commonaction_dialog_title);
		mSubTitle = (TextView) findViewById(R.id.commonaction_dialog_title_2);
		mMessage = (TextView) findViewById(R.id.commonaction_dialog_hintmessage);
		mOkButton = (Button) findViewById(R.id.commonaction_dialog_btn_ok);
		mCancelButton = (Button) findViewById(R.id.commonaction_dialog_btn_cancel);
		mTitle.setText(titleRes);
		// Read only when show runs, so a later change affects the next show, not a timer already
		// running.
		mDuration = durationSec;
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		mTitle.setText(titleId);
	}

	public void setSubTitleText(String text) {
		mSubTitle.setText(text);
	}

	public void setSubTitleTextSize(int sp) {
		mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
	}

	public void setSubTitleTextColor(int color) {
		mSubTitle.setTextColor(color);
	}

	public void setMessage(String message) {
		mMessage.setText(message);
	}

	public void setMessageColor(int color) {
		mMessage.setTextColor(color);
	}

	public void setOKButtonListener(View.OnClickListener listener) {
		mOkButton.setOnClickListener(listener);
	}

	public void setCancelButtonListener(View.OnClickListener listener) {
		mCancelButton.setOnClickListener(listener);
	}

	public void setOkButtonText(int textId) {
		mOkButton.setText(textId);
	}

	public void setCancelButtonText(int textId) {
		mCancelButton.setText(textId);
	}

	/** 0 focuses OK, any other value Cancel. */
	public void setDefaultFocusButton(int button) {
		(button == 0 ? mOkButton : mCancelButton).requestFocus();
	}

	public void setDuration(int durationSec) {
		mDuration = durationSec;
	}

	@Override
	public void show() {
		super.show();
		// Removing first keeps at most one pending close: showing twice restarts the timer instead
		// of queuing two.
		mHandler.removeCallbacks(mDismiss);
		if (mDuration > 0) {
			// Seconds become milliseconds in long arithmetic, so 5 gives 5000 ms and a large value
			// cannot overflow int. Zero or below leaves the dialog open until it is dismissed.
			mHandler.postDelayed(mDismiss, mDuration * 1000L);
		}
	}

	@Override
	public void dismiss() {
		// Cancels the timer so no close stays queued after the dialog has gone.
		mHandler.removeCallbacks(mDismiss);
		super.dismiss();
	}
}
