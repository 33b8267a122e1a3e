/*
 * Declares an HTTP client where each method takes a URL and returns a String. GET, POST, PUT and
 * DELETE take a string map of parameters, and image posts take either a Bitmap or a local file
 * path plus upload parameters.
 */
package com.evnotra.ivfassist.http;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.entity.ImageUploadParams;

import java.util.Map;

public interface CrazyHttpClient {

	String doGet(@NonNull String url, @Nullable Map<String, String> map);

	String doPost(String url, Map<String, String> map);

	String doPut(String url, Map<String, String> map);

	String doDelete(String url, Map<String, String> map);

	String doPostImage(String url, Bitmap bitmap, ImageUploadParams imageUploadParams);

	String doPostImage(String url, String imageLocalPath, ImageUploadParams imageUploadParams);
}
