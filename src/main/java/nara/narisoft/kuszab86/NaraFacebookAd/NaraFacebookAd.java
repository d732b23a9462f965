/*
 * Loads Facebook Audience Network native ads and shows them inside an App Inventor app's
 * arrangements. ShowNativeAd builds a default layout (AdLayout) from runtime components.
 * ShowCustomNativeAd instead maps the app's own components onto the ad views and caches them in
 * customViews for later loads. Each call starts an asynchronous NativeAd load, and the listener
 * lays the ad out only in onAdLoaded, and only if that ad is still the one held in the field.
 * Listener callbacks raise AdMessage with a numeric code followed by a text, and AdError on
 * errors. The font, color and size properties are read when AdLayout is constructed, so changing
 * them affects only ads laid out afterwards.
 */
package nara.narisoft.kuszab86.NaraFacebookAd;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ButtonBase;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.VerticalArrangement;

import java.util.ArrayList;
import java.util.List;

@DesignerComponent(version = 1,
        description = "Nara RewardedVideoAds",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "https://icons.example/ext.png")

@SimpleObject(external = true)
@UsesPermissions(permissionNames = "android.permission.INTERNET," + "android.permission.ACCESS_NETWORK_STATE")

public class NaraFacebookAd extends AndroidNonvisibleComponent implements Component {
    private static final String LOG_TAG = "NaraFacebookAd";

    private boolean enabled = true;
    /**
     * Set in the constructor when the form is the companion's ReplForm; isAuthorized returns true
     * whenever it is set.
     */
    private boolean isRepl = false;
    protected String defaultText = "";

    /**
     * Passed to every NativeAd created by both show methods; it stays null until the designer
     * property or the setter assigns it.
     */
    private String placementId;
    /**
     * Height given to the media arrangement when AdLayout is built.
     */
    private int mediaHeight = 100;
    private int fontBody = 10;
    private int fontButton = 11;
    private int fontContent = 10;
    private int fontTittle = 15;
    private int fontSponsored = 10;
    private int buttonHeight = 30;
    private int buttonWidth = 100;
    /**
     * Colors are ARGB ints and start at 0 until the designer properties run; AdLayout reads them,
     * the custom layout does not.
     */
    private int colorButtonText, colorButtonBack, colorTextBody, colorTextContent, colorTextSponsored, colorTextTittle, buttonShape;
    private int adIconSize = 35;
    private String sponsoredText = "Sponsored";

    /**
     * Most recent default layout; when non-null, ShowNativeAd detaches its main arrangement before
     * starting a new load.
     */
    private AdLayout adLayout;
    /**
     * Created once, with zero font size and zero height, so it takes no visible room in the first
     * arrangement passed.
     */
    private Label adLabel;

    /**
     * Ad for the default layout; each ShowNativeAd call replaces it, so onAdLoaded can tell a
     * superseded load from the current one.
     */
    private NativeAd nativeAd;
    /**
     * Ad for the custom layout, replaced on each ShowCustomNativeAd call and compared in
     * onAdLoaded in the same way.
     */
    private NativeAd customNativeAd;
    /**
     * Arrangement view handed to registerViewForInteraction for the default layout.
     */
    private ViewGroup nativeAdContainer;

    private ViewGroup customAdContainer;
    // Views of the custom layout, cached on first use: container, icon, title, sponsored label,
    // media, social context, body, call to action, ad choices holder.
    List<View> customViews = new ArrayList<>();
    protected final ComponentContainer container;
    private Context context;

    /**
     * Wraps the form of the given container, records companion mode and initializes the Audience
     * Network SDK before any NativeAd can be created.
     */
    public NaraFacebookAd(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        this.context = container.$context();
        if (form instanceof ReplForm) {
            isRepl = true;
        }
        
        AudienceNetworkAds.initialize(context);
    }
    
    @DesignerProperty(editorType = "string", defaultValue = "YOUR_PLACEMENT_ID")
    public void PlacementID(String str) {
        this.placementId = str;
    }
    
    @SimpleProperty
    public String PlacementID() {
        return this.placementId;
    }
    
    @DesignerProperty(editorType = "string", defaultValue = "Sponsored")
    public void SponsoredText(String str) {
        this.sponsoredText = str;
    }
    
