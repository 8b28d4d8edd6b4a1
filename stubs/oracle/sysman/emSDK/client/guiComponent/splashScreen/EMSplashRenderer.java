/*
 * Stand-in for the console's splash screen: run() shows a window with the texts and a busy bar
 * and keeps it up until cancelProgress() is called.
 */
package oracle.sysman.emSDK.client.guiComponent.splashScreen;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class EMSplashRenderer implements Runnable
{
    private Image m_image;
    private String m_title;
    private String m_text;
    private boolean m_cancelled;
    private JWindow m_window;

    EMSplashRenderer(Image image, String title, String text)
    {
        m_image = image;
        m_title = title;
        m_text = text;
    }

    public void run()
    {
        synchronized (this)
        {
            if (m_cancelled)
                return;
        }
        try
        {
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    showWindow();
                }
            });
            synchronized (this)
            {
                while (!m_cancelled)
                    wait();
            }
        }
        catch (Exception e)
        {
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (m_window != null)
                    m_window.dispose();
            }
        });
    }

    /**
     * Ends the splash.
     */
    public synchronized void cancelProgress()
    {
        m_cancelled = true;
        notifyAll();
    }

    private void showWindow()
    {
        synchronized (this)
        {
            // Cancelled while waiting for the event thread: show nothing.
            if (m_cancelled)
                return;
        }
        JPanel panel = new JPanel(new BorderLayout(8, 8));
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
                                                           BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        if (m_image != null)
            panel.add(new JLabel(new ImageIcon(m_image)), BorderLayout.NORTH);

        JPanel texts = new JPanel(new GridLayout(0, 1, 4, 4));
        JLabel title = new JLabel(m_title == null ? "" : m_title);
        title.setFont(title.getFont().deriveFont(Font.BOLD, 16f));
        texts.add(title);
        texts.add(new JLabel(m_text == null ? "" : m_text));
        panel.add(texts, BorderLayout.CENTER);

        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        panel.add(bar, BorderLayout.SOUTH);

        m_window = new JWindow();
        m_window.getContentPane().add(panel);
        m_window.pack();
        m_window.setLocationRelativeTo(null);
        m_window.setVisible(true);
    }
}
