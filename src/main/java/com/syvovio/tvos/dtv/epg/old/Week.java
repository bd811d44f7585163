package com.syvovio.tvos.dtv.epg.old;

/**
 * One day row of the old EPG: its label, as in the minify look.
 */
public class Week extends com.syvovio.tvos.dtv.epg.minify.Week {
}
