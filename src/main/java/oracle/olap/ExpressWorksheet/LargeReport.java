package oracle.olap.ExpressWorksheet;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.util.Hashtable;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.olap.express.AdminCommon.Global;
import oracle.sql.CLOB;

/**
 * Shows a CLOB result one page at a time. The text is copied to a temp file of this report's own
 * ("wks...temp" in the system's temp directory), and only the visible lines are placed in the text
 * area.
 */
public class LargeReport extends BufferedFrame implements Runnable, ComponentListener, AdjustmentListener
{

   private String title;
   private TextArea txtResult;
   private Scrollbar vertSB, horizSB;
   private RandomAccessFile raf;
   private File tempFile;
   private int numberOfLinesPerPage;
   private int totalLines = 0;
   private Hashtable lineOffsets = new Hashtable();
   private int currStartLine = 1;
   private int currEndLine = 1;
   private CLOB resultClob;

   /**
    * Only stores its arguments. The UI, file and paging work happens in run(). A null CLOB is only
    * logged here, and writeToFile then fails inside its own catch.
    */
   LargeReport( CLOB clob, String str, Image imgIcon )	
   {
      WksDebug.println( this, "Constructor()" );				

      setIconImage( imgIcon );

      if( clob == null )	
         WksDebug.println( this, "Constructor() : CLOB is Null" );

      resultClob = clob;
      title = str;
   }

   public void run()									
   {
      WksDebug.println( this, "Constructor() : Before CreateUI()" );
      createUI( title );

      show();
      WksDebug.println( this, "Constructor() : After CreateUI()" );

      // Order matters: the file must be complete before the first page is read from it and before
      // getTotalLines indexes it.
      writeToFile();
      getFirstBlockResultWindow();
      // Line numbers in lineOffsets start at 1; a later resize shows the page from here.
      currStartLine = 1;
      currEndLine = numberOfLinesPerPage;

      getTotalLines();
      // A resize that came before the lines were indexed could not show the page; show it now.
      readFile( currStartLine );
   }

   /**
    * Builds lineOffsets, which maps line number n (as a string) to the file offset where line n
    * starts. One extra key, totalLines+1, holds the end-of-file offset.
    */
   private void getTotalLines()	
   {
      try
      {
	 // A separate handle, so indexing does not move the file pointer of raf used for paging.
	 RandomAccessFile temp = new RandomAccessFile( tempFile, "r" );

         vertSB.setBlockIncrement(numberOfLinesPerPage);
         vertSB.setUnitIncrement(1);

	 // maps each 1-based line number to its starting offset in the temp file
	 lineOffsets.put( String.valueOf( totalLines+1 ), String.valueOf( temp.getFilePointer() ) );

	 while( temp.readLine() != null )
	 {
	    totalLines++;
	    lineOffsets.put( String.valueOf( totalLines+1 ), String.valueOf( temp.getFilePointer() ) );
	    // The maximum is totalLines plus one page, so the thumb value runs from 0 to totalLines.
	    // For example, 100 lines at 20 per page give setValues(0,20,0,120) and values 0..100.
	    vertSB.setValues( 0, numberOfLinesPerPage, 0, totalLines + numberOfLinesPerPage  );
	 }

	 temp.close();
	 WksDebug.println( this, "getTotalLines() : Total Number of Lines = " + totalLines );

      }
      catch( Exception e )
      {
	 WksDebug.println( this, "getTotalLines() : Exception = " + e );
	 WksDebug.println( this, "getTotalLines() : Exception = " + e.getLocalizedMessage() );
      }

   }

   /**
    * Copies the CLOB character stream into the temp file in 1024-char chunks.
    */
   private void writeToFile()		
   {
      try
      {
	 tempFile = File.createTempFile( "wks", ".temp" );
	 raf = new RandomAccessFile( tempFile, "rw" );

	 Reader instream = resultClob.getCharacterStream();
	 if( instream == null )	
	    WksDebug.println( this, "writeToFile() : Input Stream is NULL" );

	 char[] buffer = new char[1024];
	 String resultStr = new String( "" );

	 int len = instream.read( buffer );		
	 WksDebug.println( this, "writeToFile() : Length Read = " + len );

	 while( len != -1 )
	 {
	    resultStr = String.copyValueOf( buffer, 0, len );

	    // The file holds the text in UTF-8. readLine reads it a byte per char, so the offsets in
	    // lineOffsets are byte offsets and each line is decoded again when it is shown.
	    raf.write( resultStr.getBytes( "UTF-8" ) );
	    len = instream.read( buffer );		
	 }
	 instream.close();


	 // Closed after writing; getFirstBlockResultWindow reopens raf read-only for paging.
	 raf.close();
      }
      catch( Exception e )
      {
	 WksDebug.println( this, "writeToFile() : Exception = " + e );
	 WksDebug.println( this, "writeToFile() : Exception = " + e.getLocalizedMessage() );
      }

   }

