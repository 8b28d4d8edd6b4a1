package oracle.olap.ExpressWorksheet;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.print.PrinterUtils;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.olap.express.AdminCommon.Global;

public class SPLEditFrame extends BufferedFrame
{
  // Context values for SPL Editor Frames
  public static int PREFERRED_WIDTH   = 600;
  public static int PREFERRED_HEIGHT  = 400;

  public static int PROGRAM = 0;  // Program type for SPL Editor Frames
  public static int AGGMAP  = 1;  // Aggmap type for SPL Editor Frames
  public static int MODELS  = 2;  // Models type for SPL Editor Frames
  public static int FORMULA = 3;  // Formula type for the SPL Equation Fields

  private int pType;

  protected SPLEditor ce;

  private EditStatus editStatus;   // Used to display user messages such as "Saved Program '<name>'"
  private String pName;

  protected SPLEditFrame(Frame frame, XCAEditManager manager,
                          String block, String progName, int type, Image image)
  {
    // The editor is built first because the scroll box, the edit menu and the status bar all take
    // it.
    ce = new SPLEditor(manager, progName, type);
    pName = progName;
    pType = type;

    ScrollBox sb = new ScrollBox(ce, 0, 0);
    add(sb, "Center");

    LWMenuBar mb = new LWMenuBar();
    add(mb, "North");

    mb.add(getFileMenu());

    EditSubMenu esm = new EditSubMenu(this, ce, Global.getMessage("000099"), image);
    mb.add(esm);

    // The status bar must exist before loadBlock below, which writes status messages to it.
    add(editStatus = new EditStatus(ce), "South");

    // The block is trimmed before loading, so a null block cannot be passed to this constructor.
    loadBlock(block.trim());
    Utils.setInitialFocus(ce);
    pack();
  }

  public boolean getContentChanged()
  {
    // After close() sets ce to null, this reports no changes, so a second close check does not
    // prompt.
    return ce == null
      ? false
      : ce.getContentChanged();
  }

  public boolean canClose()
  {
    // The prompt appears only when there are unsaved edits. Otherwise the answer is treated as NO,
    // which closes without asking.
    int response = getContentChanged()
      ? Box.confirmWithCancel(getSaveMessage(), true)
      : Box.NO;

    switch (response)
    {
      // YES saves and then falls through to NO, so both of these answers allow the close.
      // Any other answer, or a save that failed, keeps the frame open.
      case Box.YES:
        if (!saveBlock())
          return false;
      case Box.NO:
        break;
      default:
        return false;  // Does not yield a yes or no answer
    };

    // if yes or no answer, return OK value
    return true;
  }

  public void close()
  {
    // The frame is hidden and disposed before the editor is closed and released.
    setVisible(false);
    super.dispose();

    if (ce != null)
    {
      ce.close();
      ce = null;
    };
  }

  public int getProgramType()
  {
    return ce.getType();
  }

  public String getProgramName()
  {
    return ce.getName();
  }

  public String getContentDescription()
  {
    String block = ce.getBlock();

    // An editor with no loaded block is described as "<EMPTY>" rather than null.
    return block == null
      ? "<EMPTY>"
      : block;
  }

  public boolean closeConditional()
  {
    boolean result = canClose();

    if (result)
      close();

    return result;
  }

  public void printContent()
  {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    // If the user cancels the print dialog, no job is returned and nothing is printed.
    PrintJob pj = toolkit.getPrintJob(this, "Print Test", null);

    if (pj == null)
      return;

    // The header and footer painters are null, so only the separator borders are drawn. The last
    // four numbers are the page margins.
    PrinterUtils.print(ce,
      null, false, pj,
      new SeparatorBorderPainter(null,
        5, true, SeparatorBorderPainter.SEPARATOR_BOTTOM),
      new SeparatorBorderPainter(null,
        5, true, SeparatorBorderPainter.SEPARATOR_TOP),
      new NullPainter(),
        36, 18, 36, 18);

    pj.end();
    pj.finalize();
  }

  public LWMenu getFileMenu()
  {
    LWMenu fileMenu = new LWMenu();
    LWPopupMenu popup = new LWPopupMenu();
    fileMenu.setSubMenu(popup);

    Utils.setLabelForComponent(fileMenu, Global.getMessage("000095"));

    LWMenuItem saveItem = new LWMenuItem();

    Utils.setLabelForComponent(saveItem, Global.getMessage("000096"));

    saveItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        WksDebug.println(this,"Saving...");
        saveBlock();
        WksDebug.println(this,"Saved");
      }
    });

    popup.add(saveItem);

    LWMenuItem printItem = new LWMenuItem();

    Utils.setLabelForComponent(printItem, Global.getMessage("000097"));

    printItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        printContent();
      }
    });

    popup.add(printItem);

    LWMenuItem exitItem = new LWMenuItem();

    Utils.setLabelForComponent(exitItem, Global.getMessage("000098"));

    exitItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        closeConditional();
      }
    });

    // This listener is registered each time the menu is built. Calling this method twice adds a
    // second close handler.
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        closeConditional();
      }
    });

    popup.add(exitItem);

    return fileMenu;
  }

  public String getSaveMessage()
  {
    String content = ce.getName();

    // An unnamed program gets a generic save prompt instead of one that quotes its name.
    if (content.length() == 0)
      return Global.getMessage("000100");
    else
    {
      Object[] params = { content };

      return MessageFormat.format(Global.getMessage("000101"), params);
    }
  }

  public boolean saveBlock()
  {
    Object[] content = { ce.getName() };

    // The status shows before and after the save. When save() has caught and shown an error, the
    // "before" message is cleared instead.
    editStatus.setStatusMsg(MessageFormat.format(Global.getMessage("000102"), content));

    boolean saved = ce.save();

    editStatus.setStatusMsg(saved ? MessageFormat.format(Global.getMessage("000103"), content) : "");
    return saved;
  }

  protected void loadBlock(String programString)
  {
    Object[] content = { programString };

    editStatus.setStatusMsg(MessageFormat.format(Global.getMessage("00006"), content));

    ce.load(programString);

    // The message is formatted with an empty first argument and the loaded row count as the
    // second.
    editStatus.setStatusMsg(MessageFormat.format(Global.getMessage("000105"), "", new Integer(ce.getRowCount())));

    StringBuffer sb = new StringBuffer("");
    // The title is prefixed by type. For example, an AGGMAP named SALES gives "AggMap SALES". An
    // unknown type gives the bare name.
    if (ce.getType() == PROGRAM)
      sb.append("Program ");
    if (ce.getType() == AGGMAP)
      sb.append("AggMap ");
    if (ce.getType() == MODELS)
      sb.append("Model ");
    if (ce.getType() == FORMULA)
      sb.append("Formula ");

    sb.append(pName);
    setTitle(sb.toString());
  }

  public Dimension getPreferredSize()
  {
    // This is a fixed size read from the static fields, so changing them affects every frame that
    // is packed later.
    return new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT);
  }
}
