package com.syvovio.tvos.common.exception;

/**
 * Thrown when the TV has no DTV part.
 */
public class DTVNotSupportException extends TVCommonException {
	public DTVNotSupportException() {
		super();
	}
}