   /**
    * The text area has no vertical scrollbar of its own. Vertical movement goes through vertSB,
    * because the area only ever holds one page.
    */
   private void createUI( String str )	
   {
      setTitle( Global.getMessage("000107", str) );  
      txtResult = new TextArea( "",0,0,TextArea.SCROLLBARS_HORIZONTAL_ONLY );
      txtResult.setFont( new Font("monospaced", Font.PLAIN, 12 ) );
      txtResult.setEditable( false );
      // A resize recomputes how many lines fit on a page.
      txtResult.addComponentListener( this );

      Panel p1 = new Panel();
      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      p1.setLayout( gb );
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.BOTH;
      // The 0.995/0.005 weights give almost all extra width to the text area.
      gbc.weightx = 0.995;
      gbc.weighty = 1.0;
      gbc.gridy = 2;
      gbc.gridwidth = 10;
      gb.setConstraints( txtResult, gbc );
      p1.add( txtResult );

      vertSB = new Scrollbar( Scrollbar.VERTICAL );
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.weightx = 0.005;
      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gb.setConstraints( vertSB, gbc );
      p1.add( vertSB );
      vertSB.addAdjustmentListener( this );

      add(p1);

      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      setSize( d.width/2, d.height/2 );	
      setLocation( 300,200 );
      // This placeholder stays until the first page is read.
      txtResult.setText( Global.getMessage("000108") );	

      addWindowListener( new WindowAdapter()
	 {
	    public void windowClosing(WindowEvent e)
	    {
	       WksDebug.println( this, "Into Window Closing Event" );
	       cleanUp();
	    }
	 }
      );

   }

   /**
    * The temp file is deleted in finally, so it is removed even when close throws and the catch
    * returns.
    */
   public void cleanUp()		
   {
      dispose();
      try
      {
	 raf.close();
      }
      catch( Exception E )
      {
	 return;
      }
      finally	
      {
	 tempFile.delete();
      }

   }

   /**
    * Shows up to numberOfLinesPerPage lines starting at 1-based line lineNumber. A number with no
    * entry in lineOffsets, or any read error, leaves the current text unchanged.
    */
   private void readFile( int lineNumber )		
   {
      try
      {
	 Object o = lineOffsets.get( String.valueOf( lineNumber ) );
	 Long l = new Long( o.toString() );

	 long currFilePos = l.longValue();
	 
	 raf.seek( currFilePos );

	 StringBuffer buf = new StringBuffer( "" );
	 int linesRead = 0;
	 String str = new String( "" );

	 // readLine runs before the count check, so one extra line is read once the page is full. The
	 // next call seeks again, so this has no effect.
	 while((( str = raf.readLine() ) != null ) && ( linesRead != numberOfLinesPerPage ))
	 {
	    linesRead++;
	    buf.append( new String( str.getBytes( "ISO-8859-1" ), "UTF-8" ) );
	    buf.append( "\n" );
	 }
         txtResult.setText( buf.toString() );	
         // The caret goes back to the page's first line, so the page is shown from its start.
         txtResult.setCaretPosition( 0 );

      }

      catch( Exception e )
      {
      }
   }

   private void getPrevLineResultWindow()	
   {
      if( currStartLine == 1 )		
	 return;

      try
      {
         currStartLine-- ;

	 WksDebug.println( this, "getPrevLineResultWindow() : Current Line Number = " + currStartLine );
	 readFile( currStartLine );
      }
      catch( Exception e )
      {
	 WksDebug.println( this, "getPrevLineResultWindow() : Exception = " + e );
	 WksDebug.println( this, "getPrevLineResultWindow() : Exception = " + e.getLocalizedMessage() );
      }

   }

   private void getNextLineResultWindow()		
   {
      if( currStartLine > totalLines )		
	 return;

      try
      {
         currStartLine++;
	 readFile( currStartLine );
      }
      catch( Exception e )
      {
	 WksDebug.println( this, "getNextLineResultWindow() : Exception = " + e );
	 WksDebug.println( this, "getNextLineResultWindow() : Exception = " + e.getLocalizedMessage() );
      }

   }

   private void getPrevBlockResultWindow()	
   {
      try
      {
         currStartLine -= numberOfLinesPerPage;

	 // Stepping back to or past the start shows the first page instead.
	 if( currStartLine < 1 )
	 {
	      currStartLine = 1;
	      getFirstBlockResultWindow();
	 }
	 else
	 {
		readFile( currStartLine );
	 }
      }
      catch( Exception e )
      {
	 WksDebug.println( this, "getPrevBlockResultWindow() : Exception = " + e );
	 WksDebug.println( this, "getPrevBlockResultWindow() : Exception = " + e.getLocalizedMessage() );
      }
   }

   private void getNextBlockResultWindow()		
   {
      // Stays put when the next page would start past the last line. For example, with 100 lines,
      // 20 per page and start 81, 81+20 > 100.
      if( currStartLine + numberOfLinesPerPage > totalLines ) 
	 return;

      try
      {
         currStartLine += numberOfLinesPerPage;
         readFile( currStartLine );
      }
      catch( Exception e )
      {
	 WksDebug.println( this, "getNextBlockResultWindow() : Exception = " + e );
	 WksDebug.println( this, "getNextBlockResultWindow() : Exception = " + e.getLocalizedMessage() );
      }

   }

