/*
 * Shows a feed of posts in a list, drawing each post with one of three row layouts picked by its
 * type: news, fund disclosure, or a message with its reply. The adapter keeps its own copy of the
 * posts, and updatePosts replaces that copy's contents and refreshes the list. getItemViewType
 * maps a post to a layout, and getView inflates that layout only for a new row and then fills it.
 * The listener from getItemClickListener reads the same posts to open the matching detail screen.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.a.image.ImageLoader;
import com.dalberix.util.NumberUtils;
import com.dalberix.util.StringUtils;
import com.dalberix.util.TimeUtils;
import com.dalberix.a.c.format.PercentFormatter;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.FundDisclosure;
import com.dalberix.simu.entity.social.Post;
import com.dalberix.simu.ui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty and is filled only by copying, so the caller's list is not held.
     * PostItemClickListener reads this field directly.
     */
    List<Post> posts = new ArrayList<Post>();

    public PostAdapter(Context context, List<Post> posts) {
        this.context = context;
        // The given list must not be null, since its items are copied at once.
        this.posts.addAll(posts);
    }

    /**
     * Each call returns a new listener bound to this adapter, which reads the adapter's posts at
     * click time.
     */
    public AdapterView.OnItemClickListener getItemClickListener() {
        return new PostItemClickListener(this);
    }

    public void updatePosts(List<Post> newPosts) {
        // Clearing in place keeps the same list object that the click listener reads.
        if(posts == null) {
            posts = new ArrayList<Post>();
        } else {
            posts.clear();
        }
        posts.addAll(newPosts);
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return posts == null ? 0 : posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts == null ? null : posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of layouts getView can inflate. The list view keeps a separate
        // recycle pool per type, so a recycled row arrives with the layout of its type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Post post = (Post) getItem(position);
        // Post.type 1..3 maps to view types 0..2; any other type is shown as news. getView and
        // the click listener both depend on this offset.
        return post == null || post.type < 1 || post.type > 3 ? 0 : post.type - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Only new rows are inflated. A recycled convertView already has this type's layout
        // because getViewTypeCount and getItemViewType make the list view recycle rows per type.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(type == 0) {
                convertView = inflater.inflate(R.layout.adapter_post_news, null);
            } else if(type == 1){
                convertView = inflater.inflate(R.layout.adapter_post_disclosure, null);
            } else if(type == 2){
                convertView = inflater.inflate(R.layout.adapter_post_leave_word, null);
            }
        }

        Post post = (Post) getItem(position);
        if(type == 0) {
            TextView title = ViewFinder.findCachedView(convertView, R.id.text_title);
            TextView desc = ViewFinder.findCachedView(convertView, R.id.text_desc);
            TextView manage = ViewFinder.findCachedView(convertView, R.id.text_manage);
            TextView date = ViewFinder.findCachedView(convertView, R.id.text_date);
            TextView source = ViewFinder.findCachedView(convertView, R.id.text_source);


            // Each field is set on every bind, even to an empty string, so a recycled row never
            // shows text from the post it showed before.
            if(!StringUtils.isEmpty(post.title)) {
                title.setText(post.title);
            } else {
                title.setText("");
            }
            if(!StringUtils.isEmpty(post.desc)) {
                desc.setText(post.desc);
            } else {
                desc.setText("");
            }
            // Empty related info hides the line instead of leaving it blank, so the row closes up
            // the gap.
            String manageInfo = post.getRelatedInfo();
            if(manageInfo != null && manageInfo.length() > 0) {
                manage.setText(post.getRelatedInfo());
                manage.setVisibility(View.VISIBLE);
            } else {
                manage.setVisibility(View.GONE);
            }

            // The publish time is shown as month-day and hour:minute, for example "03-15 09:30".
            date.setText(TimeUtils.formatDate(post.pubtime, "MM-dd HH:mm"));
            source.setText(post.source_from);
        } else if(type == 1) {
            TextView title = ViewFinder.findCachedView(convertView, R.id.text_title);
            TextView date = ViewFinder.findCachedView(convertView, R.id.text_date);
            TextView fund = ViewFinder.findCachedView(convertView, R.id.text_fund);
            TextView value = ViewFinder.findCachedView(convertView, R.id.text_value);
            TextView percent = ViewFinder.findCachedView(convertView, R.id.text_percent);
            TextView fund1 = ViewFinder.findCachedView(convertView, R.id.text_fund1);
            TextView value1 = ViewFinder.findCachedView(convertView, R.id.text_value1);
            TextView percent1 = ViewFinder.findCachedView(convertView, R.id.text_percent1);
            TextView ellipsize = ViewFinder.findCachedView(convertView, R.id.text_ellipsize);
            LinearLayout ll_fund1 = ViewFinder.findCachedView(convertView, R.id.ll_fund1);
            View line1 = ViewFinder.findCachedView(convertView, R.id.view_line_1);
            View line2 = ViewFinder.findCachedView(convertView, R.id.view_line_2);

            title.setText(post.title);
            date.setText(TimeUtils.formatDate(post.pubtime, "MM-dd HH:mm"));

            // At most two disclosed funds are shown. None clears the first row and hides the rest.
            // One fills only the first row. Two or more also show the second row and its divider,
            // and more than two add the ellipsis line and a second divider. Every branch sets each
            // visibility, so recycled rows are reset.
            if(post.disclosure == null || post.disclosure.size() == 0) {
                fund.setText("");
                value.setText("");
                percent.setText("");
                ll_fund1.setVisibility(View.GONE);
                ellipsize.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            } else if(post.disclosure.size() == 1) {
                FundDisclosure first = post.disclosure.get(0);
                fund.setText(first.alias);
                // Price and change arrive as whole numbers in ten-thousandths. A jz_price of 12345
                // becomes 1.2345 and is formatted with four decimals; a p_change of 250 becomes
                // 0.025 before the percent formatter.
                value.setText(NumberUtils.formatDecimal(first.jz_price * 1.0 / 10000, 4, true));
                percent.setText(PercentFormatter.formatPercent(first.p_change*1.0/10000, false));
                ll_fund1.setVisibility(View.GONE);
                ellipsize.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            } else {
                FundDisclosure first = post.disclosure.get(0);
                fund.setText(first.alias);
                value.setText(NumberUtils.formatDecimal(first.jz_price*1.0/10000, 4, true));
                percent.setText(PercentFormatter.formatPercent(first.p_change*1.0/10000, false));
                FundDisclosure second = post.disclosure.get(1);
                fund1.setText(second.alias);
                value1.setText(NumberUtils.formatDecimal(second.jz_price*1.0/10000, 4, true));
                percent1.setText(PercentFormatter.formatPercent(second.p_change*1.0/10000, false));
                ll_fund1.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                if(post.disclosure.size() > 2) {
                    ellipsize.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                } else {
                    ellipsize.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
            }

        }else if(type == 2) {
            CircleImageView imageOrg = ViewFinder.findCachedView(convertView, R.id.img_org);
            TextView tvOrgBacker = ViewFinder.findCachedView(convertView, R.id.tv_org_backer);
            TextView tvOrgDate = ViewFinder.findCachedView(convertView, R.id.tv_org_date);
            TextView tvFundName = ViewFinder.findCachedView(convertView, R.id.txt_fund_name);
            TextView tvOrgWordBack = ViewFinder.findCachedView(convertView, R.id.tv_word_org_back);
            TextView tvCusName = ViewFinder.findCachedView(convertView, R.id.tv_cus_name);
            TextView txtCusDate = ViewFinder.findCachedView(convertView, R.id.txt_cus_date);
            TextView tvCusWord = ViewFinder.findCachedView(convertView, R.id.tv_cus_word);

            if(post != null && post.message != null) {
                // An empty logo shows the default picture.
                if(!StringUtils.isEmpty(post.message.logo)) {
                    ImageLoader.display(imageOrg, post.message.logo);
                } else {
                    ImageLoader.display(imageOrg, "drawable://" + R.drawable.default_company);
                }
                tvOrgBacker.setText(post.message.company_name);
                tvOrgDate.setText(TimeUtils.formatDate(post.message.pubtime, "MM-dd HH:mm"));
                tvFundName.setText(post.message.fund_name);
                tvOrgWordBack.setText(post.message.text);
                // With no reply, the reply fields are cleared so a recycled row shows no earlier
                // reply.
                if(post.message.reply_info != null) {
                    tvCusName.setText(post.message.reply_info.device_name);
                    txtCusDate.setText(TimeUtils.formatDate(post.message.reply_info.pubtime, "MM-dd HH:mm"));
                    tvCusWord.setText(post.message.reply_info.text);
                } else {
                    tvCusName.setText("");
                    txtCusDate.setText("");
                    tvCusWord.setText("");
                }
            }
        }

        return convertView;
    }
}
