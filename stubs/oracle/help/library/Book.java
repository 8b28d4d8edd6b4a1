/*
 * Stand-in for the help system's book: a titled set of HTML topics read from a plain help-set
 * file, with a contents list. The file has one entry a line ('#' starts a comment):
 *   title <book title>
 *   topic <topic id> <page, relative to the help-set file>
 *   contents <topic id> <label shown in the contents window>
 */
package oracle.help.library;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Book
{
    private String title = "";
    private String name = "";
    private final Map<String, URL> topics = new HashMap<String, URL>();
    private final List<String[]> contents = new ArrayList<String[]>();

    /**
     * Reads the help-set file; the book's name is the file name without ".hs".
     */
    protected void read(URL file) throws IOException
    {
        String path = file.getPath();
        name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.hs$", "");
        // This stub reads a plain line format, one entry a line. The real help system reads help
        // sets as XML files.
        BufferedReader in = new BufferedReader(new InputStreamReader(file.openStream(), "UTF-8"));
        try
        {
            String line;
            while ((line = in.readLine()) != null)
            {
                String[] f = line.trim().split("\\s+", 3);
                if (f[0].equals("title") && f.length > 1)
                    title = line.trim().substring(6).trim();
                else if (f[0].equals("topic") && f.length == 3)
                    topics.put(f[1], new URL(file, f[2]));
                else if (f[0].equals("contents") && f.length == 3)
                    contents.add(new String[] { f[1], f[2] });
            }
        }
        finally
        {
            in.close();
        }
    }

    protected void setBookTitle(String title)
    {
        this.title = title;
    }

    public String getBookTitle()
    {
        return title;
    }

    public String getBookName()
    {
        return name;
    }

    /**
     * Returns the page of the topic, or null when the book has no such topic.
     */
    public URL mapIDToURL(String topicId)
    {
        return topics.get(topicId);
    }

    /**
     * Returns the contents list as pairs {topic id, label}, in file order.
     */
    public List<String[]> getContents()
    {
        return contents;
    }
}
