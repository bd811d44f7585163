/*
 * An ImageView acting as an on/off toggle: each click flips switched, swaps in the open or close
 * drawable and notifies the listener. Both drawable ids start at 0 and no image is set until a
 * setter or a toggle runs, so callers set them before display.
 */
package com.rennolix.iptv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class Switch extends ImageView implements View.OnClickListener {
	public interface OnSwitchListener {
		void onSwitch(boolean switched);
	}
	
	private int openDrawableId;
	private int closeDrawableId;
	
	private boolean switched;
	
	private OnSwitchListener mListener;
	
	public Switch(Context context) {
		super(context);
		setOnClickListener(this);
	}

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switched = !switched;
		setImageResource(switched ? openDrawableId : closeDrawableId);
		if(mListener != null) {
			mListener.onSwitch(switched);
		}
	}

	public boolean isSwitched() {
		return switched;
	}

	public void setSwitched(boolean switched) {
		// Only a real change swaps the image and calls the listener, so setting the current value
		// does nothing.
		if(this.switched != switched) {
			this.switched = switched;
			setImageResource(this.switched ? openDrawableId : closeDrawableId);
			if(mListener != null) {
				mListener.onSwitch(this.switched);
			}
		}
	}

	public int getOpenDrawableId() {
		return openDrawableId;
	}

	public void setOpenDrawableId(int openDrawableId) {
		this.openDrawableId = openDrawableId;
		// Swapped in only when it is the drawable for the current state.
		if(switched) {
			setImageResource(this.openDrawableId );
		}
	}

	public int getCloseDrawableId() {
		return closeDrawableId;
	}

	public void setCloseDrawableId(int closeDrawableId) {
		this.closeDrawableId = closeDrawableId;
		if(!switched) {
			setImageResource(this.closeDrawableId );
		}
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		this.mListener = listener;
	}

}
