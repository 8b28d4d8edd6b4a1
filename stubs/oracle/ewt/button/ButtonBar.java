/*
 * Stand-in for the UI toolkit's button bar: a row of buttons of equal size, added with add().
 */
package oracle.ewt.button;

import java.awt.GridLayout;

import oracle.ewt.lwAWT.LWComponent;

public class ButtonBar extends LWComponent
{
    public ButtonBar()
    {
        setLayout(new GridLayout(1, 0, 5, 0));
    }
}
