package oracle.olap.ExpressWorksheet;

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
 * Static debug logger. Output goes to the file opened by openLogFile. Until then getLogFile
 * returns null, and writes to it throw inside try blocks that drop the exception. When the
 * Preferences debug level is 1, most methods also echo to System.out.
 */
public class WksDebug
{
	/**
 	* Return the stack trace
 	* @return the stack trace
 	*/
	private static String getStackTrace()
	{
		// A new Throwable records the current call stack, so the trace starts at this method and
		// its caller, not at any earlier failure.
		Throwable t = new Throwable();
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		PrintWriter pw = new PrintWriter(os);

		t.printStackTrace(pw);
		// Flushed before the buffer is read, because the PrintWriter may still hold pending text.
		pw.flush();

		return os.toString();
	}

	/**
	 * Only logs on failure. It never throws, so execution continues after a failed assertion.
	 */
	public static void Assert(boolean condition, String message)
	{
		if (!condition)
		{
			WksDebug.println("Assertion Failure [" + message + "]");
			// create and output stack trace
			WksDebug.println(getStackTrace());
		}
	}

        /**
        * Print out properties.
        */
        public static void print(Properties prop)
        {
                // With no log file open, the properties go to the console. The file write below
                // then throws on the null writer, and the catch absorbs it.
                if (_debugLogPrintWriter == null)
                {
                        prop.list(System.out);
                        System.out.flush();
                }

                try
                {
                        prop.list(getLogFile());
                        getLogFile().flush();
                }
                catch (Exception e) {}
        }

        /**
        * Print out the specified string to the debug log file.
        */
        public static void print(String str)
        {
                try
                {
                        // With no log file open, this throws before the console echo, so nothing
                        // is printed.
                        getLogFile().print(str);
                        getLogFile().flush();

                        if (Preferences.getInstance().getDebug() == 1)
                        {
                                System.out.print(str);
                                System.out.flush();
                        }
                }
                catch (Exception e) {}
        }

        /**
        * Print out the specified string to the debug log file.
        */
        public static void print(Object classInstance, String str)
        {
                // With no log file, the text goes to the console here. With one, it goes to the
                // file and, at debug level 1, to the console too. A null classInstance throws
                // here, outside the try.
                if (_debugLogPrintWriter == null)
                {
                        System.out.print(classInstance.getClass().getName() +" : "+str);
                        System.out.flush();
                }

                try
                {
                        getLogFile().print(classInstance.getClass().getName() +" : "+str);
                        getLogFile().flush();

                        if (Preferences.getInstance().getDebug() == 1)
                        {
                                System.out.print(classInstance.getClass().getName() +" : "+str);
                                System.out.flush();
                        }
                }
                catch (Exception e) {}
        }

        /**
        * Print out the specified string to the debug log file with a time stamp.
        */
        public static void println(String str, boolean onlyToLogFile)
        {
                // onlyToLogFile is not read. This overload never writes to the console.
                String timestamp = DateFormat.getDateTimeInstance().format(new Date());

                try
                {
                        getLogFile().println(timestamp +": "+str);
                        getLogFile().flush();
                }
                catch (Exception e) {}
        }

        /**
        * Print out the specified string to the debug log file with a time stamp.
        */
        public static void println(String str)
        {
                // Each line is prefixed with the local date and time in the default locale's
                // format, then ": ".
                String timestamp = DateFormat.getDateTimeInstance().format(new Date());

                try
                {
                        getLogFile().println(timestamp +": "+str);
                        getLogFile().flush();

                        if (Preferences.getInstance().getDebug() == 1)
                        {
                                System.out.println(timestamp +": "+str);
                                System.out.flush();
                        }
                }
                catch (Exception e) {}
        }

        /**
        * Print out the specified string to the debug log file with a time stamp.
        */
        public static void println(Object classInstance, String str)
        {
                String timestamp = DateFormat.getDateTimeInstance().format(new Date());

                try
                {
                        getLogFile().println(timestamp +": "+classInstance.getClass().getName() +": "+str);
                        getLogFile().flush();

                        if (Preferences.getInstance().getDebug() == 1)
                        {
                                System.out.println(timestamp +": "+classInstance.getClass().getName() +": "+str);
                                System.out.flush();
                        }
                }
                catch (Exception e) {}
        }

