package oracle.olap.ExpressWorksheet;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import oracle.ewt.help.HelpProvider;
import oracle.ewt.lwAWT.LWComponent;
import oracle.help.CSHManager;
import oracle.help.Help;
import oracle.help.library.Book;
import oracle.help.library.helpbook.HelpBook;
import oracle.help.library.helpbook.HelpBookException;
import oracle.help.library.helpset.HelpSet;

/**
* This class loads and maintains help within the application.
*
*/
public class WorksheetHelpManager extends CSHManager
{
  /**
   * Help directory name
   */
  public static final String   HELPDIR        = "/help";
  public static final String   SPLHELPDIR     = "/spl";
  public static final String   SPLBOOKNAME    = "olapspl";
  public static final String   SPLTITLE       = "SPL Help";

  /**
   * Help directory name
   */
  public static final String   APPHELPDIR     = "/oxwks";
  public static final String   APPBOOKNAME    = "oxwks";
  public static final String   APPTITLE       = "Oracle OLAP Worksheet";

  /**
   * Suffixes appended to topic IDs for SPL command and function topics.
   */
  public static final String   COMMAND_SUFFIX  = "-c";
  public static final String   FUNCTION_SUFFIX = "-f";

  public static final boolean   COMBINEBOOKS  = true;
  public static final boolean   USELABELINFO  = true;

  private HelpSet appBook     = null;

  private String splHelpDir = SPLHELPDIR;

  private HelpSet splBook = null;

  /**
   * the currentServerVersion is the version of the currently connected
   * server, or null if none has been set.
   */
  protected String currentServerVersion = null;

  public WorksheetHelpManager()
  {
    this(new Help(false, false));
  }

  public WorksheetHelpManager(Help helpObject)
  {
    super(helpObject);
    splHelpDir = SPLHELPDIR;
    // loadInitialBooks must run before installBooks, because the background thread reads appBook
    // and splBook.
    loadInitialBooks();
    // Returns before the books are added; getters go through waitForBook to block until they are.
    installBooks();
  }

  public void setCurrentServerVersion(String serverVersion)
  {
    currentServerVersion = serverVersion;
  }

  public void setSPLHelpDir(String dir)
  {
    // Compares references, so an equal string held in a different object still causes the SPL book
    // to be unloaded and reloaded.
    if (splHelpDir != dir) 
    {
      uninstallBook(splBook);

      loadSPLBook(dir);
      installBook(splBook,false);
    }
  }

  protected void loadSPLBook(String dir)
  {
    splHelpDir = dir;
    // loadSet ignores its arguments, so dir is only recorded in splHelpDir.
    splBook = loadSet(HELPDIR + splHelpDir,SPLBOOKNAME,SPLTITLE);
  }

  /**
   * Load initial Book sets
   */
  protected void loadInitialBooks()
  {
    Preferences prefs = Preferences.getInstance();

    HelpInfo info = null;  
    // A true server type selects the help system matched to "9.0.2", otherwise the one matched to
    // "6".
    if(prefs.getServerType())
    {
      WksDebug.println("Loading Olap Help");
      info = prefs.getMatchingHelpSystem("9.0.2");    
    }
    else
    {
      WksDebug.println("Loading Express Help");
      info = prefs.getMatchingHelpSystem("6");
    }
    splBook = info.getHelpSet();
    info = prefs.getHelpInfo("gui");
    appBook = info.getHelpGui();
  }

  /**
   * this method installs the application and SPL books on a
   * background thread.
   */
  protected synchronized void installBooks()
  {
    (new Thread(new Runnable()
    {
      public void run()
      {
        // The application book is added first and as the default; each install wakes threads
        // blocked in waitForBook.
        installBook(appBook,true);
        installBook(splBook,false);
      }
    })).start();

  }

  protected HelpBook loadBook(String dir,String name,String title)
  {
    HelpBook book = null;
    try
    {
      book = new HelpBook(getClass(),dir,name,title);
    }
    catch (HelpBookException he)
    {
      // Every failure returns null, which installBook and uninstallBook then ignore.
      System.err.println("Warning: Help book '" + title + "' could not be loaded.");      
    }
    catch (NullPointerException npe)
    {
      System.err.println("Warning: Help system could not locate Help directory.");
    }
    catch (Throwable e)
    {
      // any other failure leaves the book unloaded
    }
    return book;
  }

  /**
   * Loads the language help set for the current locale (Japanese or
   * English); the arguments are not used.
   */
  protected HelpSet loadSet(String dir,String name,String title)
  {
    HelpSet book = null;
    try
    {
      StringBuffer sb = new StringBuffer("help");
      sb.append(File.separator);
      sb.append("olaplang");
      String loc = Locale.getDefault().toString();
      // Only an exact "ja_JP" default locale keeps its own set; every other locale uses "en_US",
      // giving for example help/olaplang/en_US/olaplang.hs with '/' as separator.
      if(!loc.equals("ja_JP"))
      {
        loc="en_US";
      }
      sb.append(File.separator);
      sb.append(loc);
      sb.append(File.separator);
      sb.append("olaplang.hs");
      book = new HelpSet(getClass(),sb.toString());
    }
    catch (NullPointerException npe)
    {
      System.err.println("Warning: Help system could not locate Help directory.");
    }
    catch (Throwable e)
    {
      // any other failure leaves the set unloaded
    }
    return book;
  }

