/*
 * Stand-in for the lightweight AWT toolkit's list of strings, on a Swing JList in a scroll pane:
 * multiple selection, item events when the selection changes.
 */
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class LWList extends LWComponent implements ItemSelectable
{
    private DefaultListModel _model = new DefaultListModel();
    private JList _list = new JList(_model);
    private EventListenerList _itemListeners = new EventListenerList();

    /**
     * The callers always ask for multiple mode, which is JList's own.
     */
    public LWList(int rows, boolean multipleMode)
    {
        super();
        setLayout(new BorderLayout());
        _list.setVisibleRowCount(rows);
        _list.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                    fireItemEvent();
            }
        });
        add(new JScrollPane(_list), BorderLayout.CENTER);
    }

    public void addItem(String item)
    {
        _model.addElement(item);
    }

    public void delItem(int index)
    {
        _model.remove(index);
    }

    public String getItem(int index)
    {
        return (String) _model.getElementAt(index);
    }

    public int getItemCount()
    {
        return _model.getSize();
    }

    /**
     * Removes all items (the list keeps its own parts).
     */
    public void removeAll()
    {
        _model.removeAllElements();
    }

    public void select(int index)
    {
        _list.addSelectionInterval(index, index);
    }

    public void deselectAll()
    {
        _list.clearSelection();
    }

    public void makeVisible(int index)
    {
        _list.ensureIndexIsVisible(index);
    }

    public int[] getSelectedIndexes()
    {
        return _list.getSelectedIndices();
    }

    /**
     * Returns the first selected item, or null when nothing is selected.
     */
    public String getSelectedItem()
    {
        return (String) _list.getSelectedValue();
    }

    public String[] getSelectedItems()
    {
        int[] indexes = getSelectedIndexes();
        String[] items = new String[indexes.length];
        for (int i = 0; i < indexes.length; i++)
            items[i] = getItem(indexes[i]);
        return items;
    }

    public Object[] getSelectedObjects()
    {
        return getSelectedItems();
    }

    public void addItemListener(ItemListener l)
    {
        _itemListeners.add(ItemListener.class, l);
    }

    public void removeItemListener(ItemListener l)
    {
        _itemListeners.remove(ItemListener.class, l);
    }

    public void requestFocus()
    {
        _list.requestFocus();
    }

    private void fireItemEvent()
    {
        String item = getSelectedItem();
        ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, item,
            item != null ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
        ItemListener[] ls = _itemListeners.getListeners(ItemListener.class);
        for (int i = 0; i < ls.length; i++)
            ls[i].itemStateChanged(e);
    }
}
