/*
 * Carries a list of recommended book entries on top of the fields inherited from NormalResult.
 * Each entry is a plain holder with public fields, a getter and a setter for each, and no logic.
 * Its book fields overlap those of BookListBean in QKCategoryEntity, but it adds ratio, seq,
 * compiler and Id and does not implement Parcelable, so it cannot be written into a Parcel as it
 * stands.
 */
package com.dormetra.app.model;

import java.util.List;

public class RecommendBookEntity extends NormalResult {

    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    public List<RecommendBookBean> recommend_book;

    public List<RecommendBookBean> getRecommend_book() {
		return recommend_book;
	}

	public void setRecommend_book(List<RecommendBookBean> recommend_book) {
		this.recommend_book = recommend_book;
	}

	public static class RecommendBookBean {

        public String book_desc;
        public String poster_path;
        public String book_name;
        public int book_id;
        public int ratio;
        public int seq;
        public int score_num;
        public String compiler;
        /**
         * Separate from book_id; the two are stored and returned independently.
         */
        public int Id;

        public String getBook_desc() {
            return book_desc;
        }

        public void setBook_desc(String book_desc) {
            this.book_desc = book_desc;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getScore_num() {
            return score_num;
        }

        public void setScore_num(int score_num) {
            this.score_num = score_num;
        }

        public String getCompiler() {
            return compiler;
        }

        public void setCompiler(String compiler) {
            this.compiler = compiler;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }


    }
}
