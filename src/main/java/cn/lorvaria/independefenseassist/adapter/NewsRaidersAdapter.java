/*
 * Shows the given NewsRaiders list, held by reference, as two-line platform rows of title over
 * description, with each article's id as its row id.
 */
package cn.lorvaria.independefenseassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.lorvaria.independefenseassist.data.NewsRaiders;
import cn.lorvaria.independefenseassist.view.DropDownListView;

/**
 * 攻略列表, 每行标题和简介
 */
public class NewsRaidersAdapter extends BaseAdapter {
	private Context context;
	private List<NewsRaiders> list;

	public NewsRaidersAdapter(Context context, List<NewsRaiders> list,
			DropDownListView listView, int type) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The article id, not the position, identifies the row.
		return list.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, with only its texts replaced. Otherwise
		// simple_list_item_2 is inflated unattached, because the list attaches rows itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		NewsRaiders raiders = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(raiders.title);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(raiders.description);
		return convertView;
	}
}
