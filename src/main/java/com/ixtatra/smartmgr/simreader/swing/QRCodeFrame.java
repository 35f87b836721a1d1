/*
 * Builds and prints QR codes for network chips. Each run reads brand, model, flow type, network
 * type and enterprise from combo boxes, posts them with a card number to a REST service, and turns
 * the returned string into a QR image. That image is shown in the frame, saved as a bitmap and
 * sent to a printer. Card numbers come from the text field (Enter key or the create button), or
 * from a background thread that polls a REST endpoint while the test checkbox is ticked. cardNo
 * and qrCode keep the last successful result, so the print button can reprint copies.
 */
package com.ixtatra.smartmgr.simreader.swing;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixtatra.smartmgr.common.GenericEnums.DeviceNwkType;
import com.ixtatra.smartmgr.common.GenericEnums.QRFlowType;
import com.ixtatra.smartmgr.common.util.DeviceUtils;
import com.ixtatra.smartmgr.common.util.JsonMapper;
import com.ixtatra.smartmgr.common.util.StringUtils;
import com.ixtatra.smartmgr.entities.db.Enterprise;
import com.ixtatra.smartmgr.entities.db.WaterPurifierKnowledge;
import com.ixtatra.smartmgr.entities.def.QRFlowItem;
import com.ixtatra.smartmgr.entities.def.RESTResult;
import com.ixtatra.smartmgr.simreader.Config;
import com.ixtatra.smartmgr.simreader.HttpClientUtils;
import com.ixtatra.smartmgr.simreader.PrintUtils;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.CC;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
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

/**
 * @Description: QR Code Frame 网络芯片二维码工具
 */
public class QRCodeFrame extends JInternalFrame implements Runnable {

	private static final long serialVersionUID = 5448654355927866991L;
	/**
	 * Single shared frame, created on the first getInstance call and returned unchanged
	 * afterwards.
	 */
	private static QRCodeFrame singleton = null;

	/**
	 * constructor
	 */
	private QRCodeFrame() {
		super();
		// Must run before setup, because setup installs models on the combo boxes that
		// initComponents creates.
		this.initComponents();
		this.setup();
		this.setTitle("网络芯片产码");
		this.setFrameIcon(null);
		this.setMaximizable(true);
		this.setIconifiable(true);
		this.setClosable(true);
		this.setResizable(true);
	}

	/**
	 * @return the shared frame instance
	 */
	public static QRCodeFrame getInstance() {
		if (singleton == null) {
			singleton = new QRCodeFrame();
		}
		return singleton;
	}

	/**
	 * Volatile so that the run loop sees stop's null assignment. The loop keeps going only while
	 * this field still refers to the running thread.
	 */
	private volatile Thread thread = null;

