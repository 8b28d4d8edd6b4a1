/*
 * Stand-in for the map from text style keys to the colours a CodeEditor paints them in.
 */
package oracle.bali.kodiak;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class TextStyleMap
{
    public static final String KEYWORD_STYLEKEY = "keyword";
    public static final String COMMENT_STYLEKEY = "comment";
    public static final String QUOTE_STYLEKEY = "quote";

    private static final TextStyleMap DEFAULT = new TextStyleMap();

    private final Map<String, Color> colors = new HashMap<String, Color>();

    private TextStyleMap()
    {
        colors.put(KEYWORD_STYLEKEY, new Color(0, 0, 192));
        colors.put(COMMENT_STYLEKEY, new Color(0, 128, 0));
        colors.put(QUOTE_STYLEKEY, new Color(160, 0, 160));
    }

    public static TextStyleMap getDefault()
    {
        return DEFAULT;
    }

    /**
     * The colour of a style, or null for the component's own foreground.
     */
    public Color getColor(String styleKey)
    {
        return styleKey == null ? null : colors.get(styleKey);
    }
}
