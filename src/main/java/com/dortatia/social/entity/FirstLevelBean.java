package com.dortatia.social.entity;

import java.util.List;

/**
 * One first-level comment of a post, with the replies loaded so far. Flags use 1 for yes and 0 for no.
 */
public class FirstLevelBean {

    private int userSelfFlag;//当前用户自身标记，1为自身0为非自身
    private String commentId;//评论id
    private String headPic;//用户头像
    private String createUserId;//评论人
    private String createTime;//创建时间
    private String createUserName;//评论人昵称
    private int likeFlag;//点赞标记，1已点赞0未点赞
    private int likeCount;//点赞数量
    private int authorFlag;//是否发布人，1是0否
    private String content;//评论内容
    private List<SecondLevelBean> replys;//已加载的回复
    private int replyRemainCount;//未展示的回复数量
    private int page;//回复的下一页，0为未加载（本地）
    private boolean loadMore = true;//回复是否还有下一页（本地）

    public int getUserSelfFlag() {
        return userSelfFlag;
    }

    public void setUserSelfFlag(int userSelfFlag) {
        this.userSelfFlag = userSelfFlag;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getAuthorFlag() {
        return authorFlag;
    }

    public void setAuthorFlag(int authorFlag) {
        this.authorFlag = authorFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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
