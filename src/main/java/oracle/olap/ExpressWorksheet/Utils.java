package oracle.olap.ExpressWorksheet;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.StringUtils;
import oracle.ewt.util.WindowUtils;

/** common utitlites **/
public class Utils {
	private static final String SETLABELMETHOD = "setLabel";


	// set the mnemonic and, through reflection, the label of the component
	public static void setLabelForComponent(LWComponent c, String label) {

		try {
		c.setMnemonicIndex(StringUtils.getMnemonicIndex(label));
			Class[] setLabelParam = { String.class };

			// Components without a public setLabel(String) are skipped silently. The mnemonic
			// index has already been set by then either way.
			Method setLabelMethod =
				c.getClass().getMethod(SETLABELMETHOD, setLabelParam);
			String displayLabel = StringUtils.stripMnemonic(label);
			setLabelMethod.invoke(c, displayLabel);
		// swallow exception
		} catch (NoSuchMethodException noSM) {
		} catch (IllegalAccessException accessEsc) {
		} catch (InvocationTargetException invokeEsc) {
		}
	}
	

	/**
	* set Default focus for a loadable component.
	*/
	public static void setInitialFocus(final java.awt.Component c) {

		try {
			final Window window = WindowUtils.getWindow(c);

			// Focus is taken now and taken again on every activation of the enclosing window. Each
			// call adds one more listener to that window.
			c.requestFocus();

			// request focus again whenever the window is activated
			if (window != null) {
				window.addWindowListener(new WindowAdapter() {

					public void windowActivated(WindowEvent e) {
						c.requestFocus();
					}
				});
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
