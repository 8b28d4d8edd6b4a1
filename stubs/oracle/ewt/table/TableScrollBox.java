/*
 * Stand-in for the UI toolkit's table scroll box: shows a SpreadTable in a Swing scroll pane; the
 * column headers stay on top and the row headers at the left while the cells scroll.
 */
package oracle.ewt.table;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import oracle.ewt.lwAWT.LWComponent;

public class TableScrollBox extends LWComponent
{
    public TableScrollBox(SpreadTable table)
    {
        setLayout(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane(table.getGrid());
        scrollPane.setRowHeaderView(table.getRowHeader());
        add(scrollPane, BorderLayout.CENTER);
    }
}
