package com.syvovio.tvos.dtv.tvap.basetype;

/** Stand-in for the DTV middleware's channel record: one stored service, numbered in list order. */
public class DtvProgram {
    public int mServiceIndex;
    public int mProgramNum;
    public String mProgramName;

    public DtvProgram(int serviceIndex, int programNum, String programName) {
        mServiceIndex = serviceIndex;
        mProgramNum = programNum;
        mProgramName = programName;
    }

    public int getProgramServiceIndex() {
        return mServiceIndex;
    }

    public int getProgramNum() {
        return mProgramNum;
    }

    public String getProgramName() {
        return mProgramName;
    }
}
