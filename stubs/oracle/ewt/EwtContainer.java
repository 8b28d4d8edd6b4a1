/*
 * Stand-in for the UI toolkit's plain container, on Swing.
 */
package oracle.ewt;

import javax.swing.JPanel;

public class EwtContainer extends JPanel
{
}
