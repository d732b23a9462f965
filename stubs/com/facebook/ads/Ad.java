// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad server is reached.
package com.facebook.ads;

public interface Ad {
}
