package nara.narisoft.kuszab86.NaraFacebookAd;

import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.Label;

/**
 * A Label that NaraFacebookAd makes on an arrangement for its ad layouts.
 */
public class AdLabel extends Label {
    public AdLabel(ComponentContainer container) {
        super(container);
    }
}
