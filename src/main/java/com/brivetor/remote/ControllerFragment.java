/*
 * Control tab of the remote. It inflates its layout, looks up eleven image buttons and makes this
 * fragment the click listener of each. Clicks then reach the inherited onClick, which reads each
 * button's tag and numeric content description from the layout to choose and send the key. A new
 * button therefore needs those attributes in the layout and a line in setListener.
 */
package com.brivetor.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.rennolix.iptv2.R;

public class ControllerFragment extends BaseRCFragment {
	private static final String TAG = "ControllerActivity";
	private ImageButton buttonAdd;
	private ImageButton buttonBack;
	private ImageButton buttonDown;
	private ImageButton buttonHome;
	private ImageButton buttonLeft;
	private ImageButton buttonMenu;
	private ImageButton buttonMinus;
	private ImageButton buttonOK;
	private ImageButton buttonRight;
	private ImageButton buttonSearch;
	private ImageButton buttonUp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null root, so the root element's parent-dependent layout attributes are
		// not resolved against container.
		View v = inflater.inflate(R.layout.remote_tab_control, null);
		this.buttonOK = (ImageButton) v.findViewById(R.id.button_ok);
		this.buttonUp = (ImageButton) v.findViewById(R.id.button_up);
		this.buttonDown = (ImageButton) v.findViewById(R.id.button_down);
		this.buttonLeft = (ImageButton) v.findViewById(R.id.button_left);
		this.buttonRight = (ImageButton) v.findViewById(R.id.button_right);
		this.buttonHome = (ImageButton) v.findViewById(R.id.button_home);
		this.buttonMenu = (ImageButton) v.findViewById(R.id.button_menu);
		this.buttonBack = (ImageButton) v.findViewById(R.id.button_back);
		this.buttonSearch = (ImageButton) v.findViewById(R.id.button_search);
		this.buttonAdd = (ImageButton) v.findViewById(R.id.button_sound_add);
		this.buttonMinus = (ImageButton) v
				.findViewById(R.id.button_sound_minus);

		this.setListener();

		return v;
	}

	/**
	 * Must run after the lookups in onCreateView; an id missing from the layout leaves a null
	 * field, and the call here then fails.
	 */
	private void setListener() {
		this.buttonOK.setOnClickListener(this);
		this.buttonUp.setOnClickListener(this);
		this.buttonDown.setOnClickListener(this);
		this.buttonLeft.setOnClickListener(this);
		this.buttonRight.setOnClickListener(this);
		this.buttonHome.setOnClickListener(this);
		this.buttonMenu.setOnClickListener(this);
		this.buttonBack.setOnClickListener(this);
		this.buttonSearch.setOnClickListener(this);
		this.buttonAdd.setOnClickListener(this);
		this.buttonMinus.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
