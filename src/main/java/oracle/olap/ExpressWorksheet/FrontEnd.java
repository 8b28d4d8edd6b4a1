/*
 * Builds the worksheet window (a read-only result pane above an editable query pane, a toolbar,
 * menus and a status bar), gets a JDBC connection from a login dialog or from a launching
 * application, and runs what the user types. Typed text goes through runBufferCommands or
 * process_EnterKey to runCommands and processCommand, which join continuation lines and pass each
 * parsed command to BaseCommandHandler.handle. The nested handlers send OLAP DML to dbms_aw.interp
 * or run SQL over JDBC, and write replies back through sendToOutput. They share the connection,
 * the sql flag, replacedSemiColons and the pane-focus flags, and the constructor, initClient and
 * jbInit must all run before any command.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuBar;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import oracle.ewt.event.KeyStroke;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarSeparator;
import oracle.ewt.util.ClipboardProxy;
import oracle.ewt.util.WindowUtils;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;
import oracle.olap.express.AdminCommon.Global;
import oracle.olap.express.Instance.OEMHelper;
import oracle.sql.CLOB;
import oracle.sysman.emSDK.client.appComponent.BaseAppComponent;
import oracle.sysman.emSDK.client.appContainer.WebApplication;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.CommandAdapter;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.CommandEvent;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.CommandListener;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.MenuCommandItem;
import oracle.sysman.emSDK.client.guiComponent.splashScreen.EMSplashRenderer;
import oracle.sysman.emSDK.client.guiComponent.splashScreen.EMSplashScreen;
import oracle.sysman.emSDK.common.nls.MessageBundle;

/**
 * This is the main class for the worksheet. It creates all
 * GUI components, ties them together and encapsulates business logic.
 * Since Worksheet supports three execution environments (standalone
 * application, OEM applet and custom application) there are lots
 * exceptions in this class to maintain correspondence with the requirements.<br>
 *
 * <b>Responsibilities of FrontEnd:</b><br>
 *
 * 1. Connecting to the database<br>
 * 2. Handling GUI events<br>
 * 3. Processing Commands<br>
 * 4. Processing Result sets<br>
 *
 * @see oracle.olap.ExpressWorksheet.CommandLog
 */
