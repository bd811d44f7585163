/*
 * Shows an on-screen keyboard fragment whose buttons are sent to the remote device as key
 * messages, and switches among lowercase, uppercase and symbol/number layouts. The static
 * CurKeyBoard records the active layout and outlives this fragment's view, so onResume rebuilds
 * whichever layout was last shown. mShiftFlag records that a shift-down was sent without its
 * matching shift-up. Every layout change runs in the same order: setContentView swaps the inflated
 * child, findAbcView or findNumView refills the key list from it, and setListener wires each
 * listed button to this fragment.
 */
package com.brivetor.remote;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.valralor.android.RemoteClient.Key;
import com.valralor.android.RemoteClient.SendThread;
import com.rennolix.iptv2.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UseValueOf")
public class RCKeyboard extends BaseRCFragment {

    /**
     * openButton compares these codes with the incoming event's key code to toggle layouts or open
     * the direction dialog; the shift value actually sent to the remote comes from the
     * keyvalue_shift_left string instead.
     */
    private static final int    KEYCODE_SHIFT_LEFT      = 0x3D;
    private static final int    KEYCODE_SHIFT_RIGHT     = 0x3E;
    private static final int    KEYCODE_DPAD            = 0xFF;
    private static final int    KEYCODE_NUM             = 0x50;
    private static final String TAG = "KeyBoard";

    /**
     * Values of CurKeyBoard: lowercase letters, letters with a one-shot shift held, and the
     * symbol/number layout.
     */
    public static final int     KEYLOWCASE  = 0;
    public static final int     KEYUPCASE   = 1;
    public static final int     KEYBOARNUM  = 2;

    /**
     * Static, so the chosen layout survives a new view of this fragment; onResume turns any value
     * other than KEYBOARNUM back into KEYLOWCASE.
     */
    private static int CurKeyBoard          = 0;
    /**
     * True between a sent shift-down and its shift-up; the KEYCODE_NUM branch of openButton reads
     * it so that switching layouts releases a shift still held on the remote.
     */
    private boolean mShiftFlag              = false;

