/*
 * Stand-in for the help system's help set: a book read from a help-set file found beside a class
 * (the path is relative to the class's package; '\' is taken as '/').
 */
package oracle.help.library.helpset;

import java.io.IOException;

import oracle.help.library.Book;

public class HelpSet extends Book
{
    public HelpSet(Class cls, String path) throws IOException
    {
        read(cls.getResource(path.replace('\\', '/')));
    }
}
