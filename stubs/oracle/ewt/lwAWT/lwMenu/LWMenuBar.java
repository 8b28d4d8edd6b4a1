/*
 * Stand-in for the lightweight AWT toolkit's menu bar: a component (added to a frame like any
 * other, e.g. at "North") with a Swing JMenuBar inside that shows the LWMenus added to it. The
 * JMenuBar sits in a JRootPane of its own, which Swing needs for keyboard use of open menus.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.BorderLayout;

import javax.swing.JMenuBar;
import javax.swing.JRootPane;

import oracle.ewt.lwAWT.LWComponent;

public class LWMenuBar extends LWComponent
{
    private JMenuBar _bar = new JMenuBar();

    public LWMenuBar()
    {
        super();
        setLayout(new BorderLayout());
        JRootPane root = new JRootPane();
        root.setJMenuBar(_bar);
        add(root, BorderLayout.CENTER);
    }

    public void add(LWMenu menu)
    {
        _bar.add(menu.getJMenuItem());
        _bar.revalidate();
        _bar.repaint();
    }

    public void remove(LWMenu menu)
    {
        _bar.remove(menu.getJMenuItem());
        _bar.revalidate();
        _bar.repaint();
    }
}
