package oracle.olap.ExpressWorksheet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
* Listens to mouse events in the query area.  Sets "cursorInQueryArea"
* flag and resets the result area status.
*/

class FrontEndQueryAreaMouseListener extends MouseAdapter {
    private final FrontEnd frontEnd;

    FrontEndQueryAreaMouseListener(final FrontEnd frontEnd) {
        this.frontEnd = frontEnd;
    }

    /**
     * Click and press both set the flags. A click fires only when press and release happen without
     * a move, so the press handler also covers drags.
     */
    public void mouseClicked(MouseEvent e)
    {
        // Note that the cursor is actually in the query area and not
        // in the result area, and change status accordingly.
        this.frontEnd.cursorInQueryArea = true;
        // The two area flags are always set as opposites.
        this.frontEnd.cursorInResultArea = false;
    }

    public void mousePressed(MouseEvent e)
    {
        // Note that the cursor is actually in the query area and not
        // in the result area, and change status accordingly.
        this.frontEnd.cursorInQueryArea = true;
        this.frontEnd.cursorInResultArea = false;
    }
}
