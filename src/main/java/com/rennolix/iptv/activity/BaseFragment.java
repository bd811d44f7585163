package com.rennolix.iptv.activity;

import android.app.Fragment;
import android.view.KeyEvent;

/**
 * A screen part that BaseActivity.startFragment shows in its fragment_container. The activity
 * offers it each key first.
 */
public class BaseFragment extends Fragment {

	/** True when the fragment used the key; by default it uses none. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
