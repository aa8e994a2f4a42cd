// Stand-in for Facebook Audience Network's Ad (the SDK is not served here): what every ad is.
package com.facebook.ads;

public interface Ad {
}
