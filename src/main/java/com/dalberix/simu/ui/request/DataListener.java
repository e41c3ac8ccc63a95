/*
 * Callback that receives the parsed result of a request tagged by its id.
 */
package com.dalberix.simu.ui.request;

import com.dalberix.a.a.model.DataResult;

public interface DataListener<T> {
    void onData(int requestId, DataResult<T> result);
}
