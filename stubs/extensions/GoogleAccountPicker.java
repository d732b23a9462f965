// Stand-in for the Write screen's Google account picker extension (a sign-in service, not rebuilt):
// it takes the device's first Google account from Android's AccountManager.
package extensions;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

public class GoogleAccountPicker extends AndroidNonvisibleComponent {
    public GoogleAccountPicker(ComponentContainer container) {
        super(container.$form());
    }

    /** Dispatches Picked with the account's name, or tells the user that there is none. */
    public void Pick() {
        Account[] accounts = AccountManager.get(form).getAccountsByType("com.google");
        if (accounts.length == 0) {
            form.sendError("There is no Google account on this device");
        } else {
            Picked(accounts[0].name);
        }
    }

    public void Picked(String account) {
        EventDispatcher.dispatchEvent(this, "Picked", account);
    }
}
