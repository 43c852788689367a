package com.brarofen.usercenter.mine.wolf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the player's werewolf achievements (getGameAchievements).
 */
public class WardAchieveEntity implements Serializable {
    private boolean hasMore;
    private List<WardAchieve> playerFinishAchievementDetailList;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<WardAchieve> getPlayerFinishAchievementDetailList() {
        return playerFinishAchievementDetailList;
    }

    public void setPlayerFinishAchievementDetailList(List<WardAchieve> playerFinishAchievementDetailList) {
        this.playerFinishAchievementDetailList = playerFinishAchievementDetailList;
    }

    /**
     * One werewolf achievement of the player: the level reached (finishLevel of maxLevel), how often and
     * when it was reached, and the share of players who have it (topPercent).
     */
    public static class WardAchieve implements Serializable {
        private int finishLevel;
        private int maxLevel;
        private int finishCount;
        private String finishDate;
        private String topPercent;
        private AchievementInfo achievementInfo;
        private AchievementStyle achievementStyle;

        public int getFinishLevel() {
            return finishLevel;
        }

        public void setFinishLevel(int finishLevel) {
            this.finishLevel = finishLevel;
        }

        public int getMaxLevel() {
            return maxLevel;
        }

        public void setMaxLevel(int maxLevel) {
            this.maxLevel = maxLevel;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }

        public String getTopPercent() {
            return topPercent;
        }

        public void setTopPercent(String topPercent) {
            this.topPercent = topPercent;
        }

        public AchievementInfo getAchievementInfo() {
            return achievementInfo;
        }

        public void setAchievementInfo(AchievementInfo achievementInfo) {
            this.achievementInfo = achievementInfo;
        }

        public AchievementStyle getAchievementStyle() {
            return achievementStyle;
        }

        public void setAchievementStyle(AchievementStyle achievementStyle) {
            this.achievementStyle = achievementStyle;
        }
    }

    /**
     * intro is a format pattern taking a level's startRange.
     */
    public static class AchievementInfo implements Serializable {
        private String achievementName;
        private String intro;
        private List<AchievementLevel> achievementLevels;

        public String getAchievementName() {
            return achievementName;
        }

        public void setAchievementName(String achievementName) {
            this.achievementName = achievementName;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public List<AchievementLevel> getAchievementLevels() {
            return achievementLevels;
        }

        public void setAchievementLevels(List<AchievementLevel> achievementLevels) {
            this.achievementLevels = achievementLevels;
        }
    }

    public static class AchievementLevel implements Serializable {
        private int startRange;
        private List<Reward> rewards;

        public int getStartRange() {
            return startRange;
        }

        public void setStartRange(int startRange) {
            this.startRange = startRange;
        }

        public List<Reward> getRewards() {
            return rewards;
        }

        public void setRewards(List<Reward> rewards) {
            this.rewards = rewards;
        }
    }

    public static class Reward implements Serializable {
        private String intro;
        private String minIcon;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getMinIcon() {
            return minIcon;
        }

        public void setMinIcon(String minIcon) {
            this.minIcon = minIcon;
        }
    }

    public static class AchievementStyle implements Serializable {
        private String backendColor;
        private String backendImg;
        private String cupImg;
        private String cupBgImg;
        private String arrowImg;
        private String rewardsBg;

        public String getBackendColor() {
            return backendColor;
        }

        public void setBackendColor(String backendColor) {
            this.backendColor = backendColor;
        }

        public String getBackendImg() {
            return backendImg;
        }

        public void setBackendImg(String backendImg) {
            this.backendImg = backendImg;
        }

        public String getCupImg() {
            return cupImg;
        }

        public void setCupImg(String cupImg) {
            this.cupImg = cupImg;
        }

        public String getCupBgImg() {
            return cupBgImg;
        }

        public void setCupBgImg(String cupBgImg) {
            this.cupBgImg = cupBgImg;
        }

        public String getArrowImg() {
            return arrowImg;
        }

        public void setArrowImg(String arrowImg) {
            this.arrowImg = arrowImg;
        }

        public String getRewardsBg() {
            return rewardsBg;
        }

        public void setRewardsBg(String rewardsBg) {
            this.rewardsBg = rewardsBg;
        }
    }
}
