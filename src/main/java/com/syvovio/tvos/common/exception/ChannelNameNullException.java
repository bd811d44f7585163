package com.syvovio.tvos.common.exception;

/**
 * Thrown when a channel has no name.
 */
public class ChannelNameNullException extends TVCommonException {
	public ChannelNameNullException() {
		super();
	}
}
