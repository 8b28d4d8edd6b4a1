package oracle.olap.ExpressWorksheet;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import oracle.bali.kodiak.CodeEditor;
import oracle.bali.kodiak.StandardActions;
import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.util.ClipboardProxy;
import oracle.olap.express.AdminCommon.Global;

/**
 * Edit menu for one CodeEditor. Its popup holds cut, copy, paste, clear and select all, then
 * search, search again and replace. The menu listens to its own popup so it can set which items
 * are enabled each time the popup opens.
 */
public class EditSubMenu extends LWMenu implements LWPopupMenuListener
{
  public static final String CUT = "Cu&t";
  public static final String PASTE = "&Paste";
  public static final String COPY = "&Copy";
  public static final String CLEAR = "&Cle&ar";
  public static final String SELECT_ALL = "Select A&ll";

  private CodeEditor _editor;
  private LWMenuItem _cut;
  private LWMenuItem _copy;
  private LWMenuItem _paste;
  private LWMenuItem _clear;
  private LWMenuItem _selectAll;
  private LWMenuItem _search;
  private LWMenuItem _replace;
  private LWMenuItem _searchAgain;

  /**
   * Search and Search Again share these fields. Search sets currRow and currCol just after its
   * match, and Search Again resumes from that point.
   */
  private String searchStr = null;
  private int currRow = 0, currCol = 0;
  private Frame frame;
  private Image iconImage;
  boolean caseSensitive = false;

