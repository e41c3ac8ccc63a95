/*
 * Callback that receives an error message for a request id.
 */
package com.dalberix.simu.ui.request;

public interface ErrorListener<T> {
    void onError(int requestId, String message);
}
