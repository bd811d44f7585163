/*
 * Media tab of the remote. It inflates its layout, binds seven image buttons (play/pause, sound
 * add and minus, previous, next, fb and ff) and registers this fragment as each button's click
 * listener. Key codes come from each button's content description through the inherited onClick,
 * not from this class.
 */
package com.brivetor.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.rennolix.iptv2.R;

public class MediaFragment extends BaseRCFragment {
	private static final String TAG = "MediaActivity";
	private ImageButton buttonAdd;
	private ImageButton buttonFb;
	private ImageButton buttonFf;
	private ImageButton buttonMinus;
	private ImageButton buttonNext;
	private ImageButton buttonPlay;
	private ImageButton buttonPre;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.remote_media_tabview, null);
		this.buttonPlay = (ImageButton) v.findViewById(R.id.button_play_pause);
		this.buttonAdd = (ImageButton) v.findViewById(R.id.button_sound_add);
		this.buttonMinus = (ImageButton) v
				.findViewById(R.id.button_sound_minus);
		this.buttonPre = (ImageButton) v.findViewById(R.id.button_previous);
		this.buttonNext = (ImageButton) v.findViewById(R.id.button_next);
		this.buttonFb = (ImageButton) v.findViewById(R.id.button_fb);
		this.buttonFf = (ImageButton) v.findViewById(R.id.button_ff);
		// Must follow the lookups above, since it dereferences each button field.
		this.setListener();
		return v;
	}

	private void setListener() {
		this.buttonPlay.setOnClickListener(this);
		this.buttonAdd.setOnClickListener(this);
		this.buttonMinus.setOnClickListener(this);
		this.buttonPre.setOnClickListener(this);
		this.buttonNext.setOnClickListener(this);
		this.buttonFb.setOnClickListener(this);
		this.buttonFf.setOnClickListener(this);
	}

	/**
	 * Adds nothing to the base onResume, which connects this tab to the send and receive threads.
	 */
	@Override
	public void onResume() {
		super.onResume();

	}

}
