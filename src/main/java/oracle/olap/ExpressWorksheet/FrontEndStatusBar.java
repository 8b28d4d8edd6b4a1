/*
 * A status bar with one text item that doubles as a text data sink, so text sent to setText shows
 * there.
 */
package oracle.olap.ExpressWorksheet;

import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.olap.XCAModule.TextDataSink;

class FrontEndStatusBar extends StatusBar
  implements TextDataSink {

  private StatusBarTextItem _statusMsg;

  public FrontEndStatusBar(String initialMsg)
  {
    super();

    _statusMsg = new StatusBarTextItem(initialMsg);
    addItem(_statusMsg);
  }

  public void setText(String msg)
  {
    // Repaints at once only when the text changes; msg must not be null.
    if (!msg.equals(_statusMsg.getText()))
    {
      _statusMsg.setText(msg);
      paintImmediate();
    }
  }
}
