/*
 * Searches VOD titles with an on-screen A–Z keyboard and shows matching titles in a grid. Each key
 * press edits keywordEditText, resets to page 1 and calls refresh, which queries GetVod with the
 * keyword, 8 titles per page. Pressing D-pad down near the end of a full grid asks for the next
 * page and appends it. requestSeq ties each response to the refresh that sent it, so replies from
 * older searches are dropped. Consume records are fetched on every resume and handed to the grid
 * adapter and to VodDetailActivity.
 */
package com.rennolix.iptv.activity.vod;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.adapter.KeyboardAdapter;
import com.rennolix.iptv.adapter.VodGridAdapter;
import com.rennolix.iptv.bean.Consume;
import com.rennolix.iptv.bean.Vod;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SearchActivity extends TitleActivity implements AdapterView.OnItemClickListener, View.OnKeyListener {

    private List<Vod> vods = new ArrayList<>();
    /**
     * 28 keys: 26 letters plus two blanks; onItemClick treats the second-to-last as backspace and
     * the last as a key that adds nothing.
     */
    private String[] keyboardArray = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "", ""};
    private VodGridAdapter vodAdapter;
    private EditText keywordEditText;
    private List<Consume> consumes = new ArrayList<>();

    /**
     * Page size sent to the server; onKey also uses it to decide when to load more.
     */
    private int pageCount = 8;
    private int pageIndex = 1;
    /**
     * Raised by each refresh; a response whose captured value no longer matches is ignored.
     */
    private int requestSeq = 0;
    private GridView vodGridView;
    private GridView keyboardGridView;
    private ImageView loadingImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vod_search);
        super.onCreate(savedInstanceState);

        vodGridView = findViewById(R.id.vodGridView);
        keyboardGridView = findViewById(R.id.keyboardGridView);
        loadingImageView = findViewById(R.id.loadingImageView);
        keywordEditText = findViewById(R.id.keywordEditText);

        vodAdapter = new VodGridAdapter(this,vods,consumes);

        keyboardGridView.setAdapter(new KeyboardAdapter(this, keyboardArray));
        vodGridView.setAdapter(vodAdapter);

        // The keyword is empty at this point, so this only clears and redraws the grid without a
        // request.
        refresh();

        vodGridView.setOnItemClickListener(this);
        vodGridView.setOnKeyListener(this);
        keyboardGridView.setOnItemClickListener(this);
    }

    private void getVodListFromServer(String url) {
        // Captures the sequence value refresh has just set, so the listeners can tell whether a
        // newer refresh has happened since.
        final int seq = requestSeq;
        JsonArrayRequest jsonRequest=new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if(seq != requestSeq){
                    return;
                }
                try{
                    GsonArray<Vod> gsonArray = new GsonArray<>(Vod.class);
                    List<Vod> vodList = gsonArray.fromJSONArray(response);
                    // A null or empty page leaves vods as is, and parse errors are swallowed; the
                    // grid is redrawn and the spinner hidden either way.
                    if(vodList != null && vodList.size() > 0){
                        vods.addAll(vodList);
                    }
                }catch(Exception e){
                }
                vodAdapter.notifyDataSetChanged();
                loadingImageView.setVisibility(View.INVISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(seq != requestSeq){
                    return;
                }
                // Steps back a page so the next D-pad down asks for the same page again: if page 3
                // fails, pageIndex returns to 2, and 16 titles equal 2*8, so the trigger fires
                // again.
                if(pageIndex > 1){
                    pageIndex--;
                }
                vodAdapter.notifyDataSetChanged();
                loadingImageView.setVisibility(View.INVISIBLE);
                Toast.makeText(SearchActivity.this,R.string.error_disconnected,Toast.LENGTH_SHORT).show();
            }
        });

        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(jsonRequest);
    }

    private void getConsumesFromServer(){
        String url = sp.getUrl("GetConsume") + "?mac=" + IptvUtil.getMacAddress(context);
        JsonArrayRequest jsonRequest=new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try{
                    GsonArray<Consume> gsonArray = new GsonArray<>(Consume.class);
                    List<Consume> consumeList = gsonArray.fromJSONArray(response);
                    // Only a non-empty answer replaces consumes; an empty one keeps the earlier
                    // list.
                    if(consumeList != null && consumeList.size() > 0){
                        consumes.clear();
                        consumes.addAll(consumeList);
                        vodAdapter.notifyDataSetChanged();
                    }
                }catch(Exception e){
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(jsonRequest);
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so consumes are fetched on first start and after
        // returning from another screen.
        getConsumesFromServer();
        super.onResume();
    }

    private void refresh(){
        String keyword = keywordEditText.getText().toString();
        // Raised even when the keyword is empty, so a reply to an earlier keyword cannot refill
        // the grid after the last letter is deleted.
        requestSeq++;
        //刷新VOD数据
        if(pageIndex == 1){
            vods.clear();
        }else{
            loadingImageView.setVisibility(View.VISIBLE);
        }

        if(!keyword.trim().equals("")){
            // Zero-based offset of the page: pageIndex 3 with 8 per page starts at 16.
            int startIndex = (pageIndex-1) * pageCount;
            String url = sp.getUrl("GetVod?startIndex=" + startIndex + "&pageCount=" + pageCount +"&keyword=" + keyword);
            getVodListFromServer(url);
        }else{
            // A blank keyword sends no request; the grid just shows the cleared list.
            vodAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.vodGridView:
                Intent intent = new Intent(this,VodDetailActivity.class);
                intent.putExtra("vod",(Vod)parent.getItemAtPosition(position));
                // Passes the consume records along with the chosen title.
                intent.putParcelableArrayListExtra("consume_list",(ArrayList)consumes);
                startActivity(intent);
                break;
            case R.id.keyboardGridView:
                String keyword = keywordEditText.getText().toString();
                // Backspace drops the last character when there is one; the last key leaves the
                // text unchanged but still starts a new search below.
                if (position == keyboardArray.length - 2) {
                    if(keywordEditText.length()>0){
                        keywordEditText.setText(keyword.substring(0,keyword.length()-1));
                    }
                } else if (position == keyboardArray.length - 1) {

                } else {
                    keywordEditText.setText(keyword + keyboardArray[position]);
                }
                // Any key press starts the results over from page 1.
                pageIndex = 1;
                refresh();
                break;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if(view.getId() == R.id.vodGridView){
            if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                Log.e("VOD","vodGridView.getSelectedItemPosition():" + vodGridView.getSelectedItemPosition());
                Log.e("VOD","vods.size():" + vods.size());
                // Loads more only when the last page came back full, e.g. page 1 holds exactly 8
                // titles; a short page means there are no more results.
                if(vods.size() == (pageIndex * pageCount)){
                    // Triggers when the selection is in the last half page: with 8 titles, any
                    // position from 4 up.
                    if(vodGridView.getSelectedItemPosition() >= (vods.size() - pageCount / 2)
                            && vodGridView.getSelectedItemPosition() <= vods.size()){
                        pageIndex++;
                        refresh();
                    }
                }
            }
        }
        // Returns false so the grid still handles the key and moves its selection.
        return false;
    }
}
