package oracle.olap.ExpressWorksheet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
* Listens to mouse events in the result area.  Sets "cursorInResultArea"
* flag and resets the query area status.
*/

class FrontEndResultAreaMouseListener extends MouseAdapter {
    private final FrontEnd frontEnd;

    FrontEndResultAreaMouseListener(final FrontEnd frontEnd) {
        this.frontEnd = frontEnd;
    }

    /**
     * Click and press both set the flags. A click fires only when press and release happen without
     * a move, so the press handler also covers drags.
     */
    public void mouseClicked(MouseEvent e)
    {
        // Note that the cursor is actually in the result area and not
        // in the query area, and change status accordingly.
        this.frontEnd.cursorInResultArea = true;
        // The two area flags are always set as opposites.
        this.frontEnd.cursorInQueryArea = false;
    }

    public void mousePressed(MouseEvent e)
    {
        // Note that the cursor is actually in the result area and not
        // in the query area, and change status accordingly.
        this.frontEnd.cursorInResultArea = true;
        this.frontEnd.cursorInQueryArea = false;
    }
}
