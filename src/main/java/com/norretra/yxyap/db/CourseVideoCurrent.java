/*
 * A LitePal table row holding one user's saved playback position in a course video.
 */
package com.norretra.yxyap.db;

import org.litepal.crud.DataSupport;

/**
 * A user's playback position (ms) in one video of a course.
 */
public class CourseVideoCurrent extends DataSupport {
    /**
     * LitePal assigns the id when the row is saved.
     */
    private long id;
    /**
     * Ties the row to a user, so each account keeps its own positions.
     */
    private String userToken;
    private String courseId;
    private String videoId;
    /**
     * The position in milliseconds, read back through getCurrentTime.
     */
    private long currentTime;

    public long getId() {
        return id;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
