/*
 * Stand-in for the code editor's position status bar item: shows the row and column of the
 * editor's caret and follows it as it moves.
 */
package oracle.bali.kodiak;

import oracle.ewt.statusBar.StatusBarTextItem;

public class PositionStatusBarItem extends StatusBarTextItem
{
    private final CodeEditor editor;

    public PositionStatusBarItem(CodeEditor editor)
    {
        this(editor, "0000:000");
    }

    public PositionStatusBarItem(CodeEditor editor, String minimumWidthString)
    {
        super("", minimumWidthString, false);
        this.editor = editor;
        editor.addCaretListener(e -> showPosition());
        showPosition();
    }

    private void showPosition()
    {
        setText(getPositionText(editor.getPosition(editor.getCaretPosition())));
    }

    /**
     * The text shown for a position: one-based row and column.
     */
    protected String getPositionText(CodeEditor.Position position)
    {
        return (position.getRow() + 1) + ":" + (position.getColumn() + 1);
    }
}
