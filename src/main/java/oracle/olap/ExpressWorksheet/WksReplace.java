/*
 * A find-and-replace dialog over a CodeEditor whose buttons share one search state: the current
 * row and column, the matched range p1..p2 and the text last replaced. The first Find Next scans
 * from the top through searchOnce, later ones resume through searchAgain; a match is selected and
 * enables Replace. Replace overwrites the range and enables Undo, which puts the old text back
 * once. Replace All repeats searchAgain and replace from the current position, then rewinds to the
 * first row.
 */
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
import java.text.MessageFormat;

import oracle.bali.kodiak.CodeEditor;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.WindowUtils;
import oracle.olap.express.AdminCommon.FocusLabel;
import oracle.olap.express.AdminCommon.Global;

class WksReplace extends BufferedDialog {

    public static final int CANCEL = -1;
    private LWTextField textSearch = new LWTextField();
    private LWTextField textReplace = new LWTextField();
    private LWButtonWithAccelerator btnFindNext, btnReplace,btnReplaceAll,btnUndo,btnCancel;
    /**
     * searchStr is reread from the search field by each search; replaceStr keeps the text that the
     * last Replace overwrote, for Undo.
     */
    private String searchStr,replaceStr;
    private CodeEditor editor;
    boolean caseSensitive = false;
    /**
     * currRow and currCol mark where searchAgain resumes, just past the last match: a three-letter
     * match at column 4 leaves currCol at 7.
     */
    private int currRow = 0,currCol = 0,startSearchRow = 0;
    /**
     * Stays 1 until the first Find Next, then 2 for good, so only that first click uses
     * searchOnce; Replace All rewinds the position but not this count.
     */
    private int exeCount=1;
    private LWCheckbox caseValue;
    /**
     * Start and end of the current match, always on one row; Replace and Undo act on this range.
     */
    private CodeEditor.Position p1,p2;

