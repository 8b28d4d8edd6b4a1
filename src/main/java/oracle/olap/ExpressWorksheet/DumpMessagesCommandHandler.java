package oracle.olap.ExpressWorksheet;

/**  Handle /dumpmessages command
 */
class DumpMessagesCommandHandler extends BooleanOptionCommandHandler
{
    public String getOptionDescription () {return "Dump Messages";}
    public String getOptionName () {return "/DUMPMESSAGES" ;}

    /**
     * getFrontEnd is called here only for its registering side effect.
     */
    public DumpMessagesCommandHandler ()
    {
        // Get it registering
        getFrontEnd ();
    }

    /** Sets whether messages are dumped. */
    public void setBooleanValue (boolean newValue)
    {
        FrontEnd fe = getFrontEnd ();
        fe.getPreferences ().setDumpMessages (newValue);
    }
    /** Whether messages are dumped. */
    public boolean getBooleanValue ()
    {
        return getFrontEnd ().getPreferences ().getDumpMessages ();
    }


}
