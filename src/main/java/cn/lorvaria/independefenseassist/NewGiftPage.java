package cn.lorvaria.independefenseassist;

import android.app.Activity;

/**
 * 首页最后一项打开的页面, 菜单没有给它内容
 */
public class NewGiftPage extends Activity {
}
