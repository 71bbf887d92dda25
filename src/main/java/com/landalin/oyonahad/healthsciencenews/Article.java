/*
 * Carries one article's author, title, description, page and image links and publish time as
 * strings that are set once and only read back through getters.
 */
package com.landalin.oyonahad.healthsciencenews;

/** A NewsAPI article; Gson fills the fields by name. */
public class Article {
    /**
     * Any key absent from the JSON leaves its field null, so getters can return null, as with
     * title-only entries.
     */
    private String author, title, description, url, urlToImage, publishedAt;

    public Article(String author, String title, String description, String url, String urlToImage, String publishedAt) {
        this.author = author;
        this.title = title;
        this.description = description;
        this.url = url;
        this.urlToImage = urlToImage;
        this.publishedAt = publishedAt;
    }

    public String getAuthor(){ return author; }
    public String getTitle(){ return title; }
    public String getDescription(){ return description; }
    public String getUrl(){ return url; }
    public String getUrlToImage(){ return urlToImage; }
    public String getPublishedAt(){ return publishedAt; }
}
