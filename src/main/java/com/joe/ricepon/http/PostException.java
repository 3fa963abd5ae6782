/*
 * Checked exception for a failed post that can carry a status code; the constructors that take no
 * code leave getStatusCode returning -1.
 */
package com.joe.ricepon.http;

public class PostException extends Exception {
	private static final long serialVersionUID = -2623309261327598087L;
	private int statusCode = -1;
	public PostException(String msg) {
		super(msg);
	}

	public PostException( Exception cause) {
		super(cause);
	}

	public PostException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public PostException(String msg, Exception cause) {
		super(msg, cause);
	}

	public PostException(String msg, Exception cause, int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return this.statusCode;
	}
}
