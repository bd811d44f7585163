package com.syvovio.tvos.dtv.tvap;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the DTV middleware's dialog registry: keeps the dialogs on show. */
public class DtvDialogManager {
    private static final List<Dialog> DIALOGS = new ArrayList<Dialog>();

    public static synchronized void AddShowDialog(Dialog dialog) {
        for (int i = DIALOGS.size() - 1; i >= 0; i--) {
            if (!DIALOGS.get(i).isShowing()) {
                DIALOGS.remove(i);
            }
        }
        DIALOGS.add(dialog);
    }
}