  protected synchronized void installBook(Book book, boolean def)
  {
    // A null book is one that failed to load; nothing is added and waiters are not woken.
    if (book == null) 
    {
      return;
    }

    addBook(book,def);
    WksDebug.println("Help Book '" + book.getBookTitle() + "' loaded.");

    // Wakes every thread in waitForBook; each re-checks for its own book.
    notifyAll();
  }

  protected synchronized void uninstallBook(Book book)
  {
    if (book == null) 
    {
      return;
    }

    if (hasBookInList(book))
    {
      removeBook(book);
      WksDebug.println("Help book '" + book.getBookTitle() + "' unloaded.");

      notifyAll();
    }
  }

  /**
   * this method waits for a book to be loaded (it checks the help object); a book that failed to
   * load (null) is returned at once
   */
  protected synchronized Book waitForBook(Book book)
  {
    try
    {
      while (book != null && !hasBookInList(book)) wait();
    }
    catch (InterruptedException iE)
    {
      // stop waiting and return the book as it is
    }
    catch (Throwable e)
    {
    }
    return book;
  }

  /**
   * this method returns true if a Book has been loaded in the helpObject
   * (if it is present in the list of Books it has loaded)
   */
  protected synchronized boolean hasBookInList(Book book)
  {
    if (book == null) 
    {
      return false;
    }

    Book[] list = getHelpObject().getBooks();

    for (int i=0; i < list.length; ++i)
    {
      // Membership relies on Book.equals.
      if (list[i].equals(book)) return true;
    }
    return false;
  }


  public boolean hasSPLBook()
  {
    return splBook != null;
  }

  public void setAppHelp(LWComponent c, String helpID)
  {
    c.setHelpBook(appBook);
    c.setHelpProvider(getHelpProvider());
    c.setHelpTopic(helpID);
  }

  public HelpProvider getHelpProvider()
  {
    return getHelpObject();
  }

  public void showSPLHelp(String helpID)
  {
    if (helpID != null)
    {
      // Topic IDs are uppercased; this blocks until the SPL book is installed.
      getHelpObject().showTopic(getSPLBook(),helpID.toUpperCase());
    }
  }



  public Book getWKSBook()
  {
    return waitForBook(appBook);
  }

  public void showWKSNavigatorWindow()
  {
    showNavigatorWindow(getWKSBook());
  }

  public Book getSPLBook()
  {
    return waitForBook(splBook);
  }

  public void showSPLNavigatorWindow()
  {
    showNavigatorWindow(getSPLBook());
  }

  public boolean hasBooks()
  {
    return getHelpObject().getBookCount() > 0;
  }

  public boolean hasSPLTopic(String topicID)
  {
    // Checks the loaded set directly without waiting for installation; makeCommandTopic("LIMIT")
    // gives "LIMIT-c", looked up here as "LIMIT-C".
    return splBook != null && topicID != null &&
     splBook.mapIDToURL(topicID.toUpperCase()) != null;
  }

  public String makeCommandTopic(String command)
  {
    return command + COMMAND_SUFFIX;
  }

  public String makeFunctionTopic(String function)
  {
    return function + FUNCTION_SUFFIX;
  }

  /**
   * subclass of HelpBookInfo which handes the specifics of dealing with
   * SPL versions.  Upon creation it is provided the default HelpBookInfo which
   * is used when the currentVersion is empty.  The appropriate book
   * info for a version can be selected by invoking setCurrentVersion()
   */
  private class SPLBookInfo extends HelpBookInfo
  {
    protected Hashtable versionMap = new Hashtable();

    protected HelpBookInfo defaultInfo = null;

    protected HelpBookInfo bookToUse = null;

    protected String currentVersion = "";



    public SPLBookInfo(String splHelpDir,String bookID,String title)
    {
      defaultInfo = new SimpleHelpBookInfo(splHelpDir,bookID,title);

      bookToUse = defaultInfo;
    }

    public void addHelpVersion(HelpBookInfo info,String version)
    {
      if (info != null)
      {
        // A null info is ignored; adding the same version again replaces its entry.
        versionMap.put(version,info);
      }
    }

    public void setCurrentVersion(String version)
    {
      currentVersion = version;

      bookToUse = locateVersion(currentVersion);
    }

    protected String getLocation()
    {
      return bookToUse.getLocation();
    }

    public String getBookName()
    {
      return bookToUse.getBookName();
    }

    public String getTitle()
    {
      return bookToUse.getTitle();
    }

    protected HelpBookInfo locateVersion(String version)
    {
      // An empty version always selects the default book.
      if (version.length() == 0) return defaultInfo;

      // Matching is by prefix in Hashtable order, which is not fixed; with keys "9" and "9.0",
      // version "9.0.2" may match either.
      Enumeration e = versionMap.keys();

      while (e.hasMoreElements())
      {
        String v = (String) e.nextElement();

        if (version.startsWith(v))
        {
          return (HelpBookInfo) versionMap.get(v);
        }
      }

      /* if we could not find a matching book in the map we return the default
         title and book
       */
      return defaultInfo;
    }

  }
}
