/*
 * Swing internal window that registers contactless IC cards with the REST service and shows a QR
 * code for each one. While the reader checkbox is ticked, a background thread polls the reader
 * once a second under a lock on Function.class. Each poll tries the configured keys on the block
 * chosen by the radio buttons. When a new card or a new block is seen, it puts a random token into
 * the block data and posts the card to /rf/card/add; on success it writes the blocks back, renders
 * the returned string as a QR image and can print it. The merchant and product combo boxes feed
 * the posted card, and cardNo, block and qrCode carry state between polls and the Generate and
 * Print buttons.
 */
package com.ixtatra.smartmgr.simreader.swing;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixtatra.smartmgr.common.GenericEnums.GenericStatus;
import com.ixtatra.smartmgr.common.GenericEnums.ProductType;
import com.ixtatra.smartmgr.common.GenericEnums.QRFlowType;
import com.ixtatra.smartmgr.common.util.ByteUtils;
import com.ixtatra.smartmgr.common.util.JsonMapper;
import com.ixtatra.smartmgr.common.util.StringUtils;
import com.ixtatra.smartmgr.entities.db.Enterprise;
import com.ixtatra.smartmgr.entities.db.Product;
import com.ixtatra.smartmgr.entities.db.RfCard;
import com.ixtatra.smartmgr.entities.def.QRFlowItem;
import com.ixtatra.smartmgr.entities.def.RESTResult;
import com.ixtatra.smartmgr.entities.resp.ProductRSP;
import com.ixtatra.smartmgr.entities.resp.RfCardRSP;
import com.ixtatra.smartmgr.simreader.Config;
import com.ixtatra.smartmgr.simreader.HttpClientUtils;
import com.ixtatra.smartmgr.simreader.PrintUtils;
import com.ixtatra.smartmgr.simreader.demo.Function;
import com.jgoodies.forms.factories.CC;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import net.glxn.qrgen.core.image.ImageType;
import net.glxn.qrgen.javase.QRCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xvolks.jnative.exceptions.NativeException;
import org.xvolks.jnative.pointers.Pointer;
import org.xvolks.jnative.pointers.memory.MemoryBlockFactory;

/**
 * IC卡扫码的窗体
 */
public class ICCardFrame extends JInternalFrame implements Runnable {

	private static final long serialVersionUID = -6369281214199424101L;
	/**
	 * The one shared frame, created lazily by getInstance; later calls return the same object with
	 * its fields as they were left.
	 */
	private static ICCardFrame singleton = null;
	/**
	 * The polling thread. run() loops only while this field still points at the running thread, so
	 * clearing it is what ends polling; volatile so a change made on the event thread is seen by
	 * the poll thread.
	 */
	private volatile Thread thread = null;
	Logger logger = LoggerFactory.getLogger(ICCardFrame.class);

	// 调用REST-API的地址
	private static final String REST_URL = Config.getProperty("rest.url");
	/**
	 * Passed with every HttpClientUtils call alongside REST_URL.
	 */
	private static final String CERT = Config.getProperty("cert");

	// 打印机名称
	private static final String PRINTER_NAME = Config.getProperty("printer.name");

	// 产品map
	private Map<String, String> prdMap = new LinkedHashMap<String, String>();

	// 卡号
	private String cardNo = "";
	// 二维码
	private String qrCode = null;
	// 商家id
	private String eid = null;

	/** 密码块信息 */
	private byte setPass[] = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
	// 扇区内容
	private byte[] sections = { 40, 36, 60 };
	// 密码
	private byte passes[][] = { {}, { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 } };

	// 最后一次读的块，用于执行操作时判断
	private Byte block = null;

	// 有错要显示
	private boolean isShow = false;

	/**
	 * 单例模式
	 * 
	 * @return
	 */
	public static ICCardFrame getInstance() {
		// Not reset on close, so reopening reuses the existing frame and its last card, block and
		// QR state.
		if (singleton == null) {
			singleton = new ICCardFrame();
		}
		return singleton;
	}

