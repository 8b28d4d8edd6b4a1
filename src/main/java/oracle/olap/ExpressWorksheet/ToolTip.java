/*
 * Turns a mouse point into a column and row, asks the client for the TextExtent there, and returns
 * its text, or null for no tip.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.event.MouseEvent;

import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

import oracle.ewt.popup.ToolTipClient;

/**
 * Tool tip of an editor: the text its TextByPosition gives for the word under the mouse, shown
 * while the mouse is over that word.
 */
class ToolTip implements ToolTipClient
{
    private TextByPosition client;

    public ToolTip(TextByPosition client)
    {
        this.client = client;
    }

    public String getToolTipText(MouseEvent e)
    {
        JTextComponent editor = (JTextComponent)e.getComponent();
        // viewToModel2D gives the nearest offset even when the mouse is past the end of a line,
        // which is why the bounds check below is needed.
        int index = editor.viewToModel2D(e.getPoint());
        Element lines = editor.getDocument().getDefaultRootElement();
        int row = lines.getElementIndex(index);
        // The column is the offset within the row's line: offset 25 in a line that starts at
        // offset 20 gives column 5.
        TextExtent extent = client.getTextAtPosition(index - lines.getElement(row).getStartOffset(), row);
        if (extent == null || !extent.getBounds().contains(e.getPoint()))
            return null;
        return extent.getText();
    }
}
