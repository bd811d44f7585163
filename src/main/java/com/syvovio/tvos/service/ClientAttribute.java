/*
 * Holds per-client state for one process id: a CallBackStatus built from that id, to which the
 * callback methods delegate, plus a resource flag and a public screen-lock flag, both starting
 * false.
 */
package com.syvovio.tvos.service;

import com.syvovio.tvos.model.ChOsType.ENUMCallBackItem;

import java.util.List;

public class ClientAttribute{
	
	private CallBackStatus mCallBackSt;
	private boolean bResourceSt;
	public boolean bScreenLock;
	
	public ClientAttribute(int $pid){
		mCallBackSt = new CallBackStatus($pid);
		bResourceSt = false;
		bScreenLock = false;
	}
	
	/**
	 * This returns the held instance itself, so changes made through it show up in this object's
	 * later queries.
	 */
	public CallBackStatus getCallBackStatus(){
		return mCallBackSt;
	}
	
	public boolean getCallBackStatus(ENUMCallBackItem $item){
		return mCallBackSt.getCallBackStatus($item);
	}
	
	public List<ENUMCallBackItem> getRegisteredItems(){
		return mCallBackSt.getRegisteredItems();
	}
	
	public boolean getResourceSt(){
		return bResourceSt;
	}
	
	public void setCallBackStatus(ENUMCallBackItem $item, boolean  $isAdd){
		mCallBackSt.setCallBackStatus($item, $isAdd);
	}
	
	public void setResourceSt(boolean  $status){
		bResourceSt = $status;
	}
}
