package oracle.olap.ExpressWorksheet;

import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.sysman.emSDK.client.appContainer.WebApplication;

/**
 * Base application class of the worksheet.
 */
public class BaseMgr extends WebApplication
{
    /**
     * Return the menubar.
     */
    public LWMenuBar getMenuBar()
    {
        return super.getMenuBar();
    }


    /**
     * Always reports that it is fine to go on.
     */
    public boolean checkAndSave()
    {
        // Nothing is ever saved here, so callers always proceed.
        return true;
    }
    
    public void setAppName(String appName) {
        setApplicationName(appName);
    }

  /**
   * Returns false if "-standalone" was given on the command line.
   */
  protected boolean launchAsOEM() {
    // Any "-standalone" argument, in any position, turns off OEM launch. The match is
    // case-sensitive; with no argument array, OEM launch is assumed.
    String[]   args = getCommandLineArgs();
    boolean bOEMLaunch = true;
    if ( args != null)
    {
      for (int k = 0; k < args.length; k++)
      {
        if ( args[k].equals("-standalone") )
        {
          bOEMLaunch = false;
        }
      }
    }
    return bOEMLaunch;
  }
  protected void removeStandardMenus()
{
      super.removeStandardMenus();
}
}
