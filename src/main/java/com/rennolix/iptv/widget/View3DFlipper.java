/*
 * A ViewFlipper whose child changes run as paired rotations about the view's centre (w / 2, h /
 * 2). The animations are rebuilt on each size change so that centre follows the new size.
 */
package com.rennolix.iptv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ViewFlipper;

public class View3DFlipper extends ViewFlipper {

	public View3DFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Rotate3dAnimation inAnim1 = new Rotate3dAnimation(90, 0, w / 2f, h / 2f, 0.0f, false);
		inAnim1.setDuration(500);
		inAnim1.setInterpolator(new AccelerateInterpolator());
		Rotate3dAnimation outAnim1 = new Rotate3dAnimation(0, -90, w / 2f, h / 2f, 0.0f, false);
		outAnim1.setDuration(500);
		outAnim1.setInterpolator(new AccelerateInterpolator());
		// The incoming rotation waits 500 ms, the outgoing duration, so it starts as the outgoing
		// child finishes turning.
		inAnim1.setStartOffset(500);
		
		this.setInAnimation(inAnim1);
		this.setOutAnimation(outAnim1);
	}

}
