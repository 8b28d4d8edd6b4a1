/*
 * Abstract base that builds a help book from the location, book name and title supplied by
 * subclasses. getBook returns null on failure, printing a warning for a help book error or a null
 * pointer, and nothing for other throwables.
 */
package oracle.olap.ExpressWorksheet;

import oracle.help.library.helpbook.HelpBook;
import oracle.help.library.helpbook.HelpBookException;

///////////////////////////////////////////////////////////////
// HelpBookInfo -- Internal class
//
// 1. Determines the Help book directory.
// 2. Loads the Help book.

abstract class HelpBookInfo
{
    protected abstract String getLocation();    
    public abstract String getBookName();
    public abstract String getTitle();

    public HelpBook getBook()
    {
        HelpBook book = null;
        try          
        {
            // Each call builds a new HelpBook, since the result is not cached.
            book = new HelpBook(getClass(), getLocation(), getBookName(), getTitle());
        }
        catch(HelpBookException he)
        {                
            System.err.println("Warning: Help book '"+getTitle()+"' could not be loaded.");     
        }
        catch(NullPointerException npe)
        {
            System.err.println("Warning: Help system could not locate Help directory.");
        }
        catch(Throwable  e)
        {        
        }
        return book;    
    }
}
