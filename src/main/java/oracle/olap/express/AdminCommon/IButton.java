/*
 * A button whose setLabel takes a string with a mnemonic marker, shows the text stripped of it and
 * sets the marked mnemonic.
 */
package oracle.olap.express.AdminCommon;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.util.StringUtils;

public class IButton extends LWButton
{
    public void setLabel(String label)
    {
        super.setLabel(StringUtils.stripMnemonic(label));
        int mnemonicIndex = StringUtils.getMnemonicIndex(label);
        setMnemonicIndex(mnemonicIndex);
    }
}