    @SimpleProperty
    public String SponsoredText() {
        return this.sponsoredText;
    }
    
    /**
     * Color properties only store the value; each one is applied the next time AdLayout is
     * constructed.
     */
    @DesignerProperty(editorType = "color", defaultValue = "&H00FFFFFF")
    @SimpleProperty
    public void ColorTextTittle(int i) {
        this.colorTextTittle = i;
    }
    
    @SimpleProperty
    public int ColorTextTittle() {
        return this.colorTextTittle;
    }
    
    @DesignerProperty(editorType = "color", defaultValue = "&H00FFFFFF")
    @SimpleProperty
    public void ColorTextSponsored(int i) {
        this.colorTextSponsored = i;
    }
    
    @SimpleProperty
    public int ColorTextSponsored() {
        return this.colorTextSponsored;
    }
    
    @DesignerProperty(editorType = "color", defaultValue = "&H00FFFFFF")
    @SimpleProperty
    public void ColorTextContent(int i) {
        this.colorTextContent = i;
    }
    
    @SimpleProperty
    public int ColorTextContent() {
        return this.colorTextContent;
    }
    
    @DesignerProperty(editorType = "color", defaultValue = "&H00FFFFFF")
    @SimpleProperty
    public void ColorTextBody(int i) {
        this.colorTextBody = i;
    }
    
    @SimpleProperty
    public int ColorTextBody() {
        return this.colorTextBody;
    }
    
    @DesignerProperty(editorType = "color", defaultValue = "&H00FFFFFF")
    @SimpleProperty
    public void ColorButtonBack(int i) {
        this.colorButtonBack = i;
    }
    
    @SimpleProperty
    public int ColorButtonBack() {
        return this.colorButtonBack;
    }
    
    @DesignerProperty(editorType = "color", defaultValue = "&H00FFFFFF")
    @SimpleProperty
    public void ColorButtonText(int i) {
        this.colorButtonText = i;
    }
    
    @SimpleProperty
    public int ColorButtonText() {
        return this.colorButtonText;
    }
    
    @SimpleProperty
    public int ButtonShape() {
        return this.buttonShape;
    }
    
    /**
     * Stored value is passed unchanged to the call-to-action Button's Shape in AdLayout.
     */
    @DesignerProperty(editorType = "button_shape", defaultValue = "0")
    @SimpleProperty
    public void ButtonShape(int i) {
        this.buttonShape = i;
    }
    
    @SimpleProperty(category = PropertyCategory.APPEARANCE, userVisible = true)
    public int MediaHeight() {
        return this.mediaHeight;
    }
    
    /**
     * Takes effect on the next default layout, not on one already on screen.
     */
    @DesignerProperty(editorType = "non_negative_integer", defaultValue = "100")
    @SimpleProperty
    public void MediaHeight(int i) {
        this.mediaHeight = i;
    }
    
