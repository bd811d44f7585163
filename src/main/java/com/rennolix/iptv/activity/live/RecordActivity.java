/*
 * Shows catch-up recordings as three linked lists: channels, a fixed grid of seven dates counting
 * back from the app's calendar time, and the recordings for the chosen channel and date. Startup
 * fetches the channels, then the first channel's recordings arrive as a day-by-day array held in
 * records. Date-grid position p reads records[6-p], so position 0 maps to the last inner array.
 * Moving the channel selection refetches; clicking a date swaps curRecords; clicking a recording
 * hands every day's recordings and a flat index to RecordPlayerActivity.
 */
package com.rennolix.iptv.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolix.frame.GsonRequest;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.LiveTV;
import com.rennolix.iptv.bean.Record;
import com.rennolix.iptv2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordActivity extends TitleActivity implements
		OnItemClickListener, OnItemSelectedListener {

	private ListView contentView;
	private ListView progView;
	private GridView dateView;

	private RecProgListAdapter progAdapter;
	private DateListAdapter dateAdapter;
	private RecordListAdapter recordAdapter;

	private int currentProgPosition;
	private int currentDatePosition;
	
	private List<LiveTV> programs;
	/**
	 * Outer index is the day, read backwards from the date grid; inner arrays hold one day's
	 * recordings. Null until a recording response arrives and reset to null on a failed one.
	 */
	private Record[][] records;
	/**
	 * The single day that RecordListAdapter draws, or null for an empty list.
	 */
	private Record[] curRecords;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_record);
		super.onCreate(savedInstanceState);
		progView = findViewById(R.id.program_list_view);
		contentView = findViewById(R.id.record_list_view);
		dateView = findViewById(R.id.date_grid_view);
		
		programs = new ArrayList<LiveTV>();
		dateAdapter = new DateListAdapter(currentDatePosition);
		progAdapter = new RecProgListAdapter(currentProgPosition);
		recordAdapter = new RecordListAdapter();
		
		dateView.setAdapter(dateAdapter);
		progView.setAdapter(progAdapter);
		contentView.setAdapter(recordAdapter);
		
		getRecProgram();
		setListener();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.date_grid_view:
			currentDatePosition = position;
			dateAdapter.refresh(currentDatePosition);
			// With a three-element records array, positions 4, 5 and 6 map to indices 2, 1 and 0,
			// while positions 0 to 3 fail the length check and show nothing.
			if(records != null && 6-currentDatePosition < records.length)
				curRecords = records[6-currentDatePosition];
			else
				curRecords = null;
			recordAdapter.notifyDataSetChanged();
			break;
		case R.id.record_list_view:
			Intent intent = new Intent(this, RecordPlayerActivity.class);
			ArrayList<Record> list = new ArrayList<Record>();
			int index = 0;
			// Walks date positions in grid order, adding each day's recordings to one flat list.
			// index counts every recording on earlier positions plus the clicked row. For example,
			// if positions 0 and 1 hold 5 and 3 recordings and row 2 of position 2 is clicked,
			// index is 10. Positions without data are skipped by the start value.
			for(int i=Math.max(0, 7-records.length);i<7;i++){
				Record[] rs = records[6-i];
				if(i< currentDatePosition){
					index += rs.length;
				}else if(i == currentDatePosition){
					index += position;
					// The program name is taken only for the clicked day and row.
					intent.putExtra("name", rs[position].getProgram());
				}
				for(Record r:rs){
					list.add(r);
				}
			}
			intent.putExtra("index", index);
			intent.putParcelableArrayListExtra("record_list", list);
			// Sends the id of the channel currently selected in the channel list.
			intent.putExtra("live_program", programs.get(currentProgPosition).getId());
			startActivity(intent);
			break;
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.program_list_view:
			currentProgPosition = position;
			progAdapter.refresh(currentProgPosition);
			// The item is the LiveTV supplied by RecProgListAdapter.getItem.
			LiveTV tv = (LiveTV) parent.getItemAtPosition(position);
			getRecList(tv);
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	private void setListener() {
		// The channel list reacts to selection changes, such as focus moving with a remote, rather
		// than to clicks. The date grid and recording list react to clicks.
		progView.setOnItemSelectedListener(this);
		contentView.setOnItemClickListener(this);
		dateView.setOnItemClickListener(this);
	}

	private void getRecProgram(){
		GsonRequest<LiveTV[]> request = new GsonRequest<LiveTV[]>(
				sp.getUrl("GetRecTV"), LiveTV[].class,
				new Response.Listener<LiveTV[]>() {

					@Override
					public void onResponse(LiveTV[] data) {
						// The list is rebuilt in place, so the adapter and the staleness checks in
						// getRecList see the same object.
						programs.clear();
						if(data != null && data.length > 0){
							for(LiveTV l:data){
								programs.add(l);
							}
							// Loads the first channel's recordings directly. This matches
							// currentProgPosition, which starts at 0.
							getRecList(programs.get(0));
						}
						progAdapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(request);
	}
	

	private void getRecList(final LiveTV program){
		Map<String, String> params = new HashMap<String, String>();
		// Appending an empty string turns the numeric id into the text value the form parameter
		// needs.
		params.put("liveId", program.getId()+"");
		GsonRequest<Record[][]> request = new GsonRequest<Record[][]>(
				Method.POST,sp.getUrl("GetRecProgram"), Record[][].class,params,
				new Response.Listener<Record[][]>() {

					@Override
					public void onResponse(Record[][] data) {
						// indexOf compares with equals, so a late reply for a channel that is no
						// longer selected is dropped instead of replacing the current data.
						if (programs.indexOf(program) != currentProgPosition)
							return;
						// Each new channel starts on date position 0, the newest day.
						currentDatePosition = 0;
						dateAdapter.refresh(currentDatePosition);
						records = data;
						if(records != null && 6-currentDatePosition < records.length)
							curRecords = records[6-currentDatePosition];
						else
							curRecords = null;
						recordAdapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {

					// On failure the list is emptied if this channel is still the selected one.
					@Override
					public void onErrorResponse(VolleyError error) {
						if (programs.indexOf(program) != currentProgPosition)
							return;
						records = null;
						curRecords = null;
						recordAdapter.notifyDataSetChanged();
						
					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(request);
	}
	/*
	 * 回看节目列表 适配器
	 */
	public class RecProgListAdapter extends BaseAdapter {

		/**
		 * Index of the selected channel, updated through refresh.
		 */
		private int currentPosition;

		public RecProgListAdapter(int currentTypePosition) {
			this.currentPosition = currentTypePosition;
		}

		/**
		 * Stores the new selected position and redraws the list.
		 */
		public void refresh(int currentTypePosition) {
			this.currentPosition = currentTypePosition;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return programs != null ? programs.size() : 0;
		}

		@Override
		public LiveTV getItem(int position) {
			return programs != null ? programs.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			LiveTV item = getItem(position);
			return item != null ? item.getId() : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LiveTV item = getItem(position);
			// Inflates a fresh row for every call and fills it with the channel name.
			View view = View.inflate(RecordActivity.this,
					R.layout.vod_type_list_item, null);
			if (position == currentPosition) {
			}
			TextView nameTextView = view
					.findViewById(R.id.nameTextView);
			nameTextView.setText(item.getName());
			return view;
		}

	}

	/*
	 * 日期列表 适配器
	 */
	public class DateListAdapter extends BaseAdapter {
		private int currentPosition;
		private long timeMilliSecond;
		private String dateFormat;
		
		public DateListAdapter(int currentDatePosition) {
			this.currentPosition = currentDatePosition;
			// The reference time is read once, so the dates stay fixed while this adapter lives.
			timeMilliSecond = DataApplication.getInstance().getCalendar().getTimeInMillis();
			dateFormat = getString(R.string.record_date_format);
		}

		public void refresh(int currentDatePosition) {
			this.currentPosition = currentDatePosition;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Seven dates, positions 0 to 6, matching the 6 - position lookup into records.
			return 7;
		}

		@Override
		public String getItem(int position) {
			Calendar cal = Calendar.getInstance();
			// Position p is p whole days before the reference time. For example, p = 2 subtracts
			// 172,800,000 ms. The largest offset, 518,400,000, still fits in int arithmetic.
			cal.setTimeInMillis(timeMilliSecond - position * 24 * 60 * 60 * 1000);
			return new SimpleDateFormat(dateFormat)
					.format(cal.getTime());
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String item = getItem(position);
			View view = View.inflate(RecordActivity.this,
					R.layout.grid_item_date, null);
			if (position == currentPosition) {
			}
			TextView nameTextView = view
					.findViewById(R.id.nameTextView);
			nameTextView.setText(item);
			return view;
		}

	}
	
	public class RecordListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null curRecords gives an empty list, for example before data arrives, after a
			// failed request, or on a date without data.
			return curRecords != null ? curRecords.length : 0;
		}

		@Override
		public Record getItem(int position) {
			return curRecords != null ? curRecords[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Record item = getItem(position);
			View view = View.inflate(RecordActivity.this,
					R.layout.list_item_record, null);

			TextView timeView = view
					.findViewById(R.id.record_time_view);
			TextView programView = view
					.findViewById(R.id.record_program_view);

			// Shows the time range as start~end, followed by the program name.
			timeView.setText(item.getStartTime() + "~" + item.getEndTime());
			programView.setText(item.getProgram());
			return view;
		}
		
	}
}
