package com.draletro.processflow.exception;

/**
 * 一般用于nest中的各种set操作，如果在对应处理单元执行时值为null，则抛出
 *
 */

public class InvalidSetException extends ProcessFlowException {

	/**
	 * Thrown when a value that must be set before a unit runs is still null.
	 */
	public InvalidSetException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	public InvalidSetException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public InvalidSetException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public InvalidSetException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public InvalidSetException(Throwable cause) {
		super(cause);
	}

}
