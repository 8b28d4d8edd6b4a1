/*
 * Holds application-wide static settings: window defaults, timeouts, the debug level that CVDebug
 * compares each message's level against, three message bundles, and two name-to-value tables built
 * from fixed arrays. The bundles must be set, and the two create methods called, before the
 * matching getters return anything but null; a getMessage call before its bundle is set throws
 * NullPointerException. All fields are static and no method is synchronized, so threads share them
 * without locking.
 */
package oracle.olap.express.AdminCommon;

import java.util.Hashtable;

import oracle.sysman.emSDK.common.nls.MessageBundle;

public class Global
{
    //UI Defaults
	public final static int EIM_WIDTH = 800;
	public final static int EIM_HEIGHT = 650;
	public final static int EIM_TOP_LEFT_X = 0;
	public final static int EIM_TOP_LEFT_Y = 0;
	/**
	 * This is the only non-integer UI default; the preferences table keeps its own splitter
	 * default, "0.30", as text.
	 */
	public final static double EIM_SPLITTER_POSITION = .4;

	//OEM Specific
	public static final String OEM_INTERNAL_TYPE_EXPRESS = "oracle_express_server";

    //Global Variables
	public static final String PARAM_NA = "<NA>";
    public static final String DEFAULT_ROOT_NAME = "ExpressServer1/1";

// services related
	public static final int SERVICE_THREAD_SLEEP_TIME = 5000;
	/**
	 * 10 * 60 * 1000 is 600000, which is ten minutes when the value is counted in milliseconds.
	 */
	public static final int SESSION_THREAD_SLEEP_TIME = 10 * 60 * 1000;

	public static final int NUMBER_OF_LINES_IN_LOG_FOR_LARGE_DIALOG = 500;
	public static final int NUMBER_OF_ITEMS_FROM_NAMELIST = 25;

	public final static String PROP_VALUE_OLAP_SERVER = "olapserver";

    /**
     * This is public and may be written directly or through setDebugLevel. CVDebug prints a
     * message only when the message's level is at most this value, so at PROD (0) only PROD
     * messages appear, and at VDBG (2) every level appears along with the property dumps.
     */
    public static int debugLevel = 0;

	public static final int PROD = 0;//production level
	public static final int DBG = 1;//all the debug messgaes displayed
	public static final int VDBG = 2;//very very debug ie dump thread, property list etc

    /**
     * The initial values match the SocketTimeOut and GeneralTimeOut strings in
     * preferencesHashTable; both fields are public and may be written without the setters.
     */
    public static int socketTimeOutValue = 20000;
    public static int generalTimeOutValue = 30000;

    private static MessageBundle  _msgBundle;
    private static MessageBundle  _msgBundleCV;
    private static MessageBundle  _msgBundle2;
    private static boolean  m_toolTip = true;

    /**
     * Rows of {name, type}; four names appear twice, first as Directory and later as Multiple.
     */
    public static final Object paramHashTable[][]=
    {

    /* Need to add both component name and the type in here */
        { "DefaultFilePath","Directory"},
    	{ "SessionTempFilePath","Directory"},
    	{ "ExtensionFilePath","Directory" },
    	{ "GlobalTempDBPath","Directory"},
    	{ "EIFExtensionFilePath","Directory"},
    	{ "EventLogPath","Directory"},
        { "StartupSPLScript","File"},
    	{ "ShutDownSPLScript","Files"},
    	{ "WakeupSPLSCript","Files"},
    	{ "WebAuthenticationTemplatePath","Files"},
    	{ "ServerDBPath","Multiple"},
    	{ "SessionTempFilePath","Multiple"},
    	{ "ExtensionFilePath","Multiple" },
    	{ "GlobalTempDBPath","Multiple"},
    	{ "EIFExtensionFilePath","Multiple"}
    };

    private static Hashtable _paramHashTable;
    /**
     * Each call builds a new table from paramHashTable, sized to its 15 rows. A later row replaces
     * an earlier one with the same key, so the table ends with 11 entries, and
     * SessionTempFilePath, ExtensionFilePath, GlobalTempDBPath and EIFExtensionFilePath map to
     * Multiple.
     */
    public static void createParamHashTable()
    {
    	_paramHashTable = new Hashtable(paramHashTable.length);
    	for(int i=0;i<paramHashTable.length;i++)
    		_paramHashTable.put(paramHashTable[i][0],paramHashTable[i][1]);
    }

