// Stand-in backend: the records area's paid features (the HCG trend's price).
package replacement;

import com.google.gson.JsonObject;

/**
 * GET pay/feature_info.json?module=X answers the stored row of "pay_features" whose fn_id is X.
 * Whether a user holds a feature is read from the user's own row (fn_un), never set here.
 */
final class RecordsRoutes {
    private RecordsRoutes() {
    }

    static void register(ReplacementServer s) {
        s.on("GET", "ivf/restful/pay/feature_info.json", call -> {
            call.requireUser();
            JsonObject feature = Routes.find(s.table("pay_features"), "fn_id", call.get("module", ""));
            if (feature == null) {
                throw new ReplacementServer.ApiError(404, "功能不存在");
            }
            return feature.deepCopy();
        });
    }
}
