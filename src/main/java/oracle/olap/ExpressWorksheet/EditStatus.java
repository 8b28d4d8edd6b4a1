/*
 * Status bar for the SPL code editor that shows, in this order, the caret position item, a changed
 * indicator and a text item that setStatusMsg fills with messages.
 */
package oracle.olap.ExpressWorksheet;

import oracle.bali.kodiak.CodeEditor;
import oracle.bali.kodiak.PositionStatusBarItem;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;

class EditStatus extends StatusBar 
{
    private CodeEditor editor;
    private StatusBarTextItem statusMsg;


    public EditStatus (SPLCodeEditor editor)
    {
        super ();
	statusMsg = new StatusBarTextItem ("", 0, true);
        
        this.editor = editor;

        new ChangedIndicator (editor);
        addItem (new PositionStatusBarItem (editor));
        addItem (new ChangedIndicator(editor));
        addItem (statusMsg);
    }
    
    public void setStatusMsg (String statusText)
    {
	statusMsg.setText (statusText);
	// Repaints the bar's interior right after the text changes, so the new message is drawn at
	// once.
	paintImmediateInterior ();
    }
    
    public String getStatusMsg ()
    {
	return statusMsg.getText ();
    }    
    
    

}
