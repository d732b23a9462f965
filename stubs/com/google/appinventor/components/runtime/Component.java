// Stand-in for App Inventor's runtime (the host, not served): a component, whose events go to its form.
package com.google.appinventor.components.runtime;

public interface Component {
    Form $form();
}
