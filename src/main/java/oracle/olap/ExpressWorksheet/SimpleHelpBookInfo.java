package oracle.olap.ExpressWorksheet;

/**
* The SimpleHelpBookInfo provides a simple implementation for HelpBookInfo.
*/

class SimpleHelpBookInfo extends HelpBookInfo
{
  private String directory = null;
  private String helpBookName = null;
  private String title = null;

   /**
    * Constructs an instance of the HelpBookInfo class given the
    * directory, helpBookName, and title parameters.
    *
    * @param directory the directory parameter.
    * @param helpBookName the helpBookName parameter.
    * @param title the title parameter.
    */
  public SimpleHelpBookInfo(String directory, String helpBookName,
                                               String title)
  {
    this.directory = directory;
    this.helpBookName = helpBookName;
    this.title = title;
  }


  /**
   * Returns the current location of the Help Book.
   *
   * @return The current location of the Help Book.
   */

  protected String getLocation()
  {
    // Returns the directory exactly as it was given to the constructor.
    return directory;
  }


  /**
   * Returns the name of the Help Book (ex helpset.hs).
   *
   * @return The name of the Help Book.
   */

  public String getBookName()
  {
    // Returns the book name as given, possibly null.
    return helpBookName;
  }

  /**
   * Returns the title passed to the constructor, possibly null.
   */
  public String getTitle()
  {
    return title;
  }
}
