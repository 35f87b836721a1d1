/*
 * Drives the unbinding frame end to end. Each test binds a card id on the REST server that
 * StandIns runs, writes the card file the reader serves, and ticks the reader box. It then waits
 * for the frame's message, the server's bound flag and the sector trailers the frame rewrites.
 * Before each test the frame is opened through its menu and its message label is fetched by
 * reflection. After each test the reader is unticked and the card file deleted, so the next test
 * starts with no card.
 */
package com.ixtatra.smartmgr.simreader.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ixtatra.smartmgr.simreader.Config;
import com.ixtatra.smartmgr.simreader.HttpClientUtils;

import java.awt.Color;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DelCardFrameTest {

	/**
	 * The trailer line expected once a sector's keys are reset, compared against blocks 39, 43 and
	 * 63 of the card file.
	 */
	private static final String FACTORY = "FFFFFFFFFFFFFF078069FFFFFFFFFFFF";

	private DelCardFrame frame;
	private JLabel lblMsg;

	@BeforeEach
	void open() throws Exception {
		StandIns.start();
		StandIns.menu("解绑", "IC卡");
		frame = DelCardFrame.getInstance();
		lblMsg = StandIns.field(frame, "lblMsg");
	}

	@AfterEach
	void takeCardOff() throws Exception {
		tick(false);
		Files.deleteIfExists(StandIns.CARD);
	}

	private void tick(boolean selected) throws Exception {
		JCheckBox chkCard = StandIns.field(frame, "chkCard");
		StandIns.onEdt(() -> chkCard.setSelected(selected));
	}

	/** Registers the card id on the REST stand-in, bound. */
	private static void bind(String id) {
		// force=false and bind=true register the card as bound, which is the state the unbind
		// tests start from.
		HttpClientUtils.post(Config.getProperty("rest.url") + "/rf/card/add?force=false&bind=true&eid=5a1f00000000000000000001",
				Config.getProperty("cert"), "{\"card\":{\"id\":\"" + id + "\"},\"qrFlowItem\":{\"mac\":\"" + id + "\",\"flow\":6}}");
	}

	@Test
	void aBoundCardIsUnboundAndItsZeroKeySectorsReset() throws Exception {
		bind("0000000020");
		// Sectors 9 and 10 get one key and sector 15 another, so only blocks 39 and 43 are checked
		// for the reset trailer.
		StandIns.putCard("14000000", "000000000000", "000000000000", "B1B2B3B4B5B6");
		tick(true);

		StandIns.waitFor(() -> lblMsg.getText().equals("卡号[0000000020]解绑成功"), 3000);
		assertEquals(Color.GREEN, lblMsg.getForeground());
		assertFalse(StandIns.rest.cards.get("0000000020").get("bound").asBoolean());
		// The trailer write can land after the message appears, so it is polled for, and block 43
		// is read only once block 39 has changed.
		StandIns.waitFor(() -> StandIns.block(39).equals(FACTORY), 3000);
		assertEquals(FACTORY, StandIns.block(43));
	}

	@Test
	void uncheckingTheReaderAfterTheUnbindLetsTheKeysBeReset() throws Exception {
		bind("0000000022");
		StandIns.putCard("16000000", "000000000000", "000000000000", "000000000000");
		tick(true);
		// waitForCard polls every millisecond, so the untick follows closely after the server
		// marks the card unbound. The test then shows the key reset still completes, sector 15
		// included.
		StandIns.waitForCard("0000000022", () -> !StandIns.rest.cards.get("0000000022").get("bound").asBoolean());
		tick(false);
		StandIns.waitFor(() -> StandIns.block(63).equals(FACTORY), 3000);
		assertEquals(FACTORY, StandIns.block(39));
	}

	@Test
	void aCardItCannotUnbindGetsTheReason() throws Exception {
		StandIns.putCard("15000000", "000000000000", "000000000000", "000000000000");
		tick(true);
		StandIns.waitFor(() -> lblMsg.getText().equals("此卡[0000000021]尚未绑定，无需解绑"), 3000);
		assertEquals(Color.GREEN, lblMsg.getForeground());
		// A card that was never bound leaves sector 10's trailer as it was put on the card.
		assertEquals("000000000000FF078069000000000000", StandIns.block(43));

		// With a different cert accepted, the server refuses the program's cert. The finally
		// restores the accepted cert so later tests are unaffected.
		StandIns.restartRest("another-cert");
		try {
			// Removing the card and waiting for the message to clear makes the frame treat the
			// same card as a new read when it is put back.
			Files.delete(StandIns.CARD);
			StandIns.waitFor(() -> lblMsg.getText().isEmpty(), 3000);
			StandIns.putCard("15000000", "000000000000", "000000000000", "000000000000");
			StandIns.waitFor(() -> lblMsg.getText().equals("卡号[0000000021]：证书无效，拒绝访问"), 3000);
		} finally {
			StandIns.restartRest(StandIns.acceptedCert());
		}
		assertEquals(Color.RED, lblMsg.getForeground());
	}
}
