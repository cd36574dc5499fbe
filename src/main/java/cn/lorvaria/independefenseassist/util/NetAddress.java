/*
 * Turns an article list reply into a two-slot array that the caller unpacks by position. The opt
 * getters let absent keys fall back to defaults.
 */
package cn.lorvaria.independefenseassist.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.lorvaria.independefenseassist.data.NewsRaiders;

/**
 * 接口数据解析
 */
public class NetAddress {

	/**
	 * 攻略列表: [0]是否还有下一页(Boolean), [1]攻略列表, 回复中没有列表时为null
	 */
	public static Object[] getNewsRaidersData(JSONObject response) {
		List<NewsRaiders> list = null;
		// A missing or non-array "data" leaves the list null rather than empty. An empty array
		// gives an empty list.
		JSONArray data = response.optJSONArray("data");
		if (data != null) {
			list = new ArrayList<NewsRaiders>();
			for (int i = 0; i < data.length(); i++) {
				JSONObject item = data.optJSONObject(i);
				NewsRaiders raiders = new NewsRaiders();
				raiders.id = item.optInt("id");
				raiders.title = item.optString("title");
				raiders.description = item.optString("description");
				list.add(raiders);
			}
		}
		// An absent "next" reads as false, so {} yields [false, null].
		return new Object[] { response.optBoolean("next"), list };
	}
}
