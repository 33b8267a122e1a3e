/*
 * Model of a post's main floor: author, counts, content segments, poll, category options, topic,
 * series video, hospital tags, post tags, a service entry and many integer flags. Most members are
 * plain accessors. Most is/has methods test an integer flag for exactly 1, and each list getter
 * returns an immutable empty list in place of null. getPostType derives one of four type
 * constants, first from the category options and then from special, and isExperiencePost builds on
 * it. getVLogUrl scans the content segments for the first video.
 */
package com.evnotra.ivfassist.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * 贴子主楼Bean类
 */
public class PostMainFloorBean implements JsonTag {

    /**
     * Values returned by getPostType, numbered differently from special: special 1 maps to
     * POST_TYPE_VOTE (2) and special 3 maps to POST_TYPE_ASK (4).
     */
    public static final int POST_TYPE_NORMAL = 1;
    public static final int POST_TYPE_VOTE = 2;
    public static final int POST_TYPE_EXPERIENCE = 3;
    public static final int POST_TYPE_ASK = 4;

    private String author; //发贴用户名
    private int authorid; //发贴用户id
    private int closed; //是否关闭
    private long dateline; //发表时间
    private String avatar; //头像地址
    private Department department;
    private int digest; //是否精华
    private int displayorder; //贴子序号
    private int fid;
    private String fname; //贴子所属区名
    /**
     * Content segments in order; getVLogUrl reads each segment's type and content.
     */
    private List<MessageEntity> message; //贴子主楼的内容数组
    private int pid;
    private int replies; //贴子回复数
    private int sharetimes;
    private int sortid;
    private String subject; //标题
    private int tid; //贴子id
    private int views; //贴子被浏览次数
    private String location; //发帖地点
    private int price;
    /**
     * Read only through hasBlocked, which treats 1 as blocked.
     */
    private int is_block;

    /**
     * May be null; getPoll returns it with no fallback, unlike the list getters.
     */
    private Poll poll; // 贴子的投票
    private int special; //投票帖中,值为1

    private TopicEntity topic;
    private SeriesVideo series_video;
    private int like;//贴子顶数量
    private int my_like;//我是否点赞, 1代表是, 0代表否

    private List<HospitalTag> hospital;

    private int is_jump;
    private String jump_link;
    public YanJiuShengEntity yanjiusheng;
    private int img_hide;
    private ServiceBookEntrance service_book_entrance;// 预约服务入口
    /**
     * Read by isVideoPost; getVideo may return null.
     */
    private PostVideoInfo video;

    private List<AllPostTagBean.PostTag> thread_tags;//详情页-帖子标签数据
    /**
     * A non-empty option list here makes getPostType report an experience post, whatever special
     * holds.
     */
    private SortEntity sort; // 贴子分类

    private int ask_show;
    private int wechat_reply_notice;//1代表有, 0代表没有

    private int typeid;
    private int is_app_thread_video;//app发表视频帖：0=不是，1=是
    /**
     * Read by hasTagEdited, where only 1 counts as edited.
     */
    private int tag_status;

    public int getTag_status() {
        return tag_status;
    }

    public void setTag_status(int tag_status) {
        this.tag_status = tag_status;
    }

    public boolean hasTagEdited() {
        return tag_status == 1;
    }

    public int getIs_jump() {
        return is_jump;
    }

    public void setIs_jump(int is_jump) {
        this.is_jump = is_jump;
    }

    public String getJump_link() {
        return jump_link;
    }

    public void setJump_link(String jump_link) {
        this.jump_link = jump_link;
    }

    public int getImg_hide() {
        return img_hide;
    }

    public void setImg_hide(int img_hide) {
        this.img_hide = img_hide;
    }

    public boolean isJump() {
        // Only 1 means jump; 0 or any other value returns false.
        return is_jump == 1;
    }

    public boolean isImgHide() {
        // Only 1 hides images.
        return img_hide == 1;
    }

    public int getAsk_show() {
        return ask_show;
    }