    public WksReplace(Frame parent,Image img, CodeEditor ce)
    {
        super(parent, Global.getMessage("000089") );
 		// The icon goes on the parent frame.
 		parent.setIconImage(img);
        editor = ce;
        createUI();
        centerIt();
        textSearch.requestFocus();
        addWindowListener(new WindowAdapter()
        {
            // Closing the window disposes the dialog, whereas Cancel only hides it and keeps the
            // search state for a later showing.
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
    }

    private void centerIt() {
        WindowUtils.centerWindow(this);
    }

    private void cancel() {
        setVisible(false);
    }

    public String getString() {
        return searchStr;
    }
    
    public boolean getCase()
    {
        return caseSensitive;
    }
    /**
     * Builds the dialog's fields, buttons and checkbox.
     */
    protected void createUI() {

        setHelpBook("oxwks");
        setHelpTopic("");

	    FocusLabel searchLabel = new FocusLabel();
		searchLabel.setFocusComponent(textSearch);
	    searchLabel.setLabel(Global.getMessage("000086"));	    
	    
	    LWComponent panel = new LWComponent();        
	    panel.setLayout(new BorderLayout());
	    
	    LWComponent panelTop1 = new LWComponent();
	    panelTop1.setLayout(new BorderLayout());
	    
	    LWComponent panelTop2 = new LWComponent();
	    panelTop2.setLayout(new BorderLayout());
	    
	    LWComponent panelText = new LWComponent();
	    panelText.setLayout(new BorderLayout());

	    
	    panelTop1.add(searchLabel, BorderLayout.WEST);
	    panelTop1.add(textSearch, BorderLayout.EAST);

	    FocusLabel replaceLabel = new FocusLabel();
		replaceLabel.setFocusComponent(textReplace);
	    replaceLabel.setLabel(Global.getMessage("000090"));	    

	    panelTop2.add(replaceLabel, BorderLayout.WEST);
	    panelTop2.add(textReplace, BorderLayout.EAST);

	    panelText.add(panelTop1, BorderLayout.NORTH);
	    panelText.add(panelTop2, BorderLayout.SOUTH);

		ButtonPanel btnPanel = new ButtonPanel();
		btnPanel.setLayout(new FlowLayout());
			
		// Find next
		btnFindNext = new LWButtonWithAccelerator(Global.getMessage("000091"),KeyEvent.VK_F10);
		btnFindNext.setLabel( Global.getMessage("000091") );
		btnPanel.add(btnFindNext, new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	// Replace stays disabled until a search selects a new match. Undo, whose range the
	        	// search moves, stays disabled until the next Replace.
	        	btnReplace.enable(false);
	        	btnUndo.enable(false);
	            if(exeCount == 1) {
	                searchOnce();
	                exeCount++;
	            }
	            else {
	                searchAgain();
	            }
	        }
	    });
		btnFindNext.setDefault(true);		
		
		// Replace
		btnReplace = new LWButtonWithAccelerator(Global.getMessage("000092"),KeyEvent.VK_F10);
		btnReplace.setLabel( Global.getMessage("000092") );
		btnReplace.enable(false);
		btnPanel.add(btnReplace, new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	// The old text is taken from the row before it is overwritten; p1 and p2 share a
	        	// row, so their columns bound it.
	        	replaceStr = editor.getRowText(p1.getRow()).substring(p1.getColumn(), p2.getColumn());
	        	editor.replaceRange(textReplace.getText(), p1, p2);
                
                int row2 = p2.getRow();
                int col2 = p2.getColumn();
                
                // p2 moves by the length difference so it ends after the new text: replacing "cat"
                // at columns 4..7 with "tiger" gives column 9, which Undo then covers and where
                // the next search resumes.
                p2 = editor.getPosition(col2 +(textReplace.getText().length() - textSearch.getText().length()), row2);
                currCol = p2.getColumn();
                btnReplace.enable(false);
                btnUndo.enable(true);
            }
	    });
		
		//Replace All
		btnReplaceAll = new LWButtonWithAccelerator(Global.getMessage("000093"),KeyEvent.VK_F10);
		btnReplaceAll.setLabel( Global.getMessage("000093") );
		btnPanel.add(btnReplaceAll, new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
                searchStr = textSearch.getText();
                // Each pass replaces the match just found and moves currCol past the inserted
                // text, so a replacement holding the search string is not matched again: "a"
                // replaced by "aa" on a row "a" leaves currCol at 2, with no further match on that
                // row.
                while(searchAgain())
                {
                    editor.replaceRange(textReplace.getText(), p1, p2);
                    currCol = p1.getColumn() + textReplace.getText().length();
                }
                searchStr = "";
                // The position is reset so the next search starts at the first row. Replace and Undo
                // would act on the last match's old range, so both are disabled.
                currRow = 0;currCol = 0;
                btnReplace.enable(false);
                btnUndo.enable(false);
            }
	    });
		
		//UNDO Replace
		btnUndo = new LWButtonWithAccelerator(Global.getMessage("000094"), KeyEvent.VK_F9);
		btnUndo.setLabel("Undo");
		btnUndo.enable(false);
		btnPanel.add(btnUndo, new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	// Puts the replaced text back over p1..p2, which Replace widened to the
	        	// replacement's extent. Only one step can be undone.
	        	editor.replaceRange(replaceStr,p1,p2);
                // Restoring "cat" at column 4 leaves currCol at 7.
                currCol = p1.getColumn() + replaceStr.length();
                btnUndo.enable(false);
            }
	    });
		
		//Cancel
		btnCancel = new LWButtonWithAccelerator(Global.getMessage("000057"), KeyEvent.VK_ESCAPE);
		btnCancel.setLabel( Global.getMessage("000057") );
		btnPanel.add(btnCancel, new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
                cancel();
            }
	    });
		
		// case sensitive checkbox
		caseValue = new LWCheckbox(Global.getMessage("000088"),false);
		FocusLabel caseLabel = new FocusLabel();
		caseLabel.setFocusComponent(caseValue);
	    caseLabel.setLabel(  Global.getMessage("000088") );
	    
	    caseValue.addItemListener(new ItemListener() {
	        public void itemStateChanged(ItemEvent e) {
	            // Flips the flag on each change rather than reading the box, so it matches the box
	            // because both start unchecked.
	            caseSensitive = !caseSensitive;
	        }
	    });

	    btnPanel.add(caseValue);

		panel.add(panelText, BorderLayout.NORTH);
	    panel.add(btnPanel, BorderLayout.SOUTH);

		add(panel);
	    // Packing here gives the dialog its size before the constructor centers it.
	    pack();
	}

    public void clearAll() {
    }

    public void center(Component over) {
    }
    
    /**
     * Resumes at currCol in currRow, then scans later rows from column 0; returns true with the
     * match selected and Replace enabled, or false once the rows run out.
     */
    public boolean searchAgain() {
        searchStr = textSearch.getText();
        int col;
        for(int i=currRow;i< editor.getRowCount();i++) {
            String str = editor.getRowText(i);
            if(!caseSensitive)
            {
                col = str.toLowerCase().indexOf(searchStr.toLowerCase(), currCol);
            }
            else
            {
                col = str.indexOf(searchStr,currCol);
            }                            
            // An empty search string matches nothing, so Replace All ends.
            if(col >= 0 && searchStr.length() > 0) {        
                p1 = editor.getPosition(col, i);
                p2 = editor.getPosition(col + searchStr.length(), i);
                editor.select(p1, p2);
                currCol = col + searchStr.length();
                btnReplace.enable(true);
                return true;
            }
            // A row with no match further on moves the search to the start of the next row.
            currRow++;
            currCol = 0;
        }
        // Reaching here means every remaining row was scanned, so the box naming the search string
        // is shown whenever this returns false.
        if (currRow >= editor.getRowCount() )
        {
            Object[] params = {searchStr};
            String txt = MessageFormat.format(Global.getMessage("000110"), params);
        	Box.Info(txt);
            return false;
        }
        return false;
    }
    
    public void searchOnce() {
        startSearchRow = currRow;
        searchStr = textSearch.getText();
        boolean found = false;
        int col;
        // Always scans from the first row, whatever currRow holds, and stops at the first match,
        // so currRow and currCol then point just past it.
        for(int i=0;i< editor.getRowCount();i++) {
            String str = editor.getRowText(i);
            if(!caseSensitive)
            {
                col = str.toLowerCase().indexOf(searchStr.toLowerCase());
            }
            else
            {
                col = str.indexOf(searchStr);
            }                            
            if( (searchStr != null) && (col >= 0) && searchStr.length() > 0 ) {        
                p1 = editor.getPosition(col, i);
                p2 = editor.getPosition(col + searchStr.length(), i);
                editor.select(p1, p2);
                currRow = i;
                currCol = col + searchStr.length();
                found = true;
                btnReplace.enable(true);
                break;
            }
        }
        // With no match the position is left unchanged and a catalog message naming the search
        // string is shown.
        if (found == false)
        {
            Object[] params = {searchStr};
            String txt = MessageFormat.format(Global.getMessage("000085"), params);
        	Box.Info(txt);
        }
    }
}
