/*
 * Lets the user pick a Google account by tapping a card and shows it in Label1; the Write button
 * then appends a row of Label1's text and the text box's text to a spreadsheet file. When the
 * spreadsheet reports the created row, Label2 names its number and the box is emptied. The Picked
 * and RowCreated handlers do no work themselves: each looks up a global procedure by symbol and
 * applies it to the event's argument. The constructor registers the two procedures, then the event
 * handlers, then the components parent first, then the property thunks, all as ModuleMethods on
 * one frame.
 */
package io.zaldatec.kamaravichow.Spyboy;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TextBox;

import extensions.CardView;
import extensions.GoogleAccountPicker;
import extensions.Spreadsheet;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.Arrays;

/**
 * Writes a text, with the Google account that the user picks, as a row of a spreadsheet. The
 * constructor queues the components, events, global procedures and property thunks as
 * ModuleMethods on the frame, so every handler, procedure and thunk runs through Write$frame.
 */
public class Write extends Form {
    /** Selectors of the lambdas that set properties after the screen's components are made. */
    private static final int[] AFTER_CREATION = {17, 24, 25, 26, 27, 29, 30, 31, 33, 34, 35, 36, 38, 39, 42, 43, 44, 45,
            46, 48, 50, 51, 54};
    /**
     * Each symbol names a global procedure and is used both to bind it and to look it up, so the
     * two cannot disagree.
     */
    private static final Symbol SHOW_ACCOUNT = Symbol.valueOf("p$ShowAccount");
    private static final Symbol SHOW_ROW_WRITTEN = Symbol.valueOf("p$ShowRowWritten");

    /** The global procedures lambda3 and lambda5, which lambda4 and lambda6 give. */
    static ModuleMethod showAccount;
    static ModuleMethod showRowWritten;

    public CardView Card_View4;
    public Label Label1;
    public TextBox TextBox1;
    public Button Button1;
    public Label Label2;
    public Spreadsheet Spreadsheet1;
    public GoogleAccountPicker Google_Account_Picker1;

    public Write() {
        Write$frame frame = new Write$frame();
        frame.$main = this;
        Symbol write = Symbol.valueOf("Write");
        Symbol card = Symbol.valueOf("Card_View4");
        // Both procedures take one argument; these static fields are replaced each time a Write is
        // constructed, so they hold the latest screen's frame.
        showAccount = new ModuleMethod(frame, 19, SHOW_ACCOUNT, 1);
        showRowWritten = new ModuleMethod(frame, 20, SHOW_ROW_WRITTEN, 1);
        // The globals are bound to zero-argument ModuleMethods rather than to showAccount and
        // showRowWritten themselves, yet the handlers cast the looked-up value to ModuleMethod and
        // apply it to one argument, so the binding must yield the one-argument procedure by the
        // time an event fires.
        addToGlobalVars(SHOW_ACCOUNT, new ModuleMethod(frame, 21, null, 0));
        addToGlobalVars(SHOW_ROW_WRITTEN, new ModuleMethod(frame, 22, null, 0));
        addToFormEnvironment(Symbol.valueOf("Write$BackPressed"), new ModuleMethod(frame, 23, Symbol.valueOf("Write$BackPressed"), 0));
        addToEvents(write, Symbol.valueOf("BackPressed"));
        addToFormEnvironment(Symbol.valueOf("Card_View4$Click"), new ModuleMethod(frame, 40, Symbol.valueOf("Card_View4$Click"), 0));
        addToEvents(card, Symbol.valueOf("Click"));
        addToFormEnvironment(Symbol.valueOf("Button1$Click"), new ModuleMethod(frame, 49, Symbol.valueOf("Button1$Click"), 0));
        addToEvents(Symbol.valueOf("Button1"), Symbol.valueOf("Click"));
        // RowCreated and Picked each pass one value, hence arity 1; dispatching Picked with no
        // value makes the call fail, and WriteTest sees that reported as a toast saying wrong
        // number of arguments.
        addToFormEnvironment(Symbol.valueOf("Spreadsheet1$RowCreated"), new ModuleMethod(frame, 52, Symbol.valueOf("Spreadsheet1$RowCreated"), 1));
        addToEvents(Symbol.valueOf("Spreadsheet1"), Symbol.valueOf("RowCreated"));
        addToFormEnvironment(Symbol.valueOf("Google_Account_Picker1$Picked"), new ModuleMethod(frame, 53, Symbol.valueOf("Google_Account_Picker1$Picked"), 1));
        addToEvents(Symbol.valueOf("Google_Account_Picker1"), Symbol.valueOf("Picked"));
        // The card goes under the screen and its four children follow in display order: prompt
        // label, text box, button, result label. The spreadsheet and the account picker sit
        // directly under the screen.
        addToComponents(write, Symbol.valueOf(CardView.class.getName()), card, new ModuleMethod(frame, 28, null, 0));
        addToComponents(card, Symbol.valueOf(Label.class.getName()), Symbol.valueOf("Label1"), new ModuleMethod(frame, 32, null, 0));
        addToComponents(card, Symbol.valueOf(TextBox.class.getName()), Symbol.valueOf("TextBox1"), new ModuleMethod(frame, 37, null, 0));
        addToComponents(card, Symbol.valueOf(Button.class.getName()), Symbol.valueOf("Button1"), new ModuleMethod(frame, 41, null, 0));
        addToComponents(card, Symbol.valueOf(Label.class.getName()), Symbol.valueOf("Label2"), new ModuleMethod(frame, 47, null, 0));
        addToComponents(write, Symbol.valueOf(Spreadsheet.class.getName()), Symbol.valueOf("Spreadsheet1"), new ModuleMethod(frame, 55, null, 0));
        addToComponents(write, Symbol.valueOf(GoogleAccountPicker.class.getName()), Symbol.valueOf("Google_Account_Picker1"), Boolean.FALSE);
        for (int selector : AFTER_CREATION) {
            addToFormDoAfterCreation(new ModuleMethod(frame, selector, null, 0));
        }
    }

