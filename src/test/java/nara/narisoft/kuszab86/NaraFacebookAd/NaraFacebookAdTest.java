/*
 * Tests NaraFacebookAd on a bare Form, using AdExample's addAd to bind its AdMessage and AdError
 * handlers to a recorder that keeps each event as the handler symbol, a space and the argument.
 * The tests check that the native ad lays nothing out, that the custom ad reports loading but
 * leaves the given containers empty, and that an empty placement ID is reported. They then cover
 * the view replacement and detach helpers, dp conversion and the package lookup.
 */
package nara.narisoft.kuszab86.NaraFacebookAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdIconView;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.VerticalArrangement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NaraFacebookAdTest {
    private Form form;
    private AdExample.Handlers handlers;

    @Before
    public void setUp() {
        // Each test gets a new form and an empty event list, so recorded events never carry over
        // between tests.
        form = Robolectric.buildActivity(Form.class).setup().get();
        handlers = new AdExample.Handlers();
    }

    @Test
    public void showNativeAdLaysOutNothingWithoutALicence() {
        NaraFacebookAd ad = AdExample.addAd(form, "123_456", handlers);
        VerticalArrangement box = new VerticalArrangement(form);
        ad.ShowNativeAd(box);
        // The native ad call records no events and leaves the box without children.
        assertTrue(handlers.events.isEmpty());
        assertEquals(0, ((ViewGroup) box.getView()).getChildCount());
    }

    @Test
    public void showCustomNativeAdLoadsButKeepsTheLayoutBehindTheLicence() {
        NaraFacebookAd ad = AdExample.addAd(form, "123_456", handlers);
        VerticalArrangement main = new VerticalArrangement(form);
        Image icon = new Image(main);
        VerticalArrangement media = new VerticalArrangement(main);
        HorizontalArrangement choices = new HorizontalArrangement(main);
        ad.ShowCustomNativeAd(main, icon, new Label(main), new Label(main), media, new Label(main), new Label(main),
                new Button(main), choices);
        // Exactly two messages in this order, argument 1 then loaded; an extra or reordered event
        // fails the list comparison.
        assertEquals(Arrays.asList("NaraFacebookAd1$AdMessage 1", "NaraFacebookAd1$AdMessage loaded"), handlers.events);
        // The icon stays where it was created, under main, while the media and choices containers
        // get no children.
        assertSame(main.getView(), icon.getView().getParent());
        assertEquals(0, ((ViewGroup) media.getView()).getChildCount());
        assertEquals(0, ((ViewGroup) choices.getView()).getChildCount());
    }

    @Test
    public void anEmptyPlacementIdIsReportedAsAnError() {
        NaraFacebookAd ad = AdExample.addAd(form, "", handlers);
        VerticalArrangement main = new VerticalArrangement(form);
        ad.ShowCustomNativeAd(main, new Image(main), new Label(main), new Label(main), new VerticalArrangement(main),
                new Label(main), new Label(main), new Button(main), new HorizontalArrangement(main));
        // An empty ID gives the error first, then message 0, then a message repeating the error
        // text.
        assertEquals(Arrays.asList("NaraFacebookAd1$AdError The placement ID is empty", "NaraFacebookAd1$AdMessage 0",
                "NaraFacebookAd1$AdMessage The placement ID is empty"), handlers.events);
    }

    @Test
    public void replacedViewsTakeTheOldOnesPlaceAndLayout() {
        NaraFacebookAd ad = new NaraFacebookAd(form);
        LinearLayout parent = new LinearLayout(form);
        View first = new View(form);
        View old = new View(form);
        parent.addView(first);
        // old is the middle child, with 40 by 30 layout params, so index 1 and the params object
        // show where the replacement landed.
        parent.addView(old, new LinearLayout.LayoutParams(40, 30));
        parent.addView(new View(form));
        View replacement = new View(form);
        // The replacement starts inside another parent, so the test passes only if replaceView
        // moves it out, since Android will not add a view that already has a parent.
        new LinearLayout(form).addView(replacement);
        assertSame(replacement, ad.replaceView(old, replacement));
        assertSame(replacement, parent.getChildAt(1));
        assertSame(old.getLayoutParams(), replacement.getLayoutParams());
        // The static helper does the same swap with a new AdIconView at index 0; the count staying
        // at 3 shows that each replacement swaps rather than inserts.
        AdIconView icon = NaraFacebookAd.replaceWithAdIconView(first);
        assertSame(icon, parent.getChildAt(0));
        assertSame(first.getLayoutParams(), icon.getLayoutParams());
        assertEquals(3, parent.getChildCount());
    }

    @Test
    public void detachViewIgnoresNullAndViewsWithNoParent() {
        NaraFacebookAd ad = new NaraFacebookAd(form);
        LinearLayout parent = new LinearLayout(form);
        View child = new View(form);
        parent.addView(child);
        // Null and a view with no parent are both ignored without throwing; only the attached
        // child is removed.
        ad.detachView(null);
        ad.detachView(new View(form));
        ad.detachView(child);
        assertNull(child.getParent());
        assertEquals(0, parent.getChildCount());
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void dpToPxTruncatesByTheScreensDensity() {
        // At 420 dpi the density is 420/160 = 2.625, so 5 dp is 13.125 px, which is truncated to
        // 13.
        assertEquals(13, new NaraFacebookAd(form).dpToPx(5));
    }

    @Test
    public void getAppPackageGivesTheAppsPackage() {
        // The package reported is the app's, not the extension's own Java package, so it reflects
        // the app the extension runs in.
        assertEquals("io.zaldatec.kamaravichow.Spyboy", new NaraFacebookAd(form).getAppPackage());
    }
}
