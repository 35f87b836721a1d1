// Stand-in for JNative (org.xvolks.jnative), which no registry serves: the members the project calls.
package org.xvolks.jnative.pointers.memory;

import org.xvolks.jnative.exceptions.NativeException;

public class MemoryBlockFactory {

	public static MemoryBlock createMemoryBlock(int size) throws NativeException {
		if (size <= 0)
			throw new NativeException("invalid memory block size: " + size);
		return new MemoryBlock(size);
	}
}
