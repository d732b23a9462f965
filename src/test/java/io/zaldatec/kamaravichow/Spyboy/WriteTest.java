/*
 * Runs the Write screen under Robolectric. The tests pick an account both with one on the device
 * and with none, write two rows and read back the CSV file, close the screen with back, and check
 * how handler errors and frame procedures reach the user as toasts. pickedAccount is the shared
 * setup that leaves Label1 holding a picked account.
 */
package io.zaldatec.kamaravichow.Spyboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.google.appinventor.components.runtime.EventDispatcher;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Values;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WriteTest {
    private Write pickedAccount() throws Exception {
        Write write = (Write) Launch.launch("Write");
        // The account is added to Robolectric's AccountManager before the tap, so it is the only
        // one, and the tests expect it to be picked without further input.
        shadowOf(AccountManager.get(write)).addAccount(new Account("writer@gmail.com", "com.google"));
        write.Card_View4.getView().performClick();
        return write;
    }

    @Test
    public void tappingTheCardShowsThePickedAccount() throws Exception {
        assertEquals("writer@gmail.com", pickedAccount().Label1.Text());
    }

    @Test
    public void withNoAccountTheUserIsTold() throws Exception {
        Write write = (Write) Launch.launch("Write");
        write.Card_View4.getView().performClick();
        assertEquals("There is no Google account on this device", ShadowToast.getTextOfLatestToast());
        assertEquals("Choose an account", write.Label1.Text());
    }

    @Test
    public void writeAddsEachRowToTheSpreadsheetFile() throws Exception {
        Write write = pickedAccount();
        write.TextBox1.Text("Hello, world");
        write.Button1.getView().performClick();
        // Row numbers count from 1, and the box is emptied after each write.
        assertEquals("Row 1 was written", write.Label2.Text());
        assertEquals("", write.TextBox1.Text());
        write.TextBox1.Text("again");
        write.Button1.getView().performClick();
        assertEquals("Row 2 was written", write.Label2.Text());
        File file = new File(write.getFilesDir(), "Spyboy.csv");
        // A field containing a comma is quoted and every line ends in CRLF, so Hello, world
        // becomes a quoted field while again is written bare.
        assertEquals("writer@gmail.com,\"Hello, world\"\r\nwriter@gmail.com,again\r\n", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        Write write = (Write) Launch.launch("Write");
        write.onBackPressed();
        assertTrue(write.isFinishing());
    }

    @Test
    public void aHandlersErrorIsShownToTheUser() throws Exception {
        Write write = (Write) Launch.launch("Write");
        EventDispatcher.dispatchEvent(write.Google_Account_Picker1, "Picked");
        // Picked is dispatched with no argument to a one-argument handler; the error becomes a
        // toast naming the handler instead of an exception out of dispatchEvent.
        assertEquals("Google_Account_Picker1$Picked: wrong number of arguments", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventsAndErrorsRunThroughTheFrame() throws Throwable {
        Write write = (Write) Launch.launch("Write");
        ModuleBody frame = ((ModuleMethod) write.lookupHandler("Card_View4", "Click")).module;
        Object[] none = new Object[0];
        // With no account on the device, dispatching the card's Click shows the no-account toast,
        // proving the real handler ran.
        assertEquals(Boolean.TRUE, new ModuleMethod(frame, 14, "dispatchEvent", 4).applyN(write.Card_View4, "Card_View4", "Click", none));
        assertEquals("There is no Google account on this device", ShadowToast.getTextOfLatestToast());
        assertSame(Values.empty, new ModuleMethod(frame, 15, "dispatchGenericEvent", 4).applyN(write.Card_View4, "Click", Boolean.TRUE, none));
        new ModuleMethod(frame, 13, "process-exception", 1).applyN(new RuntimeException("Disk full"));
        assertEquals("Disk full", ShadowToast.getTextOfLatestToast());
    }
}
