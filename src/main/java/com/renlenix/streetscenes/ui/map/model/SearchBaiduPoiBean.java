/*
 * Mirrors the JSON body of a place search response so GsonUtil can fill it by field name: a
 * message, a numeric status and a list of results. Each result carries naming, area and tag
 * strings plus a nested location. PoiSearcher reads only status, the result list and, per result,
 * name, address, city and location. Setters return this, so values can be chained when a response
 * is built by hand.
 */
package com.renlenix.streetscenes.ui.map.model;

import java.util.List;

public class SearchBaiduPoiBean {

    /**
     * Gson matches JSON keys to these field names, so renaming a field leaves it null after
     * parsing.
     */
    private String message;
    /**
     * Boxed, so it stays null when the key is absent; PoiSearcher treats only 0 as success and
     * unboxes it directly.
     */
    private Integer status;
    private List<ResultBean> result;

    public String getMessage() {
        return this.message;
    }

    public List<ResultBean> getResult() {
        return this.result;
    }

    public Integer getStatus() {
        return this.status;
    }

    public SearchBaiduPoiBean setMessage(String message) {
        this.message = message;
        return this;
    }

    public SearchBaiduPoiBean setResult(List<ResultBean> resultBeans) {
        this.result = resultBeans;
        return this;
    }

    public SearchBaiduPoiBean setStatus(Integer status) {
        this.status = status;
        return this;
    }

    /**
     * One entry of the result list; PoiSearcher drops entries whose location is null.
     */
    public static class ResultBean {

        private String address;
        private String business;
        private String city;
        private String cityid;
        private String district;
        private LocationBean location;
        private String name;
        private String tag;
        private String uid;

        public static class LocationBean {

            /**
             * Boxed like status: an absent coordinate is null here, and PoiSearcher's unboxing of
             * it into PoiBean throws, which fails the whole search rather than skipping that
             * entry.
             */
            private Double lat;
            private Double lng;

            public Double getLat() {
                return this.lat;
            }

            public Double getLng() {
                return this.lng;
            }

            public LocationBean setLat(Double lat) {
                this.lat = lat;
                return this;
            }

            public LocationBean setLng(Double lng) {
                this.lng = lng;
                return this;
            }
        }

        public String getAddress() {
            return this.address;
        }

        public String getBusiness() {
            return this.business;
        }

        public String getCity() {
            return this.city;
        }

        public String getCityid() {
            return this.cityid;
        }

        public String getDistrict() {
            return this.district;
        }

        public LocationBean getLocation() {
            return this.location;
        }

        public String getName() {
            return this.name;
        }

        public String getTag() {
            return this.tag;
        }

        public String getUid() {
            return this.uid;
        }

        public ResultBean setAddress(String address) {
            this.address = address;
            return this;
        }

        public ResultBean setBusiness(String business) {
            this.business = business;
            return this;
        }

        public ResultBean setCity(String city) {
            this.city = city;
            return this;
        }

        public ResultBean setCityid(String cityid) {
            this.cityid = cityid;
            return this;
        }

        public ResultBean setDistrict(String district) {
            this.district = district;
            return this;
        }

        public ResultBean setLocation(LocationBean locationBean) {
            this.location = locationBean;
            return this;
        }

        public ResultBean setName(String name) {
            this.name = name;
            return this;
        }

        public ResultBean setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ResultBean setUid(String uid) {
            this.uid = uid;
            return this;
        }
    }
}
