package com.syvovio.tvos.model;

import android.graphics.Rect;

/**
 * Screen area that MiscManager.startCaptureLogo captures.
 */
public class CaptureWindowInfo {
	public Rect mRect;

	public CaptureWindowInfo(Rect rect) {
		mRect = rect;
	}
}
