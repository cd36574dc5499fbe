package cn.lorvaria.independefenseassist;

/**
 * 高手视频: 与NewsListPage相同的攻略列表页
 */
public class VideoListPage extends NewsListPage {
}
