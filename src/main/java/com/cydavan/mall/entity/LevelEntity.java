/*
 * Plain data holder for one level record: an id, a logo string and three more integer fields, each
 * with a getter and setter that store and return the value unchanged.
 */
package com.cydavan.mall.entity;

public class LevelEntity {

    private int levelId;
    private String levelLogo;
    /**
     * Held as an int, so the setter takes a number, not text.
     */
    private int levelName;
    private int levelSeq;
    private int levelVlaue;

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public int getLevelName() {
        return levelName;
    }

    public void setLevelName(int levelName) {
        this.levelName = levelName;
    }

    public int getLevelSeq() {
        return levelSeq;
    }

    public void setLevelSeq(int levelSeq) {
        this.levelSeq = levelSeq;
    }

    public int getLevelVlaue() {
        return levelVlaue;
    }

    public void setLevelVlaue(int levelVlaue) {
        this.levelVlaue = levelVlaue;
    }
}
