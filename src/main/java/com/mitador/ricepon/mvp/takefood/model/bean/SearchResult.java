/*
 * Holds a parsed place search reply: a status and a list of results, each with a place name, a
 * display address and a point under geometry.location. Its nested types mirror those in
 * GMapLocationResult but are separate classes, so objects of one cannot be passed where the other
 * is expected.
 */
package com.mitador.ricepon.mvp.takefood.model.bean;

import java.util.List;

/** An address text search answer, status "OK" when places were found. */
public class SearchResult {
    private String status;
    /**
     * Null when unset; a null list and an empty list both leave nothing to show.
     */
    private List<ResultsBean> results;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {
        /**
         * Set independently of formatted_address, so either one may be null while the other is
         * filled.
         */
        private String name;
        private String formatted_address;
        private GeometryBean geometry;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public GeometryBean getGeometry() {
            return geometry;
        }

        public void setGeometry(GeometryBean geometry) {
            this.geometry = geometry;
        }

        public static class GeometryBean {
            private LocationBean location;

            public LocationBean getLocation() {
                return location;
            }

            public void setLocation(LocationBean location) {
                this.location = location;
            }

            public static class LocationBean {
                /**
                 * lat and lng are plain doubles that default to 0.0 when unset; read them only
                 * after checking that geometry and location are non-null.
                 */
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public double getLng() {
                    return lng;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }
            }
        }
    }
}
