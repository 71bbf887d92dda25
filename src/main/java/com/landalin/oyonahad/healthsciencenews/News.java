/*
 * Gson fills this from the headlines response; only the article list is read back.
 */
package com.landalin.oyonahad.healthsciencenews;

import java.util.List;

public class News {
    private String source;
    private String sortBy;
    private String status;

    private List<Article> articles;

    public News() {}

    public List<Article> getArticles(){
        return articles;
    }
}
