package cn.lorvaria.independefenseassist.webinterface;

import android.content.Context;

/**
 * 数据获取接口
 */
public interface DataGeterAsy {
	/**
	 * 获取列表数据
	 */
	public void getListData(String[][] Adparameter, GetDataBackcall gbc,
			Context context);
	
	/**
	 * 获取评论数据
	 */
	public void getCommentData(String[][] Adparameter, GetDataBackcall gbc,
			Context context);
	/**
	 * 获取单条数据
	 */
	public void getData(String[][] Adparameter, GetDataBackcall gbc,
			Context context);
}
