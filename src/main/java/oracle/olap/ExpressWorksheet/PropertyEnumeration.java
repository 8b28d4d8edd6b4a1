/*
 * Filters an enumeration of keys down to those that start with a prefix, ignoring case, and yields
 * each with the prefix removed. Calling hasMoreElements is what advances, so call it once before
 * each nextElement, because calling it twice skips a match.
 */
package oracle.olap.ExpressWorksheet;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class PropertyEnumeration implements Enumeration {
    private Enumeration properties;
    private String next = null;
    private String prefix = null;
    
    public PropertyEnumeration(Enumeration properties, String prefix) {
	this.properties = properties;
	this.prefix = prefix.toLowerCase();
    }

    private void getNextElement() {
	while (properties.hasMoreElements()) {
	    next = (String)properties.nextElement();
	    if (next.toLowerCase().startsWith(prefix)) {
		// With prefix "help." the key "Help.V9" yields "V9", keeping the key's own case.
		next = next.substring(prefix.length());
		return;
	    }
	}
	next = null;
    }

    public boolean hasMoreElements() {
	getNextElement();
	return (next != null);
    }

    public Object nextElement() throws NoSuchElementException {
	if (next == null)
	    throw new NoSuchElementException();
	return next;
    }
}
