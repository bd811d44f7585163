/*
 * Browses VOD titles by category, with a type list on the left and a title grid on the right. The
 * type list starts with three local entries (search, hot, all) and then adds the types from
 * GetVodType; that reply triggers the first title load. Selecting any entry after search sets
 * currentTypePosition and isHot and reloads page 1 through refreshType; clicking the search entry
 * opens SearchActivity. Pressing D-pad down near the end of a full grid loads and appends the next
 * page, and vodRequestSeq drops replies that a newer request has replaced. Consume records are
 * fetched over OkHttp on each resume and passed with the title list to VodDetailActivity.
 */
package com.rennolix.iptv.activity.vod;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.adapter.VodGridAdapter;
import com.rennolix.iptv.adapter.VodTypeListAdapter;
import com.rennolix.iptv.bean.Consume;
import com.rennolix.iptv.bean.Vod;
import com.rennolix.iptv.bean.VodType;
import com.rennolix.iptv.util.HttpUtil;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class VodActivity extends TitleActivity implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, View.OnKeyListener {

    private List<VodType> types = new ArrayList<>();
    private List<Vod> vods = new ArrayList<>();
    private List<Consume> consumes = new ArrayList<>();
    private VodTypeListAdapter typeAdapter;
    private VodGridAdapter vodAdapter;
    /**
     * Last title request URL, handed to VodDetailActivity with the list.
     */
    private String vodRequestUrl = "";
    /**
     * Raised by every title request; replies carrying an older value are ignored.
     */
    private int vodRequestSeq = 0;
    /**
     * Starts at 1, the hot entry, since index 0 is the search entry.
     */
    private int currentTypePosition = 1;
    private int pageCount = 10;
    private int pageIndex = 1;
    /**
     * Sent as the isHot query value: 1 for the hot entry at position 1, -1 for every other type.
     */
    private int isHot = 1;

    private GridView vodGridView;
    private ImageView loadingImageView;
    private ListView typeListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vod);
        super.onCreate(savedInstanceState);

        typeListView = findViewById(R.id.typeListView);
        vodGridView = findViewById(R.id.vodGridView);
        loadingImageView = findViewById(R.id.loadingImageView);

        //初始化VOD列表和类别列表的适配器
        vodAdapter = new VodGridAdapter(this,vods,consumes);
        // The type adapter gets the current position so it can mark that entry.
        typeAdapter = new VodTypeListAdapter(this, types,currentTypePosition);

        vodGridView.setAdapter(vodAdapter);
        typeListView.setAdapter(typeAdapter);

        typeListView.setOnItemSelectedListener(this);
        typeListView.setOnItemClickListener(this);
        vodGridView.setOnItemClickListener(this);
        vodGridView.setOnKeyListener(this);

        getVodTypeFromServer();
    }

    private void getVodTypeFromServer(){
        // Local entries: index 0 opens search, 1 is hot and 2 is all; hot and all share id 0 and
        // differ only in isHot.
        types.add(new VodType(-1,getString(R.string.search)));
        types.add(new VodType(0,getString(R.string.vod_type_hot)));
        types.add(new VodType(0,getString(R.string.vod_type_all)));

        String url = sp.getUrl("GetVodType");
        JsonArrayRequest jsonRequest=new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try{
                    GsonArray<VodType> gsonArray = new GsonArray<>(VodType.class);
                    List<VodType> typeList = gsonArray.fromJSONArray(response);
                    // The first VOD load starts here, so if the type request returns nothing,
                    // the grid stays empty.
                    if(typeList != null && typeList.size() > 0){
                        types.addAll(typeList);
                        refreshType();
                        typeAdapter.refresh(currentTypePosition);
                        typeListView.requestFocus();
                        // Selects the current type and places it 200 pixels from the top of the
                        // list. If this fires onItemSelected, a second page-1 load starts and the
                        // sequence check drops the first reply.
                        typeListView.setSelectionFromTop(currentTypePosition,200);
                    }
                }catch(Exception e){
                    // On parse failure the titles for the local hot entry still load.
                    Toast.makeText(VodActivity.this,R.string.error_parse_data,Toast.LENGTH_SHORT).show();
                    refreshType();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(VodActivity.this,R.string.error_get_data,Toast.LENGTH_SHORT).show();
                // A failed type request still loads titles for the local hot entry.
                refreshType();
            }
        });

        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(jsonRequest);
    }

    private void getVodListFromServer(String url) {
        // Raises the shared counter and keeps this request's value for comparison in both
        // listeners.
        final int requestSeq = ++vodRequestSeq;
        JsonArrayRequest jsonRequest=new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if(requestSeq != vodRequestSeq){
                    return;
                }
                try{
                    GsonArray<Vod> gsonArray = new GsonArray<>(Vod.class);
                    List<Vod> vodList = gsonArray.fromJSONArray(response);
                    // An empty or null page keeps the list as it is and tells the user there are
                    // no more titles.
                    if(vodList != null && vodList.size() > 0){
                        vods.addAll(vodList);
                    }else{
                        Toast.makeText(VodActivity.this,R.string.vod_no_more,Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    Toast.makeText(VodActivity.this,R.string.error_parse_data,Toast.LENGTH_SHORT).show();
                }
                vodAdapter.notifyDataSetChanged();
                loadingImageView.setVisibility(View.INVISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(requestSeq != vodRequestSeq){
                    return;
                }
                // Steps back a page so the next D-pad down asks for the same page again.
                if(pageIndex > 1){
                    pageIndex--;
                }
                vodAdapter.notifyDataSetChanged();
                loadingImageView.setVisibility(View.INVISIBLE);
                Toast.makeText(VodActivity.this,R.string.error_get_data,Toast.LENGTH_SHORT).show();
            }
        });

        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(jsonRequest);
    }

    private void getConsumesFromServer(){
        String url = sp.getUrl("GetConsume") + "?mac=" + IptvUtil.getMacAddress(context);
        // OkHttp calls back off the main thread, so the list update is posted with runOnUiThread.
        HttpUtil.sendOkHttpRequest(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    //得到服务器返回的具体内容
                    String responseText = response.body().string();
                    Gson gson = new Gson();
                    // TypeToken carries the List<Consume> element type to Gson.
                    final List<Consume> consumeList = gson.fromJson(responseText
                            ,new TypeToken<List<Consume>>(){}.getType());
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Cleared even when the body parses to null, leaving an empty consume
                            // list in that case.
                            consumes.clear();
                            if (consumeList != null) {
                                consumes.addAll(consumeList);
                            }
                            vodAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    // Read or parse errors are only printed; consumes keeps its previous contents.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        getConsumesFromServer();
        super.onResume();
    }

    /**
     * Reads currentTypePosition and pageIndex, so callers set both before calling.
     */
    private void refreshType(){
        typeAdapter.refresh(currentTypePosition);

        VodType type = types.get(currentTypePosition);
        //刷新VOD数据
        if(pageIndex == 1){
            vods.clear();
        }else{
            loadingImageView.setVisibility(View.VISIBLE);
        }

        // Zero-based offset of the page: pageIndex 2 with 10 per page starts at 10.
        int startIndex = (pageIndex-1) * pageCount;
        vodRequestUrl = sp.getUrl("GetVod?typeId=" + type.getId() + "&startIndex=" + startIndex + "&pageCount=" + pageCount +"&isHot=" + isHot);
        getVodListFromServer(vodRequestUrl);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the search entry; moving onto it leaves the grid as is, and only a click
        // on it opens search.
        if(parent.getId() == R.id.typeListView && position > 0){
            if(position == 1){
                isHot= 1;
            }else{
                isHot = -1;
            }
            currentTypePosition = position;
            pageIndex = 1;
            refreshType();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.typeListView:
                if(position == 0){
                    startVodSearchActivity();
                }
                break;
            case R.id.vodGridView:
                startVodDetailActivity(position);
                break;
        }
    }

    private void startVodDetailActivity(int position){
        Intent intent = new Intent(this,VodDetailActivity.class);
        // Passes the clicked index into vods together with the whole list and the request URL it
        // came from.
        intent.putExtra("position",position);
        intent.putExtra("vod_request_list",vodRequestUrl);
        intent.putParcelableArrayListExtra("vod_list",(ArrayList) vods);
        intent.putParcelableArrayListExtra("consume_list",(ArrayList)consumes);
        startActivity(intent);
    }

    private void startVodSearchActivity(){
        Intent intent = new Intent();
        intent.setClass(this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if(view.getId() == R.id.vodGridView){
            if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                Log.e("VOD","vodGridView.getSelectedItemPosition():" + vodGridView.getSelectedItemPosition());
                Log.e("VOD","vods.size():" + vods.size());
                // Loads more only when the last page came back full, i.e. vods holds exactly
                // pageIndex * 10 titles.
                if(vods.size() == (pageIndex * pageCount)){
                    // Triggers in the last half page: with 20 titles, any position from 15 up.
                    if(vodGridView.getSelectedItemPosition() >= (vods.size() - pageCount / 2)
                            && vodGridView.getSelectedItemPosition() <= vods.size()){
                        pageIndex++;
                        refreshType();
                    }
                }
            }
        }
        // Returns false so the grid still handles the key and moves its selection.
        return false;
    }
}
