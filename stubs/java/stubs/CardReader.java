// Stand-in for the USB MIFARE Classic 1K card reader and its DLL (function.dll), a device that
// these machines lack. The JNative replacement hands each call on the DLL to it over a loopback
// socket. The card on the reader is a text dump file (stubs/card-reader.properties, card.file):
// 64 lines of 32 hex digits, one a block; no file, no card.
package stubs;

import com.ixtatra.smartmgr.common.util.ByteUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class CardReader {

	/** The reader's DLL, the only one the JNative replacement calls. */
	public static final String DLL = "function.dll";

	/** Status: no card answered. */
	public static final byte NO_CARD = (byte) 0x83;

	/** Status: the key does not open the sector. */
	public static final byte AUTH_FAILED = (byte) 0x8C;

	private static Properties settings;

	private final ServerSocket server;
	private final Path card;

	public CardReader(int port, Path card) throws IOException {
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.card = card;
	}

	public static void main(String[] args) throws IOException {
		CardReader reader = new CardReader(port(), Paths.get(settings().getProperty("card.file")));
		System.out.println("[card reader] listening on " + port() + ", card file " + reader.card.toAbsolutePath());
		reader.run();
	}

	/** The reader's port, from stubs/card-reader.properties. */
	public static int port() {
		return Integer.parseInt(settings().getProperty("port"));
	}

	private static synchronized Properties settings() {
		if (settings == null) {
			settings = new Properties();
			try (Reader in = Files.newBufferedReader(Paths.get("stubs", "card-reader.properties"))) {
				settings.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return settings;
	}

	/** Answers one call a connection until close(). */
	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII))
						.readLine();
				new PrintWriter(socket.getOutputStream(), true, StandardCharsets.US_ASCII).println(call(line));
			} catch (IOException | RuntimeException e) {
				if (!server.isClosed())
					e.printStackTrace();
			}
		}
	}

	public void close() throws IOException {
		server.close();
	}

	/** "function arg..." in, "ret arg..." out; a pointer argument is '*' and its bytes in hex. */
	String call(String line) throws IOException {
		String[] args = line.split(" ");
		byte[][] p = new byte[args.length][];
		for (int i = 1; i < args.length; i++) {
			if (args[i].startsWith("*"))
				p[i] = ByteUtils.hexStrToByteArray(args[i].substring(1));
		}
		int ret;
		switch (args[0]) {
		case "MF_Read":
			ret = read(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), p[4], p[5]);
			break;
		case "MF_Write":
			ret = write(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), p[4], p[5]);
			break;
		case "MF_Getsnr":
			ret = select(p[4]);
			break;
		case "ControlBuzzer":
			System.out.println("[card reader] buzzer: frequency " + args[1] + ", duration " + args[2]);
			ret = 0;
			break;
		default:
			throw new IOException("no such function: " + args[0]);
		}
		StringBuilder reply = new StringBuilder().append(ret);
		for (int i = 1; i < args.length; i++)
			reply.append(' ').append(p[i] == null ? args[i] : "*" + ByteUtils.byte2hex(p[i]));
		return reply.toString();
	}

	/** Authenticates each sector read with the key in snr, reads num blocks into buf, serial into snr. */
	private int read(int mode, int blk, int num, byte[] snr, byte[] buf) throws IOException {
		byte[][] blocks = load();
		int status = check(blocks, mode, blk, num, snr);
		if (status != 0)
			return fail(buf, status);
		for (int i = 0; i < num; i++)
			System.arraycopy(blocks[blk + i], 0, buf, 16 * i, 16);
		System.arraycopy(blocks[0], 0, snr, 0, 4);
		return 0;
	}

	/** Authenticates each sector written with the key in snr, writes num blocks from buf. */
	private int write(int mode, int blk, int num, byte[] snr, byte[] buf) throws IOException {
		byte[][] blocks = load();
		int status = check(blocks, mode, blk, num, snr);
		if (status != 0)
			return fail(buf, status);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < num; i++)
			blocks[blk + i] = Arrays.copyOfRange(buf, 16 * i, 16 * i + 16);
		for (byte[] block : blocks)
			lines.add(ByteUtils.byte2hex(block).toUpperCase());
		Files.write(card, lines);
		System.out.println("[card reader] wrote blocks " + blk + " to " + (blk + num - 1));
		return 0;
	}

	/** Puts the serial of the card in the field into value. */
	private int select(byte[] value) throws IOException {
		byte[][] blocks = load();
		if (blocks == null)
			return fail(value, NO_CARD);
		System.arraycopy(blocks[0], 0, value, 0, 4);
		return 0;
	}

	private int check(byte[][] blocks, int mode, int blk, int num, byte[] key) {
		if (blocks == null)
			return NO_CARD;
		for (int b = blk; b < blk + num; b++) {
			// Block 3 of each sector: key A in bytes 0 to 5, key B in bytes 10 to 15.
			int from = mode == 0 ? 0 : 10;
			if (!Arrays.equals(blocks[b / 4 * 4 + 3], from, from + 6, key, 0, 6))
				return AUTH_FAILED;
		}
		return 0;
	}

	private static int fail(byte[] buf, int status) {
		buf[0] = (byte) status;
		return status & 0xff;
	}

	private byte[][] load() throws IOException {
		if (!Files.exists(card))
			return null;
		List<String> lines = Files.readAllLines(card);
		byte[][] blocks = new byte[64][];
		for (int i = 0; i < blocks.length; i++)
			blocks[i] = ByteUtils.hexStrToByteArray(lines.get(i).trim());
		return blocks;
	}
}
