package oracle.olap.ExpressWorksheet;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Represents a valid command string, which will begin with a command keyword, and
 * have zero or more arguments.
 *
 */
public class CommandString
{
    /**
     * Command keyword. Should NOT contain quotes, spaces, or any other char that
     * is not a command.
     */
    private String command;

    /**
     * Command arguments. For the command <CODE>CMD foo bar baz</CODE>, <CODE>foo</CODE>,
     * <CODE>bar</CODE>, and <CODE>baz</CODE> are each stored as commands in a vector.
     */
    private java.util.Vector args =null;

    /**
     * Constructs
     * @param cmd    The command string
     * @param args   The arguments in an array
     */
    public CommandString( String cmd, String[] args )
    {
        this.command = cmd;
 
        // The argument array must not be null.
        this.args = new java.util.Vector( args.length ); 
        for( int i=0; i<args.length; i++ )
        {
            addArg( args[i] );
        }
    }

    /**
     * Constructs
     * @param cmd    The command string
     * @param args   The arguments in an enumeration
     */
    public CommandString( String cmd, java.util.Enumeration args )
    {
        this.command = cmd;
 
        this.args = new java.util.Vector(0); 
        // A null enumeration gives a command with no arguments; parseLine relies on this when
        // useSupress is true.
        if (args !=null)
        {
            while( args.hasMoreElements())
            {
                addArg( (String)args.nextElement() );
            }
        }
    }

    /**
     * Fills in an argument. Subclasses can call this to add an arg
     * by hand. This method DOES NOT PERFORM ANY ERROR CHECKING on 
     * the command validity, which is highly dependant on context, 
     * and liable to promulgate buggyness.
     * @arg Should be non-null, non-empty.
     */
    protected void addArg( String arg )
    {
        args.addElement( arg );
    }


    /*****************************************************************
     * This section is used as an accessor to the guts of the command 
     * Returns commands and arguments
     ****************************************************************/

    /**
     * Returns the command itself, in upper case.
     */
    public String getCommand()
    {
        // The command is stored as given and upper-cased on each read; toString() keeps the
        // original case.
        return command.toUpperCase();
    }

    /**
     * Returns the number of arguments a command has, not counting the
     * command itself.
     */
    public int getArgCount()
    {
        return args.size();
    }

    /**
     * Returns the ith argument of command, counting from one. Returns an
     * empty string if there is no such argument.
     */
    public String getArg( int argNum )
    {
        try
        {
            // Arguments count from one, so getArg(1) is element 0. getArg(0) and numbers past the
            // end both land here and give "".
            return (String)args.elementAt( argNum-1 );
        }
        catch( ArrayIndexOutOfBoundsException obounds )
        {
            return "";
        }
    }

    /**
     * Returns All arguments of a command. Arguments are separated by a single space
     * character. For testing and reserialization via console.
     */
    public String getArgs()
    {
        StringBuffer line = new StringBuffer( 100 );
        // For "CMD a b" this gives "a b".
        for( int i=1; i<=getArgCount(); i++ )
        {
            if( i>1 )
                line.append( " " );
            line.append( getArg(i) );
        }
        return line.toString();
    }

    /**
     * Returns entire command as a String.
     */    
    public String toString()
    {
        StringBuffer line = new StringBuffer( 100 );
        // Uses the command as stored, e.g. "cmd foo" stays "cmd foo" while getCommand() gives
        // "CMD".
        line.append( command );
        for( int i=0,n=getArgCount(); i < n; i++ )
        {
            line.append(' ');

            line.append( getArg(i+1) );
        }   
        return line.toString();
    }



    /*****************************************************************
     * This section has to do with parsing, so that the above methods
     * make any sense at all.
     ****************************************************************/
    /**
     * Parses the given line and returns a command string based on it.
     * Does not perform any error checking or validation.
     * @param line The line to parse.
     * @param useSupress if true, the whole line is taken as the command and
     * is not split into arguments
     * @return A new command string object
     */
    public static CommandString parseLine( String line, boolean useSupress )
    {
        if( !useSupress )
        {
            // Splits only on spaces and newlines and collapses runs of them. Tabs and quotes are
            // not treated specially, so a quoted argument with spaces becomes several arguments.
            StringTokenizer tok = new StringTokenizer( line, " \n", false );

            // A blank line gives an empty command with no arguments.
            String command = tok.hasMoreElements() ? tok.nextToken() : "";
            // StringTokenizer is an Enumeration, so the remaining tokens become the arguments.
            return new CommandString( command, tok );
        }
        else
        {
            StringTokenizer tok = null;
            // The whole line, spaces included, becomes the command and there are no arguments.
            return new CommandString( line, tok );
        }
    }

}
