/*
 * A checked exception that carries only a message.
 */
package com.talridex.exceptions;

public class UnloadedPluginException extends Exception {

	public UnloadedPluginException(String message) {
		super(message);
	}
}
