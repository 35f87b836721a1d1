// Stand-in for JNative (org.xvolks.jnative), which no registry serves: the members the project calls.
package org.xvolks.jnative.pointers.memory;

/**
 * A block of memory, here a byte array.
 */
public class MemoryBlock {

	final byte[] bytes;

	MemoryBlock(int size) {
		bytes = new byte[size];
	}

	public int getSize() {
		return bytes.length;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
