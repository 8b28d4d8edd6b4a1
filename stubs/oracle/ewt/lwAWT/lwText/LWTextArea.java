/*
 * Stand-in for the lightweight AWT toolkit's multi-line text area, on a Swing JTextArea; it can
 * lay out, scroll to the caret and paint its visible part at once (for output that arrives while
 * the event thread is busy).
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

public class LWTextArea extends JTextArea
{
    {
        // Ctrl+X, Ctrl+C and Ctrl+V are left to the application's menu accelerators.
        for (char key : "XCV".toCharArray())
            getInputMap().put(KeyStroke.getKeyStroke("ctrl " + key), "none");
    }

    /**
     * Adds text at the end and moves the caret after it, so the new text is shown.
     */
    public void append(String text)
    {
        super.append(text);
        setCaretPosition(getDocument().getLength());
    }

    /**
     * Lays out, shows the caret and paints the visible part now.
     */
    public void paintImmediateInterior()
    {
        JComponent outer = (JComponent) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
        if (outer == null)
            outer = this;
        outer.validate();
        try
        {
            Rectangle r = modelToView(getCaretPosition());
            if (r != null)
                scrollRectToVisible(r);
        }
        catch (BadLocationException e)
        {
        }
        outer.paintImmediately(0, 0, outer.getWidth(), outer.getHeight());
    }

    /**
     * Asks for the visible part to be repainted.
     */
    public void repaintInterior()
    {
        repaint(getVisibleRect());
    }
}
