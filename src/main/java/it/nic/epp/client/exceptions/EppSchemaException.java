/*
 * Checked exception with the four standard constructors: none, message, message with cause, and
 * cause only.
 */
package it.nic.epp.client.exceptions;

public class EppSchemaException extends Exception {

	private static final long serialVersionUID = 1L;

	public EppSchemaException() {
	}

	public EppSchemaException(String message) {
		super(message);
	}

	public EppSchemaException(String message, Throwable cause) {
		super(message, cause);
	}

	public EppSchemaException(Throwable cause) {
		super(cause);
	}

}
