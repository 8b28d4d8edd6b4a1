/*
 * Stand-in for the UI toolkit's scroll box: shows its child in a Swing scroll pane whose scroll
 * bars show when needed (policy 0, the only one the callers give).
 */
package oracle.ewt.scrolling.scrollBox;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;

import oracle.ewt.lwAWT.LWComponent;

public class ScrollBox extends LWComponent
{
    public ScrollBox(Component child, int hBarPolicy, int vBarPolicy)
    {
        setLayout(new BorderLayout());
        add(new JScrollPane(child), BorderLayout.CENTER);
    }
}
