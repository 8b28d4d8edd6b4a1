package oracle.olap.ExpressWorksheet;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Observable;
import java.util.Observer;

import oracle.bali.kodiak.CodeEditor;
import oracle.ewt.help.HelpCapable;
import oracle.ewt.help.HelpProvider;
import oracle.ewt.popup.ToolTipClient;
import oracle.help.topicDisplay.TopicDisplayException;
import oracle.olap.XCAModule.ListenerManager;

/**
 *  XCA Viewer subclass of the general purpose CodeEditor class.  It also 
 * provides support for displaying a tooltip for the text point to and for
 * context sensitive help.  It also handles manager changes using the 
 * observer pattern and notifies listeners when its content changes.
 */
public class SPLCodeEditor extends CodeEditor implements HelpCapable, Observer, TextByPosition {

    protected XCAEditManager manager;

    // Programmatically handle changes to XCA Edit Manager
    public void update(Observable o, Object arg) {
        // Only notifications from an XCAEditManager reload the language, style and tooltip; other
        // observables are ignored.
        if (o instanceof XCAEditManager) {
            updateFromManager();
            this.repaintInterior();
        }
    }

    // Indicates that some content within the EDITOR has been modified
    private boolean contentChanged = false;
    protected ListenerManager contentChangedListeners = new ListenerManager();

    /**
     * Creates an editor driven by the given manager.
     */
    public SPLCodeEditor(final XCAEditManager manager) {
        super();
        this.manager = manager;
        // manager must not be null. It is dereferenced here, and isConnected and the help methods
        // use it without a check.
        manager.addObserver(this);
        WksDebug.println(this, "Constructor - SPLCodeEditor(XCAEditManager manager)");
        updateFromManager();

        // Every edit sets the flag. Because setContentChanged fires only on a change, listeners
        // hear the first edit after a reset to false, not each keystroke.
        addTextListener(new TextListener() {
            public void textValueChanged(TextEvent e) {
                setContentChanged(true);
            }
        });
    }

    /**
     * Adds a listener that will be called when the editor contents changes.
     * @param l the listener to add
     */
    public void addContentChangedListener(final ContentChangedListener l) {
        contentChangedListeners.addListener(l);
    }

    /**
     * Removes a listener that will be called when the editor contents changes.
     * @param l the listener to remove
     */
    public void removeContentChangedListener(final ContentChangedListener l) {
        contentChangedListeners.removeListener(l);
    }

    /**
     * Describes whether the contents have been changed since last saved/loaded
     * @return true if the contents have been changed
     */
    public boolean getContentChanged() {
        return contentChanged;
    }

    /**
     * Sets whether the contents have been changed since last saved/loaded
     * @param newState - the new state of the "contentChanged" flag
     */
    public void setContentChanged(final boolean newState) {
        // Notification happens only when the flag flips, so setting the same value twice fires
        // nothing.
        if (contentChanged != newState) {
            contentChanged = newState;
            contentChangedListeners.notifyListeners(new ContentChangedEvent(this,
                                                                            contentChanged),
                                                    new ListenerManager.Callback() {
                     public void invoke(EventListener client, EventObject evt) {
                         ContentChangedListener l = (ContentChangedListener)client;
                         l.perform((ContentChangedEvent)evt);
                     }
                 });
        }
    }

    /**
     * Initialize the session and it's options based
     * upon the information retrieved from the manager.
     */
    public void updateFromManager() {
        WksDebug.println(this, "updateFromManager()");
        if (manager != null) {
            WksDebug.println(this, 
                             "updateFromManager() : SETTING THE LANGUAGE FOR THE EDITOR");

            // Only set the language and colors if the language is SPL
            if (manager.isLanguageSPL()) {
                // For any other language, the editor keeps its previous language, style map and
                // tooltip.
                setLanguage(manager.getLanguage());
                setTextStyleMap(manager.getStyle());
                setToolTipValue(manager.getDisplayToolTips() ? new ToolTip(this) : null);
            }
        }
    }

    /**
     * Is the current editor is connected.
     * @return boolean if editor is connected
     */
    public boolean isConnected()
    {
        return (manager.getConnection() != null);
    }
    
    /**
     * Close the item being editing by the code editor.
     */
    public void close() {
        if (manager != null) {
            // Deregistering stops manager changes from repainting a closed editor.
            manager.deleteObserver(this);
        }
        // Was the tooltip set to null in the editor.
        setToolTipValue((ToolTipClient)null);
        setVisible(false);
    }

    private WorksheetHelpManager getHelpManager() {
        return manager.getHelpManager();
    }

