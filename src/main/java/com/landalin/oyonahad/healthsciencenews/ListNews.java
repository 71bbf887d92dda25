/*
 * Shows the top headlines for one news source, named by the "source" extra of the launching
 * intent. onCreate builds a Retrofit client with Gson conversion, shows a progress bar and
 * enqueues one asynchronous request whose callbacks run later. On a response it hides the bar,
 * puts the first article's image in the top banner, copies the articles into a list that backs the
 * adapter, and opens DetailArticle with the tapped article's URL. On failure it hides the bar and
 * shows a toast.
 */
package com.landalin.oyonahad.healthsciencenews;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ListNews extends AppCompatActivity {

    KenBurnsView top_image;
    ListView listView;
    ListNewsAdapter adapter;
    ProgressBar loading;

    NewsService newsService;

    private static final String API_KEY = "YOUR_NEWSAPI_KEY";
    private static final String TAG = "ListNews";
    /**
     * The base can be overridden with the "newsapi.url" system property; it must end in "/"
     * because the path is appended to it directly.
     */
    private static final String API_BASE_URL = System.getProperty("newsapi.url", "https://newsapi.org/");

    /**
     * For source "abc" and key "K" this gives base + "v2/top-headlines?sources=abc&apiKey=K"; the
     * source is appended without encoding, and a null source appears as "null".
     */
    private static String getAPIUrl(String source, String apiKey){

        StringBuilder apiUrl = new StringBuilder(API_BASE_URL + "v2/top-headlines?sources=");
        apiUrl.append(source).append("&apiKey=").append(apiKey);

        return apiUrl.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_news);

        // The request passes an absolute URL through @Url, so this base URL satisfies the builder
        // but does not choose where the request goes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        newsService = retrofit.create(NewsService.class);

        top_image = findViewById(R.id.top_image);
        loading = findViewById(R.id.loading);
        // The bar stays visible until one of the two callbacks hides it.
        loading.setVisibility(View.VISIBLE);
        listView = findViewById(R.id.listView);
        // news source passed in with the intent
        String source = getIntent().getStringExtra("source");

        // getting last news article
        newsService.getNewestArticles(getAPIUrl(source, API_KEY)).enqueue(new Callback<News>() {
            @Override
            public void onResponse(Call<News> call, Response<News> response) {

                // The bar is hidden before parsing, so it disappears even when the catch below
                // runs.
                loading.setVisibility(View.GONE);
                // A null body, which Retrofit returns for error statuses, or a null article list
                // throws here and ends in the outer catch.
                try {
                    // The banner uses the first article's image, and is left unchanged when the
                    // list is empty.
                    if (!response.body().getArticles().isEmpty())
                        Picasso.with(getBaseContext())
                                .load(response.body().getArticles().get(0).getUrlToImage())
                                .into(top_image);

                    List<Article> entries = response.body().getArticles();

                    Log.d(TAG, "onResponse: entries: " + response.body().getArticles());
                    // Final so the click listener can capture it; the adapter gets this same list,
                    // so row positions match its indices.
                    final ArrayList<Article> articles = new ArrayList<>();

                    for(int i = 0; i < entries.size(); i++){
                        // A null entry is logged and reported, and the loop moves on to the
                        // remaining entries.
                        try{
                            articles.add(new Article(entries.get(i).getAuthor(), entries.get(i).getTitle(),
                                    entries.get(i).getDescription(), entries.get(i).getUrl(),
                                    entries.get(i).getUrlToImage(), entries.get(i).getPublishedAt()));
                        }catch (NullPointerException e){
                            Log.e(TAG, "onResponse: NullPointerException: " + e.getMessage() );
                            Toast.makeText(ListNews.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }



                    // populate to list view
                    adapter = new ListNewsAdapter(ListNews.this, R.layout.news_layout, articles);

                    listView.setBackgroundColor(Color.BLACK);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent in = new Intent(ListNews.this, DetailArticle.class);
                            // DetailArticle receives only the article URL, under the key "url".
                            in.putExtra("url", articles.get(position).getUrl());
                            startActivity(in);
                        }
                    });


                }catch (NullPointerException e){
                    Log.e(TAG, "onResponse: NullPointerException"+ e.getMessage());
                    Toast.makeText(ListNews.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<News> call, Throwable t) {
                // Only network or conversion failures arrive here; HTTP error statuses go to
                // onResponse.
                loading.setVisibility(View.GONE);
                Toast.makeText(ListNews.this, "Something wrong! Check internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
