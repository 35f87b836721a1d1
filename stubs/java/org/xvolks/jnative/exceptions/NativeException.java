// Stand-in for JNative (org.xvolks.jnative), which no registry serves: the members the project calls.
package org.xvolks.jnative.exceptions;

public class NativeException extends Exception {

	private static final long serialVersionUID = 1L;

	public NativeException(String message) {
		super(message);
	}
}
