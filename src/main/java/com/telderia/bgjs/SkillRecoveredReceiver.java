/*
 * Handles the alarm broadcast sent when skills have recovered. When the action matches and the
 * skillRecovered push setting is on, it posts a notification through PushHelper using the app name
 * and texts from a string array.
 */
package com.telderia.bgjs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telderia.gmzg.baidu.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 技能恢复 广播
 */
public class SkillRecoveredReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.alarm.skillRecovered.action".equals(action)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sdf.format(new Date());
            System.out.println("SkillRecorverd接收到闹钟广播:===" + date);

            boolean isPush = PushHelper.getPushSetting("skillRecovered", context);
            if (isPush) {
                String tickerText = context.getResources().getString(R.string.app_name);
                // The array needs at least two entries; the first and second are passed to
                // pushNotification, and a shorter array throws ArrayIndexOutOfBoundsException.
                String[] text = context.getResources().getStringArray(R.array.skillRecovered);
                PushHelper.pushNotification(context, tickerText, text[0], text[1]);
            }
        }
    }
}
