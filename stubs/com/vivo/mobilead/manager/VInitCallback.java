/*
 * Stand-in for the vivo ad SDK's init callback.
 */
package com.vivo.mobilead.manager;

public interface VInitCallback {
    void success();
}
