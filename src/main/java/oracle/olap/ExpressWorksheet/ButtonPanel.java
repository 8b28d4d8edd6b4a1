/*
 * Wraps a ButtonBar in a container with a fixed border; each add call optionally registers an
 * action listener and appends the button to the bar, returning it so callers keep a reference.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.event.ActionListener;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * Makes quick work of adding buttons to a panel
 */


class ButtonPanel extends LWContainer
{
    /**
     * Width of the border around the buttons.
     */
    public final static int BORDERWIDTH = 5;

    private ButtonBar _buttons = new ButtonBar();

    public ButtonPanel()
    {
        super();

        // Equal insets on all four sides, so BORDERWIDTH 5 gives 5 pixels around the bar.
        FixedBorderPainter   border= new FixedBorderPainter( BORDERWIDTH, BORDERWIDTH, BORDERWIDTH, BORDERWIDTH );
        setBorderPainter( border );

        add( _buttons );
    }

    public LWButton add( LWButton b, ActionListener al )
    {
        // A null listener is allowed and simply skips registration.
        if (al != null)
            b.addActionListener( al );

        _buttons.add( b );
        return b;
    }

    public LWButton add( String s, ActionListener al )
    {
        return add( new LWButton( s ), al );
    }

    public void add( String s )
    {
        // The cast selects the ActionListener overload, so the label becomes a listener-less
        // button.
        add( s, (ActionListener) null );
    }

}