        /**
        * Print out an Exception
        */
        public static void println(Exception e)
        {
                // The message is first logged with a timestamp through println(String), then again
                // plain before the trace. With no log file, the trace goes to standard error.
                WksDebug.println(e.toString());

                try
                {
                        if (getLogFile() != null)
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
                catch (Exception exp) {}
        }

        /**
        * Print out an Error
        */
        public static void println(Error e)
        {
                // As for an Exception, the trace logged is the one stored in the Error.
                WksDebug.println(e.toString());

                try
                {
                        if (getLogFile() != null)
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
                catch (Exception exp) {}
        }

        /**
        * Print out an Exception
        */
        public static void println(Object classInstance, Exception e)
        {
                WksDebug.println(e.toString());

                try
                {
                        if (getLogFile() != null)
                        {
                                getLogFile().println(classInstance.getClass().getName() +" : "+e.toString());
                                e.printStackTrace(getLogFile());
                                getLogFile().flush();
                        }
                        else
                        {
                                e.printStackTrace();
                        }
                }
                catch (Exception exp) {}
        }

        /**
        * Print out an Error
        */
        public static void println(Object classInstance, Error e)
        {
                // Logged as any other Throwable, with the Error's own trace.
                println(classInstance, (Throwable) e);
        }

        /**
        * Print out a Throwable
        */
        public static void println(Object classInstance, Throwable e)
        {
                // Java picks the Exception or Error overload when the argument's static type
                // matches it. This one gets other Throwables, values typed as Throwable, and the
                // Errors that the Error overload hands on.
                WksDebug.println(e.toString());

                try
                {
                        if (getLogFile() != null)
                        {
                                getLogFile().println(classInstance.getClass().getName() +" : "+e.toString());
                                e.printStackTrace(getLogFile());
                                getLogFile().flush();
                        }
                        else
                        {
                                e.printStackTrace();
                        }
                }
                catch (Exception exp) {}
        }

        /**
        * Open the log file
        */
        public static void openLogFile(String fileName) throws Exception
        {
                // A log file opened earlier is closed first. The file is created or truncated. If
                // its directory is missing, parent directories are created and the open is
                // retried. If that fails too, the first failure is thrown.
                closeLogFile();
                try
                {
                        _debugFileOutputStream = new FileOutputStream(fileName);
                        // The writer has no autoflush, so every logging method flushes after
                        // writing.
                        _debugLogPrintWriter = new PrintWriter(_debugFileOutputStream);
                }
                catch (FileNotFoundException e)
                {
                        try
                        {
                                // The parent path ends at the last File.separator. A name without
                                // one makes substring(0, -1) throw, and the inner catch throws the
                                // first failure.
                                File logFile = new File(fileName.substring(0, fileName.lastIndexOf(File.separator)));
                                logFile.mkdirs();
                                _debugFileOutputStream = new FileOutputStream(fileName);
                                _debugLogPrintWriter = new PrintWriter(_debugFileOutputStream);
                        }
                        catch (Exception ex)
                        {
                                throw e;
                        }
                }
        }

        /**
        * Redirect system.out to the debug log file
        */
        public static void redirectSystemOut()
        {
                try
                {
                        if (_debugFileOutputStream != null)
                        {
                                // System.out writes into the same file stream through its own
                                // 1024-byte buffer without autoflush. Its text reaches the file
                                // only when that buffer fills or is flushed.
                                BufferedOutputStream bos = new BufferedOutputStream(_debugFileOutputStream, 1024);
                                _debugPrintStream = new PrintStream(bos, false);
                                System.setOut(_debugPrintStream);
                        }
                }
                catch (Exception e) {}
        }

        /**
        * Redirect system.out back to the console
        */
        public static void endRedirectSystemOut()
        {
                try
                {
                        if (_debugFileOutputStream != null)
                        {
                                // A new autoflushing stream on the process's standard output
                                // descriptor. _debugPrintStream is flushed, not closed, as the
                                // log writer shares the file stream it wraps.
                                FileOutputStream fdOut = new FileOutputStream(FileDescriptor.out);
                                System.setOut(new PrintStream(new BufferedOutputStream(fdOut, 128), true));
                                if (_debugPrintStream != null)
                                        _debugPrintStream.flush();
                        }
                }
                catch (Exception e) {}
        }


        /**
        * Close the log file
        */
        public static void closeLogFile() throws Exception
        {
                // The writer is closed first so its pending text is flushed into the file stream.
                // The fields are reset, so getLogFile afterwards returns null.
                if (_debugLogPrintWriter != null)
                        _debugLogPrintWriter.close();

                if (_debugFileOutputStream != null)
                        _debugFileOutputStream.close();

                if (_debugPrintStream != null)
                        _debugPrintStream.close();

                _debugLogPrintWriter = null;
                _debugFileOutputStream = null;
                _debugPrintStream = null;
        }

        /**
        * Get the log file
        * @return the debug log file
        */
        public static PrintWriter getLogFile()
        {
                return _debugLogPrintWriter;
        }

        private static PrintWriter _debugLogPrintWriter = null;
        private static FileOutputStream _debugFileOutputStream = null;
        private static PrintStream _debugPrintStream = null;
}
