/*
 * Polls a card reader on a background thread and, for each newly presented card, asks the REST
 * server to unbind it, then rewrites one block per entry of sections on the card. The checkbox and
 * the frame's activate, deactivate and close events start and stop the worker through the shared
 * volatile thread field. The worker holds the Function class lock for each read, unbind and write
 * cycle. cardNo remembers the last card handled, so a card left on the reader is acted on once; it
 * resets when no card is read. Results appear in one label, with a buzzer on success or when the
 * card is already unbound.
 */
package com.ixtatra.smartmgr.simreader.swing;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixtatra.smartmgr.common.util.ByteUtils;
import com.ixtatra.smartmgr.common.util.JsonMapper;
import com.ixtatra.smartmgr.entities.def.RESTResult;
import com.ixtatra.smartmgr.simreader.Config;
import com.ixtatra.smartmgr.simreader.HttpClientUtils;
import com.ixtatra.smartmgr.simreader.demo.Function;
import com.jgoodies.forms.factories.CC;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xvolks.jnative.exceptions.NativeException;
import org.xvolks.jnative.pointers.Pointer;
import org.xvolks.jnative.pointers.memory.MemoryBlockFactory;

/**
 * 解绑Mifare卡
 */

public class DelCardFrame extends javax.swing.JInternalFrame implements
        Runnable {
    private static final long serialVersionUID = -7862277306442242840L;

    /**
     * Created lazily by getInstance, which is the only place that assigns it, so the frame is
     * reused rather than rebuilt.
     */
    private static DelCardFrame singleton = null;

    /**
     * Current worker; run() loops only while this equals its own thread, so setting it to null or
     * replacing it ends the old loop. Volatile so the worker sees writes made on the Swing thread.
     */
    private volatile Thread thread = null;

    Logger logger = LoggerFactory.getLogger(DelCardFrame.class);

    /**
     * Read once from Config when the class loads, then joined with the unbind path in mfRead.
     */
    private final static String REST_URL = Config.getProperty("rest.url");

    private final static String CERT = Config.getProperty("cert");

    /**
     * Last card number handled; mfRead skips a card equal to it and resets it when no card is
     * read, so the same card is processed again only after it leaves the reader.
     */
    private String cardNo = "";

    // 扇区密钥
    private byte[] setPass = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    /**
     * Each entry plus 3 gives a block number that clearPass rewrites after a successful unbind;
     * for example an entry of 0x04 would give block 7.
     */
    private byte[] sections = new byte[] { 0x28, 0x24, 0x3c };

    /**
     * Returns the one shared frame, building it on the first call; Main adds this same instance to
     * the desktop each time its menu item is chosen.
     */
    public static DelCardFrame getInstance() {
        if (singleton == null) {
            singleton = new DelCardFrame();
        }
        return singleton;
    }

    /**
     * Starts at most one worker: a second call while thread is set does nothing.
     */
    public void start() {
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public void stop() {
        if (thread != null) {
            // run() ends after the cycle in progress, so a card write is never cut off.
            thread = null;
        }
    }

    /**
     * Stops polling when the frame is closed, after the normal close handling.
     */
    @Override
    public void doDefaultCloseAction() {
        super.doDefaultCloseAction();
        stop();
    }

    /**
     * Resumes polling on activation only if the checkbox is ticked; since deactivation always
     * clears it, the user has to tick it again after leaving the frame.
     */
    private void thisInternalFrameActivated(InternalFrameEvent e) {
        if (chkCard.isSelected()) {
            start();
        }
    }

    /**
     * Stops the worker and clears the checkbox; the resulting change event calls stop() again,
     * which does nothing once thread is null.
     */
    private void thisInternalFrameDeactivated(InternalFrameEvent e) {
        if (chkCard.isSelected()) {
            stop();
        }
        chkCard.setSelected(false);
    }

    private DelCardFrame() {
        initComponents();
        setTitle("IC卡解绑");
        setFrameIcon(null);
        setMaximizable(true);
        setIconifiable(true);
        setClosable(true);
        setResizable(true);
    }

    /**
     * Each cycle reads once and then waits one second. Any exception, such as a failed request or
     * an unparsable reply, is printed and followed by the same one-second wait, and cardNo is left
     * unchanged so the same card is tried again on the next cycle.
     */
    @Override
    public void run() {
        while (thread == Thread.currentThread()) {
            try {
                // Holds the Function class lock for the whole read, unbind and write cycle, so
                // code that also locks on Function cannot interleave reader calls with it.
                synchronized (Function.class) {
                    mfRead();
                }
                Thread.sleep(1 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Thread.sleep(1 * 1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    /**
     * Handles one poll: reads the card, and for a card not equal to cardNo sends a forced unbind
     * request and acts on the returned result code.
     */
    private void mfRead() {
        String cardId = readCardNumber();

        // 重复读同一IC卡时不处理
        if (cardId != null) {
            if (!cardNo.equals(cardId)) {
                // The id is the ten-digit decimal from readCardNumber, so it needs no URL
                // encoding; forceDel=true is sent on every request.
                String resultJson = HttpClientUtils.get(REST_URL
                        + "/rf/card/unbind?id=" + cardId + "&forceDel=true",
                        CERT);
                logger.debug("receive data : " + resultJson);
                RESTResult<String> result = JsonMapper.getJsonMapperInstance()
                        .readValue(resultJson,
                                new TypeReference<RESTResult<String>>() {
                                });
                // Code 0 means the card was unbound, so its blocks are rewritten. Code -1 means it
                // was not bound, so only the message and buzzer follow. Any other code shows the
                // server message in red, with no buzzer.
                if (result.getCode() == 0) { // 执行成功
                    lblMsg.setForeground(Color.GREEN);
                    lblMsg.setText("卡号[" + cardId + "]解绑成功");
                    // One write per sections entry, with a 50 ms pause after each.
                    for (int i = 0; i < sections.length; i++) {
                        // The entry is converted to an int by byte2int, 3 is added, and the result
                        // is cast back to byte for clearPass.
                        int block = ByteUtils.byte2int(sections[i]) + 3;
                        clearPass((byte) block); // 重写扇区尾块
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    Function.ControlBuzzer((byte) 0x10, (byte) 0x01);
                } else if (result.getCode() == -1) { // 此卡尚未绑定，无需解绑
                    lblMsg.setForeground(Color.GREEN);
                    lblMsg.setText("此卡[" + cardId + "]尚未绑定，无需解绑");
                    Function.ControlBuzzer((byte) 0x10, (byte) 0x01);
                } else { // 其他错误
                    lblMsg.setForeground(Color.RED);
                    lblMsg.setText("卡号[" + cardId + "]：" + result.getMsg());
                }
                // Recorded whatever the result code, so a failed unbind is not retried until the
                // card is removed and presented again.
                cardNo = cardId;
            }
        }

        // 过程中出现IC卡移走读卡错误，清空
        if (cardId != null) {
            logger.debug("cardNo:" + cardId);
        } else {
            // No card was read, so the last card is forgotten, letting it be handled again when
            // put back, and the message is cleared.
            cardNo = "";
            lblMsg.setText("");
        }
    }

    // 读卡
    private String readCardNumber() {

        // Returns null when MF_Getsnr reports a non-zero status. Otherwise the first four bytes of
        // Function.serial are formatted as a zero-padded ten-digit decimal, e.g. 12345 becomes
        // "0000012345".
        byte mode = 0x26;
        byte halt = 0x00;
        Pointer pass = null;
        try {
            // Both 256-byte native buffers are passed to MF_Getsnr; the serial number is then read
            // from Function.serial, not from these buffers.
            pass = new Pointer(MemoryBlockFactory.createMemoryBlock(256));
        } catch (NativeException e1) {
            e1.printStackTrace();
        }
        Pointer info = null;
        try {
            info = new Pointer(MemoryBlockFactory.createMemoryBlock(256));
        } catch (NativeException e1) {
            e1.printStackTrace();
        }
        int ret = Function.MF_Getsnr(mode, halt, pass, info);
        if (ret == 0x00) {
            byte[] cardBytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                try {
                    // A byte that cannot be read stays 0, and the number is still formatted.
                    cardBytes[i] = Function.serial.getAsByte(i);
                } catch (NativeException e1) {
                    e1.printStackTrace();
                }
            }
            return String.format("%010d", ByteUtils.bytes2long(cardBytes));
        }
        return null;
    }

    // 清除扇区密码
    private int clearPass(byte add_blk) {
        // Writes one 16-byte block using the key from setPass; dataBytes must hold at least 16 *
        // num_blk bytes if num_blk is raised.
        byte mode = 0x00;
        byte num_blk = 0x01;
        byte[] dataBytes = ByteUtils
                .hexStrToByteArray("FFFFFFFFFFFFFF078069FFFFFFFFFFFF"); // FF FF FF FF FF FF FF 07 80 69 FF FF
        // FF FF FF FF

        Pointer key = null;
        try {
            // The six key bytes are copied from setPass into native memory for MF_Write.
            key = new Pointer(MemoryBlockFactory.createMemoryBlock(6));
        } catch (NativeException e1) {
            e1.printStackTrace();
        }

        for (int i = 0; i < setPass.length; i++) {
            try {
                key.setByteAt(i, setPass[i]);
            } catch (NativeException e1) {
                e1.printStackTrace();
            }
        }

        Pointer data = null;
        try {
            data = new Pointer(
                    MemoryBlockFactory.createMemoryBlock(16 * num_blk));
        } catch (NativeException e1) {
            e1.printStackTrace();
        }

        for (int i = 0; i < 16 * num_blk; i++) {
            try {
                data.setByteAt(i, dataBytes[i]);
            } catch (NativeException e1) {
                e1.printStackTrace();
            }
        }

        // 起始块号:0~63
        int ret = Function.MF_Write(mode, add_blk, num_blk, key, data);
        return ret;
    }

    /**
     * ChangeListener fires on any button model change, such as rollover or press, not only on
     * selection, so start() and stop() get called repeatedly; each does nothing when the worker is
     * already in the requested state.
     */
    private void chkCardStateChanged(ChangeEvent e) {
        JCheckBox ckb = (JCheckBox) e.getSource();
        if (ckb.isSelected()) {
            start();
        } else {
            stop();
        }
    }

    /**
     * Builds a two-row form: row 1 holds the checkbox panel at its natural height, and row 2 grows
     * with the frame and holds the centred result label.
     */
    private void initComponents() {
        panel1 = new JPanel();
        chkCard = new JCheckBox();
        panel2 = new JPanel();
        lblMsg = new JLabel();

        //======== this ========
        setVisible(true);
        setPreferredSize(new Dimension(640, 480));
        // Ties frame activation and deactivation to starting and stopping the poll.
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
        contentPane.setLayout(new FormLayout("default:grow",
                "default, default:grow"));

        //======== panel1 ========
        {
            panel1.setBorder(new CompoundBorder(new TitledBorder("参数"),
                    new EmptyBorder(5, 5, 5, 5)));
            panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));

            //---- chkCard ----
            chkCard.setText("读卡器扫卡");
            chkCard.addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    chkCardStateChanged(e);
                }
            });
            panel1.add(chkCard);
        }
        contentPane.add(panel1, CC.xy(1, 1));

        //======== panel2 ========
        {
            panel2.setBorder(new CompoundBorder(new TitledBorder("信息"),
                    new EmptyBorder(5, 5, 5, 5)));
            panel2.setLayout(new FormLayout("center:default:grow",
                    "default:grow"));

            //---- lblMsg ----
            lblMsg.setFont(new Font("Lucida Grande", Font.PLAIN, 24));
            panel2.add(lblMsg, CC.xy(1, 1));
        }
        contentPane.add(panel2, CC.xy(1, 2, CC.FILL, CC.FILL));
    }

    private JPanel panel1;
    private JCheckBox chkCard;
    private JPanel panel2;
    private JLabel lblMsg;
}
