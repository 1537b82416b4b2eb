/*
 * Models a book detail reply parsed with Gson: book_extra carries the book's metadata, price and
 * counters, and book_info lists its Song entries. The class extends NormalResult with these two
 * fields. BookExtraBean repeats most of Book's fields and adds price, ratio, score_num and
 * have_pay_book. Gson fills the public fields by reflection, so their names must match the JSON
 * keys; the accessors are plain reads and writes.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookDetailEntity extends NormalResult {

    public BookExtraBean book_extra;
    /**
     * Null when the key is missing and an empty list when the JSON array is empty; the two cases
     * need separate checks.
     */
    public List<Song> book_info;

    public BookExtraBean getBook_extra() {
        return book_extra;
    }

    public List<Song> getBook_info() {
        return book_info;
    }

    public void setBook_extra(BookExtraBean book_extra) {
        this.book_extra = book_extra;
    }

    public void setBook_info(List<Song> book_info) {
        this.book_info = book_info;
    }

    public static class BookExtraBean {

        /**
         * Read from the key "Id" exactly; under Gson's default naming, a lowercase id key would
         * leave it at 0.
         */
        public int Id;
        public int seq;
        public String book_name;
        public String book_desc;
        public String category;
        public int subcategory_id;
        public String compiler;
        public String poster_path;
        public String poster_name;
        /**
         * A double, so parsed amounts can carry binary rounding; for example, 0.1 + 0.2 yields
         * 0.30000000000000004, so compare with care.
         */
        public double price;
        public int official;
        public int create_time;
        /**
         * Gson reads the JSON key status into statusX; keep the annotation if the field is
         * renamed, or the value silently stays 0.
         */
        @SerializedName("status")
        public int statusX;
        /**
         * ratio and score_num are plain ints copied from the reply; nothing here computes them
         * from price or from each other.
         */
        public int ratio;
        public int score_num;
        /**
         * An int read as sent; nothing here reduces it to a yes or no, so callers interpret its
         * values.
         */
        public int have_pay_book;

        public String getBook_desc() {
            return book_desc;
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

        public int getHave_pay_book() {
            return have_pay_book;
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

        public double getPrice() {
            return price;
        }

        public int getRatio() {
            return ratio;
        }

        public int getScore_num() {
            return score_num;
        }

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getSubcategory_id() {
            return subcategory_id;
        }

        public void setBook_desc(String book_desc) {
            this.book_desc = book_desc;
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

        public void setHave_pay_book(int have_pay_book) {
            this.have_pay_book = have_pay_book;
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

        public void setPrice(double price) {
            this.price = price;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public void setScore_num(int score_num) {
            this.score_num = score_num;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setSubcategory_id(int subcategory_id) {
            this.subcategory_id = subcategory_id;
        }
    }


}
