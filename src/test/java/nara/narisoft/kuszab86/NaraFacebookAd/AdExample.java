package nara.narisoft.kuszab86.NaraFacebookAd;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.VerticalArrangement;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for NaraFacebookAd: a form with arrangements, the component with the placement ID
 * that the command gives, and AdMessage and AdError handlers that print what they get:
 * {@code mvn test -Dtest=AdExample -DplacementId=YOUR_PLACEMENT_ID}.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {
    /** The handlers of AdMessage and AdError: each prints what it gets and keeps it. */
    static class Handlers extends ModuleBody {
        final List<String> events = new ArrayList<>();

        @Override
        public int match1(ModuleMethod method, Object arg1, CallContext context) {
            context.value1 = arg1;
            context.proc = method;
            context.pc = 1;
            return 0;
        }

        @Override
        public Object apply1(ModuleMethod method, Object arg1) {
            String event = method.name + " " + arg1;
            System.out.println(event);
            events.add(event);
            return Values.empty;
        }
    }

    /** Puts a NaraFacebookAd1 on the form, its handlers bound and its events registered as App Inventor does. */
    static NaraFacebookAd addAd(Form form, String placementId, Handlers handlers) {
        NaraFacebookAd ad = new NaraFacebookAd(form);
        ad.PlacementID(placementId);
        form.addToFormEnvironment(Symbol.valueOf("NaraFacebookAd1"), ad);
        for (String event : new String[] {"AdMessage", "AdError"}) {
            Symbol handler = Symbol.valueOf("NaraFacebookAd1$" + event);
            form.addToFormEnvironment(handler, new ModuleMethod(handlers, 1, handler, 1));
            EventDispatcher.registerEventForDelegation(form, "NaraFacebookAd1", event);
        }
        return ad;
    }

    @Test
    public void run() {
        Form form = Robolectric.buildActivity(Form.class).setup().get();
        NaraFacebookAd ad = addAd(form, System.getProperty("placementId", ""), new Handlers());
        ad.ShowNativeAd(new VerticalArrangement(form));
        VerticalArrangement main = new VerticalArrangement(form);
        ad.ShowCustomNativeAd(main, new Image(main), new Label(main), new Label(main), new VerticalArrangement(main),
                new Label(main), new Label(main), new Button(main), new HorizontalArrangement(main));
    }
}
