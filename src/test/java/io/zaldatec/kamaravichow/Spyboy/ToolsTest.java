/*
 * Runs the Tools screen under Robolectric and checks what a user sees and triggers: the launcher
 * intent reaches Tools with its two labelled buttons inside the arrangement, each button starts a
 * VIEW intent for its address, and back finishes the screen. The remaining tests take the frame
 * from a registered handler and call its form-environment, event and error procedures directly by
 * selector, so they pin the frame's selector numbering.
 */
package io.zaldatec.kamaravichow.Spyboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Test
    public void launcherStartsToolsWithItsButtons() throws Exception {
        Tools tools = (Tools) Launch.launch(null);
        assertEquals("Tools", tools.getTitle());
        assertEquals("Instagram", tools.instaopen.Text());
        assertEquals("YouTube Downloader", tools.YoutubeDownloader.Text());
        // The button's view must be a direct child of the arrangement's view, which follows from
        // the parent it was registered under.
        assertSame(tools.VerticalArrangement1.getView(), tools.instaopen.getView().getParent());
    }

    @Test
    public void buttonsOpenInstagramAndYouTube() throws Exception {
        Tools tools = (Tools) Launch.launch("Tools");
        tools.instaopen.getView().performClick();
        // getNextStartedActivity removes the intent it returns, so the second call yields the
        // YouTube intent rather than the Instagram one again.
        Intent instagram = shadowOf(tools).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("https://www.instagram.com/", instagram.getDataString());
        tools.YoutubeDownloader.getView().performClick();
        Intent youtube = shadowOf(tools).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("https://www.youtube.com/", youtube.getDataString());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        Tools tools = (Tools) Launch.launch("Tools");
        tools.onBackPressed();
        assertTrue(tools.isFinishing());
    }

    @Test
    public void formProceduresRunThroughTheFrame() throws Throwable {
        Tools tools = (Tools) Launch.launch("Tools");
        // The handler registered for instaopen Click is a ModuleMethod whose module is the frame
        // the constructor made.
        ModuleBody frame = ((ModuleMethod) tools.lookupHandler("instaopen", "Click")).module;
        Symbol name = Symbol.valueOf("answer");
        ModuleMethod lookup = new ModuleMethod(frame, 4, "lookup-in-form-environment", 2);
        ModuleMethod isBound = new ModuleMethod(frame, 6, "is-bound-in-form-environment", 1);
        assertEquals(Boolean.FALSE, isBound.applyN(name));
        // Before binding, a lookup with a default returns the default; after binding, the bound 42
        // wins even when a default is given.
        assertEquals("none", lookup.applyN(name, "none"));
        new ModuleMethod(frame, 3, "add-to-form-environment", 2).applyN(name, 42);
        assertEquals(42, lookup.applyN(name));
        assertEquals(42, lookup.applyN(name, "none"));
        assertEquals(Boolean.TRUE, isBound.applyN(name));
    }

    @Test
    public void eventsAndErrorsRunThroughTheFrame() throws Throwable {
        Tools tools = (Tools) Launch.launch("Tools");
        ModuleBody frame = ((ModuleMethod) tools.lookupHandler("instaopen", "Click")).module;
        Object[] none = new Object[0];
        // dispatchEvent returns TRUE and really runs the click handler, as the Instagram intent it
        // starts shows; dispatchGenericEvent returns Values.empty.
        assertEquals(Boolean.TRUE, new ModuleMethod(frame, 14, "dispatchEvent", 4).applyN(tools.instaopen, "instaopen", "Click", none));
        assertEquals("https://www.instagram.com/", shadowOf(tools).getNextStartedActivity().getDataString());
        assertSame(Values.empty, new ModuleMethod(frame, 15, "dispatchGenericEvent", 4).applyN(tools.instaopen, "Click", Boolean.TRUE, none));
        // process-exception shows the exception's message as a toast.
        new ModuleMethod(frame, 13, "process-exception", 1).applyN(new RuntimeException("No browser"));
        assertEquals("No browser", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStringWhereASymbolIsNeededIsRefused() throws Exception {
        Tools tools = (Tools) Launch.launch("Tools");
        ModuleBody frame = ((ModuleMethod) tools.lookupHandler("instaopen", "Click")).module;
        ModuleMethod add = new ModuleMethod(frame, 3, "add-to-form-environment", 2);
        // match2 returns a non-zero code because the name is a String rather than a Symbol; applyN
        // therefore throws WrongType and nothing is bound.
        assertNotEquals(0, frame.match2(add, "answer", 42, new CallContext()));
        assertThrows(WrongType.class, () -> add.applyN("answer", 42));
        assertFalse(tools.isBoundInFormEnvironment(Symbol.valueOf("answer")));
    }
}
