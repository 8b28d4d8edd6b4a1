package oracle.olap.ExpressWorksheet;

import java.awt.Color;
import java.awt.Cursor;
import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.olap.express.AdminCommon.Global;
import oracle.olap.XCAModule.SyncState;
import oracle.sql.CLOB;

public class SPLEditor extends SPLCodeEditor
{
  static final Color CURRENT_LINE_BACKGROUND_COLOR = Color.red;
  static final Color CURRENT_LINE_FOREGROUND_COLOR = Color.white;

  /**
   * getCurrentRow reports DIRTY as NONE, so callers never see -2.
   */
  private static final int DIRTY = -2;
  private static final int NONE = -1;

  private SyncState currentRow = new SyncState(NONE);

  private Connection jdbcConnection;

  // Actual storage for the auxiliary data.
  private String block;  // Block currently being edited.

  private Object responder; // Component for displaying output messages from the editor.

  // Context values for SPL Editors
  public static int PROGRAM = 0;  // Program type
  public static int AGGMAP  = 1;  // Aggmap type
  public static int MODELS  = 2;  // Models type
  public static int FORMULA = 3;  // Formula type

  private String progName;
  private int    pType;

  /********************************************************************/
  /**
   *  Constructor. Creates an SPLEditor for writing SPL data directly
   *  to the database.
   */

  public SPLEditor(XCAEditManager manager, String pName, int Type)
  {
    super(manager);

    jdbcConnection = manager.getConnection();

    progName = pName;
    pType = Type;
  }

  /********************************************************************/
  /**
   *  Releases resources obtained by this instance and cleans up
   *  any other internal state.
   */

  public void close()
  {
    // After this, getBlock returns null and save() does nothing.
    block = null;

    super.close();
  }

  /********************************************************************/
  /**
   *  Loads the content to be associated with the SPLEditor. This can
   *  be called multiple times to load new content.
   *
   *  @param bl Content to edit (null is shown as empty text).
   */

  public void load(String bl)
  {
    Cursor cursor = getCursor();

    try
    {
      setCursor(new Cursor(Cursor.WAIT_CURSOR));

      // Storing a null block here means save() is skipped until a non-null block is loaded.
      block = bl;

      setText(block == null
        ? ""
        : bl);
        if (block == null)
        {
          WksDebug.println(this, "load(String bl) : BLOCK IS NULL");

        }

      // Loading counts as a clean state, so the loaded text is not reported as an edit.
      setContentChanged(false);
    }
    finally
    {
      /*------------*/
      /* Clean up . */
      /*------------*/

      repaintInterior();

      setCursor(cursor);
    }
  }

  /********************************************************************/
  /**
   *  Saves the edited content to the database by running a definition
   *  command through dbms_aw.interpclob. Any output is shown to the user.
   *
   *  @return false if the save failed (its error has been shown)
   */

