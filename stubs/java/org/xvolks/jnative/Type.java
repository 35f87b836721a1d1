// Stand-in for JNative (org.xvolks.jnative), which no registry serves: the members the project calls.
package org.xvolks.jnative;

/**
 * Native value types.
 */
public enum Type {
	INT
}
