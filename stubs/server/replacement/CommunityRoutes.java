// Stand-in backend: the community (posts, replies, likes, follows, reports, search, topics, groups).
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Posts live in the shared "posts" table (a feed row that thread/info also answers), replies in
 * "replies", topics in "topics"; likes, user follows and topic follows are kept as "uid:id" keys in
 * "likes", "user_follows", "topic_follows"; reports in "reports"; feed cards hidden as "uid:tid" in
 * "not_interested", votes in a post's poll as "uid:tid" in "poll_votes". A post's message may be stored as
 * text as the editor writes it (feed seed rows too): thread/info answers it as its text, picture and heading
 * parts. The tags an author puts on a post (from "post_tags") are kept on its row as thread_tags, with
 * tag_status 1. A post sent with post_kind 1 carries its poll's options in image_json; a long post its
 * hospital (addition) and diagnosis (poll), kept as its diary info, sort.optionlist.
 */
final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void register(ReplacementServer s) {
        s.on("GET", "ivf/restful/bbs/thread/info.json", call -> {
            JsonObject post = post(s, call.getInt("tid", 0));
            boolean vlog = MediaRoutes.isVlog(post);
            // Opening a post counts one view on it; the vlog page counts its vlog's with viewlog.json.
            post.addProperty("views", number(post, "views") + (vlog ? 0 : 1));
            JsonObject out = post.deepCopy();
            out.add("message", parts(post.get("message")));
            // A vlog sent from the app (its message holds a video part) opens on the vlog page.
            out.addProperty("is_app_thread_video", vlog ? 1 : 0);
            out.addProperty("my_like", s.object("likes").has(call.uid + ":" + post.get("tid").getAsInt() + ":0") ? 1 : 0);
            out.addProperty("replies", countReplies(s, post.get("tid").getAsInt()));
            // The author's study-group card (text and medals), empty when the author has none.
            JsonObject author = Routes.find(s.table("users"), "uid", text(post, "authorid"));
            JsonObject card = author != null && author.has("yanjiusheng") ? author.getAsJsonObject("yanjiusheng").deepCopy() : new JsonObject();
            if (!card.has("thread_text")) {
                card.add("thread_text", new JsonArray());
            }
            out.add("yanjiusheng", card);
            if (!out.has("thread_tags")) {
                out.add("thread_tags", new JsonArray());
            }
            if (out.has("poll") && out.get("poll").isJsonObject()) {
                out.getAsJsonObject("poll").addProperty("is_vote", s.object("poll_votes").has(call.uid + ":" + post.get("tid").getAsInt()) ? 1 : 0);
            }
            return out;
        });
        s.on("POST", "restful/forum/misc/vote/poll.json", call -> {
            call.requireUser();
            JsonObject post = post(s, call.getInt("tid", 0));
            if (!post.has("poll") || !post.get("poll").isJsonObject()) {
                throw new ReplacementServer.ApiError(404, "投票不存在");
            }
            String key = call.uid + ":" + post.get("tid").getAsInt();
            if (s.object("poll_votes").has(key)) {
                throw new ReplacementServer.ApiError(400, "您已经投过票了");
            }
            JsonObject poll = post.getAsJsonObject("poll");
            for (String id : call.get("pollanswers", "").split(",")) {
                for (JsonElement option : poll.getAsJsonArray("option")) {
                    JsonObject o = option.getAsJsonObject();
                    if (o.get("id").getAsString().equals(id.trim())) {
                        o.addProperty("count", o.get("count").getAsInt() + 1);
                    }
                }
            }
            poll.addProperty("voters", (poll.has("voters") ? poll.get("voters").getAsInt() : 0) + 1);
            s.object("poll_votes").addProperty(key, call.get("pollanswers", ""));
            return new JsonObject();
        });
        s.on("GET", "ivf/restful/bbs/thread/replies.json", call -> {
            int tid = call.getInt("tid", 0);
            int author = call.getInt("order", 0) == 2 ? post(s, tid).get("authorid").getAsInt() : 0;
            // 1 is 最新回复: the newest floors first (a reply of the same second by its later pid).
            JsonArray replies = call.getInt("order", 0) == 1
                    ? Routes.sorted(s.table("replies"), Routes.largestFirst("dateline").thenComparing(Routes.largestFirst("pid")))
                    : s.table("replies");
            JsonArray page = Routes.page(call, replies, r -> r.get("tid").getAsInt() == tid
                    && (author == 0 || r.get("authorid").getAsInt() == author), 10);
            for (JsonElement reply : page) {
                floor(s, reply.getAsJsonObject());
            }
            return page;
        });
        // A reply's floor: the reply, and the replies to it page by page.
        s.on("GET", "bbs2/post_appreply.json", call -> {
            JsonObject post = post(s, call.getInt("tid", 0));
            JsonObject floor = Routes.find(s.table("replies"), "pid", call.get("pid", ""));
            if (floor == null) {
                throw new ReplacementServer.ApiError(404, "回复不存在");
            }
            JsonArray children = Routes.page(call, s.table("replies"), r -> floor.get("pid").equals(r.get("parent_pid")), 20);
            for (JsonElement reply : children) {
                reply.getAsJsonObject().add("message", parts(reply.getAsJsonObject().get("message")));
            }
            JsonObject out = floor.deepCopy();
            out.add("message", parts(floor.get("message")));
            out.add("thread_authorid", post.get("authorid"));
            out.addProperty("count", call.count);
            out.add("childlist", children);
            return out;
        });
        s.on("GET", "ivf/restful/bbs/reward/gift.json", call -> {
            int tid = call.getInt("tid", 0);
            JsonObject out = new JsonObject();
            out.add("gift_list", s.table("gifts").deepCopy());
            JsonArray members = new JsonArray();
            int total = 0;
            for (JsonElement r : s.table("rewards")) {
                if (r.getAsJsonObject().get("tid").getAsInt() == tid) {
                    members.add(r.deepCopy());
                    total += r.getAsJsonObject().get("amount").getAsInt();
                }
            }
            out.add("reward_member_list", members);
            // -1 tells the viewer that the post is someone else's (the sheet then offers gifts to send).
            out.addProperty("total_amount", post(s, tid).get("authorid").getAsInt() == call.uid ? total : -1);
            out.addProperty("member_count", members.size());
            return out;
        });
        // What the post's author has spent in the cycle the shared cost book shows (in fen); none unless shared.
        s.on("GET", "ivf/restful/cost/amount.json", call -> {
            JsonObject post = post(s, call.getInt("tid", 0));
            JsonObject out = new JsonObject();
            if (post.has("cost_share") && post.get("cost_share").getAsInt() == 1) {
                JsonObject author = Accounts.user(s, post.get("authorid").getAsInt());
                long amount = 0;
                for (JsonObject cost : RecordsRoutes.costs(s, author)) {
                    // As the shared book lists them: the shown cycle's costs that have an amount (-1 is none).
                    if (cost.get("cycle").getAsInt() == RecordsRoutes.shownCycle(author) && cost.get("amount").getAsLong() > 0) {
                        amount += cost.get("amount").getAsLong();
                    }
                }
                out.addProperty("amount", amount);
            }
            return out;
        });
        s.on("PUT", "ivf/restful/bbs/thread/viewlog.json", call -> {
            JsonObject post = post(s, call.getInt("tid", 0));
            post.addProperty("views", (post.has("views") ? post.get("views").getAsInt() : 0) + 1);
            return new JsonObject();
        });
        // The captcha: a user the server marks ("captcha_token") must pass the check; others get "".
        s.on("GET", "restful/misc/token.json", call -> {
            JsonObject user = call.uid > 0 ? Accounts.user(s, call.uid) : new JsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("token", text(user, "captcha_token"));
            return out;
        });
        // Moods: the catalogue ("memes"), and the moods put on a thread's replies (its barrage).
        s.on("GET", "ivf/restful/bbs/thread/meme.json", call -> {
            int tid = call.getInt("tid", 0);
            JsonArray list = new JsonArray();
            for (JsonElement r : s.table("replies")) {
                JsonObject reply = r.getAsJsonObject();
                int meme = reply.has("meme_id") ? reply.get("meme_id").getAsInt() : 0;
                JsonObject mood = meme == 0 || reply.get("tid").getAsInt() != tid ? null : Routes.find(s.table("memes"), "id", String.valueOf(meme));
                if (mood != null) {
                    JsonObject bubble = new JsonObject();
                    bubble.addProperty("meme_id", meme);
                    bubble.add("meme_name", mood.get("name"));
                    bubble.add("meme_img_url", mood.get("img_url"));
                    bubble.add("pid", reply.get("pid"));
                    bubble.addProperty("tid", tid);
                    bubble.add("username", reply.get("author"));
                    list.add(bubble);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.on("GET", "ivf/restful/bbs/post/meme.json", call -> {
            JsonObject out = new JsonObject();
            out.add("list", s.table("memes").deepCopy());
            return out;
        });
        s.on("GET", "ivf/restful/bbs/thread/notinterested.json", call -> {
            s.object("not_interested").addProperty(call.requireUser() + ":" + call.getInt("tid", 0), call.getInt("bucket_id", 0));
            return new JsonObject();
        });
        // The post tags the author may put on a post ("post_tags"); the list's version is its length.
        s.on("GET", "ivf/restful/bbs/tag/list.json", call -> {
            JsonObject out = new JsonObject();
            out.add("data", s.table("post_tags").deepCopy());
            out.addProperty("version", s.table("post_tags").size());
            return out;
        });
        s.on("PUT", "ivf/restful/bbs/tag/list.json", call -> {
            JsonObject post = post(s, call.getInt("tid", 0));
            if (post.get("authorid").getAsInt() != call.requireUser()) {
                throw new ReplacementServer.ApiError(403, "只能给自己的帖子加标签");
            }
            JsonArray tags = new JsonArray();
            for (String id : call.get("tags", "").split(",")) {
                JsonObject tag = Routes.find(s.table("post_tags"), "id", id.trim());
                if (tag != null) {
                    tags.add(tag.deepCopy());
                }
            }
            post.add("thread_tags", tags);
            post.addProperty("tag_status", 1);
            return new JsonObject();
        });
        s.on("POST", "ivf/restful/bbs/thread/laud.json", call -> like(s, call, true));
        s.on("DELETE", "ivf/restful/bbs/thread/laud.json", call -> like(s, call, false));
        s.on("POST", "crazy/user_follow.json", call -> {
            s.object("user_follows").addProperty(call.requireUser() + ":" + call.get("uid", ""), Routes.now());
            return new JsonObject();
        });
        s.on("DELETE", "crazy/user_follow.json", call -> {
            s.object("user_follows").remove(call.requireUser() + ":" + call.get("uid", ""));
            return new JsonObject();
        });
        s.on("POST", "restful/misc/report.json", call -> {
            JsonObject report = new JsonObject();
            report.addProperty("uid", call.requireUser());
            Routes.copy(call, report, "rtype", "rid", "tid", "fid", "message");
            s.table("reports").add(report);
            return new JsonObject();
        });
        s.on("DELETE", "restful/forum/admin_post.json", call -> {
            int tid = call.getInt("tid", 0);
            int pid = call.getInt("pid", 0);
            JsonObject post = post(s, tid);
            // type "thread" deletes the post itself (a vlog sends its forum id as pid), "post" one reply.
            JsonArray table = "thread".equals(call.get("type", "")) ? s.table("posts") : s.table("replies");
            JsonObject row = table == s.table("posts") ? post : Routes.find(table, "pid", String.valueOf(pid));
            if (row == null) {
                throw new ReplacementServer.ApiError(404, "帖子不存在");
            }
            if (row.get("authorid").getAsInt() != call.requireUser()) {
                throw new ReplacementServer.ApiError(403, "只能删除自己的帖子");
            }
            synchronized (table) {
                table.remove(row);
            }
            return new JsonObject();
        });
        s.on("PUT", "bbs2/post_reply.json", call -> reply(s, call));
        s.on("PUT", "ivf/restful/bbs/thread/add.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            if (call.get("message", "").isBlank()) {
                throw new ReplacementServer.ApiError(400, "发帖内容不能为空");
            }
            // The post editor sends an edit here too, with the post's tid in cat_id and its pid in doctor.
            JsonObject edited = call.getInt("cat_id", 0) > 0 ? Routes.find(s.table("posts"), "tid", call.get("cat_id")) : null;
            if (edited != null && text(edited, "pid").equals(call.get("doctor", ""))) {
                if (edited.get("authorid").getAsInt() != call.uid) {
                    throw new ReplacementServer.ApiError(403, "只能编辑自己的内容");
                }
                Routes.copy(call, edited, "subject", "message", "image_json", "read_permit", "img_hide", "addition");
                diary(call, edited);
                JsonObject out = new JsonObject();
                out.add("tid", edited.get("tid"));
                return out;
            }
            JsonObject post = new JsonObject();
            int tid = s.nextId("tid");
            post.addProperty("tid", tid);
            post.addProperty("pid", s.nextId("pid"));
            author(post, user);
            // A vlog is sent without a subject: its card then reads an empty title.
            post.addProperty("subject", "");
            Routes.copy(call, post, "subject", "message", "type", "image_json", "read_permit", "img_hide", "addition", "ask_id");
            diary(call, post);
            // A post written from a topic page (its "+") names the topic as product_id: it is filed under it.
            if (call.getInt("product_id", 0) > 0) {
                post.addProperty("topic_id", call.getInt("product_id", 0));
            }
            if (call.getInt("post_kind", 0) == 1) {
                post.add("poll", poll(tid, call.get("image_json", "")));
                post.addProperty("special", 1);
            }
            post.addProperty("dateline", Routes.now());
            post.addProperty("replies", 0);
            post.addProperty("views", 0);
            post.addProperty("like", 0);
            synchronized (s.table("posts")) {
                s.table("posts").add(post);
            }
            JsonObject out = new JsonObject();
            out.addProperty("tid", tid);
            return out;
        });
        s.on("GET", "ivf/restful/common/search.json", call -> {
            String query = call.get("query", "");
            JsonObject out = new JsonObject();
            JsonArray threads = Routes.page(call, s.table("posts"), p -> text(p, "subject").contains(query)
                    || plainText(p.get("message")).contains(query), 10);
            JsonArray found = new JsonArray();
            for (JsonElement e : threads) {
                JsonObject p = e.getAsJsonObject();
                JsonObject t = new JsonObject();
                for (String f : new String[] {"tid", "subject", "author", "authorid", "views", "replies"}) {
                    t.add(f, p.get(f));
                }
                t.addProperty("dateline", p.has("dateline") ? p.get("dateline").getAsString() : "");
                t.addProperty("content", plainText(p.get("message")));
                t.add("words", words(query));
                found.add(t);
            }
            out.add("data", found);
            out.addProperty("count", call.count);
            out.add("user_data", users(s, query));
            out.add("thread_topic", topics(s, call, query));
            JsonArray articles = new JsonArray();
            for (JsonElement a : s.table("articles")) {
                if (a.getAsJsonObject().get("title").getAsString().contains(query)) {
                    articles.add(a.deepCopy());
                }
            }
            out.add("ivf_article", articles);
            out.add("wiki", wiki(s, query));
            return out;
        });
        // The search box's suggestions: the topics' titles and the post tags' names, in one comma-separated string.
        s.on("GET", "ivf/restful/search/all.json", call -> {
            java.util.Set<String> words = new java.util.LinkedHashSet<>();
            s.table("topics").forEach(t -> words.add(text(t.getAsJsonObject(), "title")));
            s.table("post_tags").forEach(t -> words.add(text(t.getAsJsonObject(), "tag_name")));
            JsonObject out = new JsonObject();
            out.addProperty("keywords", String.join(",", words));
            return out;
        });
        s.on("GET", "bbs2/user_search.json", call -> users(s, call.get("query", call.get("keyword", ""))));
        s.on("GET", "ivf/restful/search/topic.json", call -> topics(s, call, call.get("query", "")));
        s.on("GET", "ivf/restful/topic/list.json", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Routes.page(call, s.table("topics"), t -> true, 20)) {
                JsonObject t = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", t.get("topic_id"));
                row.add("title", t.get("title"));
                row.addProperty("is_video", 0);
                row.addProperty("user_count", t.get("follow_count").getAsInt());
                JsonObject latest = null;
                for (JsonElement p : s.table("posts")) {
                    JsonObject post = p.getAsJsonObject();
                    if (post.has("topic_id") && post.get("topic_id").equals(t.get("topic_id"))
                            && (latest == null || post.get("dateline").getAsLong() > latest.get("dateline").getAsLong())) {
                        latest = post;
                    }
                }
                if (latest != null) {
                    row.add("post", card(s, latest.deepCopy()));
                }
                out.add(row);
            }
            return out;
        });
        s.on("GET", "ivf/restful/topic/detail.json", call -> {
            String id = call.get("topic_id", "");
            JsonObject topic = Routes.find(s.table("topics"), "topic_id", id);
            if (topic == null) {
                throw new ReplacementServer.ApiError(404, "话题不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", topic.get("topic_id").getAsInt());
            out.add("title", topic.get("title"));
            out.addProperty("intro", text(topic, "intro"));
            out.add("bg_color", topic.get("bg_color"));
            out.add("follow_count", topic.get("follow_count"));
            out.addProperty("is_follow", s.object("topic_follows").has(call.uid + ":" + id) ? 1 : 0);
            out.addProperty("is_video", 0);
            out.addProperty("user_count", topic.get("follow_count").getAsInt());
            // order 0 (最新): the newest first; 1 (最热): the most replied first, then the most viewed.
            JsonArray sorted = call.getInt("order", 0) == 0 ? Routes.newestFirst(s.table("posts"))
                    : Routes.sorted(s.table("posts"), Routes.largestFirst("replies").thenComparing(Routes.largestFirst("views")));
            JsonArray list = Routes.page(call, sorted, p -> p.has("topic_id") && p.get("topic_id").getAsString().equals(id), 10);
            out.add("list", cards(s, list));
            out.addProperty("thread_count", call.count);
            return out;
        });
        s.on("PUT", "ivf/restful/topic/follow.json", call -> {
            String key = call.requireUser() + ":" + call.get("topic_id", "");
            JsonObject topic = Routes.find(s.table("topics"), "topic_id", call.get("topic_id", ""));
            if (topic == null) {
                throw new ReplacementServer.ApiError(404, "话题不存在");
            }
            boolean follow = call.getInt("status", 0) == 1;
            if (follow != s.object("topic_follows").has(key)) {
                topic.addProperty("follow_count", topic.get("follow_count").getAsInt() + (follow ? 1 : -1));
            }
            if (follow) {
                s.object("topic_follows").addProperty(key, Routes.now());
            } else {
                s.object("topic_follows").remove(key);
            }
            return new JsonObject();
        });
        s.on("GET", "ivf/restful/bbs/tag/tab.json", call -> s.table("bbs_tabs"));
        s.on("GET", "ivf/restful/bbs/find/list.json", call -> {
            String module = call.get("module", "");
            String moduleId = call.get("module_id", "");
            JsonObject out = new JsonObject();
            out.addProperty("id", call.getInt("module_id", 0));
            out.addProperty("title", module);
            out.add("list", Routes.page(call, s.table("posts"), p -> module.isEmpty()
                    || (p.has(module) && p.get(module).getAsString().equals(moduleId)), 10));
            out.add("ad", new JsonArray());
            // The module's success stories (the experience group named for it), shown as an entrance.
            JsonObject stories = module.isEmpty() ? null : Routes.find(s.table("experience_groups"), module, moduleId);
            if (stories != null) {
                JsonObject top = new JsonObject();
                top.add("id", stories.get("id"));
                top.add("name", stories.get("name"));
                out.add("top", top);
            }
            return out;
        });
    }

    static JsonObject post(ReplacementServer s, int tid) throws ReplacementServer.ApiError {
        JsonObject post = Routes.find(s.table("posts"), "tid", String.valueOf(tid));
        if (post == null) {
            throw new ReplacementServer.ApiError(404, "帖子不存在或已被删除");
        }
        return post;
    }

    /**
     * A floor as the post page shows it: its parts, led by the reply it quotes (a "quote" part), and
     * the first two replies to it (childlist, as text) with their number (child_posts).
     */
    private static void floor(ReplacementServer s, JsonObject reply) {
        JsonArray message = new JsonArray();
        JsonObject quoted = Routes.find(s.table("replies"), "pid", text(reply, "parent_pid"));
        if (quoted != null) {
            JsonObject quote = newPart("quote", plainText(quoted.get("message")));
            quote.add("pid", quoted.get("pid"));
            quote.add("author", quoted.get("author"));
            message.add(quote);
        }
        message.addAll(parts(reply.get("message")).getAsJsonArray());
        reply.add("message", message);
        JsonArray children = new JsonArray();
        int count = 0;
        synchronized (s.table("replies")) {
            for (JsonElement r : s.table("replies")) {
                if (text(r.getAsJsonObject(), "parent_pid").equals(text(reply, "pid")) && count++ < 2) {
                    JsonObject child = r.deepCopy().getAsJsonObject();
                    child.addProperty("message", plainText(child.get("message")));
                    children.add(child);
                }
            }
        }
        reply.add("childlist", children);
        reply.addProperty("child_posts", count);
    }

    private static int countReplies(ReplacementServer s, int tid) {
        int n = 0;
        for (JsonElement r : s.table("replies")) {
            n += r.getAsJsonObject().get("tid").getAsInt() == tid ? 1 : 0;
        }
        return n;
    }

    /** A picture or heading in the editor's text; a vlog's cover ([video][img]…) is not one. */
    private static final Pattern TAG = Pattern.compile("(?<!\\[video\\])\\[(img|h3)\\](.*?)\\[/\\1\\]", Pattern.DOTALL);

    /**
     * A message stored as text becomes its parts: text, each [img]address[/img] an img part and each
     * [h3]heading[/h3] a title part (a vlog's, its video and text parts); parts are answered as stored.
     */
    static JsonElement parts(JsonElement message) {
        if (message != null && message.isJsonArray()) {
            return message;
        }
        String text = message == null || message.isJsonNull() ? "" : message.getAsString();
        if (text.contains("[video]")) {
            return MediaRoutes.parts(text);
        }
        JsonArray out = new JsonArray();
        Matcher tag = TAG.matcher(text);
        int at = 0;
        while (tag.find()) {
            part(out, "text", text.substring(at, tag.start()));
            part(out, tag.group(1).equals("img") ? "img" : "title", tag.group(2));
            at = tag.end();
        }
        part(out, "text", text.substring(at));
        if (out.isEmpty()) {
            out.add(newPart("text", ""));
        }
        return out;
    }

    private static void part(JsonArray parts, String type, String content) {
        if (!content.isBlank()) {
            parts.add(newPart(type, content.strip()));
        }
    }

    private static JsonObject newPart(String type, String content) {
        JsonObject part = new JsonObject();
        part.addProperty("type", type);
        part.addProperty("content", content);
        return part;
    }

    /** The text parts of a message, joined: what a list of results shows of it. */
    static String plainText(JsonElement message) {
        StringBuilder out = new StringBuilder();
        for (JsonElement part : parts(message).getAsJsonArray()) {
            if ("text".equals(text(part.getAsJsonObject(), "type"))) {
                out.append(text(part.getAsJsonObject(), "content"));
            }
        }
        return out.toString();
    }

    /** A list of posts as the home feed answers it: each card with its text, pictures, topic and video. */
    static JsonArray cards(ReplacementServer s, JsonArray posts) {
        posts.forEach(post -> card(s, post.getAsJsonObject()));
        return posts;
    }

    /**
     * A post as a list's card shows it: its message as plain text, its pictures (if any) in img, its
     * topic (from "topics") in topic, and a vlog's video part as thread_video [{url, cover}].
     */
    private static JsonObject card(ReplacementServer s, JsonObject post) {
        JsonArray pictures = new JsonArray();
        JsonArray videos = new JsonArray();
        for (JsonElement part : parts(post.get("message")).getAsJsonArray()) {
            JsonObject p = part.getAsJsonObject();
            if ("img".equals(text(p, "type"))) {
                pictures.add(p.get("content"));
            } else if ("video".equals(text(p, "type"))) {
                JsonObject video = new JsonObject();
                video.add("url", p.get("content"));
                video.add("cover", p.get("cover"));
                videos.add(video);
            }
        }
        post.addProperty("message", plainText(post.get("message")));
        if (!pictures.isEmpty()) {
            post.add("img", pictures);
        }
        post.add("thread_video", videos);
        JsonObject topic = Routes.find(s.table("topics"), "topic_id", text(post, "topic_id"));
        if (topic != null) {
            JsonObject shown = new JsonObject();
            for (String field : new String[] {"topic_id", "title", "bg_color"}) {
                shown.add(field, topic.get(field));
            }
            post.add("topic", shown);
        }
        return post;
    }

    /** A long post's hospital (addition) and diagnosis (poll) become its diary info, sort.optionlist. */
    private static void diary(ReplacementServer.Call call, JsonObject post) {
        if (call.get("addition", "").isEmpty()) {
            return;
        }
        JsonArray options = new JsonArray();
        for (String[] option : new String[][] {{"医院", call.get("addition")}, {"疑难", call.get("poll", "")}}) {
            JsonObject o = new JsonObject();
            o.addProperty("title", option[0]);
            o.addProperty("value", option[1]);
            options.add(o);
        }
        JsonObject sort = new JsonObject();
        sort.addProperty("name", "试管日记");
        sort.add("optionlist", options);
        post.add("sort", sort);
    }

    /** A poll from its options, as sent in image_json ({"1": "first", "2": "second"}): one choice, no votes yet. */
    private static JsonObject poll(int tid, String options) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(options).getAsJsonObject().entrySet()) {
            JsonObject option = new JsonObject();
            option.addProperty("id", tid * 100 + list.size() + 1);
            option.add("name", e.getValue());
            option.addProperty("count", 0);
            list.add(option);
        }
        JsonObject poll = new JsonObject();
        poll.addProperty("tid", tid);
        poll.addProperty("vote_id", 0);
        poll.addProperty("maxchoices", 1);
        poll.addProperty("expiration", 0);
        poll.addProperty("voters", 0);
        poll.add("option", list);
        return poll;
    }

    private static long number(JsonElement row, String field) {
        JsonElement v = row.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static void author(JsonObject row, JsonObject user) {
        row.add("authorid", user.get("uid"));
        row.addProperty("author", text(user, "username"));
        row.addProperty("avatar", text(user, "avatar"));
    }

    private static JsonElement like(ReplacementServer s, ReplacementServer.Call call, boolean add) throws ReplacementServer.ApiError {
        JsonObject post = post(s, call.getInt("tid", 0));
        int pid = call.getInt("pid", 0);
        // The main floor's own pid (or 0) likes the post itself.
        JsonObject row = pid == 0 || pid == post.get("pid").getAsInt() ? post : Routes.find(s.table("replies"), "pid", String.valueOf(pid));
        if (row == null) {
            throw new ReplacementServer.ApiError(404, "回复不存在");
        }
        String key = call.requireUser() + ":" + post.get("tid").getAsInt() + ":" + (row == post ? 0 : pid);
        JsonObject likes = s.object("likes");
        if (add != likes.has(key)) {
            row.addProperty("like", (row.has("like") ? row.get("like").getAsInt() : 0) + (add ? 1 : -1));
        }
        if (add) {
            likes.addProperty(key, Routes.now());
        } else {
            likes.remove(key);
        }
        return new JsonObject();
    }

    /** type 1: a new reply (pid: the quoted reply, if any); type 2: an edit of my post or reply. */
    private static JsonElement reply(ReplacementServer s, ReplacementServer.Call call) throws ReplacementServer.ApiError {
        JsonObject user = Accounts.user(s, call.requireUser());
        JsonObject post = post(s, call.getInt("tid", 0));
        if (call.getInt("type", 1) == 2) {
            String pid = call.get("pid", "");
            JsonObject row = pid.equals(text(post, "pid")) ? post : Routes.find(s.table("replies"), "pid", pid);
            if (row == null || row.get("authorid").getAsInt() != call.uid) {
                throw new ReplacementServer.ApiError(403, "只能编辑自己的内容");
            }
            Routes.copy(call, row, "subject", "message", "content", "img_hide");
            if (call.get("content") != null && row != post) {
                row.addProperty("message", call.get("content"));
            }
            return new JsonObject();
        }
        // A reply carrying a mood may have no text.
        if (call.get("content", "").isBlank() && call.getInt("meme_id", 0) == 0) {
            throw new ReplacementServer.ApiError(400, "回复内容不能为空");
        }
        JsonObject reply = new JsonObject();
        int pid = s.nextId("pid");
        reply.addProperty("pid", pid);
        reply.add("tid", post.get("tid"));
        author(reply, user);
        reply.addProperty("message", call.get("content"));
        reply.addProperty("dateline", Routes.now());
        reply.addProperty("parent_pid", call.getInt("pid", 0));
        reply.addProperty("floor", countReplies(s, post.get("tid").getAsInt()) + 1);
        reply.addProperty("like", 0);
        reply.addProperty("meme_id", call.getInt("meme_id", 0));
        synchronized (s.table("replies")) {
            s.table("replies").add(reply);
        }
        post.addProperty("replies", countReplies(s, post.get("tid").getAsInt()));
        JsonObject out = new JsonObject();
        out.addProperty("pid", pid);
        out.addProperty("floor", reply.get("floor").getAsInt());
        return out;
    }

    private static JsonArray words(String query) {
        JsonArray words = new JsonArray();
        words.add(query);
        return words;
    }

    private static JsonArray users(ReplacementServer s, String query) {
        JsonArray out = new JsonArray();
        for (JsonElement u : s.table("users")) {
            if (!query.isEmpty() && text(u.getAsJsonObject(), "username").contains(query)) {
                JsonObject user = Accounts.publicInfo(u.getAsJsonObject());
                user.add("words", words(query));
                out.add(user);
            }
        }
        return out;
    }

    /**
     * The wiki items whose name or text (description, node titles and parts) holds the query, as the
     * search's 百科 section shows them: the text that holds it, and a link that opens the item.
     */
    private static JsonArray wiki(ReplacementServer s, String query) {
        JsonArray out = new JsonArray();
        for (JsonElement i : s.table("wiki_items")) {
            JsonObject item = i.getAsJsonObject();
            java.util.List<String> texts = new java.util.ArrayList<>(java.util.List.of(text(item, "description")));
            if (item.has("nodes")) {
                for (JsonElement n : item.getAsJsonArray("nodes")) {
                    texts.add(text(n.getAsJsonObject(), "title"));
                    for (JsonElement part : n.getAsJsonObject().getAsJsonArray("content")) {
                        texts.add(text(part.getAsJsonObject(), "content"));
                    }
                }
            }
            String holding = texts.stream().filter(t -> t.contains(query)).findFirst().orElse(null);
            if (text(item, "name").contains(query) || holding != null) {
                JsonObject entry = new JsonObject();
                entry.add("title", item.get("name"));
                entry.addProperty("content", holding != null ? holding : texts.get(0));
                entry.addProperty("icon", text(item, "icon_url"));
                JsonObject link = new JsonObject();
                link.addProperty("type", "ivfWiki");
                link.add("itemId", item.get("item_id"));
                entry.addProperty("url", "bzinner://" + link);
                entry.add("words", words(query));
                out.add(entry);
            }
        }
        return out;
    }

    private static JsonArray topics(ReplacementServer s, ReplacementServer.Call call, String query) {
        JsonArray out = Routes.page(call, s.table("topics"), t -> text(t, "title").contains(query), 10);
        for (JsonElement t : out) {
            String id = text(t.getAsJsonObject(), "topic_id");
            t.getAsJsonObject().addProperty("is_follow", s.object("topic_follows").has(call.uid + ":" + id) ? 1 : 0);
        }
        return out;
    }
}
