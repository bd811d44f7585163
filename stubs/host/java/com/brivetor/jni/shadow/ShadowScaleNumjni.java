/*
 * Stand-in: libRtspPlayCtrljni, the box's native video scaler behind ScaleNumjni. A device is not
 * rebuilt: this keeps the scale mode that ScaleUtils hands it (0 auto ... 3 full screen) and reads
 * it back.
 */
package com.brivetor.jni.shadow;

import com.brivetor.jni.ScaleNumjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ScaleNumjni.class)
public class ShadowScaleNumjni {
	private static int scale;

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static int ScaleNumGet() {
		return scale;
	}

	@Implementation
	protected static void ScaleNumSet(int scl) {
		scale = scl;
	}
}
