// Stand-in for Facebook Audience Network's Ad: the common type the listeners receive.
package com.facebook.ads;

public interface Ad {

    String getPlacementId();
}
