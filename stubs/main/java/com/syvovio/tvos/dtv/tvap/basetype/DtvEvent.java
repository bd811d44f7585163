package com.syvovio.tvos.dtv.tvap.basetype;

import java.util.Date;

/** Stand-in for the DTV middleware's programme event (EIT entry). */
public class DtvEvent {
    private Date mStartTime;
    private Date mEndTime;
    private String mTitle;

    public DtvEvent() {
    }

    public Date getStartTime() {
        return mStartTime;
    }

    public void setStartTime(Date startTime) {
        mStartTime = startTime;
    }

    public Date getEndTime() {
        return mEndTime;
    }

    public void setEndTime(Date endTime) {
        mEndTime = endTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
