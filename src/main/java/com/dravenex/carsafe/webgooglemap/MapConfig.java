/*
 * Holds the map's display options, each with a default set where the field is declared, read
 * through getters and changed only through the nested Builder. A Builder creates one MapConfig up
 * front. Its setters write straight into that instance and return the Builder for chaining, and
 * build hands back that same instance.
 */
package com.dravenex.carsafe.webgooglemap;

/**
 * 地图配置类
 * <p>
 * 用于配置地图的显示选项和功能
 */
public class MapConfig {

    // Google Maps API密钥
    private String googleMapsApiKey = "YOUR_GOOGLE_MAPS_API_KEY";

    // 是否启用地理定位
    private boolean enableGeolocation = true;

    // 是否启用缩放控件
    private boolean enableZoomControls = true;

    // 是否启用指南针
    private boolean enableCompass = true;

    // 默认缩放级别
    private int defaultZoomLevel = 12;

    // 默认地图中心纬度
    private double defaultLat = 39.9042;

    // 默认地图中心经度
    private double defaultLng = 116.4074;

    public String getGoogleMapsApiKey() {
        return googleMapsApiKey;
    }

    public boolean isEnableGeolocation() {
        return enableGeolocation;
    }

    public boolean isEnableZoomControls() {
        return enableZoomControls;
    }

    public boolean isEnableCompass() {
        return enableCompass;
    }

    public int getDefaultZoomLevel() {
        return defaultZoomLevel;
    }

    public double getDefaultLat() {
        return defaultLat;
    }

    public double getDefaultLng() {
        return defaultLng;
    }

    /**
     * 构建器模式
     */
    public static class Builder {
        /**
         * Created in the constructor and returned by build without copying, so a setter called
         * after build still changes the config already handed out, and repeated build calls return
         * the same object.
         */
        private MapConfig config;

        public Builder() {
            config = new MapConfig();
        }

        public Builder setGoogleMapsApiKey(String apiKey) {
            config.googleMapsApiKey = apiKey;
            return this;
        }

        public Builder setEnableGeolocation(boolean enable) {
            config.enableGeolocation = enable;
            return this;
        }

        public Builder setEnableZoomControls(boolean enable) {
            config.enableZoomControls = enable;
            return this;
        }

        /**
         * Stored as given; no range check is made on the zoom level.
         */
        public Builder setDefaultZoomLevel(int zoomLevel) {
            config.defaultZoomLevel = zoomLevel;
            return this;
        }

        public Builder setDefaultCenter(double lat, double lng) {
            config.defaultLat = lat;
            config.defaultLng = lng;
            return this;
        }

        public MapConfig build() {
            return config;
        }
    }
}
