/*
 * Stand-in: dx_media's static helpers behind DXMediaUtils (the library is a renderer that is not
 * rebuilt). It keeps the FFmpeg log switch and names an error code the way FFmpeg does for a code
 * it has no text for.
 */
package com.rennolix.media.shadow;

import com.rennolix.media.DXMediaUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DXMediaUtils.class)
public class ShadowDXMediaUtils {
	private static boolean ffmpegLog;

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static String err2string(int errcode) {
		return "Error number " + errcode + " occurred";
	}

	@Implementation
	protected static boolean isOpenFFmpegLog() {
		return ffmpegLog;
	}

	@Implementation
	protected static void openFFmpegLog() {
		ffmpegLog = true;
	}

	@Implementation
	protected static void closeFFmpegLog() {
		ffmpegLog = false;
	}
}
