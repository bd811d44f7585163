/*
 * Shows the music screen by setting the activity_music layout and then running the shared
 * TitleActivity setup.
 */
package com.rennolix.iptv.activity.music;

import android.os.Bundle;

import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv2.R;

public class MusicActivity extends TitleActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_music);
		super.onCreate(savedInstanceState);
	}
}