	/**
	 * 扫码开始
	 */
	public void start() {
		// A second poller is never started while one is set, so repeated calls from the checkbox
		// listener or frame activation are harmless.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * 扫码结束
	 */
	public void stop() {
		if (thread != null) {
			// run() ends after the read in progress, so a card write is never cut off.
			thread = null;
		}
	}

	/**
	 * 窗口关闭事件
	 */
	public void doDefaultCloseAction() {
		// The close runs first, then polling is stopped through the same path as unticking the
		// checkbox.
		super.doDefaultCloseAction();
		stop();
	}

	/**
	 * 构造函数
	 */
	private ICCardFrame() {
		// Must run before setup, which fills epCb, prdCb and the ckbCard label created here.
		initComponents();
		setup();
		this.setTitle("IC卡产码");
		this.setFrameIcon(null);
		this.setMaximizable(true);
		this.setIconifiable(true);
		this.setClosable(true);
		this.setResizable(true);
	}

	/*
	 * 初始化
	 */
	private void setup() {
		// With no merchants loaded the combo boxes stay empty and eid stays null.
		if (Main.EP_MAP.size() > 0) {
			epCb.setModel(new DefaultComboBoxModel<>(Main.EP_MAP.keySet().toArray()));
			eid = Main.EP.getId();
			// 商品信息
			setProds(eid);
		}

		// 密钥
		String pwd = Config.getProperty("ic.card.password");
		// The configured key is a hex string; any value that does not decode to exactly six bytes
		// is replaced by the fixed fallback, so passes[0] always holds the six bytes mfReadByPass
		// copies into its native buffer.
		byte[] pass = ByteUtils.hexStrToByteArray(pwd);
		if (pass == null || pass.length != 6) {
			pwd = "FFFFFFFFFFFF";
			pass = ByteUtils.hexStrToByteArray(pwd);
		}
		// 初始密码
		passes[0] = pass;
		// The label shows the key text actually in use, fallback included.
		ckbCard.setText("读卡器扫卡(IC卡密码: " + pwd + ")");

	}

	private void setProds(String eid) {
		// Asks for the merchant's enabled products of the cash-card type; the response is parsed
		// as a list of ProductRSP.
		String json = HttpClientUtils.get(REST_URL + "/prd/lst?eid=" + eid + "&status=" + GenericStatus.ENABLED + "&types=" + ProductType.ACC_CASH_CARD, CERT);
		logger.debug("receive data : " + json);
		RESTResult<List<ProductRSP>> result = JsonMapper.getJsonMapperInstance().readValue(json, new TypeReference<RESTResult<List<ProductRSP>>>() {
		});
		// Cleared before the result code is checked, so a failed response leaves the product combo
		// with no entries at all.
		prdMap.clear();
		if (result.getCode() == 0) {
			List<ProductRSP> data = result.getData();

			// A blank first entry mapped to an empty id; createQRcode attaches no product when it
			// is selected.
			prdMap.put("", "");
			for (ProductRSP rsp : data) {
				// The display text (name, price and top-up amount) is the key and the product id
				// the value; two products with the same text collapse into one entry, and
				// LinkedHashMap keeps the server's order.
				prdMap.put(rsp.getPrd().getName() + " 【价格:" + rsp.getPrd().getCurPrice() + "元， 充值金额:" + rsp.getPrd().getExtInfo().getAmount() + "元】", rsp.getPrd()
						.getId());
			}
		}
		prdCb.setModel(new DefaultComboBoxModel<>(prdMap.keySet().toArray()));
	}

	@Override
	public void run() {
		// The reader is polled once a second until stop() clears thread. An exception only
		// delays the next poll by the same second.
		while (thread == Thread.currentThread()) {
			try {
				// Holding Function.class keeps these reader calls from interleaving with the
				// overwrite retry in createQRcode, which takes the same lock.
				synchronized (Function.class) {
					mfRead();
				}
				// The pause is outside the lock, giving the event thread a window to take the
				// reader.
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}

	}

	/**
	 * Called from mfRead with a fresh token, the key that read the card and the 64 block bytes,
	 * and from CreateAction with all three null, which registers the card and draws the QR code
	 * without touching the reader.
	 */
	private void createQRcode(String cardNo, String token, boolean force, byte[] passKey, byte[] cardData, Byte addBlk) throws IOException {
		// An empty card number only shows a message; nothing is posted.
		if (StringUtils.isEmpty(cardNo)) {
			JOptionPane.showMessageDialog(null, "请先放上IC卡");
			return;
		}

		// 更新数据库，并且生成二维码
		RfCard card = new RfCard();
		card.setEid(eid);
		card.setToken(token);
		// The id is lowercased; numbers from mfRead are digits, so this only affects text typed
		// into the card field.
		card.setId(cardNo.toLowerCase());

		// A product is attached only when the selection maps to a non-empty id.
		if (prdCb.getSelectedItem() != null) {
			String prdId = prdMap.get(prdCb.getSelectedItem().toString());
			if (!StringUtils.isEmpty(prdId)) {
				card.setPrds(new ArrayList<>());
				card.getPrds().add(new Product(prdId));
			}

		}

		// 商家信息
		QRFlowItem item = new QRFlowItem();
		item.setMac(cardNo);
		item.setFlow(QRFlowType.RF_CARD);
		// The merchant for the tag and for the URL's eid is read from the combo at call time,
		// while the card's own eid comes from the eid field.
		Enterprise ep = Main.EP_MAP.get(epCb.getSelectedItem().toString());
		item.setTag(ep.getTag());

		RfCardRSP data = new RfCardRSP();
		data.setCard(card);
		data.setQrFlowItem(item);

		String json = JsonMapper.getJsonMapperInstance().toJson(data);

		logger.debug("post data : " + json);
		boolean bind = false;
		// When ticked, the request asks the server to bind the card at once.
		if (ckbBind.isSelected()) {
			bind = true;
		}
		String resultJson = HttpClientUtils.post(REST_URL + "/rf/card/add?force=" + force + "&bind=" + bind + "&eid=" + ep.getId(), CERT, json);
		logger.debug("receive data : " + resultJson);

		RESTResult<String> result = JsonMapper.getJsonMapperInstance().readValue(resultJson, new TypeReference<RESTResult<String>>() {
		});
		if (result.getCode() == 0) {
			// 写卡
			int ret = 0;
			// With no key (the manual path) nothing is written, ret stays 0 and the QR code is
			// still produced.
			if (passKey != null) {
				// 清除其他补贴号
				for (int i = 0; i < sections.length; i++) {
					// Every other section's block at offset three is reset before the write; for
					// example with addBlk 40 that is block 39 (36+3) and block 63 (60+3). Their
					// return codes are ignored, and a 50 ms pause separates each write.
					if (addBlk != sections[i]) {
						int block = ByteUtils.byte2int(sections[i]) + 3;
						clearPass((byte) block);
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				// Writes the four blocks read earlier, now carrying the token, back with the key
				// that opened them.
				ret = mfWrite(addBlk, passKey, cardData);
			}
			logger.debug(ret + "=" + String.format("%02X", Function.status));
			// Zero means either a successful write or no write at all.
			if (ret == 0) {
				qrCode = result.getData();
				// The 310x310 PNG goes to a temporary file, is copied as card.bmp under
				// Config.path for printing, shown in the label, then deleted; card.bmp is
				// overwritten on each success.
				File file = QRCode.from(qrCode).withCharset("UTF-8").to(ImageType.PNG).withSize(310, 310).file();
				ImageIO.write(ImageIO.read(file), "bmp", new File(Config.path + "card.bmp"));
				qrCodeLb.setIcon(new ImageIcon(ImageIO.read(file)));
				file.delete();
				cardTxt.setText(cardNo);
				// Automatic printing makes one copy; a print error is only logged, so the buzzer
				// still sounds.
				if (ckbPrint.isSelected()) {
					try {
						PrintUtils.printQRCode(PRINTER_NAME, cardNo, Config.path + "card.bmp", "1");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				buzz();
			} else {
				// Dialogs are queued on the event thread because this method normally runs on the
				// poll thread.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						JOptionPane.showMessageDialog(null, "写卡失败，请重新操作！");
					}
				});
			}
		} else if (result.getCode() == -3) {
			// -3 means the card number already exists. After confirmation the whole call is
			// repeated with force=true, on the event thread, with the same token, keys and data,
			// holding the reader so that no poll runs between its writes.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					int n = JOptionPane.showConfirmDialog(null, "卡号重复，是否确认覆盖？", "提示", JOptionPane.OK_CANCEL_OPTION);
					if (n == JOptionPane.YES_OPTION) {
						try {
							synchronized (Function.class) {
								createQRcode(cardNo, token, true, passKey, cardData, addBlk);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			});

		} else {
			// Any code other than 0 and -3 shows the server's message as is.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					JOptionPane.showMessageDialog(null, result.getMsg());
				}
			});
		}

	}

	private void epCbItemStateChanged(ItemEvent e) {
		// Switching merchant reloads the product list from the server for the new eid.
		eid = Main.EP_MAP.get(e.getItem()).getId();
		setProds(eid);
	}

	/**
	 * 蜂鸣器，响一次
	 */
	private void buzz() {
		Function.ControlBuzzer((byte) 0x10, (byte) 1);
	}

	/**
	 * 卡操作
	 * 
	 * @throws InterruptedException
	 */
	private void mfRead() throws InterruptedException {
		// The selected radio button's action command is the first block to read; "40", "36" and
		// "60" parse to the same values as the sections entries.
		String actionCommand = buttonGroup1.getSelection().getActionCommand();
		byte addBlk = (byte) Integer.parseInt(actionCommand);
		String cardId = null;
		int y;
		// Keys are tried in order; the first one that reads the card wins and the loop breaks
		// after handling it.
		for (y = 0; y < passes.length; y++) {
			// 保存读出来的卡密码
			// 密码：0-IC卡默认密码，1-控制密码(补贴号用)
			byte[] passKey = passes[y];
			int ret = mfReadByPass(addBlk, passKey);
			String token = null;
			if (ret != 0) {
				// 查找失败的原因
				Function.falsereason(String.format("%02X", Function.status));
				// Only an 8C status on the last key raises the dialog; isShow is cleared only when
				// it is answered with OK, so polls that fail meanwhile add no second dialog.
				if (String.format("%02X", Function.status).equals("8C") && y == passes.length - 1) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							// 【认证失败】弹出提示（仅一次）
							if (!isShow) {
								isShow = true;
								int n = JOptionPane.showConfirmDialog(null, Function.reason, "消息", JOptionPane.DEFAULT_OPTION);
								if (n == JOptionPane.YES_OPTION) {
									isShow = false;
								}
							}
						}
					});
				}
				continue;
			}

			byte[] cardBytes = new byte[4];
			for (int i = 0; i < 4; i++) {
				try {
					cardBytes[i] = Function.serial.getAsByte(i);
				} catch (NativeException e1) {
					e1.printStackTrace();
				}
			}
			// The four serial bytes become one long, printed as a zero-padded ten-digit number;
			// for example 123456 gives "0000123456".
			cardId = String.format("%010d", ByteUtils.bytes2long(cardBytes));
			logger.debug("cardNo:" + cardId);

			// The previous QR image and number are cleared as soon as a different card or block is
			// seen.
			if (!cardNo.equals(cardId) || addBlk != block) {
				qrCodeLb.setIcon(null);
				cardTxt.setText("");
			}

			// Function.buffer holds the four blocks just read, 16 bytes each, which matches the 64
			// bytes mfWrite sends back.
			byte[] data = new byte[64];
			for (int i = 0; i < data.length; i++) {
				try {
					data[i] = Function.buffer.getAsByte(i);
				} catch (NativeException e1) {
					e1.printStackTrace();
				}
			}

			// 生成token并写入卡
			byte[] tokenBytes = new byte[6];
			// A fresh six-byte token is drawn on every successful read; it overwrites the first
			// six bytes of the data read and is sent to the server as a hex string.
			Random random = new SecureRandom();
			for (int i = 0; i < 6; i++) {
				byte b = (byte) random.nextInt(255);
				data[i] = b;
				tokenBytes[i] = b;
			}
			token = ByteUtils.byte2hex(tokenBytes);

			// Only a new card or a changed block is processed, so a card left on the reader is not
			// re-registered every second. cardNo and block are updated before the call, so a
			// failed registration is not retried until the card or block changes.
			if (cardId != null && (!cardId.equals(cardNo) || addBlk != block)) {
				cardNo = cardId;
				block = addBlk;
				try {
					createQRcode(cardId, token, false, passKey, data, addBlk);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		// No key read the card, or no card is present; resetting cardNo makes the same card count
		// as new when it is presented again.
		if (cardId == null) {
			cardNo = "";
		}

	}

	/**
	 * 读扇区
	 * 
	 * @param addBlk
	 * @param pass
	 * @return
	 */
	private int mfReadByPass(byte addBlk, byte[] pass) {
		// 模式：0-密码A，1-密码B
		byte mode = 0x00;
		// 连续读取块数量
		byte numBlk = 0x04;
		// 密码
		Pointer p = null;
		// The six key bytes are copied into native memory, then MF_Read authenticates with key
		// mode 0 and reads four blocks from addBlk. A return of 0 counts as success, and mfRead
		// then takes the bytes from Function.buffer.
		try {
			p = new Pointer(MemoryBlockFactory.createMemoryBlock(6));
		} catch (NativeException e1) {
			e1.printStackTrace();
		}
		for (int i = 0; i < pass.length; i++) {
			try {
				p.setByteAt(i, pass[i]);
			} catch (NativeException e1) {
				e1.printStackTrace();
			}
		}

		// 验证密码并读取数据
		int ret = Function.MF_Read(mode, addBlk, numBlk, p);
		return ret;
	}

	/**
	 * 写扇区
	 * 
	 * @param addBlk
	 * @param pass
	 * @param cardData
	 * @return
	 */
	private int mfWrite(byte addBlk, byte[] pass, byte[] cardData) {
		// 模式：0-密码A，1-密码B
		byte mode = 0x00;
		// 连续写取块数量
		byte numBlk = 0x04;

		// 密码
		Pointer p = null;
		try {
			// The key is copied into a native six-byte buffer the same way as for reading.
			p = new Pointer(MemoryBlockFactory.createMemoryBlock(6));
		} catch (NativeException e1) {
			e1.printStackTrace();
		}
		for (int i = 0; i < pass.length; i++) {
			try {
				p.setByteAt(i, pass[i]);
			} catch (NativeException e1) {
				e1.printStackTrace();
			}
		}

		// 旧密码和新密码设置
		Pointer data = null;
		try {
			// Sixteen bytes per block, 64 in all; cardData must hold at least that many bytes.
			data = new Pointer(MemoryBlockFactory.createMemoryBlock((16 * numBlk)));
		} catch (NativeException e1) {
			e1.printStackTrace();
		}
		for (int i = 0; i < 16 * numBlk; i++) {
			try {
				data.setByteAt(i, cardData[i]);
			} catch (NativeException e1) {
				e1.printStackTrace();
			}
		}
		// Bytes 48 to 53 and 58 to 63, the first and last six bytes of the fourth block, are
		// replaced with setPass; bytes 54 to 57 keep the values read from the card.
		for (int i = 48; i < 54; i++) {
			try {
				data.setByteAt(i, setPass[i - 48]);
			} catch (NativeException e) {
				e.printStackTrace();
			}
		}
		for (int i = 58; i < 64; i++) {
			try {
				data.setByteAt(i, setPass[i - 58]);
			} catch (NativeException e) {
				e.printStackTrace();
			}
		}

		// 验证密码并写入数据
		int ret = Function.MF_Write(mode, addBlk, numBlk, p, data);
		return ret;
	}

	/**
	 * 复原扇区
	 * 
	 * @param addBlk
	 * @return
	 */
	private int clearPass(byte addBlk) {
		// 模式：0-密码A，1-密码B
		byte mode = 0x00;
		// 连续写取块数量
		byte numBlk = 0x01;
		// 写入数据
		byte[] blockData = ByteUtils.hexStrToByteArray("FFFFFFFFFFFFFF078069FFFFFFFFFFFF");

		// 密码
		Pointer p = null;
		// Authenticates with setPass, not with the key that read the card, and writes a single
		// 16-byte block.
		try {
			p = new Pointer(MemoryBlockFactory.createMemoryBlock(6));
		} catch (NativeException e1) {
			e1.printStackTrace();
		}
		for (int i = 0; i < setPass.length; i++) {
			try {
				p.setByteAt(i, setPass[i]);
			} catch (NativeException e1) {
				e1.printStackTrace();
			}
		}

		// 块数据
		Pointer data = null;
		try {
			data = new Pointer(MemoryBlockFactory.createMemoryBlock((16 * numBlk)));
		} catch (NativeException e1) {
			e1.printStackTrace();
		}
		// The fixed 32-digit hex string decodes to exactly the 16 bytes copied here.
		for (int i = 0; i < 16 * numBlk; i++) {
			try {
				data.setByteAt(i, blockData[i]);
			} catch (NativeException e1) {
				e1.printStackTrace();
			}
		}

		// 验证密码并写入数据
		int ret = Function.MF_Write(mode, addBlk, numBlk, p, data);
		return ret;
	}

	/**
	 * Polling resumes on activation only if the reader box is still ticked.
	 */
	private void thisInternalFrameActivated(InternalFrameEvent e) {
		if (ckbCard.isSelected()) {
			start();
		}
	}

	private void thisInternalFrameDeactivated(InternalFrameEvent e) {
		// Stops polling when another frame takes focus.
		if (ckbCard.isSelected()) {
			stop();
		}
		// Unticking fires ckbCardStateChanged, which calls stop again without effect; since the
		// box is now clear, reactivation will not restart polling until the user ticks it again.
		ckbCard.setSelected(false);
	}

	/**
	 * ChangeListener also fires on rollover and press, so start and stop are called repeatedly;
	 * both ignore calls that change nothing.
	 */
	private void ckbCardStateChanged(ChangeEvent e) {
		JCheckBox ckb = (JCheckBox) e.getSource();
		if (ckb.isSelected()) {
			start();
		} else {
			stop();
		}
	}

	/**
	 * 切换
	 * 
	 * @param e
	 */
	private void radioChange(ActionEvent e) {
		// The default sector button has no listener of its own; choosing another one asks for
		// confirmation and cancelling falls back to the default, so the next poll reads from block
		// 40.
		if (e.getSource() != radioButton1) {
			String sectName = ((JRadioButton) e.getSource()).getText();
			int n = JOptionPane.showConfirmDialog(null, "是否确认将扇区改为[" + sectName + "]？", "提示", JOptionPane.OK_CANCEL_OPTION);
			if (n != JOptionPane.YES_OPTION) {
				radioButton1.setSelected(true);
			}
		}
	}

	private void radioButton2ActionPerformed(ActionEvent e) {
		radioChange(e);
	}

	private void radioButton3ActionPerformed(ActionEvent e) {
		radioChange(e);
	}

	/**
	 * IC卡生成
	 */
	private class CreateAction extends AbstractAction {

		private static final long serialVersionUID = -8201451309640019241L;

		private CreateAction() {
			putValue(NAME, "生成");
		}

		@Override
		public void actionPerformed(ActionEvent arg0) {
			try {
				// Manual generation uses whatever number is in the card field, with no token, key
				// or card data, and force false so a duplicate still asks before overwriting.
				createQRcode(cardTxt.getText(), null, false, null, null, null);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 打印IC卡
	 */
	private class PrintAction extends AbstractAction {

		private static final long serialVersionUID = 1792217748845155189L;

		private PrintAction() {
			putValue(NAME, "打印");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// qrCode is set only after a successful createQRcode, which is also when card.bmp is
			// written.
			if (qrCode == null) {
				JOptionPane.showMessageDialog(null, "请先生成二维码");
				return;
			}
			// The chosen copy count is passed to the printer as a string.
			Object[] options = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" }; // 数字对应打印份数
			String set = (String) JOptionPane
					.showInputDialog(null, "请选择打印份数:\n", "打印份数", JOptionPane.WARNING_MESSAGE, null, options, "1");
			// Prints the last written card.bmp with the current card field text as its label.
			PrintUtils.printQRCode(PRINTER_NAME, cardTxt.getText(), Config.path + "card.bmp", set);
		}

	}

	/**
	 * Builds the form-designer layout and wires each listener to the handler methods above.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		panel1 = new JPanel();
		panel5 = new JPanel();
		label3 = new JLabel();
		epCb = new JComboBox();
		simLbl = new JLabel();
		cardTxt = new JTextField();
		wxLbl = new JLabel();
		prdCb = new JComboBox();
		panel7 = new JPanel();
		ckbBind = new JCheckBox();
		ckbCard = new JCheckBox();
		ckbPrint = new JCheckBox();
		panel6 = new JPanel();
		label4 = new JLabel();
		radioButton1 = new JRadioButton();
		radioButton2 = new JRadioButton();
		radioButton3 = new JRadioButton();
		panel2 = new JPanel();
		qrCodeLb = new JLabel();
		panel3 = new JPanel();
		button1 = new JButton();
		button2 = new JButton();

		// ---- action1 ----
		action1 = new CreateAction();

		// ---- action2 ----
		action2 = new PrintAction();

		buttonGroup1 = new ButtonGroup();

		// ======== this ========
		setMinimumSize(new Dimension(640, 480));
		setVisible(true);
		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameActivated(InternalFrameEvent e) {
				thisInternalFrameActivated(e);
			}

			@Override
			public void internalFrameDeactivated(InternalFrameEvent e) {
				thisInternalFrameDeactivated(e);
			}
		});
		Container contentPane = getContentPane();
		// Rows: the parameter panel, then the QR panel, which stretches to fill the remaining
		// height, then the button bar.
		contentPane.setLayout(new FormLayout("default:grow", "default, $lgap, default:grow, $lgap, default"));

		// ======== panel1 ========
		{
			panel1.setBorder(new CompoundBorder(new TitledBorder("参数"), new EmptyBorder(5, 5, 5, 5)));
			panel1.setLayout(new FormLayout("default:grow", "3*(default)"));

			// ======== panel5 ========
			{
				panel5.setLayout(new FormLayout("default, $lcgap, default:grow, $lcgap, default, $lcgap, default:grow", "default, $lgap, default"));

				// ---- label3 ----
				label3.setText("\u5546  \u5bb6:");
				panel5.add(label3, CC.xy(1, 1));

				// ---- epCb ----
				epCb.addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent e) {
						epCbItemStateChanged(e);
					}
				});
				panel5.add(epCb, CC.xy(3, 1));

				// ---- simLbl ----
				simLbl.setText("IC\u5361\u53f7:");
				panel5.add(simLbl, CC.xywh(5, 1, 1, 3));

				// ---- cardTxt ----
				cardTxt.setFont(new Font("\u5b8b\u4f53", Font.PLAIN, 24));
				panel5.add(cardTxt, CC.xywh(7, 1, 1, 3));

				// ---- wxLbl ----
				wxLbl.setText("\u5546  \u54c1:");
				panel5.add(wxLbl, CC.xy(1, 3));
				panel5.add(prdCb, CC.xy(3, 3));

			}
			panel1.add(panel5, CC.xy(1, 1));

			// ======== panel7 ========
			{
				panel7.setLayout(new BoxLayout(panel7, BoxLayout.X_AXIS));

				// ---- ckbBind ----
				ckbBind.setText("\u662f\u5426\u7acb\u5373\u6fc0\u6d3b\u4e3a\u533f\u540d\u5361");
				panel7.add(ckbBind);

				// ---- ckbCard ----
				ckbCard.setText("\u8bfb\u5361\u5668\u626b\u5361");
				ckbCard.addChangeListener(new ChangeListener() {
					@Override
					public void stateChanged(ChangeEvent e) {
						ckbCardStateChanged(e);
					}
				});
				panel7.add(ckbCard);

				// ---- ckbPrint ----
				ckbPrint.setText("\u662f\u5426\u81ea\u52a8\u6253\u5370");
				ckbPrint.setSelected(true);
				panel7.add(ckbPrint);
			}
			panel1.add(panel7, CC.xy(1, 2));

			// ======== panel6 ========
			{
				panel6.setLayout(new BoxLayout(panel6, BoxLayout.X_AXIS));

				// ---- label4 ----
				label4.setText("  \u6247\u533a\uff1a");
				panel6.add(label4);

				// ---- radioButton1 ----
				radioButton1.setText("10\u6247\u533a");
				radioButton1.setSelected(true);
				// The action command is the first block number; mfRead parses it on every poll and
				// compares it with block.
				radioButton1.setActionCommand("40");
				panel6.add(radioButton1);

				// ---- radioButton2 ----
				radioButton2.setText("9\u6247\u533a");
				radioButton2.setActionCommand("36");
				radioButton2.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						radioButton2ActionPerformed(e);
					}
				});
				panel6.add(radioButton2);

				// ---- radioButton3 ----
				radioButton3.setText("15\u6247\u533a");
				radioButton3.setActionCommand("60");
				radioButton3.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						radioButton3ActionPerformed(e);
					}
				});
				panel6.add(radioButton3);
			}
			panel1.add(panel6, CC.xy(1, 3));
		}
		contentPane.add(panel1, new CellConstraints(1, 1, 1, 1, CC.DEFAULT, CC.DEFAULT, new Insets(5, 5, 0, 5)));

		// ======== panel2 ========
		{
			panel2.setBorder(new CompoundBorder(new TitledBorder("\u4e8c\u7ef4\u7801"), new EmptyBorder(5, 5, 5, 5)));
			panel2.setLayout(new FormLayout("default:grow", "default:grow"));

			// ---- qrCodeLb ----
			panel2.add(qrCodeLb, CC.xy(1, 1, CC.CENTER, CC.CENTER));
		}
		contentPane.add(panel2, new CellConstraints(1, 3, 1, 2, CC.DEFAULT, CC.DEFAULT, new Insets(5, 5, 0, 5)));

		// ======== panel3 ========
		{
			panel3.setBorder(new EmptyBorder(5, 5, 5, 5));
			panel3.setLayout(new GridBagLayout());

			// ---- button1 ----
			button1.setAction(action1);
			panel3.add(button1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 5),
					0, 0));

			// ---- button2 ----
			button2.setAction(action2);
			panel3.add(button2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
					0, 0));
		}
		contentPane.add(panel3, new CellConstraints(1, 5, 1, 1, CC.RIGHT, CC.BOTTOM, new Insets(0, 5, 10, 5)));

		// ---- buttonGroup1 ----
		buttonGroup1.add(radioButton1);
		buttonGroup1.add(radioButton2);
		buttonGroup1.add(radioButton3);
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY
	// //GEN-BEGIN:variables
	private JPanel panel1;
	private JPanel panel5;
	private JLabel label3;
	private JComboBox epCb;
	private JLabel simLbl;
	private JTextField cardTxt;
	private JLabel wxLbl;
	private JComboBox prdCb;
	private JPanel panel7;
	private JCheckBox ckbBind;
	private JCheckBox ckbCard;
	private JCheckBox ckbPrint;
	private JPanel panel6;
	private JLabel label4;
	private JRadioButton radioButton1;
	private JRadioButton radioButton2;
	private JRadioButton radioButton3;
	private JPanel panel2;
	private JLabel qrCodeLb;
	private JPanel panel3;
	private JButton button1;
	private JButton button2;
	private CreateAction action1;
	private PrintAction action2;
	private ButtonGroup buttonGroup1;
	// JFormDesigner - End of variables declaration //GEN-END:variables

}
