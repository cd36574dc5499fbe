/*
 * Plain holder that NetAddress fills from a reply and NewsRaidersAdapter displays.
 */
package cn.lorvaria.independefenseassist.data;

/**
 * 一篇攻略
 */
public class NewsRaiders {
	public int id;
	public String title;
	public String description;
}
