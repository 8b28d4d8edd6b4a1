/*
 * Runs SQL through one worksheet switched to SQL Mode once for the whole class. It checks the
 * echoed result text, the status line, and the tables that select and describe open. All tests
 * share the static worksheet and its connection, so objects created in one test stay for the
 * others. enter calls the query pane's key listeners for statements run with Execute On Enter.
 * table reads a result table's header and data models, then disposes the window.
 */
package oracle.olap.ExpressWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileWriter;

import javax.swing.SwingUtilities;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;

import oracle.ewt.alert.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

/** SQL mode statements, DESCRIBE, result tables, DBMS_OUTPUT and SQL scripts. */
public class SqlTest
{
    /** A procedure created in the database: H2 compiles its Java body (its ';' as a Unicode escape). */
    private static final String PROC = "create alias add%1$s as $$ void add%1$s(java.sql.Connection c, int id) "
        + "throws Exception { c.createStatement().execute(\"insert into %1$s values (\" + id + \", 'P')\")\\u003b } $$";

    /**
     * Set once in connectInSqlMode and shared by every test in the class.
     */
    private static Worksheet w;

    @BeforeClass
    public static void connectInSqlMode() throws Exception
    {
        Worksheet.settings(true);
        w = Worksheet.start("scott", "tiger", "localhost:1521:orcl");
        // The menu switches modes, and the status line must read SQL Mode before any test runs.
        w.menu("SQL Mode");
        assertEquals("SQL Mode", w.status());
    }

    @Test
    public void statementsTablesAndDescribe() throws Exception
    {
        w.run("create table emp (id number, name varchar2(20))");
        // two statements on one line run one after the other
        w.run("insert into emp values (1, 'Ann'); insert into emp values (2, 'Bob')");
        w.run("commit");
        // Commit prints its message on its own line between the echo and the next prompt, and the
        // status then returns to Ready SQL Mode.
        assertTrue(w.result().contains("->commit\nCommit successfully\n->"));
        assertEquals("Ready SQL Mode", w.status());
        w.run("update emp set name = 'Zoe' where id = 1");
        // The rollback undoes the update, so the select below must still show Ann for id 1.
        w.run("rollback");
        assertTrue(w.result().endsWith("->rollback\nRollback successfully\n->"));
        w.run("select * from emp");
        // table waits for the result window and flattens it headers first; two columns and two
        // rows give [ID, NAME][1, Ann][2, Bob].
        assertEquals("[ID, NAME][1, Ann][2, Bob]", table());

        // PROC formatted with emp creates addemp, which inserts (id, 'P') into emp; execute then
        // calls it with id 7.
        w.run(String.format(PROC, "emp"));
        w.run("execute addemp(7)");
        assertTrue(w.result().matches("(?s).*->execute addemp\\(7\\)\n+PLSQL executed successfully\n\n->"));
        w.run("select name from emp where id = 7");
        assertEquals("[NAME][P]", table());

        // DESCRIBE prints the object's kind. For a table it opens a column table. For a view it
        // also prints its query, and for a synonym its owner and target table.
        w.run("describe emp");
        assertTrue(w.result().endsWith("Object emp is a TABLE.\n\n->"));
        assertTrue(table().startsWith("[COLUMN_NAME, NULLABLE, DATA_TYPE, DATA_LENGTH, DATA_PRECISION][ID, Y, NUMBER,"));
        w.run("create view empv as select name from emp");
        w.run("describe empv");
        assertTrue(w.result().matches("(?s).*Object empv is a VIEW.\n\nView Query is :\n .*NAME.*EMP.*\n\n->"));
        w.run("create synonym emps for emp");
        w.run("describe emps");
        assertTrue(w.result().endsWith("Object emps is a SYNONYM.\n\nOwner is  : PUBLIC\n \nTable Name is  : EMP\n \n->"));
        assertTrue(table().contains("[NAME, Y, VARCHAR2, 20"));

        // A missing table's error is echoed between blank lines, and the next select on emp still
        // runs.
        w.run("select * from nothing");
        assertTrue(w.result().matches("(?s).*->select \\* from nothing\n\n.*NOTHING.* not found.*\n\n->"));
        w.run("select id from emp where id = 2");
        assertEquals("[ID][2]", table());
    }

    @Test
    public void describeOfAnUnknownObject() throws Exception
    {
        // An unknown DESCRIBE target gets its own message. The worksheet must stay ready and
        // editable, and a following commit still runs.
        w.run("describe nothing");
        assertTrue(w.result().endsWith("describe nothing\nCould not find Object in the Dictionary\n->"));
        assertEquals("Ready SQL Mode", w.status());
        assertTrue(w.fe.txtQuery.isEditable());
        w.run("commit");
        assertTrue(w.result().endsWith("Commit successfully\n->"));
    }

