package oracle.olap.ExpressWorksheet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.bali.share.sort.Sort;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.util.WindowUtils;
import oracle.olap.express.AdminCommon.Global;
import oracle.olap.express.AdminCommon.IButton;

/**
 * Window where the user can select a command to be executed
 */
class CommandLog extends BufferedDialog
{
    /**
     * CANCEL is negative so it can never be mistaken for one of the two actions.
     */
    public static final int     CANCEL  = -1;
    public static final int     EXECUTE = 0;
    public static final int     EDIT    = 1;

    private CheckConnection _connection;
    /**
     * Keeps the last choice between showings; it changes only when a button is pressed or the
     * dialog is cancelled.
     */
    private int                   _op = EXECUTE;

    final static int              VISIBLE_LINES   = 10;
    final static boolean          MULTI_SELECT    = true;
    /**
     * The log never holds more than this many commands; the oldest one is dropped first.
     */
    final static int              MAXBUFFERLINES  = 250;
    
    /**
     * LWComponent stuff
     */
    private LWList                lstLog          = new LWList( VISIBLE_LINES, MULTI_SELECT  );

    private LWButtonWithAccelerator    btnCancel;
    private LWButtonWithAccelerator    btnClear;
    private LWButtonWithAccelerator    btnEdit;
    private LWButtonWithAccelerator    btnExecute;
    private IButton btnHelp;
    private boolean _built      = false;
    private Component _centerOver = null;
    private static final boolean ASCENDING = true;

