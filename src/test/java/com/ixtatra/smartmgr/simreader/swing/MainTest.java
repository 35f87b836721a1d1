/*
 * Tests the main window after StandIns.start launches the program once for the run. The tests
 * cover the title and the enterprise list loaded from the REST server, and reopening each frame
 * from its menu after it is closed. They also check the command line the help item runs, which is
 * read back from target/cmd.exe.args.
 */
package com.ixtatra.smartmgr.simreader.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatra.smartmgr.simreader.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JInternalFrame;

import org.junit.jupiter.api.Test;

class MainTest {

	@Test
	void startShowsTheFirstEnterpriseAndListsThemAll() throws Exception {
		Main main = StandIns.start();

		assertEquals("清泉水务[qq01] 版本号: 1.0.0", main.getTitle());
		// EP_MAP keeps the server's order and keys each enterprise by name followed by its tag in
		// brackets. The third enterprise has an empty tag.
		assertEquals(Arrays.asList("清泉水务[qq01]", "蓝湖净水[lh02]", "城东门店[]"), new ArrayList<>(Main.EP_MAP.keySet()));
		assertEquals("5a1f00000000000000000003", Main.EP_MAP.get("城东门店[]").getId());
	}

	@Test
	void eachMenuItemOpensItsFrameAgainAfterItWasClosed() throws Exception {
		StandIns.start();
		MDIDesktopPane desktop = StandIns.field(StandIns.main, "desktop");
		String[][] items = { { "生成二维码", "网络芯片" }, { "生成二维码", "IC卡" }, { "解绑", "IC卡" } };
		Class<?>[] kinds = { QRCodeFrame.class, ICCardFrame.class, DelCardFrame.class };
		for (int i = 0; i < items.length; i++) {
			StandIns.menu(items[i][0], items[i][1]);
			JInternalFrame frame = desktop.getSelectedFrame();
			assertSame(kinds[i], frame.getClass());
			StandIns.onEdt(frame::doDefaultCloseAction);
			// Closing removes the frame from the desktop. The second click must put the same
			// instance back, shown and selected.
			assertTrue(frame.getParent() == null);

			StandIns.menu(items[i][0], items[i][1]);
			// Showing and selection are read on the EDT, where the menu click set them.
			StandIns.onEdt(() -> {
				assertSame(desktop, frame.getParent());
				assertTrue(frame.isShowing() && frame.isSelected());
			});
		}
	}

	@Test
	void helpOpensTheManualInTheProgramsFolder() throws Exception {
		StandIns.start();
		Path args = Paths.get("target", "cmd.exe.args");
		// Deleting first means the wait passes only on a file written by this click.
		Files.deleteIfExists(args);
		StandIns.menu("帮助", "操作说明");
		StandIns.waitFor(() -> Files.exists(args), 5000);
		// The path is quoted inside the /c argument, so a program folder with spaces still opens.
		assertEquals("/c \"" + Config.path + "readme.pdf\"", Files.readString(args).trim());
		assertTrue(Files.isRegularFile(Paths.get(Config.path, "readme.pdf")));
	}
}
