/*
 * Callback through which ContentChangedEvent objects arrive, one perform call for each flip of the
 * flag.
 */
package oracle.olap.ExpressWorksheet;

import java.util.EventListener;

/**
 * Listens for changes of an editor's "contents changed" flag.
 */
public interface ContentChangedListener extends EventListener
{
    public void perform(ContentChangedEvent evt);
}