    /** Closes the screen. */
    public Object Write$BackPressed() {
        finish();
        return Values.empty;
    }

    public Object Card_View4$Click() {
        // Pick returns before any choice is made; the account arrives later through the Picked
        // event. With no Google account on the device, the tests see a toast and Label1 keeps its
        // prompt.
        Google_Account_Picker1.Pick();
        return Values.empty;
    }

    public Object Google_Account_Picker1$Picked(Object account) throws Throwable {
        // The event's account is passed on unchanged and the procedure's return value becomes the
        // handler's; applyN declares Throwable, hence the throws clause.
        return ((ModuleMethod) lookupInGlobalVarEnvironment(SHOW_ACCOUNT)).applyN(account);
    }

    public Object Button1$Click() {
        Spreadsheet1.AddRow(Arrays.asList(Label1.Text(), TextBox1.Text()));
        return Values.empty;
    }

    public Object Spreadsheet1$RowCreated(Object row) throws Throwable {
        // row is the created row's number: 1 for the first write and 2 for the second in the
        // tests.
        return ((ModuleMethod) lookupInGlobalVarEnvironment(SHOW_ROW_WRITTEN)).applyN(row);
    }

    /** The procedure p$ShowAccount: shows the picked account. */
    static Object lambda3(Object account) {
        // String.valueOf turns a null account into the text null rather than throwing.
        screen().Label1.Text(String.valueOf(account));
        return Values.empty;
    }

    static Object lambda4() {
        // Returns the static field, which is null until a Write has been constructed.
        return showAccount;
    }

    /** The procedure p$ShowRowWritten: tells which row was written and empties the text box. */
    static Object lambda5(Object row) {
        // Concatenation builds the message, so row 2 gives Row 2 was written. Because the box is
        // emptied afterwards, a repeated tap without typing writes an empty second column.
        screen().Label2.Text("Row " + row + " was written");
        screen().TextBox1.Text("");
        return Values.empty;
    }

    static Object lambda6() {
        return showRowWritten;
    }

    /** The screen whose properties the lambdas set: the one being made. */
    private static Write screen() {
        // The active form cast to Write; it throws ClassCastException if another screen is active
        // when a lambda or procedure runs.
        return (Write) Form.getActiveForm();
    }

    static Object lambda2() {
        screen().Title("Write");
        return Values.empty;
    }

    static Object lambda7() {
        screen().AlignHorizontal(3);
        return Values.empty;
    }

    static Object lambda8() {
        screen().BackgroundColor(0xFFFFFFFF);
        return Values.empty;
    }

    static Object lambda9() {
        screen().PrimaryColor(0xFF3F51B5);
        return Values.empty;
    }

    static Object lambda10() {
        screen().ScreenOrientation("portrait");
        return Values.empty;
    }

    static Object lambda11() {
        screen().Card_View4.Width(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda12() {
        screen().Card_View4.BackgroundColor(0xFFF5F5F5);
        return Values.empty;
    }

    static Object lambda13() {
        screen().Card_View4.AlignHorizontal(3);
        return Values.empty;
    }

    static Object lambda14() {
        screen().Card_View4.Visible(true);
        return Values.empty;
    }

    static Object lambda15() {
        // This prompt stays in Label1 until an account is picked, and it is written as the first
        // column if Write is tapped before that.
        screen().Label1.Text("Choose an account");
        return Values.empty;
    }

    static Object lambda16() {
        screen().Label1.Width(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda17() {
        screen().Label1.FontSize(16);
        return Values.empty;
    }

    static Object lambda18() {
        screen().Label1.TextColor(0xFF212121);
        return Values.empty;
    }

    static Object lambda19() {
        screen().Label1.FontBold(true);
        return Values.empty;
    }

    static Object lambda20() {
        // The hint shows only while the box is empty, which is its state after each successful
        // write.
        screen().TextBox1.Hint("Text to write");
        return Values.empty;
    }

    static Object lambda21() {
        screen().TextBox1.Width(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda22() {
        screen().TextBox1.FontSize(16);
        return Values.empty;
    }

    static Object lambda23() {
        screen().Button1.Text("Write");
        return Values.empty;
    }

    static Object lambda24() {
        screen().Button1.Width(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda25() {
        screen().Button1.FontSize(16);
        return Values.empty;
    }

    static Object lambda26() {
        screen().Button1.BackgroundColor(0xFF3F51B5);
        return Values.empty;
    }

    static Object lambda27() {
        screen().Button1.TextColor(0xFFFFFFFF);
        return Values.empty;
    }

    static Object lambda28() {
        screen().Button1.Shape(1);
        return Values.empty;
    }

    static Object lambda29() {
        screen().Label2.Width(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda30() {
        screen().Label2.FontSize(14);
        return Values.empty;
    }

    static Object lambda31() {
        screen().Label2.TextColor(0xFF388E3C);
        return Values.empty;
    }

    static Object lambda32() {
        screen().Label2.FontItalic(true);
        return Values.empty;
    }

    static Object lambda33() {
        screen().Label2.TextAlignment(1);
        return Values.empty;
    }

    static Object lambda34() {
        // The tests find this file in the app's files directory, with one line per added row.
        screen().Spreadsheet1.FileName("Spyboy.csv");
        return Values.empty;
    }
}