    @Test
    public void serverOutputIsPrintedAfterSetServeroutputOn() throws Exception
    {
        // Before set serveroutput on, put_line text is not printed, only the success line.
        enter("execute dbms_output.put_line('Early')");
        assertTrue(w.result().endsWith("execute dbms_output.put_line('Early')\nPLSQL executed successfully\n\n->"));
        // The set command itself is not echoed into the result, and it clears the query pane.
        enter("set serveroutput on");
        assertFalse(w.result().contains("set serveroutput"));
        assertEquals("", w.fe.txtQuery.getText());
        enter("execute dbms_output.put_line('Hello')");
        assertTrue(w.result().endsWith("->execute dbms_output.put_line('Hello')\nHello\nPLSQL executed successfully\n\n->"));

        // the next connection starts without it and sets it up on itself
        w.menu("Disconnect");
        Worksheet.click(Worksheet.waitFor(Alert.class), "Yes");
        w.login("scott", "tiger", "localhost:1521:orcl");
        enter("execute dbms_output.put_line('Gone')");
        assertTrue(w.result().endsWith("Gone')\nPLSQL executed successfully\n\n->"));
        enter("set serveroutput on");
        enter("execute dbms_output.put_line('Again')");
        assertTrue(w.result().endsWith("Again')\nAgain\nPLSQL executed successfully\n\n->"));
    }

    @Test
    public void scriptRunsItsStatements() throws Exception
    {
        // One statement per line: the first inserts into a missing table, and the PROC line makes
        // the script create adddept before calling it.
        try (FileWriter f = new FileWriter("script.sql"))
        {
            f.write("insert into nothing values (1)\ncreate table dept (id number, name varchar2(9))\n"
                + String.format(PROC, "dept") + "\n"
                + "insert into dept values (10, 'A')\nexecute adddept(20)\ninsert into dept values (30, 'B')\n"
                + "execute adddept(40)\ncommit\n");
        }
        w.run("@script.sql");
        String out = w.result();
        // the failing statement is reported once, and the statements after it run
        assertTrue(out.matches("(?s).*->insert into nothing values \\(1\\)\n[^\n]*\"NOTHING\" not found[^\n]*\n[^\n]*\n"
            + "create table dept.*"));
        // Each script line that succeeds is echoed and followed by its first word plus 'executed
        // successfully', so 'execute adddept(20)' reads 'execute executed successfully'.
        assertTrue(out.contains("create table dept (id number, name varchar2(9))\ncreate executed successfully\n"));
        assertTrue(out.contains("insert into dept values (10, 'A')\ninsert executed successfully\n"
            + "execute adddept(20)\nexecute executed successfully\ninsert into dept values (30, 'B')\n"
            + "insert executed successfully\nexecute adddept(40)\nexecute executed successfully\n"
            + "commit\ncommit executed successfully\n"));
        w.run("select id from dept");
        // Rows from plain inserts (10, 30) and procedure calls (20, 40) must all be present after
        // the script's commit.
        assertEquals("[ID][10][20][30][40]", table());

        w.run("@nofile.sql");
        // A missing script file is reported by name at the end of the result.
        assertTrue(w.result().endsWith("\nFile nofile.sql does not exist.\n"));
    }

    /** Presses Enter in the query pane holding text, with Execute On Enter set. */
    private static void enter(String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            w.fe.txtQuery.setText(text);
            // keyPressed is called directly on every key listener of the pane, on the event
            // thread, with no key-typed or released event following it.
            for (KeyListener l : w.fe.txtQuery.getKeyListeners())
                l.keyPressed(new KeyEvent(w.fe.txtQuery, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        Worksheet.idle();
    }

    /** The rows (headers first) of the result table window that opened; closes it. */
    private static String table() throws Exception
    {
        SimpleTable t = Worksheet.waitFor(SimpleTable.class);
        ArrayOneDDataSource head = (ArrayOneDDataSource)Worksheet.field(t, "m_columnHeaderModel");
        ArrayTwoDDataSource data = (ArrayTwoDDataSource)Worksheet.field(t, "m_dimHierData");
        String s = "";
        // Row index -1 stands for the header row, read from head, while other rows read
        // data.getData(c, r), column first; one column and one row give [ID][2].
        for (int r = -1; r < data.getRowCount(); r++)
        {
            String row = "";
            for (int c = 0; c < head.getSize(); c++)
                row += (c == 0 ? "" : ", ") + (r < 0 ? head.getData(c) : data.getData(c, r));
            s += "[" + row + "]";
        }
        // The window is disposed after it is read, so each call takes and closes the table it
        // read.
        SwingUtilities.invokeAndWait(t::dispose);
        return s;
    }
}
