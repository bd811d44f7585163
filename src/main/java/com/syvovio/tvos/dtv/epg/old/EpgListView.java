package com.syvovio.tvos.dtv.epg.old;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The EPG's day and programme lists.
 */
public class EpgListView extends ListView {

    public EpgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
