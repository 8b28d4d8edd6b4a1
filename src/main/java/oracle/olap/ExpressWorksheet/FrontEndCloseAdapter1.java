/*
 * Handles the window close for the front end: with an applet set, it cleans up lr if present, then
 * disconnects, then closes.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrontEndCloseAdapter1 extends WindowAdapter {
    private final FrontEnd frontEnd;

    FrontEndCloseAdapter1(final FrontEnd frontEnd) {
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
          // If the session is still connected after Disconnect, the method returns and close is
          // skipped.
          if (this.frontEnd.isConnected()) return;

          FrontEnd.close();
      }
  }
}
