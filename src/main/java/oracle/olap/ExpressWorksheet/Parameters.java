/*
 * Keeps application settings in a Properties file whose path and title come from subclasses.
 * loadParameters builds a table on top of subclass-supplied defaults, reads the file into it, and
 * then lets the subclass copy values into its settings. saveParameters copies the settings back
 * and writes the table. The properties field is null until loadParameters creates it.
 */
package oracle.olap.ExpressWorksheet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public abstract class Parameters
{
	private boolean DEBUG = false;
	protected Properties properties = null;
	/////////////////////////////////
	// ABSTRACT METHODS
	/////////////////////////////////
	protected abstract void setDefaults(Properties props);
	protected abstract void updatePropertiesFromSettings();
	protected abstract void updateSettingsFromProperties();
	protected abstract File getPropertyFile();
	protected abstract String getPropertyTitle();
	
	/////////////////////////////////
	// CONSTRUCTOR
	/////////////////////////////////
	protected Parameters()
	{
		super();
	}

    	/////////////////////////////////
    	// PUBLIC METHODS
    	/////////////////////////////////

    	public boolean getPropertiesFileExists()
    	{
		return getPropertyFile().exists();
	}

    	/**
     	* Merges the properties from the properties file
     	* with the defaults (supplied by setDefaults())
     	* and then invokes updateSettingsFromProperties to update
     	* the settings used by the application.
     	*/
	public void loadParameters()
	{
		Properties defaults = new Properties();
		FileInputStream in = null;
		setDefaults(defaults);

		// The defaults are used as a backing table rather than copied in, so any key missing from
		// the file falls back to its default when looked up.
		properties = new Properties(defaults);
		File file = getPropertyFile();
		try
		{
			in = new FileInputStream(file);
			properties.load(in);
		}
		catch (FileNotFoundException e)
		{
		    	in = null;
		    	// A missing file is not treated as an error. Settings are still updated below,
		    	// from the defaults alone.
		    	WksDebug.println("Can't find properties file " + file + " - using defaults.", true);
		}
		catch (IOException e)
		{
		    	WksDebug.println("Can't find properties file " + file + " - using defaults.", true);
		}
		finally
		{
		    	if (in != null)
		    	{
			   	try
			   	{
				      	in.close();
			   	}
			   	catch (IOException e)
			   	{
				    	// Ignore
			   	}
			  	in = null;
		    	}
		}

		// This runs whether or not the file could be read, so the settings always reflect at least
		// the defaults.
		updateSettingsFromProperties();
	}
	/**
	 * Save the current settings to the properties file
	 */
    	public void saveParameters()
    	{
		// The current settings are copied into properties first, so the file receives their
		// present values.
		updatePropertiesFromSettings();

		if (DEBUG)
		{
		    	WksDebug.println("Just set properties: " + getPropertyTitle(), true);
		    	WksDebug.println(toString(), true);
		}
		FileOutputStream out = null;
		File file = getPropertyFile();
		try
		{
		    	out = new FileOutputStream(file);
		    	// store writes only keys set directly on properties, not values that come only
		    	// from the defaults table.
		    	properties.store(out, getPropertyTitle());
		}
		catch (IOException e)
		{
			WksDebug.println("Can't save properties to file " + file + ".", true);
		}
		finally
		{
		    	if (out != null)
		    	{
			   	try
			   	{
			      		out.close();
			   	}
			   	catch (IOException e)
			   	{
				    	// Ignore
			   	}
			  	out = null;
		    	}
		}

	}
}
