// Stand-in for App Inventor's runtime (the host, not served): a component, whose events go to its form.
package com.google.appinventor.components.runtime;

public interface Component {
    /** App Inventor's lengths: -1 is automatic, -2 fills the parent; others are in dp. */
    int LENGTH_PREFERRED = -1;
    int LENGTH_FILL_PARENT = -2;

    Form $form();
}
