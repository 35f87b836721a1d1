package com.ixtatra.smartmgr.simreader.swing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixtatra.smartmgr.simreader.Config;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import stubs.CardReader;
import stubs.RestServer;

/**
 * Starts the REST and card reader stand-ins and the program once per test run, and reaches into
 * the frames as a user at the bench would.
 */
class StandIns {

	static final Path CARD = Paths.get("target", "test-card.txt");

	static RestServer rest;
	static Main main;

	static synchronized Main start() throws Exception {
		if (main == null) {
			rest = rest(settings().getProperty("cert"));
			CardReader reader = new CardReader(CardReader.port(), CARD);
			Thread thread = new Thread(reader::run);
			thread.setDaemon(true);
			thread.start();
			Main.main(new String[0]);
			waitFor(() -> main() != null, 10000);
			main = main();
		}
		return main;
	}

	/** Restarts the REST stand-in, accepting cert, with its data file's state. */
	static void restartRest(String cert) throws Exception {
		rest.stop();
		rest = rest(cert);
	}

	static String acceptedCert() throws Exception {
		return settings().getProperty("cert");
	}

	private static RestServer rest(String cert) throws Exception {
		return new RestServer(Integer.parseInt(settings().getProperty("port")), cert, Paths.get("stubs", "rest-data.json"));
	}

	private static Properties settings() throws Exception {
		Properties settings = new Properties();
		try (Reader in = Files.newBufferedReader(Paths.get("stubs", "rest-server.properties"))) {
			settings.load(in);
		}
		return settings;
	}

	private static Main main() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof Main && frame.isShowing())
				return (Main) frame;
		}
		return null;
	}

	/** Chooses a menu item of the main window by its menu's and its own text. */
	static void menu(String menu, String item) throws Exception {
		onEdt(() -> {
			for (int i = 0; i < main.getJMenuBar().getMenuCount(); i++) {
				JMenu m = main.getJMenuBar().getMenu(i);
				for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++) {
					JMenuItem it = m.getItem(j);
					if (it.getText().equals(item))
						it.doClick();
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	interface Action {
		void run() throws Exception;
	}

	static void onEdt(Action action) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean(), "condition not met in " + millis + " ms");
	}

	/** The option panes of the dialogs showing now. */
	static List<JOptionPane> dialogs() {
		List<JOptionPane> panes = new ArrayList<JOptionPane>();
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing())
				panes.add((JOptionPane) ((JDialog) window).getContentPane().getComponent(0));
		}
		return panes;
	}

	/**
	 * Puts a card on the reader: the sample factory card with this serial (8 hex digits) and these
	 * keys (A and B) in sectors 9, 10 and 15.
	 */
	static void putCard(String serial, String key9, String key10, String key15) throws Exception {
		List<String> lines = Files.readAllLines(Paths.get("stubs", "card-factory.txt"));
		lines.set(0, serial + lines.get(0).substring(8));
		lines.set(39, key9 + "FF078069" + key9);
		lines.set(43, key10 + "FF078069" + key10);
		lines.set(63, key15 + "FF078069" + key15);
		Files.write(CARD, lines);
	}

	static String block(int index) {
		try {
			return Files.readAllLines(CARD).get(index);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Whether the printer stand-in has finished every job sent to it. */
	static boolean printed() {
		try {
			Process lpstat = new ProcessBuilder("lpstat", "-o", Config.getProperty("printer.name")).start();
			return lpstat.getInputStream().readAllBytes().length == 0 && lpstat.waitFor() == 0;
		} catch (IOException | InterruptedException e) {
			return false;
		}
	}

	/**
	 * The jobs for this card (its name with '_' for ':') that landed as PDFs on the printer
	 * stand-in since then.
	 */
	static List<Path> labels(String card, long since) {
		try (Stream<Path> files = Files.list(Paths.get(System.getProperty("user.home"), "PDF"))) {
			return files.filter(pdf -> pdf.getFileName().toString().startsWith(card) && pdf.toFile().lastModified() >= since)
					.collect(Collectors.toList());
		} catch (IOException e) {
			return new ArrayList<Path>();
		}
	}

	/** Waits, polling often, until the REST stand-in has answered for this card. */
	static void waitForCard(String id, BooleanSupplier answered) throws InterruptedException {
		long end = System.currentTimeMillis() + 3000;
		while (!(rest.cards.containsKey(id) && answered.getAsBoolean()) && System.currentTimeMillis() < end)
			Thread.sleep(1);
	}

	/** The text of the QR code in an image file of the program's folder. */
	static String decode(String file) throws Exception {
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new BufferedImageLuminanceSource(ImageIO.read(new File(Config.path + file)))))).getText();
	}
}
