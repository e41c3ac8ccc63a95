/*
 * Opens the detail screen for a clicked post in PostAdapter's list, choosing the screen by the
 * post's type. It reads the post straight from the adapter's list by position, so the click
 * position must match an index in that list. Type 1 opens the news page with the post's id, title
 * and description, and type 2 opens the disclosure page keyed by Post.POST_ID. Type 3 opens the
 * fund page for the message's fund, and any other type does nothing.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.simu.entity.social.Post;
import com.dalberix.simu.crash.CrashReporter;
import com.dalberix.simu.ui.activity.DisclosureDetailActivity;
import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.simu.ui.activity.NewsDetailActivity;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final PostAdapter adapter;
    PostItemClickListener(PostAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Post post = null;
        // A failed lookup, such as a position past the end of the list, is reported to
        // CrashReporter and the click is ignored.
        try {
            post = adapter.posts.get(position);
        } catch (Exception ex) {
            CrashReporter.reportCrash(ex, "get post[" + position + "] failed");
        }
        if(post == null) {
            return;
        }

        switch(post.type) {
            case 1:
                Intent intent = new Intent(adapter.context, NewsDetailActivity.class);
                intent.putExtra("news_id", post.id);
                intent.putExtra("RELATED_TITLE", post.title);
                intent.putExtra("RELATED_CONTENT",post.desc);
                adapter.context.startActivity(intent);
                break;
            case 2:
                Intent disclosureIntent = new Intent(adapter.context, DisclosureDetailActivity.class);
                disclosureIntent.putExtra(Post.POST_ID, post.id);
                adapter.context.startActivity(disclosureIntent);
                break;
            case 3:
                // A type 3 post without a message has no fund to open, so the click does nothing.
                if(post != null && post.message != null) {
                    Intent fundIntent = new Intent(adapter.context,FundDetailActivity.class);
                    fundIntent.putExtra("FUND_ID", post.message.fund_id);
                    fundIntent.putExtra("FUND_SHORT_NAME", post.message.fund_name);
                    fundIntent.putExtra("FUND_MESSAGE_ID", post.message.id);
                    adapter.context.startActivity(fundIntent);
                }
                break;
        }
    }
}
