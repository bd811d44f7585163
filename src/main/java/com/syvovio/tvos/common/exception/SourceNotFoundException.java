package com.syvovio.tvos.common.exception;

/**
 * Thrown when the input source is not available.
 */
public class SourceNotFoundException extends TVCommonException {
	public SourceNotFoundException() {
		super();
	}
}
