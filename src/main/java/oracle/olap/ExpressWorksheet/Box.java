package oracle.olap.ExpressWorksheet;

import java.awt.Frame;

import oracle.ewt.alert.Alert;

/**
 * Gives a graphic and highly modal Warning, Info, or Confirm box.
 */
public class Box
{
    /**
     * Button values are bit flags so they can be OR'd together: YES|NO is 3 and YES|NO|CANCEL is
     * 7.
     */
    public final static int YES    = 1;
    public final static int NO     = 2;
    public final static int CANCEL = 4;

    static Alert     alert;
    static Frame     frame;

    /** set the parent frame **/

    public static void setFrame( Frame f )
    {
        frame = f;
    }

    /** show Box **/
    private static int showBox( String query, int type, int buttons )
    {
        // With a single button, that button is also the default.
        return showBox( query, type, buttons, buttons );
    }

    private static int showBox( String query, int type, int buttons, int default_button )
    {
        // Each call replaces the shared static alert, so toFront() acts on the most recent box and
        // needs one to have been shown.
        alert = new Alert( frame, query, type, buttons );
        alert.setDefaultButton(default_button);
        alert.pack();
        return alert.runAlert();
    }

    /** Bring the window to front. Useful in cases where, due to multithreading
     *  and the Queue, the calling routine may not necessarily have focus. But
     * it wants to display it anyway.
     */
    public static void toFront()
    {
        alert.toFront();
    }

    /** show information message **/
    public static void Info( String query )
    {
        // a single button
        showBox( query, Alert.INFORMATION, YES );
    }



    /** show Warning message **/
    public static void Warning( String query )
    {
        // a single button
        showBox( query, Alert.WARNING, YES );
    }

    /**
     * Confirms a query.
     * @param query The question
     * @param defaultValue if true then yes is default, if false then no is default
     * @return true if Yes/OK, false if No/Cancel
     */
    public static boolean Confirm( String query , boolean defaultValue)
    {
      int defaultAnswer = defaultValue? YES: NO;
      // Any answer other than YES counts as false.
      int answer = showBox( query, Alert.WARNING, YES | NO, defaultAnswer );
      return answer == YES;
    }

    /**
     * Confirms a query.
     * @param query The question
     * @param defaultValue if true then yes is default, if false then no is default
     * @return YES, NO, or CANCEL as per the buttons.
     */
    public static int confirmWithCancel( String query , boolean defaultValue)
    {
      int defaultAnswer = defaultValue? YES: NO;
      // Returns the raw answer, to be compared with YES, NO or CANCEL.
      int answer = showBox( query, Alert.WARNING, YES | NO | CANCEL, defaultAnswer );
      return answer;
    }
}
