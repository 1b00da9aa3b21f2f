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
 * reports, presetPics, circles (id, title, headUrl, areaId), circleMembers (circleId, userId); help requests are posts of
 * type 2 with title, phone, gift, exStatus, acceptUserId, deadTime; users.wbeanBalance = wodou.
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
        s.on("social/content/personalInfo", this::personalInfo);
        s.on("social/content/personalPostsPage", r -> {
            Rec me = r.user();
            String uid = r.need("createUserId", "缺少用户");
            boolean liked = r.integer("requestType", 0) == 1;
            return r.page(newest(posts().where(p -> p.integer("type") == 1 && visible(p, me)
                    && (liked ? flag(p.str("id"), 1, userOf(uid)) == 1 : p.is("createUserId", uid)))).stream()
                    .map(p -> view(p, me)).collect(Collectors.toList()));
        });
        s.on("myPage/collection", r -> {
            Rec me = r.user();
            int my = r.integer("myType", 1), kind = r.integer("selectType", 0);
            String area = r.str("areaId");
            return r.page(newest(posts().where(p -> (kind == 0 || p.integer("type") == kind) && visible(p, me)
                    && (area.isEmpty() || p.is("areaId", area))
                    && (my == 1 ? p.is("createUserId", me.str("userId")) : flag(p.str("id"), my == 2 ? 1 : 2, me) == 1))).stream()
                    .map(p -> view(p, me)).collect(Collectors.toList()));
        });
        s.on("myPage/help", r -> {
            Rec me = r.user();
            String uid = me.str("userId");
            int status = r.integer("status", 1);
            return r.page(newest(posts().where(p -> p.integer("type") == 2 && (status == 3 ? p.is("createUserId", uid)
                    : p.is("acceptUserId", uid) && helpStatus(p) == status))).stream()
                    .map(p -> view(p, me)).collect(Collectors.toList()));
        });
        s.on("social/content/printHelp", this::printHelp);
        s.on("social/content/selectHelpDetail", this::helpDetail);
        s.on("social/content/goHelp", r -> {
            Rec p = help(r), me = r.user();
            if (p.is("createUserId", me.str("userId"))) throw new ApiError(400, "不能接自己的求助");
            if (helpStatus(p) != 0) throw new ApiError(400, "该求助已被接单或已结束");
            p.with("exStatus", 1).with("acceptUserId", me.str("userId"))
                    .with("deadTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 86400000L)));
            return "接单成功";
        });
        s.on("social/content/cancelHelp", r -> {
            Rec p = help(r);
            if (!p.is("acceptUserId", r.user().str("userId")) || helpStatus(p) != 1) throw new ApiError(400, "只能撤销自己进行中的接单");
            p.with("exStatus", 0).with("acceptUserId", "").with("deadTime", "");
            return "撤销成功";
        });
        s.on("social/content/removeHelp", r -> {
            Rec p = help(r);
            if (!p.is("createUserId", r.user().str("userId"))) throw new ApiError(400, "只能删除自己的求助");
            if (helpStatus(p) == 1) throw new ApiError(400, "请联系接单人撤销接单后再次删除");
            posts().remove(p);
            return "删除成功";
        });
        s.on("social/content/findCircle", r -> circles(r, c -> true));
        s.on("social/content/selectMoreCircle", r -> circles(r, c -> member(c.str("id"), r.user())));
        s.on("social/action/joinAction", r -> {
            Rec c = circle(r.need("id", "缺少圈子")), me = r.user();
            List<Rec> m = store.table("circleMembers").where(x -> x.is("circleId", c.str("id")) && x.is("userId", me.str("userId")));
            if (!m.isEmpty()) {
                store.table("circleMembers").remove(m.get(0));
                return "已退出圈子";
            }
            store.table("circleMembers").insert(new Rec().with("circleId", c.str("id")).with("userId", me.str("userId")));
            return "加入成功";
        });
        s.on("social/content/selectOneCircle", r -> {
            Rec c = circle(r.need("id", "缺少圈子")), me = r.user();
            return circleInfo(c, me, new Rec()).with("circles", new ArrayList<>()).with("circlePosts", r.page(newest(
                    posts().where(p -> p.integer("type") == 3 && p.is("circleId", c.str("id"))))).stream()
                    .map(p -> view(p, me)).collect(Collectors.toList()));
        });
        s.on("social/content/selectCircleDetail", r -> {
            Rec me = r.user(), p = post(r);
            return circleInfo(circle(p.str("circleId")), me, view(p, me)).with("circleId", p.str("circleId"));
        });
        s.on("social/action/printCircle", r -> {
            Rec c = circle(r.need("circleId", "请选择圈子")), me = r.user();
            if (!member(c.str("id"), me)) throw new ApiError(400, "请先加入圈子");
            List<String> urls = r.list("picUrls");
            if (r.str("content").trim().isEmpty() && urls.isEmpty()) throw new ApiError(400, "请填写圈子内容或上传图片");
            posts().insert(new Rec().with("type", 3).with("circleId", c.str("id")).with("createUserId", me.str("userId"))
                    .with("areaId", me.str("defaultAreaId")).with("content", r.str("content")).with("visibleRange", 0).with("label", 0)
                    .with("officalFlag", 0).with("createTime", Store.now())
                    .with("paths", urls.stream().map(u -> new Rec().with("path", u).with("type", "0")).collect(Collectors.toList())));
            return "发布成功";
        });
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
        if (p.integer("type") == 2) v.with("exStatus", helpStatus(p)).with("executorStauts", helpStatus(p));
        if (p.integer("type") == 3) {
            Rec c = store.table("circles").get(p.str("circleId"));
            if (c != null) v.with("title", c.str("title")).with("circlePicUrl", c.str("headUrl"));
        }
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
    private List<Rec> newest(List<Rec> rows) {
        rows.sort(Comparator.comparing((Rec p) -> p.str("createTime")).thenComparing(p -> Long.parseLong(p.str("id"))).reversed());
        return rows;
    }

    private Object personalInfo(Req r) {
        Rec me = r.user(), u = store.table("users", "userId").need(r.need("createUserId", "缺少用户"), "用户不存在");
        String uid = u.str("userId");
        List<Rec> mine = posts().where(p -> p.integer("type") == 1 && p.is("createUserId", uid) && visible(p, me));
        int received = posts().where(p -> p.is("createUserId", uid)).stream().mapToInt(p -> likes(p.str("id"), 1).size()).sum();
        return new Rec().with("nickName", u.str("nickName")).with("headPic", u.str("headPic")).with("userProfile", u.str("remark"))
                .with("postsCount", String.valueOf(mine.size()))
                .with("likePostsCount", String.valueOf(posts().where(p -> p.integer("type") == 1 && visible(p, me) && flag(p.str("id"), 1, u) == 1).size()))
                .with("fansCount", String.valueOf(store.table("follows").where("followUserId", uid).size()))
                .with("attentionCount", String.valueOf(store.table("follows").where("userId", uid).size()))
                .with("likeCount", String.valueOf(received)).with("followFlag", followFlag(me, uid))
                .with("authorFlag", uid.equals(me.str("userId")) ? 1 : 0);
    }

    /** A help request's state: 0 new, 1 taken (until its deadline), 2 ended. */
    private int helpStatus(Rec p) {
        if (p.integer("exStatus") == 1 && p.str("deadTime").compareTo(Store.now()) < 0) p.put("exStatus", 2);
        return p.integer("exStatus");
    }

    private Rec help(Req r) {
        Rec p = post(r);
        if (p.integer("type") != 2) throw new ApiError(400, "求助不存在或已删除");
        return p;
    }

    private Object printHelp(Req r) {
        Rec me = r.user();
        String title = r.need("title", "请输入任务标题");
        List<String> urls = r.list("picUrls");
        if (r.str("content").trim().isEmpty() && urls.isEmpty()) throw new ApiError(400, "请填写帮帮内容或上传图片");
        Rec p = new Rec().with("type", 2).with("createUserId", me.str("userId")).with("areaId", r.need("areaId", "请选择小区"))
                .with("title", title).with("content", r.str("content")).with("phone", r.str("phone")).with("visibleRange", 0)
                .with("label", 0).with("officalFlag", 0).with("exStatus", 0).with("createTime", Store.now())
                .with("paths", urls.stream().map(u -> new Rec().with("path", u).with("type", "0")).collect(Collectors.toList()));
        if (!r.str("giftId").isEmpty()) {
            Rec g = gift(r);
            if (balance(me) < g.integer("wodouNum")) throw new ApiError(400, "沃豆余额不足，请先充值");
            p.with("giftId", g.str("giftId")).with("giftName", g.str("giftName")).with("giftPic", g.str("giftPic"));
        }
        posts().insert(p);
        return "发布成功";
    }

    /** identity 1 author, 2 the neighbour who took it, 3 anyone else; buttons: 1 delete, 2 call, 4 ended, 5 help, 6 withdraw. */
    private Object helpDetail(Req r) {
        Rec p = help(r), me = r.user();
        int st = helpStatus(p);
        String uid = me.str("userId");
        int identity = p.is("createUserId", uid) ? 1 : p.is("acceptUserId", uid) && st == 1 ? 2 : 3;
        List<String> buttons = identity == 1 ? List.of("1") : identity == 2 ? List.of("2", "6") : List.of(st == 0 ? "5" : "4");
        Rec v = view(p, me);
        return v.with("phone", p.str("phone")).with("deadTime", p.str("deadTime")).with("identity", identity).with("buttons", buttons)
                .with("acceptNickName", userOf(p.str("acceptUserId")).str("nickName"))
                .with("likeCount", v.str("likeCount")).with("collCount", v.str("collCount"));
    }

    private Rec circle(String id) { return store.table("circles").need(id, "圈子不存在"); }

    private boolean member(String circleId, Rec me) {
        return !store.table("circleMembers").where(m -> m.is("circleId", circleId) && m.is("userId", me.str("userId"))).isEmpty();
    }

    /** A circle's counts and the viewer's membership, added to {@code into}. */
    private Rec circleInfo(Rec c, Rec me, Rec into) {
        return into.with("memberCount", String.valueOf(store.table("circleMembers").where("circleId", c.str("id")).size()))
                .with("postCount", String.valueOf(posts().where(p -> p.integer("type") == 3 && p.is("circleId", c.str("id"))).size()))
                .with("joinFlag", member(c.str("id"), me) ? 1 : 0).with("circleHeadPic", c.str("headUrl")).with("title", c.str("title"));
    }

    /** Circles of the given area (all when none is sent) that pass the filter. */
    private Object circles(Req r, java.util.function.Predicate<Rec> filter) {
        Rec me = r.user();
        String area = r.str("areaId");
        return store.table("circles").where(c -> (area.isEmpty() || c.is("areaId", area)) && filter.test(c)).stream()
                .map(c -> circleInfo(c, me, c.pick("id", "title", "headUrl"))).collect(Collectors.toList());
    }
}
