/*
 * Supplies the US English user-visible text of the worksheet as a ListResourceBundle: each row of
 * the static contents table pairs a string key with a message, and ResourceBundle lookups by key
 * read that table through getContents. Many messages are java.text.MessageFormat patterns whose
 * {n} slots the caller fills; for example, key "000085" with the argument foo yields "Search
 * string foo not found.". The image paths and the version string declared above the table are
 * plain static fields, not bundle entries, so callers read them directly rather than through
 * getString.
 */
package oracle.olap.ExpressWorksheet;

import java.util.ListResourceBundle;

/**
 * Under the standard ResourceBundle naming rule, this class is found for locale en_US of the base
 * name oracle.olap.ExpressWorksheet.WorksheetMsg. A key missing here falls back to parent bundles
 * of the same base name, and if none has it the lookup throws MissingResourceException.
 */
public class WorksheetMsg_en_US extends ListResourceBundle implements WorksheetMsgID 
{
  /**
   * These paths are static final String constants set from literals, so other classes that refer
   * to them get the value inlined when they are compiled; changing a path means rebuilding those
   * classes too.
   */
  public static final String CONNECT_IMAGE       = "images/connect.gif";
  public static final String DISCONNECT_IMAGE    = "images/stop.gif";
  public static final String RUN_IMAGE           = "images/execute.gif";
  public static final String COMMAND_LOG_IMAGE   = "images/log.gif";
  public static final String CLEAR_RESULT_IMAGE  = "images/clear_result.gif";
  public static final String CLEAR_COMMAND_IMAGE = "images/clear_command.gif";

  public static final String NOTE_IMAGE          = "images/note.gif";
  public static final String ORACLE_IMAGE        = "images/oracle_bw.gif";

  /*******
   * paths and filenames for other images
   ***/
  public static final String APPLICATION_IMAGE_PATH = 
   "images/Application.gif";


  /**
   * Same compile-time inlining rule as the image paths above, and likewise not reachable through a
   * key lookup on this bundle.
   */
  public static final String SPLASH_IMAGE_PATH =
    "images/cvsplash.gif";


  /**
   * Also a compile-time constant, so classes that use it keep the old value until they are
   * recompiled; it is not one of the bundle's keyed entries.
   */
  public static final String WksVersion = "10.2.0.0.0";

  /**
   * ListResourceBundle calls this when the first key is looked up and copies the pairs into its
   * own lookup map, so changes made to the array after that do not reach a bundle that is already
   * loaded.
   */
  public Object[][] getContents()
  {
    // Hands back the shared static array itself rather than a copy.
    return contents;
  }