    /**
     * Displays the help manager
     */
    public void showHelp() {
        try {
            // Make a topic based on the current editor selection.
            String topic = getHelpTopic();
            System.err.println("Topic = " + topic);

            // Display the topic within the helpmanager.
            getHelpManager().showSPLHelp(topic);
        } catch (TopicDisplayException e) {
            System.err.println(">>> Topic not found <<<");
        }
    }


    /**
     * Returns the help book for the SPL language
     */
    public Object getHelpBook() {
        return getHelpManager().getSPLBook();
    }

    /**
     * Returns the help system for the SPL language
     */
    public HelpProvider getHelpProvider() {
        return getHelpManager().getHelpProvider();
    }

    // Last word we retrieved metadata for
    private String lastWord = "";
    // Used for the "what's this" helptext
    private String lastHelpText = ""; 

    public TextExtent getTextAtPosition(int column, int row) {
        try {
            // Help text is cached by word, so moving within the same word, or onto another
            // occurrence of it, does not ask the manager again. Any exception yields null.
            TokenSearch s = new TokenSearch(getRowText(row), column); 
            s.findWord();
            // Calculate current word
            String word = s.getToken();
            /* 
             * Only recalculate the help text if a new word is found 
             * if words are the same, as would be for comment lines
             * then that is OK, it will have the same meaning.
             */
            if (!lastWord.equals(word)) { 
                lastHelpText = makeHelpText(word);
                lastWord = (word == null) ? "" : word; 
            }
            Position start = getPosition(s.getTokenStartPos(), row); 
            Position end = getPosition(s.getTokenEndPos(), row); 
            return new TextExtent(lastHelpText, start, end, getSelectionBounds(start, end));
        } 
        catch (Exception e) { 
        } 
        return null; 
    }

    /**
     * Makes the help text for the supplied word.
     */
    public String makeHelpText(String text) { 
        // A null or empty word gives null without asking the manager.
        if (text == null || text.length() == 0)
            return null; 
        return manager.getTooltipByName(text); 
    }




    /**
     * Retrieves the Help Topic for the currently selected text in the
     * editor.  It perform a crude parsing of the command and determines
     * if it happens to be a function or a command (based upon the next 
     * character following the word).  Then builds the appropriate
     * Help topic id.
     */
    public String getHelpTopic() {
        try {
            TokenSearch s;
            String workTopic;       

            // Was anythng selected within the EDITOR
            if (getSelectionEndPosition().getIndex() == 
                getSelectionStartPosition().getIndex()) {
                // Start equal to end means nothing is selected, so the word around the caret in
                // its row is used. Otherwise the selected text is scanned from its first
                // character.
                Position sPos = getSelectionStartPosition();
                s = new TokenSearch(getRowText(sPos.getRow()), sPos.getColumn());                
            } else {
                s = new TokenSearch(getSelectedText(), 0);
            }
            s.findWord();

            // Was there any character found
            String topic = s.getToken();
            if (topic == null || topic.length() == 0)
                return null;

            // Try to determine if the word is a function;
            char next = s.getNextChar();
            // UNKNOWN means only spaces follow the word. A following '(' asks for the function
            // topic and anything else for the command topic; the bare word stays when the help
            // manager has no such topic.
            if (next != s.UNKNOWN) {
                // Build a topic that is based upon a command
                if (next == s.OPEN_PARENS) {
                    workTopic = getHelpManager().makeFunctionTopic(topic);
                } else {
                    workTopic = getHelpManager().makeCommandTopic(topic);
                }
                if (getHelpManager().hasSPLTopic(workTopic)) {
                    topic = workTopic; 
                }
            }
            return topic;
        } catch (NullPointerException npe) {
            // A null row or selection text fails inside findWord at substring and ends up here as
            // null.
            return null;
        }
    }

    // Assistance class for getting the current word the mouse is pointing too
    class TokenSearch {
        public final char OPEN_PARENS = '(';
        public final char WHITESPACE = ' ';
        public final char UNKNOWN = 0;

        private String currentLine;
        private String token = "";
        private char nextChar = UNKNOWN;
        private int cursorPos, startTokenPos, endTokenPos;

	public TokenSearch(String line, int startPos) {
	    currentLine = line;
	    cursorPos = startPos;
	}

	public String getToken() {
	    return token;
	}     

	public char getNextChar() {
	    return nextChar;
	}

	public int getTokenStartPos() {
	    return startTokenPos;
	}

	public int getTokenEndPos() {
	    return endTokenPos;
	}

	public boolean isKeywordChar(char c) {
	    // '.' and '_' count as word characters, so "a.b_c" is one token.
	    return (c == '_' || c == '.' || Character.isLetter(c) || Character.isDigit(c));
	}

