/*
 * Shows a paged list of articles of one typeid, fetched as JSON through the shared Volley queue.
 * Each load is a GetDataTask. It builds a URL from typeid, the current pageNo and an optional
 * keyword, then enqueues a request whose response is handed to setData. setData parses the JSON
 * with NetAddress and posts a HandlerMission to the main looper, which either replaces the list (a
 * drop-down refresh, page 1) or appends to it (a bottom load of the next page). pageNo, newsList,
 * next and the adapter are shared by all loads. setParams switches the fragment into search mode,
 * so later pull-down refreshes repeat the stored searchKey.
 */
package cn.lorvaria.independefenseassist.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.lorvaria.independefenseassist.MainApplication;
import cn.lorvaria.independefenseassist.R;
import cn.lorvaria.independefenseassist.adapter.NewsRaidersAdapter;
import cn.lorvaria.independefenseassist.data.NewsRaiders;
import cn.lorvaria.independefenseassist.util.MessageHandler;
import cn.lorvaria.independefenseassist.util.NetAddress;
import cn.lorvaria.independefenseassist.util.ToastUtils;
import cn.lorvaria.independefenseassist.view.DropDownListView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class HotRoleFragment extends Fragment {
    /**
     * The page number the next request will ask for. It starts at 1, is reset to 1 by every
     * refresh or new search, and is only advanced in setData when the server reports more data.
     */
    public int pageNo = 1;
    private View raidersView;
    private DropDownListView listView;
    private ProgressBar pbLoading;
    private NewsRaidersAdapter newsRaidersAdapter;
    private List<NewsRaiders> newsList;
    private int typeid;

    private Handler messageHandler;
    /**
     * The has-more flag of the latest parsed response. It is written in setData before the mission
     * is posted and read inside it.
     */
    private boolean next = false;
    /**
     * Once setParams has run, this stays true, and every pull-down refresh re-runs the search
     * instead of the plain list.
     */
    private boolean isFromSearch = false;
    private String searchKey = "";
    private RequestQueue mQueue;

    @Override
    public void onPause() {
        super.onPause(); //统计时长
        MobclickAgent.onPageEnd("HotRoleFragment");
    }

    @Override
    public void onResume() {
        super.onResume(); //统计时长
        MobclickAgent.onPageStart("HotRoleFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        raidersView = inflater.inflate(R.layout.shiyong_list, container,
                false);
        // Missions posted from setData and from the error path run on the main thread, where
        // touching the list and progress views is allowed.
        messageHandler = new MessageHandler(Looper.getMainLooper());
        mQueue = MainApplication.queue;

        newsList = new ArrayList<NewsRaiders>();
        // getArguments() must not be null. A missing typeid becomes 0 and is put into the URL as
        // is.
        typeid = getArguments().getInt("typeid", 0);

        initView();
        initClick();
        // The first load is a drop-down style load with no keyword, so it creates the adapter that
        // later appends depend on.
        new GetDataTask(true, false, "").execute();
        return raidersView;
    }

    private void initView() {
        listView = raidersView
                .findViewById(R.id.listview_raiders);
        pbLoading = raidersView
                .findViewById(R.id.progress_list_raiders);
    }

    private void initClick() {
        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // Reset before starting the task so the refresh asks for page 1.
                pageNo = 1;
                if (isFromSearch) {
                    new GetDataTask(true, true, searchKey)
                            .execute();
                } else {
                    new GetDataTask(true, false, "").execute();
                }
            }
        });
    }

    /**
     * 异步,监听拉回来的数据
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        private boolean isDropDown;
        private boolean isSearch = false;
        private String keyWord;

        public GetDataTask(boolean isDropDown, boolean isSearch,
                           String keyWord) {
            this.isDropDown = isDropDown;
            this.isSearch = isSearch;
            this.keyWord = keyWord;
        }

        @Override
        protected String[] doInBackground(Void... params) {
            String encodedKey;
            try {
                // String.valueOf turns a null keyword into "null". URLEncoder turns a space into
                // "+", so "a b" is sent as "a+b".
                encodedKey = URLEncoder.encode(String.valueOf(keyWord), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encodedKey = String.valueOf(keyWord);
            }
            // pageNo is read when the URL is built. For example typeid 4137, page 2 and no keyword
            // give "...typeid=4137&pageSize=10&page=2&keyword=".
            String raidersURL = "http://assist-api.example/index.php"
                    + "?m=Article&a=lists&typeid=" + typeid
                    + "&pageSize=10&page=" + pageNo + "&keyword="
                    + encodedKey;
            JsonObjectRequest jrequest = new JsonObjectRequest(
                    Request.Method.GET, raidersURL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    setData(isDropDown, isSearch, response, keyWord);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed drop-down load ends as an empty page.
                    if (isDropDown) {
                        // Passing an empty object sends the failure through setData's normal
                        // parse-and-display path.
                        setData(true, isSearch, new JSONObject(), keyWord);
                        return;
                    }
                    // A failed bottom load leaves newsList and pageNo as they are, so tapping the
                    // bottom again asks for the same page.
                    Message message = Message.obtain();
                    message.obj = new MessageHandler.HandlerMission() {
                        @Override
                        public void exec() {
                            listView.onBottomComplete();
                            ToastUtils.show(getActivity(), "没有攻略");
                        }
                    };
                    messageHandler.sendMessage(message);
                }
            }) {
                @Override
                public RetryPolicy getRetryPolicy() {
                    // Timeout of 5000 ms, one retry, and a backoff multiplier of 1.0, so the retry
                    // uses the same timeout.
                    return new DefaultRetryPolicy(
                            5 * 1000, 1, 1.0f);
                }
            };
            jrequest.setShouldCache(true);
            mQueue.add(jrequest);
            return null;
        }

    }

    private void setData(final boolean isDropDown, final boolean isSearch,
                         JSONObject response, final String keyWord) {
        // Read below as object[0] = has-more flag and object[1] = the page's NewsRaiders list.
        final Object[] object = NetAddress.getNewsRaidersData(response);
        next = (Boolean) object[0];
        Message message = Message.obtain();
        message.obj = new MessageHandler.HandlerMission() {

            @SuppressLint("SimpleDateFormat")
            @Override
            public void exec() {
                // A null or empty list takes the else branch: no results.
                if (object[1] != null && ((List<NewsRaiders>) object[1]).size() > 0) {
                    pbLoading.setVisibility(View.GONE);
                    listView.setOnBottomStyle(true);
                    // When no more data exists, pageNo stays put and the list is marked as having
                    // no more.
                    if (next) {
                        pageNo += 1;
                    } else {
                        listView.setHasMore(false);
                    }

                    // A refresh replaces the contents, re-registers the bottom listener and builds
                    // a new adapter.
                    if (isDropDown) {
                        listView.setDropDownStyle(true);
                        newsList.clear();
                        newsList.addAll((List<NewsRaiders>) object[1]);
                        List<NewsRaiders> searchlist = (List<NewsRaiders>) object[1];
                        // A page shorter than the requested size of 10 turns the drop-down style
                        // off. For example, 7 items give setDropDownStyle(false).
                        if (searchlist.size() < 10) {
                            listView.setDropDownStyle(false);
                        }
                        // The listener captures this refresh's isSearch and keyWord, so bottom
                        // loads keep the same query. Each load reads the pageNo current at that
                        // time.
                        listView.setOnBottomListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isSearch) {
                                    new GetDataTask(false, true, keyWord)
                                            .execute();
                                } else {
                                    new GetDataTask(false, false, "")
                                            .execute();
                                }
                            }
                        });
                        // The append branch below calls notifyDataSetChanged on this adapter, so a
                        // bottom load can only follow a successful refresh.
                        newsRaidersAdapter = new NewsRaidersAdapter(
                                getActivity(), newsList, listView, 0);
                        listView.setAdapter(newsRaidersAdapter);

                        // The refresh label shows month, day and time in MM-dd HH:mm:ss form.
                        SimpleDateFormat format = new SimpleDateFormat(
                                "MM-dd HH:mm:ss");
                        listView.onDropDownComplete("更新于" + format.format(new Date()));
                        if (!next) {
                            listView.setHasMore(false);
                            listView.onBottomComplete();
                        }
                    } else {
                        // Appends to the same list the adapter holds, then notifies it.
                        newsList.addAll((List<NewsRaiders>) object[1]);
                        newsRaidersAdapter.notifyDataSetChanged();
                        listView.onBottomComplete();
                    }
                } else {
                    pbLoading.setVisibility(View.GONE);
                    // Before the first adapter exists there is nothing to clear. On a later empty
                    // refresh the shown items are removed.
                    if (isDropDown && newsRaidersAdapter != null) {
                        newsList.clear();
                        newsRaidersAdapter.notifyDataSetChanged();
                        listView.onDropDownComplete("下拉刷新");
                    }
                    listView.setHasMore(false);
                    listView.onBottomComplete();
                    ToastUtils.show(getActivity(), "没有攻略");
                }
            }
        };
        messageHandler.sendMessage(message);
    }

    /**
     * Starts a search refresh from page 1 and stores the key, so later pull-downs repeat it.
     */
    public void setParams(String searchKey) {
        pageNo = 1;
        this.searchKey = searchKey;
        isFromSearch = true;
        new GetDataTask(true, true, searchKey).execute();
    }
}
