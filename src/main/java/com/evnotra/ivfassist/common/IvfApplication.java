/*
 * Application class that sets up the app's libraries at process start and holds a few app-wide
 * values. onCreate runs Crypt.init and the SecurityGuard check in every process. Everything else,
 * including setting the static instance, runs only in the main process, so getInstance returns
 * null elsewhere. Services that must wait for the privacy agreement are each gated by
 * PrefsUtil.isPrivacyAgreementShown. onCreate tries them, and initAfterPrivacyAgreed is the second
 * entry point once the user agrees. The remaining members cache the parsed Config, the message
 * point JSON and the advertise types, and supply the environment ValidateFragmentDialog asks for.
 */
package com.evnotra.ivfassist.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.VcPlayerLog;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.entity.Advertise;
import com.evnotra.ivfassist.entity.AdvertiseType;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.IVFPushMessage;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.leancloud.LeanCloudHelper;
import com.evnotra.ivfassist.ui.video.floatwindow.FloatViewManager;
import com.evnotra.ivfassist.util.AppStateChecker;
import com.evnotra.ivfassist.util.GDTADHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.SecurityGuard;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.lib.validatedialog2.ValidateFragmentDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv;
import com.seedit.util.Crypt;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.greendao.query.QueryBuilder;

import picture.PictureSelectorEngineImpl;

import app.util.ChannelUtil;

import app.media.PhoneAuthInitializer;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class IvfApplication extends MultiDexApplication implements ValidateFragmentDialog.NetEnvironmentProvider {

    private static IvfApplication instance;

    private Config config;

    private JsonElement messagePoint;

    /**
     * 待处理的推送消息, cleared by whoever acts on it.
     */
    public IVFPushMessage pushMsg;

    private List<AdvertiseType> advertiseTypes;

    @Override
    public void onCreate() {
        super.onCreate();
        initStetho();

        Crypt.init();

        SecurityGuard.INSTANCE.checkEnvironment(this);
        if (Tools.isMainProcess(this)) {
            // The crash handler is installed before the rest of the main-process setup, so it is
            // already in place while those steps run.
            CrashHandler.getInstance().init(this);

            instance = this;

            Tools.initRxErrorHandler();

            // Does nothing until the privacy agreement flag is set, like initGDT and
            // initPLShortVideoEnv below.
            initLeanCloudIM();

            // This adapter reports every priority and tag as not loggable.
            Logger.addLogAdapter(new AndroidLogAdapter() {
                @Override public boolean isLoggable(int priority, String tag) {
                    return false;
                }
            });
            initAliVodPlayer();

            initPLShortVideoEnv();
            VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                    //使用ExoPlayer解码
                    .setPlayerFactory(ExoMediaPlayerFactory.create())
                    .build());

            initPictureSelector();

            initUmeng();

            AppStateChecker.INSTANCE.startObserving();

            FloatViewManager.INSTANCE.register(this);

            initGDT();
        }
    }

    private void initStetho() {
    }

    /**
     * Starts the services that wait for the privacy agreement, once the user has agreed on the
     * start page. Each of them checks the agreement flag itself.
     */
    public void initAfterPrivacyAgreed() {
        initLeanCloudIM();
        initGDT();
        initPLShortVideoEnv();
        // Phone number auth is started only from here, never from onCreate.
        initPhoneNumberAuth();
        UmengHelper.initUmeng();
    }

    private void initUmeng() {
        // 友盟AppKey
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this));
    }

    private void initGDT() {
        if (PrefsUtil.isPrivacyAgreementShown()) {
            GDTADHelper.initSdk(this);
        }
    }

    private void initLeanCloudIM() {
        if (PrefsUtil.isPrivacyAgreementShown()) {
            LeanCloudHelper.init(this);
        }
    }

    public void initPLShortVideoEnv() {
        if (PrefsUtil.isPrivacyAgreementShown()) {
            PLShortVideoEnv.init(getApplicationContext());
        }
    }

    private void initAliVodPlayer() {
        VcPlayerLog.disableLog();
        AliVcMediaPlayer.init(this);
    }

    private void initPhoneNumberAuth() {
        if (PrefsUtil.isPrivacyAgreementShown()) {
            PhoneAuthInitializer.init(this);
        }
    }

    @Override
    @Nullable
    public String getUrlHeadSource() {
        // Returns null, so the validation dialog gets no URL head source from this class.
        return null;
    }

    @Override
    public int getEnvironment() {
        return ApiConfig.getEnvironment();
    }

    @NonNull
    @Override
    public Retrofit getRetrofit() {
        // Each call asks createRetrofit for a Retrofit with a null argument; nothing is cached in
        // this class.
        return TServerImpl.createRetrofit(null);
    }

    /**
     * 初始化PictureSelector库
     */
    private void initPictureSelector() {
        // The application object itself serves as the context, and every engine request builds a
        // new PictureSelectorEngineImpl.
        PictureAppMaster.getInstance().setApp(new IApp() {

            @Override
            public Context getAppContext() {
                return IvfApplication.this;
            }

            @Override
            public PictureSelectorEngine getPictureSelectorEngine() {
                return new PictureSelectorEngineImpl();
            }

        });
    }

    public static IvfApplication getInstance() {
        return instance;
    }

    public int checkSync() {
        int total = 0;

        // Sums, over every Module, the rows of its DAO whose property at index 6 is not equal to
        // 1. A result of 0 means no table has such a row.
        for (Module module : Module.values()) {

            QueryBuilder builder = module.getDao().queryBuilder()
                    .where(module.getDao().getProperties()[6].notEq(1));

            long count = builder.count();

            total += count;
        }

        return total;
    }

    @Nullable
    public Config getConfig() {
        // Parsed from PrefsUtil.getConfig2 on first use. If the stored string is null, Gson
        // returns null, the field stays null and the next call parses again. Likewise,
        // setConfig(null) forces a fresh parse.
        if (config == null) {
            config = new Gson().fromJson(PrefsUtil.getConfig2(), Config.class);
        }
        return config;
    }

    public void setConfig(@Nullable Config config) {
        this.config = config;
    }

    @Nullable
    public JsonElement getMessagePoint() {
        return messagePoint;
    }

    public void setMessagePoint(@Nullable JsonElement messagePoint) {
        this.messagePoint = messagePoint;
    }

    public void setAdvertiseTypes(@Nullable List<AdvertiseType> advertiseTypes) {
        this.advertiseTypes = advertiseTypes;
    }

    /**
     * 某广告位的广告, in the order they were received; empty when none is held for that place.
     */
    @NonNull
    public ArrayList<Advertise> getAdvertisesByPlace(String place) {
        // A new list is built on each call, so callers may change it freely. place must not be
        // null, because equals is called on it. Ads whose place is null never match, and types
        // with a null advertiseArray are skipped. Example: types [A: x at home, y at feed] and [B:
        // z at home] with place home give [x, z].
        ArrayList<Advertise> result = new ArrayList<>();
        if (advertiseTypes != null) {
            for (AdvertiseType type : advertiseTypes) {
                if (type.advertiseArray == null) continue;
                for (Advertise advertise : type.advertiseArray) {
                    if (place.equals(advertise.place)) {
                        result.add(advertise);
                    }
                }
            }
        }
        return result;
    }
}