    /**
     * Tears down any previous default layout, then starts loading a new ad; the layout is built
     * later in onAdLoaded inside the given arrangement.
     */
    @SimpleFunction
    public void ShowNativeAd(final HVArrangement arrangement) {
        // The old layout is removed and its ad unregistered even when isAuthorized fails, so
        // repeated calls never stack layouts in the arrangement.
        if (adLayout != null) {
            detachView(adLayout.mainArrangement.getView());
            nativeAd.unregisterView();
        }
        if (isAuthorized()) {
            // Only the first authorized call creates the label, in the arrangement passed to that
            // call.
            if (adLabel == null) {
                adLabel = new Label(arrangement);
                adLabel.FontSize(0.0F);
                adLabel.Height(0);
            }

            // A new ad object on each call; an earlier load that finishes afterwards fails the ad
            // == nativeAd check and is never laid out.
            nativeAd = new NativeAd(container.$context(), placementId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors whose message contains "unknown" raise no events at all; others raise
                    // AdError, then AdMessage with code 0, then AdMessage with the message text.
                    if (!adError.getErrorMessage().contains("unknown")){
                        AdError(adError.getErrorMessage());
                        AdMessage(0);
                        AdMessage(adError.getErrorMessage());
                    }
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    // Each callback fires AdMessage twice: first its code (1 loaded, 2 clicked, 3
                    // impression, 4 media downloaded), then a short text.
                    AdMessage(1);
                    AdMessage("loaded");
                    // Layout waits for the load, because the advertiser name, body and
                    // call-to-action text are read from the loaded ad. An ad that a later call
                    // has replaced is not laid out.
                    if (ad == nativeAd) {
                        layoutNativeAd(arrangement);
                    }
                }
                @Override
                public void onAdClicked(Ad ad) {
                    AdMessage(2);
                    AdMessage("clicked");
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                    AdMessage(3);
                    AdMessage("impression logged");
                }
                @Override
                public void onMediaDownloaded(Ad ad) {
                    AdMessage(4);
                    AdMessage("media downloaded");
                }
            });
            // loadAd returns before the ad arrives; all further work happens in the listener
            // callbacks.
            nativeAd.loadAd();
        }
    }
    
    /**
     * Same load-and-callback flow as ShowNativeAd, but the authorization check is left to
     * layoutCustomNativeAd. The title, sponsor, social context and body components must have
     * TextView views and the call to action a Button view, or the casts in the layout fail.
     */
    @SimpleFunction
    public void ShowCustomNativeAd(final HVArrangement mainArrangement, final AndroidViewComponent adIcon,
                            final AndroidViewComponent adTitle, final AndroidViewComponent sponsorLabel, final HVArrangement adMedia,
                            final AndroidViewComponent adSocialContext, final AndroidViewComponent adBody, final ButtonBase adCallToAction,
                            final HVArrangement adChoiceView) {
        
        customNativeAd = new NativeAd(container.$context(), placementId);
        customNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (!adError.getErrorMessage().contains("unknown")){
                    AdError(adError.getErrorMessage());
                    AdMessage(0);
                    AdMessage(adError.getErrorMessage());
                }
            }
            @Override
            public void onAdLoaded(Ad ad) {
                AdMessage(1);
                AdMessage("loaded");
                // A load replaced by a later ShowCustomNativeAd call is ignored here.
                if (ad == customNativeAd) {
                    layoutCustomNativeAd(mainArrangement, adIcon, adTitle, sponsorLabel, adMedia, adSocialContext, adBody, adCallToAction, adChoiceView);
                }
            }
            @Override
            public void onAdClicked(Ad ad) {
                AdMessage(2);
                AdMessage("clicked");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                AdMessage(3);
                AdMessage("impression logged");
            }
            @Override
            public void onMediaDownloaded(Ad ad) {
                AdMessage(4);
                AdMessage("media downloaded");
            }
        });
        customNativeAd.loadAd();
    } 
    
    /**
     * Fills the app's components with data from customNativeAd, so it expects that ad to be
     * loaded. The first call caches the views; later calls reuse the cache and ignore every
     * argument except adChoiceView.
     */
    public void layoutCustomNativeAd(final HVArrangement mainArrangement, final AndroidViewComponent adIcon,
                            final AndroidViewComponent adTitle, final AndroidViewComponent sponsorLabel, final HVArrangement adMedia,
                            final AndroidViewComponent adSocialContext, final AndroidViewComponent adBody, final ButtonBase adCallToAction,
                            final HVArrangement adChoiceView) {
        if (customNativeAd != null) {
            customNativeAd.unregisterView();
        }

        if (isAuthorized()) {           
            LinearLayout llChoice = new LinearLayout(container.$context());
            AdIconView nativeAdIcon;
            TextView nativeAdTitle;
            TextView sponsoredLabel;
            MediaView nativeAdMedia;
            TextView nativeAdSocialContext;
            TextView nativeAdBody;
            Button nativeAdCallToAction;
            
            // customViews holds nine entries in a fixed order (0 container, 1 icon, 2 title, 3
            // sponsored, 4 media, 5 social context, 6 body, 7 call to action, 8 choices holder),
            // and the casts below depend on that order.
            if (customViews.size() != 0){
                customAdContainer = (ViewGroup) customViews.get(0);
                nativeAdIcon = (AdIconView) customViews.get(1);
                nativeAdTitle = (TextView) customViews.get(2);
                sponsoredLabel = (TextView) customViews.get(3);
                nativeAdMedia = (MediaView) customViews.get(4);
                nativeAdSocialContext = (TextView) customViews.get(5);
                nativeAdBody = (TextView) customViews.get(6);
                nativeAdCallToAction = (Button) customViews.get(7);
                
                // The previous choices holder is removed from its parent and replaced in slot 8 by
                // the new one, so each load leaves a single AdChoices view.
                detachView(customViews.get(8));
                customViews.set(8,llChoice);
            }else{
                customAdContainer = (ViewGroup) mainArrangement.getView();
                customViews.add(mainArrangement.getView());
                
                // The app's icon component's view is swapped for an AdIconView at the same
                // position in its parent; the component's own view is no longer in the layout.
                nativeAdIcon = replaceWithAdIconView(adIcon.getView());
                customViews.add(nativeAdIcon);
                nativeAdTitle = (TextView) adTitle.getView();
                customViews.add(nativeAdTitle);
                sponsoredLabel = (TextView) sponsorLabel.getView();
                customViews.add(sponsoredLabel);
                
                // The MediaView is created and added to adMedia only on this first pass, and it
                // fills that arrangement.
                nativeAdMedia = new MediaView(container.$context(), null);
                nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ViewGroup parent = (ViewGroup) adMedia.getView();
                parent.addView(nativeAdMedia);
                customViews.add(nativeAdMedia);
                
                nativeAdSocialContext = (TextView) adSocialContext.getView();
                customViews.add(nativeAdSocialContext);
                nativeAdBody = (TextView) adBody.getView();
                customViews.add(nativeAdBody);
                nativeAdCallToAction = (Button) adCallToAction.getView();
                customViews.add(nativeAdCallToAction);
                
                customViews.add(llChoice);
               
            }
            nativeAdTitle.setText(customNativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(customNativeAd.getAdSocialContext());
            nativeAdBody.setText(customNativeAd.getAdBodyText());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(customNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(customNativeAd.getAdCallToAction());
            sponsoredLabel.setText(customNativeAd.getSponsoredTranslation());
            
            // A fresh holder is built on every load and added to adChoiceView, which may differ
            // between calls since this argument is not cached.
            llChoice.setOrientation(LinearLayout.HORIZONTAL);
            llChoice.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            llChoice.setGravity(Gravity.RIGHT);
            ViewGroup choiceParent = (ViewGroup) adChoiceView.getView();
            choiceParent.addView(llChoice);
            
            AdChoicesView adChoicesView = new AdChoicesView(container.$context(), customNativeAd, true);
            llChoice.addView(adChoicesView);

            // Only the title and the call-to-action button are passed as clickable views; the
            // container, media and icon are passed as separate arguments.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            customNativeAd.registerViewForInteraction(customAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);

        }
    }     
    
    /**
     * Takes an Object so the same event can carry both the integer codes and the text messages
     * sent by the listeners.
     */
    @SimpleEvent
    public void AdMessage(Object i) {
        EventDispatcher.dispatchEvent(this, "AdMessage", i);
    }
    @SimpleEvent
    public void AdError(Object i) {
        EventDispatcher.dispatchEvent(this, "AdError", i);
    }

    /**
     * Puts newView where oldView was. With parent children [a, b, old, c], old is found at index 2
     * and removed, and new is inserted at 2, giving [a, b, new, c]. newView is detached from any
     * previous parent first, because Android refuses to add a view that already has one. It also
     * takes over oldView's layout params, so size and weights carry over.
     */
    public View replaceView(View oldView, View newView) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        int index = -1;
        if (parent != null) {
            index = parent.indexOfChild(oldView);
            parent.removeView(oldView);
        }
        detachView(newView);
        newView.setLayoutParams(oldView.getLayoutParams());
        if (index != -1) {
            parent.addView(newView, index);
        } else {
            parent.addView(newView);
        }
        return newView;
    }
    
    /**
     * Works like replaceView, but creates the AdIconView itself from oldView's context, so the
     * caller needs no Context; it is static because it uses no component state.
     */
    public static AdIconView replaceWithAdIconView(View oldView) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        int index = -1;
        if (parent != null) {
            index = parent.indexOfChild(oldView);
            parent.removeView(oldView);
        }
        AdIconView newView = new AdIconView(oldView.getContext());
        newView.setLayoutParams(oldView.getLayoutParams());
        if (index != -1) {
            parent.addView(newView, index);
        } else {
            parent.addView(newView);
        }
        return newView;
    }
    
    /**
     * Runs from onAdLoaded for the current nativeAd; builds a new AdLayout inside the arrangement,
     * fills it from the loaded ad and registers it.
     */
    public void layoutNativeAd(final HVArrangement arrangement) {
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }

        if (isAuthorized()) {           
            adLayout = new AdLayout(arrangement);
            // The arrangement passed in, not AdLayout's main arrangement, is the container
            // registered for interaction.
            nativeAdContainer = (ViewGroup) arrangement.getView();
            
            // The Image created by AdLayout is replaced by an AdIconView, because
            // registerViewForInteraction takes the icon as an AdIconView.
            AdIconView nativeAdIcon = replaceWithAdIconView(adLayout.adIcon.getView());
            TextView nativeAdTitle = (TextView) adLayout.adTitle.getView();
            TextView sponsoredLabel = (TextView) adLayout.sponsoredLabel.getView();
            MediaView nativeAdMedia = adLayout.adMedia;
            TextView nativeAdSocialContext = (TextView) adLayout.adSocialContext.getView();
            TextView nativeAdBody = (TextView) adLayout.adBody.getView();
            Button nativeAdCallToAction = (Button) adLayout.callToAction.getView();

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // This overwrites the sponsoredText that AdLayout set, so the ad's own sponsored
            // translation is what appears.
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            
            nativeAd.getAdIcon();
            
            AdChoicesView adChoicesView = new AdChoicesView(container.$context(), nativeAd, true);
            // choiceView is the plain LinearLayout AdLayout placed in its top-right row, so the
            // AdChoices view sits beside the title.
            adLayout.choiceView.addView(adChoicesView);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(nativeAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);

        }
    }
    
    // Default native ad layout built from App Inventor components inside the given arrangement.
    private class AdLayout {
        /**
         * Outermost element of the default layout; ShowNativeAd detaches its view to remove the
         * whole ad.
         */
        public VerticalArrangement mainArrangement;
        public HorizontalArrangement contentRow;
        public Image adIcon;
        public VerticalArrangement textColumn; 
        public Label adTitle;
        public Label sponsoredLabel;
        public HorizontalArrangement choiceRow;
        /**
         * Plain Android layout that holds the AdChoices view, since it has no App Inventor
         * component wrapper.
         */
        public LinearLayout choiceView;
        /**
         * Added straight into a VerticalArrangement's view; layoutNativeAd passes it as the media
         * view when registering.
         */
        public MediaView adMedia;
        public HorizontalArrangement bottomRow;
        public VerticalArrangement ctaColumn;
        public Label adSocialContext;
        public Label adBody;
        public com.google.appinventor.components.runtime.Button callToAction;
        
        /**
         * Builds a column with three parts: a content row (icon, title and sponsored column,
         * choices row), a media area of mediaHeight, and a bottom row (social context and body
         * column, then the button). Sizes, fonts and colors are copied from the outer fields at
         * this moment.
         */
        public AdLayout(HVArrangement nativeAdContainer) {
            mainArrangement = new VerticalArrangement(nativeAdContainer);
            mainArrangement.Width(Component.LENGTH_FILL_PARENT);
            mainArrangement.Height(Component.LENGTH_FILL_PARENT);
            // These paddings are raw pixels, while the bottom row and its children use dpToPx.
            mainArrangement.getView().setPadding(10, 0, 10, 0);
            
            contentRow = new HorizontalArrangement(mainArrangement);
            contentRow.Width(Component.LENGTH_FILL_PARENT);
            contentRow.Height(Component.LENGTH_PREFERRED);
            contentRow.AlignVertical(2);
            contentRow.getView().setPadding(0, 10, 0, 10);
            
            adIcon = new Image(contentRow);
            adIcon.Width(adIconSize);
            adIcon.Height(adIconSize);
            
            textColumn = new VerticalArrangement(contentRow);
            textColumn.Width(Component.LENGTH_FILL_PARENT);
            textColumn.Height(Component.LENGTH_PREFERRED);
            textColumn.AlignVertical(2);
            textColumn.AlignHorizontal(1);
            textColumn.getView().setPadding(5, 0, 0, 0);

            adTitle = new Label(textColumn);            
            adTitle.FontSize(fontTittle);
            adTitle.TextColor(colorTextTittle);
            ((TextView)adTitle.getView()).setEllipsize(TextUtils.TruncateAt.END);
            ((TextView)adTitle.getView()).setMaxLines(2);

            sponsoredLabel = new Label(textColumn);
            sponsoredLabel.FontSize(fontSponsored);
            sponsoredLabel.TextColor(colorTextSponsored);
            ((TextView)sponsoredLabel.getView()).setSingleLine(true); 
            ((TextView)sponsoredLabel.getView()).setEllipsize(TextUtils.TruncateAt.END);
            // Placeholder text; layoutNativeAd replaces it with the ad's sponsored translation
            // right after construction.
            sponsoredLabel.Text(sponsoredText);

            choiceRow = new HorizontalArrangement(contentRow);
            choiceRow.Width(Component.LENGTH_FILL_PARENT);
            choiceRow.Height(Component.LENGTH_FILL_PARENT);
            choiceRow.AlignHorizontal(2);
            choiceRow.AlignVertical(1);
            
            // The holder is added to the arrangement's underlying ViewGroup directly, because it
            // is not an App Inventor component.
            choiceView = new LinearLayout(container.$context());
            choiceView.setOrientation(LinearLayout.HORIZONTAL);
            choiceView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            choiceView.setGravity(Gravity.RIGHT);
            ViewGroup parent = (ViewGroup) choiceRow.getView();
            parent.addView(choiceView);

            VerticalArrangement mediaVa = new VerticalArrangement(mainArrangement);
            mediaVa.Width(Component.LENGTH_FILL_PARENT);
            mediaVa.Height(mediaHeight);
            
            adMedia = new MediaView(container.$context(), null);
            adMedia.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent = (ViewGroup) mediaVa.getView();
            parent.addView(adMedia);

            bottomRow = new HorizontalArrangement(mainArrangement);
            bottomRow.Width(Component.LENGTH_FILL_PARENT);
            bottomRow.Height(Component.LENGTH_PREFERRED);
            // dpToPx keeps this padding the same physical size on screens of different density.
            bottomRow.getView().setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
            bottomRow.AlignVertical(2);

            ctaColumn = new VerticalArrangement(bottomRow);
            ctaColumn.Width(Component.LENGTH_FILL_PARENT);
            ctaColumn.Height(Component.LENGTH_PREFERRED);
            ctaColumn.getView().setPadding(0, 0, dpToPx(10), 0);

            adSocialContext = new Label(ctaColumn);
            adSocialContext.Width(Component.LENGTH_FILL_PARENT);
            adSocialContext.getView().setPadding(0, 0, dpToPx(5), 0);
            adSocialContext.FontSize(fontContent);
            adSocialContext.TextColor(colorTextContent);
            ((TextView)adSocialContext.getView()).setEllipsize(TextUtils.TruncateAt.END);
            ((TextView)adSocialContext.getView()).setMaxLines(2);

            adBody = new Label(ctaColumn);
            adBody.Width(Component.LENGTH_FILL_PARENT);
            adBody.FontSize(fontBody);
            adBody.TextColor(colorTextBody);
            ((TextView)adBody.getView()).setEllipsize(TextUtils.TruncateAt.END);
            ((TextView)adBody.getView()).setMaxLines(2);

            // The fully qualified name is needed because android.widget.Button is also imported.
            callToAction = new com.google.appinventor.components.runtime.Button(bottomRow);
            callToAction.Width(buttonWidth);
            callToAction.Height(buttonHeight);
            callToAction.FontSize(fontButton);
            callToAction.Shape(buttonShape);
            callToAction.BackgroundColor(colorButtonBack);
            callToAction.TextColor(colorButtonText);
            callToAction.getView().setPadding(dpToPx(3), 0, dpToPx(3), 0);
        }
    }
    

    /**
     * Removes v from its parent. A view without a parent makes the cast call throw inside the try,
     * the exception is ignored, and the view stays parentless.
     */
    public void detachView(View v) {
        if (v != null) {
            try {
                ((ViewGroup) v.getParent()).removeView(v);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Multiplies by the screen density and truncates toward zero: at density 2.75, 5 dp gives
     * 13.75, returned as 13.
     */
    public int dpToPx(int value) {
        return (int) (value * container.$context().getResources().getDisplayMetrics().density);
    }
   
    /**
     * Looks up the package info for the app's own package name and returns its packageName; any
     * exception leaves the result as the empty string.
     */
    public String getAppPackage() {
        String rslt = "";
        try {
            rslt = container.$context().getPackageManager().getPackageInfo(container.$context().getPackageName(), 0).packageName;
        } catch (Exception e) {
        }
        return rslt;
    }

    // True in the companion, or when a part of the app's class name matches the expected user name.
    public boolean isAuthorized() {
        boolean authorized = false;
        try {
            // Outside the companion, the app's class name decides the result; inside it, the code
            // falls through to true.
            if (!isRepl) {
                String pengguna = "demouser";
                // toString of a Class has the form "class a.b.C", so splitting on dots gives the
                // package segments, with the first one still carrying "class ". For "class
                // appinventor.ai_demouser.App.Screen1", the segment "ai_demouser" matches the
                // second test.
                String[] pkg = container.$context().getClass().toString().split("\\.");
                for (int i = 0; i < pkg.length; i++) {
                    // Both tests compare in upper case, so the user name matches whatever its
                    // letter case.
                    if (pkg[i].toUpperCase().equals(pengguna.toUpperCase())) {
                        return true;
                    }
                    if (pkg[i].toUpperCase().equals(("ai_" + pengguna).toUpperCase())) {
                        return true;
                    }
                }
                return false;
            }
            authorized = true;
        } catch (Exception er) {
        }
        // An exception while reading the class name leaves authorized false, so the ad is not
        // shown.
        return authorized;
    }
    
    @SimpleProperty
    public int AdIconSize() {
        return this.adIconSize;
    }
    /**
     * Used for both the width and the height of the icon in the next default layout.
     */
    @DesignerProperty(editorType = "non_negative_integer", defaultValue = "35")
    @SimpleProperty
    public void AdIconSize(int i) {
        this.adIconSize = i;
    }
    @SimpleProperty
    public int FontTittle() {
        return this.fontTittle;
    }
    @DesignerProperty(editorType = "non_negative_integer", defaultValue = "15")
    @SimpleProperty
    public void FontTittle(int i) {
        this.fontTittle = i;
    }
    @SimpleProperty
    public int FontSponsored() {
        return this.fontSponsored;
    }
    @DesignerProperty(editorType = "non_negative_integer", defaultValue = "10")
    @SimpleProperty
    public void FontSponsored(int i) {
        this.fontSponsored = i;
    }
    @SimpleProperty
    public int FontContent() {
        return this.fontContent;
    }
    @DesignerProperty(editorType = "non_negative_integer", defaultValue = "10")
    @SimpleProperty
    public void FontContent(int i) {
        this.fontContent = i;
    }
    @SimpleProperty
    public int FontBody() {
        return this.fontBody;
    }
    @DesignerProperty(editorType = "non_negative_integer", defaultValue = "10")
    @SimpleProperty
    public void FontBody(int i) {
        this.fontBody = i;
    }
    @SimpleProperty
    public int FontButton() {
        return this.fontButton;
    }
    @DesignerProperty(editorType = "non_negative_integer", defaultValue = "11")
    @SimpleProperty
    public void FontButton(int i) {
        this.fontButton = i;
    }
    @SimpleProperty
    public int ButtonWidth() {
        return this.buttonWidth;
    }
    /**
     * Uses the plain integer editor, unlike the font and size properties, which use
     * non_negative_integer; applied to the call-to-action button in AdLayout.
     */
    @DesignerProperty(editorType = "integer", defaultValue = "100")
    @SimpleProperty
    public void ButtonWidth(int i) {
        this.buttonWidth = i;
    }
    @SimpleProperty
    public int ButtoHeight() {
        return this.buttonHeight;
    }
    /**
     * Height of the call-to-action button in the next default layout; the property name is used as
     * it stands.
     */
    @DesignerProperty(editorType = "integer", defaultValue = "30")
    @SimpleProperty
    public void ButtoHeight(int i) {
        this.buttonHeight = i;
    }
  
}