    public void setAsk_show(int ask_show) {
        this.ask_show = ask_show;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getAuthorid() {
        return authorid;
    }

    public void setAuthorid(int authorid) {
        this.authorid = authorid;
    }

    public int getClosed() {
        return closed;
    }

    public long getDateline() {
        return dateline;
    }

    public Department getDepartment() {
        return department;
    }

    public int getDigest() {
        return digest;
    }

    public boolean isEssence() {
        // Only a digest of 1 counts as essence.
        return digest == 1;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public int getFid() {
        return fid;
    }

    public String getFname() {
        return fname;
    }

    @NonNull
    public List<MessageEntity> getMessage() {
        // Null gives an immutable empty list; getVLogUrl relies on this to loop without a null
        // check.
        return message == null ? Collections.emptyList() : message;
    }

    public int getPid() {
        return pid;
    }

    public Poll getPoll() {
        return poll;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean hasBlocked() {
        return is_block == 1;
    }

    public int getReplies() {
        return replies;
    }

    public int getSharetimes() {
        return sharetimes;
    }

    public SortEntity getSort() {
        return sort;
    }

    @NonNull
    public List<SortEntity.OptionlistEntity> getSortOptionList() {
        // A null sort gives an empty list, and SortEntity.getOptionlist itself never returns null,
        // so the result is never null.
        return sort != null ? sort.getOptionlist() : Collections.emptyList();
    }

    public int getSortid() {
        return sortid;
    }

    public boolean isEvent() {
        // True for special 4 and above, so vote (1) and ask (3) posts are not events. A post with
        // special 5 is an event, while getPostType still reports it as normal.
        return special >= 4;
    }

    public int getSpecial() {
        return special;
    }

    public boolean isVideoPost() {
        // A null video gives false; otherwise the answer comes from PostVideoInfo.hasVideoSeted.
        return video != null && video.hasVideoSeted();
    }

    public int getPostType() {
        // Category options are checked before special, so a post with options and special 1 is
        // reported as experience, not vote.
        if (sort != null && !sort.getOptionlist().isEmpty()) {
            return POST_TYPE_EXPERIENCE;
        } else {
            // Special 1 maps to vote and special 3 maps to ask. 0, 2 and every other value,
            // including 4 and above, fall through to normal.
            switch (special) {
                case 1:
                    return POST_TYPE_VOTE;
                case 3:
                    return POST_TYPE_ASK;
                default:
                    return POST_TYPE_NORMAL;
            }
        }
    }

    /**
     * 是否是经验贴
     */
    public boolean isExperiencePost() {
        // Follows getPostType, so this is true exactly when sort is set and its option list is
        // non-empty.
        return getPostType() == POST_TYPE_EXPERIENCE;
    }

    public String getSubject() {
        return subject;
    }

    public int getTid() {
        return tid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getViews() {
        return views;
    }

    /**
     * @param closed the closed to set
     */
    public void setClosed(int closed) {
        this.closed = closed;
    }

    /**
     * @param dateline the dateline to set
     */
    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * @param department the department to set
     */
    public void setDepartment(Department department) {
        this.department = department;
    }

    /**
     * @param digest the digest to set
     */
    public void setDigest(int digest) {
        this.digest = digest;
    }

    /**
     * @param displayorder the displayorder to set
     */
    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    /**
     * @param fid the fid to set
     */
    public void setFid(int fid) {
        this.fid = fid;
    }

    /**
     * @param fname the fname to set
     */
    public void setFname(String fname) {
        this.fname = fname;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(List<MessageEntity> message) {
        this.message = message;
    }

    /**
     * @param pid the pid to set
     */
    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * @param poll the poll to set
     */
    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    /**
     * @param replies the replies to set
     */
    public void setReplies(int replies) {
        this.replies = replies;
    }

    /**
     * @param sharetimes the sharetimes to set
     */
    public void setSharetimes(int sharetimes) {
        this.sharetimes = sharetimes;
    }

    public void setSort(SortEntity sort) {
        this.sort = sort;
    }

    /**
     * @param sortid the sortid to set
     */
    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    /**
     * @param special the special to set
     */
    public void setSpecial(int special) {
        this.special = special;
    }

    /**
     * @param subject the subject to set
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * @param tid the tid to set
     */
    public void setTid(int tid) {
        this.tid = tid;
    }

    /**
     * @param views the views to set
     */
    public void setViews(int views) {
        this.views = views;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public int getLike() {
        return like;
    }

    public int getMy_like() {
        return my_like;
    }

    public boolean hasPraised() {
        return my_like == 1;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setMy_like(int my_like) {
        this.my_like = my_like;
    }

    public TopicEntity getTopic() {
        return topic;
    }

    public SeriesVideo getSeries_video() {
        return series_video;
    }

    public void setSeries_video(SeriesVideo series_video) {
        this.series_video = series_video;
    }

    @Nullable
    public PostVideoInfo getVideo() {
        return video;
    }

    public void setVideo(PostVideoInfo video) {
        this.video = video;
    }

    /**
     * @param topic the topic to set
     */
    public void setTopic(TopicEntity topic) {
        this.topic = topic;
    }

    /**
     * Post category: a name plus the title/value options that decide the experience type.
     */
    public static class SortEntity implements JsonTag {
        private String name;

        public String getName() {
            return name;
        }
        private List<OptionlistEntity> optionlist;

        @NonNull
        public List<OptionlistEntity> getOptionlist() {
            // A null optionlist gives an immutable empty list; getPostType and getSortOptionList
            // depend on this never being null.
            return optionlist == null ? Collections.emptyList() : optionlist;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptionlist(List<OptionlistEntity> optionlist) {
            this.optionlist = optionlist;
        }

        public static class OptionlistEntity implements JsonTag {

            private String title;
            private String value;
            public String getValue() {
                return value;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    public static class TopicEntity implements JsonTag {
        private String title;
        private String intro;
        private int topic_id;

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public int getTopic_id() {
            return topic_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public boolean isEmpty() {
            // Judged by title alone: a null or empty title gives true even when intro and topic_id
            // are set.
            return TextUtils.isEmpty(title);
        }
    }

    /**
     * Video series shown with the post: a name and its items, each holding a post id and a title.
     */
    public static class SeriesVideo implements JsonTag {
        private String name;
        private List<SeriesVideoItem> list;

        public String getName() {
            return name;
        }

        @NonNull
        public List<SeriesVideoItem> getList() {
            return list == null ? Collections.emptyList() : list;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setList(List<SeriesVideoItem> list) {
            this.list = list;
        }

        public static class SeriesVideoItem implements JsonTag {
            private int tid;
            private String title;

            public int getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Hospital tag with a name and an id; it has both a no-argument and a two-argument
     * constructor.
     */
    public static class HospitalTag implements JsonTag {
        private String name;
        private int id;

        public HospitalTag() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public HospitalTag(String name, int id) {
            this.name = name;
            this.id = id;
        }
    }

    @NonNull
    public List<HospitalTag> getHospital() {
        return hospital == null ? Collections.emptyList() : hospital;
    }

    public void setHospital(List<HospitalTag> hospital) {
        this.hospital = hospital;
    }

    @NonNull
    public List<HospitalTag> getHospitalTags() {
        // Reads the same field as getHospital. Both getter/setter pairs read and write one list,
        // so a change made through either pair shows in both.
        return hospital == null ? Collections.emptyList() : hospital;
    }

    public void setHospitalTags(List<HospitalTag> hospital) {
        this.hospital = hospital;
    }

    public ServiceBookEntrance getService_book_entrance() {
        return service_book_entrance;
    }

    /**
     * Service entry with url, content and id; the outer class exposes only a getter for it.
     */
    public static class ServiceBookEntrance implements JsonTag {
        private String url;
        private String content;
        private int id;

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    @NonNull
    public List<AllPostTagBean.PostTag> getThread_tags() {
        return thread_tags == null ? Collections.emptyList() : thread_tags;
    }

    public void setThread_tags(List<AllPostTagBean.PostTag> thread_tags) {
        this.thread_tags = thread_tags;
    }

    public boolean isWechatReplyNoticeOn() {
        // Only 1 means the notice is on.
        return wechat_reply_notice == 1;
    }

    /**
     * 获取详情页视频的连接
     */
    public String getVLogUrl() {
        // Returns the content of the first segment whose type equals "video"; with segments [text,
        // video A, video B], the result is A's content. Writing "video".equals keeps a null type
        // from throwing.
        for (MessageEntity s : getMessage()) {
            if ("video".equals(s.getType())) {
                return s.getContent();
            }

        }

        // No video segment, or no message list at all, gives an empty string rather than null.
        return "";
    }

    public boolean is_app_thread_video() {
        // Only 1 marks a video post published from the app.
        return is_app_thread_video == 1;
    }

}
