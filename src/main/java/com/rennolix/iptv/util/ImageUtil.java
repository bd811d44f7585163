package com.rennolix.iptv.util;

import com.rennolix.iptv2.R;

/** Picks the coloured tile backgrounds of the live grids. */
public class ImageUtil {
	private static final int[] COLOR_BUTTONS = { R.drawable.bg_live_coffee, R.drawable.bg_live_blue,
			R.drawable.bg_live_blue_deep, R.drawable.bg_live_blue_green, R.drawable.bg_live_gray,
			R.drawable.bg_live_green };

	/** The background for the tile at position, cycling through the colours. */
	public static int getColorButtonResSort(int position) {
		return COLOR_BUTTONS[Math.abs(position) % COLOR_BUTTONS.length];
	}
}
