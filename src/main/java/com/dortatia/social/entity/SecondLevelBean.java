/*
 * Holds one reply in a comment thread as plain mutable fields with getters and setters. Flags use
 * 1 and 0 as noted beside each field. Ids and the creation time are kept as strings, with no
 * parsing or checking. toString prints every field except userSelfFlag, in an order different from
 * the declarations.
 */
package com.dortatia.social.entity;

public class SecondLevelBean {

    private int  userSelfFlag;//当前用户自身标记，1为自身0为非自身
    private String  commentId;//评论/回复id
    private String  headPic;//用户头像
    private String  createUserId;//创建人
    private String  createTime;//创建时间
    private String  recevieName;//被回复人昵称
    private int  likeFlag;//点赞标记，1已点赞0未点赞
    /**
     * This may hold the commentId of another SecondLevelBean, linking the two in a reply chain.
     */
    private String  replyId;//回复的评论/回复id
    private String  createUserName;//创建人昵称
    /**
     * Stored separately from likeFlag; neither setter updates the other field, so callers must
     * keep the two consistent.
     */
    private int   likeCount;//点赞数量
    private int  authorFlag;//是否发布人，1是0否
    private String  content;//回复内容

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

    /**
     * The getter and setter keep the field's spelling, so any property-name mapping sees
     * recevieName.
     */
    public String getRecevieName() {
        return recevieName;
    }

    public void setRecevieName(String recevieName) {
        this.recevieName = recevieName;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * No range check is made, so any int, including a negative one, is stored as given.
     */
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

    @Override
    public String toString() {
        // String fields are quoted and ints are not. A null string prints as the word null inside
        // the quotes, e.g. content='null'.
        return "SecondLevelBean{" +
                "createUserId='" + createUserId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", recevieName='" + recevieName + '\'' +
                ", likeFlag=" + likeFlag +
                ", replyId='" + replyId + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", likeCount=" + likeCount +
                ", authorFlag=" + authorFlag +
                ", content='" + content + '\'' +
                ", headPic='" + headPic + '\'' +
                ", commentId='" + commentId + '\'' +
                '}';
    }
}
