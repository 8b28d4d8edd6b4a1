package oracle.olap.ExpressWorksheet;

import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuAdapter;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;

/**
 * This class is provided for menu client to get menu open
 * state so it can take special handling.
 */
class MenuBarTracker extends LWMenuBar implements MenuOpenCheck
{
	/**
	 * One tracker listens to every submenu. isMenuOpened reflects whichever popup event came last.
	 */
	private Tracker tracker = new Tracker(this);

	/**
	 * Add popup into the menubar and set its listener.
	 */
	public void add(LWMenu popup)	
	{
		super.add(popup);
		// Without this listener the open state of this menu would never be tracked.
		popup.getSubMenu().addPopupMenuListener(tracker);
	}

	/**
	 * Check if menu is opened.
	 */
	public boolean isMenuOpened()		
	{
		return tracker.isMenuOpened();
	}
	
	public MenuOpenCheck getMenuTracker()		
	{
		return this;
	}

	private static class Tracker extends LWPopupMenuAdapter		
	{
		private boolean menuOpen;
                private final MenuBarTracker menuBar;

		private Tracker(MenuBarTracker menuBar)
		{
			this.menuBar = menuBar;
			this.menuOpen = false;
		}

		public void menuPoppedUp(LWPopupMenuEvent evt) 	
		{
			menuOpen = true;
			showState();
		}

		public void menuPoppedDown(LWPopupMenuEvent evt) 	
		{
			menuOpen = false;
			showState();
		}

		private void showState()	
		{
		}

		public boolean isMenuOpened()	
		{
			return menuOpen;
		}
	}
}
