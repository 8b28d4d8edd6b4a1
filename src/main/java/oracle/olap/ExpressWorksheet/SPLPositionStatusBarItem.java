package oracle.olap.ExpressWorksheet;

import oracle.bali.kodiak.CodeEditor;
import oracle.bali.kodiak.PositionStatusBarItem;

class SPLPositionStatusBarItem extends PositionStatusBarItem
{
  /**
  * Constructs a new instance of SPLPositionStatusBarItem.
  *
  * @param editor editor this is.
  */
  public SPLPositionStatusBarItem(CodeEditor editor)
  {
    super(editor);
  }

  /**
  * Constructs a new instance of SPLPositionStatusBarItem with a specific minimum
  * width.
  *
  * @param editor editor this is.
  * @param minimumWidthString minimum width string to use.
  */
  public SPLPositionStatusBarItem(CodeEditor editor, String minimumWidthString)
  {
    super(editor, minimumWidthString);
  }

  /**
  * Method to get the position text (one-based row/column) for this editor
  * and position.
  *
  * @param position position to use.
  */
  protected String getPositionText(CodeEditor.Position position)
  {
    StringBuffer buffer = new StringBuffer(20);

    // Row and column are zero-based, so they are shown plus one. For example, row 0, column 4 is
    // shown as "1/5".
    buffer.append(position.getRow() + 1);
    buffer.append('/').append(position.getColumn() + 1);

    return buffer.toString();
  }
}
