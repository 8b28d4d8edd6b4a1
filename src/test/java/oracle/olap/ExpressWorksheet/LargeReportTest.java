/*
 * Builds scripts that define text variables of 11000 lines, runs them, and shows a variable, which
 * opens the Large Report window. The tests read the window's private fields through
 * Worksheet.field, compare its temporary file with the expected text, and page by setting the
 * scroll bar and dispatching AdjustmentEvents on the event thread. Two windows open at once must
 * each page through their own text. cleanUp must delete the file and release its descriptor.
 */
package oracle.olap.ExpressWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.event.AdjustmentEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A result with more characters than the heap has free bytes opens the Large Report window.
 * This class runs in its own JVM without a garbage collector (see pom.xml), where the free heap
 * stays under 1 MB, so a result of 1.1 million characters opens the window.
 */
public class LargeReportTest
{
    @Test
    public void largeReportPagesThroughTheResult() throws Exception
    {
        Worksheet.settings(true);
        Worksheet w = Worksheet.start();
        w.login("scott", "tiger", "localhost:1521:orcl");
        // Each line is its number, a space and 96 x characters, about 100 characters, so 11000
        // lines come to about 1.1 million characters, the size the class comment calls for.
        int lines = 11000;
        StringBuilder script = new StringBuilder("define v variable text\nv = joinlines(");
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= lines; i++)
        {
            String line = i + " " + "x".repeat(96);
            // Each line becomes a quoted joinlines argument, with a comma before all but the
            // first. text holds the expected result: the lines joined by newlines, with none after
            // the last.
            script.append(i > 1 ? ", '" : "'").append(line).append("'");
            text.append(line).append(i < lines ? "\n" : "");
        }
        // The script goes to big.inp in the working directory and is run with the @ command; show
        // v then prints the variable.
        Files.writeString(new File("big.inp").toPath(), script.append(")\n"));
        w.run("@big.inp");
        w.run("show v");

        LargeReport lr = Worksheet.waitFor(LargeReport.class);
        TextArea page = (TextArea)Worksheet.field(lr, "txtResult");
        // The window fills in asynchronously, so the wait needs every line counted, the first page
        // shown and a page size computed before tempFile is read.
        Worksheet.waitUntil(() -> (Integer)Worksheet.field(lr, "totalLines") == lines && page.getText().startsWith("1 x")
            && (Integer)Worksheet.field(lr, "numberOfLinesPerPage") > 0);
        File file = (File)Worksheet.field(lr, "tempFile");
        // The temporary file must hold exactly the expected text, with no newline after the last
        // line.
        assertEquals(text.toString(), Files.readString(file.toPath()));

