/*
 * Turns request events into Runnables posted on the fragment's handler, so each view change runs
 * on that handler's thread. actionId separates a full reload (600) from a load-more (601),
 * matching the ids loadNews sets.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.social.Post;

import java.util.ArrayList;
import java.util.List;

class NewsResponseCallback extends ApiCallback<DataResult> {
    final LatestNewsFragment owner;

    NewsResponseCallback(LatestNewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish(int actionId) {
        // Hides the loading dialog after every request, whether reload or load-more.
        owner.handler.post(new HideLoadingTask(this));
    }

    @Override
    public void onFailure(int actionId, String responseMessage) {
        owner.handler.post(new ShowDefaultErrorTask(this, responseMessage));
    }

    @Override
    public void onSuccess(int actionId, DataResult response) {
        // A reload replaces newsList, turning null data into an empty list so that updateNewsList
        // can read its size. A load-more passes its page on unchanged, and appendNews handles
        // null.
        switch (actionId) {
            case 600: {
                if (response.isSuccess()) {
                    owner.newsList = (List<Post>) response.getData();
                    if (owner.newsList == null) {
                        owner.newsList = new ArrayList<>();
                    }
                    owner.handler.post(new ShowNewsListTask(this));
                } else {
                    owner.handler.post(new ShowErrorTask(this, response.getMessage()));
                }
                break;
            }
            case 601: {
                if (response.isSuccess()) {
                    List<Post> newsAddition = (List<Post>) response.getData();
                    owner.handler.post(new AppendNewsTask(this, newsAddition));
                } else {
                    owner.handler.post(new ShowLoadMoreErrorTask(this, response.getMessage()));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStart(int actionId) {
        switch (actionId) {
            case 600:
                // Only a full reload (600) shows the loading dialog.
                owner.handler.post(new ShowLoadingTask(this));
                break;
            default:
                break;
        }
    }
}
