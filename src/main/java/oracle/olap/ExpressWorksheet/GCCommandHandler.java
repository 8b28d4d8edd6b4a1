/*
 * Handles the /GC command: with no arguments it asks the runtime to run the garbage collector and
 * prints the outcome. Any other command or any arguments are declined by returning false.
 */
package oracle.olap.ExpressWorksheet;

/**
 * GC command handler for Express Worksheet that calls garbage collector.
 */
class GCCommandHandler extends BaseCommandHandler
{
   public String toString()
   {
      return "GC command handler";
   }

   public boolean doHandle(CommandString command)
   {
       WksDebug.println(this, "doHandle() : Into GC Command Handler");

       String cmd = command.getCommand();
       if (!"/GC".equals(cmd)) return false;

       int numArgs = command.getArgCount();
       if (numArgs > 0) return false;

       try
       {
           Runtime.getRuntime().gc();
           println("Garbage collector called.");
       }
       catch(Exception  e)
       {
           println("Error occurred while calling Garbage collector.");
       }
       catch(Throwable e)
       {
       }
       // True means the command was consumed, even when the gc call threw.
       return true;
   }
}
