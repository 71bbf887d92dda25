package com.landalin.oyonahad.healthsciencenews;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit implements this interface; Gson parses each body into News.
 */
public interface NewsService {

    // the full request URL is passed in with @Url
    @GET
    Call<News> getNewestArticles(@Url String url);


}
