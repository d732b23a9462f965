// Stand-in for App Inventor's runtime (the host, not served): the Button component.
package com.google.appinventor.components.runtime;

public class Button extends ButtonBase {
    public Button(ComponentContainer container) {
        super(container);
    }
}
