/*
 * Stand-in for the UI toolkit's status bar text item: a sunken cell of a StatusBar that shows one
 * line of text.
 */
package oracle.ewt.statusBar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import oracle.ewt.lwAWT.LWComponent;

public class StatusBarTextItem extends LWComponent
{
    private JLabel label = new JLabel();
    private boolean stretchable;
    private String sizingText;

    /**
     * An item that stretches.
     */
    public StatusBarTextItem(String text)
    {
        this(text, 0, true);
    }

    /**
     * An item at least as wide as sizingText.
     */
    public StatusBarTextItem(String text, String sizingText, boolean stretchable)
    {
        this(text, 0, stretchable);
        this.sizingText = sizingText;
    }

    /**
     * The callers give no minimum width (0).
     */
    public StatusBarTextItem(String text, int width, boolean stretchable)
    {
        this.stretchable = stretchable;
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createLoweredBevelBorder());
        label.setText(text);
        add(label);
    }

    /**
     * Whether the item takes a share of the free width of its bar.
     */
    public boolean isStretchable()
    {
        return stretchable;
    }

    public String getText()
    {
        return label.getText();
    }

    public void setText(String text)
    {
        label.setText(text);
    }

    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        FontMetrics fm = label.getFontMetrics(label.getFont());
        if (sizingText != null)
            d.width = Math.max(d.width, fm.stringWidth(sizingText) + 6 + getInsets().left + getInsets().right);
        d.height = Math.max(d.height, fm.getHeight() + getInsets().top + getInsets().bottom);
        return d;
    }

    public Dimension getMinimumSize()
    {
        return isStretchable() ? super.getMinimumSize() : getPreferredSize();
    }
}
