package com.syvovio.tvos.common.exception;

/**
 * Thrown when a value lies outside the range that the setting accepts, or the chip replied with one.
 */
public class IllegalValueException extends TVCommonException {
	public IllegalValueException() {
		super();
	}
}
