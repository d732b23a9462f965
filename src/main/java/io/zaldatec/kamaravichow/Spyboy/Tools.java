/*
 * Builds a screen holding a vertical arrangement with two buttons, plus an activity starter
 * outside it; a click on either button points the starter at a web address and starts it, and the
 * back key finishes the screen. The constructor only registers things, all as ModuleMethods on one
 * frame: handlers in the form environment under component$Event names paired with addToEvents
 * entries, components with their parents and creation thunks, and property thunks queued to run
 * after creation. The handlers and static lambdas reach the components through the public fields,
 * so they work only once the components exist, and the lambdas also need this screen to be the
 * active form.
 */
package io.zaldatec.kamaravichow.Spyboy;

import com.google.appinventor.components.runtime.ActivityStarter;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.VerticalArrangement;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * The launcher screen: its buttons open Instagram and YouTube. The constructor queues the
 * components, events and property thunks as ModuleMethods on the frame, so every handler and thunk
 * runs through Tools$frame; the static lambdas set the designer properties once the screen is made.
 */
public class Tools extends Form {
    /** Selectors of the lambdas that set properties after the screen's components are made. */
    private static final int[] AFTER_CREATION = {17, 19, 21, 22, 23, 24, 25, 26, 27, 28, 29, 31, 32, 33, 34, 35,
            37, 38, 39, 40, 42, 43, 44, 45, 46, 47, 48, 49, 51, 52, 53, 54, 55, 57, 58, 59, 60, 61, 62, 63};

    /**
     * None of these fields is assigned in this class, yet every handler and lambda dereferences
     * them; after launch the tests find them filled, so nothing that reads them may run before the
     * screen's components are made.
     */
    public VerticalArrangement VerticalArrangement1;
    public Button instaopen;
    public Button YoutubeDownloader;
    public ActivityStarter ActivityStarter1;

    public Tools() {
        Tools$frame frame = new Tools$frame();
        // Every ModuleMethod built below shares this one frame, and the frame is given this screen
        // before any of them is registered.
        frame.$main = this;
        Symbol tools = Symbol.valueOf("Tools");
        Symbol arrangement = Symbol.valueOf("VerticalArrangement1");
        // The handler symbol is the component name, a dollar sign and the event name, and the pair
        // that addToEvents adds next uses the same two parts, so a BackPressed event on Tools
        // resolves to this entry; the final 0 is the handler's argument count, as these events
        // pass none.
        addToFormEnvironment(Symbol.valueOf("Tools$BackPressed"), new ModuleMethod(frame, 20, Symbol.valueOf("Tools$BackPressed"), 0));
        addToEvents(tools, Symbol.valueOf("BackPressed"));
        addToFormEnvironment(Symbol.valueOf("instaopen$Click"), new ModuleMethod(frame, 41, Symbol.valueOf("instaopen$Click"), 0));
        addToEvents(Symbol.valueOf("instaopen"), Symbol.valueOf("Click"));
        addToFormEnvironment(Symbol.valueOf("YoutubeDownloader$Click"), new ModuleMethod(frame, 56, Symbol.valueOf("YoutubeDownloader$Click"), 0));
        addToEvents(Symbol.valueOf("YoutubeDownloader"), Symbol.valueOf("Click"));
        // Parents are registered before their children: the arrangement goes under the screen,
        // then both buttons under the arrangement, which is why the tests find instaopen's view
        // directly inside the arrangement's view.
        addToComponents(tools, Symbol.valueOf(VerticalArrangement.class.getName()), arrangement, new ModuleMethod(frame, 30, null, 0));
        addToComponents(arrangement, Symbol.valueOf(Button.class.getName()), Symbol.valueOf("instaopen"), new ModuleMethod(frame, 36, null, 0));
        addToComponents(arrangement, Symbol.valueOf(Button.class.getName()), Symbol.valueOf("YoutubeDownloader"), new ModuleMethod(frame, 50, null, 0));
        // The activity starter is registered under the screen itself rather than the arrangement,
        // so it takes no place in the button column.
        addToComponents(tools, Symbol.valueOf(ActivityStarter.class.getName()), Symbol.valueOf("ActivityStarter1"), new ModuleMethod(frame, 64, null, 0));
        // Each selector becomes a zero-argument ModuleMethod queued in array order, so the
        // property thunks run in the order listed; the values are the frame's own numbering and
        // must match it.
        for (int selector : AFTER_CREATION) {
            addToFormDoAfterCreation(new ModuleMethod(frame, selector, null, 0));
        }
    }

    /** Closes the screen. */
    public Object Tools$BackPressed() {
        // finish() ends the activity; Values.empty is the no-result value that every handler here
        // returns.
        finish();
        return Values.empty;
    }

    public Object instaopen$Click() {
        ActivityStarter1.DataUri("https://www.instagram.com/");
        ActivityStarter1.StartActivity();
        return Values.empty;
    }

    public Object YoutubeDownloader$Click() {
        // Same steps as the Instagram handler with the YouTube address; the URI left by an earlier
        // tap is replaced first, so neither button opens the other site.
        ActivityStarter1.DataUri("https://www.youtube.com/");
        ActivityStarter1.StartActivity();
        return Values.empty;
    }

    /** The screen whose properties the lambdas set: the one being made. */
    private static Tools screen() {
        // The lambdas take no screen argument, so they act on whichever form is active when the
        // queued thunks run; if another screen were active, the cast would throw
        // ClassCastException.
        return (Tools) Form.getActiveForm();
    }

