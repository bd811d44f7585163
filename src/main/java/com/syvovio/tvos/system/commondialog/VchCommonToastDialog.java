/*
 * A short-lived prompt: show posts a close on the creating thread's Handler after mDuration
 * seconds, and dismiss cancels it. The caller may restyle info_layout and set the message before
 * showing.
 */
package com.syvovio.tvos.system.commondialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.syvovio.tvos.dtv.R;

/**
 * A toast-like prompt: one message that closes itself after its duration (3 s unless set).
 */
public class VchCommonToastDialog extends Dialog {

	/** The prompt's frame; callers set its background. */
	public View info_layout;

	private final Handler mHandler = new Handler();
	private final Runnable mDismiss = new Runnable() {
		public void run() {
			dismiss();
		}
	};
	private int mDuration = 3;
	private TextView mMessage;

	public VchCommonToastDialog(Context context) {
		super(context, R.style.Theme_ToastDialog);
		setContentView(R.layout.vch_common_toast_dialog);
		info_layout = findViewById(R.id.common_info_layout);
		mMessage = (TextView) findViewById(R.id.common_info_hintmessage);
	}

	public void setMessage(int messageId) {
		mMessage.setText(messageId);
	}

	public void setDuration(int durationSec) {
		mDuration = durationSec;
	}

	@Override
	public void show() {
		super.show();
		// Only one close stays pending across repeated show calls.
		mHandler.removeCallbacks(mDismiss);
		// There is no zero check here: 3 gives 3000 ms, while 0 posts with no delay, so the prompt
		// closes on the next pass of the looper.
		mHandler.postDelayed(mDismiss, mDuration * 1000L);
	}

	@Override
	public void dismiss() {
		mHandler.removeCallbacks(mDismiss);
		super.dismiss();
	}
}
