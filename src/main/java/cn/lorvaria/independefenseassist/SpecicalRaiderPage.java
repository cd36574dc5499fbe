package cn.lorvaria.independefenseassist;

/**
 * 特色玩法: 与NewsListPage相同的攻略列表页
 */
public class SpecicalRaiderPage extends NewsListPage {
}
