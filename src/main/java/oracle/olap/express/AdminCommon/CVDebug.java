package oracle.olap.express.AdminCommon;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * A debug class used for displaying debug messages and exceptions on the
 * console or in a log file.
 */
public class CVDebug
{

    /**
     * The trace belongs to a Throwable made here, so it shows this method and the chain of calls
     * that led to it, not any caught exception.
     */
    private static String getStackTrace()
    {
        Throwable         t = new Throwable();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintWriter        pw = new PrintWriter(os);
        t.printStackTrace(pw);
        pw.flush();
        return os.toString();
    }

    /**
     * Does not throw. The failure is logged at PROD, so it appears at every debug level of 0 or
     * more.
     */
    public static void Assert(boolean condition, String message)
    {
        if (!condition)
        {
            println(new StringBuffer().append("Assertion Failure [").append(message).append("]").toString(), Global.PROD);
            println(getStackTrace(), Global.PROD);
        }
    }

/**
 * Shows a debug message onscreen or in the logfile
 *
 * @param str The message to be shown
 */
    public static void print(String str)
    {
        print(str, Global.DBG);
    }

    public static void print(Object classInstance, String str)
    {
        print(new StringBuffer().append(classInstance.getClass().getName()).append(" : ").append(str).toString(), Global.DBG);
    }
/**
 * Shows a debug message onscreen or in the logfile
 *
 * @param str The message to be shown
 */
    public static void println(String str)
    {
        println(str, Global.DBG);
    }

    public static void println(Object classInstance, String str)
    {
        println(new StringBuffer().append(classInstance.getClass().getName()).append(" : ").append(str).toString(), Global.DBG);
    }
/**
 * Displays debug messages onscreen or in the log file
 *
 * @param prop The properties list to be dumped
 */
    public static void print(java.util.Properties prop)
    {
        // The properties are dumped only when the level is exactly VDBG.
        if(Global.getDebugLevel() == Global.VDBG)  //very very debug
        {
    	    if(_debugLogPrintWriter == null)
                {
                    prop.list(System.out);
                    System.out.flush();
                }
    	    try
    	    {
    		    prop.list(getLogFile());
    	        getLogFile().flush();
    	    }
    	    catch(Exception e)
    	    {
            }
        }

    }

/**
 * Shows a debug message onscreen or in the logfile
 *
 * @param str   The message to be shown
 * @param traceLevel the debug level which also shows this message
 */
    public static void print(String str, int traceLevel)
    {
        // PROD (0) messages appear at every level, DBG (1) messages at levels 1 and 2, and VDBG
        // (2) messages only at level 2.
        if( traceLevel <= Global.getDebugLevel() )
        {
            // The console is used only when no log file is open. In that case getLogFile() is
            // null, and the NullPointerException below is swallowed, so each message goes to one
            // place only.
            if(_debugLogPrintWriter == null)
            {
                System.out.print(str);
                System.out.flush();
            }
            try
            {
                getLogFile().print(str);
                getLogFile().flush();
            }
            catch(Exception e)
            {
            }

        }
    }

    public static void print(Object classInstance, String str, int traceLevel)
    {
        if( traceLevel <= Global.getDebugLevel() )
        {
            if(_debugLogPrintWriter == null)
            {
                System.out.print(new StringBuffer().append(classInstance.getClass().getName()).append(" : ").append(str).toString());
                System.out.flush();
            }
            try
            {
                getLogFile().print(new StringBuffer().append(classInstance.getClass().getName()).append(" : ").append(str).toString());
                getLogFile().flush();
            }
            catch(Exception e)
            {
            }

        }
    }

/**
 * Shows a debug message onscreen or in the logfile
 * A timestamp is also prepended to the message
 *
 * @param str   The message to be shown
 * @param traceLevel the debug level which also shows this message
 */
    public static void println(String str, int traceLevel)
    {

        if( traceLevel <= Global.getDebugLevel() )
        {
            // The timestamp uses the default locale's date-time format.
            String timestamp = DateFormat.getDateTimeInstance().format(new Date());
            if(_debugLogPrintWriter == null)
            {
                System.out.println(new StringBuffer().append(timestamp).append(": ").append(str).toString());
                System.out.flush();
            }
            try
            {
                getLogFile().println(new StringBuffer().append(timestamp).append(": ").append(str).toString());

                getLogFile().flush();
            }
            catch(Exception e)
            {
            }

        }
    }

    public static void println(Object classInstance, String str, int traceLevel)
    {

        if( traceLevel <= Global.getDebugLevel() )
        {
            String timestamp = DateFormat.getDateTimeInstance().format(new Date());
            if(getLogFile() == null)
            {
                System.out.println(new StringBuffer().append(timestamp).append(": ").append(classInstance.getClass().getName()).append(": ").append(str).toString());
                System.out.flush();
            }
            try
            {
                getLogFile().println(new StringBuffer().append(timestamp).append(": ").append(classInstance.getClass().getName()).append(": ").append(str).toString());

                getLogFile().flush();
            }
            catch(Exception e)
            {
            }

        }
    }



/**
 * Displays the stack trace of the message onscreen or in the logfile
 *
 * @param e Exception object
 */
    public static void println(Exception e)
    {
        // First logs a timestamped summary through println(String, int), then writes the
        // exception's own trace. That trace goes to the log file, or to System.err if no log file
        // is open.
        println(e.toString(), Global.PROD);
        try
        {
            if(getLogFile() != null)
            {
                getLogFile().println(e.toString());
                e.printStackTrace(getLogFile());
                getLogFile().flush();
            }
            else
            {
                e.printStackTrace();
            }
        }
        catch(Exception exp)
        {
        }
    }