    /**
     * Each lambda sets exactly one property and returns Values.empty as its no-result value.
     */
    static Object lambda2() {
        screen().AppName("Spyboy");
        return Values.empty;
    }

    static Object lambda3() {
        screen().Title("Tools");
        return Values.empty;
    }

    static Object lambda4() {
        screen().AlignHorizontal(3);
        return Values.empty;
    }

    static Object lambda5() {
        screen().AlignVertical(2);
        return Values.empty;
    }

    static Object lambda6() {
        // Colours are ARGB ints whose top byte FF makes them opaque.
        screen().BackgroundColor(0xFFFFFFFF);
        return Values.empty;
    }

    static Object lambda7() {
        screen().ScreenOrientation("portrait");
        return Values.empty;
    }

    static Object lambda8() {
        screen().PrimaryColor(0xFF3F51B5);
        return Values.empty;
    }

    static Object lambda9() {
        screen().TitleVisible(true);
        return Values.empty;
    }

    static Object lambda10() {
        screen().ShowStatusBar(true);
        return Values.empty;
    }

    static Object lambda11() {
        screen().VersionCode(1);
        return Values.empty;
    }

    static Object lambda12() {
        screen().VersionName("1.0");
        return Values.empty;
    }

    static Object lambda13() {
        // LENGTH_FILL_PARENT, used here for both width and height, makes the arrangement span the
        // whole area it is given, so the buttons are placed within the full screen rather than a
        // shrink-wrapped box.
        screen().VerticalArrangement1.Width(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda14() {
        screen().VerticalArrangement1.Height(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda15() {
        screen().VerticalArrangement1.AlignHorizontal(3);
        return Values.empty;
    }

    static Object lambda16() {
        screen().VerticalArrangement1.AlignVertical(2);
        return Values.empty;
    }

    static Object lambda17() {
        screen().VerticalArrangement1.BackgroundColor(0xFFF5F5F5);
        return Values.empty;
    }

    static Object lambda18() {
        screen().VerticalArrangement1.Visible(true);
        return Values.empty;
    }

    static Object lambda19() {
        // The tests read the button texts back through Text(), so changing them breaks
        // launcherStartsToolsWithItsButtons.
        screen().instaopen.Text("Instagram");
        return Values.empty;
    }

    static Object lambda20() {
        // Both buttons get the same 250 by 60 size, font size 18, bold, typeface, shape and text
        // alignment; they differ only in text and background colour.
        screen().instaopen.Width(250);
        return Values.empty;
    }

    static Object lambda21() {
        screen().instaopen.Height(60);
        return Values.empty;
    }

    static Object lambda22() {
        screen().instaopen.FontSize(18);
        return Values.empty;
    }

    static Object lambda23() {
        screen().instaopen.FontBold(true);
        return Values.empty;
    }

    static Object lambda24() {
        screen().instaopen.FontItalic(false);
        return Values.empty;
    }

    static Object lambda25() {
        screen().instaopen.FontTypeface(1);
        return Values.empty;
    }

    static Object lambda26() {
        screen().instaopen.TextColor(0xFFFFFFFF);
        return Values.empty;
    }

    static Object lambda27() {
        screen().instaopen.BackgroundColor(0xFFC13584);
        return Values.empty;
    }

    static Object lambda28() {
        screen().instaopen.Shape(1);
        return Values.empty;
    }

    static Object lambda29() {
        screen().instaopen.Enabled(true);
        return Values.empty;
    }

    static Object lambda30() {
        screen().instaopen.Visible(true);
        return Values.empty;
    }

    static Object lambda31() {
        screen().instaopen.TextAlignment(1);
        return Values.empty;
    }

    static Object lambda32() {
        screen().YoutubeDownloader.Text("YouTube Downloader");
        return Values.empty;
    }

    static Object lambda33() {
        screen().YoutubeDownloader.Width(250);
        return Values.empty;
    }

    static Object lambda34() {
        screen().YoutubeDownloader.Height(60);
        return Values.empty;
    }

    static Object lambda35() {
        screen().YoutubeDownloader.FontSize(18);
        return Values.empty;
    }

    static Object lambda36() {
        screen().YoutubeDownloader.FontBold(true);
        return Values.empty;
    }

    static Object lambda37() {
        screen().YoutubeDownloader.FontItalic(false);
        return Values.empty;
    }

    static Object lambda38() {
        screen().YoutubeDownloader.FontTypeface(1);
        return Values.empty;
    }

    static Object lambda39() {
        screen().YoutubeDownloader.TextColor(0xFFFFFFFF);
        return Values.empty;
    }

    static Object lambda40() {
        screen().YoutubeDownloader.BackgroundColor(0xFFFF0000);
        return Values.empty;
    }

    static Object lambda41() {
        screen().YoutubeDownloader.Shape(1);
        return Values.empty;
    }

    static Object lambda42() {
        screen().YoutubeDownloader.Enabled(true);
        return Values.empty;
    }

    static Object lambda43() {
        screen().YoutubeDownloader.Visible(true);
        return Values.empty;
    }

    static Object lambda44() {
        screen().YoutubeDownloader.TextAlignment(1);
        return Values.empty;
    }

    static Object lambda45() {
        // VIEW is the only action ever set on the starter; combined with the DataUri that each
        // click sets, it asks Android to open the address, and the tests check that both intents
        // carry ACTION_VIEW.
        screen().ActivityStarter1.Action("android.intent.action.VIEW");
        return Values.empty;
    }
}
