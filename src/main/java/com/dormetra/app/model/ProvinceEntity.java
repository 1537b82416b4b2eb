/*
 * Models a three-level location tree: a list of provinces, each holding its cities, and each city
 * holding its areas, all identified by string ids and names. Every level implements Parcelable.
 * Each writeToParcel writes its strings and then its child list with writeTypedList, and each
 * Parcel constructor reads the same sequence back using the child class's CREATOR. One call on a
 * province therefore flattens and rebuilds all of its cities and areas recursively.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProvinceEntity extends NormalResult {

    /**
     * Only the elements of this list can be written to a Parcel; this outer object cannot.
     */
    public List<ProvinceCityInfoBean> province_city_info;

    public List<ProvinceCityInfoBean> getProvince_city_info() {
        return province_city_info;
    }

    public void setProvince_city_info(List<ProvinceCityInfoBean> province_city_info) {
        this.province_city_info = province_city_info;
    }

    public static class ProvinceCityInfoBean implements Parcelable{

        public String province_id;
        public String province_name;
        public List<CityInfoBean> city_info;

        public ProvinceCityInfoBean(Parcel in){
            province_id = in.readString();
            province_name = in.readString();
            // Builds each city with CityInfoBean.CREATOR. A list that writeTypedList wrote as null
            // comes back as null here, not as an empty list.
            city_info = in.createTypedArrayList(CityInfoBean.CREATOR);
        }

        public List<CityInfoBean> getCity_info() {
            return city_info;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setCity_info(List<CityInfoBean> city_info) {
            this.city_info = city_info;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }
        @Override
        public int describeContents() {
            // Returns 0 because nothing in the tree holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(province_id);
            dest.writeString(province_name);
            // Writes a length and then each city through its own writeToParcel, so the nested area
            // lists go too. It must come after the two strings to match the constructor's reads.
            dest.writeTypedList(city_info);
        }

        public static final Creator<ProvinceCityInfoBean> CREATOR = new Creator<ProvinceCityInfoBean>() {
            @Override
            public ProvinceCityInfoBean createFromParcel(Parcel in) {
                return new ProvinceCityInfoBean(in);
            }

            @Override
            public ProvinceCityInfoBean[] newArray(int size) {
                return new ProvinceCityInfoBean[size];
            }
        };

        /**
         * Follows the same layout as the province level: two strings, then the area list, read
         * back in the same order.
         */
        public static class CityInfoBean implements Parcelable {

            public String city_id;
            public String city_name;
            public List<AreaInfoBean> area_info;

            public CityInfoBean(Parcel in){
                city_id = in.readString();
                city_name = in.readString();
                // Follows the same null rule as city_info: a null area_info is restored as null
                // rather than empty.
                area_info = in.createTypedArrayList(AreaInfoBean.CREATOR);
            }

            public List<AreaInfoBean> getArea_info() {
                return area_info;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setArea_info(List<AreaInfoBean> area_info) {
                this.area_info = area_info;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(city_id);
                dest.writeString(city_name);
                dest.writeTypedList(area_info);
            }

            public static final Creator<CityInfoBean> CREATOR = new Creator<CityInfoBean>() {
                @Override
                public CityInfoBean createFromParcel(Parcel in) {
                    return new CityInfoBean(in);
                }

                @Override
                public CityInfoBean[] newArray(int size) {
                    return new CityInfoBean[size];
                }
            };

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            /**
             * The leaf of the tree, with no child list: two strings written and read in the same
             * order, area_id first.
             */
            public static class AreaInfoBean implements Parcelable {

                public String area_id;
                public String name;

                public AreaInfoBean(Parcel in){
                    area_id = in.readString();
                    name = in.readString();
                }

                public String getArea_id() {
                    return area_id;
                }

                public String getName() {
                    return name;
                }

                public void setArea_id(String area_id) {
                    this.area_id = area_id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(area_id);
                    dest.writeString(name);
                }

                public static final Creator<AreaInfoBean> CREATOR = new Creator<AreaInfoBean>() {
                    @Override
                    public AreaInfoBean createFromParcel(Parcel in) {
                        return new AreaInfoBean(in);
                    }

                    @Override
                    public AreaInfoBean[] newArray(int size) {
                        return new AreaInfoBean[size];
                    }
                };
            }
        }
    }
}
