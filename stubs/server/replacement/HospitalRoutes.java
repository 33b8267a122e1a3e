// Stand-in backend: hospitals, doctors and their questions, IVF services, overseas IVF and pay orders.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Tables: "hospital_tags", "hospitals" (list row and detail in one, with tag_ids and city_code),
 * "hospital_reserves", "hospital_realshots", "doctor_questions" (asked questions; answered ones,
 * reply not empty, are the recommended list), "doctors", "ivf_countries", "ivf_services" (detail
 * rows with country_id), "ivf_specials", "service_reserves", "sales_leads", "service_bookings", "service_clicks", "pay_orders" (every
 * order stays unpaid: no payment ever reaches this server), "coupons" (a user's question coupons, used 1 once a question is asked with one), "global_regions",
 * "global_institutions", "global_threads"; uploaded pictures are "uploaded_images" (address to size). Read-only pages (hospital tab index, contact, latest
 * orders, ads) are documents answered by path; the hospital tab's fixed parts are "hospital_index",
 * the ask-doctor home's consultation card "consult_card".
 */
final class HospitalRoutes {
    private HospitalRoutes() {
    }

    static void register(ReplacementServer s) {
        s.on("GET", "reproductive/tag.json", call -> {
            JsonObject out = new JsonObject();
            out.add("list", s.table("hospital_tags").deepCopy());
            return out;
        });
        s.on("GET", "reproductive/hospital.json", call -> {
            int tag = call.getInt("select_type", 0) == 3 ? call.getInt("select_id", 0) : 0;
            int city = call.getInt("city_code", 0);
            String keyword = call.get("keyword", "");
            return Routes.page(call, s.table("hospitals"), h -> (tag == 0 || has(h.getAsJsonArray("tag_ids"), tag))
                    && (city == 0 || h.get("city_code").getAsInt() == city)
                    && (keyword.isEmpty() || h.get("name").getAsString().contains(keyword)), 10);
        });
        s.on("GET", "ivf/restful/hospital/info.json", call -> {
            JsonObject hospital = row(s, "hospitals", "id", call.get("hospital_id", ""), "医院不存在").deepCopy();
            hospital.addProperty("hospital_id", hospital.get("id").getAsInt());
            if (call.uid > 0) {
                int reserved = Routes.find(mine(s, "hospital_reserves", call.uid), "hospital_id", hospital.get("id").getAsString()) != null ? 1 : 0;
                hospital.addProperty("reserve_status", reserved);
                // The booking is sent when the user agrees to the call-back, so an agreement is a booking.
                hospital.addProperty("user_reserve_status", reserved);
            }
            JsonArray shots = new JsonArray();
            for (JsonElement e : realShots(s, hospital.get("id").getAsInt())) {
                shots.add(e.getAsJsonObject().get("img_url"));
            }
            hospital.add("real_shot", shots);
            return hospital;
        });
        s.on("GET", "ivf/restful/hospital/realshot.json", call -> {
            JsonObject out = new JsonObject();
            out.add("list", Routes.page(call, realShots(s, call.getInt("hospital_id", 0)), r -> true, 24));
            return out;
        });
        s.on("POST", "ivf/restful/hospital/realshot.json", call -> {
            int uid = call.requireUser();
            JsonObject hospital = row(s, "hospitals", "id", call.get("hospital_id", ""), "医院不存在");
            JsonArray added = new JsonArray();
            for (String url : call.get("img_str", "").split(",")) {
                if (!s.object("uploaded_images").has(url)) {
                    throw new ReplacementServer.ApiError(4004, "图片未上传");
                }
                JsonObject shot = new JsonObject();
                shot.addProperty("id", s.nextId("hospital_realshots"));
                shot.addProperty("hospital_id", hospital.get("id").getAsInt());
                shot.addProperty("uid", uid);
                shot.addProperty("img_url", url);
                shot.addProperty("create_time", Routes.now());
                shot.addProperty("set_top_time", 0);
                added.add(shot);
            }
            s.table("hospital_realshots").addAll(added);
            return added;
        });
        // Pictures sent as file[] parts; each is kept and answered with its address, in the order sent.
        s.on("POST", "upload_batch.php", call -> {
            int uid = call.requireUser();
            JsonArray list = new JsonArray();
            for (byte[] file : call.files.getOrDefault("file[]", java.util.List.of(new byte[0]))) {
                JsonObject item = new JsonObject();
                item.addProperty("url", keepImage(s, call, uid, file));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // One picture sent as the file part (a reply's, a web page's, an avatar): kept and answered with its address.
        s.on("POST", "upload.php", call -> {
            int uid = call.requireUser();
            boolean avatar = AccountRoutes.isAvatarUpload(s, call, uid);
            JsonObject out = new JsonObject();
            out.addProperty("url", keepImage(s, call, uid, call.file("file")));
            if (avatar) {
                AccountRoutes.setAvatar(s, uid, out.get("url").getAsString());
            }
            return out;
        });
        s.on("GET", "doctor/restful/hospital/hospitalservice.json", call -> {
            String hospital = call.get("hospital_id", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : Routes.page(call, s.table("ivf_services"), v -> v.get("hospital_id").getAsString().equals(hospital), 10)) {
                JsonObject item = serviceItem(e.getAsJsonObject());
                for (String f : new String[] {"appoint_button_type", "appoint_button_text", "appoint_button_url", "support_phone", "support_wechat", "support_qrcode"}) {
                    item.add(f, e.getAsJsonObject().get(f));
                }
                item.addProperty("link", "");
                out.add(item);
            }
            return out;
        });
        s.on("GET", "ivf/restful/hospital/threads.json", call -> {
            int hospital = call.getInt("hospital_id", 0);
            return Routes.page(call, s.table("posts"), p -> p.has("hospital_id") && p.get("hospital_id").getAsInt() == hospital, 20);
        });
        s.on("PUT", "ivf/restful/hospital/reserve.json", call -> {
            JsonObject reserve = new JsonObject();
            reserve.addProperty("id", s.nextId("hospital_reserves"));
            reserve.addProperty("uid", call.requireUser());
            Routes.copy(call, reserve, "hospital_id", "region");
            reserve.addProperty("dateline", Routes.now());
            s.table("hospital_reserves").add(reserve);
            return reserve;
        });

        // The hospital tab: its fixed parts, the doctors, the lives at home and the vlogs.
        s.on("GET", "hospital/index.json", call -> {
            JsonObject out = s.object("hospital_index").deepCopy();
            JsonObject recommend = new JsonObject();
            recommend.add("title", out.remove("recommend_doctor_title"));
            recommend.add("list", doctors(s, "jump_link"));
            out.add("recommend_doctor", recommend);
            out.add("live_list", Routes.page(call, s.table("lives"), l -> !l.has("location_type") || l.get("location_type").getAsInt() != 1, 10));
            out.add("video_list", MediaRoutes.videoRows(s));
            return out;
        });
        // The ask-doctor home's header: the consultation card and the doctors.
        s.on("GET", "ivf/restful/doctor/index.json", call -> {
            JsonObject out = new JsonObject();
            out.add("card", s.object("consult_card").deepCopy());
            out.add("recommend", doctors(s, "link"));
            return out;
        });
        s.on("GET", "chunyu/question_recommend.json", call -> {
            String keyword = call.get("keyword", "");
            return Routes.page(call, s.table("doctor_questions"), q -> !q.get("reply").getAsString().isEmpty()
                    && (keyword.isEmpty() || q.get("content").getAsString().contains(keyword)), 10);
        });
        // A consultation record: the question (its asker in qinfo), the doctor's answer, the doctor.
        s.on("GET", "doctor/restful/problem/Convinfo2.json", call -> {
            JsonObject question = row(s, "doctor_questions", "id", call.get("question_id", ""), "问题不存在");
            JsonObject qinfo = new JsonObject();
            qinfo.addProperty("id", question.get("id").getAsInt());
            qinfo.addProperty("uid", question.get("owner").getAsInt());
            qinfo.addProperty("create_date", question.get("create_date").getAsInt());
            JsonArray list = new JsonArray();
            JsonObject asked = new JsonObject();
            asked.addProperty("uid", question.get("owner").getAsInt());
            asked.addProperty("content", question.get("content").getAsString());
            asked.addProperty("content_type", "text");
            asked.addProperty("create_date", question.get("create_date").getAsInt());
            list.add(asked);
            if (!question.get("reply").getAsString().isEmpty()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("doctor_id", question.get("doctor_id").getAsInt());
                answer.addProperty("name", question.get("doctor_name").getAsString());
                answer.addProperty("content", question.get("reply").getAsString());
                answer.addProperty("content_type", question.get("reply_type").getAsString());
                answer.addProperty("create_date", question.get("create_date").getAsInt());
                list.add(answer);
            }
            JsonObject out = new JsonObject();
            out.add("qinfo", qinfo);
            out.add("list", list);
            out.add("doctor", row(s, "doctors", "id", question.get("doctor_id").getAsString(), "医生不存在").deepCopy());
            return out;
        });
        // The doctors whose field (good_at) shares a two-character word with the question; all of them when none does.
        s.on("POST", "chunyu/user_dtrecommend.json", call -> {
            String question = call.get("content", "");
            JsonArray matched = new JsonArray();
            synchronized (s.table("doctors")) {
                for (JsonElement e : s.table("doctors")) {
                    String field = e.getAsJsonObject().get("good_at").getAsString();
                    for (int i = 0; i + 2 <= field.length(); i++) {
                        if (question.contains(field.substring(i, i + 2))) {
                            matched.add(e.deepCopy());
                            break;
                        }
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("dtList", matched.size() > 0 ? matched : s.table("doctors").deepCopy());
            return out;
        });
        s.on("GET", "chunyu/User_doctordetail.json", call -> row(s, "doctors", "id", call.get("doctor_id", ""), "医生不存在"));
        s.on("POST", "chunyu/question_ask.json", call -> {
            call.requireUser();
            JsonObject doctor = call.get("doctor_id") == null ? null : row(s, "doctors", "id", call.get("doctor_id"), "医生不存在");
            JsonObject coupon = coupon(s, call);
            if (doctor != null && doctor.get("price").getAsInt() - (coupon == null ? 0 : coupon.get("denomination").getAsInt()) > 0) {
                throw new ReplacementServer.ApiError(4002, "请先支付");
            }
            JsonObject question = new JsonObject();
            question.addProperty("id", s.nextId("doctor_questions"));
            question.addProperty("owner", call.uid);
            question.addProperty("create_date", Routes.now());
            question.addProperty("reply", "");
            question.addProperty("doctor_name", doctor == null ? "" : doctor.get("dname").getAsString());
            Routes.copy(call, question, "doctor_id", "partner_key", "content", "img", "gender", "age", "from_id", "coupon_id", "view_pages");
            question.addProperty("privateX", call.getInt("private", 0));
            s.table("doctor_questions").add(question);
            if (coupon != null) {
                coupon.addProperty("used", 1);
            }
            JsonObject out = new JsonObject();
            out.addProperty("question_id", question.get("id").getAsInt());
            return out;
        });
        s.on("GET", "chunyu/user_couponuser.json", call -> {
            int uid = call.requireUser();
            // dataType 1 asks for the usable coupons, 0 for the others (expired or used).
            boolean valid = call.getInt("dataType", 1) == 1;
            JsonArray list = Routes.page(call, mine(s, "coupons", uid), c -> usable(c) == valid, 10);
            for (JsonElement e : list) {
                e.getAsJsonObject().addProperty("status_validity", valid ? 1 : 0);
            }
            JsonObject out = new JsonObject();
            out.add("data", list);
            return out;
        });
        // Only the shape of a WeChat Pay app request is answered here: appid, partnerid and
        // prepayid are made up from the order and sign is empty, whereas in WeChat Pay the prepay
        // id is issued by WeChat and sign is a signature over these fields.
        s.on("POST", "zaoren/api/pay/wxpayapp2.json", call -> {
            JsonObject order = order(s, call, "wechat");
            JsonObject out = new JsonObject();
            out.addProperty("appid", "wx-stand-in");
            out.addProperty("partnerid", "stand-in");
            out.addProperty("prepayid", "prepay-" + order.get("id").getAsInt());
            out.addProperty("noncestr", Integer.toHexString(order.get("id").getAsInt()));
            out.addProperty("timestamp", String.valueOf(Routes.now()));
            out.addProperty("packageValue", "Sign=WXPay");
            out.addProperty("sign", "");
            out.addProperty("logid", order.get("logid").getAsString());
            out.addProperty("project_order_id", order.get("id").getAsString());
            return out;
        });
        s.on("POST", "zaoren/api/pay/alipayapp2.json", call -> {
            JsonObject order = order(s, call, "alipay");
            JsonObject out = new JsonObject();
            out.addProperty("logid", order.get("logid").getAsString());
            out.addProperty("project_order_id", order.get("id").getAsString());
            // order_info carries only out_trade_no, whereas the Alipay app SDK takes a full signed
            // order string (app_id, method, biz_content and sign among its parameters).
            out.addProperty("order_info", "out_trade_no=" + order.get("id").getAsInt());
            return out;
        });

        s.on("GET", "ivf/restful/service/country.json", call -> s.table("ivf_countries").deepCopy());
        s.on("GET", "ivf/restful/service/index.json", call -> {
            int country = call.getInt("country_id", 0);
            // Order 1 is by follows (a service's views), sorted before paging.
            JsonArray stored = call.getInt("order", 0) == 1 ? Routes.sorted(s.table("ivf_services"), Routes.largestFirst("views")) : s.table("ivf_services");
            JsonArray services = Routes.page(call, stored, v -> v.get("country_id").getAsInt() == country, 10);
            JsonArray list = new JsonArray();
            for (JsonElement e : services) {
                list.add(serviceItem(e.getAsJsonObject()));
            }
            JsonObject out = new JsonObject();
            out.add("service_list", list);
            out.add("special_list", Routes.page(call, s.table("ivf_specials"), v -> v.get("country_id").getAsInt() == country, 10));
            out.addProperty("ad_id", 0);
            return out;
        });
        s.on("GET", "ivf/restful/hospital/service/detail.json", call -> {
            JsonObject service = row(s, "ivf_services", "id", call.get("service_id", ""), "服务不存在");
            synchronized (service) {
                service.addProperty("views", service.get("views").getAsInt() + 1);
            }
            return service.deepCopy();
        });
        s.on("GET", "restful/shiguan/service/salesleads.json", call -> {
            JsonObject lead = new JsonObject();
            lead.addProperty("uid", call.requireUser());
            Routes.copy(call, lead, "type", "service_id");
            lead.addProperty("dateline", Routes.now());
            s.table("sales_leads").add(lead);
            return new JsonObject();
        });
        // A service's order bar: a call-back booking, or a click on one of its buttons.
        s.on("POST", "restful/shiguan/service/servicebook.json", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("uid", call.requireUser());
            Routes.copy(call, row, "click_type");
            row.addProperty("dateline", Routes.now());
            s.table("book_call".equals(call.get("action")) ? "service_bookings" : "service_clicks").add(row);
            return new JsonObject();
        });
        s.on("GET", "ivf/restful/doctor/reserve.json", call -> {
            JsonObject reserve = reserve(s, call.requireUser(), call.get("service_id", ""));
            return reserve == null ? new JsonObject() : reserve.deepCopy();
        });
        s.on("POST", "ivf/restful/doctor/reserve.json", call -> {
            int uid = call.requireUser();
            if (call.get("phone", "").isEmpty()) {
                throw new ReplacementServer.ApiError(4001, "请输入手机号");
            }
            if (reserve(s, uid, call.get("service_id", "")) != null) {
                throw new ReplacementServer.ApiError(4003, "您已预约过该服务");
            }
            JsonObject reserve = new JsonObject();
            reserve.addProperty("id", s.nextId("service_reserves"));
            reserve.addProperty("uid", uid);
            reserve.addProperty("status", 1);
            Routes.copy(call, reserve, "service_id", "reserve_type");
            reserve.addProperty("content", call.get("content", "已预约，顾问将尽快与您联系"));
            reserve.addProperty("phone", call.get("phone"));
            s.table("service_reserves").add(reserve);
            return reserve.deepCopy();
        });
        s.on("PUT", "ivf/restful/doctor/reserve.json", call -> {
            JsonObject reserve = row(s, "service_reserves", "id", call.get("id", ""), "预约不存在");
            if (reserve.get("uid").getAsInt() != call.requireUser()) {
                throw new ReplacementServer.ApiError(403, "不是您的预约");
            }
            reserve.addProperty("status", call.getInt("status", 0));
            return new JsonObject();
        });

        s.on("GET", "ivf/restful/v2/global/institution/region.json", call -> {
            if (!"info".equals(call.get("action"))) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.table("global_regions")) {
                    JsonObject r = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    for (String f : new String[] {"id", "title", "tags", "icon"}) {
                        item.add(f, r.get(f));
                    }
                    out.add(item);
                }
                return out;
            }
            return row(s, "global_regions", "id", call.get("id", ""), "地区不存在").deepCopy();
        });
        s.on("GET", "ivf/restful/v2/global/institution/list.json", call -> {
            String region = call.get("region_id", "");
            JsonObject out = new JsonObject();
            out.add("list", Routes.page(call, s.table("global_institutions"), i -> i.get("region_id").getAsString().equals(region), 20));
            out.addProperty("page", call.getInt("page", 1));
            out.addProperty("limit", 20);
            return out;
        });
        s.on("GET", "ivf/restful/v2/global/institution/thread.json", call -> {
            // Hot threads by replies, the others newest first.
            String order = "hot".equals(call.get("sort", "")) ? "replies" : "dateline";
            JsonArray list = Routes.page(call, Routes.sorted(s.table("global_threads"), Routes.largestFirst(order)), t -> true, 20);
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("page", call.getInt("page", 1));
            out.addProperty("limit", 20);
            out.addProperty("count", call.count);
            out.addProperty("display_count", call.count);
            JsonArray avatars = new JsonArray();
            list.forEach(t -> avatars.add(t.getAsJsonObject().get("avatar")));
            out.add("avatar", avatars);
            return out;
        });
        s.on("POST", "ivf/restful/v2/global/institution/userservice.json", call -> {
            JsonObject click = new JsonObject();
            click.addProperty("uid", call.requireUser());
            Routes.copy(call, click, "click_type", "technology", "region_id");
            click.addProperty("dateline", Routes.now());
            s.table("global_consults").add(click);
            return new JsonObject();
        });
        s.on("POST", "ivf/restful/v2/global/institution/showquestion.json", call -> {
            JsonObject clicks = s.object("clicks");
            String key = "global_question:" + call.get("id", "");
            clicks.addProperty(key, (clicks.has(key) ? clicks.get(key).getAsInt() : 0) + 1);
            return new JsonObject();
        });
    }

    /** Keeps an uploaded picture, served under a new address of the call's class ("uploaded_images": address to size). */
    private static String keepImage(ReplacementServer s, ReplacementServer.Call call, int uid, byte[] file) throws ReplacementServer.ApiError {
        if (file == null || file.length == 0) {
            throw new ReplacementServer.ApiError(400, "文件为空");
        }
        String url = s.files.keep(s, call.get("class", "image") + "/" + uid + "-" + s.nextId("upload") + ".jpg", file);
        s.object("uploaded_images").addProperty(url, file.length);
        return url;
    }

    /** A service as the lists show it. */
    private static JsonObject serviceItem(JsonObject v) {
        JsonObject item = new JsonObject();
        item.addProperty("service_id", v.get("id").getAsString());
        item.addProperty("service_name", v.get("name").getAsString());
        item.addProperty("service_img", v.get("country_pic").getAsString());
        item.addProperty("district", v.get("district").getAsString());
        item.addProperty("follow_count", v.get("views").getAsInt());
        item.add("tags", new JsonArray());
        item.add("feature", v.get("feature"));
        return item;
    }

    /** The photos of a hospital, newest first. */
    private static JsonArray realShots(ReplacementServer s, int hospital) {
        JsonArray out = new JsonArray();
        synchronized (s.table("hospital_realshots")) {
            for (JsonElement e : s.table("hospital_realshots")) {
                if (e.getAsJsonObject().get("hospital_id").getAsInt() == hospital) {
                    out.add(e);
                }
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            newest.add(out.get(i));
        }
        return newest;
    }

    private static boolean has(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject row(ReplacementServer s, String table, String field, String value, String missing) throws ReplacementServer.ApiError {
        JsonObject row = Routes.find(s.table(table), field, value);
        if (row == null) {
            throw new ReplacementServer.ApiError(404, missing);
        }
        return row;
    }

    /** The rows of table that belong to uid. */
    private static JsonArray mine(ReplacementServer s, String table, int uid) {
        JsonArray out = new JsonArray();
        synchronized (s.table(table)) {
            for (JsonElement e : s.table(table)) {
                if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    private static JsonObject reserve(ReplacementServer s, int uid, String serviceId) {
        for (JsonElement e : mine(s, "service_reserves", uid)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("service_id").getAsString().equals(serviceId) && r.get("status").getAsInt() == 1) {
                return r;
            }
        }
        return null;
    }

    /** The caller's usable coupon named by coupon_id, or null. */
    private static JsonObject coupon(ReplacementServer s, ReplacementServer.Call call) {
        for (JsonElement e : mine(s, "coupons", call.uid)) {
            JsonObject c = e.getAsJsonObject();
            if (usable(c) && c.get("user_couponID").getAsString().equals(call.get("coupon_id", ""))) {
                return c;
            }
        }
        return null;
    }

    /** Whether a coupon is still unused and not past its end (date_end, in seconds). */
    private static boolean usable(JsonObject coupon) {
        return coupon.get("used").getAsInt() == 0 && coupon.get("date_end").getAsLong() > Routes.now();
    }

    /** Stores an order for what data describes; it stays unpaid. */
    private static JsonObject order(ReplacementServer s, ReplacementServer.Call call, String channel) throws ReplacementServer.ApiError {
        JsonObject order = new JsonObject();
        order.addProperty("id", s.nextId("pay_orders"));
        order.addProperty("uid", call.requireUser());
        order.addProperty("channel", channel);
        order.addProperty("logid", "log-" + order.get("id").getAsInt());
        String data = call.get("data", "");
        order.add("data", data.startsWith("{") ? JsonParser.parseString(data) : new com.google.gson.JsonPrimitive(data));
        order.addProperty("status", "unpaid");
        order.addProperty("dateline", Routes.now());
        s.table("pay_orders").add(order);
        return order;
    }

    /** The stored doctors as the app lists them, each with its link (under linkField) to the doctor's space: the user holding that doctor_id. */
    private static JsonArray doctors(ReplacementServer s, String linkField) {
        JsonArray doctors = new JsonArray();
        synchronized (s.table("doctors")) {
            for (JsonElement e : s.table("doctors")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject doctor = new JsonObject();
                doctor.add("name", d.get("dname"));
                doctor.add("avatar", d.get("pic"));
                doctor.add("job_title", d.get("title"));
                JsonObject space = Routes.find(s.table("users"), "doctor_id", d.get("id").getAsString());
                doctor.addProperty(linkField, space == null ? ""
                        : "bzinner://{\"type\":\"personalCenter\",\"uid\":\"" + space.get("uid").getAsInt() + "\"}");
                doctors.add(doctor);
            }
        }
        return doctors;
    }
}