   /**
    * Opens raf read-only, closing the handle it held, and shows the first page from offset 0. raf
    * stays open so readFile can seek in it.
    */
   private void getFirstBlockResultWindow()	
   {
      try
      {
	currStartLine = 1;
	raf.close();
	raf = new RandomAccessFile( tempFile, "r" );

	StringBuffer buf = new StringBuffer( "" );
	int linesRead = 0;
	String str = new String( "" );

	while((( str = raf.readLine() ) != null ) && ( linesRead != numberOfLinesPerPage ))
	{
	   linesRead++;
	   buf.append( new String( str.getBytes( "ISO-8859-1" ), "UTF-8" ) );
	   buf.append( "\n" );
	}
         txtResult.setText( buf.toString() );	
         txtResult.setCaretPosition( 0 );

      }
      catch( Exception e )
      {
	 WksDebug.println( this, "getFirstBlockResultWindow() : Exception = " + e );
	 WksDebug.println( this, "getFirstBlockResultWindow() : Exception = " + e.getLocalizedMessage() );
      }
   }

   public void adjustmentValueChanged(AdjustmentEvent e)	
   {
      int adjustmentType = e.getAdjustmentType();

      try
      {
	 if(e.getAdjustable() == vertSB)
	 {
	    switch( adjustmentType )
	    {
	       case AdjustmentEvent.UNIT_DECREMENT:
		  getPrevLineResultWindow();
		  break;

	       case AdjustmentEvent.UNIT_INCREMENT:
		  getNextLineResultWindow();
		  break;

	       case AdjustmentEvent.BLOCK_DECREMENT:
		  // Within one page of the top, the first page is shown rather than stepping back a page.
		  if( vertSB.getValue() <= numberOfLinesPerPage )
		  {
		    getFirstBlockResultWindow();
		     break;
		  }
		  getPrevBlockResultWindow();
		  break;

	       case AdjustmentEvent.BLOCK_INCREMENT:
		  getNextBlockResultWindow();
		  break;

	       // While dragging, the thumb value is used directly as the start line.
	       case AdjustmentEvent.TRACK:
		 if( vertSB.getValue() < 1 )
		 {
		   getFirstBlockResultWindow();
		    break;
		 }
		   int location = vertSB.getValue();
		   WksDebug.println( this, "adjustmentValueChanged() = " + location );

		   currStartLine = location;
		   readFile( currStartLine );

		   break;

	       default:
		  ;
	    }
	  }
      }
      catch( Exception exp )
      {
      }

   }

   public void componentMoved(ComponentEvent e)		
   {
   }

   public void componentHidden(ComponentEvent e)	
   {
   }

   /**
    * Overridden with an empty body, so repaint() on this frame does nothing.
    */
   public void repaint()	
   {
   }

   /**
    * Lines per page = (text area height - the toolkit's height for one row and the scroll bar) /
    * line height. The row's room also takes the border that the toolkit leaves out, so a page holds
    * only whole lines. For example, (300 - 34) / 17 = 15.
    */
   public void componentResized(ComponentEvent e)	
   {
      if( e.getComponent() == txtResult )
      {
	 WksDebug.println( this, "componentResized() : SIZE = " + txtResult.getSize() );
	 if( txtResult != null )
	 {
	    Graphics g = txtResult.getGraphics();
	    if( g == null )
	       WksDebug.println( this, "componentResized() : Graphics is Null" );
	    else
	    {
	       WksDebug.println( this, "componentResized() : Graphics is NOT Null" );
	       Font f = txtResult.getFont();
	       if( f != null )
	       {
		  WksDebug.println( this, "componentResized() : Font is NOT Null" );

		  FontMetrics fm = txtResult.getFontMetrics( f );
		  int height = txtResult.getSize().height;

		  WksDebug.println( this, "componentResized() : Height of TextArea = " + height );

		  // Height is 0 before layout; the page size is left as is until a real size arrives.
		  if( height == 0 )		
		  {
		     return;
		  }

		  WksDebug.println( this, "componentResized() : Font Height = " + f.getSize() );
		  try
		  {
		     WksDebug.println( this, "componentResized() : Max Descent Space = " + fm.getMaxDescent() );
		     numberOfLinesPerPage = ( height - txtResult.getMinimumSize( 1, 0 ).height ) / fm.getHeight();
		     WksDebug.println( this, "componentResized() : numberOfLinesPerPage = " + numberOfLinesPerPage );

		     vertSB.setBlockIncrement( numberOfLinesPerPage );
		     vertSB.setVisibleAmount( numberOfLinesPerPage );
		     vertSB.setUnitIncrement(1);
		     // Keeps the current start line and redisplays it with the new page size.
		     vertSB.setValue( currStartLine );

		     readFile( currStartLine );
		  }
		  catch( Exception exp )		
		  {
		     return;
		  }
	       }
	       else
		  WksDebug.println( this, "componentResized() : Font is Null" );
	    }
	 }

      }

   }

   public void componentShown(ComponentEvent e)		
   {
   }

}
