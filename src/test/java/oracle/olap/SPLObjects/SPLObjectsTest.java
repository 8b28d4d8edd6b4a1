/*
 * Tests SPL objects against the engine. Caller opens a JDBC connection, runs command text through
 * dbms_aw.interp, and serves as the ExecuteOnXCAConnection the objects send their commands to.
 * Each test instance wraps that connection in a proxy, builds a WebMonitorSPLObjectFactory over
 * it, and disposes of the factory after the test. The tests define objects directly with interp,
 * create SPL objects for them, consider one, and then load and store blocks, checking the results
 * through the engine.
 */
package oracle.olap.SPLObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.olap.XCAModule.Command;
import oracle.olap.XCAModule.CommandWithResult;
import oracle.olap.XCAModule.ExecuteOnXCAConnection;
import oracle.olap.XCAModule.ExpressException;
import oracle.olap.XCAModule.TextDataSink;
import oracle.olap.XCAModule.TextDataSource;

import org.junit.After;
import org.junit.Test;

/** A caller builds SPL objects through the factory chain and loads and stores their blocks. */
public class SPLObjectsTest
{
    /**
     * The caller's connection: runs each command later on its own thread through dbms_aw.interp on
     * the stand-in driver, a result as SHOW gives it; the block's text is one more text argument of
     * &joinlines(...), else the lines after the command.
     */
    static class Caller implements ExecuteOnXCAConnection
    {
        final Connection db;

        Caller() throws Exception
        {
            // JUnit 4 makes a new instance for each test method, so each test has its own
            // connection.
            db = DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:orcl", "scott", "tiger");
        }

        /**
         * executeCommand replaces every ":TEXT" in a command with the block's text.
         */
        public String getRetrievePlaceholder() { return ":TEXT"; }
        public Command createCommand(String c) { return new Command(c, null); }
        public Command createCommand(String c, TextDataSource from) { return new Command(c, from); }
        public CommandWithResult createCommand(String c, TextDataSink to) { return new CommandWithResult(c, to); }

        public void executeCommand(final Command cmd)
        {
            // executeCommand returns before the command has run. The new thread first sleeps 100
            // ms, so the command never finishes at once, and a caller must wait for completion.
            new Thread(() -> {
                try { Thread.sleep(100); } catch (InterruptedException e) { }
                // A command with a result is prefixed with "show ", so interp's output is the
                // value itself.
                String c = (cmd instanceof CommandWithResult ? "show " : "") + cmd.getCommand();
                TextDataSource s = cmd.getTextDataSource();
                if (s != null)
                    c = c.replace(":TEXT", c.startsWith("&") ? ", '" + s.getText().replace("'", "''") + "'" : "\n" + s.getText());
                try
                {
                    String out = interp(c);
                    if (cmd instanceof CommandWithResult)
                        ((CommandWithResult) cmd).setResult(out);
                    // Null marks success. Any exception, including a failed interp, becomes an
                    // ExpressException with the code "ERROR" and its message, and whoever waits on
                    // the command receives it.
                    cmd.setExecutionComplete(null);
                }
                catch (Exception e)
                {
                    cmd.setExecutionComplete(new ExpressException("ERROR", e.getMessage()));
                }
            }).start();
        }

        /** Runs text as the worksheet runs a command, giving the output. */
        String interp(String text) throws Exception
        {
            // The function's return is bound as out parameter 1 and read as a CLOB. Its whole
            // character stream is copied into the returned string.
            OracleCallableStatement ocs = (OracleCallableStatement) db.prepareCall("begin ? := dbms_aw.interp(?); end;");
            ocs.registerOutParameter(1, OracleTypes.CLOB);
            ocs.setString(2, text);
            ocs.execute();
            StringWriter out = new StringWriter();
            ocs.getCLOB(1).getCharacterStream().transferTo(out);
            return out.toString();
        }

