/*
 * Stand-in for the UI toolkit's tool bar button: a Swing button showing an image; its help text
 * is its tool tip, and pressing it tells its ToolBarActionListeners.
 */
package oracle.ewt.toolBar;

import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ToolBarButton extends JButton
{
    /**
     * @param commandId the command this button stands for
     * @param image the image the button shows
     */
    public ToolBarButton(int commandId, Image image)
    {
        if (image != null)
            setIcon(new ImageIcon(image));
        setActionCommand(String.valueOf(commandId));
        setMargin(new Insets(2, 2, 2, 2));
        setFocusable(false);
    }

    /**
     * Sets the text shown as the button's tool tip.
     */
    public void setHelpText(String text)
    {
        setToolTipText(text);
    }

    public void addToolBarActionListener(final ToolBarActionListener l)
    {
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                l.toolBarItemActionPerformed(new ToolBarEvent(ToolBarButton.this));
            }
        });
    }
}
