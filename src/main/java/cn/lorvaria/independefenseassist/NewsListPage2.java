package cn.lorvaria.independefenseassist;

/**
 * 最新更新: 与NewsListPage相同的攻略列表页
 */
public class NewsListPage2 extends NewsListPage {
}
