/*
 * Parses a list of GoodsListBean records onto NormalResult, where each record nests PosterListBean
 * entries and an optional OfflinePayInfoBean. All three nested classes are Parcelable, so a record
 * with its posters and pay info can be passed between Android components. Each class's Parcel
 * constructor must read fields in the same order and with the same types that its writeToParcel
 * writes them. Parcelling recurses: GoodsListBean writes the pay info with writeParcelable and the
 * posters with writeTypedList, both of which call the nested writeToParcel methods. The reading
 * side reverses this through each nested CREATOR.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherStoreGoodsListEntity extends NormalResult {

    public List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Has no no-argument constructor, so Gson builds instances without running any constructor and
     * then sets the fields. Only unparcelling goes through the Parcel constructor.
     */
    public static class GoodsListBean implements Parcelable {
        public List<PosterListBean> poster_list;
        /**
         * display_price and price are both kept as text and are not parsed into numbers here.
         */
        public String display_price;//显示的价格
        public int goods_type;//商品类型
        public int percent;//返佣比例
        public int seq;
        public List<Integer> pay_types;
        /**
         * The JSON key "status" is stored in statusX.
         */
        @SerializedName("status")
        public int statusX;
        public String goods_name;
        public String goods_desc;
        public String price;
        public int goods_id;
        public int is_virtual;
        public int Id;
        public int video_course_id;
        public int create_time;
        public int is_shop;
        public OfflinePayInfoBean offline_pay_info;
        public int book_id;
        public int valid_date;
        public int time_long;

        /**
         * Reads in the order writeToParcel writes: status, seq, name, description, price, goods
         * id, percent, is_virtual, Id, course id, create time, is_shop, pay info, book id, valid
         * date, time long, goods type, posters. A new parcelled field must go at the same position
         * in both methods.
         */
        public GoodsListBean(Parcel in) {
            statusX = in.readInt();
            seq = in.readInt();
            goods_name = in.readString();
            goods_desc = in.readString();
            price = in.readString();
            goods_id = in.readInt();
            percent = in.readInt();
            is_virtual = in.readInt();
            Id = in.readInt();
            video_course_id = in.readInt();
            create_time = in.readInt();
            is_shop = in.readInt();
            // readParcelable needs a class loader that can see OfflinePayInfoBean in order to find
            // its CREATOR. A null written by writeParcelable is read back as null.
            offline_pay_info = in.readParcelable(OfflinePayInfoBean.class.getClassLoader());
            book_id = in.readInt();
            valid_date = in.readInt();
            time_long = in.readInt();
            goods_type = in.readInt();
            // Rebuilds each poster through PosterListBean.CREATOR. A null list written by
            // writeTypedList is read back as null, and an empty list as an empty list.
            poster_list = in.createTypedArrayList(PosterListBean.CREATOR);

        }

        /**
         * Android finds this CREATOR by name when unparcelling GoodsListBean, including when it
         * sits inside other parcels or arrays.
         */
        public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel in) {
                return new GoodsListBean(in);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                return new GoodsListBean[size];
            }
        };

        public int getBook_id() {
            return book_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getDisplay_price() {
            return display_price;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public int getId() {
            return Id;
        }

        public int getIs_shop() {
            return is_shop;
        }

        public int getIs_virtual() {
            return is_virtual;
        }

        public OfflinePayInfoBean getOffline_pay_info() {
            return offline_pay_info;
        }

        public List<Integer> getPay_types() {
            return pay_types;
        }

        public int getPercent() {
            return percent;
        }

        public List<PosterListBean> getPoster_list() {
            return poster_list;
        }

        public String getPrice() {
            return price;
        }

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getTime_long() {
            return time_long;
        }

        public int getValid_date() {
            return valid_date;
        }

        public int getVideo_course_id() {
            return video_course_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDisplay_price(String display_price) {
            this.display_price = display_price;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setIs_shop(int is_shop) {
            this.is_shop = is_shop;
        }

        public void setIs_virtual(int is_virtual) {
            this.is_virtual = is_virtual;
        }

        public void setOffline_pay_info(OfflinePayInfoBean offline_pay_info) {
            this.offline_pay_info = offline_pay_info;
        }

        public void setPay_types(List<Integer> pay_types) {
            this.pay_types = pay_types;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setPoster_list(List<PosterListBean> poster_list) {
            this.poster_list = poster_list;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTime_long(int time_long) {
            this.time_long = time_long;
        }

        public void setValid_date(int valid_date) {
            this.valid_date = valid_date;
        }

        public void setVideo_course_id(int video_course_id) {
            this.video_course_id = video_course_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract the Parcel constructor reads back. Every int,
            // string, parcelable and typed-list write must line up one to one with a read of the
            // same type.
            dest.writeInt(statusX);
            dest.writeInt(seq);
            dest.writeString(goods_name);
            dest.writeString(goods_desc);
            dest.writeString(price);
            dest.writeInt(goods_id);
            dest.writeInt(percent);
            dest.writeInt(is_virtual);
            dest.writeInt(Id);
            dest.writeInt(video_course_id);
            dest.writeInt(create_time);
            dest.writeInt(is_shop);
            // The flags are passed on so the nested object is written in the same context as its
            // parent.
            dest.writeParcelable(offline_pay_info, flags);
            dest.writeInt(book_id);
            dest.writeInt(valid_date);
            dest.writeInt(time_long);
            dest.writeInt(goods_type);
            // writeTypedList writes the element count first (or -1 for a null list), then each
            // poster through PosterListBean.writeToParcel.
            dest.writeTypedList(poster_list);
        }

        /**
         * Posters are parcelled in the order name, path, Id, goods id, seq, which differs from the
         * order of the field declarations. The constructor and writeToParcel, not the
         * declarations, define the parcel layout.
         */
        public static class PosterListBean implements Parcelable {

            public String poster_name;
            public int seq;
            public String poster_path;
            public int Id;
            public int goods_id;

            /**
             * There is no no-argument constructor here either, so Gson creates posters without
             * running this one.
             */
            public PosterListBean(Parcel in) {
                poster_name = in.readString();
                poster_path = in.readString();
                Id = in.readInt();
                goods_id = in.readInt();
                seq = in.readInt();
            }

            public static final Creator<PosterListBean> CREATOR = new Creator<PosterListBean>() {
                @Override
                public PosterListBean createFromParcel(Parcel in) {
                    return new PosterListBean(in);
                }

                @Override
                public PosterListBean[] newArray(int size) {
                    return new PosterListBean[size];
                }
            };

            public int getGoods_id() {
                return goods_id;
            }

            public int getId() {
                return Id;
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

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setId(int id) {
                Id = id;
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(poster_name);
                dest.writeString(poster_path);
                dest.writeInt(Id);
                dest.writeInt(goods_id);
                dest.writeInt(seq);
            }
        }


        /**
         * Parcels three strings in the order bank_name, company, bank_no and reads them back in
         * the same order. Swapping any two reads would still pass the type checks but would
         * exchange the values.
         */
        public static class OfflinePayInfoBean implements Parcelable {

            public String bank_name;
            public String company;
            public String bank_no;

            public OfflinePayInfoBean(Parcel in) {
                bank_name = in.readString();
                company = in.readString();
                bank_no = in.readString();
            }

            public static final Creator<OfflinePayInfoBean> CREATOR = new Creator<OfflinePayInfoBean>() {
                @Override
                public OfflinePayInfoBean createFromParcel(Parcel in) {
                    return new OfflinePayInfoBean(in);
                }

                @Override
                public OfflinePayInfoBean[] newArray(int size) {
                    return new OfflinePayInfoBean[size];
                }
            };

            public String getBank_name() {
                return bank_name;
            }

            public String getBank_no() {
                return bank_no;
            }

            public String getCompany() {
                return company;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public void setBank_no(String bank_no) {
                this.bank_no = bank_no;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(bank_name);
                dest.writeString(company);
                dest.writeString(bank_no);
            }
        }
    }
}
