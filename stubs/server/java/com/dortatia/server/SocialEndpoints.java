package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Social feeds, posts, uploads, comments and replies, likes/collects, follows, gifts, reports, search.
 * Tables: posts (id; type 1 post, 2 help, 3 circle post; paths [{path,type "0" image|"1" video}]; visibleRange 0 all,
 * 1 same area, 2 fans, 3 mutual follows, 4 only me), comments (commentId), replies (replyId; commentId = its comment),
 * likes (userId, targetId, requestType 1 like|2 collect), follows (userId follows followUserId), gifts, rewards,
 * reports, presetPics; users.wbeanBalance = wodou.
 */
final class SocialEndpoints implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.on("social/content/selectSquare", r -> r.page(feed(r, p -> r.integer("requestType", 2) != 1
                || followFlag(r.user(), p.str("createUserId")) > 0)));
        s.on("social/content/selectArea", r -> r.page(feed(r, p -> p.is("areaId", r.need("areaId", "请选择小区")))));
        s.on("social/content/flushPostDetail", r -> view(post(r), r.user()));
        s.on("social/content/selectPostDetail", r -> view(post(r), r.user()));
        s.on("social/content/uploadPicture", r -> r.saveFiles("pic"));
        s.on("social/content/uploadVideo", r -> new Rec().with("videoUrl", r.saveFiles("video").get(0)));
        s.on("social/content/selectSysPresetPics", r -> r.page(store.table("presetPics").all()).stream()
                .map(p -> p.str("url")).collect(Collectors.toList()));
        s.on("social/action/printPost", this::printPost);
        s.on("social/action/removePost", r -> {
            Rec p = post(r);
            if (!p.is("createUserId", r.user().str("userId"))) throw new ApiError(400, "只能删除自己的帖子");
            posts().remove(p);
            return "删除成功";
        });
        s.on("social/action/likeAction", this::like);
        s.on("social/action/followAction", this::follow);
        s.on("social/content/selectCommentsPage", this::comments);
        s.on("social/content/selectReplysOfComment", r -> r.page(store.table("replies", "replyId")
                .where("commentId", r.need("commentId", "缺少评论"))).stream().map(x -> reply(x, r.user())).collect(Collectors.toList()));
        s.on("social/action/commentPost", this::comment);
        s.on("social/action/tipOffPost", r -> {
            store.table("reports").insert(new Rec().with("targetId", r.need("id", "缺少举报对象"))
                    .with("content", r.need("content", "举报内容不能为空")).with("userId", r.user().str("userId")).with("createTime", Store.now()));
            return "举报成功";
        });
        s.on("social/content/selectGifts", this::gifts);
        s.on("social/action/giveGift", this::giveGift);
        s.on("social/content/printHelpGiveGift", r -> {
            Rec g = gift(r);
            if (balance(r.user()) < g.integer("wodouNum")) throw new ApiError(400, "沃豆余额不足，请先充值");
            return giftBean(g);
        });
        s.on("social/content/searchWithKeyWord", this::search);
        s.open("verify/property/Release/invitePerson", r -> s.url() + "download");
    }

    private Store.Table posts() { return store.table("posts"); }

    private Rec post(Req r) { return posts().need(r.need("id", "缺少帖子"), "帖子不存在或已删除"); }

    private Rec userOf(String id) {
        Rec u = store.table("users", "userId").get(id);
        return u == null ? new Rec() : u;
    }

    /** Posts (type 1) this viewer may see and that pass the filter, newest first. */
    private List<Rec> feed(Req r, java.util.function.Predicate<Rec> filter) {
        Rec me = r.user();
        return posts().where(p -> p.integer("type") == 1 && visible(p, me) && filter.test(p)).stream()
                .sorted(Comparator.comparing((Rec p) -> p.str("createTime")).thenComparing(p -> Long.parseLong(p.str("id"))).reversed())
                .map(p -> view(p, me)).collect(Collectors.toList());
    }

    private boolean visible(Rec p, Rec me) {
        String author = p.str("createUserId");
        if (author.equals(me.str("userId"))) return true;
        switch (p.integer("visibleRange")) {
            case 1: return p.is("areaId", me.str("defaultAreaId"));
            case 2: return following(me.str("userId"), author);
            case 3: return followFlag(me, author) == 2;
            case 4: return false;
            default: return true;
        }
    }

    private boolean following(String userId, String other) {
        return !store.table("follows").where(f -> f.is("userId", userId) && f.is("followUserId", other)).isEmpty();
    }

    /** 0 not followed, 1 followed, 2 mutual. */
    private int followFlag(Rec me, String other) {
        if (!following(me.str("userId"), other)) return 0;
        return following(other, me.str("userId")) ? 2 : 1;
    }

    private List<Rec> likes(String targetId, int type) {
        return store.table("likes").where(l -> l.is("targetId", targetId) && l.integer("requestType") == type);
    }

    private int flag(String targetId, int type, Rec me) {
        return likes(targetId, type).stream().anyMatch(l -> l.is("userId", me.str("userId"))) ? 1 : 0;
    }

    /** One post as every list/detail entity reads it (backend-api.md §2.1 flushPostDetail: the union of the shapes). */
    private Rec view(Rec p, Rec me) {
        String id = p.str("id"), author = p.str("createUserId");
        Rec u = userOf(author);
        List<Rec> comments = store.table("comments", "commentId").where("postId", id);
        @SuppressWarnings("unchecked") List<Rec> paths = p.get("paths") instanceof List ? (List<Rec>) p.get("paths") : new ArrayList<>();
        Rec v = p.pick("id", "createUserId", "content", "title", "visibleRange", "createTime", "circleId", "giftPic", "giftName",
                "label", "officalFlag", "type", "areaId")
                .with("nickName", u.str("nickName")).with("headPic", u.str("headPic")).with("userType", u.str("type"))
                .with("paths", paths).with("path", paths.isEmpty() ? "" : paths.get(0).str("path"))
                .with("videoFlag", paths.size() == 1 && paths.get(0).is("type", "1") ? 1 : 0)
                .with("likeCount", likes(id, 1).size()).with("likeFlag", flag(id, 1, me))
                .with("collCount", likes(id, 2).size()).with("collFlag", flag(id, 2, me))
                .with("comCount", comments.size()).with("followFlag", followFlag(me, author))
                .with("authorFlag", author.equals(me.str("userId")) ? 1 : 0)
                .with("sameAreaFlag", p.is("areaId", me.str("defaultAreaId")) ? 1 : 0)
                .with("contentLength", p.str("content").length()).with("relationId", "").with("repeatNum", "").with("executorStauts", 0)
                .with("commentList", comments.stream().limit(2).map(c -> new Rec().with("id", c.str("commentId"))
                        .with("userName", userOf(c.str("userId")).str("nickName")).with("content", c.str("content")))
                        .collect(Collectors.toList()))
                .with("rewards", store.table("rewards").where("postId", id).stream()
                        .map(w -> new Rec().with("headPic", userOf(w.str("userId")).str("headPic"))).collect(Collectors.toList()));
        return v;
    }

    private Object printPost(Req r) {
        Rec me = r.user();
        List<String> urls = r.list("picUrls");
        if (urls.isEmpty()) throw new ApiError(400, "请选择图片或视频");
        String type = r.integer("postType", 1) == 2 ? "1" : "0";
        posts().insert(new Rec().with("type", 1).with("createUserId", me.str("userId")).with("areaId", me.str("defaultAreaId"))
                .with("content", r.str("content")).with("visibleRange", r.integer("requestType", 0)).with("label", 0)
                .with("officalFlag", 0).with("createTime", Store.now())
                .with("paths", urls.stream().map(u -> new Rec().with("path", u).with("type", type)).collect(Collectors.toList())));
        return "发布成功";
    }

    /** Toggles a like (1) or collect (2) of a post, comment or reply. */
    private Object like(Req r) {
        String id = r.need("id", "缺少点赞对象");
        int type = r.integer("requestType", 1);
        if (posts().get(id) == null && store.table("comments", "commentId").get(id) == null
                && store.table("replies", "replyId").get(id) == null) throw new ApiError(400, "内容不存在或已删除");
        String me = r.user().str("userId");
        List<Rec> mine = likes(id, type).stream().filter(l -> l.is("userId", me)).collect(Collectors.toList());
        if (!mine.isEmpty()) {
            store.table("likes").remove(mine.get(0));
            return type == 2 ? "已取消收藏" : "已取消点赞";
        }
        store.table("likes").insert(new Rec().with("userId", me).with("targetId", id).with("requestType", type).with("time", Store.now()));
        return type == 2 ? "收藏成功" : "点赞成功";
    }

    private Object follow(Req r) {
        String other = r.need("createUserId", "缺少关注对象"), me = r.user().str("userId");
        if (other.equals(me)) throw new ApiError(400, "不能关注自己");
        if (userOf(other).isEmpty()) throw new ApiError(400, "用户不存在");
        List<Rec> f = store.table("follows").where(x -> x.is("userId", me) && x.is("followUserId", other));
        if (!f.isEmpty()) {
            store.table("follows").remove(f.get(0));
            return "已取消关注";
        }
        store.table("follows").insert(new Rec().with("userId", me).with("followUserId", other).with("time", Store.now()));
        return "关注成功";
    }

    /** requestType: 0 oldest first, 1 newest first, 2 most liked. */
    private Object comments(Req r) {
        Rec p = post(r), me = r.user();
        List<Rec> all = store.table("comments", "commentId").where("postId", p.str("id"));
        Comparator<Rec> order = Comparator.comparing(c -> Long.parseLong(c.str("commentId")));
        int sort = r.integer("requestType", 0);
        if (sort == 1) order = order.reversed();
        if (sort == 2) order = Comparator.comparing((Rec c) -> likes(c.str("commentId"), 1).size()).reversed().thenComparing(order);
        all.sort(order);
        return new Rec().with("commentsCount", String.valueOf(all.size()))
                .with("comments", r.page(all).stream().map(c -> comment(c, p, me)).collect(Collectors.toList()));
    }

    private Rec comment(Rec c, Rec post, Rec me) {
        Rec u = userOf(c.str("userId"));
        return c.pick("commentId", "content", "createTime").with("createUserId", u.str("userId"))
                .with("createUserName", u.str("nickName")).with("nickName", u.str("nickName")).with("headPic", u.str("headPic"))
                .with("likeCount", likes(c.str("commentId"), 1).size()).with("likeFlag", flag(c.str("commentId"), 1, me))
                .with("authorFlag", post.is("createUserId", u.str("userId")) ? 1 : 0)
                .with("userSelfFlag", u.is("userId", me.str("userId")) ? 1 : 0).with("replys", new ArrayList<>())
                .with("replyRemainCount", store.table("replies", "replyId").where("commentId", c.str("commentId")).size());
    }

    private Rec reply(Rec x, Rec me) {
        Rec u = userOf(x.str("userId"));
        Rec post = posts().get(x.str("postId"));
        return x.pick("replyId", "commentId", "content", "createTime", "recevieName").with("createUserId", u.str("userId"))
                .with("createUserName", u.str("nickName")).with("headPic", u.str("headPic"))
                .with("likeCount", likes(x.str("replyId"), 1).size()).with("likeFlag", flag(x.str("replyId"), 1, me))
                .with("authorFlag", post != null && post.is("createUserId", u.str("userId")) ? 1 : 0)
                .with("userSelfFlag", u.is("userId", me.str("userId")) ? 1 : 0);
    }

    /** A comment on the post; with commentId, a reply to that comment (answering createUserName). */
    private Object comment(Req r) {
        Rec p = post(r), me = r.user();
        String content = r.need("content", "请输入评论内容");
        if (!r.str("commentId").isEmpty()) {
            Rec c = store.table("comments", "commentId").need(r.str("commentId"), "评论不存在或已删除");
            Rec x = store.table("replies", "replyId").insert(new Rec().with("commentId", c.str("commentId")).with("postId", p.str("id"))
                    .with("userId", me.str("userId")).with("content", content).with("answersId", r.str("replyId"))
                    .with("recevieName", r.str("createUserName")).with("createTime", Store.now()));
            return reply(x, me);
        }
        Rec c = store.table("comments", "commentId").insert(new Rec().with("postId", p.str("id")).with("userId", me.str("userId"))
                .with("content", content).with("createTime", Store.now()));
        return comment(c, p, me);
    }

    private int balance(Rec u) { return u.integer("wbeanBalance"); }

    private Rec gift(Req r) {
        Rec g = store.table("gifts", "giftId").need(r.need("giftId", "请选择礼物"), "礼物不存在");
        if (!r.str("wodouNum").isEmpty() && !g.is("wodouNum", r.str("wodouNum"))) throw new ApiError(400, "礼物价格已变化，请重新选择");
        return g;
    }

    private Rec giftBean(Rec g) { return g.pick("giftId", "giftName", "giftPic", "wodouNum").with("boolean", false); }

    private Object gifts(Req r) {
        List<Rec> all = store.table("gifts", "giftId").all();
        int size = Math.max(1, r.integer("pageSize", 8));
        return new Rec().with("pages", (all.size() + size - 1) / size).with("wodouBalance", String.valueOf(balance(r.user())))
                .with("gifts", r.page(all).stream().map(this::giftBean).collect(Collectors.toList()));
    }

    private Object giveGift(Req r) {
        Rec me = r.user(), p = post(r), g = gift(r);
        String to = r.need("createUserId", "缺少打赏对象");
        if (to.equals(me.str("userId"))) throw new ApiError(400, "不能打赏自己");
        int price = g.integer("wodouNum");
        if (balance(me) < price) throw new ApiError(400, "沃豆余额不足，请先充值");
        me.put("wbeanBalance", balance(me) - price);
        Rec author = userOf(to);
        if (!author.isEmpty()) author.put("wbeanBalance", balance(author) + price);
        store.table("rewards").insert(new Rec().with("postId", p.str("id")).with("userId", me.str("userId")).with("toUserId", to)
                .with("giftId", g.str("giftId")).with("wodouNum", price).with("createTime", Store.now()));
        return new Rec().with("balanceNum", String.valueOf(balance(me)));
    }

    /** requestType: 0 everything, 1 posts, 2 help requests, 3 circle posts; areaId narrows to one area. */
    private Object search(Req r) {
        Rec me = r.user();
        String key = r.str("keyWord").trim().toLowerCase();
        int kind = r.integer("requestType", 0);
        String area = r.str("areaId");
        return r.page(posts().where(p -> (kind == 0 || p.integer("type") == kind) && visible(p, me)
                && (area.isEmpty() || p.is("areaId", area))
                && (p.str("content") + " " + p.str("title")).toLowerCase().contains(key)).stream()
                .sorted(Comparator.comparing((Rec p) -> p.str("createTime")).reversed())
                .map(p -> view(p, me)).collect(Collectors.toList()));
    }
}
