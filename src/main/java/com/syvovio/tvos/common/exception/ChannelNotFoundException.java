package com.syvovio.tvos.common.exception;

/**
 * Thrown when the channel index or number does not exist.
 */
public class ChannelNotFoundException extends TVCommonException {
	public ChannelNotFoundException() {
		super();
	}
}
