package oracle.olap.ExpressWorksheet;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Class stores the persisted preferences of the worksheet.
 */

public class Preferences extends Parameters {

    // Name of the properties for pretty printing
    public static final String PROPERTIES_TITLE = "Oracle OLAP Worksheet Preferences";
    // Prefix used by persisted connection information
    public static final String CONNECTION_PROPERTY_PREFIX = "connection.";
    // Prefix used by persisted help system information
    public static final String HELPSYSTEM_PROPERTY_PREFIX = "help.";
    // Default location of the default properties
    public static final String DEFAULTPROPERTIESLOCATION = "wksdefault.properties";
        
    /*
     *  DEBUG is field for determining if the debug messages should be sent 
     *  to the stdout (System.out). These messages are normally not displayed, 
     *  but are there in case of faulty behaviour.
     */
    private String debugValue = "1";
    /**
     * setDefaults writes no entry for this key, but updateSettingsFromProperties still copies
     * whatever the loaded properties hold for it into debugValue, which is null when the key is
     * absent.
     */
    private String DEBUG = "debug";

    /**
     * Method return the value of the debugValue field which indicates if 
     * debug messages should be dumped to stdout.
     */
    public int getDebug() {
        // debugValue must be a decimal integer. The initial "1" gives 1, and text that does not
        // parse throws NumberFormatException from this getter.
        return new Integer(debugValue).intValue();
    }

    /*
     *  HELPNAME is the actual name or context associated with the help system 
     *  which the worksheet HELP system will default to.
     */
    private String helpname = "v9";
    /**
     * The value is a help id, not help information. The default "v9" is looked up again as the key
     * "help.v9" when getMatchingHelpSystem falls back to the default.
     */
    private String HELPNAME = "help.default";

    /*
     *  OLAP Services Language help system information, stored as a
     *  comma delimited string.
     */
    private String helpv9 = "olaplang,help/olaplang,OLAP Services Language Help";
    /**
     * updateSettingsFromProperties never reads these three strings back. Every run of setDefaults,
     * including through updatePropertiesFromSettings, puts the built-in values back over help.v9,
     * help.v6 and help.gui.
     */
    private String HELPOLAPLANG = "help.v9";

    /*
     *  Express Language help system information, stored as a
     *  comma delimited string.
     */
    private String helpv6 = "explang,help/explang,Express Language Help";
    private String HELPEXPLANG = "help.v6";

    /*
     *  Worksheet GUI help system information, stored as a
     *  comma delimited string.
     */
    private String helpgui = "oxwks,help/olapwks,Oracle OLAP Worksheet Help";
    private String HELPGUI = "help.gui";

    /*
     *  USERNAME is the property key for the stored user name, which
     *  is kept in the String field userName.
     */
    private String userName = "";
    private String USERNAME = "userName";
    public static int value = 0;

    /**
     * Method sets the userName fields
     *
     * @param usr
     *            String object containing the settings
     */
    public void setUserName(final String usr) {
        if (userName != usr) {
            userName = usr;
            saveParameters();
        }
    }

    /**
     * Method returns the String object (user name) name.
     * 
     * @return String object containing user name
     */
    public String getUserName() {
        return userName;
    }

    private String dbInfo = "";
    private String DBINFO = "dbInfo";

    /**
     * Method sets the dbInfo String field
     *
     * @param dbinfo
     *            String object containing the settings
     */
    public void setDBInfo(final String dbinfo) {
        if (dbInfo != dbinfo) {
            dbInfo = dbinfo;
            saveParameters();
        }
    }

    /**
     * Method returns the String object (dbinfo) name.
     * 
     * @return String object containing dbinfo
     */
    public String getDBInfo() {
        return dbInfo;
    }

    /*
     * SERVERTYPE is a boolean field and concerns the ServerType.
     */
    private boolean ServerType = true;
    private String SERVERTYPE = "servertype";

