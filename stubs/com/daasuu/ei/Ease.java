// Stand-in for the EasingInterpolator library's Ease (not served by Maven Central): the one curve
// ShineButton uses.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
