/*
 * Carries a store response: a double bean_left value and a list of goods entries, alongside
 * whatever NormalResult holds. Each GoodsListBean is Parcelable. Its writeToParcel writes the
 * fields in a fixed order, and its Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Gson's SerializedName maps the JSON key status onto the Java field statusX, and
 * every other JSON key matches its field name.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreGoodsListEntity extends NormalResult {

    /**
     * Stored and parceled nowhere in this class; it is read and written only through its public
     * field or the accessors.
     */
    public double bean_left;
    /**
     * The accessors hand out and replace this list by reference, without copying.
     */
    public List<GoodsListBean> goods_list;

    public double getBean_left() {
        return bean_left;
    }

    public void setBean_left(double bean_left) {
        this.bean_left = bean_left;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public static class GoodsListBean implements Parcelable {

        public int video_course_id;
        /**
         * Gson reads and writes this field under the JSON key status, while Java code uses
         * statusX.
         */
        @SerializedName("status")
        public int statusX;
        public int seq;
        public String goods_name;
        public int percent;
        /**
         * price is a String here and is parceled with writeString, unlike the numeric prices
         * elsewhere in the model.
         */
        public String price;
        public int goods_id;
        public String goods_desc;
        public int is_virtual;
        public int time_long;
        public int create_time;
        public int is_shop;
        public int book_id;
        public int valid_date;
        public int Id;
        public int goods_type;
        /**
         * The two string lists, goods_poster and goods_pic, are parceled last, with
         * writeStringList and createStringArrayList.
         */
        public List<String> goods_poster;
        public List<String> goods_pic;

        /**
         * Reads values in writeToParcel's order, which is not the order of declaration: statusX
         * comes first, and video_course_id, though declared first, is read after time_long. The
         * two methods must stay in step, or later fields pick up the wrong values.
         */
        public GoodsListBean(Parcel in) {
            statusX = in.readInt();
            seq = in.readInt();
            goods_name = in.readString();
            percent = in.readInt();
            price = in.readString();
            goods_id = in.readInt();
            goods_desc = in.readString();
            is_virtual = in.readInt();
            time_long = in.readInt();
            // Read in tenth place, between time_long and create_time, exactly where writeToParcel
            // writes it.
            video_course_id = in.readInt();
            create_time = in.readInt();
            is_shop = in.readInt();
            book_id = in.readInt();
            valid_date = in.readInt();
            Id = in.readInt();
            goods_type = in.readInt();
            // createStringArrayList builds a new ArrayList from the strings written by
            // writeStringList; goods_pic follows in the same way.
            goods_poster = in.createStringArrayList();
            goods_pic = in.createStringArrayList();
        }

        /**
         * Android looks up this public static field by the name CREATOR to rebuild GoodsListBean
         * objects from Parcels.
         */
        public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which consumes the values in writer order.
                return new GoodsListBean(in);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                // Returns an array of the given size with every slot null.
                return new GoodsListBean[size];
            }
        };

        public int getVideo_course_id() {
            return video_course_id;
        }

        public void setVideo_course_id(int video_course_id) {
            this.video_course_id = video_course_id;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public int getIs_virtual() {
            return is_virtual;
        }

        public void setIs_virtual(int is_virtual) {
            this.is_virtual = is_virtual;
        }

        public int getTime_long() {
            return time_long;
        }

        public void setTime_long(int time_long) {
            this.time_long = time_long;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getIs_shop() {
            return is_shop;
        }

        public void setIs_shop(int is_shop) {
            this.is_shop = is_shop;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public int getValid_date() {
            return valid_date;
        }

        public void setValid_date(int valid_date) {
            this.valid_date = valid_date;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public List<String> getGoods_poster() {
            return goods_poster;
        }

        public void setGoods_poster(List<String> goods_poster) {
            this.goods_poster = goods_poster;
        }

        public List<String> getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(List<String> goods_pic) {
            this.goods_pic = goods_pic;
        }

        /**
         * Returns 0 because only ints, strings and string lists are written, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all seventeen fields in the order the Parcel constructor reads them back. flags
         * is not consulted, so every call gives the same layout.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(statusX);
            dest.writeInt(seq);
            dest.writeString(goods_name);
            dest.writeInt(percent);
            dest.writeString(price);
            dest.writeInt(goods_id);
            dest.writeString(goods_desc);
            dest.writeInt(is_virtual);
            dest.writeInt(time_long);
            // video_course_id goes here, after time_long, rather than first as in the
            // declarations, matching the constructor.
            dest.writeInt(video_course_id);
            dest.writeInt(create_time);
            dest.writeInt(is_shop);
            dest.writeInt(book_id);
            dest.writeInt(valid_date);
            dest.writeInt(Id);
            dest.writeInt(goods_type);
            // The two lists are written last, poster before pic, and the constructor reads them
            // back in that order.
            dest.writeStringList(goods_poster);
            dest.writeStringList(goods_pic);
        }
    }

}
