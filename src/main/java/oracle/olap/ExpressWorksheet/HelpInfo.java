/*
 * Holds one help entry's book name, directory and title, and loads help content on demand. The two
 * help-set getters and the help-book getter each cache their result in their own field. A failed
 * load leaves that field null, so the next call tries to load again. create builds an instance
 * from a comma-separated string.
 */
package oracle.olap.ExpressWorksheet;

import java.io.File;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.help.library.helpbook.HelpBook;
import oracle.help.library.helpbook.HelpBookException;
import oracle.help.library.helpset.HelpSet;

///////////////////////////////////////////////////////////////
// HelpInfo -- Internal class
//
// 1. Determines the Help book directory.
// 2. Loads the Help book.

public class HelpInfo
{
    private String directory = null;
    private String bookName  = null;
    private String title     = null;
    private HelpBook book    = null;
    private HelpSet helpbook = null;
    private HelpSet set      = null;
        
    /**
     * Protected, so code outside the package and subclasses gets instances through create.
     */
    protected HelpInfo(String directory, String bookName, String title)
    {
        this.directory = directory;
        this.bookName  = bookName;
        this.title     = title;    
    }

    public HelpSet getHelpSet()
    {
        if(set != null) return set;
        WksDebug.println(this,"getHelpBook() : getClass() = "+getClass());
        WksDebug.println(this,"getHelpBook() : directory = "+directory);
        WksDebug.println(this,"getHelpBook() : bookName = "+bookName);
        WksDebug.println(this,"getHelpBook() : title =  "+title);
        try
        {
            WksDebug.println(this,"helpuie");
            StringBuffer sb = new StringBuffer("help");
            sb.append(File.separator).append("olaplang");
            String loc = Locale.getDefault().toString();
            // Only the Japanese locale has its own folder; any other locale, such as fr_FR, uses
            // en_US.
            if(!loc.equals("ja_JP")) loc = "en_US";
            // With a '/' separator and a non-Japanese locale this gives
            // help/olaplang/en_US/olaplang.hs; the stored directory, book name and title play no
            // part in it.
            sb.append(File.separator).append(loc).append(File.separator).append("olaplang.hs");
            set = new HelpSet(getClass(),sb.toString()) ;
        }
        catch(NullPointerException npe)
        {
            System.err.println("Warning: Help system could not locate Help directory.");
        }
        catch(Throwable  e)
        {
        }
        // Null when the load failed; any throwable other than a null pointer gives null with no
        // warning.
        return set;        
    }

    public HelpSet getHelpGui()
    {
        if(helpbook != null) return helpbook;
        WksDebug.println(this,"getHelpBook() : getClass() = "+getClass());
        WksDebug.println(this,"getHelpBook() : directory = "+directory);
        WksDebug.println(this,"getHelpBook() : bookName = "+bookName);
        WksDebug.println(this,"getHelpBook() : title =  "+title);
        try
        {
            WksDebug.println(this,"helpbookfd");
            StringBuffer sb = new StringBuffer("help");
            sb.append(File.separator).append("olapwks");
            String loc = Locale.getDefault().toString();
            if(!loc.equals("ja_JP")) loc = "en_US";
            // For a ja_JP default locale and a '/' separator the path is
            // help/olapwks/ja_JP/oxwks.hs.
            sb.append(File.separator).append(loc).append(File.separator).append("oxwks.hs");
            helpbook = new HelpSet(getClass(),sb.toString()) ;
        }
        catch(NullPointerException npe)
        {
            System.err.println("Warning: Help system could not locate Help directory.");
        }
        catch(Throwable  e)
        {
        }
        return helpbook;        
    }

    public HelpBook getHelpBook()
    {
        if(book != null) return book;
        WksDebug.println(this,"getHelpBook() : getClass() = "+getClass());
        WksDebug.println(this,"getHelpBook() : directory = "+directory);
        WksDebug.println(this,"getHelpBook() : bookName = "+bookName);
        WksDebug.println(this,"getHelpBook() : title =  "+title);
        try
        {
            WksDebug.println(this,"helpwork");
            // Unlike the two help sets, the book is located through the directory, book name and
            // title given at construction.
            book = new HelpBook(getClass(), directory, bookName, title);
        }
        catch(HelpBookException he)
        {                        
            // A help book error prints its localized message, a warning naming the title, and the
            // exception itself.
            System.err.println("Message = "+he.getLocalizedMessage());
            System.err.println("Warning: Help book '"+title+"' could not be loaded.");
            System.err.println("Exception = "+he);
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

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        // The result has the form ID=<bookName> dir=<directory> title=<title>.
        buffer.append("ID=").append(bookName);
        buffer.append(" dir=").append(directory);
        buffer.append(" title=").append(title);
        return buffer.toString();
    }

    public static HelpInfo create(String str)
    {
        String directory = null;
        String bookName  = null;
        String title     = null;
                        
        try
        {
            // Tokens are read as book name, directory, then title, so "wks,help,Worksheet" gives
            // bookName wks, directory help and title Worksheet. Tokens after the third are
            // ignored. Empty fields are skipped by the tokenizer, so "wks,,Worksheet" has only two
            // tokens.
            StringTokenizer tok = 
                new StringTokenizer(str, ",", false);
            bookName  = tok.nextToken();
            directory = tok.nextToken();
            title     = tok.nextToken();
            return new HelpInfo(directory, bookName, title);                     
        }
        catch(NoSuchElementException e)
        {
            // ignore error
        }
        // Reached when the string has fewer than three non-empty tokens.
        return null;
    }    
}
