/*
 * Shows live channel packages in a grid, with a side panel giving the selected package's price,
 * payment status, expiry and channel names, and lets the user pay for a package before playing it.
 * Package and consumption data are fetched into two lists that LivePackageGridAdapter shares in
 * place. Consumption is reloaded on every onResume and after a successful payment, and each reload
 * redraws the panel for the current selection. Selecting a cell drives refreshContent. Clicking a
 * cell either opens a confirmation dialog that calls payForPlay, or starts the player chosen by
 * the decode-type setting.
 */
package com.rennolix.iptv.activity.live;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.adapter.LivePackageGridAdapter;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.Consume;
import com.rennolix.iptv.bean.LivePackage;
import com.rennolix.iptv.bean.LiveTV;
import com.rennolix.iptv.util.IptvConfig;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class PackageActivity extends TitleActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {
    /**
     * The id of the local "paid" entry built by addPaidItemToPackages; refreshContent shows the
     * paid text instead of details for any package with this id.
     */
    private static final int PACKAGE_ID_PAID = 0;

    private LinearLayout contentLayout;
    private LinearLayout statusLayout;
    private LinearLayout contentTimeLayout;

    private AlertDialog dialog;

    private GridView gridView;

    private TextView paidTextView;
    private TextView contentNameTextView;
    private TextView contentPriceTextView;
    private TextView contentStatusTextView;
    private TextView contentTimeTextView;
    private TextView contentProgramsTextView;
    private ImageView loadingImageView;

    /**
     * Shared in place with the adapter, so it must be mutated rather than reassigned.
     */
    private List<LivePackage> packages = new ArrayList<LivePackage>();
    private List<Consume> consumes = new ArrayList<Consume>();
    private LivePackageGridAdapter adapter;
    /**
     * A counter that is bumped on every refreshContent call; each channel-list callback compares
     * the value it captured against this counter and drops itself if a newer selection has
     * happened since.
     */
    private int programsRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_package);
        super.onCreate(savedInstanceState);

        loadingImageView = findViewById(R.id.loadingImageView);
        contentLayout = findViewById(R.id.contentLayout);
        statusLayout = findViewById(R.id.statusLayout);
        contentTimeLayout = findViewById(R.id.contentTimeLayout);

        contentNameTextView = findViewById(R.id.contentNameTextView);
        contentPriceTextView = findViewById(R.id.contentPriceTextView);
        contentStatusTextView = findViewById(R.id.contentStatusTextView);
        contentTimeTextView = findViewById(R.id.contentTimeTextView);
        contentProgramsTextView = findViewById(R.id.contentProgramsTextView);
        paidTextView = findViewById(R.id.paidTextView);

        gridView = findViewById(R.id.gridView);

        dialog = new AlertDialog.Builder(this).create();

        adapter = new LivePackageGridAdapter(this, packages, consumes);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemSelectedListener(this);

        getPackagesFromServer();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume means that coming back from the player refreshes the paid
        // state; the reply also hides the loading image that getPackagesFromServer leaves visible.
        getConsumeFromServer(); // 获取消费数据
        super.onResume();
    }

    /**
     * 添加已付费类别
     */
    private void addPaidItemToPackages() {
        // Built locally rather than fetched: its name comes from a string resource and its image
        // flag is false.
        LivePackage paidPackage = new LivePackage();
        paidPackage.setId(PACKAGE_ID_PAID);
        paidPackage.setName(getString(R.string.live_package_paid));
        paidPackage.setImageVisible(false);
        // The list has just been cleared, so this entry sits at position 0, ahead of the server
        // packages.
        packages.add(paidPackage);
    }

    /**
     * 获取消费数据
     */
    private void getConsumeFromServer() {
        String url = sp.getUrl("GetConsume") + "?mac=" + IptvUtil.getMacAddress(context);
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                try {
                    GsonArray<Consume> gsonArray = new GsonArray<Consume>(Consume.class);
                    List<Consume> list = gsonArray.fromJSONArray(jsonArray);
                    consumes.clear();
                    consumes.addAll(list);

                    loadingImageView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    refreshContent(gridView.getSelectedItemPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError();
            }
        });
        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * 显示数据异常提示
     */
    private void showError() {
        Toast.makeText(this, R.string.error_get_data, Toast.LENGTH_SHORT).show();
        loadingImageView.setVisibility(View.GONE);
    }

    /**
     * 从服务器获取套餐数据
     */
    private void getPackagesFromServer() {
        loadingImageView.setVisibility(View.VISIBLE);
        packages.clear();

        // Unless IptvConfig.LOGO is 7, the paid entry comes first, and the server package at index
        // i then appears at grid position i+1.
        if (IptvConfig.LOGO != 7) {
            addPaidItemToPackages();
        }
        String url = sp.getUrl("GetLivePackage") + "?mac=" + IptvUtil.getMacAddress(context);
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                try {
                    GsonArray<LivePackage> gsonArray = new GsonArray<LivePackage>(LivePackage.class);
                    List<LivePackage> list = gsonArray.fromJSONArray(jsonArray);
                    // A successful reply here does not hide the loading image; that happens when
                    // the consumption reply arrives or when an error is shown.
                    packages.addAll(list);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    showError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError();
            }
        });
        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long tag) {
        LivePackage lp = packages.get(position);
        // A priced package that consumes does not cover goes through the payment dialog; a free
        // package (price 0) or a paid one opens the player directly.
        if (lp.getPrice() > 0 && !lp.isPaid(consumes)) {
            showSubmitDialog(lp);
        } else {
            startPlayerActivity(lp);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long tag) {
        refreshContent(position);
    }

    /**
     * 刷新内容
     *
     * @param position
     */
    @SuppressLint("SetTextI18n")
    private void refreshContent(int position) {
        if (position == -1) {
            return;
        }
        LivePackage lp = packages.get(position);
        // The counter is incremented before the branch, so selecting the paid entry also
        // invalidates any channel-list request still in flight.
        final int requestId = ++programsRequestId;
        if (lp.getId() != PACKAGE_ID_PAID) {
            contentLayout.setVisibility(View.VISIBLE);
            paidTextView.setVisibility(View.INVISIBLE);

            Consume consume = null;
            // The first record with typeId 1 that matches this package id and has not timed out
            // counts as the active purchase, and its end time is shown as the expiry.
            for (Consume c : consumes) {
                if (c.getTypeId() == 1 && c.getConsumeId() == lp.getId() && !c.isTimeout()) {
                    consume = c;
                    break;
                }
            }

            contentLayout.setVisibility(View.VISIBLE);
            contentNameTextView.setText(lp.getName());
            // Only an exact 0 counts as free; free packages hide the status and expiry rows.
            if (lp.getPrice() == 0f) {
                contentPriceTextView.setText(R.string.free);
                statusLayout.setVisibility(View.INVISIBLE);
                contentTimeLayout.setVisibility(View.INVISIBLE);
            } else {
                statusLayout.setVisibility(View.VISIBLE);
                // The price text is the currency symbol, then the price, then the default-duration
                // string filled with the configured timeout; with symbol "$" and price 5 it starts
                // "$5.0", because the number is concatenated in its decimal form.
                contentPriceTextView.setText(DataApplication.getInstance().getSettings().getSymbol() + lp.getPrice()
                        + getString(R.string.live_package_content_time_default, DataApplication.getInstance()
                        .getSettings().getTimeout()));
                if (consume != null) {
                    contentTimeLayout.setVisibility(View.VISIBLE);
                    contentStatusTextView.setText(R.string.live_package_content_status_paid);
                    // endTime is taken as epoch milliseconds and formatted with the
                    // application-wide date format.
                    contentTimeTextView.setText(DataApplication.getInstance().getDateFormat()
                            .format(new Date(consume.getEndTime())));
                } else {
                    contentTimeLayout.setVisibility(View.INVISIBLE);
                    contentStatusTextView.setText(R.string.live_package_content_status_pay);
                }
            }

            String url = sp.getUrl("GetLiveTV") + "?packageId=" + lp.getId();
            JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    // Example: select position 1, then position 2 before the first reply arrives;
                    // the first callback holds 1 while the counter is 2, so it returns and cannot
                    // overwrite position 2's channels.
                    if (requestId != programsRequestId) {
                        return;
                    }
                    try {
                        GsonArray<LiveTV> gsonArray = new GsonArray<LiveTV>(LiveTV.class);
                        List<LiveTV> tvs = gsonArray.fromJSONArray(jsonArray);
                        String programs = "";
                        for (LiveTV tv : tvs) {
                            // Names "A" and "B" build "A、B、", and the trim below leaves "A、B"; an
                            // empty list stays "".
                            programs += tv.getName() + "、";
                        }
                        if (programs.length() > 1) {
                            programs = programs.substring(0, programs.length() - 1);
                        }
                        contentProgramsTextView.setText(programs);
                    } catch (Exception e) {
                        // A reply that fails to parse blanks the list instead of keeping the
                        // previous package's channels.
                        contentProgramsTextView.setText("");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (requestId != programsRequestId) {
                        return;
                    }
                    contentProgramsTextView.setText("");
                }
            });
            VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
        } else {
            // Paid entry: the details are hidden and every field is blanked, so old values do not
            // flash back when another package is selected.
            contentLayout.setVisibility(View.INVISIBLE);
            paidTextView.setVisibility(View.VISIBLE);

            contentNameTextView.setText("");
            contentPriceTextView.setText("");
            contentProgramsTextView.setText("");
            contentStatusTextView.setText("");
            contentTimeTextView.setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Only the panel is hidden; the text fields keep their values until the next
        // refreshContent.
        contentLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示支付提交对话框
     *
     * @param lp
     */
    private void showSubmitDialog(final LivePackage lp) {
        // The message is built from the currency symbol and the package price before the dialog
        // appears.
        String content = getString(R.string.live_package_dialog_content, DataApplication.getInstance().getSettings()
                .getSymbol(), lp.getPrice());
        // The dialog is shown first so its window exists, then its content is replaced with the
        // custom layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_dialog);

        Button dialogEnterButton = window.findViewById(R.id.dialogEnterButton);
        Button dialogCancelButton = window.findViewById(R.id.dialogCancelButton);
        TextView dialogContentTextView = window.findViewById(R.id.dialogContentTextView);
        dialogContentTextView.setText(content);
        // The one dialog instance is reused for every package; the listeners are rebound on each
        // call, so confirming pays for the package that was just clicked.
        dialogEnterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payForPlay(lp);
                dialog.cancel();
            }
        });
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * 支付产品
     *
     * @param lp
     */
    protected void payForPlay(LivePackage lp) {
        // A POST with typeId=1, the same type that refreshContent uses to match consumption
        // records to packages.
        String url = sp.getUrl("AddConsume") + "?mac=" + IptvUtil.getMacAddress(context) + "&consumeId="
                + lp.getId() + "&typeId=1";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Log.d(TAG, "pay result " + result);
                // The server answers with a status string: "200" is success, "100" already paid
                // and "300" insufficient funds, as the shown messages state; anything else is
                // reported as failure.
                if (result.equals("200")) {
                    Toast.makeText(PackageActivity.this, R.string.pay_success, Toast.LENGTH_SHORT).show();
                    // Reloading consumption also reruns refreshContent for the selected cell, so
                    // the panel switches to the paid status and shows the expiry.
                    getConsumeFromServer();
                } else if (result.equals("100")) {
                    Toast.makeText(PackageActivity.this, R.string.pay_has_paid, Toast.LENGTH_SHORT).show();
                } else if (result.equals("300")) {
                    Toast.makeText(PackageActivity.this, R.string.pay_no_money, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PackageActivity.this, R.string.pay_faild, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only shows the disconnected message; no retry is made.
                Toast.makeText(PackageActivity.this, R.string.error_disconnected, Toast.LENGTH_SHORT).show();
            }
        });

        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * 启动相应解码器的播放器Activity
     *
     * @param lp
     */
    protected void startPlayerActivity(LivePackage lp) {
        Intent intent = new Intent();
        // decode type 1 selects the software decoder
        if (sp.getDecodeType() == IptvSP.DECODE_TYPE_SOFT) {
            intent.setClass(this, SoftPlayerActivity.class);
        } else {
            intent.setClass(this, PlayerActivity.class);
        }
        // The player reads the package through the extras "packageName" and "packageId".
        intent.putExtra("packageName", lp.getName());
        intent.putExtra("packageId", lp.getId());
        startActivity(intent);
    }
}
