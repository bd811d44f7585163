package com.syvovio.tvos.dtv.tvap;

import com.syvovio.tvos.dtv.tvap.basetype.DtvEvent;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;
import com.syvovio.tvos.dtv.tvap.basetype.DtvScheduleEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Stand-in for the DTV middleware's reservations, kept in the shared DtvMiddleware state. */
public class DtvScheduleManager {
    private static final DtvScheduleManager INSTANCE = new DtvScheduleManager();
    private static final List<DtvScheduleEvent> SCHEDULE = DtvMiddleware.SCHEDULE;

    public static DtvScheduleManager getInstance() {
        return INSTANCE;
    }

    /** The middleware's clock. */
    public Date getCurrentDate() {
        return new Date();
    }

    public List<DtvScheduleEvent> getScheduleEvents() {
        synchronized (DtvMiddleware.class) {
            return new ArrayList<DtvScheduleEvent>(SCHEDULE);
        }
    }

    public boolean isOrderEvent(DtvEvent event, DtvProgram program) {
        return find(event, program) != null;
    }

    /** A reservation of another programme whose time overlaps this one, or null. */
    public DtvScheduleEvent getConflictEvent(DtvEvent event, DtvProgram program) {
        synchronized (DtvMiddleware.class) {
            for (DtvScheduleEvent s : SCHEDULE) {
                if (!s.isFor(event, program) && s.getStartTime().before(event.getEndTime())
                        && event.getStartTime().before(s.getEndTime())) {
                    return s;
                }
            }
        }
        return null;
    }

    public void addScheduleEvent(DtvEvent event, DtvProgram program) {
        synchronized (DtvMiddleware.class) {
            if (find(event, program) == null) {
                SCHEDULE.add(new DtvScheduleEvent(event, program));
            }
        }
    }

    public void delScheduleEvent(DtvEvent event, DtvProgram program) {
        synchronized (DtvMiddleware.class) {
            SCHEDULE.remove(find(event, program));
        }
    }

    public void delScheduleEvent(DtvScheduleEvent event) {
        synchronized (DtvMiddleware.class) {
            for (DtvScheduleEvent s : SCHEDULE) {
                if (s.getServiceIndex() == event.getServiceIndex() && s.getStartTime().equals(event.getStartTime())) {
                    SCHEDULE.remove(s);
                    return;
                }
            }
        }
    }

    public void replaceConflictEvent(DtvScheduleEvent oldEvent, DtvScheduleEvent newEvent) {
        synchronized (DtvMiddleware.class) {
            delScheduleEvent(oldEvent);
            SCHEDULE.add(newEvent);
        }
    }

    public void delAllScheduleEvents() {
        synchronized (DtvMiddleware.class) {
            SCHEDULE.clear();
        }
    }

    private DtvScheduleEvent find(DtvEvent event, DtvProgram program) {
        synchronized (DtvMiddleware.class) {
            for (DtvScheduleEvent s : SCHEDULE) {
                if (s.isFor(event, program)) {
                    return s;
                }
            }
        }
        return null;
    }
}
