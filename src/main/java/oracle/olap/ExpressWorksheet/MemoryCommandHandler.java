/*
 * Answers /MEMORY, or its short form /MEM, when given with no arguments, by printing the runtime's
 * free and total memory in kilobytes.
 */
package oracle.olap.ExpressWorksheet;

class MemoryCommandHandler extends BaseCommandHandler
{
    public String toString()
    {
        return "Memory command handler";
    }

    public boolean doHandle(CommandString command)
    {
       WksDebug.println( this, "doHandle() : Into Memory Command Handler" );

        String cmd = command.getCommand();

        if ((!"/MEMORY".equals(cmd)) && (!"/MEM".equals(cmd)))
        {
            return false;
        }

        // /MEMORY takes no arguments
        int numArgs = command.getArgCount();
        
        // Any argument makes the method return false, which is the same result it gives for a
        // different command name.
        if (numArgs > 0)
        {
            return false;
        }

        try
        {
            try
            {
                Runtime rt = Runtime.getRuntime();

                // Integer division truncates, so 2047 free bytes print as 1K.
                println( "Memory available: " + ( rt.freeMemory()/1024 ) + "K" );
                println( "Total memory: " + ( rt.totalMemory()/1024 ) + "K" );
            }
            catch ( Exception e )
            {
                println( "Error occurred while calling Memory statistics." );
            }
        }
        finally
        {
            // Because the return is in finally, the command is reported as handled even if
            // printing throws.
            return true;
        }
    }
}
