/*
 * Handles the /LOAD command by treating each 1-based argument as a class name, loading it with
 * Class.forName and handing it to the front end's loadCommandHandler.
 */
package oracle.olap.ExpressWorksheet;

class LoadCommandHandler extends BaseCommandHandler
{
    public String toString()
    {
        return "LOAD command handler";
    }

    public boolean doHandle(CommandString command)
    {
       WksDebug.println(this, "LoadCommandHandler.doHandle() : Into LoadCommand Handler");
        String cmd = command.getCommand();

        if (!"/LOAD".equals(cmd))
        {
            return false;
        }

        int numArgs = command.getArgCount();

        for (int i=1; i<=numArgs; i++)
        {
            String classString = command.getArg(i);

            try
            {
                // A success message is printed only when the front end returns true. A name that
                // cannot be found is reported, and the loop moves on to the next argument.
                if (getFrontEnd().loadCommandHandler(Class.forName(classString)))
                {
                    println("Class " + classString + " loaded successfully.");
                }
            }
            catch (ClassNotFoundException cnfE)
            {
                println("Class " + classString + " not found.");
            }
        }

        return true;
    }
}
