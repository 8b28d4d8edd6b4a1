/*
 * Shows a centered frame, a third of the screen wide and a quarter high, in the look-and-feel info
 * colors, visible as soon as it is built; paint draws a bold catalog title with the version text
 * below it.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.util.WindowUtils;
import oracle.olap.express.AdminCommon.Global;

/**
 * A splash screen to display while the application is loading
 *
 */
class SplashScreen extends BufferedFrame
{
	private String version_;	// version text drawn below the title

  public SplashScreen(String version, Image icon)
  {
		version_ = version;

    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

    // On a 1920x1080 screen this gives a 640x270 frame.
    setSize(d.width / 3, d.height / 4);

    setIconImage(icon);
    WindowUtils.centerWindow(this);

    setBackground(UIManager.getColor(LookAndFeel.INFO));

    setVisible(true);
  }

  public void paint(Graphics g)
  {
    super.paint(g);

    g.setFont(new Font("monospaced", Font.BOLD, 24));
    g.setColor(UIManager.getColor(LookAndFeel.INFO_TEXT));

		// For a 270-pixel-high frame the title sits on 135 and the version on 165.
		int baseLine = getSize().height / 2;
		g.drawString(Global.getMessage("00004", FrontEnd.VERSION), 10, baseLine);
    
		g.setFont(new Font("monospaced", Font.BOLD, 16));
		g.drawString(version_, getSize().width /2, baseLine + 30);
  }
}