    /**
     * Method sets the setServerType field
     *
     * @param svrtype
     *            boolean object containing the Servertype settings
     */
    public void setServerType(final boolean svrtype) {
        // Like the other setters, this saves the preferences only on an actual change, so
        // repeating the current value causes no save.
        if (ServerType != svrtype) {
            ServerType = svrtype;
            saveParameters();
        }
    }

    /**
     * Method returns the setServerType
     * 
     * @return boolean object containing the SERVERTYPE
     */
    public boolean getServerType() {
        return ServerType;
    }

    /**
     * String value containing the last connection used.
     */
    private String lastServer = "";
    private String LASTSERVER = "lastconnect";

    /**
     * Method programmatically sets the last server used.
     *
     * @param lastServer
     *            string object containing the last server used
     */
    public void setLastServer(final String lastServer) {
        // Only allow the property to be set if the last connect is different
        if ((lastServer != null) && (!this.lastServer.equalsIgnoreCase(lastServer))) {
            // The comparison ignores case, so changing only the capitalization of the name is
            // neither stored nor saved. A null name is ignored.
            this.lastServer = lastServer;
            saveParameters();
        }
    }

    /**
     * Method retrieve the last server used by the Worksheet.
     *
     * @return String containing the last server used
     */
    public String getLastServer() {
        return lastServer;
    }

    /**
     * boolean value indicating if entered code is executed immediately.
     */
    private boolean executeOnEnter = true;
    private String EXECUTEONENTER = "runimmediate";

    /**
     * Method programmatically sets the boolean object that indicates if 
     * when entering code, the viewer should be programmatically called.
     *
     * @param executeOnEnter
     *            boolean object containing the settings
     */
    public void setExecuteOnEnter(final boolean executeOnEnter) {
        if (this.executeOnEnter != executeOnEnter) {
            this.executeOnEnter = executeOnEnter;
            saveParameters();
        }
    }

    /**
     * Method retrieves the boolean object that indicates if when entering
     * code, the viewer should be programmatically called.
     * 
     * @return boolean object containing the settings
     */
    public boolean getExecuteOnEnter() {
        return executeOnEnter;
    }

    /**
     * boolean value indicating if tooltips are displayed.
     */
    private boolean displayToolTips = true;

    private String DISPLAYTOOLTIPS = "displaytooltips";

    /**
     * Method programmatically sets the boolean object that indicates if 
     * tooltips should be displayed.
     *
     * @param displayToolTips
     *            boolean object containing the settings
     */
    public void setDisplayToolTips(final boolean displayToolTips) {
        if (this.displayToolTips != displayToolTips) {
            this.displayToolTips = displayToolTips;
            saveParameters();
        }
    }

    /**
     * Method retrieves the boolean object that indicates if tooltips
     * should be displayed.
     * 
     * @return boolean object containing the settings
     */
    public boolean getDisplayToolTips() {
        return displayToolTips;
    }

    /**
     * String value containing information about using color.
     */
    private String USECOLOR = "usecolor";
    private boolean useColor = true;

    /**
     * Method programmatically sets the boolean object that indicates if 
     * color should be used.
     *
     * @param color
     *            boolean object containing the settings
     */
    public void setUseColor(final boolean color) {
        if (this.useColor != color) {
            this.useColor = color;
            saveParameters();
        }
    }

    /**
     * Method retrieves the boolean object that indicates if color
     * should be used.
     * 
     * @return boolean object containing the settings
     */
    public boolean getUseColor() {
        return useColor;
    }

    /**
     * boolean field that indicates if message trace information should
     * written to either the message area OR written to an output stream.
     */
    private String DUMPMESSAGES = "dumpmessages";
    private boolean dumpMessages = false;

    /**
     * Method programmatically sets the boolean object that indicates if 
     * messages should be dumped.
     *
     * @param messagesToStream
     *            boolean object containing the settings
     */
    public void setDumpMessages(final boolean messagesToStream) {
        if (this.dumpMessages != messagesToStream) {
            this.dumpMessages = messagesToStream;
            saveParameters();
        }
    }

