package com.norretra.yxyap.db;

import org.litepal.crud.DataSupport;

/**
 * A user's study record of one course: total watch time and the last video played.
 */
public class CourseDetail extends DataSupport {
    private long id;
    private String userToken;
    private String courseId;
    private long watchTotalTime;
    private String endVideoId;

    public long getId() {
        return id;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getWatchTotalTime() {
        return watchTotalTime;
    }

    public String getEndVideoId() {
        return endVideoId;
    }
}
