/*
 * Exercises the byte helpers, the CRC16_CCITT checksum and DataPackage framing: little-endian
 * numbers, hex and IP text, and padded strings, and then a frame built from a command or from raw
 * JSON and read back. The frame tests assert byte positions directly, so a layout change in
 * DataPackage breaks them.
 */
package com.ixtatra.smartmgr.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatra.smartmgr.entities.cqrs.cmd.CQRSCmdBase;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class BytesAndFramingTest {

	private static final String DID = "0123456789abcdef";
	private static final String SECURITY = "fedcba9876543210";

	@Test
	void bytesConvertLittleEndianAndBack() {
		// Low byte first: 0x01020304 becomes 4, 3, 2, 1, and 12 34 56 78 reads back as 0x78563412.
		assertArrayEquals(new byte[] { 4, 3, 2, 1 }, ByteUtils.int2bytes(0x01020304));
		assertEquals(-2, ByteUtils.bytes2int(ByteUtils.int2bytes(-2)));
		assertEquals(0x78563412L, ByteUtils.bytes2long(new byte[] { 0x12, 0x34, 0x56, 0x78 }));
		assertEquals(-1, ByteUtils.bytes2short(ByteUtils.short2bytes((short) -1)));
		assertEquals("ff01", ByteUtils.byte2hex(ByteUtils.hexStrToByteArray("FF01")));
		assertEquals("1.2.3.250", ByteUtils.bytes2ip(ByteUtils.ip2bytes("1.2.3.250")));
		// A short text is padded with the given byte up to the length, and a long one is cut; with
		// a null pad byte, only cutting is exercised.
		assertArrayEquals("ab**".getBytes(), ByteUtils.string2bytes("ab", 4, (byte) '*'));
		assertArrayEquals("abc".getBytes(), ByteUtils.string2bytes("abcdef", 3, null));
		assertArrayEquals(new byte[] { 1, 2, 3 }, ByteUtils.concat(new byte[] { 1 }, new byte[0], new byte[] { 2, 3 }));
	}

	@Test
	void crcIsTheX25RegisterAndVerifyChecksItsResidue() {
		byte[] data = "123456789".getBytes();
		byte[] crc = CRC16_CCITT.getBytes(data);
		assertArrayEquals(new byte[] { 0x6f, (byte) 0x91 }, crc);
		// The CRC is appended inverted and in reverse byte order; verify accepts that frame, and
		// one flipped data bit makes it fail.
		byte[] framed = ByteUtils.concat(data, new byte[] { (byte) ~crc[1], (byte) ~crc[0] });
		assertTrue(CRC16_CCITT.verify(framed));
		framed[3] ^= 1;
		assertFalse(CRC16_CCITT.verify(framed));
		assertFalse(CRC16_CCITT.verify(null));
		// -129 equals ~0x0080, which is the two bytes read low first and then inverted.
		assertEquals(Arrays.asList((short) ~0xC9E0, (short) -129), Arrays.asList(CRC16_CCITT.getShort("h".getBytes()),
				CRC16_CCITT.bytes2short(new byte[] { (byte) 0x80, 0 })));
	}

	@Test
	void aFramedCommandEndsInItsCrcAndReadsBack() throws Exception {
		CQRSCmdBase cmd = new CQRSCmdBase();
		cmd.setDid(DID);
		cmd.setSecurity(SECURITY);
		byte[] packet = new DataPackage(3, cmd).getBytes();

		assertEquals(0x7e, packet[0]);
		// Bytes 1 to 4 hold the length of the whole frame, CRC included, low byte first.
		assertEquals(packet.length, ByteUtils.bytes2int(new byte[] { packet[1], packet[2], packet[3], packet[4] }));
		assertEquals(3, packet[21]);
		// The last two bytes are the CRC; b2ad is fixed for this did, this security and 3, so any
		// change to the header or the JSON layout changes it.
		assertEquals("b2ad", ByteUtils.byte2hex(Arrays.copyOfRange(packet, packet.length - 2, packet.length)));
		CQRSCmdBase back = DataPackage.convert(packet);
		assertEquals(DID, back.getDid());
		assertEquals(SECURITY, back.getSecurity());
		assertEquals("CQRSCmdBase", back.getCls());
	}

	@Test
	void aLengthEndingIn0x7bIsPaddedByOneByte() throws Exception {
		// 40 bytes of frame and 83 of data make 0x7b.
		String data = "{\"cls\":\"CQRSCmdBase\",\"pad\":\"" + "x".repeat(83 - 30) + "\"}";
		// The text around the pad is 30 characters, so the data is 83 bytes and the unpadded frame
		// would be 123 bytes.
		byte[] json = new DataPackage(DID, 0, SECURITY, data).getBytes();
		byte[] bytes = new DataPackage(DID, 2, SECURITY, data).getBytes();

		// Both frames grow to 124 bytes: with 0 a space goes in just before the closing brace,
		// which stays last, and with 2 a zero byte follows the data.
		assertEquals(124, json.length);
		assertEquals(' ', json[120]);
		assertEquals('}', json[121]);
		assertEquals(0, bytes[121]);
		assertEquals(DID, DataPackage.convert(json).getDid());
		assertEquals(DID, DataPackage.convert(bytes).getDid());
	}

	@Test
	void badFramesAreRefused() {
		// Refused cases: a did that is not 16 characters, empty data, an array one byte short of
		// the 40 bytes of frame, and JSON with no cls to load a class from.
		assertThrows(Exception.class, () -> new DataPackage("short", 0, SECURITY, "{}").getBytes());
		assertThrows(Exception.class, () -> new DataPackage(DID, 0, SECURITY, "").getBytes());
		assertThrows(Exception.class, () -> DataPackage.convert(new byte[39]));
		assertThrows(Exception.class, () -> DataPackage.convert(new DataPackage(DID, 0, SECURITY, "{\"a\":1}").getBytes()));
	}
}
