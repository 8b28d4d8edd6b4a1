package oracle.olap.ExpressWorksheet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FrontEndEnterKeyListener extends KeyAdapter {
    private final FrontEnd frontEnd;

    FrontEndEnterKeyListener(final FrontEnd frontEnd) {
        this.frontEnd = frontEnd;
    }

    /**
     * Both '\r' and '\n' count as Enter, since either can arrive as the typed character.
     */
    public void keyTyped(KeyEvent e)
    {
        /**
        * If the user has selected that a statement is executed when
        * enter is pressed, process the enter key; control-enter runs
        * the whole buffer.
        */

        // Plain Enter runs the statement with execute-on-enter on; Ctrl+Enter always goes to the
        // buffer branch below.
        if (((e.getKeyChar() == '\r' && this.frontEnd.getPreferences().getExecuteOnEnter()) 
                || (e.getKeyChar() == '\n' && this.frontEnd.getPreferences().getExecuteOnEnter()))
                && !e.isControlDown())
        {
            // don't let the enter key go to the textarea
            e.consume();
            this.frontEnd.process_EnterKey();
        // end if condition
        }
            else

        if (e.getKeyChar() == '\n' && e.isControlDown())
        {
            // When the user hits control-enter, run the buffer commands
            // don't let the enter key go to the textarea
            e.consume();
            this.frontEnd.replacedSemiColons = true;
            this.frontEnd.runBufferCommands();
        }
    }
}
