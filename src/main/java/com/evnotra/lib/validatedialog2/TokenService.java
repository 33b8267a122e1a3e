/*
 * Retrofit GET to a full URL given per call, sending type as a query parameter and returning raw
 * JSON.
 */
package com.evnotra.lib.validatedialog2;

import com.google.gson.JsonElement;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface TokenService {
    @GET
    Observable<JsonElement> getToken(@Url String url, @Query("type") String type);
}
