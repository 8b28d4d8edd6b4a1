/*
 * Stand-in for the UI toolkit's scroll box: shows its child in a Swing scroll pane with scroll
 * bars.
 */
package oracle.ewt.scrolling.scrollBox;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import oracle.ewt.lwAWT.LWComponent;

public class ScrollBox extends LWComponent
{
    /** Scroll bar policies: shown when needed, always, never. */
    public static final int BAR_AS_NEEDED = 0;
    public static final int BAR_ALWAYS = 1;
    public static final int BAR_NEVER = 2;

    private JScrollPane scrollPane;

    /**
     * @param child the component to scroll
     * @param hBarPolicy policy of the horizontal scroll bar (BAR_...)
     * @param vBarPolicy policy of the vertical scroll bar (BAR_...)
     */
    public ScrollBox(Component child, int hBarPolicy, int vBarPolicy)
    {
        setLayout(new BorderLayout());
        scrollPane = new JScrollPane(child);
        scrollPane.setHorizontalScrollBarPolicy(hBarPolicy == BAR_ALWAYS
            ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS
            : hBarPolicy == BAR_NEVER
                ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
                : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(vBarPolicy == BAR_ALWAYS
            ? ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS
            : vBarPolicy == BAR_NEVER
                ? ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER
                : ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        add(scrollPane, BorderLayout.CENTER);
    }
}
