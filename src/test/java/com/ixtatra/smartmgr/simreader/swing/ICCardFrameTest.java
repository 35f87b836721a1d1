/*
 * Tests the card registration frame. A card file with chosen keys is put on the reader and the
 * reader box is ticked. The tests then follow what the frame sends to the REST server from
 * StandIns, what it writes back into the card's blocks, which dialogs it opens, and the QR image
 * it saves. Before each test an enterprise and the second product are picked; these reappear as
 * the registered card's eid and prds. After each test the reader is unticked, the card removed and
 * any dialog still open closed, so no question carries into the next test.
 */
package com.ixtatra.smartmgr.simreader.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ICCardFrameTest {

	/**
	 * FF and ZERO are the two keys the frame can open a card with. putCard sets them as both the A
	 * and B keys of sectors 9, 10 and 15.
	 */
	private static final String FF = "FFFFFFFFFFFF";
	private static final String ZERO = "000000000000";

	private ICCardFrame frame;

	@BeforeEach
	void open() throws Exception {
		StandIns.start();
		StandIns.menu("生成二维码", "IC卡");
		frame = ICCardFrame.getInstance();
		StandIns.onEdt(() -> {
			((JComboBox<?>) StandIns.field(frame, "epCb")).setSelectedItem("蓝湖净水[lh02]");
			((JComboBox<?>) StandIns.field(frame, "prdCb")).setSelectedIndex(1);
		});
	}

	@AfterEach
	void takeCardOff() throws Exception {
		tick("ckbCard", false);
		Files.deleteIfExists(StandIns.CARD);
		// Closing leftover dialogs matters because several tests count the dialogs showing now.
		for (JOptionPane left : StandIns.dialogs())
			StandIns.onEdt(() -> left.setValue(JOptionPane.CLOSED_OPTION));
	}

	private void tick(String box, boolean selected) throws Exception {
		AbstractButton button = StandIns.field(frame, box);
		StandIns.onEdt(() -> button.setSelected(selected));
	}

	private String cardTxt() throws Exception {
		return ((JTextField) StandIns.field(frame, "cardTxt")).getText();
	}

	@Test
	void aFactoryCardIsRegisteredWrittenAndShownOnce() throws Exception {
		StandIns.putCard("0A000000", FF, FF, FF);
		tick("ckbBind", true);
		tick("ckbCard", true);
		assertEquals("读卡器扫卡(IC卡密码: FFFFFFFFFFFF)", ((AbstractButton) StandIns.field(frame, "ckbCard")).getText());
		// The server must hold the card before the field shows its number, so the two waits run in
		// that order.
		StandIns.waitFor(() -> StandIns.rest.cards.containsKey("0000000010"), 3000);
		JTextField cardTxt = StandIns.field(frame, "cardTxt");
		StandIns.waitFor(() -> cardTxt.getText().equals("0000000010"), 3000);

		ObjectNode card = StandIns.rest.cards.get("0000000010");
		assertEquals("5a1f00000000000000000002", card.get("eid").asText());
		assertEquals("p2001", card.get("prds").get(0).get("id").asText());
		assertTrue(card.get("bound").asBoolean());
		// The token the server issued is written upper-cased at the start of block 40.
		assertTrue(StandIns.block(40).startsWith(card.get("token").asText().toUpperCase()));
		// Writing changes sector 10's keys from FF to ZERO. That is why a card put back later
		// opens only with the second key.
		assertEquals(ZERO + "FF078069" + ZERO, StandIns.block(43));
		assertEquals(card.get("qr").asText(), StandIns.decode("card.bmp"));

		// The same token 1.5 s later shows the card still on the reader was not registered a
		// second time.
		Thread.sleep(1500);
		assertEquals(card.get("token").asText(), StandIns.rest.cards.get("0000000010").get("token").asText());
	}

	@Test
	void aWrittenCardPutBackOpensWithTheSecondKeyAndIsOverwrittenOnceConfirmed() throws Exception {
		StandIns.putCard("0B000000", FF, FF, FF);
		tick("ckbCard", true);
		JTextField cardTxt = StandIns.field(frame, "cardTxt");
		StandIns.waitFor(() -> cardTxt.getText().equals("0000000011"), 3000);
		String firstToken = StandIns.rest.cards.get("0000000011").get("token").asText();
		// The written card is saved, then removed, and cardNo is awaited to clear. This lets the
		// same card come back as a fresh read.
		String written = new String(Files.readAllBytes(StandIns.CARD));
		Files.delete(StandIns.CARD);
		StandIns.waitFor(() -> "".equals(StandIns.field(frame, "cardNo")), 3000);

		Files.write(StandIns.CARD, written.getBytes());
		StandIns.waitFor(() -> StandIns.dialogs().size() == 1, 3000);
		JOptionPane question = StandIns.dialogs().get(0);
		// An already registered card raises an overwrite question. OK registers it again, which
		// gives a new token that must then reach block 40.
		assertEquals("卡号重复，是否确认覆盖？", question.getMessage());
		StandIns.onEdt(() -> question.setValue(JOptionPane.OK_OPTION));

		StandIns.waitFor(() -> !firstToken.equals(StandIns.rest.cards.get("0000000011").get("token").asText()), 3000);
		String token = StandIns.rest.cards.get("0000000011").get("token").asText().toUpperCase();
		StandIns.waitFor(() -> StandIns.block(40).startsWith(token), 3000);
	}

	@Test
	void aCardThatNeitherKeyOpensGetsOneAuthenticationMessage() throws Exception {
		// Neither FF nor ZERO opens a card keyed this way.
		String key = "A1A2A3A4A5A6";
		StandIns.putCard("0C000000", key, key, key);
		tick("ckbCard", true);
		StandIns.waitFor(() -> StandIns.dialogs().size() == 1, 3000);
		// The 2.5 s pause, with the reader still ticked, shows that repeated reads don't stack a
		// second failure dialog.
		Thread.sleep(2500);
		assertEquals(1, StandIns.dialogs().size());
		JOptionPane message = StandIns.dialogs().get(0);
		assertEquals("IC卡密码认证失败", message.getMessage());
		tick("ckbCard", false);
		StandIns.onEdt(() -> message.setValue(JOptionPane.OK_OPTION));

		assertFalse(StandIns.rest.cards.containsKey("0000000012"));
	}

	@Test
	void aRefusedRegistrationShowsTheServersMessageAndLeavesTheCardUnwritten() throws Exception {
		StandIns.putCard("0D000000", FF, FF, FF);
		String before = new String(Files.readAllBytes(StandIns.CARD));
		// The refused cert makes the server reject the registration, and the dialog shows the
		// server's reason.
		StandIns.restartRest("another-cert");
		try {
			tick("ckbCard", true);
			StandIns.waitFor(() -> StandIns.dialogs().size() == 1, 3000);
		} finally {
			StandIns.restartRest(StandIns.acceptedCert());
		}
		JOptionPane message = StandIns.dialogs().get(0);
		assertEquals("证书无效，拒绝访问", message.getMessage());
		StandIns.onEdt(() -> message.setValue(JOptionPane.OK_OPTION));
		// The card file is byte for byte what was put on the reader, and the server holds no card.
		assertEquals(before, new String(Files.readAllBytes(StandIns.CARD)));
		assertNull(StandIns.rest.cards.get("0000000013"));
	}

	@Test
	void uncheckingTheReaderDuringAWriteLetsTheWriteFinish() throws Exception {
		StandIns.putCard("0E000000", FF, FF, FF);
		tick("ckbCard", true);
		// With an always-true check, waitForCard returns as soon as the server holds the card,
		// while the frame is still writing. The untick then must not stop the token from reaching
		// block 40.
		StandIns.waitForCard("0000000014", () -> true);
		tick("ckbCard", false);
		String token = StandIns.rest.cards.get("0000000014").get("token").asText().toUpperCase();
		StandIns.waitFor(() -> StandIns.block(40).startsWith(token), 3000);
	}

	@Test
	void createRegistersATypedNumberWithoutACardAndPrintsItOnce() throws Exception {
		// One second of slack so that a label file stamped just before the click still counts.
		long since = System.currentTimeMillis() - 1000;
		StandIns.onEdt(() -> {
			((JTextField) StandIns.field(frame, "cardTxt")).setText("9000000001");
			((AbstractButton) StandIns.field(frame, "button1")).doClick();
		});

		// The server is read right after the click returns, so the button completes the
		// registration within the click itself.
		ObjectNode card = StandIns.rest.cards.get("9000000001");
		// With no card on the reader, the registration carries a null token.
		assertTrue(card.get("token").isNull());
		assertEquals("9000000001", cardTxt());
		assertEquals(card.get("qr").asText(), StandIns.decode("card.bmp"));
		StandIns.waitFor(StandIns::printed, 20000);
		// Once the printer queue is empty, exactly one label for this number since the click shows
		// it printed once.
		assertEquals(1, StandIns.labels("9000000001", since).size());
	}
}
