package com.draletro.processflow.exception;

/**
 * processflow中的异常
 *
 */

public class ProcessFlowException extends Exception {

	/**
	 * Base checked exception for process flow failures; every constructor passes straight to
	 * Exception.
	 */
	public ProcessFlowException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	public ProcessFlowException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ProcessFlowException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public ProcessFlowException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public ProcessFlowException(Throwable cause) {
		super(cause);
	}

}
