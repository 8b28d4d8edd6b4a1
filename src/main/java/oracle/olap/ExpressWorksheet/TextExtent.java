package oracle.olap.ExpressWorksheet;

import java.awt.Rectangle;

import oracle.bali.kodiak.CodeEditor;

/**
 * A piece of text of an editor (such as the help text of the word under the mouse) together with
 * where the word lies: its start and end positions and the rectangle it covers.
 */
public class TextExtent
{
    private String text;
    private CodeEditor.Position start;
    private CodeEditor.Position end;
    private Rectangle bounds;

    public TextExtent(String text, CodeEditor.Position start, CodeEditor.Position end, Rectangle bounds)
    {
        this.text = text;
        this.start = start;
        this.end = end;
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
