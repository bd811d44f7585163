/*
 * Tracks which callback items are switched on for one process id, keeping one boolean flag per
 * supported item. setCallBackStatus and getCallBackStatus map each item to its flag through
 * matching switches, so a new item needs a field and a case in both. Items without a case are
 * ignored when set and read as false.
 */
package com.syvovio.tvos.service;

import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.model.ChOsType.ENUMCallBackItem;

import java.util.ArrayList;
import java.util.List;

public class CallBackStatus {
	
	private final String TAG="[TVOS]CallBackStatus";
	private boolean bUart = false;
	private boolean b3DStatus = false;
	private boolean bCapture = false;
	private boolean bPlayerStatus = false;
	private boolean bAutoTune = false;
	private boolean bResource = false;
	private boolean bScan = false;
	private boolean bDebug = false;
	private boolean bTtx = false;
	private boolean bNicam = false;
	private int mPID = -1;
	
	public CallBackStatus(int $pid){
		mPID = $pid;
	}
	
	public boolean getCallBackStatus(ENUMCallBackItem $item){
		boolean $rlt = false;
		// A null item makes this switch throw NullPointerException before anything is logged.
		switch($item){
			case CH_CALLBACK_PLAYER:
				$rlt = bPlayerStatus;
				break;
			case CH_CALLBACK_SCAN:
				$rlt = bScan;
				break;
			case CH_CALLBACK_RESOURCE:
				$rlt = bResource;
				break;
			case CH_CALLBACK_UART:
				$rlt = bUart;
				break;
			case CH_CALLBACK_CAPTURE:
				$rlt = bCapture;
				break;
			case CH_CALLBACK_AUTOTUNE:
				$rlt = bAutoTune;
				break;
			case CH_CALLBACK_3D:
				$rlt = b3DStatus;
				break;
			case CH_CALLBACK_DEBUG:
				$rlt = bDebug;
				break;
			case CH_CALLBACK_TTX_DATA:
				$rlt = bTtx;
				break;
			case CH_CALLBACK_NICAM_DATA:
				$rlt = bNicam;
				break;
			default:
				break;
		}
		// Every query is logged, so a single getRegisteredItems call writes one line per item it
		// checks.
		TVOSLog.d(TAG, "getCallBackStatus "+$item.toString()+$rlt);
		return $rlt;
	}
	
	public int getPid(){
		return mPID;
	}
	
	public List<ENUMCallBackItem> getRegisteredItems(){
		List<ENUMCallBackItem> $rlt = new ArrayList<ENUMCallBackItem>();
		// Only items whose ordinal is below CH_CALLBACK_NUM are checked, so this depends on that
		// constant being declared after every real item; e.g. if it has ordinal 10, ordinals 0 to
		// 9 are tested.
		for(int i=0;i<ENUMCallBackItem.CH_CALLBACK_NUM.ordinal();++i){
			ENUMCallBackItem $item = ENUMCallBackItem.values()[i];
			if(getCallBackStatus($item)){
				$rlt.add($item);
			}
		}
		return $rlt;
	}
	
	/**
	 * The flag is replaced, not counted, so setting an item true twice and then false once leaves
	 * it off.
	 */
	public void setCallBackStatus(ENUMCallBackItem $item, boolean  $isAdd){
		switch($item){
		case CH_CALLBACK_PLAYER:
			bPlayerStatus = $isAdd;
			break;
		case CH_CALLBACK_SCAN:
			bScan = $isAdd;
			break;
		case CH_CALLBACK_RESOURCE:
			bResource = $isAdd;
			break;
		case CH_CALLBACK_UART:
			bUart = $isAdd;
			break;
		case CH_CALLBACK_CAPTURE:
			bCapture = $isAdd;
			break;
		case CH_CALLBACK_AUTOTUNE:
			bAutoTune = $isAdd;
			break;
		case CH_CALLBACK_3D:
			b3DStatus = $isAdd;
			break;
		case CH_CALLBACK_DEBUG:
			bDebug = $isAdd;
			break;
		case CH_CALLBACK_TTX_DATA:
			bTtx = $isAdd;
			break;
		case CH_CALLBACK_NICAM_DATA:
			bNicam = $isAdd;
			break;
		default:
			break;
		}
	}
}