	// Finds the word at the cursor and the character following it
	protected void findWord() {
	    // Example on "x + foo(a)" with the cursor at 8, just after '(': the first loop steps back
	    // to 7, the backward word scan stops at 4, and the forward scan gives token "foo", start
	    // 4, end 7 and next char '('.
	    StringSearch s = new StringSearch(currentLine, cursorPos);

            // Don't match the characters in the parens if on a function
            while (!s.isAtStart() && (s.getCharToLeft() == OPEN_PARENS))
                s.movePosition(s.PREV);

            // Search backwards for a line that ends a word like "x + y"
            while (!s.isAtStart() && !this.isKeywordChar(s.getCharToLeft()))
                s.movePosition(s.PREV);
	    // When the cursor sits in spaces or operators, the previous loop has already moved back to
	    // the end of the word on its left, so a cursor at 3 in "x + y" yields "x".
	    while (!s.isAtStart() && isKeywordChar(s.getCharToLeft()))
                s.movePosition(s.PREV);

	    // Skip forward to the first character of the token
	    while (!s.isPastEnd() && !this.isKeywordChar(s.getCharToRight()))
                s.movePosition(s.NEXT);

            // Set up the Start position of the token
	    int startPos = s.getPosition();

	    // Search foward for the end of the token
	    while (!s.isPastEnd() && isKeywordChar(s.getCharToRight()))
                s.movePosition(s.NEXT);
	    int endPos = s.getPosition();

	    // We have found the bounds of the token
	    token = currentLine.substring(startPos, endPos);
	    startTokenPos = startPos;
	    endTokenPos = endPos;

            // Skip whitespace to locate next character
            while (!s.isPastEnd() && s.getCharToRight() == WHITESPACE)
                s.movePosition(s.NEXT);
	    // Only spaces are skipped, not tabs, so a tab after the word becomes the next character.
	    if (s.isPastEnd())
		nextChar = UNKNOWN;
	    else
		nextChar = s.getCharToRight();
	}
    }

    // Assistance class for moving a cursor over the characters of a line
    class StringSearch {
        public final int PREV = -1;
        public final int NEXT = 1;
	private char[] line = null;
        /**
         * pos is a gap between characters, from 0 before the first to len after the last.
         * getCharToRight reads line[pos] and getCharToLeft reads line[pos-1].
         */
        private int pos = 0;
	private int len = 0;
        /**
         * Returned for positions outside the line, so both ends read as a space and stop every
         * keyword scan.
         */
        public final char OUTCHAR = ' ';

        // Returns an interpretation of the Class
        public String toString()
        {
            return  "<" +
                   pos +
                   ":" +
                   this.getCharToLeft() + 
                   "^" +
                   this.getCharToRight() +
                   ">";
     }

	public StringSearch(String line, int currentPosition) {
	    // A null line leaves len at 0, so every position clamps to 0 and all reads give OUTCHAR.
	    if (line != null) {
		this.line = line.toCharArray();
		this.len = this.line.length;
		this.setPosition(currentPosition);
	    }
	}

	public StringSearch(String line) {
	    this(line, 0);
	}

	public void setPosition(int pos) {
	    this.pos = intoRange(pos);
	}

	public void movePosition(int delta) {
	    this.setPosition(this.pos + delta);
	}

	public int getPosition() {
	    return pos;
	}

        /**
         * Retrieves the character which is immediately to the right 
         * of the cursor in the line.
         */
	public char getCharToRight() {
	    return getCharAt(this.pos);
	}

        /**
         * Retrieves the character is the immediate character just to the 
         * left of the cursor in the line.
         */
	public char getCharToLeft() {
	    return getCharRel(PREV);
	}

        /**
         * Retrieves the character at the given position in the line,
         * or OUTCHAR if the position is out of range.
         */
	public char getCharAt(int pos) {
            return isInRange(pos) ? this.line[pos] : OUTCHAR;
	}

        /**
         * Retrieves the character specified at a position relative to the current 
         * cursor position.  
         */
	public char getCharRel(int delta) {
	    return getCharAt(this.pos + delta);
	}

        /**
         * Indicates if the position if at the start of a line.
         * @return boolean if at beginning
         */
	public boolean isAtStart() {
	    return this.pos <= 0;
	}

        /**
         * Indicates if the position if at the end of a line.
         * @return boolean if at end
         */
	public boolean isAtEnd() {
	    // This is one position short of isPastEnd, which is what findWord tests.
	    return this.pos == (this.len - 1);
	}

	public boolean isPastEnd() {
	    return this.pos >= this.len;
	}

	private boolean isInRange(int pos) {
	    return pos >= 0 && pos < this.len;
	}

	/**
	 * Clamps to 0..len inclusive: with len 5, -1 becomes 0 and 9 becomes 5.
	 */
	private int intoRange(int value) {
	    if (value < 0)
              return 0;
	    if (value > this.len)
                return this.len;
	    return value;
	}
    }
}
