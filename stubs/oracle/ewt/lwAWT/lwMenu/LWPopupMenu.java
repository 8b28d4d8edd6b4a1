/*
 * Stand-in for the lightweight AWT toolkit's popup menu: the list of items of an LWMenu. The items
 * go into the Swing JMenu of the LWMenu it is attached to, and its listeners hear when that menu
 * pops up (menuPoppingUp, then menuPoppedUp) and down.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class LWPopupMenu
{
    private Vector _items = new Vector();
    private Vector _listeners = new Vector();
    private JMenu _menu;

    private PopupMenuListener _popupListener = new PopupMenuListener()
    {
        public void popupMenuWillBecomeVisible(PopupMenuEvent e)
        {
            LWPopupMenuEvent evt = new LWPopupMenuEvent(LWPopupMenu.this);
            LWPopupMenuListener[] ls = getListeners();
            for (int i = 0; i < ls.length; i++)
                ls[i].menuPoppingUp(evt);
            for (int i = 0; i < ls.length; i++)
                ls[i].menuPoppedUp(evt);
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
        {
            LWPopupMenuEvent evt = new LWPopupMenuEvent(LWPopupMenu.this);
            LWPopupMenuListener[] ls = getListeners();
            for (int i = 0; i < ls.length; i++)
                ls[i].menuPoppedDown(evt);
        }

        public void popupMenuCanceled(PopupMenuEvent e)
        {
        }
    };

    public void add(LWMenuItem item)
    {
        add(item, _items.size());
    }

    public void add(LWMenuItem item, int index)
    {
        _items.insertElementAt(item, index);
        if (_menu != null)
        {
            _menu.getPopupMenu().insert(item.getMenuComponent(), index);
            _menu.getPopupMenu().revalidate();
        }
    }

    public void remove(int index)
    {
        _items.removeElementAt(index);
        _menu.getPopupMenu().remove(index);
        _menu.getPopupMenu().revalidate();
    }

    public int getItemCount()
    {
        return _items.size();
    }

    public LWMenuItem getItem(int index)
    {
        return (LWMenuItem) _items.elementAt(index);
    }

    public synchronized void addPopupMenuListener(LWPopupMenuListener l)
    {
        _listeners.addElement(l);
    }

    private synchronized LWPopupMenuListener[] getListeners()
    {
        LWPopupMenuListener[] ls = new LWPopupMenuListener[_listeners.size()];
        _listeners.copyInto(ls);
        return ls;
    }

    /**
     * Puts the items into the menu and listens to its popup.
     */
    void attach(JMenu menu)
    {
        _menu = menu;
        JPopupMenu popup = menu.getPopupMenu();
        popup.removeAll();
        for (int i = 0; i < _items.size(); i++)
            popup.add(((LWMenuItem) _items.elementAt(i)).getMenuComponent());
        popup.addPopupMenuListener(_popupListener);
    }
}
