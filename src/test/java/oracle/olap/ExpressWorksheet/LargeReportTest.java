package oracle.olap.ExpressWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.event.AdjustmentEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * J18: a result with more characters than the heap has free bytes opens the Large Report window.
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
        int lines = 11000;
        StringBuilder script = new StringBuilder("define v variable text\nv = joinlines(");
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= lines; i++)
        {
            String line = i + " " + "x".repeat(96);
            script.append(i > 1 ? ", '" : "'").append(line).append("'");
            text.append(line).append(i < lines ? "\n" : "");
        }
        Files.writeString(new File("big.inp").toPath(), script.append(")\n"));
        w.run("@big.inp");
        w.run("show v");

        LargeReport lr = Worksheet.waitFor(LargeReport.class);
        TextArea page = (TextArea)Worksheet.field(lr, "txtResult");
        Worksheet.waitUntil(() -> (Integer)Worksheet.field(lr, "totalLines") == lines && page.getText().startsWith("1 x")
            && (Integer)Worksheet.field(lr, "numberOfLinesPerPage") > 0);
        assertEquals(text.toString(), Files.readString(new File("wks.temp").toPath()));

        Scrollbar bar = (Scrollbar)Worksheet.field(lr, "vertSB");
        int perPage = (Integer)Worksheet.field(lr, "numberOfLinesPerPage");
        assertTrue(perPage > 5 && perPage < 80);
        SwingUtilities.invokeAndWait(() -> bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
            AdjustmentEvent.BLOCK_INCREMENT, perPage)));
        String second = page.getText();
        assertTrue(second.startsWith((perPage + 1) + " x") && second.split("\n").length == perPage);
        assertEquals(0, page.getCaretPosition());
        assertTrue(page.getPreferredSize(perPage, 1).height <= page.getHeight());
        SwingUtilities.invokeAndWait(lr::cleanUp);
        assertFalse(new File("wks.temp").exists());
    }
}
