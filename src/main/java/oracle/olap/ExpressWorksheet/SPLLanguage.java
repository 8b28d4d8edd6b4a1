package oracle.olap.ExpressWorksheet;

import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.bali.kodiak.KeywordSet;
import oracle.bali.kodiak.TextStyleMap;
import oracle.bali.kodiak.lang.Language;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.olap.XCAModule.TextDataSink;
import oracle.sql.CLOB;

/**
* The SPLLanguage is the SPL implementation of the Language.
*/
class SPLLanguage extends Language implements TextDataSink
{
  /**
  * Array of keywordsets for this language. Synchronize on this object when
  * you are reading or setting this object.
  */
  private KeywordSet[] keywordsets = null;

  /**
  * Creates an <code>SPLLanguage</code>, loading the keywords from the
  * database when a connection is given.
  */
  private SPLLanguage(Connection connection, XCAEditManager xmgr)
  {
    // Without a connection, no keywords are set here. getKeywordSets then waits until setText
    // supplies them.
    if (connection != null)
    {
      setKeywordSets(connection, xmgr);
    }
  }


  /**
  * Return true if case should be significant in keywords. SPL keywords
  * are not case sensitive.
  *
  * @return <code>true</code> if language sensitive, <code>false</code> otherwise.
  */
  public boolean isCaseSensitive()
  {
    return false;
  }



  /**
  * Returns the <code>SPLLanguage</code> in String form.
  */
  public String toString()
  {
    String result = super.toString();

    try
    {
      // A null array throws here and is caught. The return in finally still yields at least
      // super.toString().
      if (keywordsets.length > 0)
      {
        result = result + " #Keywords=" + keywordsets[0].getKeywordCount();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      return result;
    }
  }

  /**********************************************************************/
  /**
  *  Returns true if the char may be a part of a keyword.
  *  '.' is accepted, '$' is rejected, and any other char is accepted if
  *  {@link java.lang.Character#isJavaIdentifierPart}
  * returns true for it.
  *
  *  @param ch  the next char to consider
  *  @return true if ch is a part of a keyword
  */

  public boolean isKeywordCharacter(char ch)
  {
    // '.' counts as part of a keyword and '$' does not, even though Java identifiers allow '$'.
    if (ch == '.')
    {
      return true;
    }
    else if (ch == '$')
    {
      return false;
    }
    else
    {
      return Character.isJavaIdentifierPart(ch);
    }
  }



  /********************************************************************/
  /**
  *  Returns the list of keyword sets supported by this
  * language, waiting until they have been set.
  *
  *  @return an array of <code> KeywordSet </code> objects
  */

  public synchronized KeywordSet[] getKeywordSets()
  {
    try
    {
      // Blocks until setKeywordSets or setText has stored an array. An interrupt ends the wait,
      // and null may then be returned.
      while (keywordsets == null)
      {
        wait();
      }
    }
    catch (InterruptedException ex)
    {
      Thread.currentThread().interrupt();
    }

    return keywordsets;
  }

  /********************************************************************/

  /**
  * Sets the array of keyword sets.
  *
  * @param newKeywordsets New array of keyword sets.
  */

  private synchronized void setKeywordSets(KeywordSet[] newKeywordsets)
  {
    keywordsets = newKeywordsets;
    // Wakes every thread blocked in getKeywordSets.
    notifyAll();
  }
  /**************************************************************************/


  public void setText(String text)
  {
    String[] kw = oracle.bali.kodiak.lang.Language.parseToArray (text);
    // All parsed words go into a single set with the keyword text style.
    KeywordSet[] keywordset = {new KeywordSet (kw,
                                 oracle.bali.kodiak.TextStyleMap.KEYWORD_STYLEKEY)};
    setKeywordSets (keywordset);
  }

  /***************************************************************/
  /* Sets the Keyword Sets object by getting Reserved Key Words
   * from the database
   */

  public void setKeywordSets(Connection connection, XCAEditManager xmgr)
  {
    WksDebug.println(this, "setKeywordSets(Connection connection)) : Trying to get the Reserved Key Words");

    try
    {
      // The keyword list is the text output of the engine's 'show reserved' command.
      OracleCallableStatement ocs = (OracleCallableStatement)connection.prepareCall("begin ? := dbms_aw.interp('show reserved'); end;");

      ocs.registerOutParameter(1, OracleTypes.CLOB);

      ocs.execute();

      CLOB clob = ocs.getCLOB(1);

      if (clob == null)
      {
        WksDebug.println(this, "setKeywordSets(Connection connection) : clob is NULL");

      }

      Reader instream = clob.getCharacterStream();

      if (instream == null)
      {
        WksDebug.println(this, "setKeywordSets(Connection connection) : Input Stream is NULL");

      }

      /* Buffer to hold characters read from clob */
      char[] buffer = new char[10];
      /* Length of how much entry already present in buffer */
      int length = 0;

      StringBuffer outStr = new StringBuffer("");

      // The result is read in ten-character chunks, then parsed as the keyword list.
      while ( (length = instream.read (buffer)) != -1)
      {
        String addStr = new String(buffer, 0, length);
        outStr.append(addStr);
      }

      instream.close();
      ocs.close();

      this.setText(outStr.toString());
    }
    catch (SQLException ex)
    {
      System.err.print("SQLException: ");
      System.err.println(ex.getMessage());
      // Any failure, such as a null result or an I/O error, tells the manager that the language is
      // not SPL, so no editor waits for the keywords, which stay unset.
      xmgr.setLanguageISSPL(false);
    }
    catch (Exception e)
    {
      System.err.print("Exception: " + e);
      xmgr.setLanguageISSPL(false);
    }
  }

  /**
  * Return a list of single line comment prefixes.
  *
  * @return array of single line comment prefixes (never null). For SPL
  * there are none, so an empty array is returned.
  */
  public String[] getSingleLineComments()
  {
    return new String[0];

  }

  /********************************************************************/
  /**
  *  Return a list of multi line comments start/stop pairs.
  *  Each row of the array is a start and stop pair and the
  *  first entry in the row (column 0) is the start sequence
  *  and the second entry (column 1) is the stop sequence.
  *
  *  @return multiline comment start/stop pairs (never null): " " -> all
  *          the text between double quotes is part of a comment and
  *          " \n  -> start with double quote and end of line to stop
  *
  */


  public String[][] getMultiLineComments()
  {
    // Both pairs start at a double quote. A comment ends at the next double quote or at the end of
    // the line.
    return new String[][]{ { "\"", "\"" }, { "\"", "\n"} };
  }


  /********************************************************************/
  /**
  *  Return a list of quote characters (not necessarily single
  * quotes) which are
  *  strings.
  *
  *  Each row is an
  *  array where column 0 is the quote character, column 1 is the
  *  beginning of a range character, column 2 is the end of a range
  *  character.
  *
  *  @return a list of quotes; for SPL text between single quotes
  *  is a string.
  */


  public String[][] getQuotes()
  {
    // A single quote opens a string, closes it, and also serves as both range characters.
    return new String[][] {{"'","'","'"}};
  }
  /********************************************************************/
  /**
  *  Static factory method used to get a Language instance.
  *
  *  @param connection Connection to use to get SPL information.
  *  @return an SPL Language instance
  */
  public static SPLLanguage getInstance(Connection connection, XCAEditManager xmgr)
  {
    return new SPLLanguage(connection, xmgr);
  }
}
