/*
 * Checked exception that Protocol.getJsonData throws for any failed request; the callers here
 * catch it and log rather than crash.
 */
package luki.base;

/**
 * A request that failed: the server could not be reached or did not answer with 200.
 */
public class AppException extends Exception {

	public AppException(String message) {
		super(message);
	}

	public AppException(Throwable cause) {
		super(cause);
	}
}
