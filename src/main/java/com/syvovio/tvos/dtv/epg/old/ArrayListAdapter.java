/*
 * Base list adapter that keeps its rows in an ArrayList and leaves row views to subclasses through
 * getView. A null list counts as empty and each row id is its position. Replacing the list through
 * either setList overload refreshes any views bound to the adapter.
 */
package com.syvovio.tvos.dtv.epg.old;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class ArrayListAdapter<T> extends BaseAdapter {

  protected ArrayList<T> mList;
  protected Activity mContext;
  protected ListView mListView;

  public ArrayListAdapter(Activity context) {
    this.mContext = context;
  }

  @Override
  public int getCount() {
    return mList != null ? mList.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    // Only a null list is checked; an out-of-range position still throws from ArrayList.get.
    return mList == null ? null : mList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public ArrayList<T> getList() {
    return mList;
  }

  public ListView getListView() {
    return mListView;
  }

  @Override
  public abstract View getView(int position, View convertView, ViewGroup parent);

  public void setList(ArrayList<T> list) {
    this.mList = list;
    //Force the listview refresh
    this.notifyDataSetChanged();
  }

  public void setList(T[] list) {
    // Copies the elements into a new list sized to the array, so later slot reassignments in the
    // array do not reach the adapter. A null array throws here.
    ArrayList<T> arrayList = new ArrayList<T>(list.length);
    for (T obj : list) {
      arrayList.add(obj);
    }
    this.setList(arrayList);
  }

  /**
   * Only stored for subclasses and getListView; the adapter does not attach itself to this view.
   */
  public void setListView(ListView listView) {
    this.mListView = listView;
  }
}