        Scrollbar bar = (Scrollbar)Worksheet.field(lr, "vertSB");
        int perPage = (Integer)Worksheet.field(lr, "numberOfLinesPerPage");
        assertTrue(perPage > 5 && perPage < 80);
        SwingUtilities.invokeAndWait(() -> bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
            AdjustmentEvent.BLOCK_INCREMENT, perPage)));
        String second = page.getText();
        assertTrue(second.startsWith((perPage + 1) + " x") && second.split("\n").length == perPage);
        // The caret stays at 0, and perPage lines at their preferred size must fit in the text
        // area's height.
        assertEquals(0, page.getCaretPosition());
        assertTrue(page.getPreferredSize(perPage, 1).height <= page.getHeight());

        // a drag within the first page shows the line the thumb is at, paging up near the top the first
        // page; the next step goes on from there, and closing leaves no handle on the file
        scroll(bar, AdjustmentEvent.TRACK, 5);
        assertTrue(page.getText().startsWith("5 x"));
        scroll(bar, AdjustmentEvent.UNIT_INCREMENT, 6);
        assertTrue(page.getText().startsWith("6 x"));
        scroll(bar, AdjustmentEvent.BLOCK_DECREMENT, 0);
        assertTrue(page.getText().startsWith("1 x"));
        scroll(bar, AdjustmentEvent.UNIT_INCREMENT, 1);
        assertTrue(page.getText().startsWith("2 x"));
        // cleanUp runs on the event thread; afterwards the file must be gone from disk and from
        // this process's open descriptors.
        SwingUtilities.invokeAndWait(lr::cleanUp);
        assertFalse(file.exists());
        assertFalse(openFiles().contains(file.getName()));
    }

    /**
     * Two reports open at once each page through their own text, Japanese too, whatever file an
     * earlier run left behind.
     */
    @Test
    public void reportsKeepTheirOwnText() throws Exception
    {
        // A leftover wks.temp of 15000 stale lines, longer than either report, is written first. A
        // page built from that file would begin with stale and fail the checks below.
        Files.writeString(new File("wks.temp").toPath(), ("stale " + "y".repeat(100) + "\n").repeat(15000));
        Worksheet.settings(true);
        int lines = 11000;
        // Each line of a is its number followed by this string, which holds non-ASCII characters
        // that paging must keep intact; the lines of b use b and z characters instead.
        String line = " \u65e5\u672c\u8a9e " + "x".repeat(92);
        StringBuilder script = new StringBuilder("define a variable text\na = joinlines(");
        for (int i = 1; i <= lines; i++)
            script.append(i > 1 ? ", '" : "'").append(i).append(line).append("'");
        script.append(")\ndefine b variable text\nb = joinlines(");
        for (int i = 1; i <= lines; i++)
            script.append(i > 1 ? ", '" : "'").append(i).append(" b").append("z".repeat(96)).append("'");
        Files.writeString(new File("two.inp").toPath(), script.append(")\n"));

        Worksheet w1 = Worksheet.start("scott", "tiger", "localhost:1521:orcl");
        w1.run("@two.inp");
        w1.run("show a");
        Worksheet.waitUntil(() -> w1.fe.lr != null && (Integer)Worksheet.field(w1.fe.lr, "totalLines") == lines
            && ((TextArea)Worksheet.field(w1.fe.lr, "txtResult")).getText().startsWith("1" + line + "\n2" + line));
        Worksheet w2 = Worksheet.start("scott", "tiger", "localhost:1521:orcl");
        w2.run("show b");
        Worksheet.waitUntil(() -> w2.fe.lr != null && (Integer)Worksheet.field(w2.fe.lr, "totalLines") == lines);

        LargeReport lr = w1.fe.lr;
        int perPage = (Integer)Worksheet.field(lr, "numberOfLinesPerPage");
        Scrollbar bar = (Scrollbar)Worksheet.field(lr, "vertSB");
        // Paging w1's report after w2's report opened must still show a's lines, starting at line
        // perPage + 1.
        scroll(bar, AdjustmentEvent.BLOCK_INCREMENT, perPage + 1);
        assertTrue(((TextArea)Worksheet.field(lr, "txtResult")).getText().startsWith((perPage + 1) + line));
        SwingUtilities.invokeAndWait(w2.fe.lr::cleanUp);
        scroll(bar, AdjustmentEvent.BLOCK_INCREMENT, 2 * perPage + 1);
        assertTrue(((TextArea)Worksheet.field(lr, "txtResult")).getText().startsWith((2 * perPage + 1) + line));
        SwingUtilities.invokeAndWait(lr::cleanUp);
    }

    /** Moves the scroll bar to value, as the user's step does, and sends the step's event. */
    private static void scroll(Scrollbar bar, int type, int value) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            bar.setValue(value);
            bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type, value));
        });
    }

    /** The files this JVM holds open. */
    private static String openFiles()
    {
        StringBuilder sb = new StringBuilder();
        // Lists /proc/self/fd, a Linux process directory, and resolves each descriptor's link to
        // its target. A descriptor that closes during the scan makes readSymbolicLink throw and is
        // skipped.
        for (File fd : new File("/proc/self/fd").listFiles())
        {
            try
            {
                sb.append(Files.readSymbolicLink(fd.toPath())).append('\n');
            }
            catch (IOException e)
            {
            }
        }
        return sb.toString();
    }
}