  public EditSubMenu (
          Frame fm,
          CodeEditor editor,
          String text,
          Image img)
  {
    super();

    frame = fm;
    iconImage = img;

    Utils.setLabelForComponent(this, text);

    _editor = editor;

    LWPopupMenu popup = new LWPopupMenu();
    // Registering this menu is what makes menuPoppingUp run before every display.
    popup.addPopupMenuListener(this);

    // get accelerator modifier for menu shortcut key
    int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

    // initialize cut
    _cut = new LWMenuItem();
    Utils.setLabelForComponent(_cut, Global.getMessage("00022"));
    _cut.addActionListener(StandardActions.getCutAction(editor));
    _cut.setAccelerator(new KeyStroke(KeyEvent.VK_X, mask));
    popup.add(_cut);

    // initialize copy
    _copy = new LWMenuItem();
    Utils.setLabelForComponent(_copy, Global.getMessage("00023"));
    _copy.addActionListener(StandardActions.getCopyAction(editor));
    _copy.setAccelerator(new KeyStroke(KeyEvent.VK_C, mask));
    popup.add(_copy);

    // initialize paste
    _paste = new LWMenuItem();
    Utils.setLabelForComponent(_paste, Global.getMessage("00024"));
    _paste.addActionListener(StandardActions.getPasteAction(editor));
    _paste.setAccelerator(new KeyStroke(KeyEvent.VK_V, mask));
    popup.add(_paste);

    // intialize clear
    _clear = new LWMenuItem();
    Utils.setLabelForComponent(_clear, Global.getMessage("000067"));
    _clear.addActionListener(StandardActions.getClearAction(editor));
    popup.add(_clear);

    // initialize select all
    _selectAll = new LWMenuItem();
    Utils.setLabelForComponent(_selectAll, Global.getMessage("00025"));
    _selectAll.addActionListener(StandardActions.getSelectAllAction(editor));
    _selectAll.setAccelerator(new KeyStroke(KeyEvent.VK_A, mask));
    popup.add(_selectAll);

    // add separator
    popup.add(new LWMenuSeparator());

    // create Search item after the separator
    _search = new LWMenuItem();
    Utils.setLabelForComponent(_search, Global.getMessage("000082"));
    _search.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // get Search string from Search Dialog
        WksSearch wks = new WksSearch(frame, iconImage);
        wks.setModal(true);
        // The dialog is modal, so show blocks until it closes and the string and case flag read
        // next are final.
        wks.show();
        searchStr = wks.getString();
        caseSensitive = wks.getCase();

        // search in text editor
        boolean found = false;
        int i;
        int col = 0;
        // A dialog closed from its window frame gives no string and searches nothing.
        if(!wks.getCancel() && searchStr != null)
        {
          // Search always scans from row 0, so only the first match in the document is selected.
          for( i = 0; i < _editor.getRowCount(); i++)
          {
            // get next row's text from Code Editor
            String str = _editor.getRowText(i);
            // search for search string in this row
            if (!caseSensitive)
                col = str.toLowerCase().indexOf(searchStr.toLowerCase());
            else
                col = str.indexOf(searchStr);
            if( (searchStr != null) && (col >= 0) )
            {
              // create Positions for select
              CodeEditor.Position p1 = _editor.getPosition(col,i);
              // The selection runs from col to col plus the string length. A match at column 4 of
              // a 3-character string selects 4 to 7, and Search Again then starts at 7.
              CodeEditor.Position p2 =
                  _editor.getPosition(col + searchStr.length(),i);
              // highlight text
              _editor.select(p1,p2);
              // set current row to this one
              currRow = i;
              // set current col to just after this match
              currCol = col + searchStr.length();
              // found a match!
              found = true;
              break;
            }
          }

          // If no match was found, notify user
          if (!found)
          {
            // The search string fills placeholder {0} of the not-found message.
            Object[] params = { searchStr };
            String txt = MessageFormat.format(
                Global.getMessage("000085"), params);
            Box.Info(txt);
          }
        }
      }
    });
    _search.setAccelerator(new KeyStroke(KeyEvent.VK_S, mask));
    popup.add(_search);

    // add Search Again
    _searchAgain = new LWMenuItem();
    Utils.setLabelForComponent(_searchAgain, Global.getMessage("000084"));
    // F3 takes no modifier, unlike the other items, which use the platform menu shortcut mask.
    _searchAgain.setAccelerator(
            new KeyStroke(KeyEvent.VK_F3,0));
    _searchAgain.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // The loop below advances currRow past rows without a match. If no row after the last
        // match has one, this call returns silently with currRow equal to the row count, and the
        // next call shows the end-of-document message. Before any Search it shows that message.
        if (searchStr != null && currRow < _editor.getRowCount())
        {
            // start search at current row and current col
            for (int i = currRow; i < _editor.getRowCount(); i++)
            {
                // get next row's text
                String str = _editor.getRowText(i);

                // set position for beginning search
                int col = 0;
                // currCol is nonzero only on the row of the previous match, so later rows are
                // searched from their start.
                if (!caseSensitive)
                    col = str.toLowerCase().indexOf(searchStr.toLowerCase(),
                                                    currCol);
                else
                    col = str.indexOf(searchStr, currCol);
                if (col >= 0)
                {
                  // create Positions for select
                  CodeEditor.Position p1 = _editor.getPosition(col,i);
                  CodeEditor.Position p2 = _editor.getPosition(
                      col + searchStr.length(),i);
                  // highlight text
                  _editor.select(p1,p2);
                  // continue the next search just after this match
                  currCol =
                      col + searchStr.length();
                  return;
                }
                // not found in this row, so go to next row
                ++currRow;
                // Each new row is searched from column 0.
                currCol = 0;
            }
            return;
        }

        // Search position is past the end of the document, notify user
        Object[] params = { searchStr };
        String txt = MessageFormat.format(
            Global.getMessage("000110"), params);
        Box.Info(txt);
      }
    });
    popup.add(_searchAgain);

    // create Search Replace
    _replace = new LWMenuItem();
    Utils.setLabelForComponent(_replace, Global.getMessage("000083"));
    _replace.addActionListener( new ActionListener() {
        public void actionPerformed(ActionEvent e)
        {
            // Replace works on the editor directly and leaves searchStr, currRow and currCol
            // unchanged.
            WksReplace wks = new WksReplace(frame, iconImage, _editor);
            wks.setModal(true);
            wks.show();
        }
      });
    _replace.setAccelerator(new KeyStroke(KeyEvent.VK_R, mask));

    popup.add(_replace);

    setSubMenu(popup);
  }

  /**
   * Only menuPoppingUp needs to act; the other popup events are ignored.
   */
  public void menuPoppedUp(LWPopupMenuEvent e)
  {
  }

  public void menuPoppedDown(LWPopupMenuEvent e)
  {
  }

  public void menuPoppingUp(LWPopupMenuEvent e)
  {
    // Text counts as selected only when the selection start and end positions differ.
    boolean textSelected = !_editor.getSelectionStartPosition().equals(_editor.getSelectionEndPosition());
    boolean editable = _editor.isEditable();
    // Cut and clear change the text, so they also need an editable editor; copy needs only a
    // selection.
    _cut.setEnabled(textSelected && editable);
    _copy.setEnabled(textSelected);
    _clear.setEnabled(textSelected && editable);

    // If reading the clipboard throws, paste keeps whatever enabled state it had before.
    try
    {
      Clipboard systemClipboard = ClipboardProxy.getSystemClipboard();
      Transferable proxy = systemClipboard.getContents(this);
      _paste.setEnabled(proxy != null && _editor.isOKToPaste(proxy));
    }
    catch (Exception ex)
    {
    }

    // Select All is enabled only when the editor holds text.
    _selectAll.setEnabled(_editor.getTextLength() > 0);
  }
}
