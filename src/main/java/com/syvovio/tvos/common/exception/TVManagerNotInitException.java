package com.syvovio.tvos.common.exception;

/**
 * Thrown when the TV service is not registered, so TVManager has no service to call.
 */
public class TVManagerNotInitException extends TVCommonException {
	public TVManagerNotInitException() {
		super();
	}
}
