/*
 * Executes the HandlerMission carried in each message's obj on the looper's thread. An obj of any
 * other type throws ClassCastException there.
 */
package cn.lorvaria.independefenseassist.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在指定线程执行消息中的任务
 */
public class MessageHandler extends Handler {

	public interface HandlerMission {
		void exec();
	}

	public MessageHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		((HandlerMission) msg.obj).exec();
	}
}
