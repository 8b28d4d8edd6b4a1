/*
 * Stand-in for the code editor component, written on a Swing text area: text in rows and columns,
 * Positions, selection and replaceRange; keywords, comments and quoted strings painted in the
 * colours of a TextStyleMap as the Language describes them (plain text with the NullLanguage);
 * tool tips from a ToolTipClient; TextListeners hear every edit.
 */
package oracle.bali.kodiak;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Arrays;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;
import javax.swing.text.View;

import oracle.bali.kodiak.lang.Language;
import oracle.bali.kodiak.lang.NullLanguage;
import oracle.ewt.popup.ToolTipClient;

public class CodeEditor extends JTextArea
{
    private Language language = NullLanguage.getLanguage();
    private KeywordSet[] keywordSets = new KeywordSet[0];
    private TextStyleMap styleMap = TextStyleMap.getDefault();
    private ToolTipClient toolTipClient;
    private TextListener textListener;

    /**
     * Style key of each character of the text (null for plain); null when it must be worked out
     * again.
     */
    private String[] styles;

    public CodeEditor()
    {
        setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                textChanged();
            }

            public void removeUpdate(DocumentEvent e)
            {
                textChanged();
            }

            public void changedUpdate(DocumentEvent e)
            {
            }
        });
    }

    /**
     * A place in the text: its index and its row and column (both counted from 0).
     */
    public static class Position
    {
        private final int index, row, column;

        Position(int index, int row, int column)
        {
            this.index = index;
            this.row = row;
            this.column = column;
        }

        public int getIndex()
        {
            return index;
        }

        public int getRow()
        {
            return row;
        }

        public int getColumn()
        {
            return column;
        }

        public boolean equals(Object o)
        {
            return o instanceof Position && ((Position)o).index == index;
        }
    }

    public void updateUI()
    {
        setUI(new BasicTextAreaUI()
        {
            public View create(Element elem)
            {
                return new ColourView(elem);
            }

            protected void paintBackground(Graphics g)
            {
                super.paintBackground(g);
                paintRowBackgrounds(g);
            }
        });
    }

    // ------------------------------------------------------------------ language and colours

    /**
     * Sets the language; its keyword sets are fetched in the background, since a language may
     * wait for them, and the text is repainted when they arrive.
     */
    public void setLanguage(final Language newLanguage)
    {
        if (newLanguage == language)
            return;
        language = newLanguage;
        keywordSets = new KeywordSet[0];
        restyle();
        Thread t = new Thread(() -> {
            final KeywordSet[] sets = newLanguage.getKeywordSets();
            SwingUtilities.invokeLater(() -> {
                if (language == newLanguage && sets != null)
                {
                    keywordSets = sets;
                    restyle();
                }
            });
        }, "CodeEditor keywords");
        t.setDaemon(true);
        t.start();
    }

    public void setTextStyleMap(TextStyleMap map)
    {
        styleMap = map;
        repaint();
    }

    /**
     * Background of a row, or null for the component's background.
     */
    protected Color getRowBackground(int row)
    {
        return null;
    }

    /**
     * Foreground of a row, or null for the colours of the text styles.
     */
    protected Color getRowForeground(int row)
    {
        return null;
    }

    public void repaintInterior()
    {
        repaint();
    }

    private void restyle()
    {
        styles = null;
        repaint();
    }

    private void textChanged()
    {
        restyle();
        TextListener l = textListener;
        if (l != null)
            l.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
    }

    private String[] getStyles()
    {
        if (styles == null)
            styles = scan(getText());
        return styles;
    }

    /**
     * Works out the style key of every character: comments, quoted strings and keywords.
     */
    private String[] scan(String text)
    {
        Language lang = language;
        String[] single = lang.getSingleLineComments();
        String[][] multi = lang.getMultiLineComments();
        String[][] quotes = lang.getQuotes();
        String[] st = new String[text.length()];
        int n = text.length();
        int i = 0;
        while (i < n)
        {
            String key = TextStyleMap.COMMENT_STYLEKEY;
            int end = commentEnd(text, i, single, multi);
            if (end < 0)
            {
                key = TextStyleMap.QUOTE_STYLEKEY;
                end = quoteEnd(text, i, quotes);
            }
            if (end < 0 && lang.isKeywordCharacter(text.charAt(i)))
            {
                end = i + 1;
                while (end < n && lang.isKeywordCharacter(text.charAt(end)))
                    end++;
                key = keywordStyle(text.substring(i, end), lang.isCaseSensitive());
            }
            if (end < 0)
            {
                end = i + 1;
                key = null;
            }
            Arrays.fill(st, i, end, key);
            i = end;
        }
        return st;
    }

    private static int lineEnd(String text, int i)
    {
        int eol = text.indexOf('\n', i);
        return eol < 0 ? text.length() : eol;
    }

    private static int commentEnd(String text, int i, String[] single, String[][] multi)
    {
        for (String prefix : single)
            if (text.startsWith(prefix, i))
                return lineEnd(text, i);
        // Pairs with the same start: the comment ends at the nearest stop.
        int end = -1;
        for (String[] pair : multi)
            if (text.startsWith(pair[0], i))
            {
                int stop = text.indexOf(pair[1], i + pair[0].length());
                stop = stop < 0 ? text.length() : stop + pair[1].length();
                if (end < 0 || stop < end)
                    end = stop;
            }
        return end;
    }

    private static int quoteEnd(String text, int i, String[][] quotes)
    {
        for (String[] q : quotes)
            if (text.startsWith(q[0], i))
            {
                String close = q[q.length - 1];
                int eol = lineEnd(text, i);
                int stop = text.indexOf(close, i + q[0].length());
                return (stop < 0 || stop >= eol) ? eol : stop + close.length();
            }
        return -1;
    }

    private String keywordStyle(String word, boolean caseSensitive)
    {
        for (KeywordSet set : keywordSets)
            if (set.contains(word, caseSensitive))
                return set.getStyleKey();
        return null;
    }

    private void paintRowBackgrounds(Graphics g)
    {
        int top = getInsets().top;
        int height = getRowHeight();
        for (int row = 0; row < getRowCount(); row++)
        {
            Color c = getRowBackground(row);
            if (c != null)
            {
                g.setColor(c);
                g.fillRect(0, top + row * height, getWidth(), height);
            }
        }
    }

    /**
     * Paints each line in the colours of its styles.
     */
    class ColourView extends PlainView
    {
        ColourView(Element elem)
        {
            super(elem);
        }

        protected float drawUnselectedText(Graphics2D g, float x, float y, int p0, int p1)
            throws BadLocationException
        {
            Color rowColour = getRowForeground(getElement().getElementIndex(p0));
            String[] st = getStyles();
            Segment seg = new Segment();
            int start = p0;
            while (start < p1)
            {
                String key = start < st.length ? st[start] : null;
                int end = start + 1;
                while (end < p1 && end < st.length && st[end] == key)
                    end++;
                Color c = !isEnabled() ? getDisabledTextColor()
                        : rowColour != null ? rowColour : styleMap.getColor(key);
                g.setColor(c != null ? c : getForeground());
                getDocument().getText(start, end - start, seg);
                x = Utilities.drawTabbedText(seg, x, y, g, this, start);
                start = end;
            }
            return x;
        }
    }

    // ------------------------------------------------------------------ rows, positions, text

    public int getRowCount()
    {
        return getDocument().getDefaultRootElement().getElementCount();
    }

    /**
     * The text of a row without its line end.
     */
    public String getRowText(int row)
    {
        Element line = getDocument().getDefaultRootElement().getElement(row);
        try
        {
            return getDocument().getText(line.getStartOffset(),
                                         line.getEndOffset() - 1 - line.getStartOffset());
        }
        catch (BadLocationException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    public int getTextLength()
    {
        return getDocument().getLength();
    }

    /**
     * The Position at a column of a row; a column past the row's end gives the row's end.
     */
    public Position getPosition(int column, int row)
    {
        Element line = getDocument().getDefaultRootElement().getElement(row);
        int start = line.getStartOffset();
        int index = Math.min(start + column, line.getEndOffset() - 1);
        return new Position(index, row, index - start);
    }

    /**
     * The Position of an index into the text, e.g. getPosition(getCaretPosition()).
     */
    public Position getPosition(int index)
    {
        Element root = getDocument().getDefaultRootElement();
        int row = root.getElementIndex(index);
        return new Position(index, row, index - root.getElement(row).getStartOffset());
    }

    public Position getSelectionStartPosition()
    {
        return getPosition(getSelectionStart());
    }

    public Position getSelectionEndPosition()
    {
        return getPosition(getSelectionEnd());
    }

    public void select(Position start, Position end)
    {
        select(start.getIndex(), end.getIndex());
    }

    public void replaceRange(String text, Position start, Position end)
    {
        replaceRange(text, start.getIndex(), end.getIndex());
    }

    public void insertTextAtCursor(String text)
    {
        int pos = getCaretPosition();
        insert(text, pos);
        setCaretPosition(pos + text.length());
    }

    /**
     * The rectangle (in this component) that the text from start to end covers.
     */
    public Rectangle getSelectionBounds(Position start, Position end)
    {
        try
        {
            Rectangle r = modelToView2D(start.getIndex()).getBounds();
            r.add(modelToView2D(end.getIndex()).getBounds());
            return r;
        }
        catch (BadLocationException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    public boolean isOKToPaste(Transferable contents)
    {
        return isEditable() && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
    }

    // ------------------------------------------------------------------ listeners and tool tips

    public synchronized void addTextListener(TextListener l)
    {
        textListener = AWTEventMulticaster.add(textListener, l);
    }

    /**
     * Sets where tool tips come from; null turns them off.
     */
    public void setToolTipValue(ToolTipClient client)
    {
        toolTipClient = client;
        if (client != null)
            ToolTipManager.sharedInstance().registerComponent(this);
        else
            ToolTipManager.sharedInstance().unregisterComponent(this);
    }

    public String getToolTipText(MouseEvent e)
    {
        return toolTipClient != null ? toolTipClient.getToolTipText(e) : null;
    }
}
