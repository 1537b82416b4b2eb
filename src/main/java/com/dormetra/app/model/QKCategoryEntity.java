/*
 * Holds a category listing response as a three-level tree: categories, each with a list of
 * subcategories, each with a list of books, added to the fields inherited from NormalResult. The
 * outer two levels are plain holders whose public fields also have matching getters and setters,
 * so callers can use either. Subcategories and books implement Android's Parcelable, so each can
 * be flattened into a Parcel and rebuilt through its CREATOR field. In both, the constructor that
 * reads a Parcel must read values in exactly the order writeToParcel writes them.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QKCategoryEntity extends NormalResult {

    /**
     * Stays null until set, so callers must check it before iterating.
     */
    public List<CategoryListBean> category_list;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<CategoryListBean> getCategory_list() {
		return category_list;
	}

	public void setCategory_list(List<CategoryListBean> category_list) {
		this.category_list = category_list;
	}

	/**
	 * One category entry; seq, type, yyjs_own and the other values are kept as received and never
	 * interpreted by this class.
	 */
	public static class CategoryListBean {

        public int create_time;
        public String icon;
        public int Id;
        public String name;
        public String poster_name;
        public String poster_path;
        public int seq;
        /**
         * The JSON key status fills statusX, so renaming this Java field keeps the wire name,
         * while the annotation value itself must stay status.
         */
        @SerializedName("status")
        public int statusX;
        public String type;
        public int yyjs_own;
        /**
         * Subcategories of this category; null until set.
         */
        public List<SubcategoryListBean> subcategory_list;

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getYyjs_own() {
            return yyjs_own;
        }

        public void setYyjs_own(int yyjs_own) {
            this.yyjs_own = yyjs_own;
        }

        public List<SubcategoryListBean> getSubcategory_list() {
            return subcategory_list;
        }

        public void setSubcategory_list(List<SubcategoryListBean> subcategory_list) {
            this.subcategory_list = subcategory_list;
        }

        /**
         * A subcategory that can be parcelled. Only icon and subcategory_name go into the Parcel,
         * so an instance rebuilt from a Parcel has book_list null.
         */
        public static class SubcategoryListBean implements Parcelable {

            public String icon;
            public String subcategory_name;
            public List<BookListBean> book_list;

            /**
             * The only constructor, so an instance can be made only from a Parcel; it reads icon
             * then subcategory_name, the same order writeToParcel uses, and swapping either order
             * would put the icon into the name.
             */
            public SubcategoryListBean(Parcel in) {
                icon = in.readString();
                subcategory_name = in.readString();
            }

            /**
             * Android finds this public static CREATOR field by name when unparcelling;
             * createFromParcel delegates to the Parcel constructor and newArray returns an array
             * of the given size with every slot null.
             */
            public static final Creator<SubcategoryListBean> CREATOR = new Creator<SubcategoryListBean>() {
                @Override
                public SubcategoryListBean createFromParcel(Parcel in) {
                    return new SubcategoryListBean(in);
                }

                @Override
                public SubcategoryListBean[] newArray(int size) {
                    return new SubcategoryListBean[size];
                }
            };

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getSubcategory_name() {
                return subcategory_name;
            }

            public void setSubcategory_name(String subcategory_name) {
                this.subcategory_name = subcategory_name;
            }

            public List<BookListBean> getBook_list() {
                return book_list;
            }

            public void setBook_list(List<BookListBean> book_list) {
                this.book_list = book_list;
            }

            /**
             * 0 means the flattened form holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * writeString accepts null, so a null icon or name survives the round trip as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(icon);
                dest.writeString(subcategory_name);
            }

            /**
             * One book inside a subcategory, flattened field by field: three strings followed by
             * two ints.
             */
            public static class BookListBean implements Parcelable {

                public String book_desc;
                public String poster_path;
                public String book_name;
                public int book_id;
                public int score_num;

                /**
                 * Reads string, string, string, int, int to match writeToParcel; a mismatch shifts
                 * every later value, for example reading book_name into poster_path and a string
                 * slot as book_id.
                 */
                public BookListBean(Parcel in) {
                    book_desc = in.readString();
                    poster_path = in.readString();
                    book_name = in.readString();
                    book_id = in.readInt();
                    score_num = in.readInt();
                }

                /**
                 * Same pattern as the subcategory CREATOR: it delegates to the Parcel constructor,
                 * and newArray gives an array of nulls.
                 */
                public static final Creator<BookListBean> CREATOR = new Creator<BookListBean>() {
                    @Override
                    public BookListBean createFromParcel(Parcel in) {
                        return new BookListBean(in);
                    }

                    @Override
                    public BookListBean[] newArray(int size) {
                        return new BookListBean[size];
                    }
                };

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

                public int getScore_num() {
                    return score_num;
                }

                public void setScore_num(int score_num) {
                    this.score_num = score_num;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Adding a field here means adding the matching read at the same position in the
                 * Parcel constructor, or every value after it is read out of place.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(book_desc);
                    dest.writeString(poster_path);
                    dest.writeString(book_name);
                    dest.writeInt(book_id);
                    dest.writeInt(score_num);
                }
            }
        }
    }
}
