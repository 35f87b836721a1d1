package com.ixtatra.smartmgr.simreader;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.imageio.ImageIO;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Prints QR code labels on the label printer.
 */
public class PrintUtils {

	private static final Logger logger = LoggerFactory.getLogger(PrintUtils.class);

	/**
	 * Prints the QR image from imageFile with cardNo under it, in copies copies ("1" to "10"), on
	 * the printer named printerName. A null copies (the choice was cancelled) prints nothing.
	 */
	public static void printQRCode(String printerName, String cardNo, String imageFile, String copies) {
		if (copies == null)
			return;
		try {
			PrintService printer = null;
			for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
				if (service.getName().equals(printerName))
					printer = service;
			}
			if (printer == null) {
				logger.error("找不到打印机: " + printerName);
				return;
			}
			BufferedImage image = ImageIO.read(new File(imageFile));
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setPrintService(printer);
			job.setJobName(cardNo);
			// One page a copy, so that each label is a page of the job.
			final int pages = Integer.parseInt(copies);
			job.setPrintable(new Printable() {
				@Override
				public int print(Graphics g, PageFormat pf, int page) {
					if (page >= pages)
						return NO_SUCH_PAGE;
					int x = (int) pf.getImageableX();
					int y = (int) pf.getImageableY();
					g.drawImage(image, x, y, null);
					FontMetrics metrics = g.getFontMetrics();
					g.drawString(cardNo, x + (image.getWidth() - metrics.stringWidth(cardNo)) / 2,
							y + image.getHeight() + metrics.getHeight());
					return PAGE_EXISTS;
				}
			});
			job.print();
		} catch (Exception e) {
			logger.error("打印失败: " + cardNo, e);
		}
	}
}
