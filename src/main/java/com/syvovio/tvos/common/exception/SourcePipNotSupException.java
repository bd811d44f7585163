package com.syvovio.tvos.common.exception;

/**
 * Thrown when the source cannot be shown in a PIP or POP window.
 */
public class SourcePipNotSupException extends TVCommonException {
	public SourcePipNotSupException() {
		super();
	}
}
