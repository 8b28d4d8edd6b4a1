/*
 * Handles the window close for the front end: with an applet set, it cleans up lr if present, then
 * disconnects, then closes.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrontEndCloseAdapter2 extends WindowAdapter {
    private final FrontEnd frontEnd;

    FrontEndCloseAdapter2(final FrontEnd frontEnd) {
        this.frontEnd = frontEnd;
    }

    public void windowClosing(WindowEvent e) {

      if (FrontEnd._applet != null)
      {
          if (this.frontEnd.lr != null)
          {
              this.frontEnd.lr.cleanUp();
          }

          this.frontEnd.Disconnect();
          // When Disconnect leaves the session connected, the method returns without calling
          // close.
          if (this.frontEnd.isConnected()) return;

          FrontEnd.close();
      }
  }
}
