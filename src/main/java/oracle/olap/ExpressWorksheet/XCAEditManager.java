package oracle.olap.ExpressWorksheet;

import java.awt.Frame;
import java.awt.Image;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Observable;

import oracle.bali.kodiak.TextStyleMap;
import oracle.bali.kodiak.lang.Language;
import oracle.bali.kodiak.lang.NullLanguage;
import oracle.ewt.util.WindowUtils;
import oracle.olap.SPLObjects.WebMonitorSPLObjectFactory;

/**
 *  <p>
 *	 This class is used for creating the EditFrame
 *	therefore it is in a way used as a Factory class
 */
public class XCAEditManager extends Observable
{

  static final public String USE_COLOR = "usecolorcoding";


  /**
   * Starts without colour coding whatever the stored preference says; setColorCoding switches it.
   */
  private Language language = NullLanguage.getLanguage();

  private TextStyleMap style = TextStyleMap.getDefault();


  private Connection jdbcConnection;

  private WorksheetHelpManager help;

  private Preferences preferences;


  private SPLTooltipCache tooltipCache;

  private WebMonitorSPLObjectFactory splCreator;

  /**
   * flag to indicate whether the editor language is SPL.
   */
  private boolean languageISSPL = true;

  /** Constructor 
   * @param jdbc - a valid JDBC connection
   */
  public XCAEditManager( Connection jdbc )
  {
    help = new WorksheetHelpManager();
    preferences = Preferences.getInstance();
    tooltipCache = null;
    splCreator = null;
    languageISSPL = true;

    jdbcConnection = jdbc;
    // Built after jdbcConnection is assigned, since the cache is handed this manager.
    tooltipCache = new SPLTooltipCache(this);

  }


  public boolean isLanguageSPL()
  {
     return languageISSPL;
  }

  /** changes the language mode */ 
  public void setLanguageISSPL(boolean val)
  {
    languageISSPL = val;
  }



  /** changes the default connection to point to a new connection*/ 
  public void setConnection(Connection c)
  {
    // A cached SPL language keeps the old connection until resetSPLLanguage is called.
    jdbcConnection = c;
  }
  
  
   /** returns the current connection */ 
  public Connection getConnection()
  {
    return jdbcConnection;
  }  
  
  /** Returns the default help module */ 
  public WorksheetHelpManager getHelpManager()
  {
    return help;
  }  
 

  /** Does nothing. */
  public void getProgram(String Name)
  {

  }


  /** retrieves an SPLTooltip text based on its name from the tooltip cache
   */
  public String getTooltipByName(String name)
  {
    return tooltipCache.getSPLTooltip(name);
  }

  /** this method clears the tooltip cache */
  public void clearTooltipCache()
  {
    tooltipCache.clear();
  }

 

   ///  returns the edit window for the program, creating it if needed
  public synchronized SPLEditFrame createEditWindow(Frame fm,String item, String ProgName,int type,Image img)
  {

    // Keeps one editor per program name; synchronized stops two callers both creating a frame for
    // the same name.
    SPLEditFrame result = SPLEditFrameOnList.getByContent(ProgName);

    if (result == null)
    {
      WksDebug.println(this, "createEditWindow() : Creating a new Editor");
      result = new SPLEditFrameOnList(fm,this,item,ProgName,type,img);
      WindowUtils.centerWindow(result);
      result.setVisible(true);

    }
    else
    {
      WksDebug.println(this, "createEditWindow() : Coming here in != NULL");
      result.requestFocus();
    }
    return result;
  }



  public synchronized boolean closeEditWindow(SPLEditFrame ed)
  {
    if ( ed == null  )
    {
      return true;
    }

    // A frame that refuses to close is left on the list.
    if (!ed.canClose())
    {
      return false;
    }
    else
    {
      SPLEditFrameOnList.remove(ed.getProgramName());
      return ed.closeConditional();
    }
  }


  /** This method will  close all the open edit windows
   ** @return false as soon as one window refuses to close, true otherwise
   */
  public synchronized boolean closeAllEditWindows()
  {
    Enumeration e = SPLEditFrameOnList.getEditorList();
    SPLEditFrame item;
    boolean closed = true;

    while (e.hasMoreElements())
    {
      item = (SPLEditFrame)e.nextElement();
      // Stops at the first refusal; windows already closed stay closed and the rest stay open.
      closed = item.closeConditional();

      if (!closed)
      {
        break;
      }
    }
    return closed;
  }

  /** changes whether the application is colorcoded or not */
  public synchronized void setColorCoding(boolean useColor)
  {
    preferences.setUseColor(useColor);
    // Turning colour on builds the SPL language on first use from the current connection.
    setLanguage(useColor ? getSPLLanguage() : NullLanguage.getLanguage());
  }

  /** retruns the color coding option on or off */
  public synchronized boolean getColorCoding()
  {
    return preferences.getUseColor();
  }

  /** this method is used to set the display of tooltips on/off */
  public synchronized void setDisplayToolTips(boolean display)
  {
    // Observers are notified only when the value actually changes.
    if (display != preferences.getDisplayToolTips())
    {
      preferences.setDisplayToolTips(display);
      setChanged();
      notifyObservers();
    }
  }

  public synchronized boolean getDisplayToolTips()
  {
    return preferences.getDisplayToolTips();
  }

 

  synchronized void setLanguage(Language newLanguage)
  {
    if (language != newLanguage)
    {
      // Observable ignores notifyObservers unless setChanged was called first; the check is by
      // reference, so an equal but distinct language still notifies.
      setChanged();
      language = newLanguage;

      notifyObservers();
    }
  }

  /** @returns the language Object that is mapped to each of the Editor Objects*/
  public synchronized Language getLanguage()
  {
    return language;
  }

  private SPLLanguage splLanguage = null;

  /** Sets the SPLLanguage Object to null so that it is created again
   * on next use */
  synchronized void resetSPLLanguage()
  {
    splLanguage = null;
  }

  /** @return a language Object that is used in case SPL is running **/
  private synchronized Language getSPLLanguage()
  {
    if (splLanguage == null)
    {

      splLanguage = SPLLanguage.getInstance(jdbcConnection, this);
    }

    return splLanguage;
  }

  public void setStyle(TextStyleMap newStyle)
  {
    // Same pattern as setLanguage: notify only when a different style object is set.
    if (style != newStyle)
    {
      setChanged();
      style = newStyle;

      notifyObservers();
    }
  }

  public TextStyleMap getStyle()
  {
    return style;
  }

}
