package com.rennolix.host;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.MediaPlayer.TrackInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A player whose first part of vod 4 and whose first recording of a day have two audio tracks, and every other video none. */
@Implements(MediaPlayer.class)
public class ShadowMediaPlayerWithTracks extends ShadowMediaPlayer {
	@Implementation
	protected TrackInfo[] getTrackInfo() {
		String path = getSourceUri().getPath();
		if (!path.endsWith("/vod/4-1.mp4") && !path.endsWith("/070000.ts"))
			return new TrackInfo[0];
		TrackInfo[] tracks = new TrackInfo[2];
		for (int i = 0; i < tracks.length; i++) {
			MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2);
			format.setString(MediaFormat.KEY_LANGUAGE, i == 0 ? "und" : "eng");
			tracks[i] = ReflectionHelpers.callConstructor(TrackInfo.class,
					ClassParameter.from(int.class, TrackInfo.MEDIA_TRACK_TYPE_AUDIO), ClassParameter.from(MediaFormat.class, format));
		}
		return tracks;
	}
}
