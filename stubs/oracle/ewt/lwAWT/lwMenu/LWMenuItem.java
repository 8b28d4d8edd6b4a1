/*
 * Stand-in for the lightweight AWT toolkit's menu item, on Swing: it holds a JMenuItem (see
 * getJMenuItem) that is what the menus show; its ActionEvents carry this LWMenuItem as source and
 * its shown label as command.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.StringUtils;

public class LWMenuItem extends LWComponent
{
    private JMenuItem _item;

    public LWMenuItem()
    {
        this(null);
    }

    /**
     * The label may carry a mnemonic marker ("&Connect...").
     */
    public LWMenuItem(String label)
    {
        super();
        _item = createJMenuItem();
        _item.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                fireActionPerformed(e.getModifiers());
            }
        });
        if (label != null)
        {
            setLabel(StringUtils.stripMnemonic(label));
            setMnemonicIndex(StringUtils.getMnemonicIndex(label));
        }
    }

    /**
     * Creates the Swing item this menu item shows as.
     */
    protected JMenuItem createJMenuItem()
    {
        return new JMenuItem();
    }

    public JMenuItem getJMenuItem()
    {
        return _item;
    }

    /**
     * The component a menu shows for this item.
     */
    Component getMenuComponent()
    {
        return _item;
    }

    public void setLabel(String label)
    {
        _item.setText(label);
        showMnemonic();
    }

    public String getLabel()
    {
        return _item.getText();
    }

    public void setMnemonicIndex(int index)
    {
        super.setMnemonicIndex(index);
        showMnemonic();
    }

    public void setAccelerator(KeyStroke stroke)
    {
        _item.setAccelerator(stroke.getSwingKeyStroke());
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        _item.setEnabled(enabled);
    }

    public void addActionListener(ActionListener l)
    {
        listenerList.add(ActionListener.class, l);
    }

    /**
     * Tells the action listeners that the item was chosen.
     */
    protected void fireActionPerformed(int modifiers)
    {
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getLabel(),
                                        modifiers);
        ActionListener[] ls = listenerList.getListeners(ActionListener.class);
        for (int i = 0; i < ls.length; i++)
            ls[i].actionPerformed(e);
    }

    private void showMnemonic()
    {
        String text = _item.getText();
        int index = getMnemonicIndex();
        if (text != null && index >= 0 && index < text.length())
        {
            _item.setMnemonic(text.charAt(index));
            _item.setDisplayedMnemonicIndex(index);
        }
        else
        {
            _item.setMnemonic(0);
        }
    }
}