    public static void println(Error e)
    {
        // As for an Exception, the trace logged is the one stored in e.
        println(e.toString(), Global.PROD);
        try
        {
            if(getLogFile() != null)
            {
                getLogFile().println(e.toString());
                e.printStackTrace(getLogFile());
                getLogFile().flush();
            }
            else
            {
                e.printStackTrace();
            }
        }
        catch(Exception exp)
        {
        }
    }

    public static void println(Object classInstance, Exception e)
    {
        println(e.toString(), Global.PROD);
        try
        {
            if(getLogFile() != null)
            {
                getLogFile().println(new StringBuffer().append(classInstance.getClass().getName()).append(" : ").append(e.toString()).toString());
                e.printStackTrace(getLogFile());
                getLogFile().flush();
            }
            else
            {
                e.printStackTrace();
            }
        }
        catch(Exception exp)
        {
        }
    }

    public static void println(Object classInstance, Error e)
    {
        // Logged as any other Throwable, with the Error's own trace.
        println(classInstance, (Throwable) e);
    }
/**
 * Displays the stack trace of the message onscreen or in the logfile
 *
 * @param e Throwable object
 */
    public static void println(Object classInstance, Throwable e)
    {
        // Overload resolution sends Exception and Error arguments to the more specific methods
        // above. This one receives other Throwables, and the Errors that the Error overload hands
        // on.
        println(e.toString(), Global.PROD);
        try
        {
            if(getLogFile() != null)
            {
                getLogFile().println(new StringBuffer().append(classInstance.getClass().getName()).append(" : ").append(e.toString()).toString());
                e.printStackTrace(getLogFile());
                getLogFile().flush();
            }
            else
            {
                e.printStackTrace();
            }
        }
        catch(Exception exp)
        {
        }
    }


/**
 * Creates or Opens the log file.
 * If the file cannot be opened, its parent directories are created and it is tried again.
 *
 * @param FileName The filename of the log file
 */
    public static void openLogFile(String FileName)
        throws Exception
    {
        // new FileOutputStream truncates an existing file. A log file opened earlier is closed
        // first.
        closeLogFile();
        try
        {
            _debugFileOutputStream = new FileOutputStream(FileName);
            _debugLogPrintWriter = new PrintWriter(_debugFileOutputStream);
         }
         catch (FileNotFoundException f)
         {
            try
            {
               // Example: "dir/sub/a.log" gives "dir/sub". With no separator in the name,
               // substring(0, -1) throws, and the first failure is thrown to the caller.
               File logFile = new File(FileName.substring(0, FileName.lastIndexOf(File.separator)));
               logFile.mkdirs();

               _debugFileOutputStream = new FileOutputStream(FileName);
               _debugLogPrintWriter = new PrintWriter(_debugFileOutputStream);
            }
            catch(Exception e)
            {
               throw f;
            }
         }
    }

/**
 * Redirects all standard system output to the log file.
 * Call endRedirectSystemOut() to restore the standard output.
 */
    public static void redirectSystemOut()
    {
            // Has an effect only while a log file is open. System.out then shares that file stream
            // through a 1024-byte buffer with autoflush off, so its text reaches the file only
            // when the buffer is flushed.
            try
            {
                if(_debugFileOutputStream != null)
                {
                    BufferedOutputStream bos = new BufferedOutputStream(_debugFileOutputStream, 1024);
                    _debugPrintStream = new PrintStream(bos, false);
                    System.setOut(_debugPrintStream);
                }
            }
            catch(Exception e)
            {
            }
    }

    /**
     * Restores System.out on FileDescriptor.out with autoflush on. _debugPrintStream is flushed,
     * not closed, as the log writer shares the log FileOutputStream underneath it.
     */
    public static void endRedirectSystemOut()
    {
            try
            {
                if(_debugFileOutputStream != null)
                {
                    FileDescriptor fd = FileDescriptor.out;
                    FileOutputStream fdOut = new FileOutputStream(fd);
                    System.setOut(new PrintStream(new BufferedOutputStream(fdOut, 128), true));
                    if(_debugPrintStream != null)
                    	_debugPrintStream.flush();
                }
            }
            catch(Exception e)
            {
            }
    }


/**
 * Closes the currently open log file
 */
    public static void closeLogFile()
        throws Exception
    {
        // The fields are reset, so getLogFile() returns null and messages go to the console again.
        if(_debugLogPrintWriter != null)
            _debugLogPrintWriter.close()
;
        if(_debugFileOutputStream != null)
	        _debugFileOutputStream.close();
        if(_debugPrintStream != null)
        	_debugPrintStream.close();
        _debugLogPrintWriter = null;
        _debugFileOutputStream = null;
        _debugPrintStream = null;
    }

/**
 * Returns the currently open log file
 *
 * @return PrintWriter The writer of the log file
 */
    public static PrintWriter getLogFile()
    {
        // Null until openLogFile succeeds.
        return _debugLogPrintWriter;
    }


/**
 * Stores the PrintWriter object of the log file
 */
    private static PrintWriter _debugLogPrintWriter = null;

/**
 * Stores the OutputStream object of the log file
 *
 */
    private static FileOutputStream _debugFileOutputStream = null;

/**
 * Stores the PrintStream used while the system output is redirected to the log file
 *
 */
    private static PrintStream _debugPrintStream = null;


}
