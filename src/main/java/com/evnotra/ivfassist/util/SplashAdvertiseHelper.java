/*
 * Keeps the splash advertisement list and its images in the local cache and picks one ad per
 * launch. saveAdvertise stores the server's list as JSON and starts downloading any unexpired
 * image that is not yet cached. chooseAdvertise reads that JSON back through loadAdvertiseList,
 * which keeps only currently valid ads, deletes the image files of expired ones and may append an
 * SDK ad entry. It then prefers a forced ad over a random pick. getAdvertiseBitmap looks up the
 * cached image by its picture URL, the same key the download stored it under.
 */
package com.evnotra.ivfassist.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.lib.bznettools.BaseObserver;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.media.GlideApp;
import app.util.BeanConverter;
import app.util.ChannelUtil;

public class SplashAdvertiseHelper {

    public static class SplashAdIntervalContral implements LifecycleObserver {

        private final long intervalMillis;
        private boolean paused = false;
        private long lastShownTime = 0;

        private SplashAdIntervalContral() {
            Config config = IvfApplication.getInstance().getConfig();
            // Config gives the interval in seconds, so 600 becomes 600000 ms; without a config the
            // default is 720000 ms, which is twelve minutes.
            intervalMillis = config != null ? config.getSplashAdInterval() * 1000L : 720000L;
        }



    }

    protected Context context;


    public SplashAdvertiseHelper(Context context) {
        // Only the application context is kept, so the helper can outlive its caller without
        // holding an Activity.
        this.context = context.getApplicationContext();
    }

    private void cacheAdvertiseImage(Config.StartEntity start) {
        // Skips Glide's memory cache and, once the image is decoded, saves the bitmap in the cache
        // DAO keyed by the picture URL. The report below is sent with type 1 as soon as the load
        // starts, not after it finishes.
        GlideApp.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .load(start.getPic_url())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, Transition<? super Bitmap> transition) {
                        CacheDaoProvider.getCacheDao().saveBitmap(start.getPic_url(), resource);
                    }
                });
        reportAdvertiseShown(true, start.getId());
    }


    private ArrayList<Config.StartEntity> loadAdvertiseList() {
        ArrayList<Config.StartEntity> startEntityList = new ArrayList<>();
        String latestAdvertiseJson = CacheDaoProvider.getCacheDao()
                .getJson("key_start_advertise");
        List<Config.StartEntity> storedEntities = new Gson()
                .fromJson(latestAdvertiseJson, new TypeToken<List<Config.StartEntity>>() {}
                        .getType());
        if (storedEntities != null && !storedEntities.isEmpty()) {
            for (Config.StartEntity entity : storedEntities) {
                // Current ads are offered and expired ones lose their cached image file; entries
                // that are neither stay in the stored JSON but are not offered this time.
                if (entity.isCurrentRightAdv()) {
                    startEntityList.add(entity);
                } else if (entity.isExpired()) {
                    File serverAddImageFile = FileCacheImpl.getInstance()
                            .getImageFile(entity.getPic_url());
                    serverAddImageFile.delete();
                }
            }
        }

        // 检查是否开启SDK广告
        Config config = IvfApplication.getInstance().getConfig();
        boolean hasSplashAdEnable = config != null && config.hasSplashAdEnable();

        // GP渠道不显示SDK广告
        boolean isGp = "googleplayb".equals(ChannelUtil.getChannel(IvfApplication.getInstance()));

        // The SDK entry is appended after the stored ads, so it takes part in the random pick like
        // any other entry.
        if (hasSplashAdEnable && !isGp) {
            startEntityList.add(Config.StartEntity.getSDKAD());
        }
        return startEntityList;
    }

    public void saveAdvertise(Config config) {
        if (config != null && config.getStart() != null) {
            // The whole list, expired entries included, replaces the previous JSON, while only
            // unexpired entries without a cached bitmap trigger a download.
            String json = BeanConverter.toJson(config.getStart());
            CacheDaoProvider.getCacheDao().saveJson("key_start_advertise", json);
            for (Config.StartEntity start : config.getStart()) {
                if (start.isExpired()) {
                    continue;
                }
                Bitmap advertiseBitmap = CacheDaoProvider.getCacheDao()
                        .getBitmap(start.getPic_url());
                if (advertiseBitmap == null) {
                    cacheAdvertiseImage(start);
                }
            }
        }
    }

    public Config.StartEntity chooseAdvertise() {
        ArrayList<Config.StartEntity> startEntityList = loadAdvertiseList();
        boolean isEmpty = startEntityList.isEmpty();
        if (isEmpty) {
            return null;
        }

        Config.StartEntity resultStartEntity = null;
        for (Config.StartEntity entity : startEntityList) {
            // The loop has no break, so with several forced ads the last one in the list wins.
            if (entity.isForceAD()) {
                resultStartEntity = entity;
            }
        }

        if (resultStartEntity == null) {
            // Uniform pick: with three entries, nextInt(3) yields 0, 1 or 2.
            Random random = new Random(System.currentTimeMillis());
            int i = random.nextInt(startEntityList.size());
            resultStartEntity = startEntityList.get(i);
        }

        return resultStartEntity;
    }

    public Bitmap getAdvertiseBitmap(Config.StartEntity advertise) {
        if (advertise == null) {
            return null;
        }
        // Returns null when no bitmap has been cached yet under this picture URL, for example
        // while the download is still running.
        return CacheDaoProvider.getCacheDao().getBitmap(advertise.getPic_url());
    }

    public void reportAdvertiseShown(boolean isSDK, String adId) {
        // Type 1 marks an SDK ad and 2 any other ad; the response goes to a plain BaseObserver and
        // is otherwise ignored.
        int type = isSDK ? 1 : 2;
        TServerImpl.statisticsStartAd(context, adId, type)
                .subscribe(new BaseObserver<>());
    }

}
