package oracle.olap.ExpressWorksheet;

import oracle.ewt.statusBar.StatusBarTextItem;

/**
 * A status bar item that indicates (with a string) whether the current
 * text has been changed
 */
class ChangedIndicator extends StatusBarTextItem
{
  public static final String CHANGED_STRING = "Changed";
  public static final String NOTCHANGED_STRING = "";

  public ChangedIndicator(SPLCodeEditor editor)
  {

          // Starts blank, meaning not changed.
          super ("", CHANGED_STRING, false);
          editor.addContentChangedListener(new ContentChangedListener(){
                  public void perform(ContentChangedEvent evt)
                  {
                      // A true state shows CHANGED_STRING; false clears the item to an empty
                      // string.
                      ChangedIndicator.this.setText(evt.getState() ? CHANGED_STRING : NOTCHANGED_STRING);
                  }
          });
        }

}
