// Stand-in for App Inventor's property categories (the host is not served).
package com.google.appinventor.components.annotations;

public enum PropertyCategory {
    UNSET, APPEARANCE
}
