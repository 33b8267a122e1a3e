/*
 * Sends a new forum thread in steps that must run in order. showValidateDialog opens a validation
 * dialog, and its success listener stores the returned token values and calls submit. submit
 * uploads any images, puts the message and the upload's text into the shared params map, and then
 * executes the task. onPreExecute adds the other fields, doInBackground sends them in one PUT
 * request, and onPostExecute dismisses the loading dialog and reports the thread id or the server
 * message through the callback. An AsyncTask runs only once, so each instance sends at most one
 * post.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.evnotra.ivfassist.entity.PostSort;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.HttpCallback;
import com.evnotra.ivfassist.http.HttpClient;
import com.evnotra.ivfassist.http.HttpTask;
import com.evnotra.ivfassist.util.AppConfig;
import com.evnotra.ivfassist.util.BBSImageUploadHelper;
import com.evnotra.ivfassist.util.CollectionUtil;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.ResponseParser;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.evnotra.ivfassist.widget.dialog.ValidateFragmentDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SendPostTask extends AsyncTask<Void, Void, String> {

    private String subject;
    private String message;
    private String special;
    private String price;

    private int fid;
    private int typeId;
    private int sortId;    // 主题分类id，为0时不传

    /**
     * Filled in two places: submit puts "message" before execute, and onPreExecute adds every
     * other field afterwards.
     */
    private ArrayMap<String, String> params = new ArrayMap<>(2);
    private SendPostCallBack callBack = null;
    private LoadingDialog loadingDialog;
    private FragmentActivity activity;
    private long draftId = 0;
    private String activityName;

    private List<String> images;

    private String token, geetestChallenge,geetestValidate,geetestSeccode;
    private CommonAdapter<PostSort> sortAdapter;

    SendPostTask(FragmentActivity activity, int fid, int typeId, int sortId, String subject,
            String message, List<String> imgs, long draftId, String activityName,
            CommonAdapter<PostSort> sortAdapter, SendPostCallBack callBack) {
        this.loadingDialog = DialogUtil.createLoadingDialog(activity, null);
        this.fid = fid;
        this.typeId = typeId;
        this.sortId = sortId;
        this.subject = subject;
        this.message = message;
        this.activity = activity;
        this.images = imgs;
        this.draftId = draftId;
        this.activityName = activityName;
        this.sortAdapter = sortAdapter;
        // A null callback is replaced by a no-op, so onPostExecute can call it without a check.
        this.callBack = callBack == null ? new SendPostCallBack.NoOpCallBack() : callBack;
    }

    /**
     * Rebuilds a post from a bundle. sortId stays 0 and sortAdapter stays null, and this works
     * because onPreExecute reads the adapter only when sortId is not 0.
     */
    SendPostTask(FragmentActivity activity, Bundle bundle, SendPostCallBack callBack) {
        this.activity = activity;
        this.loadingDialog = DialogUtil.createLoadingDialog(activity, null);
        this.fid = bundle.getInt("fid");
        this.typeId = bundle.getInt("TypeID");
        this.subject = bundle.getString("subject");
        this.message = bundle.getString("message");
        this.draftId = bundle.getLong("draftid");
        // Only special type 3 carries a price, kept here as a string and converted when the params
        // are built.
        if (bundle.getInt("special") == 3) {
            special = "3";
            price = bundle.getInt("price") + "";
        }
        this.images = bundle.getStringArrayList("imgs");
        this.activityName = bundle.getString("activity");
        this.callBack = callBack;
    }

    /**
     * Sending starts here: submit runs only from this listener, so nothing is posted until
     * validation succeeds.
     */
    void showValidateDialog() {
        ValidateFragmentDialog.showValidateDailog(activity, "forum_post_newthread",
                new ValidateFragmentDialog.OnValidaSuccessListener() {
                    @Override
                    public void onValidateSuccess(String token, String geetestChallenge,String geetestValidate,String geetestSeccode) {
                        setToken(token);
                        SendPostTask.this.geetestChallenge = geetestChallenge;
                        SendPostTask.this.geetestValidate = geetestValidate;
                        SendPostTask.this.geetestSeccode = geetestSeccode;
                        submit();
                    }
                });
    }

    private void submit() {
        loadingDialog.show();
        // Images are uploaded before the post. Their returned text is appended to the message. If
        // the upload fails, the dialog is dismissed, a toast is shown and the task never executes.
        if (CollectionUtil.isNotEmpty(images)) {
            BBSImageUploadHelper helper = new BBSImageUploadHelper();
            helper.upload(images, new BBSImageUploadHelper.OnUploadListener() {
                @Override
                public void uploadSuccess(String imgText, List<String> uploadedUrls) {
                    params.put("message", message + imgText);
                    // execute runs from the upload callback, and onPreExecute then adds the
                    // remaining fields.
                    execute();
                }

                @Override
                public void uploadFailure() {
                    // The dismiss is skipped once the activity is finishing, since its window may
                    // already be gone.
                    if (!activity.isFinishing()) DialogUtil.dismiss(loadingDialog);
                    DialogUtil.showToast(activity, "发送图片失败,请检查网络");
                }
            });
        } else {
            params.put("message", message);
            execute();
        }
    }

    private void setToken(String token) {
        this.token = token;
    }

    @Override
    protected void onPreExecute() {
        params.put("fid", String.valueOf(fid));

        params.put("typeid", String.valueOf(typeId));
        params.put("duedate", String.valueOf(0));
        if (sortId != 0) params.put("sortid", String.valueOf(sortId));
        params.put("subject", subject);

        if (!TextUtils.isEmpty(activityName)) {
            params.put("activity", activityName);
        }

        Log.d("SendPostTask", "fid-->" + fid + "   typeid-->" + typeId + "   s_sortid-->"
                + sortId + "   s_subject-->" + subject + "message-->" + message);
        // Element 0 of the sort list is skipped. Each later entry is sent as identifier=value, and
        // a missing value is sent as an empty string.
        if (sortId != 0 && sortAdapter.getDataSet() != null
                && sortAdapter.getDataSet().size() > 1) {
            params.put("sortid", String.valueOf(sortId));
            for (int i = 1; i < sortAdapter.getDataSet().size(); i++) {
                params.put(sortAdapter.getDataSet().get(i).identifier,
                        TextUtils.isEmpty(sortAdapter.getDataSet().get(i).value) ? ""
                                : sortAdapter.getDataSet().get(i).value);
                Log.d("SendPostTask",
                        "identifier-->" + sortAdapter.getDataSet().get(i).value);
            }
        }

        Log.d("SendPostTask", "s_special-->" + special + "       s_price-->" + price);
        if (special != null && special.length() > 0) params.put("special", special);
        if (price != null && price.length() > 0) {
            // The price is divided by 1.2 and rounded, e.g. 120 gives 100 and 100 gives 83; a
            // price that is not a number throws NumberFormatException here.
            params.put("price", "" + Math.round(Integer.parseInt(price) / 1.2));
        }
        if (token != null && token.length() > 0) {
            params.put("token", token);
        }
        if (!TextUtils.isEmpty(geetestChallenge)) {
            params.put("geetest_challenge", geetestChallenge);
        }
        if (!TextUtils.isEmpty(geetestValidate)){
            params.put("geetest_validate", geetestValidate);
        }
        if (!TextUtils.isEmpty(geetestSeccode)){
            params.put("geetest_seccode", geetestSeccode);
        }
        // The validation values are cleared once they have been copied into params.
        token = "";
        geetestChallenge = "";
        geetestValidate = "";
        geetestSeccode = "";
    }

    @Override
    protected String doInBackground(Void... params) {
        // Runs off the main thread; onPostExecute treats a null response as a network failure.
        String response =
                HttpClient.getInstance(activity).doPut(ApiUrls.postThreadUrl, this.params);
        Log.d("SendPostTask", "doInBackground-->" + response);
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        if (!activity.isFinishing()) {
            DialogUtil.dismiss(loadingDialog);
        }
        // Outcomes: a null response shows only a toast; code 0 with a nonzero tid calls
        // sendSucceed; code 0 with tid 0, or data that fails to parse, calls nothing; any other
        // code calls sendFailed with the server message.
        if (response != null) {
            int code = ResponseParser.getResultCode(response);
            if (code == 0) {
                JSONObject data = null;
                try {
                    data = new JSONObject(response).getJSONObject("data");
                    int tid = data.getInt("tid");
                    if (tid != 0) {
                        callBack.sendSucceed(tid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Code 2061 also reloads the image-posting setting before the failure is reported.
                if (code == 2061) {
                    refreshPostImageSetting();
                }
                callBack.sendFailed(ResponseParser.getMessage(response));
            }
        } else {
            DialogUtil.showToast(activity, "发送失败,请检查网络");
        }
    }

    /**
     * Fetches the image setting and stores its "postimg" flag in AppConfig; an empty response or
     * any parse error leaves the stored value as it was.
     */
    private void refreshPostImageSetting() {
        new HttpTask(null).execute(activity, new HttpCallback() {
            @Override
            public String requestHttp() {
                return HttpClient.getInstance(activity).doGet(ApiUrls.postImageSettingUrl, null);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject object = ResponseParser.toJsonObject(ResponseParser.getData(response));
                        AppConfig.getInstance().setPostImageEnabled(object.getBoolean("postimg"));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public boolean onError(int code, String msg) {
                return true;
            }
        });
    }

    interface SendPostCallBack {

        void sendSucceed(int tid);

        void sendFailed(String msg);

        class NoOpCallBack implements SendPostCallBack {

            @Override
            public void sendSucceed(int tid) {

            }

            @Override
            public void sendFailed(String msg) {

            }
        }
    }
}
