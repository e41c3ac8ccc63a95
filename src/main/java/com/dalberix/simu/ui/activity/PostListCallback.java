/*
 * Sends post list API results to PostListActivity by posting tasks to its handler. reqId 600
 * replaces the whole list and reqId 601 appends a further page. A failure posts an error task, and
 * a 600 timeout posts a default error task. onFinish posts the loading-hide task for each finished
 * request.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;

import java.util.ArrayList;
import java.util.List;

class PostListCallback extends ApiCallback<DataResult> {
    final PostListActivity activity;

    PostListCallback(PostListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFinish(int code) {
        this.activity.handler.post(new PostListHideLoadingTask(this));
    }

    @Override
    public void onSuccess(int code, DataResult result) {
        if(code == 600) {
            if(result.isSuccess()) {
                this.activity.posts = (List)result.getData();
                // A null payload becomes an empty list, so posts is non-null when the refresh-done
                // task is posted.
                if(this.activity.posts == null) {
                    this.activity.posts = new ArrayList<>();
                }

                this.activity.handler.post(new PostListRefreshDoneTask(this));
            }
            else {
                this.activity.handler.post(new PostListShowMessageTask(this, result.getMessage()));
            }
        }
        else if(code == 601) {
            if(result.isSuccess()) {
                List list = (List)result.getData();
                // The new page goes to the append task as it came from the response, and the
                // append task adds it to the list.
                this.activity.handler.post(new PostListAppendTask(this, list));
            }
            else {
                this.activity.handler.post(new PostListShowFailureTask(this, result.getMessage()));
            }
        }
    }

    @Override
    public void onFailure(int code, final String message) {
        this.activity.handler.post(new PostListShowErrorTask(this, message));
    }

    @Override
    public void onTimeout(int code) {
        // Only a timeout of the 600 request shows the default error; a timed-out 601 page posts no
        // task here.
        if(code == 600) {
            this.activity.handler.post(new PostListShowDefaultErrorTask(this));
        }
    }
}
