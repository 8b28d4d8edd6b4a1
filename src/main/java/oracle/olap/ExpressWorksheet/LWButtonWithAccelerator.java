/*
 * A lightweight button that takes its mnemonic from a marked label and can also be pressed by one
 * extra key code.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.event.KeyEvent;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.util.StringUtils;

public class LWButtonWithAccelerator extends LWButton
{
  /**
   * Stays 0 until setAcceleratorKey is called.
   */
  private int _keyCode = 0;

  public LWButtonWithAccelerator()
  {
    super();
  }

  public LWButtonWithAccelerator(String label)
  {
    super(label);
  }

  public LWButtonWithAccelerator(String label, int keyCode)
  {
    super(label);
    setAcceleratorKey(keyCode);
  }

  public void setLabel(String label)
  {
    // The displayed label has the mnemonic marker removed, and the marker's position in the
    // original label becomes the mnemonic index.
    super.setLabel(StringUtils.stripMnemonic(label));
    int mnemonicIndex = StringUtils.getMnemonicIndex(label);
    setMnemonicIndex(mnemonicIndex);
  }

  public void setAcceleratorKey(int keyCode)
  {
    _keyCode = keyCode;
  }

  public int getAcceleratorKey()
  {
    return _keyCode;
  }

  protected boolean doesKeyCausePress(
    KeyEvent event,
    boolean isPostProcessedKey)
  {
    if (super.doesKeyCausePress(event, isPostProcessedKey))
    {
      return true;
    }
    // A key press counts when the base button accepts it or when its key code equals the
    // accelerator key.
    return event.getKeyCode() == getAcceleratorKey();
  }
}
