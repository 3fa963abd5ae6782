// Stand-in for the Logan logging library (com.dianping.logan), written for this app.
package com.dianping.logan;

/**
 * Where and how much Logan writes. Sizes are in bytes except {@code maxFile}, which is in
 * megabytes per day's file. The encryption key and vector are kept but this stand-in writes
 * plain text.
 */
public final class LoganConfig {
    final String cachePath;
    final String path;
    final long maxFile;
    final long day;
    final long minSDCard;
    final byte[] encryptKey16;
    final byte[] encryptIv16;

    private LoganConfig(Builder builder) {
        this.cachePath = builder.cachePath;
        this.path = builder.path;
        this.maxFile = builder.maxFile;
        this.day = builder.day;
        this.minSDCard = builder.minSDCard;
        this.encryptKey16 = builder.encryptKey16;
        this.encryptIv16 = builder.encryptIv16;
    }

    public static final class Builder {
        private String cachePath;
        private String path;
        private long maxFile = 10;
        private long day = 7;
        private long minSDCard = 50L * 1024 * 1024;
        private byte[] encryptKey16;
        private byte[] encryptIv16;

        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setMaxFile(long maxFile) {
            this.maxFile = maxFile;
            return this;
        }

        public Builder setDay(long day) {
            this.day = day;
            return this;
        }

        public Builder setMinSDCard(long minSDCard) {
            this.minSDCard = minSDCard;
            return this;
        }

        public Builder setEncryptKey16(byte[] encryptKey16) {
            this.encryptKey16 = encryptKey16;
            return this;
        }

        public Builder setEncryptIV16(byte[] encryptIv16) {
            this.encryptIv16 = encryptIv16;
            return this;
        }

        public LoganConfig build() {
            return new LoganConfig(this);
        }
    }
}
