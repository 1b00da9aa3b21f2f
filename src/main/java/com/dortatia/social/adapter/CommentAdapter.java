/*
 * Binds each FirstLevelBean comment to a row showing avatar, name, relative time, content and like
 * state. Each row also holds a nested RecyclerView whose SecondLevelCommentAdapter lists the
 * replies and whose footer offers more replies. Every tap goes through one shared OperateListener
 * as (row position, reply position, operation code). Row-level actions send -1 as the reply
 * position. Reply taps are forwarded from the nested adapter with the outer row's position
 * substituted.
 */
package com.dortatia.social.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortatia.common.tools.DateUtils;
import com.dortatia.common.tools.ImageLoaderKt;
import com.dortatia.social.SocialResources;
import com.dortatia.social.entity.FirstLevelBean;

public class CommentAdapter extends BaseQuickAdapter<FirstLevelBean, BaseViewHolder> {

    /**
     * Read when a click happens, not at bind time, so a listener set after rows are bound still
     * receives their events.
     */
    private OperateListener listener;

    public CommentAdapter() {
        super(SocialResources.Layout2.item_comment_new);
    }

    /**
     * Runs on every bind of a recycled row, so each click listener set here replaces the one left
     * by the row's previous comment.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final FirstLevelBean bean) {
        final ImageView ivHeader = helper.getView(SocialResources.Id.iv_header);
        final ImageView ivLike = helper.getView(SocialResources.Id.iv_like);
        final TextView tvLikeCount = helper.getView(SocialResources.Id.tv_like_count);
        final TextView tvContent = helper.getView(SocialResources.Id.tv_content);
        // Both branches set visibility because rows are recycled. Without the GONE branch, a row
        // reused from an author comment would keep tv_1 shown.
        if (bean.getAuthorFlag() == 1) {
            helper.getView(SocialResources.Id.tv_1).setVisibility(View.VISIBLE);
        } else {
            helper.getView(SocialResources.Id.tv_1).setVisibility(View.GONE);
        }
        helper.getView(SocialResources.Id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition is read at click time, so it reflects moves since
                    // binding; it is RecyclerView.NO_POSITION (-1) if the row is no longer in the
                    // adapter.
                    listener.operating(helper.getAdapterPosition(), -1, 1);
                }
            }
        });
        helper.getView(SocialResources.Id.rl_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A tap on the comment body sends code 20 when userSelfFlag is 1 and code 0
                    // otherwise, leaving the listener to choose the action for own versus others'
                    // comments.
                    if (bean.getUserSelfFlag() == 1) {
                        listener.operating(helper.getAdapterPosition(), -1, 20);
                    } else {
                        listener.operating(helper.getAdapterPosition(), -1, 0);
                    }
                }
            }
        });
        helper.getView(SocialResources.Id.fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.operating(helper.getAdapterPosition(), -1, 2);
                }
            }
        });
        // A likeFlag of 0 shows the white icon, and any other value shows the filled one.
        ivLike.setImageResource(bean.getLikeFlag() == 0 ? SocialResources.IconRes.icon_like_white_14 : SocialResources.IconRes.icon_like14);
        // Prefixing "" builds a String, so setText shows the number itself instead of taking it as
        // a string resource id.
        tvLikeCount.setText("" + bean.getLikeCount());
        tvLikeCount.setVisibility(View.VISIBLE);
        // createTime is parsed to epoch milliseconds and then turned into relative text by
        // DateUtils.
        String formatTime = DateUtils.formatTimeAgo(DateUtils.parseToMillis(bean.getCreateTime()));
        helper.setText(SocialResources.Id.tv_user_name, TextUtils.isEmpty(bean.getCreateUserName()) ? " " : bean.getCreateUserName());
        // Empty content becomes a single space; otherwise two spaces are appended, e.g. "hi" is
        // shown as "hi  ".
        tvContent.setText(TextUtils.isEmpty(bean.getContent()) ? " " : bean.getContent() + "  ");
        helper.setText(SocialResources.Id.tv_time, formatTime);
        ImageLoaderKt.loadHeadIcon(getContext(), ivHeader, bean.getHeadPic());

        RecyclerView recycler = helper.getView(SocialResources.Id.verticalCommentLayout);
        // A new LayoutManager and SecondLevelCommentAdapter are created on every bind, so no reply
        // state carries over from a recycled row.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The row position is captured at bind time, but reply events report the row's current position.
        SecondLevelCommentAdapter adapter = new SecondLevelCommentAdapter(helper.getAdapterPosition());
        recycler.setAdapter(adapter);
        adapter.setNewInstance(bean.getReplys());
        adapter.setOperationListener(new OperateListener() {
            @Override
            public void operating(int positon, int replyPositon, int operateType) {
                // Forwards reply events with the row's current position. There is no null check here, so setListener
                // must have been called before any reply is tapped.
                listener.operating(helper.getAdapterPosition(), replyPositon, operateType);
            }
        });
        // The footer is inflated fresh on each bind with no parent and attached to the nested
        // adapter at the end of convert.
        View view = View.inflate(getContext(), SocialResources.Layout2.item_comment_new_more, null);
        if (bean.getReplyRemainCount() > 0) {
            TextView tvMore = view.findViewById(SocialResources.Id.tv_more);
            View ivMore = view.findViewById(SocialResources.Id.iv_more);
            // Worked cases: remaining 25 with page 0 shows "查看10条回复"; remaining 25 with page 2
            // shows "展开剩余回复"; remaining 4 shows "查看4条回复". Exactly 10 falls to the last branch.
            if (bean.getReplyRemainCount() > 10 && bean.getPage() == 0) {
                tvMore.setText("查看10条回复");
            } else if (bean.getReplyRemainCount() > 10 && bean.getPage() > 0) {
                tvMore.setText("展开剩余回复");

            } else {
                tvMore.setText("查看" + bean.getReplyRemainCount() + "条回复");
            }
            // Only when isLoadMore is true does the footer become clickable, sending code 3.
            // Otherwise its text and arrow are hidden while the footer itself stays visible.
            if (bean.isLoadMore()) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.operating(helper.getAdapterPosition(), -1, 3);
                    }
                });
                ivMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // Added after setNewInstance, so the footer sits below the reply items.
        adapter.addFooterView(view);
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }

    /**
     * positon is the outer row, and replyPositon is the reply index or -1 for row-level actions.
     * The codes sent from this class are 0, 1, 2, 3 and 20; the nested adapter supplies its own
     * codes for reply taps.
     */
    public interface OperateListener {
        void operating(int positon, int replyPositon, int operateType);
    }
}
