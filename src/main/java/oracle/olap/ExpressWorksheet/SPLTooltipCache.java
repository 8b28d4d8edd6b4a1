/*
 * Keeps tooltips keyed by object name in a least-recently-used cache of up to LRUCACHESIZE
 * entries. getSPLTooltip records a miss as an empty string, so a first lookup and any repeated
 * lookup of the same unknown name both return null; clear empties the cache.
 */
package oracle.olap.ExpressWorksheet;

import oracle.bali.share.collection.LRUCache;

public class SPLTooltipCache
{
  private static final String  TOOLTIP_FUNCTION = "_OXW.GETDESC";

  private static final String TOOLTIP_FUNCTION_RESOURCE =
      "/oes/tooltip.dfn";

  public static final int LRUCACHESIZE = 50;

  private LRUCache tooltipCache = null;
  private XCAEditManager manager;

  public SPLTooltipCache(XCAEditManager manager)
  {
    try
    {
      tooltipCache = new LRUCache(LRUCACHESIZE);
      this.manager = manager;

    }
    catch (Exception e)
    {
    }
  }

  public String getSPLTooltip(String objectName)
  {
    String tooltip = null;
    try
    {
      tooltip = (String)tooltipCache.get(objectName);
      if (tooltip == null)
      {
        // Remember the miss as an empty tooltip
        tooltipCache.put(objectName, "");
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      // The stored marker is the same "" literal, so this reference test turns a remembered miss
      // into null.
      return tooltip == "" ? null:tooltip;
    }
  }

  public void clear()
  {
    tooltipCache.clear();
  }
}
