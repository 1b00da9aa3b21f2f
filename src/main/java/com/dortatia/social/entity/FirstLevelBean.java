package com.dortatia.social.entity;

import java.util.List;

/**
 * One first-level comment of a post (the fields of a reply entry), with the replies loaded so far.
 */
public class FirstLevelBean extends SecondLevelBean {

    private List<SecondLevelBean> replys;//已加载的回复
    private int replyRemainCount;//未展示的回复数量
    private int page;//回复的下一页，0为未加载（本地）
    private boolean loadMore = true;//回复是否还有下一页（本地）

    public List<SecondLevelBean> getReplys() {
        return replys;
    }

    public void setReplys(List<SecondLevelBean> replys) {
        this.replys = replys;
    }

    public int getReplyRemainCount() {
        return replyRemainCount;
    }

    public void setReplyRemainCount(int replyRemainCount) {
        this.replyRemainCount = replyRemainCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public boolean getLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }
}
