/*
 * Stand-in for the help system's help book: a book read from the help-set file <dir>/<name>.hs
 * beside a class, shown under the given title.
 */
package oracle.help.library.helpbook;

import java.io.IOException;
import java.net.URL;

import oracle.help.library.Book;

public class HelpBook extends Book
{
    public HelpBook(Class cls, String dir, String name, String title) throws HelpBookException
    {
        URL url = cls.getResource(dir + "/" + name + ".hs");
        if (url == null)
        {
            throw new HelpBookException("help book not found: " + dir + "/" + name + ".hs");
        }
        try
        {
            read(url);
        }
        catch (IOException e)
        {
            throw new HelpBookException(e.toString());
        }
        setBookTitle(title);
    }
}
