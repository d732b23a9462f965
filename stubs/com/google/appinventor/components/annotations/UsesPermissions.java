// Stand-in for an App Inventor runtime annotation (the host is not served): it marks, nothing reads it.
package com.google.appinventor.components.annotations;

public @interface UsesPermissions {
    String permissionNames();
}
