package com.syvovio.tvos.common.exception;

/**
 * Base of the checked exceptions that the TV-OS managers throw.
 */
public class TVCommonException extends Exception {
	public TVCommonException() {
		super();
	}

	public TVCommonException(String message) {
		super(message);
	}
}
