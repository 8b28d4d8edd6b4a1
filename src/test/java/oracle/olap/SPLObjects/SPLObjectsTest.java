package oracle.olap.SPLObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.olap.XCAModule.Command;
import oracle.olap.XCAModule.CommandWithResult;
import oracle.olap.XCAModule.ExecuteOnXCAConnection;
import oracle.olap.XCAModule.ExpressException;
import oracle.olap.XCAModule.TextDataSink;
import oracle.olap.XCAModule.TextDataSource;

import org.junit.After;
import org.junit.Test;

/** J19: a caller builds SPL objects through the factory chain and loads and stores their blocks. */
public class SPLObjectsTest
{
    /** The caller's connection: runs each command later on its own thread, records it, answers loads. */
    static class Caller implements ExecuteOnXCAConnection
    {
        final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
        boolean fail;

        public String getRetrievePlaceholder() { return ":TEXT"; }
        public Command createCommand(String c) { return new Command(c, null); }
        public Command createCommand(String c, TextDataSource from) { return new Command(c, from); }
        public CommandWithResult createCommand(String c, TextDataSink to) { return new CommandWithResult(c, to); }

        public void executeCommand(final Command cmd)
        {
            new Thread(() -> {
                try { Thread.sleep(100); } catch (InterruptedException e) { }
                TextDataSource s = cmd.getTextDataSource();
                sent.add(cmd.getCommand() + (s == null ? "" : " <- " + s.getText()));
                if (cmd instanceof CommandWithResult)
                    ((CommandWithResult) cmd).setResult("text of " + cmd.getCommand());
                cmd.setExecutionComplete(fail ? new ExpressException("ERR", "failed") : null);
            }).start();
        }

        /** The same object as the java.sql.Connection the chain is handed. */
        Connection connection()
        {
            return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { Connection.class, ExecuteOnXCAConnection.class },
                (p, m, a) -> m.getDeclaringClass() == Connection.class ? null : m.invoke(this, a));
        }
    }

    private final Caller caller = new Caller();
    private final SPLObjectFactoryChain chain = new WebMonitorSPLObjectFactory(caller.connection());

    @After
    public void dispose()
    {
        chain.dispose();
    }

    private static SPLObject create(String type, String name)
    {
        return SPLGeneralObjectFactory.getFirstFactory().createObject(type, name);
    }

    @Test
    public void blocksLoadAndStoreThroughTheCallersConnection()
    {
        MultiLineBlock program = create("PROGRAM", "myProg").getBlockByName("");
        assertEquals("Program", program.getTypeString());
        assertEquals("text of OBJ(PROGRAM,'MYPROG')", program.getText());
        program.setText("show 1\nreturn");
        // setText waited for the caller's thread to run the store
        assertEquals("PROGRAM :TEXT <- show 1\nreturn", caller.sent.get(1));

        SPLObject formula = create("FORMULA", "f1");
        assertEquals("text of OBJ(FORMULA,'F1')", formula.getBlockByName("formula").getText());
        formula.getBlockByName("FORMULA").setText("a + b");
        formula.getBlockByName("LD").setText("Sum of a and b");
        assertEquals("text of OBJ(LD,'F1')", formula.getBlockByName("ld").getText());
        assertEquals("&joinlines('EQ':TEXT) <- a + b", caller.sent.get(3));
        assertEquals("&joinlines('LD':TEXT) <- Sum of a and b", caller.sent.get(4));

        // a failed command: the load gives null, the store returns without throwing
        caller.fail = true;
        assertNull(program.getText());
        program.setText("x");
        assertEquals(8, caller.sent.size());
    }

    @Test
    public void chainBuildsTheObjectOfTheType()
    {
        for (String type : new String[] { "PROGRAM", "AGGMAP", "MODEL", "FORMULA", "DIMENSION", "COMPOSITE" })
        {
            SPLObject o = create(type.toLowerCase(), "obj");
            assertEquals(type, o.getTypeID());
            assertEquals("OBJ", o.getName());
            boolean code = !type.equals("DIMENSION") && !type.equals("COMPOSITE");
            assertEquals(type, code, o.getBlockByName("") != null);
            assertTrue(o.getBlockByName("LD") != null);
        }
        SPLObject other = create("VARIABLE", "v");
        assertTrue(other instanceof SPLOtherObject);
        assertEquals("VARIABLE", other.getTypeID());
        assertNull(other.getBlockByName(""));
        assertNull(create("none", "v"));
    }
}