    /**
     * Creates the dialog. To display it, call showLog().
     */
    public CommandLog( Frame parent, String title, CheckConnection connection, Image img )
    {
        super( parent, title, true );
        // The icon is set on the parent frame, not on this dialog.
        parent.setIconImage( img );

        _connection = connection;

        // Closing the window counts as Cancel.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            { cancel(); }
        });
    }

    /**
     * Shows the log UI for selection of one or more commands
     */
    public void showLog()
    {
        try
        {
            // The UI is built and centred only on the first showing, so center() has to be called
            // before then to take effect.
            if( !_built )
            {
                createUI();
                _built = true;
                centerIt();
            }

            // Preselects the newest command, e.g. with 3 lines, index 2 is selected and scrolled
            // into view.
            lstLog.deselectAll();
            int  size = getLineCount();
            if ( size > 0 )
            {
                lstLog.makeVisible( size - 1 );
	            lstLog.select( size - 1 );
            }
            // Runs after the selection is made so the buttons match it.
            checkList();
            lstLog.invalidate();
            lstLog.requestFocus();
            // Callers read getOperation() and getSelectedItems() once the dialog is hidden again.
            setVisible( true );
        }
        catch(Exception e)
        { e.printStackTrace(); }
    }

    /**
     * Centers the dialog box over the given component, or over
     * the default frame if the given component is null.
     */
    private void centerIt()
    {
        if( _centerOver != null )
        {
            WindowUtils.centerWindow( this, _centerOver );
        }
        else
        {
            WindowUtils.centerWindow(this);
        }

    }

    /**
     * Returns EXECUTE meaning to run the selected commands, or EDIT meaning to
     * put the selected commands into the editing window. If CANCEL is returned,
     * then simply ignore it.
     */
    public int getOperation()
    { return _op; }

    /**
     * Returns true if the dialog was cancelled.
     */
    public boolean wasCancelled()
    { return getOperation() == CANCEL; }

    /**
     * Cancels the dialog box, whether in the middle of building or just waiting.
     */
    final void cancel()
    {
        setVisible(false);
        _op = CANCEL;
    }

    /**
     * Determines whether the Edit and Exec buttons are to be enabled.
     */
    private void checkList()
    {
        // nothing to update until the UI has been built

        if( !_built )
            return;

        // Execute and Edit need a selection and, when a connection was given, a live one; with a
        // null connection only the selection matters. Clear just needs at least one item.
        boolean selText = lstLog.getSelectedItem()!=null;
        if (_connection != null)
            selText &= _connection.isConnected();

        btnExecute.setEnabled( selText );
        btnEdit.setEnabled( selText );
        btnClear.setEnabled( lstLog.getItemCount() != 0 );
    }


    /**
     * Deselects all commands.
     */
    public void deselectAll()
    {
        lstLog.deselectAll();
        checkList();
    }


    /**
     * Builds a component that contains the list, and buttons to execute
     * and clear the list.
     */
    protected void createUI() throws Exception
    {
        setHelpBook("oxwks");
        setHelpTopic("commandlogdb");


        LWComponent panel = new LWComponent();
        panel.setLayout( new BorderLayout() );
        panel.add( lstLog, BorderLayout.CENTER );

        lstLog.addItemListener( new ItemListener()
                 { public void itemStateChanged(ItemEvent e)
                   { checkList(); }
                 } );


        ButtonPanel btnPanel = new ButtonPanel();
        btnExecute = new LWButtonWithAccelerator( Global.getMessage( "000065" ), KeyEvent.VK_F10);
        btnExecute.setLabel(Global.getMessage( "000065" ));
        btnPanel.add( btnExecute, new ActionListener()
                   { public void actionPerformed(ActionEvent e)
                     { executeSelected(); }
                   } );


        btnExecute.setDefault( true );
        btnEdit = new LWButtonWithAccelerator( Global.getMessage( "000066" ), KeyEvent.VK_F4);
        btnEdit.setLabel(Global.getMessage( "000066" ));
        btnPanel.add( btnEdit, new ActionListener()
                   { public void actionPerformed(ActionEvent e)
                     { editSelected(); }
                   } );

        btnClear = new LWButtonWithAccelerator( Global.getMessage( "000067" ));
        btnClear.setLabel(Global.getMessage( "000067" ));
        btnPanel.add( btnClear, new ActionListener()
                   { public void actionPerformed(ActionEvent e)
                     { clearAll(); }
                   } );

        btnCancel = new LWButtonWithAccelerator( Global.getMessage( "000057" ), KeyEvent.VK_ESCAPE);
        btnCancel.setLabel(Global.getMessage( "000057" ));
        btnPanel.add( btnCancel, new ActionListener()
                   { public void actionPerformed(ActionEvent e)
                     { cancel(); }
                   } );
        btnHelp = new IButton();
        btnHelp.setLabel(Global.getMessage("000046"));
        btnPanel.add( btnHelp, new ActionListener()
                   { public void actionPerformed(ActionEvent e)
                     { showHelp(); }
                   } );

        btnExecute.setDefault( true );
        panel.add( btnPanel, BorderLayout.SOUTH );

        add( panel );
        pack();
    }




    /**
     * The execute button has just been pressed, so get out and make way
     * for the command handler main loop to catch (via the getSelectedCommands())
     */
    public void executeSelected()
    {
        // The operation is set before hiding so the caller sees it as soon as the dialog goes
        // away.
        _op = EXECUTE;

        setVisible(false);
        checkList();
    }

    /**
     * The edit button has just been pressed, so get out and make way
     * for the edit command handler to insert them as if you had typed them
     * (via the getSelectedCommands())
     */
    public void editSelected()
    {
        _op = EDIT;
        setVisible(false);
        checkList();
    }


    /**
     * Responds to a request to clear the list
     */
    public void clearAll()
    {
        lstLog.removeAll();
        checkList();
    }

    /** ...of this window relative to some component **/
    public void center(Component cmp)
    { _centerOver = cmp; }



    // Public command log methods
    // utility methods
    /**
     * add command to command log, add a check for the
     * LogBound to delete the aged item first
     */
    public void addCommand( String command )
    {
        // Empty commands are not logged; a null command is not allowed here.
        if ( command.length() == 0 )
        {
            return;
        }
        // delete aged item
        if(lstLog.getItemCount() >= MAXBUFFERLINES )
        {
            lstLog.delItem( 0 ); // No more item allowed
        }

        // add command to log
        lstLog.addItem(command);
        checkList();
}

    // return commands
    public  String getLineCommand(int lineNum)
    {  return( ( lineNum < getLineCount() ) ? lstLog.getItem(lineNum) : null ); }

    public  int getLineCount()
    { return lstLog.getItemCount(); }
    
    /**
     * Returns the selected commands in the order they appear in the log
     */
     public String[] getSelectedItems()
    {
        // get all selected line
        int intList[] = lstLog.getSelectedIndexes();
        int numItems =intList.length;
        // Sorted ascending so the result follows log order, whatever order the list reports, e.g.
        // {5, 2} becomes {2, 5}.
        Sort.qSort(intList, numItems, ASCENDING);

        String list[] = new String[numItems];
        for (int i=0; i < numItems; i++)
        {
            list[i] = lstLog.getItem(intList[i]);
        }

        return list;
    } 

    public int getSelectedCount()
    { return lstLog.getSelectedItems().length; }
}
