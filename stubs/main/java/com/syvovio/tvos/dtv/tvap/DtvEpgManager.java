package com.syvovio.tvos.dtv.tvap;

import com.syvovio.tvos.dtv.tvap.basetype.DtvEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Stand-in for the DTV middleware's programme guide (EIT): the daily programmes of the air data file. */
public class DtvEpgManager {
    private static final DtvEpgManager INSTANCE = new DtvEpgManager();

    public static DtvEpgManager getInstance() {
        return INSTANCE;
    }

    /** The events of a channel on the day dayOffset days from today, starting from fromHour to toHour. */
    public List<DtvEvent> getEventsByTime(int serviceIndex, int dayOffset, int fromHour, int toHour) {
        return DtvMiddleware.events(serviceIndex, dayOffset, fromHour, toHour);
    }

    /** The events that have not ended at now. */
    public List<DtvEvent> getEventsFromNowOn(Date now, List<DtvEvent> events) {
        List<DtvEvent> list = new ArrayList<DtvEvent>();
        for (DtvEvent e : events) {
            if (e.getEndTime().after(now)) {
                list.add(e);
            }
        }
        return list;
    }
}
