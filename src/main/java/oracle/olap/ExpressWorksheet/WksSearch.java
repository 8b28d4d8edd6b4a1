package oracle.olap.ExpressWorksheet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.WindowUtils;

/**
 * Dialog that asks the user for a string to search for and whether
 * the search is case sensitive.
 */
class WksSearch extends BufferedDialog
{
  /** text field - used to enter the search string */
  private LWTextField textSearchPath = new LWTextField();

  private LWButtonWithAccelerator btnCancel;

  private LWButtonWithAccelerator btnExecute;

  /// the string entered by the user when Execute was pressed
  private String searchStr;

  boolean caseSensitive = false;

  /// boolean indicates whether the user has canceled this operation
  private boolean cancelled = false;

  private LWCheckbox caseValue;

  ///  constructor
  public WksSearch(Frame parent, Image img) {
    // The img argument is never used; the dialog gets no icon from it.
    super(parent, "Search for a string");
    createUI();
    centerIt();
    textSearchPath.requestFocus();
    // Closing from the window frame disposes without setting cancelled or searchStr, so callers
    // should also treat a null getString() as no search.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });

  }

  private void centerIt()
  {
    WindowUtils.centerWindow(this); 
  }

  /**
   * this method hides the dialog
   */
  private void cancel() {
    setVisible(false);

  }

  /** this method returns true if the user chooses to cancel */
  public boolean getCancel() {
    return cancelled;
  }

  /**
   * this method returns the search string entered by the user,
   * or null if Execute was not pressed.
   */
  public String getString() {
    return searchStr;
  }

  /*
  * returns the case sensitivity of the serach.
  */
  public boolean getCase() {
    return caseSensitive;
  }

  /**
   * Builds the dialog interface.
   */
  protected void createUI() {
    setHelpBook("oxwks");
    setHelpTopic("");

    LWLabel searchLabel = new LWLabel("Find What:");

    LWComponent panel = new LWComponent();
    panel.setLayout(new BorderLayout());

    panel.add(searchLabel,BorderLayout.WEST);
    panel.add(textSearchPath,BorderLayout.EAST);

    ButtonPanel btnPanel = new ButtonPanel();
    btnPanel.setLayout(new FlowLayout());

    btnExecute = new LWButtonWithAccelerator("Execute", KeyEvent.VK_F10);
    btnPanel.add(btnExecute, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // This is the only place searchStr is assigned, so it stays null unless Execute was
        // pressed.
        searchStr = textSearchPath.getText();
        dispose();
      }
    });
    btnExecute.setDefault(true);

    btnCancel = new LWButtonWithAccelerator("Cancel",KeyEvent.VK_ESCAPE);
    btnPanel.add(btnCancel, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
        // Only the Cancel button sets this flag.
        cancelled = true;
      }
    });

    btnExecute.setDefault(true);
    caseValue = new LWCheckbox("Case Sensitive", false);
    caseValue.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        caseSensitive = !caseSensitive;
      }
    });

    btnPanel.add(caseValue);
    panel.add(btnPanel,BorderLayout.SOUTH);
    add(panel);
    pack();

  }

  public void clearAll() {
  }

  public void center(Component parent) {
  }

}
