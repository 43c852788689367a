package com.brarofen.mediaplayer.player;

/**
 * Settings of one IjkVideoView, made with {@link Builder}.
 */
public class PlayerConfig {

    public final AbstractPlayer mAbstractPlayer;
    public final boolean mAddToPlayerManager;
    public final boolean isCache;
    public final boolean isLooping;
    public final boolean enableMediaCodec;
    public final boolean autoRotate;
    public final boolean savingProgress;

    private PlayerConfig(Builder builder) {
        mAbstractPlayer = builder.mAbstractPlayer;
        mAddToPlayerManager = builder.mAddToPlayerManager;
        isCache = builder.isCache;
        isLooping = builder.isLooping;
        enableMediaCodec = builder.enableMediaCodec;
        autoRotate = builder.autoRotate;
        savingProgress = builder.savingProgress;
    }

    public static class Builder {
        private AbstractPlayer mAbstractPlayer;
        private boolean mAddToPlayerManager;
        private boolean isCache;
        private boolean isLooping;
        private boolean enableMediaCodec;
        private boolean autoRotate;
        private boolean savingProgress;

        /** The player the view uses instead of a plain IjkPlayer. */
        public Builder setCustomMediaPlayer(AbstractPlayer abstractPlayer) {
            mAbstractPlayer = abstractPlayer;
            return this;
        }

        /** The view becomes VideoViewManager's current player when it starts. */
        public Builder addToPlayerManager() {
            mAddToPlayerManager = true;
            return this;
        }

        /** Network sources play through the local caching proxy. */
        public Builder enableCache() {
            isCache = true;
            return this;
        }

        public Builder enableCache(boolean enable) {
            isCache = enable;
            return this;
        }

        public Builder setLooping() {
            isLooping = true;
            return this;
        }

        public Builder enableMediaCodec() {
            enableMediaCodec = true;
            return this;
        }

        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public Builder savingProgress() {
            savingProgress = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
