/*
 * Keeps an enabled flag, and setEnabled also points l at the listener that matches the new flag.
 */
package oracle.olap.ExpressWorksheet;

class EnabledListenerImp implements EnabledListener {

  private static java.util.EventListener empty = null;
  private java.util.EventListener active = null;
  private java.util.EventListener inactive = null;
  private java.util.EventListener l;
  private boolean _enabled = false;

  public void setEnabled(boolean state)
  {
    _enabled = state;
    l = _enabled ? active : inactive;
    // When the matching listener is null, l falls back to the shared static empty listener.
    if( l == null )
      l = empty;
  }

  public boolean getEnabled()
  {
    return _enabled;
  }

}
