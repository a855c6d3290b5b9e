// Stand-in for Droi's account service (not the real one).
package com.droi.sdk;

/**
 * Stand-in for Droi's SDK (not the real one): the answer of an account call.
 */
public interface DroiCallback {
    void result(Object result, DroiError error);
}
