/*
 * Turns each connectivity broadcast into a ValueHolder code posted on the default EventBus, so
 * subscribers learn whether the device has no network, wifi or mobile data.
 */
package com.ue.ueapplication.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ue.ueapplication.event.ValueHolder;

import org.greenrobot.eventbus.EventBus;

public class NetConnectReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // a device without mobile or wifi hardware reports null for that type
        boolean gprsConnected = gprs != null && gprs.isConnected();
        boolean wifiConnected = wifi != null && wifi.isConnected();
        ValueHolder valueHolder = new ValueHolder();
        if (!gprsConnected && !wifiConnected) {
            valueHolder.setValue(2018071101);//no network
        } else if(wifiConnected){
            valueHolder.setValue(2018071102);//wifi
        }else{
            valueHolder.setValue(2018071103);//mobile
        }
        // A new holder is posted for every broadcast, even when the state has not changed.
        EventBus.getDefault().post(valueHolder);
    }


}
