// Stand-in for JNative (org.xvolks.jnative), which no registry serves: the members the project calls.
package org.xvolks.jnative.pointers;

import org.xvolks.jnative.exceptions.NativeException;
import org.xvolks.jnative.pointers.memory.MemoryBlock;

/**
 * A pointer over a memory block. Access outside the block throws NativeException.
 */
public class Pointer {

	private final MemoryBlock block;

	public Pointer(MemoryBlock block) {
		this.block = block;
	}

	public int getSize() {
		return block.getSize();
	}

	public void setByteAt(int offset, byte value) throws NativeException {
		check(offset);
		block.getBytes()[offset] = value;
	}

	public byte getAsByte(int offset) throws NativeException {
		check(offset);
		return block.getBytes()[offset];
	}

	private void check(int offset) throws NativeException {
		if (offset < 0 || offset >= block.getSize())
			throw new NativeException("offset " + offset + " outside a block of " + block.getSize() + " bytes");
	}
}
