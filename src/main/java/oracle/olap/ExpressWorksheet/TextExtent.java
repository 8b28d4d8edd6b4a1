/*
 * Holds a text and the rectangle of its word. ToolTip shows the text only while the mouse point
 * lies inside that rectangle.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.Rectangle;

import oracle.bali.kodiak.CodeEditor;

/**
 * A piece of text of an editor (such as the help text of the word under the mouse) together with
 * the rectangle the word covers (its start and end positions are given but not needed).
 */
public class TextExtent
{
    private String text;
    private Rectangle bounds;

    public TextExtent(String text, CodeEditor.Position start, CodeEditor.Position end, Rectangle bounds)
    {
        this.text = text;
        this.bounds = bounds;
    }

    public String getText()
    {
        return text;
    }

    public Rectangle getBounds()
    {
        return bounds;
    }
}
