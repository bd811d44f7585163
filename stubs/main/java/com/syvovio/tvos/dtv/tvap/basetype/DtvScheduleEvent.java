package com.syvovio.tvos.dtv.tvap.basetype;

/** Stand-in for the DTV middleware's reservation: a programme event on one channel. */
public class DtvScheduleEvent extends DtvEvent {
    private final int mServiceIndex;

    public DtvScheduleEvent(DtvEvent event, DtvProgram program) {
        setStartTime(event.getStartTime());
        setEndTime(event.getEndTime());
        setTitle(event.getTitle());
        mServiceIndex = program.mServiceIndex;
    }

    public int getServiceIndex() {
        return mServiceIndex;
    }

    /** The same programme of the same channel. */
    public boolean isFor(DtvEvent event, DtvProgram program) {
        return mServiceIndex == program.mServiceIndex && getStartTime().equals(event.getStartTime());
    }
}