    /**
     * Returns null until createParamHashTable has run.
     */
    public static Hashtable getParamHashTable()
    {

    	return _paramHashTable;
    }

	/**
	 * Default preference values, all kept as strings, such as SocketTimeOut "20000" and ToolTips
	 * "true", so a reader of the table must parse them.
	 */
	public static final Object preferencesHashTable[][]=
	{
		{ "DebugToLogFile","true"},
    	{ "DebugLevel","PROD" },
    	{ "SocketTimeOut","20000"},
    	{ "GeneralTimeOut","30000"},
    	{ "SplitterPosition","0.30"},
    	{ "ApplicationWidth","700"},
    	{ "ApplicationHeight","400"},
    	{ "ApplicationTOPLEFT_X","0"},
    	{ "ApplicationTOPLEFT_Y","0"},
    	{ "ToolTips","true"}
	};

    private static Hashtable _preferencesHashTable;
    /**
     * As with the param table, each call replaces the table; the ten keys are distinct, so it
     * holds ten entries.
     */
    public static void createPreferencesHashTable()
    {
    	_preferencesHashTable = new Hashtable(preferencesHashTable.length);
    	for(int i=0;i<preferencesHashTable.length;i++)
    		_preferencesHashTable.put(preferencesHashTable[i][0],preferencesHashTable[i][1]);
    }

    public static Hashtable getPreferencesHashTable()
    {
    	return _preferencesHashTable;
    }

    public static void setMessageBundle(MessageBundle msgBundle)
    {
        _msgBundle = msgBundle;
    }

    public static void setMessageBundle2(MessageBundle msgBundle)
    {
       _msgBundle2 = msgBundle;
    }
    
    public static void setMessageBundleCV(MessageBundle msgBundle)
    {
        _msgBundleCV = msgBundle;
    }
    
    public static MessageBundle getMessageBundle2(MessageBundle msgBundle)
    {
       return _msgBundle2;
    }

    /**
     * IDs that start with 9 are looked up in the CV bundle and all others in the main bundle, so
     * "9001" goes to _msgBundleCV and "1001" to _msgBundle. A null msgID throws
     * NullPointerException.
     */
    public static String getMessage(String msgID)
    {
        if(msgID.startsWith("9")) //it is a CV specific Error ID
            return _msgBundleCV.getMessage(msgID, false);
    	return _msgBundle.getMessage(msgID, false);
    }

    public static String getMessage(String msgID, boolean errNum)
    {
        if(msgID.startsWith("9")) //it is a CV specific Error ID
            return _msgBundleCV.getMessage(msgID, errNum);
    	return _msgBundle.getMessage(msgID, errNum);
    }

    /**
     * Wraps the parameter in a one-element array; the two- and three-parameter versions below do
     * the same with longer arrays, and they all route on the leading 9 as above.
     */
    public static String getMessage(String msgID, boolean bool, String param1)
    {
        String[] params = new String[1];
        params[0]=param1;
        if(msgID.startsWith("9")) //it is a CV specific Error ID
            return _msgBundleCV.getMessage(msgID, bool, params);
        return _msgBundle.getMessage(msgID, bool, params);
    }

    /**
     * The second bundle serves every ID, with no routing on the leading digit.
     */
    public static String getMessage2(String msgID)
    {
	   	return _msgBundle2.getMessage(msgID, false);
    }


    public static String getMessage2(String msgID, boolean errNum)
    {
	   	return _msgBundle2.getMessage(msgID, errNum);
    }

    public static String getMessage2(String msgID, boolean bool, String param1)
    {
	   	String[] params = new String[1];
	   	params[0]=param1;
	   	return _msgBundle2.getMessage(msgID, bool, params);
    }

    public static String getMessage2(String msgID, boolean bool, String param1, String param2)
    {
	   	String[] params = new String[2];
	   	params[0]=param1;
	   	params[1]=param2;
	   	return _msgBundle2.getMessage(msgID, bool, params);
    }

    public static String getMessage2(String msgID, boolean bool, String param1, String param2, String param3)
    {
	   	String[] params = new String[3];
	   	params[0]=param1;
	   	params[1]=param2;
	   	params[2]=param3;
	   	return _msgBundle2.getMessage(msgID, bool, params);
    }

