package oracle.olap.ExpressWorksheet;

import java.awt.Frame;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This keeps a static registry of open editor frames, keyed by program name.
 */
class SPLEditFrameOnList extends SPLEditFrame
{
  private static Hashtable openEditors  = new Hashtable(5);

  public SPLEditFrameOnList(Frame frame, XCAEditManager manager,
                    String block, String pName, int pType, Image img)
  {
    super(frame, manager, block, pName, pType, img);
    // A second frame opened with the same name replaces the earlier entry.
    openEditors.put(pName, this);
    listEditors();
  }

  public void close()
  {
    // The name must be read before super.close() sets ce to null.
    openEditors.remove(ce.getName());
    super.close();
  }

  // List the Objects in the openEditors Hashtable
  private static void listEditors()
  {
    Enumeration e = openEditors.elements();

    int i = 0;

    while (e.hasMoreElements())
    {
      e.nextElement();
      i++;
    }

    WksDebug.println(i + " window(s) total");
  }

  // Get the list of open editor frames
  public static Enumeration getEditorList()
  {
    return openEditors.elements();
  }

  // Remove the SPLEditFrame with this name from the list of open edits
  public static void remove(String programName)
  {
    openEditors.remove(programName);
    listEditors();
  }

  // Return the existing SPLEditFrame associated with this program/aggmap/model/formula
  public static SPLEditFrameOnList getByContent(String content)
  {
    // Returns null when no frame with this name is open.
    return (SPLEditFrameOnList) openEditors.get(content);
  }
}
