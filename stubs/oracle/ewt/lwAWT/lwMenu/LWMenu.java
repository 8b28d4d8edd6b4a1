/*
 * Stand-in for the lightweight AWT toolkit's menu: an LWMenuItem shown as a Swing JMenu, whose
 * items are those of its sub menu (an LWPopupMenu).
 */
package oracle.ewt.lwAWT.lwMenu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class LWMenu extends LWMenuItem
{
    private LWPopupMenu _subMenu;

    public LWMenu()
    {
        this(null, new LWPopupMenu());
    }

    /**
     * The label may carry a mnemonic marker ("&Edit").
     */
    public LWMenu(String label, LWPopupMenu subMenu)
    {
        super(label);
        setSubMenu(subMenu);
    }

    protected JMenuItem createJMenuItem()
    {
        return new JMenu();
    }

    public JMenu getJMenuItem()
    {
        return (JMenu) super.getJMenuItem();
    }

    /**
     * Makes the popup's items this menu's items.
     */
    public void setSubMenu(LWPopupMenu subMenu)
    {
        _subMenu = subMenu;
        subMenu.attach(getJMenuItem());
    }

    public LWPopupMenu getSubMenu()
    {
        return _subMenu;
    }
}
