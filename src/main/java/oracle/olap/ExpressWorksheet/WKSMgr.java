/*
 * Sets up the worksheet's FrontEnd from connection details gathered beforehand, from a session,
 * the setters, setDatabaseInfo or the command-line arguments read in init. init builds one
 * FrontEnd, gives it either the existing connection or the stored credentials, and adds it as the
 * application component. It then runs any ';'-separated commands from the fourth argument. The
 * fields are read only in init, so setters must be called before it.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.Frame;
import java.net.ServerSocket;
import java.sql.Connection;

import oracle.sysman.emSDK.client.integration.ClientRuntime;
import oracle.sysman.vdb.VdbIDLSession;

public class WKSMgr extends BaseMgr 
{
    /**
     * Set only when setup inside init throws; hasInitFailed reports it.
     */
    public boolean m_initFailed = false;
    public boolean _launchOEM = false;

    /**
     * When non-null at init, FrontEnd is given this connection and the stored credentials are not
     * passed.
     */
    public Connection m_connection = null;

    public String m_commandToExecute = null;
    public String m_service = null;

    private ServerSocket m_socket = null;
    private String m_fileName = null;
    private Frame m_frame = null;

    private String _userid;
    private String _passwd;
    private String _role;
    private String _service;
    private String _displayService;

    private ClientRuntime _cr;
    
    private java.sql.Connection con;

    
    public WKSMgr(Frame frame)
    {
        super();
        m_frame = frame;
        WksDebug.println("WKSMgr.java - Constructor - WKSMgr()", true);
    }
    
    /**
     * If a session getter throws, the fields after it stay unset and _launchOEM stays false.
     */
    public WKSMgr(VdbIDLSession sess)
    {
        super();
        try
        {
            WksDebug.println("WKSMgr.java - Constructor - WKSMgr(VdbIDLSession sess)", true);

            _userid = sess.getUsername();
            _passwd = sess.getPassword();
            _role = sess.getRole();
            _service = sess.getConnectString();
            _displayService = sess.getService();
            
            _launchOEM = true;
            
            WksDebug.println("UserID = " + _userid);
            WksDebug.println("Service = " + _service);
            WksDebug.println("Role = " + _role);
        }
        catch(Exception e)
        {
            
        }
    }
    
    /**
     * Starts the worksheet as its container would. The arguments, if any, are
     * user password service ["cmd1;cmd2;"].
     */
    public static void main(String[] args)
    {
        // Arguments must be set before init reads them, and start follows init.
        WKSMgr mgr = new WKSMgr((Frame) null);
        mgr.setCommandLineArgs(args);
        mgr.init();
        mgr.start();
    }

    public void start()
    {
        super.start();
    }
    
    public void setConnection(Connection con)
    {
        m_connection = con;
    }

    public void setCommandToExecute(String str)
    {
        m_commandToExecute = str;
    }
    
    public void setService(String s)
    {
        m_service = s;
    }

    public void setFrameVisible(boolean b)
    {
        super.setFrameVisible(b);
    }

    public void setSocket(ServerSocket socket)
    {
        m_socket = socket;
    }

    public void setFileName(String fileName)
    {
        m_fileName = fileName;
    }
    
    public void init()
    {
        super.init();
        
        System.out.println("WKSMgr.java INIT CALLED");
        String[] cla = super.getCommandLineArgs();
        // Three or more arguments replace the credentials; the role is fixed to "NORMAL" and the
        // displayed service is the service itself.
        if (cla != null && cla.length >= 3)
        {
            _userid = cla[0];
            _passwd = cla[1];
            _service = cla[2];
            _role = "NORMAL";
            _displayService = _service;
            _launchOEM = true;
        }

        // An exception during setup is printed and recorded in m_initFailed, and init returns
        // normally.
        try
        {
            // FrontEnd takes the connection, command, service and frame as they are now; setters
            // called after init do not reach it.
            FrontEnd fe = new FrontEnd(this, _launchOEM, m_connection, m_commandToExecute, m_service, m_frame);

            if (m_connection == null)
                fe.setDatabaseInfo(_userid, _passwd, _role, _service);
            else
            {
                fe.setConnection(m_connection);
            }
            
            WksDebug.println("WKSMgr.java - init()", true);

            addApplicationComponent(fe);
            // The help menu is dropped from the inherited menu bar once the FrontEnd is in place.
            menuBar.removeHelpMenu();
            
            WksDebug.println("WKSMgr.java - init - After Adding FrontEnd", true);
            // the fourth argument holds commands separated by ';'
            if (cla != null && cla.length > 3)
            {
                String commands = cla[3];
                if(cla[3].indexOf(';') == -1)
                    fe.processCommand(cla[3], true);
                else
                { 
                    int i;
                    // Each piece runs in order, e.g. "a;b;" and "a;b" both run "a" and then "b".
                    while((i = commands.indexOf(';')) != -1)
                    {
                        fe.processCommand(commands.substring(0, i), true);
                        commands = commands.substring(i + 1);
                    }
                    if(commands.trim().length() != 0)
                        fe.processCommand(commands, true);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            m_initFailed = true;
        }
    }
    
    public void removeStandardHelpMenuItems()
    {
        menuBar.removeHelpMenu();
    }

    public void stop()
    {

    }
    
    /**
     * Expects user, password, role, service and display service in that order; a shorter array
     * sets the leading fields and the index error is caught, e.g. three entries leave the service
     * unchanged.
     */
    public void setDatabaseInfo(String[] ui)
    {
        try
        {
            _userid = ui[0];
            _passwd = ui[1];
            _role = ui[2];
            _service = ui[3];
            _displayService = ui[4];
        }
        catch(Exception e)
        {
            
        }
    }
    
    
    public void setClientRunTime(ClientRuntime obj)
    {
        _cr = obj;
    }
    
    public boolean hasInitFailed()
    {
        return m_initFailed;
    }

}
