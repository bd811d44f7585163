/*
 * Stand-in: dx_media's recorder behind DXMediaRecorder (the library is not rebuilt). It records
 * nothing: it keeps the source and the output file, and start creates the output file, as the
 * library does on success.
 */
package com.rennolix.media.shadow;

import com.rennolix.media.DXMediaRecorder;

import java.io.File;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DXMediaRecorder.class)
public class ShadowDXMediaRecorder {
	private String source, output;
	private boolean recording;

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected void nativeInit() {
	}

	@Implementation
	protected void setDataSource(String path) {
		source = path;
	}

	@Implementation
	protected void setOutputFile(String path) {
		output = path;
	}

	@Implementation
	protected void prepare() {
		if (source == null || output == null)
			throw new IllegalStateException("prepare without source or output file");
	}

	@Implementation
	protected void start() {
		try {
			new File(output).createNewFile();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		recording = true;
	}

	@Implementation
	protected void stop() {
		recording = false;
	}

	@Implementation
	protected void release() {
		recording = false;
		source = output = null;
	}

	public boolean isRecording() {
		return recording;
	}
}