        /** The same object as the java.sql.Connection the chain is handed. */
        Connection connection()
        {
            // Calls are routed by the class that declares the method. Connection methods go to db.
            // ExecuteOnXCAConnection methods, and Object methods such as equals and hashCode, go
            // to this Caller.
            return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { Connection.class, ExecuteOnXCAConnection.class },
                (p, m, a) -> m.invoke(m.getDeclaringClass() == Connection.class ? db : this, a));
        }
    }

    private final Caller caller;
    private final SPLObjectFactoryChain chain;

    public SPLObjectsTest() throws Exception
    {
        caller = new Caller();
        // The chain is handed one object that answers both as the JDBC Connection and as the
        // Caller.
        chain = new WebMonitorSPLObjectFactory(caller.connection());
    }

    @After
    public void dispose()
    {
        // Runs after every test, whether it passed or failed.
        chain.dispose();
    }

    private static SPLObject create(String type, String name)
    {
        // Objects come from the static SPLGeneralObjectFactory.getFirstFactory(), not from the
        // chain field.
        return SPLGeneralObjectFactory.getFirstFactory().createObject(type, name);
    }

    private void consider(SPLObject o) throws ExpressException
    {
        // Blocks until the worker thread marks the consider command complete. The method is
        // declared to throw ExpressException.
        Command c = o.getConsiderCommand();
        caller.executeCommand(c);
        c.waitUntilExecutionComplete();
    }

    @Test
    public void blocksLoadAndStoreThroughTheEngine() throws Exception
    {
        // The engine objects are defined directly, before any SPL object for them exists.
        caller.interp("define p1 program; define f1 formula");
        SPLObject program = create("PROGRAM", "p1");
        // The empty name selects the code block; for a program its type string is "Program".
        MultiLineBlock code = program.getBlockByName("");
        assertEquals("Program", code.getTypeString());
        consider(program);
        // setText waits for the caller's thread to run the store
        code.setText("show 'it''s'\nshow 6 * 7");
        assertEquals("show 'it''s'\nshow 6 * 7", code.getText());
        // Reads the program from the engine with obj(program 'p1'), not from the block, so this
        // shows the store reached the engine.
        assertEquals("show 'it''s'\nshow 6 * 7", caller.interp("show obj(program 'p1')"));
        // Running p1 shows it's and then 42 (6 * 7), one per line.
        assertEquals("it's\n42", caller.interp("call p1"));
        // Block names ignore case here: the block is stored as "LD" and read back as "ld".
        program.getBlockByName("LD").setText("Says it's 42;\nno more");
        assertEquals("Says it's 42;\nno more", program.getBlockByName("ld").getText());

        SPLObject formula = create("FORMULA", "f1");
        consider(formula);
        formula.getBlockByName("FORMULA").setText("6 *\n7");
        assertEquals("6 *\n7", formula.getBlockByName("formula").getText());
        // The stored formula "6 *\n7" evaluates to 42 on the engine.
        assertEquals("42", caller.interp("show f1"));

        // a failed command: the load of an object the engine does not have gives null
        assertNull(create("PROGRAM", "p2").getBlockByName("").getText());
    }

    @Test
    public void aFailedStoreIsReportedToTheCaller() throws Exception
    {
        // the program defined last is the one considered, so the formula's EQ fails on the engine
        caller.interp("define f3 formula; define p3 program");
        MultiLineBlock eq = create("FORMULA", "f3").getBlockByName("");
        // The store fails on the engine, and setText throws the failure as an ExpressException.
        ExpressException e = assertThrows(ExpressException.class, () -> eq.setText("6 * 7"));
        assertTrue(e.getErrorText(), e.getErrorText().contains("P3 is not of type FORMULA"));
        // After the failed store, the block's text reads "NA".
        assertEquals("NA", eq.getText());
    }

    @Test
    public void chainBuildsTheObjectOfTheType()
    {
        for (String type : new String[] { "PROGRAM", "AGGMAP", "MODEL", "FORMULA", "DIMENSION", "COMPOSITE" })
        {
            // Types are passed in lower case, yet getTypeID gives upper case, and the name "obj"
            // comes back as "OBJ".
            SPLObject o = create(type.toLowerCase(), "obj");
            assertEquals(type, o.getTypeID());
            assertEquals("OBJ", o.getName());
            // DIMENSION and COMPOSITE have no code block under the empty name. Every type in the
            // list has an LD block.
            boolean code = !type.equals("DIMENSION") && !type.equals("COMPOSITE");
            assertEquals(type, code, o.getBlockByName("") != null);
            assertTrue(o.getBlockByName("LD") != null);
        }
        // A known type outside the list becomes an SPLOtherObject with no code block. An unknown
        // type name gives null.
        SPLObject other = create("VARIABLE", "v");
        assertTrue(other instanceof SPLOtherObject);
        assertEquals("VARIABLE", other.getTypeID());
        assertNull(other.getBlockByName(""));
        assertNull(create("none", "v"));
    }
}
