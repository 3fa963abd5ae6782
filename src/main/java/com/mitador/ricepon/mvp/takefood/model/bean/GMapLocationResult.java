/*
 * Holds a parsed geocoding reply as nested plain beans: the top level has a status and a list of
 * results, and each result carries a display address, its address parts and a point under
 * geometry.location. Nothing here parses or checks values. Callers read status first, then walk
 * results → geometry → location for coordinates, null-checking each level, since unset objects and
 * lists stay null.
 */
package com.mitador.ricepon.mvp.takefood.model.bean;

import java.util.List;

/** A reverse geocoding answer (address of a latitude/longitude), status "OK" when found. */
public class GMapLocationResult {
    private String status;
    /**
     * Stays null if never set, so check it before indexing; get(0) on an empty list throws.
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
         * The snake_case names follow the answer's own keys; keep them as they are when fields are
         * filled by name.
         */
        private String formatted_address;
        private List<AddressComponentsBean> address_components;
        private GeometryBean geometry;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public List<AddressComponentsBean> getAddress_components() {
            return address_components;
        }

        public void setAddress_components(List<AddressComponentsBean> address_components) {
            this.address_components = address_components;
        }

        public GeometryBean getGeometry() {
            return geometry;
        }

        public void setGeometry(GeometryBean geometry) {
            this.geometry = geometry;
        }

        public static class AddressComponentsBean {
            private String long_name;
            private String short_name;
            /**
             * A list, so one part may carry several tags; look a tag up with contains(...) rather
             * than by position.
             */
            private List<String> types;

            public String getLong_name() {
                return long_name;
            }

            public void setLong_name(String long_name) {
                this.long_name = long_name;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public List<String> getTypes() {
                return types;
            }

            public void setTypes(List<String> types) {
                this.types = types;
            }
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
                 * Degrees, with lat from -90 to 90 and lng from -180 to 180. A double that was
                 * never set reads 0.0, which is also a real point, so these values alone cannot
                 * tell a missing location from 0,0.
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
