/*
 * Result model bundling four independent lists from one search response: books, scores, score sets
 * and videos. Any list not filled stays null, so each must be checked on its own.
 */
package com.dormetra.app.model;

import java.util.List;

public class SearchResult extends NormalResult{
    public List<Book> book_list;
    public List<Song> score_list;

    /**
     * Holds Song elements just like score_list, so the two lists are told apart only by which
     * field they sit in.
     */
    public List<Song> score_set_list;

    public List<Video> video_list;


    public List<Book> getBook_list() {
        return book_list;
    }

    public List<Song> getScore_list() {
        return score_list;
    }

    public List<Song> getScore_set_list() {
        return score_set_list;
    }

    public List<Video> getVideo_list() {
        return video_list;
    }

    public void setBook_list(List<Book> book_list) {
        this.book_list = book_list;
    }

    public void setScore_list(List<Song> score_list) {
        this.score_list = score_list;
    }

    public void setScore_set_list(List<Song> score_set_list) {
        this.score_set_list = score_set_list;
    }

    public void setVideo_list(List<Video> video_list) {
        this.video_list = video_list;
    }
}
