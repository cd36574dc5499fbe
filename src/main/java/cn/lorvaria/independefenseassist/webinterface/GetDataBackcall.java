package cn.lorvaria.independefenseassist.webinterface;

/**
 * 获取数据回调
 */
public interface GetDataBackcall {
	/**
	 * 返回数据
	 */
	public void backcall(Object o);

	/**
	 * 错误返回
	 */
	public void errorBackcall(Object o);
}
