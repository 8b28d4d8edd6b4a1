/*
 * Starts the worksheet with credentials, a service and a semicolon-separated command list. It then
 * checks that the worksheet connected without the dialog and ran each command.
 */
package oracle.olap.ExpressWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Credentials and commands on the command line. */
public class CommandLineTest
{
    @Test
    public void connectsAtOnceAndRunsTheCommands() throws Exception
    {
        Worksheet.settings(true);
        Worksheet w = Worksheet.start("scott", "tiger", "localhost:1521:orcl", "define n variable integer;n = 4;show n * 2");

        assertTrue(w.fe.isConnected());
        assertTrue(((DatabaseAuthDialog)Worksheet.field(w.fe, "loginDialogOEM")).isAuthenticated());
        assertEquals("Ready DML Mode", w.status());
        // Only the last echo is checked. Its 8 (n is 4, times 2) shows that the define and the
        // assignment ran before it.
        assertTrue(w.result(), w.result().endsWith("->show n * 2\n8\n\n->"));
    }
}
