/*
 * Drives the worksheet's Swing interface from the test thread as a user would. start runs
 * WKSMgr.main and keeps the applet and its FrontEnd. login, menu, click and run act on components
 * found by walking the component tree, and result and status read private fields by reflection.
 * Every step that touches Swing runs on the event thread, through invokeLater or invokeAndWait,
 * and is followed by idle, so the test sees its effect. Buttons that may open a modal dialog are
 * posted with invokeLater, and waitFor then polls the open windows for that dialog.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.statusBar.StatusBarTextItem;

/**
 * Test fixture: starts the worksheet the way the start command does and reaches its parts, as a
 * user sees them. Each test class runs in its own JVM (see pom.xml).
 */
class Worksheet
{
    WKSMgr mgr;
    FrontEnd fe;

    /**
     * Puts the shipped default settings into the test's working directory; with fresh, any
     * settings kept by an earlier start are dropped.
     */
    static void settings(boolean fresh) throws Exception
    {
        // The shipped defaults are looked up under the basedir system property when it is set,
        // else the current directory, and copied into the current directory, overwriting an
        // earlier copy.
        File defaults = new File(System.getProperty("basedir", "."), "wksdefault.properties");
        Files.copy(defaults.toPath(), new File("wksdefault.properties").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // delete returns false when there is no such file; that result is ignored, so a first run
        // works too.
        if (fresh)
            new File("worksheet.properties").delete();
    }

    /** Starts as WKSMgr.main does, with the given command-line arguments. */
    static Worksheet start(String... args) throws Exception
    {
        // Keeps any worksheet.properties; a test that needs a fresh start calls settings(true)
        // before this.
        settings(false);
        WKSMgr.main(args);
        Worksheet w = new Worksheet();
        // When main created no applet, fe stays null; otherwise it is the first FrontEnd found
        // depth-first in the applet's component tree.
        w.fe = FrontEnd._applet == null ? null : find(FrontEnd._applet, FrontEnd.class);
        w.mgr = FrontEnd._applet;
        // Lets the events queued during startup run before the test touches the window.
        idle();
        return w;
    }

    /** Connects through the login dialog as a user does: File > Connect, type, press OK. */
    void login(String user, String password, String service) throws Exception
    {
        menu("Connect...");
        DatabaseAuthDialog d = waitFor(DatabaseAuthDialog.class);
        fill(d, user, password, service);
        // Waits up to about 10 seconds (200 tries of 50 ms) for OK to close the dialog.
        waitUntil(() -> !d.isShowing());
        idle();
    }

    /** Chooses the menu item shown as text in one of the main window's menus. */
    void menu(String text) throws Exception
    {
        // Only the items directly in each menu are searched, across every menu bar under the
        // frame; the first match in menu order wins, and a missing item fails the test.
        for (JMenuBar bar : all(mgr.getFrame(), JMenuBar.class))
            for (int i = 0; i < bar.getMenuCount(); i++)
                for (Component item : bar.getMenu(i).getMenuComponents())
                    if (item instanceof JMenuItem && text.equals(((JMenuItem)item).getText()))
                    {
                        // invokeLater, not invokeAndWait: an item that opens a modal dialog makes
                        // doClick return only after the dialog closes, which would block the test
                        // thread.
                        SwingUtilities.invokeLater(((JMenuItem)item)::doClick);
                        idle();
                        return;
                    }
        throw new AssertionError("no menu item " + text);
    }

    static void fill(DatabaseAuthDialog d, String user, String password, String service) throws Exception
    {
        // invokeAndWait makes sure all three fields hold their text before the OK click is posted.
        SwingUtilities.invokeAndWait(() -> {
            d.m_userID.setText(user);
            d.m_password.setText(password);
            d.m_service.setText(service);
        });
        click(d, "OK");
    }

    /** Types text into the query pane and runs it with the Run button's action. */
    void run(String text) throws Exception
    {
        // The query text is set and the Run action called in one event-thread task, so no other
        // event can come between them.
        SwingUtilities.invokeAndWait(() -> {
            fe.txtQuery.setText(text);
            fe.runBufferCommands();
        });
        idle();
    }

    String result() throws Exception
    {
        // txtResult is read by reflection; field searches superclasses too.
        return ((LWTextArea)field(fe, "txtResult")).getText();
    }

    String status() throws Exception
    {
        // Two reflective steps: FrontEnd's _statusBar, then that object's _statusMsg.
        return ((StatusBarTextItem)field(field(fe, "_statusBar"), "_statusMsg")).getText();
    }

    static Object field(Object o, String name) throws Exception
    {
        // The class itself is tried first, then each superclass, so a field that hides one of the
        // same name in a superclass is the one read. NoSuchFieldException is thrown only after
        // Object has been tried.
        for (Class c = o.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            }
            catch (NoSuchFieldException e)
            {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The first component of the given type in the tree below c. */
    static <T> T find(Component c, Class<T> type)
    {
        // Depth-first and preorder: c itself counts, and the first match wins. Null if no
        // component in the tree matches.
        if (type.isInstance(c))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container)c).getComponents())
            {
                T t = find(child, type);
                if (t != null)
                    return t;
            }
        return null;
    }

    /** Every component of the given type in the tree below c. */
    static <T> List<T> all(Component c, Class<T> type)
    {
        List<T> list = new ArrayList<T>();
        // Same order as find, so all(c, type).get(0) is the component find returns.
        if (type.isInstance(c))
            list.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container)c).getComponents())
                list.addAll(all(child, type));
        return list;
    }

    /** Presses the button whose text is label, as a click does. */
    static void click(Container c, String label) throws Exception
    {
        AbstractButton b = button(c, label);
        if (b == null)
            throw new AssertionError("no button " + label);
        // Posted for the same reason as in menu: the button may open a modal dialog.
        SwingUtilities.invokeLater(b::doClick);
        idle();
    }

    static AbstractButton button(Component c, String label)
    {
        // The label must equal the button text exactly, case included; the first match depth-first
        // wins.
        if (c instanceof AbstractButton && label.equals(((AbstractButton)c).getText()))
            return (AbstractButton)c;
        if (c instanceof Container)
            for (Component child : ((Container)c).getComponents())
            {
                AbstractButton b = button(child, label);
                if (b != null)
                    return b;
            }
        return null;
    }

    /** Waits for a showing window of the given type, e.g. a modal dialog opened on the EDT. */
    static <T extends Window> T waitFor(Class<T> type) throws Exception
    {
        // Polls every 50 ms, up to 200 times (about 10 seconds). A window of the right type that
        // is not showing is skipped.
        for (int i = 0; i < 200; i++)
        {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + type.getName());
    }

    interface Condition
    {
        boolean holds() throws Exception;
    }

    static void waitUntil(Condition c) throws Exception
    {
        // The condition is tested once more after the loop, so it still passes if it became true
        // during the last sleep.
        for (int i = 0; i < 200 && !c.holds(); i++)
            Thread.sleep(50);
        if (!c.holds())
            throw new AssertionError("timed out");
    }

    /** Lets the event queue run what is waiting in it. */
    static void idle() throws Exception
    {
        // The sleep gives other threads time to post their events. The empty invokeAndWait then
        // returns only after every event queued before it has run. Events those events post in
        // turn may still be waiting.
        Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> {});
    }
}
