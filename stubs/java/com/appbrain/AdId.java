/*
 * Stand-in for AppBrain's ad placement ids.
 */
package com.appbrain;

public enum AdId {
    EXIT
}
