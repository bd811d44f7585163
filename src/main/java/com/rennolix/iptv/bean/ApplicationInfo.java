package com.rennolix.iptv.bean;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * A launchable app as the launcher grids show it: label, icon and the intent that starts it.
 */
public class ApplicationInfo {

	public CharSequence title;

	public Intent intent;

	public ComponentName componentName;

	public Drawable icon;

	private boolean selected;

	/**
	 * Points this item at the activity, with a MAIN/LAUNCHER intent carrying the given flags.
	 */
	public final void setActivity(ComponentName className, int launchFlags) {
		componentName = className;
		intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(className);
		intent.setFlags(launchFlags);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
