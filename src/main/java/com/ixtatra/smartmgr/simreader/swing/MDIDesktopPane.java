package com.ixtatra.smartmgr.simreader.swing;

import java.awt.Dimension;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * The main window's desktop, which shows the frames.
 */
public class MDIDesktopPane extends JDesktopPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Shows the frame at its preferred size, at least its minimum, in front and selected; a
	 * closed frame is shown again.
	 */
	public void add(JInternalFrame frame) {
		if (frame.getParent() != this) {
			Dimension size = frame.getPreferredSize();
			Dimension min = frame.getMinimumSize();
			frame.setBounds(0, 0, Math.max(size.width, min.width), Math.max(size.height, min.height));
			super.add(frame);
		}
		frame.setVisible(true);
		frame.moveToFront();
		try {
			frame.setSelected(true);
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}
}
