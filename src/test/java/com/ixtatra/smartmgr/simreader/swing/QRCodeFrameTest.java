/*
 * Tests the chip QR code frame. Text typed into cardTxt is sent to the REST server from StandIns
 * as a chip, and the returned QR text is compared with the image saved as chipset.bmp. Printing is
 * followed to the PDF files the printer leaves under ~/PDF. The helpers set the field, press Enter
 * and click create, each on the EDT. Before each test the frame is opened through its menu.
 */
package com.ixtatra.smartmgr.simreader.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixtatra.smartmgr.simreader.Config;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QRCodeFrameTest {

	private QRCodeFrame frame;

	@BeforeEach
	void open() throws Exception {
		StandIns.start();
		StandIns.menu("生成二维码", "网络芯片");
		frame = QRCodeFrame.getInstance();
	}

	private void type(String text) throws Exception {
		JTextField cardTxt = StandIns.field(frame, "cardTxt");
		StandIns.onEdt(() -> cardTxt.setText(text));
	}

	private void pressEnter() throws Exception {
		JTextField cardTxt = StandIns.field(frame, "cardTxt");
		// A KEY_PRESSED event dispatched to the field reaches its key listeners as a real Enter
		// press would.
		StandIns.onEdt(() -> cardTxt.dispatchEvent(new KeyEvent(cardTxt, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_ENTER, '\n')));
	}

	private void create() throws Exception {
		JButton createBtn = StandIns.field(frame, "createBtn");
		StandIns.onEdt(createBtn::doClick);
	}

	@Test
	void createMakesTheChipsCodeFromTheField() throws Exception {
		JComboBox<?> brandCb = StandIns.field(frame, "brandCb");
		JComboBox<?> modelCb = StandIns.field(frame, "modelCb");
		StandIns.onEdt(() -> {
			assertEquals("固件内定义", brandCb.getItemAt(0));
			brandCb.setSelectedItem("蓝湖");
			// Choosing a brand refills modelCb with that brand's three models.
			assertEquals(3, modelCb.getItemCount());
			modelCb.setSelectedItem("LH-UF2");
			((JComboBox<?>) StandIns.field(frame, "flowCb")).setSelectedItem("租赁机");
			((JComboBox<?>) StandIns.field(frame, "nwkCb")).setSelectedItem("WIFI");
			((JComboBox<?>) StandIns.field(frame, "epCb")).setSelectedItem("蓝湖净水[lh02]");
		});
		type("AA-BB-CC-DD-EE-FF");
		create();

		// Dashes in the typed address are stored as colons, so the chip is looked up by its colon
		// form.
		ObjectNode chip = StandIns.rest.chips.get("AA:BB:CC:DD:EE:FF");
		// The chosen flow and network arrive as the numbers 3 and 1. The model is stored in ver,
		// and the enterprise's tag and id in tag and eid.
		assertEquals(Arrays.asList(3, 1, "蓝湖", "LH-UF2", "lh02", "5a1f00000000000000000002"), Arrays.asList(chip.get("flow").asInt(),
				chip.get("nwk").asInt(), chip.get("brand").asText(), chip.get("ver").asText(), chip.get("tag").asText(), chip.get("eid").asText()));
		assertEquals("卡号 : AA:BB:CC:DD:EE:FF", ((JLabel) StandIns.field(frame, "cardLb")).getText());
		assertEquals(chip.get("qr").asText(), StandIns.decode("chipset.bmp"));
	}

	@Test
	void enterSendsAnImeiAsTypedAndDropsOtherLengths() throws Exception {
		// A 14-digit number is cleared from the field and never sent. The 15-digit one is sent as
		// typed, without the colon reformatting.
		type("86812030000009");
		pressEnter();
		assertEquals("", ((JTextField) StandIns.field(frame, "cardTxt")).getText());
		assertFalse(StandIns.rest.chips.containsKey("86812030000009"));

		type("868120300000099");
		pressEnter();
		assertEquals("868120300000099", StandIns.rest.chips.get("868120300000099").get("mac").asText());
		assertEquals(StandIns.rest.chips.get("868120300000099").get("qr").asText(), StandIns.decode("chipset.bmp"));
	}

	@Test
	void printSendsTheChosenNumberOfLabelsToThePrinterStandIn() throws Exception {
		long since = System.currentTimeMillis() - 1000;
		type("A1:B2:C3:D4:E5:F6");
		create();
		// Creating prints one label on its own, which must land before the copies are asked for.
		StandIns.waitFor(() -> labels(since, 1), 20000);

		JButton printBtn = StandIns.field(frame, "printBtn");
		// invokeLater is used rather than onEdt because the click opens a modal copies dialog,
		// which invokeAndWait would block on.
		SwingUtilities.invokeLater(printBtn::doClick);
		StandIns.waitFor(() -> StandIns.dialogs().size() == 1, 3000);
		JOptionPane copies = StandIns.dialogs().get(0);
		StandIns.onEdt(() -> {
			copies.setInputValue("3");
			copies.setValue(JOptionPane.OK_OPTION);
		});
		StandIns.waitFor(() -> labels(since, 3), 20000);
	}

	/** Whether a job for the card A1:B2:C3:D4:E5:F6 landed since then as a PDF of that many pages. */
	private static boolean labels(long since, int pages) {
		// Colons in the card name become underscores in the PDF file name.
		return StandIns.labels("A1_B2_C3_D4_E5_F6", since).stream().anyMatch(pdf -> {
			try {
				// ISO_8859_1 maps every byte to one char, so the page count entry can be found
				// even in a binary PDF.
				return new String(Files.readAllBytes(pdf), StandardCharsets.ISO_8859_1).contains("/Count " + pages + "\n");
			} catch (IOException e) {
				return false;
			}
		});
	}

	@Test
	void pollingMakesACodeForEachPendingSerialUntilUnticked() throws Exception {
		JCheckBox ckbTest = StandIns.field(frame, "ckbTest");
		StandIns.onEdt(() -> ckbTest.setSelected(true));
		JLabel cardLb = StandIns.field(frame, "cardLb");
		// The wait ends once the MAC's code is shown. By then the IMEI from the pending list must
		// also be on the server.
		StandIns.waitFor(() -> cardLb.getText().equals("卡号 : AA:BB:CC:00:11:22"), 15000);
		assertEquals("868120301234567", StandIns.rest.chips.get("868120301234567").get("mac").asText());
		assertEquals(StandIns.rest.chips.get("AA:BB:CC:00:11:22").get("qr").asText(), StandIns.decode("chipset.bmp"));

		StandIns.onEdt(() -> ckbTest.setSelected(false));
		// Unticking clears the polling thread field by the time the EDT call returns.
		assertNull(StandIns.field(frame, "thread"));
	}

	@Test
	void aRefusedCallLeavesTheLastCodeInPlace() throws Exception {
		type("112233445566");
		create();
		// The image of the accepted call is kept, so the refused call can be shown to leave both
		// the label and chipset.bmp unchanged.
		byte[] image = Files.readAllBytes(Paths.get(Config.path, "chipset.bmp"));

		StandIns.restartRest("another-cert");
		try {
			type("66:55:44:33:22:11");
			create();
		} finally {
			StandIns.restartRest(StandIns.acceptedCert());
		}
		assertEquals("卡号 : 11:22:33:44:55:66", ((JLabel) StandIns.field(frame, "cardLb")).getText());
		assertEquals(Arrays.toString(image), Arrays.toString(Files.readAllBytes(Paths.get(Config.path, "chipset.bmp"))));
	}
}
