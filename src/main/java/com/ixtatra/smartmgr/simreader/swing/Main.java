/*
 * Main window: while it is constructed it fetches the enterprise list from the REST server, takes
 * the first entry as the default enterprise and fills a shared map of enterprises, then hosts the
 * frames from QRCodeFrame, ICCardFrame and DelCardFrame in an MDI desktop opened from its menus. A
 * non-zero result code from the server shows the server message and ends the process before the
 * window appears. main() sets the Substance look and feel and builds the window on the Swing event
 * thread.
 */
package com.ixtatra.smartmgr.simreader.swing;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixtatra.smartmgr.common.util.JsonMapper;
import com.ixtatra.smartmgr.common.util.StringUtils;
import com.ixtatra.smartmgr.entities.db.Enterprise;
import com.ixtatra.smartmgr.entities.def.RESTResult;
import com.ixtatra.smartmgr.simreader.Config;
import com.ixtatra.smartmgr.simreader.HttpClientUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.skin.SubstanceOfficeBlue2007LookAndFeel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Main extends JFrame {
    private MDIDesktopPane desktop = new MDIDesktopPane();

    /**
     * Both constructors run the same steps: initComponents sets a null layout and sizes the
     * content pane, then the pane is switched to BorderLayout with the desktop filling the centre.
     */
    public Main() {
        initComponents();
        setup();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(desktop, BorderLayout.CENTER);
    }

    /**
     * The field initializer runs before this body, so the passed VERSION replaces the default
     * before setup() puts it in the title.
     */
    public Main(String VERSION) {
        this.VERSION = VERSION;
        initComponents();
        setup();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(desktop, BorderLayout.CENTER);
    }

    Logger logger = LoggerFactory.getLogger(Main.class);

    private final static String REST_URL = Config.getProperty("rest.url");

    private final static String CERT = Config.getProperty("cert");

    /**
     * Filled by setup(); LinkedHashMap keeps the server's order. Keys are name[tag] with the
     * brackets always present, so a later entry with the same name and tag overwrites an earlier
     * one.
     */
    public static Map<String, Enterprise> EP_MAP = new LinkedHashMap<String, Enterprise>();// 所属的企业信息

    /**
     * First enterprise in the server list; stays null if the list is empty.
     */
    public static Enterprise EP; // 默认访问的企业

    public String VERSION = "1.0.0";

    /**
     * Called from the constructor, so the REST request finishes before the window is shown, on
     * whichever thread builds Main (the Swing event thread when started from main()).
     */
    private void setup() {
        String json = HttpClientUtils.get(REST_URL + "/ep/names?tree=true&onlyNoWx=false", CERT);
        logger.debug("receive data : " + json);
        RESTResult<List<Enterprise>> result = JsonMapper.getJsonMapperInstance()
            .readValue(json, new TypeReference<RESTResult<List<Enterprise>>>() {
            });

        if (result.getCode() == 0) {
            // An empty list leaves EP null and the title unset, with no error shown.
            if (result.getData().size() > 0) {
                EP = result.getData().get(0);
                // For example, name A with tag B gives A, then "[B]", then the version text; an
                // empty tag drops the brackets.
                setTitle(EP.getName() + (StringUtils.isEmpty(EP.getTag()) ? "" : "[" + EP.getTag() + "]") + " 版本号: " + VERSION);

                for (Enterprise e : result.getData()) {
                    EP_MAP.put(e.getName() + "[" + e.getTag() + "]", e);
                }
            }
        } else {
            // Shows the server message, then exits the whole JVM from inside the constructor.
            JOptionPane.showMessageDialog(null, result.getMsg());
            System.exit(0);
        }
    }

    public static void main(String[] args) {
        // Set before any frame is created so the decoration applies to the main window and to
        // dialogs.
        JFrame.setDefaultLookAndFeelDecorated(true);
        JDialog.setDefaultLookAndFeelDecorated(true);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // If this look and feel fails, the default one stays and startup continues.
                try { // Substance look and feel
                    UIManager.setLookAndFeel(new SubstanceOfficeBlue2007LookAndFeel());
                } catch (Exception e) {
                    System.out.println("Substance Graphite failed to initialize");
                }

                Main main = new Main();
                // The icon is looked up at the classpath root.
                main.setIconImage(new ImageIcon(Main.class.getResource("/qrcode.png")).getImage());
                main.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                main.setSize(800, 600);
                main.setLocationRelativeTo(null);
                main.setVisible(true);
            }
        });
    }

    private void menuItem1ActionPerformed(ActionEvent e) {
        // Each choice adds the same singleton frame to the desktop.
        QRCodeFrame qrCodeFrame = QRCodeFrame.getInstance();
        desktop.add(qrCodeFrame);
    }

    private void menuItem2ActionPerformed(ActionEvent e) {
        ICCardFrame icCardFrame = ICCardFrame.getInstance();
        desktop.add(icCardFrame);
    }

    private void menuItem3ActionPerformed(ActionEvent e) {
        try {
            // Opens the PDF through cmd.exe /c, so it needs a Windows shell and a program
            // associated with .pdf; Config.path is joined directly, so it must end with a path
            // separator.
            Runtime.getRuntime().exec("cmd.exe /c \"" + Config.path + "readme.pdf\"");
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    private void menuItem4ActionPerformed(ActionEvent e) {
        DelCardFrame delCardFrame = DelCardFrame.getInstance();
        desktop.add(delCardFrame);
    }

    private void initComponents() {
        menuBar1 = new JMenuBar();
        menu1 = new JMenu();
        menuItem1 = new JMenuItem();
        menuItem2 = new JMenuItem();
        menu3 = new JMenu();
        menuItem4 = new JMenuItem();
        menu2 = new JMenu();
        menuItem3 = new JMenuItem();

        //======== this ========
        setMinimumSize(new Dimension(800, 600));
        Container contentPane = getContentPane();
        // The null layout is temporary; the constructors replace it with BorderLayout after
        // initComponents returns.
        contentPane.setLayout(null);

        //======== menu1 ========
        {
            menu1.setText("\u751f\u6210\u4e8c\u7ef4\u7801");

            //---- menuItem1 ----
            menuItem1.setText("\u7f51\u7edc\u82af\u7247");
            menuItem1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    menuItem1ActionPerformed(e);
                }
            });
            menu1.add(menuItem1);

            //---- menuItem2 ----
            menuItem2.setText("IC\u5361");
            menuItem2.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    menuItem2ActionPerformed(e);
                }
            });
            menu1.add(menuItem2);
        }
        menuBar1.add(menu1);

        //======== menu3 ========
        {
            menu3.setText("\u89e3\u7ed1");

            //---- menuItem4 ----
            menuItem4.setText("IC\u5361");
            menuItem4.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    menuItem4ActionPerformed(e);
                }
            });
            menu3.add(menuItem4);
        }
        menuBar1.add(menu3);

        //======== menu2 ========
        {
            menu2.setText("\u5e2e\u52a9");

            //---- menuItem3 ----
            menuItem3.setText("\u64cd\u4f5c\u8bf4\u660e");
            menuItem3.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    menuItem3ActionPerformed(e);
                }
            });
            menu2.add(menuItem3);
        }
        menuBar1.add(menu2);
        setJMenuBar(menuBar1);

        // 根据子组件边界计算内容面板的首选尺寸
        {
            // Sizes the content pane to the far edge of its children plus the right and bottom
            // insets; this runs before the desktop is added, so only children present at this
            // point count.
            Dimension preferredSize = new Dimension();
            for (int i = 0; i < contentPane.getComponentCount(); i++) {
                Rectangle bounds = contentPane.getComponent(i).getBounds();
                preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
                preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
            }
            Insets insets = contentPane.getInsets();
            preferredSize.width += insets.right;
            preferredSize.height += insets.bottom;
            contentPane.setMinimumSize(preferredSize);
            contentPane.setPreferredSize(preferredSize);
        }
        // pack() then centres on the owner; main() later sets 800x600 and centres the window on
        // screen again.
        pack();
        setLocationRelativeTo(getOwner());
    }

    private JMenuBar menuBar1;
    private JMenu menu1;
    private JMenuItem menuItem1;
    private JMenuItem menuItem2;
    private JMenu menu3;
    private JMenuItem menuItem4;
    private JMenu menu2;
    private JMenuItem menuItem3;
}
