/*
 * Handles the alarm broadcast for the 21:00 shop refresh. When the action matches and the
 * shopRefreshAt21 push setting is on, it posts a notification through PushHelper using the app
 * name and texts from a string array.
 */
package com.telderia.bgjs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telderia.gmzg.baidu.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 商店21点刷新 广播
 */
public class ShopRefreshAt21Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.alarm.shopRefreshAt21.action".equals(action)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sdf.format(new Date());
            System.out.println("ShopRefreshAt21接收到闹钟广播:===" + date);

            boolean isPush = PushHelper.getPushSetting("shopRefreshAt21", context);
            if (isPush) {
                String tickerText = context.getResources().getString(R.string.app_name);

                // The array needs at least two entries; the first and second are passed to
                // pushNotification, and a shorter array throws ArrayIndexOutOfBoundsException.
                String[] text = context.getResources().getStringArray(R.array.shopRefreshAt21);
                PushHelper.pushNotification(context, tickerText, text[0], text[1]);
            }
        }
    }
}
