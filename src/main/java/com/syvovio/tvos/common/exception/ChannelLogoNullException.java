package com.syvovio.tvos.common.exception;

/**
 * Thrown when a channel has no logo.
 */
public class ChannelLogoNullException extends TVCommonException {
	public ChannelLogoNullException() {
		super();
	}
}