    /**
     * Buttons of the layout now shown; refilled after each layout swap and emptied on destroy.
     */
    private List<ImageButton> key = new ArrayList<ImageButton>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		// setContentView later casts this fragment's root view to LinearLayout, so remote_keyboard
		// needs a LinearLayout root; onResume replaces its children every time.
		View v = inflater.inflate(R.layout.remote_keyboard, null);
		return v;
	}
    
    public void onPause(){
        super.onPause();
    }

	/**
	 * Wraps a shifted symbol in a shift press on both sides: shift goes down before the key's down
	 * and up after the key's up, so the remote sees the key only while shift is held. Example: an
	 * ACTION_DOWN with code -7 sends shift down, then 7 down; the matching ACTION_UP sends 7 up,
	 * then shift up.
	 */
	@Override
	public void sendKey(View v, KeyEvent event) {

	    /* On the number keyboard a negative key code means the key is sent with shift held */
        if (CurKeyBoard == KEYBOARNUM
                && event.getKeyCode() < 0) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, new Key(RemoteActivity.mService, KeyEvent.ACTION_DOWN,
                        new Integer(getResources()
                                .getString(R.string.keyvalue_shift_left))));
                mShiftFlag = true;
            }
            // Negating restores the real code, so the sign is only a local marker and the value
            // sent is positive.
            sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, new Key(RemoteActivity.mService, event.getAction(), 
                    0 - event.getKeyCode()));

            if (event.getAction() == KeyEvent.ACTION_UP) {
                sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, new Key(RemoteActivity.mService, KeyEvent.ACTION_UP,
                        new Integer(getResources()
                                .getString(R.string.keyvalue_shift_left))));
                mShiftFlag = false;
            }
        } else {
            // Ordinary keys go through the base fragment's handling unchanged.
            super.sendKey(v, event);
            
            // Uppercase is one-shot: once a letter is released in uppercase, the layout goes back
            // to lowercase and shift is released, the same steps as pressing shift while in
            // uppercase.
            if (event.getAction() == KeyEvent.ACTION_UP
                    && CurKeyBoard == KEYUPCASE) {
                CurKeyBoard = KEYLOWCASE;
                openAbcView(false);
                sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, new Key(RemoteActivity.mService, KeyEvent.ACTION_UP,
                        new Integer(getResources()
                                .getString(R.string.keyvalue_shift_left))));
                mShiftFlag = false;
            }

        }
	}
	
    /**
     * Handles the keys that change the keyboard itself rather than type; any other code is
     * ignored.
     */
    @Override
    public void  openButton(View v, KeyEvent event) {

        switch (event.getKeyCode()) {
            case KEYCODE_NUM:
                // A held shift is released first, so the remote is not left with shift down after
                // the layout change.
                if (mShiftFlag) {
                    sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, new Key(RemoteActivity.mService, KeyEvent.ACTION_UP,
                            new Integer(getResources()
                                    .getString(R.string.keyvalue_shift_left))));
                    mShiftFlag = false;
                }
                
                // Toggles between two states: the number layout goes back to lowercase, and either
                // letter layout goes to numbers.
                if (CurKeyBoard == KEYBOARNUM) {
                    CurKeyBoard = KEYLOWCASE;
                    openAbcView(false);

                } else {
                    CurKeyBoard = KEYBOARNUM;
                    openNumView();
                }
                break;

	    case KEYCODE_SHIFT_LEFT:
	    case KEYCODE_SHIFT_RIGHT:
                // Shift toggles lowercase and uppercase, sending shift down on the way into
                // uppercase and shift up on the way out; any state other than lowercase ends in
                // lowercase.
                if (CurKeyBoard == KEYLOWCASE) {
                    CurKeyBoard = KEYUPCASE;
                    openAbcView(true);
                    sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, new Key(RemoteActivity.mService, KeyEvent.ACTION_DOWN,
                            new Integer(getResources()
                                    .getString(R.string.keyvalue_shift_left))));
                    mShiftFlag = true;
                    
                } else {
                    CurKeyBoard = KEYLOWCASE;
                    openAbcView(false);
                    sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, new Key(RemoteActivity.mService, KeyEvent.ACTION_UP,
                            new Integer(getResources()
                                    .getString(R.string.keyvalue_shift_left))));
                    mShiftFlag = false;
                }
	        break;

	    case KEYCODE_DPAD:
                // Opens the direction-pad dialog and leaves CurKeyBoard unchanged.
                showShutcutView();
                break;
            default:
                break;
        }
    }
    
	/**
	 * Each return of the fragment first resets shift on the remote, then builds the layout named
	 * by CurKeyBoard inside the holder view from onCreateView.
	 */
	public void onResume(){
        super.onResume();
        
        /* Shift_key up */
        sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, new Key(RemoteActivity.mService, KeyEvent.ACTION_DOWN,
                new Integer(getResources()
                        .getString(R.string.keyvalue_shift_left))));
        // Sending a full press and then a release ends with shift up on the remote.
        sendCmdMessage(SendThread.CMD_SEND_KEY, 0, 0, new Key(RemoteActivity.mService, KeyEvent.ACTION_UP,
                new Integer(getResources()
                        .getString(R.string.keyvalue_shift_left))));
        
        switch (CurKeyBoard) {
            case KEYBOARNUM:
                setContentView(R.layout.remote_keyboard_num);
                findNumView();
                break;
            default:
                // Uppercase is also mapped to lowercase here, matching the shift just released
                // above; only the number layout is kept as it was.
                CurKeyBoard = KEYLOWCASE;
                setContentView(R.layout.remote_keyboard_abc);
                findAbcView();
                break;
        }
        setListener();
	}
	
	public void onDestroy() {
	    // Drops references to the buttons of the destroyed view.
	    key.clear();
	    super.onDestroy();
	}

    /**
     * Each ID listed by findAbcView or findNumView must exist in the current layout: a missing one
     * leaves null in key, and the call on it here would throw NullPointerException.
     */
    private void setListener() {
        for (ImageButton b : key) {
            b.setOnClickListener(this);
        }
    }
	
	/**
	 * Builds a new dialog on each call with an OK button and four direction buttons, whose clicks
	 * go to this fragment's click handler by the same path as the keyboard buttons.
	 */
	private void showShutcutView() {
	    Dialog dialog = new Dialog(context , R.style.remote_shutview);
	    View v = View.inflate(context, R.layout.remote_shotcut_view, null);
	    ImageButton buttonOK = (ImageButton)v.findViewById(R.id.button_ok);
	    ImageButton buttonUp = (ImageButton)v.findViewById(R.id.button_up);
	    ImageButton buttonDown = (ImageButton)v.findViewById(R.id.button_down);
	    ImageButton buttonLeft = (ImageButton)v.findViewById(R.id.button_left);
	    ImageButton buttonRight = (ImageButton)v.findViewById(R.id.button_right);
	    
	    buttonOK.setOnClickListener(this);
	    buttonUp.setOnClickListener(this);
	    buttonDown.setOnClickListener(this);
	    buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
	    
	    dialog.setContentView(v);
	    dialog.show();
	}
	
	/**
	 * Both letter layouts use the IDs read by findAbcView, so only the inflated resource differs.
	 */
	private void openAbcView(boolean upper) {
	    if (upper) {
	        setContentView(R.layout.remote_keyboard_upper);
	    } else {
            setContentView(R.layout.remote_keyboard_abc);
	    }
	    findAbcView();
        setListener();
	}
	
	private void setContentView(int id) {
	    // Throws ClassCastException unless the root view is a LinearLayout; removing all children
	    // first keeps exactly one layout inside it.
	    LinearLayout l = (LinearLayout)getView();
	    l.removeAllViews();
	    
	    View v = View.inflate(context, id, null);
	    l.addView(v);
	}

	private void openNumView() {
        setContentView(R.layout.remote_keyboard_num);
        findNumView();
        setListener();
	}
	
	private void findAbcView() {
	    View v = getView();
	    // Clearing first keeps buttons of the previous layout out of the list; the list's order
	    // matters only for the order in which listeners are set.
	    key.clear();
        key.add((ImageButton) v.findViewById(R.id.key_dpad));
        key.add((ImageButton) v.findViewById(R.id.key_at));
        key.add((ImageButton) v.findViewById(R.id.key_semicolon));
        key.add((ImageButton) v.findViewById(R.id.key_space));
        key.add((ImageButton) v.findViewById(R.id.key_minus));
        key.add((ImageButton) v.findViewById(R.id.key_backslash));
        key.add((ImageButton) v.findViewById(R.id.key_shift_left));
        key.add((ImageButton) v.findViewById(R.id.key_shift_right));
        key.add((ImageButton) v.findViewById(R.id.key_comma));
        key.add((ImageButton) v.findViewById(R.id.key_period));
        key.add((ImageButton) v.findViewById(R.id.key_num));
        key.add((ImageButton) v.findViewById(R.id.key_enter));
        key.add((ImageButton) v.findViewById(R.id.key_tab));
        key.add((ImageButton) v.findViewById(R.id.key_del));
        key.add((ImageButton) v.findViewById(R.id.key_a));
        key.add((ImageButton) v.findViewById(R.id.key_b));
        key.add((ImageButton) v.findViewById(R.id.key_c));
        key.add((ImageButton) v.findViewById(R.id.key_d));
        key.add((ImageButton) v.findViewById(R.id.key_e));
        key.add((ImageButton) v.findViewById(R.id.key_f));
        key.add((ImageButton) v.findViewById(R.id.key_g));
        key.add((ImageButton) v.findViewById(R.id.key_h));
        key.add((ImageButton) v.findViewById(R.id.key_i));
        key.add((ImageButton) v.findViewById(R.id.key_j));
        key.add((ImageButton) v.findViewById(R.id.key_k));
        key.add((ImageButton) v.findViewById(R.id.key_l));
        key.add((ImageButton) v.findViewById(R.id.key_m));
        key.add((ImageButton) v.findViewById(R.id.key_n));
        key.add((ImageButton) v.findViewById(R.id.key_o));
        key.add((ImageButton) v.findViewById(R.id.key_p));
        key.add((ImageButton) v.findViewById(R.id.key_q));
        key.add((ImageButton) v.findViewById(R.id.key_r));
        key.add((ImageButton) v.findViewById(R.id.key_s));
        key.add((ImageButton) v.findViewById(R.id.key_t));
        key.add((ImageButton) v.findViewById(R.id.key_u));
        key.add((ImageButton) v.findViewById(R.id.key_v));
        key.add((ImageButton) v.findViewById(R.id.key_w));
        key.add((ImageButton) v.findViewById(R.id.key_x));
        key.add((ImageButton) v.findViewById(R.id.key_y));
        key.add((ImageButton) v.findViewById(R.id.key_z));
	}

    /**
     * Same pattern for the number layout, whose list holds no shift buttons.
     */
    private void findNumView() {
        View v = getView();
        key.clear();
        key.add((ImageButton) v.findViewById(R.id.key_tab));
        key.add((ImageButton) v.findViewById(R.id.key_del));
        key.add((ImageButton) v.findViewById(R.id.key_num));
        key.add((ImageButton) v.findViewById(R.id.key_numbersign));
        key.add((ImageButton) v.findViewById(R.id.key_dollor));

        key.add((ImageButton) v.findViewById(R.id.key_percent));
        key.add((ImageButton) v.findViewById(R.id.key_quotation));
        key.add((ImageButton) v.findViewById(R.id.key_star));
        key.add((ImageButton) v.findViewById(R.id.key_minus));
        key.add((ImageButton) v.findViewById(R.id.key_plus));

        key.add((ImageButton) v.findViewById(R.id.key_leftbrackets));
        key.add((ImageButton) v.findViewById(R.id.key_rightbrackets));
        key.add((ImageButton) v.findViewById(R.id.key_enter));
        key.add((ImageButton) v.findViewById(R.id.key_left_bracket));
        key.add((ImageButton) v.findViewById(R.id.key_right_bracket));

        key.add((ImageButton) v.findViewById(R.id.key_left_bracket1));
        key.add((ImageButton) v.findViewById(R.id.key_right_bracket1));
        key.add((ImageButton) v.findViewById(R.id.key_less));
        key.add((ImageButton) v.findViewById(R.id.key_more));
        key.add((ImageButton) v.findViewById(R.id.key_equals));

        key.add((ImageButton) v.findViewById(R.id.key_grave));
        key.add((ImageButton) v.findViewById(R.id.key_semicolon));
        key.add((ImageButton) v.findViewById(R.id.key_comma));
        key.add((ImageButton) v.findViewById(R.id.key_exclamation));
        key.add((ImageButton) v.findViewById(R.id.key_question));

        key.add((ImageButton) v.findViewById(R.id.key_dpad));
        key.add((ImageButton) v.findViewById(R.id.key_backslash));
        key.add((ImageButton) v.findViewById(R.id.key_colon));
        key.add((ImageButton) v.findViewById(R.id.key_space));
        key.add((ImageButton) v.findViewById(R.id.key_switch_apostrophe));

        key.add((ImageButton) v.findViewById(R.id.key_minus1));
        key.add((ImageButton) v.findViewById(R.id.key_0));
        key.add((ImageButton) v.findViewById(R.id.key_1));
        key.add((ImageButton) v.findViewById(R.id.key_2));
        key.add((ImageButton) v.findViewById(R.id.key_3));

        key.add((ImageButton) v.findViewById(R.id.key_4));
        key.add((ImageButton) v.findViewById(R.id.key_5));
        key.add((ImageButton) v.findViewById(R.id.key_6));
        key.add((ImageButton) v.findViewById(R.id.key_7));
        key.add((ImageButton) v.findViewById(R.id.key_8));
        key.add((ImageButton) v.findViewById(R.id.key_9));
    }

}
