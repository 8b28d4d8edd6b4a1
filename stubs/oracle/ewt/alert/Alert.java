/*
 * Stand-in for the UI toolkit's alert: a modal message box with an icon and a set of buttons;
 * runAlert shows it and returns the button that was pressed.
 */
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class Alert extends JDialog
{
    /** Alert types. */
    public static final int WARNING = 1;
    public static final int INFORMATION = 2;

    /** Buttons, as bit flags. */
    public static final int YES = 1;
    public static final int NO = 2;
    public static final int CANCEL = 4;

    private int buttons;
    private int result;
    private JButton[] buttonFor = new JButton[CANCEL + 1];

    /**
     * @param owner the frame the alert belongs to (may be null)
     * @param message the text shown; line breaks are kept
     * @param type WARNING or INFORMATION
     * @param buttons the buttons shown, YES, NO and CANCEL or'd together; YES alone shows OK
     */
    public Alert(Frame owner, String message, int type, int buttons)
    {
        super(owner, type == INFORMATION ? "Information" : "Warning", true);
        this.buttons = buttons;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        JTextArea text = new JTextArea(message);
        text.setEditable(false);
        text.setOpaque(false);
        text.setFont(UIManager.getFont("Label.font"));
        text.setFocusable(false);

        JLabel icon = new JLabel(UIManager.getIcon(type == INFORMATION
                                                   ? "OptionPane.informationIcon"
                                                   : "OptionPane.warningIcon"));
        icon.setVerticalAlignment(JLabel.TOP);

        JPanel body = new JPanel(new BorderLayout(12, 0));
        body.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
        body.add(icon, BorderLayout.WEST);
        body.add(text, BorderLayout.CENTER);

        JPanel south = new JPanel(new FlowLayout(FlowLayout.CENTER));
        if (buttons == YES)
            addButton(south, YES, UIManager.getString("OptionPane.okButtonText"));
        else
        {
            addButton(south, YES, UIManager.getString("OptionPane.yesButtonText"));
            addButton(south, NO, UIManager.getString("OptionPane.noButtonText"));
            addButton(south, CANCEL, UIManager.getString("OptionPane.cancelButtonText"));
        }

        getContentPane().add(body, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        setResizable(false);

        addWindowListener(new WindowAdapter()
        {
            public void windowOpened(WindowEvent e)
            {
                if (getRootPane().getDefaultButton() != null)
                    getRootPane().getDefaultButton().requestFocusInWindow();
            }
        });
    }

    private void addButton(JPanel panel, final int button, String label)
    {
        if ((buttons & button) == 0)
            return;
        JButton b = new JButton(label);
        b.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                result = button;
                dispose();
            }
        });
        buttonFor[button] = b;
        panel.add(b);
    }

    /**
     * Makes button (YES, NO or CANCEL) the one that Enter presses and that has the focus at first.
     */
    public void setDefaultButton(int button)
    {
        getRootPane().setDefaultButton(buttonFor[button]);
    }

    /**
     * Shows the alert and waits until it is closed. Returns the button pressed; closing the
     * window counts as CANCEL, or NO when there is no CANCEL, or YES when that is the only button.
     */
    public int runAlert()
    {
        result = (buttons & CANCEL) != 0 ? CANCEL : (buttons & NO) != 0 ? NO : YES;
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return result;
    }
}
