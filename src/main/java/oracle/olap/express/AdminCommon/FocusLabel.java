/*
 * A label takes its mnemonic from a marked label string. When a key press matches that mnemonic,
 * it gives focus to the component set with setFocusComponent and consumes the event.
 */
package oracle.olap.express.AdminCommon;

import java.awt.Component;
import java.awt.event.KeyEvent;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.util.StringUtils;

public class FocusLabel extends LWLabel
{

    public FocusLabel(String Label)
    {
        super(Label);
    }

    public FocusLabel()
    {
        super();
    }

    /**
     * StringUtils strips the mnemonic marker from the text that is shown and reports the marker's
     * index, which becomes the mnemonic.
     */
    public void setLabel(String label)
    {
        setText(StringUtils.stripMnemonic(label));
        int mnemonicIndex = StringUtils.getMnemonicIndex(label);
        setMnemonicIndex(mnemonicIndex);
    }

    public void setFocusComponent(Component focusComponent)
    {
        _focusComp = focusComponent;
    }

    public void postProcessKey(KeyEvent event)
    {
        // the mnemonic moves focus to the attached component
        if(event.getID() == KeyEvent.KEY_PRESSED)
        {
            if(_focusComp != null)
            {
                char _mnemonicChar = getMnemonicChar();
                char _keyChar = event.getKeyChar();
                // A mnemonic of 0 means none. The match ignores case.
                if(_mnemonicChar != 0 && _keyChar != KeyEvent.CHAR_UNDEFINED && Character.toUpperCase(_mnemonicChar) == Character.toUpperCase(_keyChar))
                {
                    _focusComp.requestFocus();
                    event.consume();
                }
            }
        }
        // These keys go on to LWLabel's own handling: keys that do not match the mnemonic, every
        // event that is not a key press, and every key while no component is attached.
        if(!event.isConsumed())
            super.postProcessKey(event);
    }

    private Component _focusComp;
}