    /**
     * Method retrieves the boolean object that indicates if messages
     * should be dumped.
     * 
     * @return boolean object containing the settings
     */
    public boolean getDumpMessages() {
        return dumpMessages;
    }

    /**
     * Return a property name that can be used to retrieve connection 
     * information for a previously established connection.
     * 
     * @param connectionName String containing name of connection
     * @return String containing full property name
     */
    protected String getConnectionPropertyName(final String connectionName) {
        // Lower-casing makes lookups case-insensitive, so "Sales" and "SALES" both become
        // "connection.sales". A null name throws NullPointerException.
        return CONNECTION_PROPERTY_PREFIX + connectionName.toLowerCase();
    }

    /**
     * Return a property name that can be used to retrieve help system 
     * information.
     * 
     * @param helpID String containing name of help system
     * @return String containing full property name
     */
    public String getHelpSystemName(final String helpID) {
        // Same rule as for connection names: "V9" becomes "help.v9".
        return HELPSYSTEM_PROPERTY_PREFIX + helpID.toLowerCase();
    }

    /**
     * Return the help information stored for the given help book.
     * 
     * @param bookID String containing name of help system
     * @return HelpInfo for the book, or null if it cannot be created
     */
    public HelpInfo getHelpInfo(final String bookID) {
        try {
            // Any exception thrown while building the key or the HelpInfo, including from a null
            // bookID, is turned into a null result.
            String prop = getHelpSystemName(bookID);
            String bookInfo = properties.getProperty(prop);
            WksDebug.println("Preferences.java -  getMatchingHelpSystem(String bookInfo)");
            return HelpInfo.create(bookInfo);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Return the help information of the help system matching the
     * given version, or of the default help system.
     * 
     * @param version String containing the version
     * @return HelpInfo of the matching help system
     */
    public HelpInfo getMatchingHelpSystem(String version) {
        WksDebug.println("Preferences.java -  getMatchingHelpSystem(String version)", true);
        String system = null;
        if (version != null && 0 < version.length()) {
            // keys() lists only entries held directly in properties, so help systems present only
            // in a defaults table are not matched here.
            Enumeration systems =
                new PropertyEnumeration(properties.keys(), HELPSYSTEM_PROPERTY_PREFIX);

            // Since all versions start with a "v", put it on the string
            version = "v" + version;

            // Example: version "9.2" becomes "v9.2", and the key "help.v9" yields "v9", which is a
            // prefix of it, so help.v9 is returned. Because matching is by prefix, "v9" also
            // matches "v92", and when several ids match, Hashtable order decides which one wins.
            // The entry "help.default" yields "default", which never matches.
            while (systems.hasMoreElements()) {
                system = (String)systems.nextElement();
                if (version.startsWith(system)) {
                    return getHelpInfo(system);
                }
            }
        }

        // Fall back onto using the default
        system = properties.getProperty(getHelpSystemName("default"));
        // Also reached for a null or empty version. help.default holds an id such as "v9", which
        // getHelpInfo resolves a second time; without help.default the result is null.
        return (system == null) ? null : getHelpInfo(system);
    }

    public boolean hasConnectionInfo(final String connectionName) {
        // Uses the same lower-cased key as getConnectionPropertyName. containsKey sees only
        // entries held directly, not those in a defaults table.
        return properties.containsKey(getConnectionPropertyName(connectionName));
    }

    /**
     * The persisted connection information is saved in the properties 
     * but will have the CONNECTION_PROPERTY_PREFIX prepended to the
     * name used by the server.  To access any of that information
     * (besides the last name) it must be retrieve using this method.
     * 
     * @return String[] of connection names
     */
    public String[] getConnections() {
        Vector list = new Vector(10);
        // propertyNames() also includes keys from any defaults table. Names come back without the
        // "connection." prefix, in the case stored in the file.
        Enumeration e = new PropertyEnumeration(properties.propertyNames(), CONNECTION_PROPERTY_PREFIX);
        while (e.hasMoreElements())
            list.addElement((String)e.nextElement());
        String[] array = new String[list.size()];
        list.copyInto(array);
        return array;
    }

    /*
     *  The private instance of the Preferences object is used for persisting
     *  the basic viewer options to properties.
     */
    private static Preferences _instance = null;

    /**
     * Method simply returns the Preferences object.
     * 
     * @return Preferences object which is the set of 
     *         viewer configurable parameters
     */
    public static Preferences getInstance() {

        // Get ORACLE_HOME from the system properties
        Properties sysProps = System.getProperties();
        String oracleHome = sysProps.getProperty("ORACLE_HOME");
        String propFileName = DEFAULTPROPERTIESLOCATION;

        // ORACLE_HOME is read as a Java system property, not an environment variable. With it set
        // to H, the default file is H/olap/wksdefault.properties; otherwise wksdefault.properties
        // is taken from the working directory.
        if (oracleHome != null) {
            propFileName =
                oracleHome + File.separator + "olap" + File.separator +
                DEFAULTPROPERTIESLOCATION;
        }
        // The check, and any copy it makes, runs on every call, even after the instance exists.
        // While no instance exists and the check fails, null is returned.
        boolean checkPropFile = checkPropertiesFile(propFileName);

        // Check to see if the instance already exists
        if ((_instance == null) && checkPropFile) {
            _instance = new Preferences();
        }
        return _instance;
    }

    /**
     * Does nothing.
     */
    public static void updateFiles() {

    }

    /**
     * Method is used to take a Hashtable and write key-value pairs out to
     * a BufferedWriter respresnting a server file.
     *
     * @param h
     *            Hashtable which contain key-values pairs
     * @param f
     *            BufferedWriter representing a server file
     */
    private static void hashToFile(final Hashtable h, BufferedWriter f) {
        // Writes one key=value line per entry in Hashtable order, then closes the writer, so the
        // caller must not reuse it. Any exception ends the method silently.
        try {
            StringBuffer sb = new StringBuffer();
            Enumeration e = h.keys();

            while (e.hasMoreElements()) {
                Object obj = e.nextElement();
                sb.append(obj.toString());
                sb.append("=");
                sb.append(h.get(obj).toString());
                f.write(sb.toString(), 0, sb.length());
                f.newLine();
                sb.setLength(0);
            }
            f.close();

            // End of try block
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Method is used to compare two hashtables and to update the first
     * hashtable with the help system entries of the second one where
     * they differ.
     *
     * @param hOld
     *            Hashtable which contain key-values pairs
     * @param hNew
     *            Hashtable representing a server file
     *
     * @return Hashtable like hOld with any needed updates.
     */
    private static Hashtable compareTables(Hashtable hOld,
                                           Hashtable hNew) {
        // Both tables must hold help.v9, help.v6 and help.gui; a missing key throws
        // NullPointerException on toString. hOld is changed in place and returned. Its other keys
        // stay, and other keys of hNew are ignored.
        String oldLine = "";
        String newLine = "";

        // Default NEW Help v9 system information
        String defaultNewHelpv9 = "help.v9";
        // Default OLD Help v9 system information
        String defaultOldHelpv9 = "help.v9";

        // Default OLD Help v6 system information
        String defaultOldHelpv6 = "help.v6";
        // Default NEW Help v6 system information
        String defaultNewHelpv6 = "help.v6";

        // Default NEW Help GUI system information
        String defaultNewHelpGUI = "help.gui";
        // Default OLD Help GUI system information
        String defaultOldHelpGUI = "help.gui";

        // Compare the values for v9
        oldLine = hOld.get(defaultNewHelpv9).toString();
        newLine = hNew.get(defaultNewHelpv9).toString();
        if (!oldLine.equals(newLine)) {
            // The old and new key names are identical, so remove followed by put just replaces the
            // value with hNew's.
            hOld.remove(defaultOldHelpv9);
            hOld.put(defaultNewHelpv9, hNew.get(defaultNewHelpv9).toString());
        }

        // Compare the values for v6
        oldLine = hOld.get(defaultNewHelpv6).toString();
        newLine = hNew.get(defaultNewHelpv6).toString();
        if (!oldLine.equals(newLine)) {
            hOld.remove(defaultOldHelpv6);
            hOld.put(defaultNewHelpv6, hNew.get(defaultNewHelpv6).toString());
        }

        // Compare the values for the GUI help
        oldLine = hOld.get(defaultNewHelpGUI).toString();
        newLine = hNew.get(defaultNewHelpGUI).toString();
        if (!oldLine.equals(newLine)) {
            hOld.remove(defaultOldHelpGUI);
            hOld.put(defaultNewHelpGUI, hNew.get(defaultNewHelpGUI).toString());
        }

        // Return the updated hashtable
        return hOld;
    }

    /**
     * Method is used to take a BufferedReader representing a file
     * on the Server and building a Hashtable object from it.
     *
     * @param f
     *            BufferedReader representing the server file
     */
    private static Hashtable fileToHash(BufferedReader f) {
        // Each line is split at its first '=' without trimming: "a=b=c" gives key "a" and value
        // "b=c", and "a = b" gives "a " and " b". Lines with no '=' are skipped, later duplicates
        // overwrite earlier ones, and no Properties-style unescaping is done. A read error returns
        // null, not a partial table.
        try {
            Hashtable h = new Hashtable();

            // Variable for containing the lines of the file loaded 
            String strExistingFileRead = "";
            // Variable for containing the key in the file
            String key = "";
            // Variable for containing the value in the file
            String value = "";
            // Position within string of '='
            int index;

            // Iterate through the lines in the file
            while ((strExistingFileRead = f.readLine()) != null) {
                WksDebug.println("Preferences.fileToHash(BufferedReader f) : Existing File :  " +
                                  strExistingFileRead, true);

                // Search for the '=' within the line read
                index = strExistingFileRead.indexOf("=");

                // If the index is -1 then '=' not found.
                if (index != -1) {
                    key = strExistingFileRead.substring(0, index);
                    value =
                            strExistingFileRead.substring(index + 1, strExistingFileRead.length());
                    WksDebug.println("Preferences.java:fileToHash(BufferedReader f) : Key :  " +
                                      key + ", Value = " + value, true);
                    h.put(key, value);
                }
            }

            // Return the generated hash
            return h;

            // End of try block
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the parameters file into place.
     * @param defaultLocation location of the default properties file
     */
    public static boolean checkPropertiesFile(String defaultLocation) {
        InputStream inp = null;
        OutputStream out = null;
        boolean success = false;

        try {
            // The properties file location in the current directory.
            File f = getPropertyLocation();

            // Define the InputStream from the default properties file
            inp = new FileInputStream(defaultLocation);

            // If file was not there, then alert the caller
            if (f == null) {
                WksDebug.println("Preferences.java.checkPropertiesFile(String defaultLocation) : File location in Current Directotory does not exist", true);
                success = false;
            // If the file already exists, then OK
            } else if (f.exists()) {
                // Returning here still runs the finally block, which closes the stream opened on
                // the default file.
                return true;
            // Otherwise try to copy the default properties file
            } else {
                success = true;
                
                // Creates worksheet.properties in the working directory and fills it byte for byte
                // from the default file.
                out = new FileOutputStream(f);

                copy(inp, out);                
            }
            // End of try block //
        } catch (IOException ioE) {
            WksDebug.println("Preferences.java:checkPropertiesFile(String defaultLocation) - Copy of default parameters failed : " +
                              ioE, true);
            success = true;
        } // End of catch block //
        finally {
            // Close the output StreamWriter
            try {
                if (out != null) {
                    out.close();
                }
            } // End of try block //
            catch (IOException ioE) {
                // ignore the error
            }            
            // Close the Input StreamReader
            try {
                if (inp != null) {
                    inp.close();
                }
            } // End of try block //
            catch (IOException ioE) {
                // ignore the error
            }
        } // Close 'finally' block
        return success;
    }

    // Helper method used to copy a stream
    private static void copy(InputStream inp, OutputStream out) throws IOException {
        WksDebug.println("Preferences.java:copy() - Into COPYING.........................", true);
        if (inp == null) {
            WksDebug.println("Preferences.java:copy() - InputStream is Null", true);
        }
        if (out == null) {
            WksDebug.println("Preferences.java:copy() - OutputStream is Null", true);
        } 
        synchronized (inp) {
            synchronized (out) {
                // Copies in 256-byte chunks until read returns -1. Neither stream is closed here;
                // the caller closes both.
                byte[] buffer = new byte[256];
                while (true) {
                    int bytesRead = inp.read(buffer);
                    if (bytesRead == -1)
                        break;
                    out.write(buffer, 0, bytesRead);
                }
            }
        }        
    }

    /**
     * Return the location as a File for where the persistent state
     * of the viewer settings should be stored.
     *
     * @return File object representing the location of the parameters
     */
    private static File getPropertyLocation() {
        // This is a relative path, so the file lives in the JVM's working directory.
        // getPropertyFile returns this same location.
        return new File("worksheet.properties");
    }

    /**
     * Return the location as a File for where the persistent state
     * of the viewer settings should be stored.
     *
     * @return File object representing the location of the parameters
     */
    protected File getPropertyFile() {
        return getPropertyLocation();
    }

    /**
     * Return the title to be used for this parameters file.
     *
     * @return String containing title of properties
     */
    protected String getPropertyTitle() {
        return PROPERTIES_TITLE;
    }

    /**
     * Constructor.
     */
    private Preferences() {
        WksDebug.println("Can the preference file ");
        loadParameters();
    }

    protected void setDefaults(final Properties props) {
        // Booleans are stored as "true" or "false". updateSettingsFromProperties reads them back
        // with Boolean(String), which gives false for any other text or for a missing key.
        props.put(USECOLOR, new Boolean(useColor).toString());
        props.put(DUMPMESSAGES, new Boolean(dumpMessages).toString());
        props.put(EXECUTEONENTER, new Boolean(executeOnEnter).toString());
        props.put(DISPLAYTOOLTIPS, new Boolean(displayToolTips).toString());
        props.put(LASTSERVER, lastServer);
        props.put(SERVERTYPE, new Boolean(ServerType).toString());
        props.put(USERNAME, userName);
        props.put(DBINFO, dbInfo);

        props.put(HELPNAME, helpname);
        props.put(HELPOLAPLANG, helpv9);
        props.put(HELPEXPLANG, helpv6);
        props.put(HELPGUI, helpgui);
    }

    protected void updateSettingsFromProperties() {
        try {
            // A missing key leaves a boolean field false and a String field null, because every
            // field is overwritten here regardless of its initial value.
            useColor = (new Boolean(properties.getProperty(USECOLOR))).booleanValue();
            dumpMessages =
                    (new Boolean(properties.getProperty(DUMPMESSAGES))).booleanValue();
            executeOnEnter =
                    (new Boolean(properties.getProperty(EXECUTEONENTER))).booleanValue();
            displayToolTips =
                    (new Boolean(properties.getProperty(DISPLAYTOOLTIPS))).booleanValue();
            lastServer = properties.getProperty(LASTSERVER);
            ServerType = (new Boolean(properties.getProperty(SERVERTYPE))).booleanValue();
            userName = properties.getProperty(USERNAME);
            dbInfo = properties.getProperty(DBINFO);
            debugValue = properties.getProperty(DEBUG);            
            helpname = properties.getProperty(HELPNAME);
        } catch (NumberFormatException e) {
        }
    }

    protected void updatePropertiesFromSettings() {
        // Writes the current field values under the same keys setDefaults seeds, so a save and a
        // fresh default set share one layout.
        setDefaults(properties);
    }
}
