// Stand-in for App Inventor's runtime (the host, not served): the companion's form. Nothing here
// makes one.
package com.google.appinventor.components.runtime;

public class ReplForm extends Form {
}