	/**
	 * Start Thread
	 */
	public void start() {
		// A second start while a thread exists does nothing, so at most one polling thread is
		// started from here.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * Stop Thread
	 */
	public void stop() {
		if (thread != null) {
			// run() ends after the code in progress, so no file or print is cut off.
			thread = null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JInternalFrame#doDefaultCloseAction()
	 */
	@Override
	public void doDefaultCloseAction() {
		super.doDefaultCloseAction();
		// Closing the frame also ends polling, so serial numbers are not pulled and printed with
		// no window open.
		stop();
	}

	Logger logger = LoggerFactory.getLogger(QRCodeFrame.class);

	private static final String REST_URL = Config.getProperty("rest.url");

	private static final String CERT = Config.getProperty("cert");

	private static final String PRINTER_NAME = Config.getProperty("printer.name");

	/**
	 * Maps the label shown in the flow combo box to its QRFlowType value. Insertion order is kept,
	 * so the combo list appears in the order put here.
	 */
	private static Map<String, Integer> flowMap = new LinkedHashMap<String, Integer>();

	/**
	 * Maps the network label to its DeviceNwkType value, in the same ordered way as flowMap.
	 */
	private static Map<String, Integer> nwkMap = new LinkedHashMap<String, Integer>();

	static {
		flowMap.put("净水盒子", QRFlowType.SETUP_WPM);
		flowMap.put("非租赁机", QRFlowType.SETUP_WP_BASIC);
		flowMap.put("租赁机", QRFlowType.SETUP_WP_PRIVATE_LEASE);
		flowMap.put("商用机(按次消费)", QRFlowType.SETUP_WP_SHARE_LEASE);

		nwkMap.put("GPRS", DeviceNwkType.GPRS);
		nwkMap.put("WIFI", DeviceNwkType.WIFI);
	}

	/**
	 * Brand to its set of versions. The first entry is a firmware-defined placeholder, which
	 * createQRCode sends as an empty brand and model.
	 */
	private Map<String, Set<String>> brandMap = new LinkedHashMap<String, Set<String>>();

	/**
	 * Set only after a successful createQRCode. The print button does nothing while either one is
	 * empty.
	 */
	private String cardNo = null;
	private String qrCode = null;

	private void setup() {
		// Put first so that, with insertion order kept, the placeholder brand and its one
		// placeholder model are the default selections.
		brandMap.put("固件内定义", new HashSet<String>());
		brandMap.get("固件内定义").add("固件内定义");

		flowCb.setModel(new DefaultComboBoxModel<Object>(flowMap.keySet().toArray()));
		nwkCb.setModel(new DefaultComboBoxModel<Object>(nwkMap.keySet().toArray()));

		// Loads the brand/version list from the service. Any non-zero result code shows the
		// message and exits the whole JVM.
		String json = HttpClientUtils.get(REST_URL + "/kb/vers", CERT);
		logger.debug("receive data : " + json);
		RESTResult<List<WaterPurifierKnowledge>> result = JsonMapper.getJsonMapperInstance()
		        .readValue(json, new TypeReference<RESTResult<List<WaterPurifierKnowledge>>>() {
		        });
		if (result.getCode() == 0) {
			List<WaterPurifierKnowledge> data = result.getData();
			for (WaterPurifierKnowledge kb : data) {
				// A brand's set is created the first time the brand appears. Being a HashSet, it
				// drops duplicate versions and does not keep their order.
				if (!brandMap.containsKey(kb.getBrand()))
					brandMap.put(kb.getBrand(), new HashSet<String>());
				brandMap.get(kb.getBrand()).add(kb.getVer());
			}
		} else {
			JOptionPane.showMessageDialog(null, result.getMsg());
			System.exit(0);
		}

		// Always true here, since the placeholder was added above. The selected brand is the first
		// key, so the model box starts with that brand's versions.
		if (brandMap.size() > 0) {
			brandCb.setModel(new DefaultComboBoxModel<Object>(brandMap.keySet().toArray()));
			Set<String> modelSet = brandMap.get(brandCb.getSelectedItem());
			modelCb.setModel(new DefaultComboBoxModel<Object>(modelSet.toArray()));
		}

		if (Main.EP_MAP.size() > 0) {
			epCb.setModel(new DefaultComboBoxModel<Object>(Main.EP_MAP.keySet().toArray()));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Checked only between iterations, so after stop the loop can still finish a request, a
		// print and up to 5 seconds of sleep.
		while (thread == Thread.currentThread()) {
			try {
				String data = null;

				// Asks the service for the next serial number. If the code is 0 and the data is
				// non-empty, a code is created and the loop pauses 3 seconds; otherwise it polls
				// again after 5 seconds.
				String json = HttpClientUtils.get(REST_URL + "/ep/pop-sn", CERT);
				logger.debug("receive data : " + json);
				RESTResult<String> result = JsonMapper.getJsonMapperInstance().readValue(json,
				        new TypeReference<RESTResult<String>>() {
				        });
				if (result.getCode() == 0) {
					data = result.getData();
				}

				if (!StringUtils.isEmpty(data)) {
					createQRCode(data);
					Thread.sleep(3000);
				} else {
					Thread.sleep(5000);
				}

			} catch (Exception e) {
				// Network, parse and QR errors are printed, then the loop waits 5 seconds and
				// retries rather than ending the thread.
				e.printStackTrace();
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads the combo selections as they are at call time. It is synchronized because both the
	 * event thread and the polling thread call it, and both write cardNo, qrCode and the shared
	 * chipset.bmp.
	 */
	private synchronized void createQRCode(String mac) throws IOException {
		String brand = brandCb.getSelectedItem().toString();
		// The placeholder becomes an empty string, e.g. brand "固件内定义" is sent as "".
		brand = brand.equals("固件内定义") ? "" : brand;
		String model = modelCb.getSelectedItem().toString();
		model = model.equals("固件内定义") ? "" : model;
		// The display label is looked up back to its integer constant and unboxed.
		int flow = flowMap.get(flowCb.getSelectedItem().toString());
		int nwk = nwkMap.get(nwkCb.getSelectedItem().toString());

		QRFlowItem data = new QRFlowItem();
		data.setMac(mac);
		data.setFlow(flow);
		data.setBrand(brand);
		data.setVer(model);
		data.setNwk(nwk);
		// The enterprise chosen by display key supplies the tag inside the JSON body and the id in
		// the query string.
		Enterprise ep = Main.EP_MAP.get(epCb.getSelectedItem().toString());
		data.setTag(ep.getTag());
		String json = JsonMapper.getJsonMapperInstance().toJson(data);
		logger.debug("post data : " + json);
		String resultJson = HttpClientUtils.post(REST_URL + "/ep/wx-qrcode?force=1&eid=" + ep.getId(), CERT, json);
		logger.debug("receive data : " + resultJson);
		RESTResult<String> result = JsonMapper.getJsonMapperInstance().readValue(resultJson,
		        new TypeReference<RESTResult<String>>() {
		        });
		// On a non-zero code nothing changes: no image, no print and no message to the user.
		if (result.getCode() == 0) {
			qrCode = result.getData();
			// QRGen writes a temporary 310x310 PNG with UTF-8 content. It is re-encoded as BMP at
			// Config.path + chipset.bmp for the printer, read again for the on-screen icon, then
			// deleted.
			File file = QRCode.from(qrCode).withCharset("UTF-8").to(ImageType.PNG).withSize(310, 310).file();
			ImageIO.write(ImageIO.read(file), "bmp", new File(Config.path + "chipset.bmp"));
			qrCodeLb.setIcon(new ImageIcon(ImageIO.read(file)));
			file.delete();

			cardNo = mac;
			cardLb.setText("卡号 : " + cardNo);

			// Each successful creation prints one copy right away. Further copies go through the
			// print button.
			PrintUtils.printQRCode(PRINTER_NAME, cardNo, Config.path + "chipset.bmp", "1");
		}
	}

	private void brandCbItemStateChanged(ItemEvent e) {
		Object brand = e.getItem();
		// Swing fires this for the deselected item and then for the newly selected one. Each call
		// replaces the model list, so the new brand's versions are left in place.
		modelCb.setModel(new DefaultComboBoxModel<Object>(brandMap.get(brand).toArray()));
	}

	private void printBtnActionPerformed(ActionEvent e) {
		if (StringUtils.isEmpty(cardNo) || StringUtils.isEmpty(qrCode))
			return;

		// The user picks from 1 to 10 copies, with 1 as the default. The chosen string is passed
		// straight to the printer call.
		Object[] options = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
		String set = (String) JOptionPane.showInputDialog(null, "请选择打印份数:\n", "打印份数", JOptionPane.WARNING_MESSAGE, null,
		        options, "1");
		PrintUtils.printQRCode(PRINTER_NAME, cardNo, Config.path + "chipset.bmp", set);
	}

	private void createBtnActionPerformed(ActionEvent e) {
		String mac = cardTxt.getText();

		if (StringUtils.isEmpty(mac)) {
			JOptionPane.showMessageDialog(null, "请输入卡号");
			return;
		}

		// Non-alphanumeric characters are stripped before counting. For example,
		// "AA:BB:CC:DD:EE:FF" leaves 12 characters, so it is normalized by
		// DeviceUtils.convertMacToMac; any other input is used as typed.
		if (mac.trim().replaceAll("[^a-zA-Z0-9]", "").length() == 12) {
			mac = DeviceUtils.convertMacToMac(mac);
		}

		try {
			createQRCode(mac);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	private void cardTxtKeyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			String mac = cardTxt.getText();
			// Cleared on Enter so the next scanned value starts fresh. Only raw lengths 15 or 12
			// are accepted, with no normalization, and other lengths are silently ignored.
			cardTxt.setText("");
			if (mac.length() == 15 || mac.length() == 12) {
				try {
					createQRCode(mac);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	/**
	 * Activating the frame resumes polling only when the test checkbox is already ticked.
	 */
	private void thisInternalFrameActivated(InternalFrameEvent e) {
		if (ckbTest.isSelected())
			start();
	}

	private void thisInternalFrameDeactivated(InternalFrameEvent e) {
		if (ckbTest.isSelected())
			stop();
		// Unticking on deactivation means polling stays off until the user ticks the box again.
		// The resulting change event calls stop again, which does nothing once the field is null.
		ckbTest.setSelected(false);
	}

	/**
	 * A ChangeListener also fires on rollover and press, not just on selection. start and stop
	 * tolerate the repeats because each checks the thread field first.
	 */
	private void ckbTestStateChanged(ChangeEvent e) {
		JCheckBox ckb = (JCheckBox) e.getSource();
		if (ckb.isSelected()) {
			start();
		} else {
			stop();
		}
	}

	/**
	 * Lays out a parameter grid (brand, model, flow, network, enterprise, card), a row for the
	 * test checkbox, a growing QR display panel, and a right-aligned bar with the create and print
	 * buttons.
	 */
	private void initComponents() {
		dialogPane = new JPanel();
		contentPanel = new JPanel();
		panel1 = new JPanel();
		label1 = new JLabel();
		brandCb = new JComboBox();
		label2 = new JLabel();
		modelCb = new JComboBox();
		label3 = new JLabel();
		flowCb = new JComboBox();
		label4 = new JLabel();
		nwkCb = new JComboBox();
		label6 = new JLabel();
		epCb = new JComboBox();
		label5 = new JLabel();
		cardTxt = new JTextField();
		panel3 = new JPanel();
		ckbTest = new JCheckBox();
		panel2 = new JPanel();
		cardLb = new JLabel();
		qrCodeLb = new JLabel();
		buttonBar = new JPanel();
		createBtn = new JButton();
		printBtn = new JButton();

		//======== this ========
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
		contentPane.setLayout(new BorderLayout());

		//======== dialogPane ========
		{
			dialogPane.setBorder(Borders.createEmptyBorder("7dlu, 7dlu, 7dlu, 7dlu"));
			dialogPane.setLayout(new BorderLayout());

			//======== contentPanel ========
			{
				contentPanel.setLayout(new FormLayout(
					"default:grow",
					"2*(default, $lgap), default:grow"));

				//======== panel1 ========
				{
					panel1.setBorder(new TitledBorder("参数"));
					panel1.setLayout(new FormLayout(
						"default, $lcgap, default:grow, $lcgap, default, $lcgap, default:grow",
						"2*(default, $lgap), default"));

					//---- label1 ----
					label1.setText("\u54c1  \u724c:");
					panel1.add(label1, CC.xy(1, 1));

					//---- brandCb ----
					brandCb.addItemListener(new ItemListener() {
						@Override
						public void itemStateChanged(ItemEvent e) {
							brandCbItemStateChanged(e);
						}
					});
					panel1.add(brandCb, CC.xy(3, 1));

					//---- label2 ----
					label2.setText("\u578b  \u53f7:");
					panel1.add(label2, CC.xy(5, 1));
					panel1.add(modelCb, CC.xy(7, 1));

					//---- label3 ----
					label3.setText("\u7c7b  \u578b:");
					panel1.add(label3, CC.xy(1, 3));
					panel1.add(flowCb, CC.xy(3, 3));

					//---- label4 ----
					label4.setText("\u7f51  \u7edc:");
					panel1.add(label4, CC.xy(5, 3));
					panel1.add(nwkCb, CC.xy(7, 3));

					//---- label6 ----
					label6.setText("\u5546  \u5bb6:");
					panel1.add(label6, CC.xy(1, 5));
					panel1.add(epCb, CC.xy(3, 5));

					//---- label5 ----
					label5.setText("\u5361  \u53f7:");
					panel1.add(label5, CC.xy(5, 5));

					//---- cardTxt ----
					cardTxt.addKeyListener(new KeyAdapter() {
						@Override
						public void keyPressed(KeyEvent e) {
							cardTxtKeyPressed(e);
						}
					});
					panel1.add(cardTxt, CC.xy(7, 5));
				}
				contentPanel.add(panel1, CC.xy(1, 1));

				//======== panel3 ========
				{
					panel3.setLayout(new FormLayout(
						"default:grow",
						"fill:default:grow"));

					//---- ckbTest ----
					ckbTest.setText("\u6d4b\u8bd5APP\u4ea7\u7801");
					ckbTest.addChangeListener(new ChangeListener() {
						@Override
						public void stateChanged(ChangeEvent e) {
							ckbTestStateChanged(e);
						}
					});
					panel3.add(ckbTest, CC.xy(1, 1));
				}
				contentPanel.add(panel3, CC.xy(1, 3));

				//======== panel2 ========
				{
					panel2.setBorder(new TitledBorder("\u4e8c\u7ef4\u7801"));
					panel2.setLayout(new FormLayout(
						"default:grow",
						"default, min:grow"));
					panel2.add(cardLb, CC.xy(1, 1));
					panel2.add(qrCodeLb, CC.xy(1, 2, CC.CENTER, CC.CENTER));
				}
				contentPanel.add(panel2, CC.xy(1, 5, CC.FILL, CC.FILL));
			}
			dialogPane.add(contentPanel, BorderLayout.CENTER);

			//======== buttonBar ========
			{
				buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
				// Column 0 has weight 1 and takes all extra width, which pushes the two buttons in
				// columns 1 and 2 to the right edge.
				buttonBar.setLayout(new GridBagLayout());
				((GridBagLayout)buttonBar.getLayout()).columnWidths = new int[] {0, 85, 80};
				((GridBagLayout)buttonBar.getLayout()).columnWeights = new double[] {1.0, 0.0, 0.0};

				//---- createBtn ----
				createBtn.setText("\u751f\u6210");
				createBtn.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						createBtnActionPerformed(e);
					}
				});
				buttonBar.add(createBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 5), 0, 0));

				//---- printBtn ----
				printBtn.setText("\u6253\u5370");
				printBtn.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						printBtnActionPerformed(e);
					}
				});
				buttonBar.add(printBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			dialogPane.add(buttonBar, BorderLayout.SOUTH);
		}
		contentPane.add(dialogPane, BorderLayout.CENTER);
	}

	private JPanel dialogPane;
	private JPanel contentPanel;
	private JPanel panel1;
	private JLabel label1;
	private JComboBox brandCb;
	private JLabel label2;
	private JComboBox modelCb;
	private JLabel label3;
	private JComboBox flowCb;
	private JLabel label4;
	private JComboBox nwkCb;
	private JLabel label6;
	private JComboBox epCb;
	private JLabel label5;
	private JTextField cardTxt;
	private JPanel panel3;
	private JCheckBox ckbTest;
	private JPanel panel2;
	private JLabel cardLb;
	private JLabel qrCodeLb;
	private JPanel buttonBar;
	private JButton createBtn;
	private JButton printBtn;
}