  /**
   * Each row must be a two-element pair of a String key and a non-null value, otherwise loading
   * the bundle fails. Keys are matched as exact strings, so "00001" and "000001" are different
   * keys and the number of leading zeros matters. Multi-line messages are built by joining
   * literals that contain \n.
   */
  static final Object[][] contents = {
    {"00001" ,"&OK"},


  /*****************
    Copyright information
   *****************/
  {"00002", "Copyright (c) {0} Oracle Corporation. All rights reserved."},

  { "00003" , "21-DEC-2004"}, 

  /*****************
    Application tag and openning line
   *****************/
  {"00004" , "Oracle OLAP Worksheet - {0}"},
  {"000111", "{0} - Connected to {1}"},
  {"00005", "Oracle \ufffd OLAP Worksheet\n" + 
                     "Version {0} Production\n" +
                     "Copyright {1}, Oracle Corporation\n" +
                     "All rights reserved"},

  {"000113", "Built on {0}\n" +
                      "Java Home: {1}\n" +
                      "Java Version: {2}\n" +
                      "OS Name: {3}\n" +
                      "OS Version: {4}\n" +
                      "User Language: {5}\n" +
                      "User Region: {6}\n" + 
                      "User Home : {7}"},

  /*****************
    Status Message: Loading, Initializing, Ready, ...
   *****************/
  {"00006",        "Loading..."},
  {"00007",   "Initializing..."},
  {"00008",          "Ready" },
  {"00009",      "Executing..."},
  {"00010",     "Connecting..."},
  {"00011",      "Connected."},
  {"00012", "Connection failed."},
  {"00013",  "Disconnecting..."},
  {"00014",   "Disconnected."},
  {"00015",  "Not connected."},
  {"00016",   "Connected to {0}"},


  /*****************
    Menu Items: File
   *****************/
  {"00017",         "&Connect..."},
  {"00018",      "&Disconnect"},
  {"00019",            "&Open..."},
  {"00020",         "Save &Input As..."},
  {"00021",   "Save &Output As..."},

  /*****************
    Menu Items: Server
   *****************/
  {"000054",          "&Server"},

  /*****************
    Menu Items: Edit
   *****************/
  {"000052",        "&Edit"},
  {"00022",             "Cu&t"},
  {"00023",            "&Copy"},
  {"00024",           "&Paste"},
  {"00025",      "&Select All"},

  /*****************
    Menu Items: Worksheet
   *****************/
  {"000053",         "&Worksheet"},
  {"00026",    "Command &History..."},

  /*****************
    Menu Items: Execute
   *****************/
  {"00027",         "&Execute"},
  {"00028",    "Clear &Result"},
  {"00029",     "Clear &Query"},

  /*****************
    Menu Items: Options
   *****************/
  {"000043",                 "&Option"},
  {"000031",       "&Execute On Enter"},
  {"000032",           "C&olor Coding"},
  {"000033",      "Display &Tooltips"},
  {"000034",            "Connect to &OlapServer"},
  {"000035",         "&Interrupt"},
  {"000036",                  "&Debug"},
  {"000037",                      "&Kill"},
  {"000038",            "&Go 1"},
  {"000039",            "&Continue"},

  /*****************
    Messages : 
   *****************/
  {"000040",     "Login to Database"},
  {"000041",  "Could not initiate XCA connection with server {0}.\n" +
   "Please check your login parameters and try again."},
  {"000042", "commandlogdb"},
  {"000043",           "&Options"},



  {"000044",        "&Language"},
  {"000045",        "&About"},
  {"000112",        "&System Info"},
  {"000046",        "&Help"},

  {"000047",  "Save File"},
  {"000048",  "Open File"},
  {"000049",  "Command Log"},

  /**
   * The result of a search and the result of a replace.
   */
  {"000050",   "{0}"},
  {"000051",   "{0}"},
  {"000055",   "&SQL Mode"},
  {"000056",   "&SPL Mode"},
  {"000057",   "&Cancel"},
  {"000058",   "&Username:"},
  {"000059",   "&Password:"},
  {"000060",   "&Service:"},
  {"000061",   "&Role:"},
  {"000062",   "Normal"},
  {"000063",   "SYSDBA"},
  {"000064",   "SYSOPER"},
  {"000065",   "E&xecute"},
  {"000066",   "&Edit"},
  {"000067",   "&Clear"},
  {"000068",   "Olap DML &Language Help"},
  {"000069",   "Olap &Worksheet Help"},
  {"000070",   "SQL Mode"},
  {"000071",   "SPL Mode"},
  {"000072",   "Ready DML Mode"},
  {"000073",   "Ready SQL Mode"},
  {"000074",   "Initiate connection"},
  {"000075",   "Terminate session"},
  {"000076",   "Execute commands in buffer"},
  {"000077",   "Command log"},
  {"000078",   "Clear response window"},
  {"000079",   "Clear query window"},
  {"000080",   "OLAP Worksheet Help"},
  {"000081",   "OLAP DML Help"},
  {"000082", "Sear&ch"},
  {"000083", "&Replace"},
               
 
  {"000084", "Search A&gain"},
  {"000085", "Search string {0} not found."},
  {"000086", "Find What:"},
  {"000087", "Search for a string"},
  {"000088",   "Case Sensitive"},
  {"000089", "Search and Replace a string"},

  {"000090", "Replace With:"},

  {"000091",   "Find &Next"},
  {"000092",   "&Replace"},
  {"000093",   "Replace &All"},
  {"000094",   "&Undo"},
  {"000095",   "&File"},
  {"000096",   "&Save"},
  {"000097",   "&Print..."},
  {"000098",   "&Quit"},
  {"000099",   "&Edit"},

  {"000100",   "Save changes?"},
  {"000101",   "Save changes to {0}?"},
  {"000102",   "Saving {0}..."},
  {"000103",   "Saved {0}."},
  {"000104",   "Loading {0}..."},
  {"000105",   "Loaded {0} ({1,number,integer} lines)."},
  {"000107",   "{0}"},


  {"000108",   "Getting results ...."},

  {"000106", "Error in the Format of the Edit Command.\n " +
                          "Format is  : edit {program | aggmap | model} Name \n" +
                          "OR\n"  +
                         " edit ProgramName"},
   {"000109", "Disconnect from server ?"},
   {"00053", "Exit OLAP Worksheet ?"},
   {"000110", "Finished Searching through file."},



   {"000114", "&Previous Command"},
   {"000115", "&Next Command"}
  };

}