public class FrontEnd extends BaseAppComponent implements CheckConnection, 
															TextListener, CommandListener {

	// constants
	static final String VERSION		   = "10.2.0.4.0";
	/**
	 * Passed with VERSION into the about-box message so both appear in its text.
	 */
	static final String COPYRIGHT	   = "1998, 2007";
	
	// DBMS_OUTPUT support for PL/SQL calls.
	DbmsOutput dbms_output = null;
	/**
	 * Turned on by the exact query text 'set serveroutput on'. While it is true, EXECUTE
	 * statements run in SQL mode, and those in the execute branch of SQL-file runs, print
	 * dbms_output.show() after the call. closeDown clears it together with the helper.
	 */
	boolean dbms_output_show = false;
	
	// In case the Worksheet is launched from a custom application, there is a 
	// command that should be executed as soon as the Worksheet is displayed.
	// This is used to store this command, so that it can eventually be executed.
	String									m_commandToExecute = null;
		
	// The service name is used in case the worksheet is launched from outside.
	String									m_service = null;
	
	ServerSocket							m_socket = null;
	
	String		  		                    m_fileName = null;
	
	// In case the worksheet is launched from an other appliction. This is a reference to that application.
	// It will be used in a call back.
	Frame									m_callingApplicationCallingFrameWindow = null;
	
	// boolean indicating if the worksheet was launched from an other application.
	boolean									launchedFromOutsideApp = false;

	// boolean indicating if the application was launched from OEM
	boolean									launchedFromOEM = false;
	
	// boolean indicating if the Worksheet is loaded as an OEM application
	boolean									oemLaunched = false;
	
	// Set to true once the standalone frame has been set up.
	boolean									isStandalone = false;
	
	// Status bar at the bottom of the screen
	private FrontEndStatusBar				_statusBar;

	private boolean							hasPrivilege = false;
	
	// Indicates if a ';' in the command in the query pane was replaced with '\n'
	boolean									replacedSemiColons = false;
		
	// This text area shows the result of the commands executed.
	private LWTextArea						txtResult;

	// This text area is used to develop the commands in. 
	// User can type here and subsequently execute them.
	SPLCodeEditor							txtQuery;

	// Scroll box around the query pane.
	private ScrollBox						scrQuery;

	// Scroll box around the result pane.
	private ScrollBox						scrResult;

	// Splitter between the two scroll boxes.
	private Splitter						splMain;

	// The command log will show all the commands executed. User can
	// rerun or edit and rerun an older command.
	private CommandLog						Log;
			
	// The following are buttons for different activities.
	private ToolBarButton   				Connect;
	
	// The following are buttons for different activities.
	private ToolBarButton   				Disconnect;
	
	// The following are buttons for different activities.
	private ToolBarButton   				Run;
	
	// The following are buttons for different activities.
	private ToolBarButton   				CLog;
	
	// The following are buttons for different activities.
	private ToolBarButton   				ClearResult;
	
	// The following are buttons for different activities.
	private ToolBarButton   				ClearQuery;
	
	// The following are buttons for different activities.
	private ToolBarButton   				helpButton;
	
	// The following are menu items for different activities.
	private LWMenuItem                      itConnect;							
								            
	// The following are menu items for different activities.
	private LWMenuItem                      itDisconnect;
								            
	// The following are menu items for different activities.
	private LWMenuItem						fileOpen;
	
	// The following are menu items for different activities.
	private LWMenuItem						fileSaveInput;
	
	// The following are menu items for different activities.
	private LWMenuItem						fileSaveOutput;

	// The following are menu items for different activities.
	private LWMenuItem						cut;
	
	// The following are menu items for different activities.
	private LWMenuItem						copy;
	
	// The following are menu items for different activities.
	private LWMenuItem						paste;
	
	// The following are menu items for different activities.
	private LWMenuItem						saveFileInput;
	
	// The following are menu items for different activities.
	private LWMenuItem						saveFileOutput;
	
	// The following are menu items for different activities.
	private LWMenuItem						selectAll;
	
	// The following are menu items for different activities.							
	private LWCheckboxMenuItem				executeOn;
		
	// The following are menu items for different activities.
	private LWCheckboxMenuItem				colorCoding;
	
	// The following are menu items for different activities.
	private LWCheckboxMenuItem				displayToolTips;
	
	// The following are menu items for different activities.
	private LWCheckboxMenuItem				sqlSwitch;
	
	// The following are menu items for different activities.
	private LWMenuItem						viewLog;
	
	// The following are menu items for different activities.
	private LWMenuItem						execute;
	
	// The following are menu items for different activities.
	private LWMenuItem						prevMenuCommand;
	
	// The following are menu items for different activities.
	private LWMenuItem						nextMenuCommand;
	
	// The following are menu items for different activities.
	private LWMenuItem                      mnuClearResult;

	// The following are menu items for different activities.
	private LWMenuItem                      mnuClearQuery;
	
	// This is the main database connection that the Worksheet will work on
	public	Connection						jdbcConnection;
	
	// Login dialog used when the Worksheet runs stand alone.
	private DatabaseAuthDialog				loginDialogSA = null;
	
	// This is the login dialog for the OEM case. 
	private DatabaseAuthDialog				loginDialogOEM = null;
	
	// This object holds all the preferences such as: Display ToolTips, use Color Coding etc.
	public	Preferences						preferences = Preferences.getInstance();
	
	// The message bundle is used for international support.
	private static MessageBundle            m_msgBundle  = new MessageBundle("Worksheet");
	
	// The edit manager handles the edit windows for programs, aggmaps etc..
	private XCAEditManager					editManager;
	
	private EnabledListenerImp				listenerState;
	
	// Command adapter for managing and setting the commands for the tool bar and menu.
	private CommandAdapter					_commandAdapter;
	
	// Connect string with which the user logged in.
	// This is stored so that we can display it in the title of the window.
	String                					connectString;
	
	// Is clipboard paste available?
	private boolean              			pasteStatus;
	
	// Is clipboard cut available?
	private boolean              			cutStatus;

	// Is clipboard copy available?
	private boolean              			copyStatus;

	// Currently selected text.
	private String               			selectedText;
	
	// True when commands are run as SQL, otherwise they are OLAP DML commands.
	private boolean							sql = false;
	
	// Boolean saying if the cursor is in the query pane or not.
	boolean									cursorInQueryArea = false;

	// Boolean saying if the cursor is in the result pane or not.
	boolean									cursorInResultArea = false;

	// Menus for the Worksheet
	private LWMenu[]							_myMenus;	
	
	private BufferedFrame					m_frame;
	
	private MenuBar							_menuBar;
	
	// Image for holding the icon picture for the title of the worksheet.
	private Image							iconImage;
	
	private String							_dbuserid;
	
	private String							_dbpasswd;
	
	private String							_dbrole;
	
	private String							_dbconnection;
	
	/**
	 * Created only when the worksheet is not launched from an outside application, so they stay
	 * null otherwise; the connect and disconnect enable helpers test the same flag before touching
	 * them.
	 */
	private MenuCommandItem					connectMenu;
	
	private MenuCommandItem					disconnectMenu;
	
	/**
	 * Built in both branches of createMenubar, at a different File-menu position in each.
	 */
	private MenuCommandItem					closeMenu;
	
	/**
	 * Started on its own thread by showSplash. initClient calls cancelProgress on it once setup
	 * finishes or fails, so showSplash must run first.
	 */
	public EMSplashRenderer					m_splashR;
	
	/**
	 * Set by the DML handler when a reply is too large for the result pane, and an older report
	 * has cleanUp called before it is replaced. performExit calls cleanUp on it and Disconnect
	 * disposes it.
	 */
	public 	LargeReport						lr = null; 	// large report window
	
	// Current pointer in the log table pointing to the executed command. A log of the commands 
	// is kept in a table. The user can scroll backward and forward; Also reexecute a new one.
	// This variable points to the current location in the log.
	private int								currentCommandPointer = -1;
	
	// Buffer when we are reading the command before actually executing it.
	private StringBuffer 					cmd_buffer = null;
	
	// Line continuation marker.
	private static final String CONTINUATION = "-";

	// worksheet applet
	static WKSMgr _applet = null;
	
	public boolean isExitAllowed()
	{
		return false;
	}
	
	/**
	 * Loads the splash image, builds the splash renderer and runs it on a separate thread so
	 * initClient can keep building the UI meanwhile; initClient cancels its progress when setup
	 * ends.
	 */
	public void showSplash()
	{
	    getImage("images/cvsplash.gif");		
        m_splashR = EMSplashScreen.create(null,
                                          Global.getMessage("00004", VERSION),
                                          Global.getMessage("00006"));

        Thread splashThread = new Thread(m_splashR);
        splashThread.start();
	}	
	
	/**
	 * Goes straight to the worksheet navigator, which needs editManager and so works only after
	 * initClient.
	 */
	public void showHelpContents()
	{
		showWKSHelpNavigation();
	}
	
	// pass through methods
	public boolean isConnected()
	{
		// Connection state is nothing more than a non-null jdbcConnection; closeDown and
		// Disconnect null it, and every guard keyed on this method relies on those assignments.
		return jdbcConnection != null;
	}
	
	/**
	 * Replaces the connection without touching the controls or the edit manager; callers that need
	 * the UI to follow must update it themselves.
	 */
	public void setConnection(Connection conn)
	{
		jdbcConnection = conn;
	}
	
	public Connection getConnection()
	{
		return jdbcConnection;
	}
	
	public Preferences getPreferences()
	{
		return preferences;
	}
	
	/**
	 * As written every command passes, so the rejection branch in processCommand is reached only
	 * if a subclass overrides this.
	 */
	public boolean isValidCommand(String cmd)
	{
		return true;
	}
	
	private void enableKXKeys(boolean enable)
	{
	}
	
	// Forget which text area last received a mouse click.
	private void resetCursors()
    {
	    // Clearing both makes copy put an empty string on the clipboard, and makes select-all act
	    // on the result pane, until a pane is clicked again. Each click handler calls this before
	    // setting its own flag, so at most one flag is true.
	    cursorInQueryArea = false;
	    cursorInResultArea = false;
    }
	
	/**
	 * The connected controls move together and connect goes the other way. initThis calls this
	 * with false right after jbInit, Connect calls it with true on success, and closeDown calls it
	 * with false.
	 */
	private void setActiveControls(boolean connected)
	{
		txtQuery.setEnabled(connected);
		
		Run.setEnabled(connected);

		CLog.setEnabled(connected);

		ClearResult.setEnabled(connected);
		ClearQuery.setEnabled(connected);

		setDisconnectEnabled(connected);
		setConnectEnabled(!connected);
	}
	
	/**
	 * The toolbar button and both menu entries change together, so none of them disagree about
	 * whether disconnect is available.
	 */
	public void setDisconnectEnabled(boolean enable)
	{
		// For Custom applications user will not have the Connect/Disconnect option
		if ( !launchedFromOutsideApp )
		{
			Disconnect.setEnabled(enable);
			
			itDisconnect.setEnabled(enable);
			disconnectMenu.setEnabled(enable);
		}
	}
	
	public void setConnectEnabled(boolean enable)
	{
		if ( !launchedFromOutsideApp )
		{
			Connect.setEnabled(enable);
						
			itConnect.setEnabled(enable);
			connectMenu.setEnabled(enable);
		}
	}
	
	private void enableCommands(boolean idle)
	{
	}
	
	// enable or disable control based on idle state
	private void setRunControls(boolean idle)
	{
		// Run is enabled only while idle and while execute-on-enter is off, since Enter then does
		// the running; the log button follows idle alone. SPLCommandHandler.doHandle calls this
		// with false at its start and with true at its end.
		WksDebug.println(this, "getPreferences().getExecuteOnEnter() = " + getPreferences().getExecuteOnEnter());
		Run.setEnabled(idle && !getPreferences().getExecuteOnEnter());
		
		CLog.setEnabled(idle);
		
		enableKXKeys(!idle);
		
		enableCommands(idle);
	}
	
	// Makes the UI usable again after a command has been run.
	protected void unlockUI()
	{
		// Undoes what SPLCommandHandler.doHandle locks at its start and what Connect leaves behind
		// after the login dialog: run controls on, the default cursor, an editable query pane, and
		// an immediate paint so appended output shows at once.
		setRunControls(true);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		txtQuery.setEditable(true);
		updateOutputArea(true);
	}
	
	/**
	 * true paints the interior at once with paintImmediateInterior, while false uses
	 * repaintInterior; every caller in this class passes true.
	 */
	protected void updateOutputArea(boolean immediate)
	{
		// Provide capability for immediate drawing.
		if ( immediate )
		{
			txtResult.paintImmediateInterior();
		}	
		else
		{
			txtResult.repaintInterior();
		}
	}
	
	public void textValueChanged(TextEvent e)
	{
	}
	
	// These are the menu items and tool bar events. 
	// They are handled here so that the correct action can be taken.
	public void commandIssued(CommandEvent e)
	{
		// Menu and toolbar commands from the command adapter arrive here. Each check compares the
		// command with the same localized message that labels the matching menu item, and the same
		// actions also have direct listeners in createMenubar. The checks are separate ifs, each
		// tested in turn.
		WksDebug.println(this, "Event = " + e.getCommand());
		
		if ( e.getCommand().equals(Global.getMessage("00017")) )
		{
			resetCursors();
			Connect(false);
		}
		
		if ( e.getCommand().equals(Global.getMessage("00018")) )
		{
			resetCursors();
			Disconnect();
		}
		
		if ( e.getCommand().equals(Global.getMessage("00022")) )
		{
				// cut action.
				if ( cursorInQueryArea )
				{
					// Cut puts the selection on the clipboard first, then rebuilds the text from
					// the part before the selection plus the part after it: 'abcdef' with
					// selection 2 to 4 becomes 'ab' + 'ef' = 'abef'. Nothing happens unless the
					// query pane was the last pane clicked.
					Clipboard   c = ClipboardProxy.getSystemClipboard();
					StringSelection ss = new StringSelection(txtQuery.getSelectedText());
					c.setContents(ss, ss);

					// Now the cutting the contents from the field.
					int startPos   = txtQuery.getSelectionStart();
				 	int endPos     = txtQuery.getSelectionEnd();

					String currStr =  txtQuery.getText();
				 	StringBuffer sb = new StringBuffer(currStr.substring(0,startPos));
				 	sb.append(currStr.substring(endPos, currStr.length()));
					txtQuery.setText(sb.toString());
	 			}
		}
		
		if ( e.getCommand().equals(Global.getMessage("00023")) )
		{
			// Copy action.
			Clipboard   c = ClipboardProxy.getSystemClipboard();
			// Starts from an empty selection, so copy with no pane marked puts an empty string on
			// the clipboard. The result pane is checked last, but resetCursors keeps at most one
			// flag set.
			StringSelection ss = new  StringSelection("");
			
			if ( cursorInQueryArea )
			{
				ss = new StringSelection(txtQuery.getSelectedText());
			} 			
			if ( cursorInResultArea )
			{
				ss = new StringSelection(txtResult.getSelectedText());
			}
        	c.setContents(ss,ss);
		}
		
		if ( e.getCommand().equals(Global.getMessage("00024")) )
		{
			// Paste action.
			try
			{
				if ( cursorInQueryArea )
				{
					Clipboard	c = ClipboardProxy.getSystemClipboard();
					// Inserts the clipboard text at the selection start without removing any
					// selection: 'abc' with the caret at 1 and 'XY' on the clipboard gives
					// 'aXYbc'. Clipboard content that is not a string throws and is only written
					// to the debug log.
					Transferable t = c.getContents(this);
					String transferStr =(String) t.getTransferData(DataFlavor.stringFlavor);
					StringBuffer sb = new StringBuffer( txtQuery.getText() );
					int  pos        = txtQuery.getSelectionStart();
					char[] chArr    = transferStr.toCharArray();
					sb.insert(pos, chArr);
					txtQuery.setText( sb.toString() );
				}				
		 	}
		 	catch(Exception exp)
			{
				WksDebug.println(this, "Exception in Paste Action. Exception = " + exp);
			}
		}
		
		if ( e.getCommand().equals(Global.getMessage("00025")) )
		{
			// Select All action.
			if ( cursorInQueryArea )
			{
		    	// Select-all also copies the whole selection to the clipboard; when the query pane
		    	// is not marked it works on the result pane.
		    	txtQuery.selectAll();
				// Set the selected contents as clipbaord data
				Clipboard   c = ClipboardProxy.getSystemClipboard();
				StringSelection ss = new  StringSelection(txtQuery.getSelectedText());
	        	c.setContents(ss,ss);
			}
			else
			{
				txtResult.selectAll();
				// Set the selected contents as clipbaord data
				Clipboard   c = ClipboardProxy.getSystemClipboard();
				StringSelection ss = new  StringSelection(txtResult.getSelectedText());
	        	c.setContents(ss,ss);

			}
		}
		
		if ( e.getCommand().equals(Global.getMessage("00029")) )
		{
			clearQuery();
			resetCursors();
		}
		
		if ( e.getCommand().equals(Global.getMessage("00028")) )
		{
			clearResult();
			resetCursors();
		}
		
		if ( e.getCommand().equals(Global.getMessage("000031")) )
		{
			// The event source is cast to a checkbox item and its new state is stored as the
			// execute-on-enter preference; Run is disabled while Enter runs commands.
			LWCheckboxMenuItem cb = (LWCheckboxMenuItem)e.getSource();                
			boolean executeOnEnter = cb.getState();                
			
			preferences.setExecuteOnEnter(executeOnEnter);
			Run.setEnabled(!executeOnEnter);
			resetCursors();
		}

		if ( e.getCommand().equals(Global.getMessage("00026")) )
		{
			showLog();
		}

		if ( e.getCommand().equals(Global.getMessage("000032")) )
		{
			LWCheckboxMenuItem cb = (LWCheckboxMenuItem)e.getSource();                
            boolean useColor = cb.getState();            
            editManager.setColorCoding(useColor);
            resetCursors();
		}

		if ( e.getCommand().equals(Global.getMessage("000033")) )
		{
			LWCheckboxMenuItem cb = (LWCheckboxMenuItem)e.getSource();                
            editManager.setDisplayToolTips(cb.getState());
            resetCursors();
		}
	}
	
	/**
	 * Sets the shared front end first so every handler built afterwards can reach it through
	 * getFrontEnd. The four handlers that need this instance are built directly and install
	 * themselves; the rest have no-argument constructors and are loaded by class, and a failing
	 * one is reported and skipped. Runs through initFrontEnd on each successful connect and once
	 * for an outside launch.
	 */
	private void initCommandHandlers()
	{
		// set default frontend for base handler
		BaseCommandHandler.setFrontEnd(this);
				
		// each handler is responsible for installing itself
	    new SPLCommandHandler(this);
	    new EditCommandHandler(this);
	    new SQLFileHandler(this);
	    new SPLFileHandler(this);

		// command handlers loaded by class
		Class[] listOfHandlers = {
									ExitCommandHandler.class,
									DumpMessagesCommandHandler.class,
									GCCommandHandler.class,
									MemoryCommandHandler.class,
									LoadCommandHandler.class
		};
		
		for(int i = 0; i < listOfHandlers.length; ++i ) {
			loadCommandHandler(listOfHandlers[i]);
		}
	}
	
	/**
	 * Creates the handler through its no-argument constructor and calls initialize. Any Throwable,
	 * linkage errors included, is printed to standard error and turned into false, so one bad
	 * handler does not stop startup.
	 */
	public boolean loadCommandHandler(Class commandHandler)
	{
		try
		{
         	BaseCommandHandler handler = (BaseCommandHandler)commandHandler.newInstance();
			handler.initialize();
			return true;
	    }
		catch (Throwable e)
		{
			System.err.println("Could not load command handler " + commandHandler.getName() + ":");
			System.err.println("Exception: " + e);
		}
		return false;
	}
	
	private void disposeCommandHandlers()
	{
		BaseCommandHandler.dispose();
	}

 	/**
     * The passed in parameters contain the Connection object, the command
     * to execute and the service name in case the Worksheet is lauched from
     * a custom application. If the application is launched stand alone they
     * are all null and the application behaves as a standalone or OEM application.
     * We also use the launchOEM boolean to indicate the environment in which the
     * application is launched.
     *
     * @see java.sql.Connection
     */
	public FrontEnd(WebApplication w, boolean launchOEM, Connection conn, String str, String Service, Frame f)
	{
		// A non-null conn marks an outside launch, and the command, the service name and the
		// caller frame are kept along with it. When conn is null those three arguments are ignored
		// and only launchOEM chooses between OEM and standalone mode.
		super(w);
		
		System.out.println("Constructor of FrontEnd.java");
		
		// If we are launched from other application
		if ( conn != null )
		{
			jdbcConnection = conn; 
			launchedFromOutsideApp = true;
	
			m_commandToExecute = str;
			System.out.println("Constructor of FrontEnd.java. Command To Execute = " + str);
			m_service = Service;
			
			m_callingApplicationCallingFrameWindow = f; 
		}
		
		launchedFromOEM = launchOEM;
		
		// launchedFromOEM is reset after the first connect, so remember
		// the launch mode separately.
		oemLaunched = launchedFromOEM;            	 
            	 
		// Set the package and messagebundle here. Is used in other parts of the program
        m_msgBundle.setPackage("oracle.olap.ExpressWorksheet");
                  		
		try
		{
			// A failure to open the debug log is ignored, and startup continues without it.
			WksDebug.openLogFile("wks.log");
			WksDebug.println(this, "Into Front End"); 	
		}
		catch(Exception e)
		{
		}
		WksDebug.println(this,"FrontEnd.java - Constructor  - FrontEnd(WebApplication w)");

		WksDebug.println(this,"FrontEnd.java - Launched from OEM = " +  launchedFromOEM);            	 
		// Registers the bundle for Global.getMessage before initClient builds titles and menus
		// from messages.
		Global.setMessageBundle(m_msgBundle);
				
		// The container must be a WKSMgr, and anything else fails here with ClassCastException.
		// The static reference is what close() and the window code use later.
		_applet = (WKSMgr)w;
		
		_applet.setStatusBarVisible(false);
	}
	
	/**
	 * Only stores the values. They reach the login dialog that initClient prefills for OEM mode,
	 * so this must be called before initClient.
	 */
	public void setDatabaseInfo(String dbuserid, String dbpasswd, String role, String dbconnection)
	{
		_dbuserid = dbuserid;
		_dbpasswd = dbpasswd;
		_dbrole = role;
		_dbconnection = dbconnection;		
	}
	
	/**
	 * Called by the container after construction. Sets the frame icon and a confirm-on-close
	 * listener, shows the splash, and builds editManager before initThis, because jbInit hands it
	 * to the query editor and createToolbar asks it for help books. Both login dialogs are built
	 * here as well, so Connect needs initClient to have run. For an outside launch, that
	 * connection already goes into editManager's constructor.
	 */
	public void initClient()
	{
		super.initClient();
		
		System.out.println("InitClient of FrontEnd.java");
		
		OEMHelper.setFrame(_applet.getFrame());
		
		BufferedFrame frame = (BufferedFrame) _applet.getFrame();
		
		// Set the image for the title of the worksheet.
		iconImage = getImage(  "images/Application.gif" );
		
		frame.setIconImage(iconImage);
				
		// register for window closing
		frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we)
				{
					// Closing the applet window asks for confirmation first; performExit then
					// disconnects, which asks again when a connection is open.
					if(Box.Confirm(Global.getMessage("00053"), false))
					{
						performExit();
					}
				}
			});
			
		showSplash();
			
		
		_applet.setAppName(Global.getMessage("00004", VERSION));
            	   
		try
		{
	        BufferedFrame _frame = new BufferedFrame(Global.getMessage("00004", VERSION));

			_frame.addWindowListener(new WindowAdapter()
                        				{ public void windowClosing(WindowEvent we)
											{ 
												performExit();
                            				}
                        				});

			// Let's tie the command manager associated with the edit windows to the rest of the system.
			editManager = new XCAEditManager(jdbcConnection);
			
			Box.setFrame(OEMHelper.getDataDrivenTreeFrame(null));
			
			// The OEM dialog carries the credentials given to setDatabaseInfo and is never shown
			// by Connect; the standalone dialog starts empty and is shown modally.
			loginDialogOEM             = new DatabaseAuthDialog(OEMHelper.getDataDrivenTreeFrame(null), Global.getMessage("000040"), _dbuserid, _dbpasswd, _dbrole, _dbconnection, iconImage);
						
			loginDialogSA              = new DatabaseAuthDialog(OEMHelper.getDataDrivenTreeFrame(null), Global.getMessage("000040"), iconImage);
			
			// Half the screen size, centred.
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			// Half the screen in each direction: a 1280 by 1024 screen gives 640 by 512. The frame
			// is centred before the size is set again.
			_frame.setSize(d.width / 2, d.height / 2);
			WindowUtils.centerWindow(_frame);
			
			isStandalone               = true;

			_frame.setSize(d.width / 2, d.height / 2);            

			// Initialize the data members of the window
			initThis();
			
			// cancelProgress is called on both the normal path and the exception path, so the
			// splash does not stay up after a failed build.
			m_splashR.cancelProgress();
		}
		catch(Exception e)
		{
			m_splashR.cancelProgress();
			e.printStackTrace();
		}
				
		// OEM mode connects once here, using the prefilled OEM dialog. launchedFromOEM is cleared
		// afterwards and not read again, while oemLaunched keeps the launch mode for the exit and
		// standalone checks.
		if ( launchedFromOEM )
		{
			// Connect to database using the login credentials provided by OEM
			Connect(true);
			
			// Later connects from the menu go through the login dialog.
			launchedFromOEM = false;		
		}
	}
	
	/**
	 * jbInit creates every control, so a failure in it skips the remaining steps and is only
	 * printed. Controls start disabled. For an outside launch the supplied connection is then
	 * wired in the same way Connect does after a successful login, and the startup command runs
	 * last.
	 */
	public void initThis()
	{
		try
		{
			jbInit();
			
			setStatusMsg(Global.getMessage("00007"));
			setActiveControls(false);			
			setStatusMsg(Global.getMessage("00015"));
				
			if ( launchedFromOutsideApp )
			{
				 // The outside launch enables the connected controls but keeps connect and
				 // disconnect off (both helpers do nothing for outside launches anyway); unlockUI
				 // below sets Run again from the execute-on-enter preference.
				 setActiveControls( true );
				 setDisconnectEnabled(false);
				 setConnectEnabled(false);
				 Run.setEnabled(false);
				 executeOn.setEnabled(true);
		
				// An empty service name is replaced by a fixed label before it is shown in the
				// status bar and the title.
				if(m_service != null && m_service.equals("")) 
 		 			m_service = "LOCAL MACHINE";
 		 				
 		 		setStatusMsg( MessageFormat.format(Global.getMessage("00016"), new Object[]{m_service}) );
 		 		
 		 		// The title keeps the service from the '@' onward, '@' included: 'user@db1' gives
 		 		// '@db1'. With no '@' the whole name is used. The File-menu connect action drops
 		 		// the '@' instead.
 		 		int index = m_service.indexOf('@');
 		 		String str = "";
 		 		if ( index != -1 )
						str = m_service.substring(index, m_service.length());
				else 			 		 			
					str = m_service;					

 		 		_applet.setAppName(MessageFormat.format(Global.getMessage("000111"), new Object[]{Global.getMessage("00004", VERSION), str}));
 		 		
				unlockUI();			
                 			 
	 			// Handlers must be installed before the startup command runs, because
	 			// processCommand dispatches through them, and editManager gets the connection
	 			// before the editor reloads from it.
	 			initFrontEnd();

				editManager.setConnection(jdbcConnection);
			    editManager.setColorCoding(editManager.getColorCoding());
	 			txtQuery.updateFromManager();
				txtQuery.setFocusable(true);
				txtQuery.setText("");
				txtQuery.requestFocus();
				
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				
				// The startup command is processed with logging on, so it also enters the command
				// history.
				if ( m_commandToExecute != null )
					processCommand(m_commandToExecute, true);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}	
	
	protected void showAboutBox()
	{
		String txt = Global.getMessage("00005", VERSION, COPYRIGHT );
		
		Box.Info(txt);
	}

	protected void showAboutSystemInfoBox()
	{
			// A missing system property becomes an empty string, so the message never receives a
			// null argument.
			String home = (System.getProperty("java.home") != null) ? System.getProperty("java.home") : "";
			String ver = (System.getProperty("java.version") != null) ? System.getProperty("java.version") : "";
			String name = (System.getProperty("os.name") != null) ? System.getProperty("os.name") : "";
			String osver = (System.getProperty("os.version") != null) ? System.getProperty("os.version") : "";
			String lang = (System.getProperty("user.language") != null) ? System.getProperty("user.language") : "";
			String region = (System.getProperty("user.region") != null) ? System.getProperty("user.region") : "";
			String userhome = (System.getProperty("user.home") != null) ? System.getProperty("user.home") : "";
			String txt = MessageFormat.format(Global.getMessage("000113"), new Object[] {Global.getMessage("00003"), home, ver, name, osver, lang, region, userhome});
			Box.Info(txt);
	}

	private void showHelpAbout()
	{
		String txt = MessageFormat.format(Global.getMessage("00005", VERSION, COPYRIGHT ),
				new Object[] { 	Global.getMessage("00004", VERSION),
								Global.getMessage("00002"),
								Global.getMessage("00003") });
		Box.Info(txt);
	}

	public void showHelpNavigation()
	{	
		editManager.getHelpManager().showSPLNavigatorWindow();
	}
	
	/**
	 * Uses the editor's help topic under the cursor. A topic the help manager knows opens
	 * directly; anything else opens the navigator.
	 */
	public void showSPLHelpNavigation()
	{	
		String topic = txtQuery.getHelpTopic();
		if (editManager.getHelpManager().hasSPLTopic(topic))
		{
			editManager.getHelpManager().showSPLHelp(topic);
		}
		else
		{
			editManager.getHelpManager().showSPLNavigatorWindow();
		}
	}

	public void showWKSHelpNavigation()
	{	
		editManager.getHelpManager().showWKSNavigatorWindow();
	}
	
	/**
    * createToolBar
    */
	private ToolBar createToolbar()
    {
        // Create the main ToolBar        
        ToolBar _toolbar = new ToolBar();

        _toolbar.setHorizontal(false);
        
		// Connect and Disconnect buttons exist only when the worksheet is not launched from an
		// outside application. Otherwise those fields stay null, which the enable helpers allow
		// for by testing the same flag.
		if ( !launchedFromOutsideApp )
		{
            Connect               = new ToolBarButton( 1, // a CommandId value.
                                                       ImageUtils.getImageResource( this.getClass(), "images/connect.gif" ));
			Connect.setHelpText( Global.getMessage("000074"));
            Connect.addToolBarActionListener( new ToolBarActionListener()
                                                {
                                                    public void toolBarItemActionPerformed ( ToolBarEvent e )
                                                    {
                                                     	resetCursors();
														Connect(false);
													 	txtQuery.requestFocus();
                                                    }
                                                });

        
            Disconnect     = new ToolBarButton ( 2, // a CommandId value.
                                                       ImageUtils.getImageResource( this.getClass(), "images/stop.gif" ));
			Disconnect.setHelpText( Global.getMessage("000075") );
        
            Disconnect.addToolBarActionListener( new ToolBarActionListener()
                                            {
                                                public void toolBarItemActionPerformed ( ToolBarEvent e )
                                                {
													resetCursors();
                                                    Disconnect();
                                                }
                                            });
			_toolbar.addItem( Connect );
			_toolbar.addItem( Disconnect );
			
            // Add a tool bar separator to the toolbar
            _toolbar.addItem(new ToolBarSeparator(true));
		}		

        // Run sends the whole query pane to runBufferCommands, the same path used by Ctrl+Enter
        // and the F5 menu item.
        Run               = new ToolBarButton( 3, // a CommandId value.
                                                       ImageUtils.getImageResource( this.getClass(), "images/execute.gif" ));
		Run.setHelpText( Global.getMessage("000076"));
        Run.addToolBarActionListener( new ToolBarActionListener()
                                            {
                                                public void toolBarItemActionPerformed ( ToolBarEvent e )
                                                {
                                                    resetCursors();
													runBufferCommands();
                                                }
                                            });

        CLog     = new ToolBarButton ( 4, // a CommandId value.
                                                       ImageUtils.getImageResource( this.getClass(), "images/log.gif" ));
		CLog.setHelpText(Global.getMessage("000077"));
        
        CLog.addToolBarActionListener( new ToolBarActionListener()
                                        {
                                            public void toolBarItemActionPerformed ( ToolBarEvent e )
                                            {
												resetCursors();
                                                showLog();
                                            }
                                        });

             
        ClearResult = new ToolBarButton( 5, // a CommandId value.
                                                       ImageUtils.getImageResource( this.getClass(), "images/clear_result.gif" ));
		ClearResult.setHelpText(Global.getMessage("000078"));
        ClearResult.addToolBarActionListener(new ToolBarActionListener()
                                        {
                                            public void toolBarItemActionPerformed ( ToolBarEvent e )
                                            {
                                                resetCursors();
												clearResult();
                                            }
                                        });
        
        
        ClearQuery = new ToolBarButton( 6, // a CommandId value.
                                                       ImageUtils.getImageResource( this.getClass(), "images/clear_command.gif" ));
		ClearQuery.setHelpText(Global.getMessage("000079"));
        ClearQuery.addToolBarActionListener(new ToolBarActionListener()
                                        {
                                            public void toolBarItemActionPerformed ( ToolBarEvent e )
                                            {
                                                resetCursors();
                                                clearQuery();
                                            }
                                        });

		helpButton = new ToolBarButton(7, ImageUtils.getImageResource(this.getClass(), "images/note.gif"));
		helpButton.setHelpText(Global.getMessage("000081"));
		helpButton.addToolBarActionListener(new ToolBarActionListener()
												{
													public void toolBarItemActionPerformed(ToolBarEvent e)
													{
														resetCursors();
														showHelpNavigation();
													}
												});
		// Enabled only when the help manager reports books. This reads editManager, so initClient
		// must create it before initThis calls jbInit.
		helpButton.setEnabled(editManager.getHelpManager().hasBooks());

       	// Items appear in insertion order: run and log, a separator, the two clear buttons, a
       	// separator, then help. Connect and disconnect come first when present.
       	_toolbar.addItem(Run);             
        _toolbar.addItem(CLog);
         
        _toolbar.addItem(new ToolBarSeparator(true));
        
		_toolbar.addItem(ClearResult);
        _toolbar.addItem(ClearQuery);
		
        // Add a tool bar separator to the toolbar
        _toolbar.addItem(new ToolBarSeparator(true));

		_toolbar.addItem(helpButton);

        return ( _toolbar );
    }
    	
    /**
     * Returns four menus that jbInit gives to the command adapter, and edits the container's own
     * File and Help menus in place. Every menu-item field is set here, so this must run before
     * anything enables or reads them.
     */
    private LWMenu[] createMenubar()
    {
		// this is done to make accelerators show up on the right
		getContainer().setReadingDirection(1);
    
		// add some menu items to the File Menu
		// these will appear at the start of the menu
		LWMenu[] array = new LWMenu[4];
		if ( !launchedFromOutsideApp )
		{
            itConnect                 = new LWMenuItem(Global.getMessage("00017"));
			itDisconnect              = new LWMenuItem(Global.getMessage("00018"));

			itConnect.addActionListener( new ActionListener()
										{
										    public void actionPerformed( ActionEvent e )
										    {
											  resetCursors();
											  Connect(false);
											  txtQuery.requestFocus();
											}
										});
		
			itDisconnect.addActionListener( new ActionListener()
			                               {
  	    		          						public void actionPerformed( ActionEvent e )
                 								{
                 								 	resetCursors();
													Disconnect();
  	   										}
			                       			});

            connectMenu                 = new MenuCommandItem(1, Global.getMessage("00017"));
			disconnectMenu              = new MenuCommandItem(2, Global.getMessage("00018"));
			
			closeMenu = new MenuCommandItem(3, "Close");

			// The three inserts shift what was the container's first File entry to index 3, so
			// remove(3) drops that entry and Close takes its place; the outside-launch branch
			// below does the same at index 0.
			getContainer().getFileMenu().getSubMenu().add(connectMenu, 0);
			getContainer().getFileMenu().getSubMenu().add(disconnectMenu, 1);
			getContainer().getFileMenu().getSubMenu().add(new LWMenuSeparator(), 2);
			getContainer().getFileMenu().getSubMenu().remove(3);
			getContainer().getFileMenu().getSubMenu().add(closeMenu, 3);

            connectMenu.setAccelerator(new KeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
            connectMenu.addActionListener( new ActionListener()
										{
										    public void actionPerformed( ActionEvent e )
										    {
											  resetCursors();
											  Connect(false);
											  // The title is set only after a successful connect,
											  // from the text after '@': 'user@db1' gives 'db1'.
											  // It replaces the title that Connect itself set.
											  if ( !isConnected() ) return;
											  
											  int index = connectString.indexOf('@');
								 		 		String str = "";
								 		 		if ( index != -1 )
	 		 										str = connectString.substring(index+1, connectString.length());
	 		 									else
	 		 										str = connectString;
	 		 										
	 		 									_applet.setAppName(MessageFormat.format(Global.getMessage("000111"), new Object[]{Global.getMessage("00004", VERSION), str}));
	 		 									txtQuery.requestFocus();
			 								}
										});
										
			disconnectMenu.setAccelerator(new KeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK));
			disconnectMenu.addActionListener( new ActionListener()
			                               {
  	    		          						public void actionPerformed( ActionEvent e )
                 								{
                 								 	resetCursors();
													Disconnect();
  	   										}
			                       			});
		}
		else
		{
			closeMenu = new MenuCommandItem(1, "Close");
			getContainer().getFileMenu().getSubMenu().remove(0);
			getContainer().getFileMenu().getSubMenu().add(closeMenu, 0);
		}
	
		closeMenu.setAccelerator(new KeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK));
		closeMenu.addActionListener( new ActionListener()
									   {
										   // Close disposes the applet's parent frame, which must
										   // be a Frame, without disconnecting. For a standalone
										   // launch System.exit follows, so the callback is not
										   // reached; for outside and OEM launches the caller
										   // frame is told through
										   // setExternalApplicationCallingInstanceToNull.
										   public void actionPerformed( ActionEvent e )
										   {
											   resetCursors();
											   ((Frame)_applet.getParent()).dispose();
	 		 								   try{
		 		 									if ( !launchedFromOutsideApp && !oemLaunched)
		 		 										System.exit(0);
		 		 							   }
		 		 							catch ( Exception exwp ) { }
		 		 									
											   // Let's set the Handler data member in the launching application
	 		 								   setExternalApplicationCallingInstanceToNull();
										   }
									   });
			
			
		// setup the edit menu
		cut        = new LWMenuItem(Global.getMessage("00022"));
		copy       = new LWMenuItem(Global.getMessage("00023"));
		paste      = new LWMenuItem(Global.getMessage("00024"));
		selectAll  = new LWMenuItem(Global.getMessage("00025"));
		mnuClearResult = new LWMenuItem(Global.getMessage("00028"));
		mnuClearQuery  = new LWMenuItem(Global.getMessage("00029"));

		// Same splice as the cut branch of commandIssued: the clipboard is set first, then the
		// text is rebuilt around the selection, and only for the query pane.
		cut.setAccelerator(new KeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));			
		cut.addActionListener( new ActionListener()
									{
									    public void actionPerformed( ActionEvent e )
									    {
											if ( cursorInQueryArea )
											{
												// Set the selected contents as clipbaord data
												Clipboard   c = ClipboardProxy.getSystemClipboard();
												StringSelection ss = new  StringSelection(txtQuery.getSelectedText());
									        	c.setContents(ss, ss);
												
												// Now the cutting the contents from the field.
												int startPos   = txtQuery.getSelectionStart();
											 	int endPos     = txtQuery.getSelectionEnd();

												String currStr =  txtQuery.getText();
											 	StringBuffer sb = new StringBuffer(currStr.substring(0,startPos));
											 	sb.append(currStr.substring(endPos, currStr.length()));
												txtQuery.setText(sb.toString());
	
											}				
										}
									});									
		
		copy.setAccelerator(new KeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));			
		copy.addActionListener( new ActionListener()
									{
									    public void actionPerformed( ActionEvent e )
									    {
											// Set the selected contents as clipbaord data
											Clipboard   c = ClipboardProxy.getSystemClipboard();
											StringSelection ss = new  StringSelection("");
		
											if ( cursorInQueryArea )
											{
													ss = new StringSelection(txtQuery.getSelectedText());
											} 			
											if ( cursorInResultArea )
											{
													ss = new StringSelection(txtResult.getSelectedText());
											}
								        	c.setContents(ss,ss);
										}
									});									
		
		paste.setAccelerator(new KeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));			
		paste.addActionListener( new ActionListener()
									{
									    public void actionPerformed( ActionEvent e )
									    {
											// Paste action.
											try
											{
												if ( cursorInQueryArea )
												{
													Clipboard c = ClipboardProxy.getSystemClipboard();
													Transferable t = c.getContents(this);
													String transferStr =(String) t.getTransferData(DataFlavor.stringFlavor);
													StringBuffer sb = new StringBuffer( txtQuery.getText() );
													int  pos        = txtQuery.getSelectionStart();
													char[] chArr    = transferStr.toCharArray();
													sb.insert(pos, chArr);
													txtQuery.setText( sb.toString() );
												}				
										 	}
										 	catch(Exception exp)
											{
												WksDebug.println(this,"Exception in Paste Action. Exception = " + exp);
											}
									    }
									});									
		
		selectAll.setAccelerator(new KeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));			
		selectAll.addActionListener( new ActionListener()
									{
									    public void actionPerformed( ActionEvent e )
									    {
											if ( cursorInQueryArea )
											{
										    	txtQuery.selectAll();
												// Set the selected contents as clipbaord data
												Clipboard   c = ClipboardProxy.getSystemClipboard();
												StringSelection ss = new  StringSelection(txtQuery.getSelectedText());
									        	c.setContents(ss,ss);
											}
											else
											{
												txtResult.selectAll();
												// Set the selected contents as clipbaord data
												Clipboard   c = ClipboardProxy.getSystemClipboard();
												StringSelection ss = new  StringSelection(txtResult.getSelectedText());
									        	c.setContents(ss,ss);
									    	}
									    }
									});									
		
		mnuClearResult.setAccelerator(new KeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));			
		mnuClearResult.addActionListener( new ActionListener()
									{
									    public void actionPerformed( ActionEvent e )
									    {
									    	resetCursors();
											clearResult();
									    }
									});	
		
		mnuClearQuery.setAccelerator(new KeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK)); 
		mnuClearQuery.addActionListener( new ActionListener()
									{
									    public void actionPerformed( ActionEvent e )
									    {
									    	resetCursors();
											clearQuery();
									    }
									});	
									
		array[0] = new LWMenu(Global.getMessage("000052"), new LWPopupMenu());
						
		array[0].getSubMenu().add(cut);
		array[0].getSubMenu().add(copy);
		array[0].getSubMenu().add(paste);
		array[0].getSubMenu().add(selectAll);
		array[0].getSubMenu().add(new LWMenuSeparator());							
		array[0].getSubMenu().add(mnuClearResult);
		array[0].getSubMenu().add(mnuClearQuery);

			
		// setup the window menu
        viewLog = new LWMenuItem(Global.getMessage("00026"));
		execute = new LWMenuItem(Global.getMessage("00027"));
		
		prevMenuCommand = new LWMenuItem(Global.getMessage("000114"));
		prevMenuCommand.setAccelerator(new KeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
		// Starts disabled; processCommand enables it once the log holds at least two entries.
		prevMenuCommand.setEnabled(false);
		// Loads the entry before the pointer, then steps back. After three logged commands the
		// pointer is 2, so the first press loads entry 1 and moves to 1, and the next loads entry
		// 0 and moves to 0. The item is disabled only on a press that finds a command while the
		// pointer is already 0. A null from the log leaves everything unchanged.
		prevMenuCommand.addActionListener( new ActionListener(){	public void actionPerformed( ActionEvent e ) { 
			 																// Fill the query pane with the previous command from the log.
																			String commandString = Log.getLineCommand(currentCommandPointer-1);

																			if ( commandString != null )
																			{
																				txtQuery.setText("");
																				txtQuery.setText(commandString);
																				
																				if ( currentCommandPointer != 0 )
																					currentCommandPointer--;
																				else
																					prevMenuCommand.setEnabled(false);

																				if ( currentCommandPointer < Log.getLineCount() )
																					nextMenuCommand.setEnabled(true);
																			} 						
	   																				 
    }});

		nextMenuCommand = new LWMenuItem(Global.getMessage("000115"));
		nextMenuCommand.setAccelerator(new KeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
		nextMenuCommand.setEnabled(false);
		// Loads the entry at the pointer, then steps forward. With three entries and the pointer
		// at 0, presses load entries 0, 1 and 2 and leave the pointer at 3. The item is disabled
		// only when a command is found while the pointer already equals the count, and a null
		// entry changes nothing.
		nextMenuCommand.addActionListener( new ActionListener(){	public void actionPerformed( ActionEvent e ) { 
			 															
																		// Fill the query pane with the next command from the log.
																		String commandString = Log.getLineCommand(currentCommandPointer);							
																		
																		if ( commandString != null )
																		{
																				txtQuery.setText("");
																				txtQuery.setText(commandString);

	
							 								   					if ( currentCommandPointer != Log.getLineCount() )
							 								   					{
	 		 	 																	currentCommandPointer++;
																				}
																				else
																				{
																					nextMenuCommand.setEnabled(false);
																				}
																				if ( currentCommandPointer < Log.getLineCount() )
																				{
																					prevMenuCommand.setEnabled(true);																					
																				}																				
							 								   			}      																																								
	 										 }});

        viewLog.setAccelerator(new KeyStroke(KeyEvent.VK_F2, 0));
		viewLog.addActionListener( new ActionListener(){	public void actionPerformed( ActionEvent e ) { showLog(); }});									
        
        execute.setAccelerator(new KeyStroke(KeyEvent.VK_F5, 0)); 
		execute.addActionListener( new ActionListener(){	public void actionPerformed( ActionEvent e ) { 
																resetCursors();
																runBufferCommands();
																} });		
		array[1] = new LWMenu(Global.getMessage("000053"), new LWPopupMenu());
						
		array[1].getSubMenu().add(viewLog);
		array[1].getSubMenu().add(execute);
		array[1].getSubMenu().add(new LWMenuSeparator());							
		array[1].getSubMenu().add(prevMenuCommand);
		array[1].getSubMenu().add(nextMenuCommand);
							
		// setup the options menu						
		executeOn		= new LWCheckboxMenuItem(Global.getMessage("000031"), getPreferences().getExecuteOnEnter());
		boolean enterState = getPreferences().getExecuteOnEnter();

		colorCoding		= new LWCheckboxMenuItem(Global.getMessage("000032"), getPreferences().getUseColor());
		displayToolTips	= new LWCheckboxMenuItem(Global.getMessage("000033"), getPreferences().getDisplayToolTips());
		
		executeOn.setState(enterState);
		executeOn.addActionListener( new ActionListener()
									   {
		                                   public void actionPerformed( ActionEvent e ) 
		                                   { 
		                                   		WksDebug.println(this, "Into EXECUTEONENTER");
		                                   		LWCheckboxMenuItem cb = (LWCheckboxMenuItem)e.getSource();                
												boolean executeOnEnter = cb.getState();                
												
												preferences.setExecuteOnEnter(executeOnEnter);
												// Run is the reverse of the preference, matching
												// setRunControls; commandIssued holds the same logic
												// for the command-adapter path.
												Run.setEnabled(!executeOnEnter);
												resetCursors();
		                             }
                        			});
		
		colorCoding.addActionListener( new ActionListener()
									   {
		                                   public void actionPerformed( ActionEvent e ) 
		                                   { 											   	
		                                   		WksDebug.println(this, "Into COLORCODING");
		                                   		LWCheckboxMenuItem cb = (LWCheckboxMenuItem)e.getSource();                
									            boolean useColor = cb.getState();            
									            editManager.setColorCoding(useColor);
									            resetCursors();
	                             			}
    	                 					});
		
		displayToolTips.addActionListener( new ActionListener()
			                               {
  	    		          						public void actionPerformed( ActionEvent e )
                 							   {
                 									WksDebug.println(this, "Into DISPLAYTOOLTIPS");
                 		                            LWCheckboxMenuItem cb = (LWCheckboxMenuItem)e.getSource();
		                                    		editManager.setDisplayToolTips(cb.getState());
		                                    		resetCursors();
  	   										}
			                       			});
		
		// Created without a state, so it starts unchecked, matching sql = false. Each action flips
		// sql instead of reading the checkbox. The flag decides whether runBufferCommands splits
		// at ';', whether SPLCommandHandler uses dbms_aw.interp or JDBC, and which file handler
		// takes an '@' command.
		sqlSwitch = new LWCheckboxMenuItem();
		Utils.setLabelForComponent(sqlSwitch, Global.getMessage("000055"));
		sqlSwitch.addActionListener( new ActionListener()
									   {
		                                   public void actionPerformed( ActionEvent e )                  		                               
		                                   { 
		                                   		sql = !sql;
		                                   		if( sql ) setStatusMsg(Global.getMessage("000070"));
												else      setStatusMsg(Global.getMessage("000071"));	
												resetCursors();									   		
		                                   }
		                                });
		array[2] = new LWMenu(Global.getMessage("000043"), new LWPopupMenu());
						
		array[2].getSubMenu().add(executeOn);
		array[2].getSubMenu().add(colorCoding);
		array[2].getSubMenu().add(displayToolTips);
		array[2].getSubMenu().add(new LWMenuSeparator());
		array[2].getSubMenu().add(sqlSwitch);
				
		// setup help menu
		MenuCommandItem olapLangHelpMenu	= new MenuCommandItem(Global.getMessage("000068"));
		// F1 opens the help page for the OLAP topic under the editor cursor, falling back to the
		// navigator.
		getContainer().getHelpMenu().getSubMenu().add(olapLangHelpMenu, 0);
		olapLangHelpMenu.setAccelerator(new KeyStroke(KeyEvent.VK_F1, 0));
		olapLangHelpMenu.addActionListener( new ActionListener()
									{
									    public void actionPerformed( ActionEvent e )
									    {
											resetCursors();
											showSPLHelpNavigation();
										}
									});									
							
		MenuCommandItem wksHelpMenu	= new MenuCommandItem(Global.getMessage("000069"));
		wksHelpMenu.addActionListener( new ActionListener()
									{
									    public void actionPerformed( ActionEvent e )
									    {
									    	resetCursors();
											showWKSHelpNavigation();
										}
									});									
							
		MenuCommandItem aboutMenu	= new MenuCommandItem(Global.getMessage("000045"));
		aboutMenu.addActionListener( new ActionListener()
									{
									    public void actionPerformed( ActionEvent e )
									    {
									    	resetCursors();
											showAboutBox();
										}
									});									

		MenuCommandItem aboutMenuSystemInfo	= new MenuCommandItem(Global.getMessage("000112"));
		aboutMenuSystemInfo.addActionListener( new ActionListener()
									{
									    public void actionPerformed( ActionEvent e )
									    {
									    	resetCursors();
											showAboutSystemInfoBox();
										}
									});									
							
		array[3] = new LWMenu(Global.getMessage("000046"), new LWPopupMenu());
						
		array[3].getSubMenu().add(olapLangHelpMenu);
		array[3].getSubMenu().add(wksHelpMenu);
		array[3].getSubMenu().add(aboutMenu);
		array[3].getSubMenu().add(aboutMenuSystemInfo);

		return array;		  		                    
    }
	
	// Tells the launching application, through its setWorksheet method, that the worksheet is gone.
	private void setExternalApplicationCallingInstanceToNull()
	{
		// Looks through the caller frame's public methods for one named setWorksheet, ignoring
		// case, and invokes it with a single null argument. The first successful call ends the
		// search, while a failing one is printed and the search goes on. With no caller frame
		// nothing happens.
		if ( m_callingApplicationCallingFrameWindow != null )
		{
			Class callerClass = m_callingApplicationCallingFrameWindow.getClass();
				
			Method[] methods = callerClass.getMethods();
			for ( int m = 0; m < methods.length; ++m )
			{
				Method meth = methods[m];
  		   		if ( meth.getName().equalsIgnoreCase("setWorksheet") )
  		   		{
			   		try
	  		   		{
	  		  	 		   Object[] o = { null };
		  		  	 	   meth.invoke(m_callingApplicationCallingFrameWindow, o);
		  		  	 	   return;	  		  	 		   
	  		   		}
	  		   		catch ( Exception e ) 
	  		   		{ 
						System.out.println("Worksheet Closing - CallbackHandler error = " + e);
   					} 
   				}				
	 		}  		   
		} 	
	}
	
	/**
	 * _statusBar is created in jbInit, so this must not be called before initThis has run jbInit.
	 */
	public void setStatusMsg(String msg)
	{
		_statusBar.setText(msg);
	}
	
	/**
	 * Only the first len characters are appended. Read buffers are reused, so callers pass the
	 * count just read, not the array length.
	 */
	public void sendToOutput(char[] charArray, int len) 
	{
		txtResult.append(new String(charArray, 0, len));
	}
	
	public void sendToOutputArea(String msg)
	{
		sendToOutput(msg.toCharArray(), msg.length());
	}

    /**
     * Runs the contents of the query pane when Enter is pressed
     * with <b>Execute</b> on enter set.  <br>
     */

	final void process_EnterKey()
	{
	   // Empty text does nothing. Only the exact text 'set serveroutput on', case and spacing
	   // included, switches on DBMS_OUTPUT capture; it is handled here and not sent to the server.
	   // The helper is made once per connection and enabled again on each request, and the query
	   // pane is cleared only when enabling succeeds.
	   String commandStr = txtQuery.getText();
	   
	   if( commandStr.length() == 0 ) return;
	    	
	   WksDebug.println(this, "Into process_EnterKey() Command = " + txtQuery.getText());
	   
	   // If dbms_output calls	
	   if ( commandStr.equals("set serveroutput on") )
	   {
	   		WksDebug.println(this, "Setting up the DBMS_OUTPUT Calls");
			if ( dbms_output == null )
			{    
				try
				{
					WksDebug.println(this, "Setting up the DBMS_OUTPUT Calls - Creating ");
			    	dbms_output = new DbmsOutput(jdbcConnection);
					dbms_output.enable(100000);	
					dbms_output_show = true;
					clearQuery();
				}
				catch( Exception e )
				{
					WksDebug.println(this, "Exception while dbms_output.enable()");
				}
			}
			else
			{
				try
				{
					WksDebug.println(this, "Setting up the DBMS_OUTPUT Calls - Enabling to show results");
					dbms_output.enable(100000);
					dbms_output_show = true;
					clearQuery();
				}
				catch( Exception e )
				{
					WksDebug.println(this, "Exception while dbms_output.enable()");
				}
							
			}
			return;
		
		}
		
       // Other text is split by SPLCommandTokenizer, and each piece is processed and logged in
       // turn. This path does not apply the ';' replacement that runBufferCommands does in SQL
       // mode.
       String commandText = txtQuery.getText();
       SPLCommandTokenizer st = new SPLCommandTokenizer(commandText);
       while ( st.hasMoreTokens() )
       {
            String nextCommand = st.nextToken();
            processCommand(nextCommand, true);
       }
       
       clearQuery();
	}
	
	private void clearQuery()
	{
    	txtQuery.setText("");	    	
	}
	
	public void clearResult()
	{
   		txtResult.setText("");
	}

	/**
	 * Passes the text to runCommands unchanged, so multi-line text is joined into one command
	 * unless replacedSemiColons is already set. The query pane is then cleared whether or not
	 * anything ran.
	 */
	public void runBufferCommands(String commandStr)
	{
		runCommands(commandStr);								
		clearQuery();	    
	}

	public void runBufferCommands()
	{
		// In SQL mode each ';' ends a statement as a line break does; the OLAP engine splits its
		// own commands. A query pane holding more than one line then sets replacedSemiColons, so
		// runCommands sends each line as a separate command instead of joining them, whichever
		// control runs it.
		String tempStr = sql ? txtQuery.getText().replace(';', '\n') : txtQuery.getText();
		// Example in SQL mode: 'select 1 from dual; commit' becomes 'select 1 from dual\n commit'
		// and the flag is set. runCommands then processes 'select 1 from dual' and ' commit',
		// which processCommand trims.
		if ( tempStr.indexOf("\n") != -1 )
			replacedSemiColons = true;
		runCommands(tempStr);								
		clearQuery();	    
	}
	
	public void fileSaveOutput(String saveStr)
	{
		// Select the name and directory the user wants to save to.
		java.awt.FileDialog fd = new java.awt.FileDialog(OEMHelper.getDataDrivenTreeFrame(null), Global.getMessage("000047") , java.awt.FileDialog.SAVE );
		fd.show();
		
		String fileDir = fd.getDirectory();  
		String fileName = fd.getFile();
		
		// Cancel leaves no file chosen, and nothing is written.
		if ( fileName == null ) return;
		
		WksDebug.println(this, "fileSaveOutput(String saveStr) : File Dir = " + fileDir);
		WksDebug.println(this, "fileSaveOutput(String saveStr) : File Name = " + fileName);
		
		// Directory and file name are joined exactly as they come from the dialog. The text is
		// written with the platform default encoding, and a write failure is only logged, so the
		// user gets no message.
		StringBuffer sb = new StringBuffer("");
		sb.append(fileDir);
		sb.append(fileName);
		
		try
		{		
			FileOutputStream out = new FileOutputStream(sb.toString()); 
			out.write(saveStr.getBytes());  
			out.close();
	  	}
		catch ( Exception e )
	   	{
	    	WksDebug.println(this, "fileSaveOutput(String saveStr) : Exception in fileSaveOutput" ); 
			WksDebug.println(this, "fileSaveOutput(String saveStr) : Exception = " + e);
		}
	}

	public void fileSaveInput(String s)
	{
		// Select the name and directory the user wants to save to.
		java.awt.FileDialog fd = new java.awt.FileDialog(WindowUtils.parentFrame(this), Global.getMessage("000047") , java.awt.FileDialog.SAVE );
		fd.show();
	}

	
	public void fileOpen()
	{
		// Select the file the user wants to open.
		java.awt.FileDialog fd = new java.awt.FileDialog(WindowUtils.parentFrame(this), Global.getMessage("000048") , java.awt.FileDialog.LOAD);
		fd.show();
	}

    /** 
     * Builds the menus, tool bar and panes of the worksheet.
     */
    private void jbInit() throws Exception
    {
	    // The menus go to the adapter before this instance registers as its listener, and the
	    // toolbar goes after. createMenubar and createToolbar create the control fields that later
	    // code enables, so both must run before setActiveControls.
	    _commandAdapter  = new CommandAdapter(_applet);
        _myMenus         = createMenubar();
        		
		// And add them to the Frame, first the menu and then the command listener
        _commandAdapter.addMenus(_myMenus);                                                               
        _commandAdapter.addCommandListener(this);
        _commandAdapter.addToolBar( createToolbar() );
		this.setLayout(new BorderLayout());
	   	
		_statusBar = new FrontEndStatusBar( Global.getMessage("00006") );

		add(_statusBar, "South");

		// create the container to show the oracle image
		LWContainer top = new LWContainer();
		top.setLayout(new BorderLayout());
		
		m_frame = (BufferedFrame) _applet.getFrame();
		
		Image oracleImage = ImageUtils.getImageResource(this.getClass(), "images/oracle_bw.gif");
		ImageCanvas pic = new ImageCanvas(oracleImage);
		
		pic.setScalingMode(0);
		top.add(pic, "East");
		
		add(top, "North");

		// setup the result area
		txtResult = new LWTextArea();
		txtResult.setFont(new Font("monospaced", Font.PLAIN, 12));
		// The result pane is read-only and monospaced; clicking it marks it as the pane that copy
		// and select-all work on.
		scrResult = new ScrollBox(txtResult, 0, 0);
        	
		txtResult.setEditable(false);

		txtResult.addMouseListener( new MouseAdapter()
								    {
														
								    	public void mouseClicked( MouseEvent e )
								    	{
							  			resetCursors();
							  			cursorInResultArea = true;
							  			e.consume();
							  		}									    				
			  		});
		
		
		// setup the query area
		txtQuery = new SPLCodeEditor(editManager);
		txtQuery.setFont(new Font("monospaced", Font.PLAIN, 12));
	  	
        scrQuery   = new ScrollBox(txtQuery, 0, 0);

    	// add a text listener to update the button state
    	txtQuery.addTextListener(this);
    	// Plain Enter runs the pane through process_EnterKey only when execute-on-enter is on, and
    	// consume keeps the newline out of the text. Ctrl+Enter always runs it through
    	// runBufferCommands. Because the first test excludes Control, one key press triggers at
    	// most one branch.
    	txtQuery.addKeyListener( 
    							new KeyAdapter()
                    			{
                        			public void keyPressed(KeyEvent e)
									{
										if( getPreferences().getExecuteOnEnter() &&
        	                 			(e.getKeyCode() == KeyEvent.VK_ENTER) && !e.isControlDown())
         							 	{
	            							process_EnterKey();
    	                                	e.consume();
        	                         	}
										if( (e.getKeyCode() == KeyEvent.VK_ENTER) && e.isControlDown() )
										{
			    							runBufferCommands();
											e.consume();
										}
  	     				    	}
                               } 
                   );
 	
  		txtQuery.addMouseListener( new MouseAdapter()
								    {
														
								    	public void mouseClicked( MouseEvent e )
								    	{
								    		resetCursors();
											cursorInQueryArea = true;
											e.consume();
   										}
			  		});
	
        // build the split panel
    	splMain = new Splitter(scrResult, scrQuery, true);
    	
    	// The splitter holds the result pane first and the query pane second, and fills the centre
    	// between the logo strip and the status bar.
    	add(splMain, "Center");

    	// position the splitter
    	splMain.setSplitterPosition(280);
    	
	    // processCommand and the history items use Log, so no command may run before jbInit
	    // creates it; the log is also registered with the help manager.
	    Log = new CommandLog(OEMHelper.getDataDrivenTreeFrame(null), Global.getMessage("000049"), this, iconImage);
		Log.center(this);
		
		editManager.getHelpManager().addComponent(Log, Global.getMessage("000042"), true, true);	    	
    }

	/**
	 * Logs the raw line if asked, then builds the command in cmd_buffer. A line ending in '-' is
	 * stored without the '-' and left pending. A later line is appended after a newline, and the
	 * first line not ending in '-' completes the buffer, which is then parsed and passed to the
	 * handlers. Example: 'show -' then 'x' dispatches 'show \nx'.
	 */
	public void processCommand(String Cmd, boolean addToLog)
	{
		  WksDebug.println(this, "processCommand(String Cmd, boolean addToLog) : Command = " + Cmd );
		  
		  if (addToLog)
		  {
			//write text to log
	   	 	Log.addCommand(Cmd);
	   	 	// The pointer moves to the newest entry and Next is disabled; Previous is enabled once
	   	 	// at least two entries exist.
	   	 	currentCommandPointer = Log.getLineCount()-1;
	   	 	// Set the "Previous" Button to Enabled
	   	 	if (currentCommandPointer > 0 )
	   	 		prevMenuCommand.setEnabled(true);
	   	 	
			nextMenuCommand.setEnabled(false);	   	 	
	   	}
	   	
	   	Cmd = Cmd.trim();
	
  	 	if ( cmd_buffer == null )
   		{
			WksDebug.println(this, "processCommand(String Cmd, boolean addToLog) : Into processCommand() : cmd_buffer == null");
			if ( !isValidCommand(Cmd) ) 
				{
				sendToOutputArea("This command is not supported.");
				return;
			}
			cmd_buffer = new StringBuffer(100);
   		}
   		else
   		{
   			 cmd_buffer.append('\n');
   		}
   		
   		updateOutputArea(true);

   		boolean continuation = Cmd.endsWith(CONTINUATION);
		
		// If the end of the line contains a hyphen, then we replace the hyphen
		// with a space. Hyphen at the end of line is an indication that the 
		// SPL command is getting continued on another line.
		int hyphenIndex = Cmd.indexOf("-\n");
		
		// A '-' followed by a newline inside one submitted text becomes a space, so 'a-\nb' is
		// passed on as 'a \nb'.
		if (  hyphenIndex != -1 )
		{
			WksDebug.println(this, "HYPHEN at END OF LINE DETECTED");
			Cmd = Cmd.replace("-\n", " \n");

			WksDebug.println(this, "New Command = " + Cmd);
		}
		
   		if ( continuation )
   		{
   			cmd_buffer.append(Cmd.substring(0, Cmd.length() - CONTINUATION.length()));
   		}
   		else
   		{
		 	cmd_buffer.append(Cmd);
 			WksDebug.println(this, "processCommand(String Cmd, boolean addToLog) : Into processCommand() : Before BaseCommandHandler.handle()"); 
 			
 			// Commands containing a quote are parsed with quote handling on.
 			if ( Cmd.indexOf("'") == -1 )
 				BaseCommandHandler.handle(CommandString.parseLine(cmd_buffer.toString(), false));
 			else
	 			BaseCommandHandler.handle(CommandString.parseLine(cmd_buffer.toString(), true));
	 			
    		// Cleared only after a complete command, so a pending continuation survives between
    		// calls.
    		cmd_buffer = null;
   		}
	}

	/**
	 * Compares the prefix ignoring case: 'SELECT x' with 'sel' is true, and a pattern longer than
	 * str gives false instead of throwing.
	 */
	public static boolean startsWithIgnoreCase(String str, String pattern)
	{
		return str.regionMatches(true, 0, pattern, 0, pattern.length());
	}

	/**
	 * Installs the command handlers.
	 */
	public void initFrontEnd()
	{
		initCommandHandlers();
	}
	
	/**
	 * Disconnect asks for confirmation. If the user declines, the connection stays and the window
	 * is not closed, although cleanUp has already been called on any large report.
	 */
	public void performExit()
	{
		Disconnect();
		if( lr != null ) lr.cleanUp();
		if ( !isConnected() )
		{
			((Frame)_applet.getParent()).dispose();
			setExternalApplicationCallingInstanceToNull();
		}
	}
	
	/**
	 * Returns at once when a connection exists. Standalone mode shows the modal login dialog with
	 * a wait cursor and takes its connection; OEM mode takes the prefilled OEM dialog's connection
	 * without showing it. Success enables controls, sets the status and title, unlocks the UI,
	 * installs handlers and gives editManager the connection; failure is only reported in the
	 * status bar. The cursor is reset in finally on every path.
	 */
	private void Connect(boolean OEM)
	{
		if (isConnected()) {
			return;
		}

		try
		{
			if ( !OEM )
			{
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				loginDialogSA.setModal(true);
				loginDialogSA.show();
			}
				
			if ( !OEM )
			{
				jdbcConnection = loginDialogSA.getConnection();
			}
			else
			{
				jdbcConnection = loginDialogOEM.getConnection();
			}

			
			if (jdbcConnection != null)
			{
				WksDebug.println(this, "Connect(boolean OEM) : Connected");
          	
				setActiveControls(true);
		
   		 		if ( !OEM )
				{
				    connectString = loginDialogSA.getConnectString();
		 		}
				else
				{
					connectString = loginDialogOEM.getConnectString();		 			    
				}
            	
				Object[] params = {connectString};
				// The same formatted message goes to the status bar and to the window title.
				setStatusMsg( MessageFormat.format(Global.getMessage("00016"), params ));		    
		   	
				String str = MessageFormat.format(Global.getMessage("00016"), params );		    
				_applet.setAppName(str);	

				unlockUI();			
                 			 
	 			initFrontEnd();

				editManager.setConnection(jdbcConnection);
			    editManager.setColorCoding(editManager.getColorCoding());
	 			txtQuery.updateFromManager();
				txtQuery.setFocusable(true);
				txtQuery.setText("");
				txtQuery.requestFocus();
							    
				return;	
			}
			else  //Connection Failed
			{
				WksDebug.println(this, "Connect(boolean OEM)  :  Connection failed");

				if ( !OEM )
				    connectString = loginDialogSA.getConnectString();
				else
					connectString = loginDialogOEM.getConnectString();		 			    

 				Object[] params = {connectString};
				setStatusMsg( MessageFormat.format(Global.getMessage("00012"), params ));		    
			}		      
		} 
		catch (SecurityException e) 
		{
		 System.err
		     .println("\tFailed! Security Violation.");
			e.printStackTrace(System.err);
		} 
		catch (Exception e)
		{
		 System.err.println("\tFailed! Unknown exception while accessing property.");
			e.printStackTrace();
		}
		finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	public void createInitialConnectionInfo(String[] args)
	{
	        String server = null;
	        // The first argument not starting with '-' is taken as the server; with none,
	        // getDefaultServer supplies one.
	        for (int i = 0; server == null && i < args.length; i++)
	            if ( !args[i].startsWith("-") )
	                server = args[i];

	        if (server == null)
			server = getDefaultServer();
	}

	/**
	 * A stored last server wins. Otherwise the local host name is looked up, and 'localhost' is
	 * returned when that lookup fails or is refused.
	 */
	public String getDefaultServer()
	{
	    String server = preferences.getLastServer();
	    if( server.length() != 0 ) return server;
	    try {
			WksDebug.println(this, "getDefaultServer() : Codebase = " + server);
			if ( server == null || server.length() == 0 )
			{
			     server = InetAddress.getLocalHost().getHostName();
			     WksDebug.println(this, "getDefaultServer() : localhost = " + server);
			}
	    }
	    catch (UnknownHostException uhE) { server = null; }
	    catch (SecurityException sE) { server = null; }
        catch (Throwable e) {}
	    return server == null ? "localhost" : server;
	}

	public boolean confirmDisconnect()
	{
		String Msg = Global.getMessage("000109");
	    return Box.Confirm(Msg, false);
	}
    
	/**
	 * Acts only with a connection and the user's confirmation. A connection handed in by a
	 * launching application is not closed, only let go; the title and any large report are cleared.
	 */
	public void Disconnect()
	{
        // The confirmation dialog is shown only when connected, since && stops at isConnected.
        // Declining leaves everything as it was.
        if (isConnected() && confirmDisconnect() ) 
        {
		 	if ( !launchedFromOutsideApp )
            	closeDown();
		 	else
		 		jdbcConnection = null;
	        
            _applet.setAppName("");
			if( lr != null ) lr.dispose();
			
		}	
		WksDebug.println(this, "Disconnect() : Disconnected JDBC Connection");
	}
	
	/**
	 * Disposes the parent frame, notifies the caller frame, and ends the JVM only for a standalone
	 * launch.
	 */
	public void closeWindowAndSocket()
	{
		System.out.println("close window and socket");
		
		resetCursors();
		((Frame)_applet.getParent()).dispose();
	
		// Let's set the Handler data member in the launching application
		setExternalApplicationCallingInstanceToNull();
	
		if ( !launchedFromOutsideApp && !oemLaunched )
			System.exit(0);
	}
	
	/**
	 * Uses oemLaunched rather than launchedFromOEM, because the latter is cleared after the first
	 * OEM connect.
	 */
	public boolean isLaunchedStandAlone()
	{
		if ( !launchedFromOutsideApp && !oemLaunched )
			return true;
			
		return false;
	}
	
    /**
     * Closes down the connection to the server. <br>
     */
	public void closeDown()
	{                
		// Closes and nulls the connection. finally nulls it, along with the DBMS_OUTPUT state,
		// even when close throws, so the status message and the disabled controls below follow in
		// both cases. The debug log file is closed only when close succeeds.
		if (isConnected()) 
		{
			if (jdbcConnection != null) 
			{
				setStatusMsg(Global.getMessage("00014"));
				try 
				{
					// CLOSE CONNECTION, CLOSE DOWN

					jdbcConnection.close();
						
		 			jdbcConnection = null;
					
					WksDebug.closeLogFile();
				}
				catch (SQLException e) 
				{
					WksDebug.println(this, "closeDown() : SQLException in closeDown(), ErrorCode = "+e.getErrorCode());
					e.printStackTrace();
				}
				catch (Exception e)
				{
					WksDebug.println(this, "closeDown() : Exception in closeDown() = " + e );
				}
				finally {
					jdbcConnection = null;
					// DBMS_OUTPUT was read on this connection; the next one starts without it.
					dbms_output = null;
					dbms_output_show = false;
				}
			}                    
			
			setStatusMsg(Global.getMessage("00014"));            
			setActiveControls(false);
		}
	}
	
	public void editObject(String objectName, String component)
	{
		editManager.getProgram(objectName);
	}
	
	public boolean closeAllEditors()
	{
		return editManager.closeAllEditWindows();
	}
	
	public boolean UpdateAllRWDatabases(boolean query)
	{
		return true;
	}
	
	private void showLog()
	{
       	new ShowLogThread();
	}
	
	/**
	 * Shows the command log on its own thread. EXECUTE reruns the selected commands; EDIT copies
	 * them into the query pane, one per line.
	 */
	private class ShowLogThread implements Runnable
	{
		// Create a thread
		private Thread runner = new Thread(this);

		public ShowLogThread()
		{
			//  Start the thread
        	runner.start();
		}
		
		/**
		 * Reads the chosen operation after showLog returns. For EXECUTE each selected command is
		 * logged here and then processed with addToLog false, so it enters the log once and the
		 * history pointer does not move. All of this runs on the log thread, not the event thread.
		 */
		public void run()
		{
			Log.showLog();
		    int op   = Log.getOperation();

		    txtQuery.requestFocus();

		    switch (op)
		    {
		    	case CommandLog.EXECUTE: // rerun the selected commands
			    	{
						String[] commands = Log.getSelectedItems();
				
                        for (int i = 0; i < commands.length; i++)
                        {
                            Log.addCommand(commands[i]);
	    					processCommand(commands[i], false);
		    			}
	
			    		break;
			    	}
			
		    	case CommandLog.EDIT: // copy the selected commands into the query pane
                    {
		    			txtQuery.setText("");
						String[] commands = Log.getSelectedItems();
				
    					for (int i = 0; i < commands.length; i++)
	    				{
		    				// A newline goes only between entries: selected 'a' and 'b' give
		    				// 'a\nb'.
		    				if ( i>0 )
			    				txtQuery.insertTextAtCursor("\n");
				    		txtQuery.insertTextAtCursor(commands[i]);
					    }
    			
					    break;
			    	}
			}
		}
    }

    /*
     *  Applet methods
     */
	
 	public void start() 
 	{
 	} 
    
 	public void stop()
 	{
 	} 
 	    
 	/**
     * Called by applet container; closes the connection.
     */
 	public void destroy()
 	{
 		// Closes the connection through closeDown, which does nothing when not connected.
 		closeDown();
 	}

 	/**
     * Called by applet container
     */
 	public String getAppletInfo() 
 	{
 		return "Applet Information";
 	}

 	/**
     * Called by applet container
     */
 	public String[][] getParameterInfo() 
 	{
 		// Each row holds a parameter name, its type and an empty description.
 		String[][] pinfo = 
 					{
 					 	{"OWA.PREFIX", "String",  ""},
 					 	{"SERVER", "String",  ""},
 					 	{"PORT", "Integer",  ""},
 					 	{"USERNAME", "String",  ""},
 					 	{"DOMAIN", "String",  ""},
				 	};
 		return pinfo;
 	}

 	//
 	// Call to terminate frame
 	//
 	static void close() 
 	{
         // Static. Relies on _applet being set by the constructor, and disposes its parent frame,
         // which must be a Frame.
         _applet.stop();
         _applet.destroy();
	 ((Frame)_applet.getParent()).dispose();
 	}
	
	/**
	 * Does nothing without a connection, and exceptions are swallowed. With replacedSemiColons
	 * set, a trailing newline is added so the last line counts, and each non-blank line is
	 * processed on its own; otherwise newlines become spaces and the text runs as one command.
	 * Example: flagged 'a\n\nb' runs 'a' and 'b', while unflagged 'a\nb' runs 'a b'.
	 */
	private void runCommands(String cmd)
	{
			int bIndex;
	        int eIndex;
	        String CurCommand;
	
		if ( isConnected() ) 
		{
			try
			{
				if ( replacedSemiColons )
				{				
					if ( !cmd.endsWith("\n") ) 				
						cmd = cmd + "\n";
			
					bIndex = 0;
		        	eIndex = cmd.indexOf("\n", bIndex);
		        	
		            while ( eIndex != -1 )
	        	    {
	        	    	CurCommand = cmd.substring(bIndex, eIndex);				
		
						bIndex = eIndex + 1;
				        eIndex = cmd.indexOf("\n", eIndex+1);
        				if ( CurCommand.trim().length() != 0 )
				        {
            				processCommand(CurCommand, true);
				         }
		            	 // The flag is cleared after each line, which also undoes the true that
		            	 // the SQL handlers set while processing that line.
		            	 replacedSemiColons = false;
        			}
    			}
				else
		        {
					String commandStrNoNewLines = cmd.replace('\n',' ');
		      		processCommand(commandStrNoNewLines, true);					
				}
			}
			catch ( Exception er ) 
			{ }
		} 
	}
	
	/** handles SPL commands */
    static class SPLCommandHandler extends BaseCommandHandler
	{

    	private final FrontEnd frontEnd;
    	
    	/**
    	 * Built by initCommandHandlers. Keeps the front end for direct field access, while output
    	 * goes through getFrontEnd.
    	 */
    	public SPLCommandHandler(FrontEnd frontEnd)
    	{
    		this.frontEnd = frontEnd;
    	}
		public String toString()
		{
			return "SPL command hanlder";
		}

		/**
		 * Streams the CLOB in the first column of each matching row to the result pane through
		 * dumpClob; a failing row is logged and the remaining rows continue.
		 */
		public void dumpTestTable(Connection conn) throws SQLException
		{
			Statement stmt = conn.createStatement(); 
			ResultSet rset = stmt.executeQuery("select mylob from xstmp where n=1");

			while (rset.next()) 
			{
				CLOB clob = ((OracleResultSet)rset).getCLOB(1);
				WksDebug.println(this, "dumpTestTable (Connection conn) : Dumping CLOB");
				try
				{
					dumpClob(frontEnd.jdbcConnection, clob);
				}
				catch( Exception e )
				{
					WksDebug.println(this, "dumpTestTable (Connection conn) : Exception in dumping Clob");
					WksDebug.println(this, "dumpTestTable (Connection conn) : Exception = " + e);
				}
			}
			rset.close(); 
			stmt.close(); 
		}
		
		/**
		 * Copies the CLOB to the result pane in chunks of 100 characters: a 250-character CLOB
		 * arrives as 100, 100 and 50.
		 */
		public void dumpClob(Connection conn, CLOB clob) throws Exception
		{
			Reader instream    = clob.getCharacterStream();
			CallableStatement funcLength = frontEnd.jdbcConnection.prepareCall("begin ? := dbms_lob.getlength(clob); end;");
			funcLength.registerOutParameter(1, Types.CHAR);
			
			WksDebug.println(this, "dumpClob (Connection conn, CLOB clob) : SPLCommandHandler:dumpClob() : Here1");
	
			// The LOB length is not read; a fixed buffer size is used.
			int lobLength = 100;
			
			WksDebug.println(this, "dumpClob (Connection conn, CLOB clob) : SPLCommandHandler:dumpClob() : Get the Lob Length = " + lobLength);
			
			funcLength.close();
	
	        char[] buffer      = new char[lobLength];
	        int count       = 0;

	        while ((count = instream.read(buffer, 0, lobLength)) != -1) 
	        {
    	        WksDebug.print(this, "dumpClob (Connection conn, CLOB clob) : Read " + count + " chars: ");
    	        
    	        String outStr = new String(buffer, 0, count);
    	        
    	        getFrontEnd().sendToOutputArea(outStr);        
            }
    	        
            instream.close();
		}
		

		/**
		 * Turns ';' into newlines, so 'call p(1);' becomes 'call p(1)\n', and marks
		 * replacedSemiColons. It then executes the text as a callable statement and closes it in
		 * finally; errors go back to the caller.
		 */
		private void executePLSQL(String commandToExecute, Connection jdbc) throws Exception
		{
			OracleCallableStatement cs = null;
			String CommandStr = commandToExecute.replace(';','\n');
			frontEnd.replacedSemiColons = true;

			WksDebug.println(this, "Into executePLSQL = " + CommandStr);
			try
			{ 
				cs = (OracleCallableStatement) jdbc.prepareCall(CommandStr);
        		
				cs.execute();
        		
				ResultSet rs = cs.getResultSet();
				
				if ( rs != null )
					System.out.println("Result Set = " + rs.toString());
			}
			catch ( SQLException exp )
			{ 
				throw exp;
			}
			catch ( Exception exp )
			{ 
				throw exp;
			} 
			finally
			{
				try
				{
					if ( cs != null ) cs.close();
				}
				catch(Exception e)
				{
					System.out.println("Exception while closing Statement Object in executePLSQLCommand = " + e);
				}
			}
		}
	
		/**
		 * Accepts whatever reaches it without inspecting the command. It locks the UI, echoes the
		 * command, and runs it as OLAP DML through dbms_aw.interp or as SQL according to the sql
		 * flag, then writes a '->' prompt, sets the status and unlocks. Statement errors are
		 * printed by the inner catches and still return true; only an exception outside them
		 * returns false, and that path skips the unlock.
		 */
		public boolean doHandle(CommandString command)
		{
			try
			{
				WksDebug.println(this, "SPLCommandHandler:doHandle()");
	
				getFrontEnd().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				frontEnd.txtQuery.setEditable(false);				
				frontEnd.setStatusMsg(Global.getMessage("00009"));
				frontEnd.setRunControls(false);
	
				getFrontEnd().sendToOutputArea(command.toString());
				
				try
				{
					// SPL Commands
					if ( !frontEnd.sql )
					{
						// The command text is bound as the interp argument, and the reply is read
						// from out parameter 1 as a CLOB.
						OracleCallableStatement ocs = 
							(OracleCallableStatement) frontEnd.jdbcConnection.prepareCall("begin ? := dbms_aw.interp(?); end;");
							
						ocs.registerOutParameter(1, Types.CLOB);
						ocs.setString(2, command.toString());
						
						WksDebug.println(this, "doHandle() : Before Execute - Command = " + command.toString());
						
						try
						{
							ocs.execute();
						}
						catch( SQLException se )
						{
							// Show the AW log for the failed command before rethrowing.
							OracleCallableStatement ocs2 = (OracleCallableStatement) frontEnd.jdbcConnection.prepareCall("begin ? := dbms_aw.getlog(); end;");
							ocs2.registerOutParameter(1, Types.CLOB);
							ocs2.execute();
							// The log CLOB is copied in 1024-character chunks between blank lines.
							// Both statements are then closed before the error is rethrown to the
							// outer catch, which prints the trimmed message.
							char[] buffer2      = new char[1024];	
							CLOB  clob2         = ocs2.getCLOB(1);
							
							if ( clob2 == null ) WksDebug.println(this, "doHandle() : clob is NULL");
							
							if ( clob2 != null )
							{
								Reader instream2    = clob2.getCharacterStream();
								int len2 = instream2.read(buffer2);
								WksDebug.println(this, "doHandle() : Length Read = " + len2);
		
								getFrontEnd().sendToOutputArea("\n");
								while( len2 != -1 )
								{
								 	getFrontEnd().sendToOutput(buffer2, len2);
									WksDebug.println(buffer2.toString());
									len2 = instream2.read(buffer2);
								}
								getFrontEnd().sendToOutputArea("\n");
								instream2.close();
							}
							ocs2.close();
							ocs.close();
							throw se;
						}
						
						WksDebug.println(this, "doHandle() : Done Executing - Getting results");
						
						CLOB  clob         = ocs.getCLOB(1);
						
						if ( clob == null ) WksDebug.println(this, "doHandle() : clob is NULL");
						
						Reader instream    = clob.getCharacterStream();
		
						if ( instream == null ) WksDebug.println(this, "doHandle() : Input Stream is NULL");
		
						char[] buffer      = new char[1024];
		
						
						Runtime rt  = Runtime.getRuntime();
						
						WksDebug.println(this, "doHandle() : CLOB Length = " + clob.length());
						
						// Sizes are in units of 1024: a 3,000,000-character CLOB gives 2929
						// required, compared against free heap bytes divided by 1024. If required
						// exceeds free, the result pane is cleared to release its text and free
						// memory is measured again. Unless required is then strictly smaller, the
						// reply goes to a LargeReport window on its own thread instead of the
						// pane.
						long MemoryRequired = clob.length()/1024;
						WksDebug.println("Memory Required : " + clob.length()/1024 + "K");
						
						long MemoryAvailable = rt.freeMemory()/1024;	
						WksDebug.println("Memory available: " + rt.freeMemory()/1024 + "K");
				 		WksDebug.println("Total memory: " + rt.totalMemory()/1024 + "K");
				 		
						int len;
						if ( MemoryRequired > MemoryAvailable )
						{
							 frontEnd.clearResult();
						}
						
						MemoryAvailable = rt.freeMemory()/1024;
						
						if ( MemoryRequired < MemoryAvailable )
						{
							len = instream.read(buffer);
							WksDebug.println(this, "doHandle() : Length Read = " + len);
							
							// Enough memory: show the result in the output area.
								getFrontEnd().sendToOutputArea("\n");
								while(len != -1)
								{
								 	getFrontEnd().sendToOutput(buffer, len);
									WksDebug.println(buffer.toString());
									len = instream.read(buffer);
								}
								getFrontEnd().sendToOutputArea("\n");
						}
						else
						{
							WksDebug.println(this, "doHandle() : Cannot Show Result in Result Window. Opening New Window.");
							
							// cleanUp is called on an earlier large report before the new one
							// replaces it.
							if( frontEnd.lr != null ) frontEnd.lr.cleanUp();	
							frontEnd.lr = new LargeReport( clob, command.toString(), frontEnd.iconImage );
							Thread th = new Thread(frontEnd.lr);
        					th.start();
						}
						
						WksDebug.println(this, "doHandle() : Done Executing");
						
						ocs.close();
						instream.close();
					}
					else // SQL Commands
					{
						WksDebug.println(this,"doHandle() : Doing SQL Commands");
						
						// ';' become newlines and replacedSemiColons is set. The first two
						// space-separated tokens are taken as the command word and the object
						// name, so 'desc emp' gives 'desc' and 'emp'; a one-token query is taken
						// whole as the command word.
						String query = command.toString().replace(';','\n');
						frontEnd.replacedSemiColons = true;
						
						Statement ocs = null;
						
						try
						{
							ocs = frontEnd.jdbcConnection.createStatement();
							StringTokenizer st = new StringTokenizer(query, " ");	
							String tok = "";
							String obj_name = "";
								
							if(st.countTokens()>1)
							{
			                        tok = st.nextToken();
			                        obj_name = st.nextToken();
			                }
							else
							{
								tok = query;
							}
								
							// Describe looks up the object's type. When no row exists, getString
							// fails with SQLException, which prints a not-found message, unlocks
							// the UI itself and returns false. A VIEW prints its text, a SYNONYM
							// prints its owner and target table, and a TABLE or SYNONYM opens a
							// column window.
							if(tok.equalsIgnoreCase("desc")||tok.equalsIgnoreCase("describe"))
							{
								WksDebug.println(this,"doHandle() : Doing Describe Command");
								
								ResultSet rs=null;
								// Names are upper-cased to match how the data dictionary stores
								// unquoted identifiers.
								StringBuffer queryStr=new StringBuffer("select OBJECT_TYPE from sys.all_objects where OBJECT_NAME='");
								queryStr.append(obj_name.trim().toUpperCase());
								queryStr.append("'");
										
								boolean result = ocs.execute(queryStr.toString());                                        
								if(result)
								{                                        
									rs=ocs.getResultSet();
									rs.next();
									try
									{
										String col1=rs.getString(1);
										getFrontEnd().sendToOutputArea("\nObject " + obj_name + " is a " + col1 + ".\n");
									}
									catch(SQLException exp)
									{
										getFrontEnd().sendToOutputArea("\nCould not find Object in the Dictionary");
										getFrontEnd().sendToOutputArea("\n");
										getFrontEnd().sendToOutputArea("->");
										
										getFrontEnd().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
										
										frontEnd.setStatusMsg(Global.getMessage("000073"));
										frontEnd.setRunControls(true);
										frontEnd.txtQuery.setEditable(true);
										frontEnd.updateOutputArea(true);
										
										return false;
									}
								}
								
								String type=rs.getString(1);
								if(type.equalsIgnoreCase("VIEW"))
								{
									queryStr = new StringBuffer("select Text from ALL_Views where VIEW_NAME='");
									queryStr.append(obj_name.toUpperCase()); 
									queryStr.append("'");                                                
									
									result=ocs.execute(queryStr.toString());
									if(result)
									{
										rs = ocs.getResultSet();
										rs.next();
									}
									getFrontEnd().sendToOutputArea("\nView Query is :\n ");
									getFrontEnd().sendToOutputArea(rs.getString(1));
									getFrontEnd().sendToOutputArea("\n");
								}
								
								if(type.equalsIgnoreCase("SYNONYM"))
								{
									queryStr = new StringBuffer("select TABLE_OWNER, TABLE_NAME from ALL_SYNONYMS where SYNONYM_NAME='");
									queryStr.append(obj_name.toUpperCase());  
									queryStr.append("'");
									result=ocs.execute(queryStr.toString());
									if(result)
									{
										rs = ocs.getResultSet();
										rs.next();
									}
									
									getFrontEnd().sendToOutputArea("\nOwner is  : "+rs.getString(1)+"\n ");
									getFrontEnd().sendToOutputArea("\nTable Name is  : "+rs.getString(2)+"\n ");
								}
								
								// A synonym matches both this block and the previous one, so it
								// prints its target and then opens a column window queried by the
								// synonym's own name.
								if(type.equalsIgnoreCase("TABLE")||type.equalsIgnoreCase("SYNONYM"))
								{
									queryStr = new StringBuffer("select Column_Name, Nullable, data_type, data_length, data_precision from ALL_TAB_COLS where Table_Name='");                                                
									queryStr.append(obj_name.toUpperCase());                                                
									queryStr.append("'"); 
									
									result=ocs.execute(queryStr.toString());
									rs = ocs.getResultSet();
									ResultSetMetaData rsmd = rs.getMetaData();
									SimpleTable frame = new SimpleTable( rs , rsmd, query );
									frame.pack();
									frame.setVisible(true);    
								}
							}
							else
							{
								getFrontEnd().sendToOutputArea("\n");
								// Only text starting with 'SELECT ' (with the space) counts as a
								// query and is shown in a SimpleTable window; everything else
								// takes the branches below.
								boolean isSelectCommand = query.trim().toUpperCase().startsWith("SELECT ");
				
								if ( isSelectCommand )
								{
									WksDebug.println(this,"doHandle() : Doing SELECT Command");
									
									boolean result = ocs.execute(query);
									if( result )
									{
										ResultSet rs = ocs.getResultSet();                                            
										ResultSetMetaData rsmd = rs.getMetaData();
																	
										SimpleTable frame = new SimpleTable( rs , rsmd, query );
										frame.pack();
										frame.setVisible(true);    
									}
								}
								else
								{
									WksDebug.println(this,"doHandle() : Doing Other Commands");
									
									// A 'commit;' from the pane arrives as 'commit\n', which trims
									// and upper-cases to exactly 'COMMIT'; the same holds for
									// rollback.
									boolean isCommitCommand = query.trim().toUpperCase().equals("COMMIT");
									if ( isCommitCommand )
									{
										frontEnd.jdbcConnection.commit();
										getFrontEnd().sendToOutputArea("Commit successfully");
									}
									else
									{
										boolean isRollbackCommand = query.trim().toUpperCase().equals("ROLLBACK");
										if ( isRollbackCommand )
										{
											frontEnd.jdbcConnection.rollback();
											getFrontEnd().sendToOutputArea("Rollback successfully");
										}
										else
										{	
											// The first word is replaced by 'call ', so 'execute
											// p(1)' becomes 'call p(1)'. DBMS_OUTPUT is shown when
											// enabled. Errors are printed to the pane here and not
											// rethrown.
											boolean isPLSQLCommand = query.trim().toUpperCase().startsWith("EXECUTE ");
											if ( isPLSQLCommand )
											{
												int commandIndex = query.indexOf(" ");
												StringBuffer s = new StringBuffer(query);									
												s.replace(0, commandIndex, "call ");
												
												OracleCallableStatement cs = null;
												try
												{ 
													executePLSQL(s.toString(), frontEnd.jdbcConnection);
													if ( frontEnd.dbms_output_show )
													{
														String res = frontEnd.dbms_output.show();
														getFrontEnd().sendToOutputArea(res+"\n");
													}
													// Display a msg for PLSQL executed successfully
													getFrontEnd().sendToOutputArea("PLSQL executed successfully\n");
												}
												catch ( SQLException exp )
												{ 
													System.out.println("Exception while Running the SQL Script. SQLException = " + exp);			
													getFrontEnd().sendToOutputArea(exp+"\n");
												}
												catch ( Exception exp )
												{ 
													System.out.println("Exception while Running the SQL Script. Exception = " + exp);			
													getFrontEnd().sendToOutputArea(exp+"\n");
												}
												finally
												{
													try
													{
														if ( cs != null ) cs.close();
													}
													catch(Exception e)
													{
														System.out.println("Exception while closing Statement Object in executing PLSQL Command = " + e);
													}
												}
											}
											else
											{						
												// Any other statement goes through executeUpdate,
												// and its row count is not shown.
												ocs.executeUpdate(query);
											}
										}
									}
								}
							}
							
						}
						catch (SQLException ex)
						{
							// SQL errors from this branch are printed to the pane and to standard
							// error, and doHandle goes on to the prompt and the unlock.
							System.err.print("SQLException: ");
							System.err.println(ex.getLocalizedMessage());
							
							getFrontEnd().sendToOutputArea("\n");
							getFrontEnd().sendToOutputArea(ex.getLocalizedMessage());
							getFrontEnd().sendToOutputArea("\n");
						}
						finally
						{
							try
							{
								if ( ocs != null ) ocs.close();
							}
							catch(Exception e)
							{
								System.out.println("Exception while closing - StatementObject in FrontEnd.doHandle() for SPLCommandHandler");
							}
						}						
					}	
				}
				catch(SQLException e)
				{	
					WksDebug.println(this, "doHandle() : SQLException Message = " + e.getLocalizedMessage());
					WksDebug.println(this, "doHandle() : SQLException ErrorCode = " + e.getErrorCode());
					e.printStackTrace();
					
					getFrontEnd().sendToOutputArea("\n");
					
					// Cut the PL/SQL stack part from the message.
					String msg = e.getLocalizedMessage();
					int stackIndex = msg.indexOf("ORA-06512:");
					if ( stackIndex != -1 )
						msg = msg.substring(0, stackIndex);
					
					getFrontEnd().sendToOutputArea(msg);
				}
				catch (Exception e)
				{
					WksDebug.println(this, "doHandle() : Exception = " + e );
					WksDebug.println(this, "doHandle() : Exception = " + e.getLocalizedMessage() );
					
					getFrontEnd().sendToOutputArea(e.getLocalizedMessage());
					getFrontEnd().sendToOutputArea("\n");
				}
				
				WksDebug.println(this, "doHandle() : After the Procedure is Run");
								
				getFrontEnd().sendToOutputArea("\n");
				getFrontEnd().sendToOutputArea("->");				
	
				getFrontEnd().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
								
				// The final status message depends on the mode the command ran in.
				if( !frontEnd.sql ) frontEnd.setStatusMsg(Global.getMessage("000072"));
				else                frontEnd.setStatusMsg(Global.getMessage("000073"));	
	
		        frontEnd.setRunControls(true);
				frontEnd.txtQuery.setEditable(true);
					
				frontEnd.updateOutputArea(true);
	
				return true;
			}
			catch( Exception e )
			{
				WksDebug.println(this, "doHandle() : Exception = " + e);
				getFrontEnd().sendToOutputArea(e.getLocalizedMessage());
				getFrontEnd().sendToOutputArea("\n");
				return false;
			}
		}
	}
	/** handles edit commands */
	static class EditCommandHandler extends BaseCommandHandler
    {
    	private final FrontEnd frontEnd;
    	
    	public EditCommandHandler(FrontEnd frontEnd)
    	{
    		this.frontEnd = frontEnd;
    	}
		public String toString()
		{
			return "EDIT command handler";
		}

		/**
		 * Claims only commands named exactly EDIT or EDT and returns false for all others. One to
		 * three arguments are allowed; a wrong count prints a usage message and still counts as
		 * handled.
		 */
		public boolean doHandle(CommandString command)
		{
			OracleCallableStatement ocs = null;
			try
			{
                WksDebug.println(this, "Edit Command Handler - doHandle()");
                
				// Handle "EDIT" and "EDT".
				String cmd = command.getCommand();
				if (!"EDIT".equals(cmd) && !"EDT".equals(cmd)) return false;

				// The object definition is fetched from the database and
				// shown in a local edit window.
		        int numArgs = command.getArgCount();
				if( numArgs < 1 || numArgs > 3 )
				{
					getFrontEnd().sendToOutputArea(Global.getMessage("000106"));
					getFrontEnd().sendToOutputArea("-> ");
	                return true;
	 		    }
				
				
				// Argument 1 is the object kind (Program, AggMap, Model or Formula, in any case)
				// and argument 2 is the name. With no name, the older 'EDIT name' form is assumed
				// and argument 1 is the program name.
				String commandType = command.getArg(1);
				String progName    = command.getArg(2);

				WksDebug.println(this, "Type  = " + commandType);
				WksDebug.println(this, "Name  = " + command.getArg(2));
				
				StringBuffer sb = new StringBuffer("");

				// Object type of the edit window
				int type = SPLEditFrame.PROGRAM;
				
				boolean oldFormat = false;
				if ( progName != null && progName.length() != 0 )
				{
					if ( commandType.equalsIgnoreCase("Program") )
					{
						// Quotes are doubled because the name sits inside a string that is itself
						// inside a PL/SQL string: for program P the call reads begin ? :=
						// dbms_aw.interp('show obj(program ''P'')'); end;.
						sb.append("begin ? := dbms_aw.interp('show obj(program ''");
						type = SPLEditFrame.PROGRAM;	
					}
					
					if ( commandType.equalsIgnoreCase("AggMap") )
					{
						sb.append("begin ? := dbms_aw.interp('show obj(aggmap ''");
						type = SPLEditFrame.AGGMAP;
					}
					
					if ( commandType.equalsIgnoreCase("Model") )
					{
						sb.append("begin ? := dbms_aw.interp('show obj(model ''");
						type = SPLEditFrame.MODELS;
					}
					
					if ( commandType.equalsIgnoreCase("Formula") )
					{
						sb.append("begin ? := dbms_aw.interp('show obj(formula ''");
						type = SPLEditFrame.FORMULA;
					}
				}
				else
				{
					WksDebug.println(this, "Program Name is Null");
					
					// Old format: "EDIT name" edits a program.
					sb.append("begin ? := dbms_aw.interp('show obj(program ''");
					type = SPLEditFrame.PROGRAM;	
					oldFormat = true;
				}
				
				if ( !oldFormat )
					sb.append(command.getArg(2));
				else
					sb.append(command.getArg(1));
				
				sb.append("'')'); end;");

				WksDebug.println(this, "EditComamndHandler.doHandle(): Prepared Command = " + sb.toString());
				
				ocs = (OracleCallableStatement)frontEnd.jdbcConnection.prepareCall(sb.toString());
				
				ocs.registerOutParameter(1, Types.CLOB);
				ocs.execute();					

				CLOB  clob         = ocs.getCLOB(1);

				if ( clob == null ) WksDebug.println(this, "EditComamndHandler.doHandle() - clob is NULL");

				Reader instream    = clob.getCharacterStream();

				if ( instream == null ) WksDebug.println(this, "EditComamndHandler.doHandle() - Input Stream is NULL");

				char[] buffer1      = new char[1024];
				int    length = 0;
				StringBuffer outBuffer = new StringBuffer("");		

				while ((length = instream.read(buffer1)) != -1)
				{
					outBuffer.append(buffer1, 0, length);
				}
				instream.close();

				WksDebug.println("EditComamndHandler.doHandle() - trying to bring up the editor");	
				ocs.close();			

				// A reply that trims to 'NA' is treated as empty, so the editor opens blank.
				if ( outBuffer.toString().trim().equals("NA") )
				{
					outBuffer.setLength(0);
				}
 		        if (oldFormat) {
 		        	// The old form always opens a program window.
 		        	frontEnd.editManager.createEditWindow(OEMHelper.getDataDrivenTreeFrame(null), outBuffer.toString(), command.getArg(1), SPLEditFrame.PROGRAM, frontEnd.iconImage);
 		        }
 		        else
 				    frontEnd.editManager.createEditWindow(OEMHelper.getDataDrivenTreeFrame(null), outBuffer.toString(), command.getArg(2), type, frontEnd.iconImage);
				
				return true;	
			}
			catch (Exception e)
			{
				WksDebug.println(this,  "EditComamndHandler.doHandle() - Catching Exception = " + e);

				// Cut the PL/SQL stack part from the message.
				String msg = e.getLocalizedMessage();
				// Errors are trimmed at the PL/SQL stack marker as in SPLCommandHandler, printed
				// with a prompt, and the statement is closed; the command still counts as handled.
				int stackIndex = msg.indexOf("ORA-06512:");
				if ( stackIndex != -1 )
	        		msg = msg.substring(0, stackIndex);
				
				getFrontEnd().sendToOutputArea(msg);
				getFrontEnd().sendToOutputArea("-> ");
				
				try { if ( ocs != null ) ocs.close(); } catch ( SQLException se ) { }
				return true;
			}
		}	
    }
	 
    static class SQLFileHandler extends BaseCommandHandler
    {
    	private final FrontEnd frontEnd;
    	
    	public SQLFileHandler(FrontEnd frontEnd)
    	{
    		this.frontEnd = frontEnd;
    	}
		public String toString()
		{
			return "SQL File handler";
		}

		public boolean doHandle(CommandString command)
		{
			try
			{
				WksDebug.println(this, "SQL File Command Handler - doHandle()");
								
				String cmd = command.getCommand();
				if( cmd.length() == 0 ) return true;
				if( cmd.trim().charAt(0) != '@' ) return false;
				
				if(!frontEnd.sql) return false;
				
				// The file name is the full command text after its first character:
				// '@scripts/a.sql' gives 'scripts/a.sql'.
				String fileName = command.toString().substring(1, command.toString().length());
				File file = new File(fileName);
				
				if( file.exists() ) runFromFile(fileName);
				else getFrontEnd().sendToOutputArea("\n"+"File "+fileName+" does not exist.\n");
										
				return true;
				
			}
			catch (Exception e)
			{
				WksDebug.println(this,  "SQLFileHandler.doHandle() - Catching Exception = " + e);

				getFrontEnd().sendToOutputArea("\n"+"Wrong format for invoking File Command"+"\n"+"Use @fileName");
				return true;
			}
		}	

		/**
		 * Groups lines into statements. A line whose first word is execute, create, drop, insert,
		 * grant, revoke, delete or update first runs the statement collected so far and then
		 * starts a new one; other lines with a space are appended. commandIsPLSQL marks the
		 * pending statement as a call (1) or as SQL for executeSQLCommand (0).
		 */
		private void runFromFile(String fileName)
		{
			BufferedReader bufReadTempFile = null;
			StringBuffer commandToExecute  =  new StringBuffer("");
			String prevCommand = "";
			
			int commandIsPLSQL = 0;
			
			
			try
			{
				bufReadTempFile = new BufferedReader(new FileReader(fileName));
				String strReadLine;
				
				while ( (strReadLine = bufReadTempFile.readLine() ) != null)
				{
					// Lines containing '/' and empty lines are skipped.
					try
					{
						String strRead = strReadLine.trim();
				
						// Any '/' in a line, not just a lone one, drops the whole line.
						if ( strRead.indexOf('/') != -1 )
							continue;
						
						if ( strRead.length() != 0 )
						{
							// Lines without a space take the else branch below, where only commit
							// and rollback end a statement.
							int commandIndex = strRead.indexOf(' ');
							if ( commandIndex != -1 )
							{
								String commandRead = strRead.substring(0, commandIndex);
								String command = commandRead.trim();
								
								if ( command.equalsIgnoreCase("execute") )
								{
									if ( commandToExecute.length() != 0 ) 
									{
										if ( commandIsPLSQL == 0 )
										{
											getFrontEnd().sendToOutputArea(commandToExecute.toString()+"\n");
											executeSQLCommand(commandToExecute.toString(), frontEnd.jdbcConnection);
											getFrontEnd().sendToOutputArea(prevCommand+" executed successfully\n");
											commandToExecute.setLength(0);								
										}									
										if ( commandIsPLSQL == 1 )
										{											
											getFrontEnd().sendToOutputArea(commandToExecute.toString()+"\n");
											// commandIndex is the space in the current line, not
											// in the pending text. Both start with an 'execute'
											// word of the same length, though, so 'execute p(1)'
											// still becomes 'call p(1)'.
											commandToExecute.replace(0, commandIndex, "call ");
											executePLSQL(commandToExecute.toString(), frontEnd.jdbcConnection);
											if ( frontEnd.dbms_output_show )
											{	
												String result = frontEnd.dbms_output.show();
												getFrontEnd().sendToOutputArea(result+"\n");
											}
											getFrontEnd().sendToOutputArea(prevCommand+" executed successfully\n");
											commandToExecute.setLength(0);
				
										}
									}
									commandIsPLSQL = 1;					
									commandToExecute.append(strRead);
								}
								else if ( command.equalsIgnoreCase("create")  || command.equalsIgnoreCase("drop")   || command.equalsIgnoreCase("insert") || 
										  command.equalsIgnoreCase("grant")   || command.equalsIgnoreCase("revoke") || command.equalsIgnoreCase("delete") || 
										  command.equalsIgnoreCase("update") )
								{
									if ( commandToExecute.length() != 0 ) 
									{
										if ( commandIsPLSQL == 0 )
										{
											getFrontEnd().sendToOutputArea(commandToExecute.toString()+"\n");
											executeSQLCommand( commandToExecute.toString(), frontEnd.jdbcConnection);
											getFrontEnd().sendToOutputArea(prevCommand+" executed successfully\n");
											commandToExecute.setLength(0);								
										}
										
										if ( commandIsPLSQL == 1 )
										{
											getFrontEnd().sendToOutputArea(commandToExecute.toString()+"\n");
											commandToExecute.replace(0, commandToExecute.indexOf(" "), "call ");
											executePLSQL( commandToExecute.toString(), frontEnd.jdbcConnection);
											getFrontEnd().sendToOutputArea(prevCommand+" executed successfully\n");
											commandToExecute.setLength(0);								
										}
										
									}
		
									commandIsPLSQL = 0;
									commandToExecute.append(strRead);
								}
								else
								{
									commandToExecute.append(strRead);
								}
								// prevCommand holds the first word of the last line that had a
								// space, and names the statement in the next success message.
								prevCommand = command;								
							}
							else
							{
								// commit or rollback first runs the pending statement and then
								// becomes the pending text itself, executed through
								// executeSQLCommand at the next boundary or at end of file. When
								// nothing is pending, it is not added.
								if ( strRead.equalsIgnoreCase("commit") || strRead.equalsIgnoreCase("rollback") )
								{
									if (commandToExecute.length() != 0) 
									{
										if ( commandIsPLSQL == 0 )
										{								
											getFrontEnd().sendToOutputArea(commandToExecute.toString()+"\n");
											executeSQLCommand( commandToExecute.toString(), frontEnd.jdbcConnection);
											getFrontEnd().sendToOutputArea(prevCommand + " executed successfully\n");
											commandToExecute.setLength(0);
										}
										
										if ( commandIsPLSQL == 1 )
										{											
											getFrontEnd().sendToOutputArea(commandToExecute.toString()+"\n");
											commandToExecute.replace(0, commandToExecute.indexOf(" "), "call ");
											executePLSQL( commandToExecute.toString(), frontEnd.jdbcConnection);
											getFrontEnd().sendToOutputArea(prevCommand+" executed successfully\n");
											commandToExecute.setLength(0);								
										}
										commandIsPLSQL = 0;
										commandToExecute.append(strRead);
									}
									prevCommand = strRead;								
								}
								else
								{
									commandToExecute.append(strRead);
								}
							}									   
						}							
					}
					catch( SQLException exp )
					{ 
						// A failing statement is reported and dropped; the line being read starts
						// the next statement, as after a success, and reading goes on.
						System.out.println("Exception while Running the SQL Script. SQLException = " + exp);			
						getFrontEnd().sendToOutputArea(exp+"\n");
						commandToExecute.replace(0, commandToExecute.length(), strReadLine.trim());
						prevCommand = strReadLine.trim().split(" ")[0];
						commandIsPLSQL = prevCommand.equalsIgnoreCase("execute") ? 1 : 0;
					}
					catch( Exception exp )
					{ 
						System.out.println("Exception while Running the SQL Script. Exception = " + exp);			
						getFrontEnd().sendToOutputArea(exp+"\n");
						commandToExecute.replace(0, commandToExecute.length(), strReadLine.trim());
						prevCommand = strReadLine.trim().split(" ")[0];
						commandIsPLSQL = prevCommand.equalsIgnoreCase("execute") ? 1 : 0;
					}
				}
				
				// End of file runs whatever is still pending; here commandIndex is the first space
				// of the pending text itself.
				if ( commandToExecute.length() != 0 )
				{
					int commandIndex = commandToExecute.toString().indexOf(' ');
					
					if ( commandIsPLSQL == 0 )
					{
						getFrontEnd().sendToOutputArea(commandToExecute.toString()+"\n");
						executeSQLCommand( commandToExecute.toString(), frontEnd.jdbcConnection);
						getFrontEnd().sendToOutputArea(prevCommand+" executed successfully\n");
						commandToExecute.setLength(0);
					}
					
					if ( commandIsPLSQL == 1 )
					{											
						getFrontEnd().sendToOutputArea(commandToExecute.toString()+"\n");
						commandToExecute.replace(0, commandIndex, "call ");
						executePLSQL(commandToExecute.toString(), frontEnd.jdbcConnection);
						getFrontEnd().sendToOutputArea(prevCommand+" executed successfully\n");
						commandToExecute.setLength(0);								
					}				
				}
			}
			catch ( SQLException exp )
			{ 
				System.out.println("Exception while Running the SQL Script. SQLException = " + exp);			
				getFrontEnd().sendToOutputArea(exp+"\n");
			}
			catch ( Exception exp )
			{ 
				System.out.println("Exception while Running the SQL Script. Exception = " + exp);
				getFrontEnd().sendToOutputArea(exp+"\n");
			}
			finally
			{
				try
				{
					if ( bufReadTempFile != null ) bufReadTempFile.close();
				}
				catch(Exception e)
				{
					System.out.println("Exception while closing streams = " + e);
				}			
			}		
		}
			
		/**
		 * Dispatches on the first word only. SELECT executes with the result discarded, COMMIT and
		 * ROLLBACK go to the connection, and UPDATE, CREATE, DELETE, INSERT, GRANT and REVOKE use
		 * executeUpdate; any other first word runs nothing and raises no error. ';' become
		 * newlines first.
		 */
		private void executeSQLCommand(String commandToExecute, Connection jdbc) throws Exception
		{
			Statement stmt = null;
			String commandStartsWith = "";
			try
			{ 
				stmt = jdbc.createStatement();
								
				int indexOfSpace = commandToExecute.indexOf(" ");
				if ( indexOfSpace == -1 )
					commandStartsWith = commandToExecute;
				else
					commandStartsWith = commandToExecute.substring(0,indexOfSpace);

				// Let's replace ';' by '\n' for commands that span multiple lines and 
				// we use ';' to identify the last line.
				String CommandStr = commandToExecute.replace(';','\n');
				frontEnd.replacedSemiColons = true;

				WksDebug.println(this, "Into executeSQLCommand = " + CommandStr);
				WksDebug.println(this, "CommandStartsWith = " + commandStartsWith);

				if ( commandStartsWith.equalsIgnoreCase("SELECT") )
				{
					WksDebug.println(this, "SELECT");
					stmt.execute(CommandStr);
				}
				
				if ( commandStartsWith.equalsIgnoreCase("COMMIT") )
				{
					WksDebug.println(this, "COMMIT");
					jdbc.commit();
				}
				
				if ( commandStartsWith.equalsIgnoreCase("ROLLBACK") )
				{
					WksDebug.println(this, "ROLLBACK");
					jdbc.rollback();
				}
				
				if ( commandStartsWith.equalsIgnoreCase("UPDATE") || 
				 	 commandStartsWith.equalsIgnoreCase("CREATE") || 	
				 	 commandStartsWith.equalsIgnoreCase("DELETE") || 	
				 	 commandStartsWith.equalsIgnoreCase("INSERT") ||	
				 	 commandStartsWith.equalsIgnoreCase("GRANT")  ||					 	
				 	 commandStartsWith.equalsIgnoreCase("REVOKE") )
				{
					WksDebug.println(this, "DDL Commands");
					stmt.executeUpdate(CommandStr);
				}
			}
			catch ( SQLException exp )
			{ 
				throw exp;
			}
			catch ( Exception exp )
			{ 
				throw exp;
			} 
			finally
			{
				try
				{
					if ( stmt != null ) stmt.close();
				}
				catch(Exception e)
				{
					System.out.println("Exception while closing Statement Object in executeSQLCOmmand = " + e);
				}
			}
		}	

		/**
		 * Same steps as SPLCommandHandler's executePLSQL: ';' to newlines, flag set, execution as
		 * a callable statement, close in finally, and errors rethrown to runFromFile.
		 */
		private void executePLSQL(String commandToExecute, Connection jdbc) throws Exception
		{
			OracleCallableStatement cs = null;
			String CommandStr = commandToExecute.replace(';','\n');
			frontEnd.replacedSemiColons = true;

			WksDebug.println(this,"Into executePLSQL = " + CommandStr);
			try
			{ 
				cs = (OracleCallableStatement) jdbc.prepareCall(CommandStr);
        		
				cs.execute();
        		
				ResultSet rs = cs.getResultSet();
				
				if ( rs != null )
					System.out.println("Result Set = " + rs.toString());
			}
			catch ( SQLException exp )
			{ 
				throw exp;
			}
			catch ( Exception exp )
			{ 
				throw exp;
			} 
			finally
			{
				try
				{
					if ( cs != null ) cs.close();
				}
				catch( Exception e )
				{
					System.out.println("Exception while closing Statement Object in executePLSQLCommand = " + e);
				}
			}
		}		
	}

	static class SPLFileHandler extends BaseCommandHandler
    {
		private final FrontEnd frontEnd;

		public SPLFileHandler(FrontEnd frontEnd)
		{
			this.frontEnd = frontEnd;
		}

		public String toString()
		{
			return "SPL File handler";
		}

		public boolean doHandle(CommandString command)
		{
			try
			{
				WksDebug.println(this,"SPL File Command Handler - doHandle() : CommandString = " + command.toString());							

				String cmd = command.getCommand();
				if( cmd.length() == 0 ) return true;
				if( cmd.trim().charAt(0) != '@' ) return false;

				// SQL Option is On.
				if( frontEnd.sql ) return false;

				String fileName = command.toString().substring(1, command.toString().length());
				System.out.println("SPL FileName = " + fileName);
				
				File file = new File(fileName);

				if( file.exists() ) runFromFile(fileName);
				else getFrontEnd().sendToOutputArea("\nFile "+fileName+" does not exist.\n");

				return true;
			}
			catch (Exception e)
			{
				WksDebug.println(this,  "SPLFileHandler.doHandle() - Catching Exception = " + e);

				getFrontEnd().sendToOutputArea("\n"+"Wrong format for invoking File Command"+"\n"+"Use @fileName");
				return true;
			}
		}

		/**
		 * Each non-empty line not starting with '"' is one command, unless it ends in '-' or '=',
		 * which marks continuation. The marker becomes a space and the next line is appended,
		 * until a line without a marker completes and runs the joined text. Example: 'a = -' then
		 * 'b' runs 'a =  b'.
		 */
		private void runFromFile(String fileName)
		{
			BufferedReader bufReadTempFile = null;
			StringBuffer commandToExecute  =  new StringBuffer("");

			boolean readingContinuingLine = false;

			try
			{
				bufReadTempFile = new BufferedReader(new FileReader(fileName));
				String strReadLine;

				while ((strReadLine = bufReadTempFile.readLine()) != null)
				{
					// Empty lines and lines starting with '"' are skipped.
					try
					{
						String strRead = strReadLine.trim();

						if (strRead.length() == 0 || strRead.startsWith("\"") ) continue;

						// It is a continuing line of a command. A '-' or '=' remains at the end.
					 	if ( strRead.endsWith("-\n") || strRead.endsWith("=\n") || strRead.endsWith("-") || strRead.endsWith("=") )
						{
							WksDebug.println(this,"Else - Line Read = " + strReadLine);

							readingContinuingLine = true;
							StringBuffer s = new StringBuffer(strRead);
							
							int indexOf = strRead.indexOf("-\n");
							
							if ( indexOf != -1 )
								s.replace(indexOf,indexOf+1," ");								

							indexOf = strRead.indexOf("=\n");
							
							if ( indexOf != -1 )
								s.replace(indexOf,indexOf+1," ");								

							// Only the marker at the end goes; a '-' or '=' inside the line stays.
							indexOf = strRead.endsWith("-") ? strRead.length() - 1 : -1;

							// The end marker is replaced in place, keeping the length: 'x ='
							// becomes 'x  '.
							if ( indexOf != -1 )
								s.replace(indexOf,indexOf+1," ");								

							indexOf = strRead.endsWith("=") ? strRead.length() - 1 : -1;
							
							if ( indexOf != -1 )
								s.replace(indexOf,indexOf+1," ");								

							commandToExecute.append(s.toString());
							continue;
						}
						else
						{
							// A completed joined command is echoed and run; an ordinary line is
							// echoed and run on its own.
							if ( readingContinuingLine )
							{
								readingContinuingLine = false;
								commandToExecute.append(strRead);
								getFrontEnd().sendToOutputArea(commandToExecute.toString()+"\n");
								WksDebug.println(this,"********  Trying to execute - " + commandToExecute.toString());
								processSPLCommand(commandToExecute.toString());
								WksDebug.println(this,"********  Done Executing.");
								commandToExecute.setLength(0);								
							}
							else
							{
								readingContinuingLine = false;
								getFrontEnd().sendToOutputArea(strRead+"\n");
								processSPLCommand(strRead);
								WksDebug.println(this,"Done Executing - " + strRead);
							}
						}
					}
					catch ( Exception exp )
					{ 
						// A failure drops the partly joined command and resets continuation, so
						// the next line starts a fresh command and reading goes on.
						readingContinuingLine = false;
						commandToExecute.setLength(0);								

						exp.printStackTrace();
						getFrontEnd().sendToOutputArea(exp+"\n");
					}
				}
			}
			catch ( Exception exp )
			{
				exp.printStackTrace();
				System.out.println("Exception while Running the SQL Script. Exception = " + exp);
				getFrontEnd().sendToOutputArea(exp+"\n");
			}
			finally
			{
				try
				{
					if ( bufReadTempFile != null ) bufReadTempFile.close();
				}
				catch( Exception e )
				{
					System.out.println("Exception while closing streams = " + e);
				}
			}
	 	}

		/**
		 * Runs one command through dbms_aw.interp and appends the reply in 1024-character chunks
		 * followed by a newline, without the memory check or the UI locking of interactive
		 * commands. On failure the statement is closed and the error is rethrown to runFromFile.
		 */
		private void processSPLCommand(String str) throws Exception
		{
			OracleCallableStatement ocs = null;
			try
			{
				ocs =
					(OracleCallableStatement) frontEnd.jdbcConnection.prepareCall("begin ? := dbms_aw.interp(?); end;");

				ocs.registerOutParameter(1, Types.CLOB);
				ocs.setString(2, str);

				ocs.execute();

				CLOB  clob         = ocs.getCLOB(1);

				if ( clob == null ) WksDebug.println(this, "doHandle() : clob is NULL");

				Reader instream    = clob.getCharacterStream();

				if ( instream == null ) WksDebug.println(this, "doHandle() : Input Stream is NULL");

				char[] buffer      = new char[1024];


				int len;
				len = instream.read(buffer);

				while( len != -1 )
				{
				 	getFrontEnd().sendToOutput(buffer, len);
					len = instream.read(buffer);
				}
				getFrontEnd().sendToOutputArea("\n");
				ocs.close();
				instream.close();
			}
			catch( Exception e )
			{
				if ( ocs != null ) ocs.close();
				throw e;
			}
		}
	 }
}
