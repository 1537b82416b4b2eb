/*
 * Holds one book record as public mutable fields with matching getters and setters, none of which
 * validate or convert values. Unlike the reply types nearby, it does not extend NormalResult, so
 * it carries only book data.
 */
package com.dormetra.app.model;

public class Book {

    /**
     * Id, seq and book_id are three separate integers; setId writes Id, not book_id, so the two
     * can differ.
     */
    public int Id;
    public int seq;
    public int book_id;
    public String book_name;
    public String book_desc;
    public String category;
    public int subcategory_id;
    public String compiler;
    public String poster_path;
    /**
     * Stored as an int rather than a boolean, so any numeric value the source supplies is kept as
     * is.
     */
    public int official;
    /**
     * Held as an int, so its range stops at 2147483647; status below is likewise a raw int with no
     * meaning enforced here.
     */
    public int create_time;
    public int status;
    public String poster_name;

    public String getBook_desc() {
        return book_desc;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getCategory() {
        return category;
    }

    public String getCompiler() {
        return compiler;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return Id;
    }

    public int getOfficial() {
        return official;
    }

    public String getPoster_name() {
        return poster_name;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public int getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public int getSubcategory_id() {
        return subcategory_id;
    }

    public void setBook_desc(String book_desc) {
        this.book_desc = book_desc;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCompiler(String compiler) {
        this.compiler = compiler;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public void setPoster_name(String poster_name) {
        this.poster_name = poster_name;
    }

    public void setPoster_path(String poster_path) {
        this.poster_path = poster_path;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubcategory_id(int subcategory_id) {
        this.subcategory_id = subcategory_id;
    }
}
