/*
 * Shows a modal-style login dialog that opens a JDBC connection to an Oracle database, or connects
 * directly without showing anything when the login data is passed in. The first constructor stores
 * the given credentials and calls doAuthenticate at once, never building the UI. The second builds
 * the form through createUI, and the OK button later runs doAuthenticate. doAuthenticate turns the
 * connect text into a JDBC URL, connects, and records the outcome in _authenticated,
 * _bAuthenticated and _sqlException, which actionPerformed then inspects. Callers read the outcome
 * afterwards through isAuthenticated, getConnection and the other getters.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.lwText.LWPasswordField;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.jdbc.OracleDriver;
import oracle.olap.express.AdminCommon.FocusLabel;
import oracle.olap.express.AdminCommon.Global;
import oracle.olap.express.AdminCommon.IButton;

/**
 *
 * This is a pop-up dialog for entering Database authentication information.
 *
 */

public class DatabaseAuthDialog
    extends oracle.ewt.lwAWT.BufferedDialog
    implements WindowListener,
               ActionListener,
               KeyListener,
               ItemListener
{
  /**
   * Shared preferences store: it supplies the initial user name and connect string, and the OK
   * handler writes edited values back to it.
   */
  private Preferences            preferences = Preferences. getInstance ();

  // storage for dialog components

  public LWTextField            m_userID;
  public LWPasswordField        m_password;
  public LWTextField            m_service;

  // set when the login data is passed in instead of entered in the dialog

  public boolean                launchedFromOEM  = false;

  /**
   * Login values handed to the first constructor; doAuthenticate reads these only when
   * launchedFromOEM is true.
   */
  private String                _userid;
  private String                _passwd;
  private String                _role;
  private String                _connection;

  /**
   * Success flag reported by isAuthenticated; doAuthenticate and the OK handler set it, and Cancel
   * or closing the window clears it.
   */
  private boolean               _bAuthenticated;
  /**
   * Holds one of the three state constants below: 0 while authenticating, 1 on success, -1 on
   * failure.
   */
  private int                   _authenticated;
  private Cursor                _currentCursor;
  /**
   * Last failure caught by doAuthenticate, of any Throwable type; the OK handler rethrows it so
   * the catch blocks there reset the cursor and log it.
   */
  private Throwable             _sqlException;

  /**
   * Open connection after a successful login, with auto-commit off; it is nulled on Cancel or
   * window close.
   */
  private Connection            _jdbcconn;
  private LWChoice              _roleChoice;
  /**
   * Values actually used for the last connection attempt, taken from either the form or the
   * constructor arguments; the getters return these.
   */
  private String                _dbuser;
  private String                _dbpasswd;
  private String                _dbrole;
  private String                _dbConnection;

  private IButton               _OKButton;
  private IButton               _cancelButton;
  private IButton               _helpButton;

  // authentication state constants
  private static final int      _AUTHENTICATING = 0,
                                _AUTHENTICATED = 1,
                                _AUTHENTICATION_FAILED = -1;

  // constructors

  public DatabaseAuthDialog (Frame frame, String title, String user_id,
                             String password, String role, String connection,
                             Image image)
  {
    // This constructor authenticates straight away, so the text fields and role choice stay null;
    // doAuthenticate guards the password field for this reason.
    super (frame, title);

    WksDebug. println (this, "Constuctor() - 1 for DatabaseAuthDialog");
    launchedFromOEM = true;

    frame. setIconImage (image);
    setResizable (true);

    _userid = user_id;
    _passwd = password;
    _role = role;
    _connection = connection;
    doAuthenticate ();
  }


  public DatabaseAuthDialog (Frame frame, String title, Image image)
  {
    // Empty starting values for the fields; createUI then overwrites the user and service text
    // from preferences.
    super (frame, title);

    WksDebug. println (this, "Constuctor() - 2 for DatabaseAuthDialog");

    frame. setIconImage (image);
    setResizable (true);

    _userid = "";
    _passwd = "";
    _connection = "";

    createUI();
  }

  /**
   * Builds a four-row form (user, password, service, role) plus a right-aligned button bar in a
   * GridBagLayout, and registers this dialog as the listener for the buttons, role choice and
   * window.
   */
  private void createUI ()
  {
    _jdbcconn = null;

    setHelpBook ("oxwks");
    setHelpTopic ("logindb");

    FocusLabel            labelUserID = new oracle.olap.express.AdminCommon.FocusLabel();

    m_userID = new LWTextField(_userid);

    FocusLabel            labelPassword = new oracle.olap.express.AdminCommon.FocusLabel();

    m_password = new LWPasswordField(_passwd);

    FocusLabel            labelService = new oracle.olap.express.AdminCommon.FocusLabel();

    m_service = new LWTextField(_connection);

    FocusLabel            labelRole = new oracle.olap.express.AdminCommon.FocusLabel();

    _roleChoice = new LWChoice ();

    // focus label settings

    labelUserID. setFocusComponent (m_userID);
    labelUserID. setLabel (Global.getMessage ("000058"));

    labelPassword. setFocusComponent (m_password);
    labelPassword. setLabel (Global.getMessage ("000059"));

    labelService. setFocusComponent(m_service);
    labelService. setLabel (Global.getMessage ("000060"));

    labelRole. setFocusComponent (_roleChoice);
    labelRole. setLabel (Global.getMessage ("000061"));

    // The stored preferences replace the empty constructor values, so the last used user name and
    // connect string are prefilled.
    m_userID. setText (preferences. getUserName ());

    m_service.setText (preferences.getDBInfo ());

    // The password always starts empty, whatever was passed in.
    m_password.setText("");

    // MultiRole Support

    _roleChoice. addItemListener (this);

    _OKButton = new IButton ();
    _cancelButton = new IButton ();
    _helpButton = new IButton ();

    // Order matters: doAuthenticate treats the entry for message 000062 as the choice that sends
    // no internal_logon property.
    _roleChoice. add (Global.getMessage ("000062"));
    _roleChoice. add (Global.getMessage ("000063"));
    _roleChoice. add (Global.getMessage ("000064"));

    _OKButton. setLabel (Global.getMessage ("00001"));
    _OKButton. addActionListener (this);
    _cancelButton. setLabel (Global.getMessage ("000057"));
    _cancelButton. addActionListener (this);
    _helpButton. setLabel (Global.getMessage ("000046"));
    _helpButton. addActionListener (this);
    _OKButton. setDefault(true);

    // pack() at the end of this method resizes the dialog to its layout's preferred size,
    // replacing the 400 by 225 size set here.
    setLocation (300, 200);
    setSize (400, 225);


    //Initialize the Layout Manager

    GridBagLayout   gb = new GridBagLayout();

    GridBagConstraints  gbc = new GridBagConstraints();

    gbc. anchor = GridBagConstraints.WEST;

    setLayout(gb);

    // add user name

    gbc. insets = new Insets (2, 2, 2, 2);

    // Labels get weight 0.1 and fields 0.9, so when the dialog widens about nine tenths of the
    // extra width goes to the field column.
    gbc. weightx = 0.1;

    gb. setConstraints (labelUserID, gbc);

    add (labelUserID);

    // RELATIVE with REMAINDER places the field right after its label and ends the row; resetting
    // gridx to 0 with gridy RELATIVE starts the next row.
    gbc. gridx = GridBagConstraints.RELATIVE;

    gbc. gridwidth = GridBagConstraints.REMAINDER;

    gbc. weightx = 0.9;

    gbc. fill = GridBagConstraints.HORIZONTAL;

    gb. setConstraints (m_userID, gbc);

    add (m_userID);

    // add password

    gbc. gridx = 0;

    gbc. gridy = GridBagConstraints.RELATIVE;

    gbc. gridwidth = 1;

    gbc. weightx = 0.1;

    gb. setConstraints (labelPassword, gbc);

    add (labelPassword);

    gbc. gridx = GridBagConstraints.RELATIVE;

    gbc. gridwidth = GridBagConstraints.REMAINDER;

    gbc. weightx = 0.9;

    gbc. fill = GridBagConstraints.HORIZONTAL;

    gb. setConstraints (m_password, gbc);

    add(m_password);

    // add service

    gbc. gridx = 0;

    gbc. gridy = GridBagConstraints.RELATIVE;

    gbc. weightx = 0.1;

    gbc. gridwidth = 1;

    gb. setConstraints (labelService, gbc);

    add (labelService);

    gbc. gridx = GridBagConstraints.RELATIVE;

    gbc. gridwidth = GridBagConstraints.REMAINDER;

    gbc. weightx = 0.9;

    gbc. fill = GridBagConstraints.HORIZONTAL;

    gb. setConstraints(m_service,gbc);

    add(m_service);

    // add role selection

    gbc. gridx = 0;

    // Unlike the earlier rows, weightx and fill are not reset here, so the role label keeps the
    // 0.9 weight and horizontal fill left over from the service field.
    gbc. gridy = GridBagConstraints.RELATIVE;

    gbc. gridwidth = 1;

    gb. setConstraints (labelRole, gbc);

    add (labelRole);

    gbc. gridx = GridBagConstraints.RELATIVE;

    gbc. gridwidth = GridBagConstraints.REMAINDER;

    gb. setConstraints(_roleChoice,gbc);

    add(_roleChoice);

    // custom ButtonBar for our specialized layout

    EwtContainer butContainer = new EwtContainer ();

    // The FlowLayout aligned RIGHT pushes the button bar to the right edge of the full-width row
    // that holds it.
    butContainer. setLayout (new FlowLayout (FlowLayout.RIGHT));

    ButtonBar buttonBar = new ButtonBar ();

    butContainer. add (buttonBar);

    buttonBar. add (_OKButton);
    buttonBar. add (_cancelButton);
    buttonBar. add (_helpButton);

    gbc. gridx = 0;

    gbc. gridy = GridBagConstraints.RELATIVE;

    gbc. anchor = GridBagConstraints.SOUTH;

    // The button row spans both columns, sits at the bottom with a 5-pixel gap above it, and no
    // longer has the 2-pixel side insets.
    gbc. insets = new Insets (5, 0, 0, 0);

    gbc. fill = GridBagConstraints.HORIZONTAL;

    gbc. gridwidth = 2;

    gb. setConstraints (butContainer, gbc);

    add (butContainer);

    addWindowListener (this);

    pack ();
  }

  // interface implementation

  public void actionPerformed(ActionEvent e){
    // OK saves the entered user name and connect string first, so preferences are updated even if
    // the login then fails.
    if (e.getSource() == _OKButton)
    {
      try {
        WksDebug.println (this, "actionPerformed : Into OK");

        // save the user name in the preferences
        if (!preferences. getUserName (). equals (m_userID. getText ()))
        {
          preferences. setUserName (m_userID. getText ());
        }

        // save the connect string in the preferences

        if (!preferences. getDBInfo (). equals (m_service. getText ()))
        {
          preferences. setDBInfo (m_service. getText ());
        }

        // store the cursor

        _currentCursor = getCursor();

        // set cursor to wait

        setCursor (Cursor. getPredefinedCursor (Cursor. WAIT_CURSOR));

        // Marks the attempt as in progress; doAuthenticate leaves either 1 or -1 here.
        _authenticated = _AUTHENTICATING;

        doAuthenticate ();

        WksDebug.println (this, "actionPerformed : After doAuthenticate");

        // inspect results

        // an auth failure occurred
        if (_authenticated == _AUTHENTICATION_FAILED &&
           _sqlException == null)
        {
          // reset the cursor

          setCursor (_currentCursor);
          // On this failure path the dialog is not disposed, so the user can correct the input and
          // press OK again.
          WksDebug.println (this, "actionPerformed(): not enough privileges");
          return;
        }

        // a SQL exception occurred

        if (_authenticated == _AUTHENTICATION_FAILED &&
            _sqlException != null)
        {
          // reset the cursor

          setCursor (_currentCursor);

          WksDebug.println (this, "actionPerformed(): SQLException");
          // Rethrowing sends the stored failure into the catch blocks below, which restore the
          // cursor and log it; the dialog stays open for another try.
          throw _sqlException;
        }

        // login successful

        if (_authenticated == _AUTHENTICATED)
        {
          // reset the cursor

          setCursor (_currentCursor);
          WksDebug.println (this, "actionPerformed(): authenticated");
          _bAuthenticated = true;
        }

        // close the window

        dispose ();

        WksDebug.println (this, "actionPerformed : returning");
      }
      catch (SQLException se)
      {
          // reset the cursor

          setCursor (_currentCursor);

          WksDebug.println (this, se. toString ());
          WksDebug.println (this,
                            "actionPerformed(): SQLException errcode = " +
                            Integer.toString (se.getErrorCode ()));

          SQLException  se2 = se.getNextException ();

          if (se2 != null)
          {
            WksDebug.println (this, se2. toString ());
            WksDebug.println (this,
                              "actionPerformed(): SQLException.getNextException() errcode = " +
                              Integer.toString (se2.getErrorCode ()));
          }
      }
      catch (Exception excep)
      {
          // reset the cursor

          setCursor (_currentCursor);
          WksDebug.println (this, excep.toString () );
      }
      catch (Throwable et)
      {
          // reset the cursor

          setCursor (_currentCursor);
          System.out.println (et);
      }
    }

    // cancel button
    if (e.getSource () == _cancelButton)
    {
      // Cancel discards any connection reference and reports not authenticated before closing.
      _bAuthenticated = false;
      _jdbcconn = null;
      dispose ();
    }
    if (e. getSource () == _helpButton)
    {
      showHelp ();
    }
  }


  /** perform database authentication */

  private void doAuthenticate ()
  {
    // Builds a URL from the connect text, connects with user, password and optional role, and sets
    // the state fields; any Throwable is caught and recorded rather than thrown.
    try
    {
      // A new OracleDriver instance is registered with DriverManager on every call.
      DriverManager.registerDriver (new OracleDriver ());

      // connection
      String Conn = "";

      if (launchedFromOEM != true)
      {
        Conn = m_service. getText (). trim ();
      }
      else
        Conn = _connection;

      // a connect string containing ':' uses the thin driver, anything else oci8
      if (!Conn. startsWith ("jdbc:"))
      {
        // For example, "host:1521:orcl" becomes "jdbc:oracle:thin:@host:1521:orcl" and "orcl"
        // becomes "jdbc:oracle:oci8:@orcl"; text already starting with "jdbc:" is used unchanged.
        if (Conn. indexOf (":") >= 0)
        {
          Conn = "jdbc:oracle:thin:@" + Conn;
        }
        else
        {
          Conn = "jdbc:oracle:oci8:@" + Conn;
        }
      }

      _dbConnection = Conn;

      WksDebug. println (this, "doAuthenticate(): Authenticating _dbConnection=" +
                         _dbConnection);

      WksDebug. println (this, "doAuthenticate(): Authenticating connection =" +
          _connection);

      // Form values are read only when the UI exists; in the direct-login case the constructor
      // arguments are used, since the fields and role choice are null.
      if (launchedFromOEM != true)
      {
          // The user name and connect text are trimmed, but the password is taken exactly as
          // typed.
          _dbuser = m_userID.getText ().trim ();

          _dbpasswd = m_password.getText ();

          _dbrole = _roleChoice.getSelectedItem ();

          _dbConnection = Conn;
      }
      else
      {
          _dbuser = _userid; //user name

          _dbpasswd = _passwd; //password

          _dbrole = _role; //role

          _dbConnection = Conn; //service
      }

      // clear the password field

      if (m_password != null)
      {
          // The field is cleared on every attempt, so after a failure the password has to be typed
          // again.
          m_password.setText ("");
      }

      WksDebug. println (this, "doAuthenticate(): role=" + _dbrole);

      Properties  info = new Properties ();

      info. put ("user", _dbuser);

      info. put ("password", _dbpasswd);

      // A role other than the 000062 entry is sent lowercased as internal_logon; a null role sends
      // none.
      if (_dbrole != null && !_dbrole.equalsIgnoreCase (Global.getMessage ("000062")))
      {
        info. put ("internal_logon", _dbrole. toLowerCase ());

      }
      // connect
      _jdbcconn = DriverManager. getConnection (_dbConnection, info);

      // statements wait for the worksheet's COMMIT or ROLLBACK
      _jdbcconn. setAutoCommit (false);

      // Both state flags are set only after getConnection returns without throwing.
      _authenticated = _AUTHENTICATED;
      _bAuthenticated = true;

      WksDebug. println (this, "doAuthenticate(): Authenticated.");
    }
    catch (SQLException e)
    {

      WksDebug. println (this, "doAuthenticate(): SQLException " +
                         e. toString ());

      _authenticated = _AUTHENTICATION_FAILED;

      // Only SQL failures are shown to the user, as message 000050 filled in with the exception
      // text; other failures are only logged.
      String txt = Global.getMessage ("000050",e.toString ());
      Box.Info (txt);

      WksDebug. println (this, "doAuthenticate(): " +
                         "_AUTHENTICATION_FAILED _authenticated=" +
                         _authenticated);
      _sqlException = e;
    }
    catch (Exception ex)
    {
      WksDebug. println (this, "doAuthenticate(): " + ex.toString ());

      _authenticated = _AUTHENTICATION_FAILED;

      _sqlException = ex;
    }
    catch (Throwable et)
    {
      WksDebug. println (this, "doAuthenticate(): Throwable " + et.toString ());

      _authenticated = _AUTHENTICATION_FAILED;

      _sqlException = et;
    }
  }

  /**
   * Runs the OK path programmatically by pushing the button, which calls actionPerformed as a
   * click would.
   */
  public void simulatePushOK ()
  {
    // simulate the button being pressed

    _OKButton. simulatePush ();
  }


  // access

  public String getUser ()
  {
    // Like the other getters, this returns null until doAuthenticate has run.
    return _dbuser;
  }

  public String getPassword ()
  {
    return _dbpasswd;
  }

  public Connection getConnection ()
  {
    return _jdbcconn;
  }

  public String getConnectString ()
  {
    return _dbConnection;
  }

  public boolean isAuthenticated ()
  {
    return _bAuthenticated;
  }

  /**
   * Returns the same value as getUser.
   */
  public String getDatbaseUser()
  {
    return _dbuser;
  }

  public String getDatabasePassword()
  {
    return _dbpasswd;
  }

  public String getDatabaseRole()
  {
    return _dbrole;
  }

  public String getDatabaseConnectionString()
  {
    return _dbConnection;
  }

  public void keyTyped (KeyEvent e)
  {
  }

  public void keyPressed (KeyEvent e)
  {
  }

  public void keyReleased (KeyEvent e)
  {
    // Enter released while the OK button is the event source acts like a push.
    if (e. getSource () == _OKButton)
    {
      if (e. getKeyCode () == KeyEvent.VK_ENTER)
      {
        _OKButton.simulatePush();
      }
    }
  }

  public void itemStateChanged(ItemEvent e)
  {
  }

  public void windowOpened(WindowEvent e) {
  }

  /**
   * Closing the window counts as a cancel: the connection reference is dropped and the flag
   * cleared.
   */
  public void windowClosing(WindowEvent e) {
    Window      w = e. getWindow ();

    _jdbcconn = null;
    _bAuthenticated = false;
    w. dispose ();
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowActivated (WindowEvent e)
  {
    // Focus goes to the user field only when no user name is stored; otherwise the user is
    // prefilled, so the cursor goes to the password.
    if (preferences. getUserName () == null)
    {
      m_userID. requestFocus ();
    }
    else
    {
      m_password. requestFocus ();
    }
  }

  public void windowDeactivated (WindowEvent e)
  {
  }
}