  public boolean save()
  {
    // Saving happens only once a non-null block has been loaded.
    if (block != null)
    {
      Cursor cursor = getCursor();

      try
      {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));


        block = getText();

        String progStr = block;

        if (jdbcConnection == null)
        {
          WksDebug.println(this, "save() : Connection is NULL");

        }

        // aw interp cmd strings take the form:
        // 'consider <progName>; program; <rest of prog>; end;
        // 'consider <progName>; aggmap; <rest of aggmap>; end;
        // 'consider <progName>; model; <rest of model>; end;
        // 'consider <progName>; eq <formula>;
        StringBuffer buf = new StringBuffer("consider ");

        buf.append(progName);

        // For example, a program P with text "show 1" gives "consider P; program;show 1; end;". A
        // type that matches none of these checks sends only "consider P".
        if (pType == PROGRAM)
        {
          buf.append("; program;");
          buf.append(progStr);
          buf.append("; end;");
        }
        if (pType == AGGMAP)
        {
          buf.append("; aggmap;");
          buf.append(progStr);
          buf.append("; end;");
        }
        if (pType == MODELS)
        {
          buf.append("; model;");
          buf.append(progStr);
          buf.append("; end;");
        }
        if (pType == FORMULA)
        {
          buf.append("; eq ");
          buf.append(progStr);
          // A formula gets a closing ';' only when it lacks one. For example, "consider F; eq A+B"
          // becomes "consider F; eq A+B;".
          if( buf.charAt(buf.length()-1) != ';')
          {
            buf.append(";");
          }
        }

        WksDebug.println(this,"save() : ------------------------>>>>>>>>>>>>>>>>>> Here 1");

        // The command goes through a session temporary CLOB, so it is not limited by the length of
        // a string bind.
        CLOB clob = CLOB.createTemporary(jdbcConnection, true, CLOB.DURATION_SESSION);

        Writer outstream = clob.getCharacterOutputStream();

        outstream.write(buf.toString());

        outstream.close();

        WksDebug.println(this,"save() : ------------------------>>>>>>>>>>>>>>>>>> Here 2");

        OracleCallableStatement ocs = (OracleCallableStatement)jdbcConnection.prepareCall("begin ? := dbms_aw.interpclob(?); end;");

        ocs.registerOutParameter(1, OracleTypes.CLOB);

        ocs.setCLOB(2, clob);

        ocs.execute();

        WksDebug.println(this,"save() : ------------------------>>>>>>>>>>>>>>>>>> Here 3");

        // The input CLOB is freed once the call has run. The output is held separately in
        // parameter 1.
        clob.freeTemporary();  // Release resources held by clob

        CLOB clobOut = ocs.getCLOB(1);

        if (clobOut == null)
        {
          WksDebug.println(this, "save() : Clob Out is Null");

        }

        Reader instream = clobOut.getCharacterStream();

        if (instream == null)
        {
          WksDebug.println(this, "save() : Input Stream is NULL");

        }

        /* Buffer to hold characters read from clob */
        char[] buffer = new char[10];
        /* Length of how much entry already present in buffer */
        int length = 0;

        StringBuffer outStr = new StringBuffer("");

        // The output is read ten characters at a time until end of stream.
        while ( (length = instream.read (buffer)) != -1)
        {
          String addStr = new String(buffer,0,length);
          outStr.append(addStr);
        }

        ocs.close();

        instream.close();

        clobOut.freeTemporary();

        // Any text the engine printed, including error text, is shown to the user. A silent run
        // shows nothing.
        if (outStr.length() != 0)
        {
          String txt = Global.getMessage("000051", outStr.toString());

          Box.Info(txt);
        }
      }
      catch (SQLException e)
      {
        WksDebug.println(this, "save() : SQLException Message = " + e.getLocalizedMessage());
        WksDebug.println(this, "save() : SQLException ErrorCode = " + e.getErrorCode());
        // Every failure is shown in a dialog and leaves the content marked changed.
        JOptionPane.showMessageDialog(null, e.getLocalizedMessage(), "ERROR",
                                        JOptionPane.ERROR_MESSAGE);
        return false;
      }
      catch (Exception e)
      {
        WksDebug.println(this, "save() : Exception in Save Program = " + e);
        JOptionPane.showMessageDialog(null, e.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      finally
      {
        /*------------*/
        /* Clean up . */
        /*------------*/

        setCursor(cursor);
      }

      // Only a save that ran to the end gets here; the content is then marked unchanged.
      setContentChanged(false);
    }
    return true;
  }

  /********************************************************************/
  /**
   *  Returns the program or aggmap type of the current content.
   *
   *  @return int
   */

  public int getType()
  {
    return pType;
  }

  /********************************************************************/
  /**
   *  Returns the program or aggmap name of the current content.
   *
   *  @return String
   */

  public String getName()
  {
    return progName;
  }

  /********************************************************************/
  /**
   *  Returns the block currently being edited (null if there is no current
   *  block).
   *
   *  @return String
   */

  public String getBlock()
  {
    return block;
  }


  /********************************************************************/
  /**
   *  Returns the background color for the specified row: the current
   *  line color for the current row, otherwise <b>null</b> indicating
   *  the component's background should be used.
   *
   *  @param row Row to retrieve background for.
   *  @return Color
   */

  protected Color getRowBackground(int row)
  {
    // Only the current row gets its own colours. null falls back to the component's colours.
    return row == getCurrentRow()
      ? CURRENT_LINE_BACKGROUND_COLOR
      : null;
  }

  /********************************************************************/
  /**
   *  Returns the foreground color for the specified row: the current
   *  line color for the current row, otherwise <b>null</b> indicating
   *  the component's foreground should be used.
   *
   *  @param row Row to retrieve foreground for.
   *  @return Color
   */

  protected Color getRowForeground(int row)
  {
    return row == getCurrentRow()
      ? CURRENT_LINE_FOREGROUND_COLOR
      : null;
  }

  /********************************************************************/
  /**
   *  Sets the current line pointer.
   *
   *  @param row Row to set line pointer to.
   */

  public void setCurrentRow(int row)
  {
    /*------------*/
    /* Set value. */
    /*------------*/

    currentRow.setValue(row);

    /*--------------------------------------*/
    /* Update rows associated with value. . */
    /*--------------------------------------*/

    repaint();
  }

  /********************************************************************/
  /**
   *  Returns the location of the line pointer.
   *
   *  @return int
   */

  public int getCurrentRow()
  {
    int line = currentRow.getValue();

    // DIRTY is folded into NONE, so row highlighting treats both as having no current row.
    if (line == DIRTY)
      return NONE;
    else
      return line;
  }

  /********************************************************************/
  /**
   *  Called when the engine is about to actually start running the
   *  program.
   */

  protected void enteringProgram()
  {
    // Row 1 is marked as current when the program starts.
    setCurrentRow(1);
  }

  /********************************************************************/
  /**
   *  Called when the engine has finished actually running the program.
   */

  protected void leavingProgram()
  {
    setCurrentRow(NONE);
  }
}
