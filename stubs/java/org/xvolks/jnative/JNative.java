// Stand-in for JNative (org.xvolks.jnative), which no registry serves: the members the project calls.
// A call on the card reader's DLL goes to the card reader stand-in (stubs.CardReader) over a
// loopback socket; a call on any other DLL fails.
package org.xvolks.jnative;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

import org.xvolks.jnative.exceptions.NativeException;
import org.xvolks.jnative.pointers.Pointer;

import com.ixtatra.smartmgr.common.util.ByteUtils;

import stubs.CardReader;

/**
 * One call of a function of a DLL.
 */
public class JNative {

	private final String function;
	private final TreeMap<Integer, Object> parameters = new TreeMap<Integer, Object>();
	private int retVal;

	public JNative(String dllName, String function) throws NativeException {
		if (!CardReader.DLL.equalsIgnoreCase(dllName))
			throw new NativeException("no such DLL: " + dllName);
		this.function = function;
	}

	public void setRetVal(Type type) {
	}

	public void setParameter(int pos, Type type, String value) {
		parameters.put(pos, value);
	}

	public void setParameter(int pos, Pointer pointer) {
		parameters.put(pos, pointer);
	}

	/**
	 * Sends "function arg..." to the reader, a pointer as '*' and its bytes in hex, and takes
	 * back "ret arg..." with the pointers' new contents.
	 */
	public void invoke() throws NativeException {
		StringBuilder line = new StringBuilder(function);
		for (Object value : parameters.values())
			line.append(' ').append(value instanceof Pointer ? "*" + ByteUtils.byte2hex(bytes((Pointer) value)) : value);
		String[] reply;
		try (Socket socket = new Socket("localhost", CardReader.port())) {
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.US_ASCII);
			out.println(line);
			reply = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII))
					.readLine().split(" ");
		} catch (IOException | NullPointerException e) {
			throw new NativeException("card reader not reachable: " + e);
		}
		retVal = Integer.parseInt(reply[0]);
		int i = 1;
		for (Object value : parameters.values()) {
			if (value instanceof Pointer) {
				byte[] bytes = ByteUtils.hexStrToByteArray(reply[i].substring(1));
				for (int j = 0; j < bytes.length; j++)
					((Pointer) value).setByteAt(j, bytes[j]);
			}
			i++;
		}
	}

	public int getRetValAsInt() {
		return retVal;
	}

	private static byte[] bytes(Pointer pointer) throws NativeException {
		byte[] bytes = new byte[pointer.getSize()];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = pointer.getAsByte(i);
		return bytes;
	}
}