    public static String getMessage2(String msgID, String[] params)
    {
	   	return _msgBundle2.getMessage(msgID, false, params);
    }


    public static String getMessage(String msgID, boolean bool, String param1, String param2)
    {
        String[] params = new String[2];
        params[0]=param1;
        params[1]=param2;
        if(msgID.startsWith("9")) //it is a CV specific Error ID
            return _msgBundleCV.getMessage(msgID, bool, params);
        return _msgBundle.getMessage(msgID, bool, params);
    }

    public static String getMessage(String msgID, boolean bool, String param1, String param2, String param3)
    {
        String[] params = new String[3];
        params[0]=param1;
        params[1]=param2;
        params[2]=param3;
        if(msgID.startsWith("9")) //it is a CV specific Error ID
            return _msgBundleCV.getMessage(msgID, bool, params);
        return _msgBundle.getMessage(msgID, bool, params);
    }


    public static String getMessage(String msgID, String param1)
    {
        String[] params = new String[1];
        params[0]=param1;
        if(msgID.startsWith("9"))
            return _msgBundleCV.getMessage(msgID, false, params);
        return _msgBundle.getMessage(msgID, false, params);
    }

    public static String getMessage(String msgID, String param1, String param2)
    {
        String[] params = new String[2];
        params[0]=param1;
        params[1]=param2;
        if(msgID.startsWith("9"))
            return _msgBundleCV.getMessage(msgID, false, params);
        return _msgBundle.getMessage(msgID, false, params);
    }

    public static String getMessage(String msgID, String param1, String param2, String param3)
    {
        String[] params = new String[3];
        params[0]=param1;
        params[1]=param2;
        params[2]=param3;
        if(msgID.startsWith("9"))
            return _msgBundleCV.getMessage(msgID, false, params);
        return _msgBundle.getMessage(msgID, false, params);
    }

    public static String getMessage(String msgID, String[] params)
    {
        if(msgID.startsWith("9"))
            return _msgBundleCV.getMessage(msgID, false, params);
        return _msgBundle.getMessage(msgID, false, params);
    }

    /**
     * No range check is made; CVDebug.print(Properties) dumps the list only when the level equals
     * VDBG exactly.
     */
    public static void setDebugLevel(int level)
    {
    	debugLevel = level;
    }

    public static int getDebugLevel()
    {
    	return debugLevel;
    }

	public static void setSocketTimeOut(int to)
	{
		socketTimeOutValue = to;
	}

	public static void setGeneralTimeOut(int to)
	{
		generalTimeOutValue = to;
	}

	public static int getSocketTimeOut()
	{
		return socketTimeOutValue;
	}

	public static int getGeneralTimeOut()
	{
		return generalTimeOutValue;
	}

     /**
     * This function will convert String format to Integer dataype
     */
    public static int convertStr2Int( String str ) throws NumberFormatException
    {
        // new Integer(str) parses as Integer.parseInt does: "42" gives 42, while null, "", " 42"
        // or a value past the int range throws NumberFormatException, which is rethrown unchanged.
        try
        {
            return new Integer( str ).intValue() ;

        }
        catch ( NumberFormatException e )
        {
            throw e ;

        }
    }

    public static String convertInt2Str(int i) throws Exception
    {
        try
        {
            // Gives the decimal form, so -5 becomes "-5".
            return new Integer(i).toString();
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Only when user.language is "ja": "_ja" goes before the last dot, so "help.html" becomes
     * "help_ja.html" and "a.b/c.html" becomes "a.b/c_ja.html"; a path with no dot throws
     * StringIndexOutOfBoundsException.
     */
    public static String getGlobalisedPath(String CurrentPath)
    {
        if ( System.getProperty("user.language").equals("ja") )
        {
           int dot= CurrentPath.lastIndexOf(".");
           String GlobalisedPath= CurrentPath.substring(0,dot)+ "_ja" +CurrentPath.substring(dot);
           // The path is also printed to System.out, which goes to the log file while
           // CVDebug.redirectSystemOut is in effect.
           System.out.println("GlobalisedPath = "+GlobalisedPath);
           return GlobalisedPath;
        }
        return CurrentPath;
    }

    public static void setToolTip(boolean tt)
    {
        // The default is true, which matches the ToolTips preference default.
        m_toolTip = tt;
    }

    public static boolean getToolTip()
    {
        return m_toolTip;
    }
}
