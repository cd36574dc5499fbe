package cn.lorvaria.independefenseassist.data;

/**
 * 首页菜单的数据, 菜单只声明了这个类型的字段
 */
public class GGData {
}
