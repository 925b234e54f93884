/*
 * Schedules and shows daily reminder notifications. add sets one RTC_WAKEUP alarm for each entry
 * in days, and each alarm broadcasts back to this receiver with an "id" extra. When an intent has
 * no MSG_TYPE, onReceive posts a notification whose tap sends another broadcast here with MSG_TYPE
 * "touch". On that tap broadcast, onReceive opens the app and logs flurryNotifyInter. cancelAll
 * removes posted notifications and the scheduled alarms; API 26 and above use a notification
 * channel, older versions use NotificationCompat.
 */
package com.dalvolor.candycrush;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dalvolor.MyGame;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MyReceiver extends BroadcastReceiver {

    /**
     * message picks index 0 or 1 when its counter is below 10, and index 2 or 3 otherwise.
     */
    public static String[] text = {
            "Tap here to make the new highest score!",  //<10
            "Let's beat the highest score now!",  //<10
            "It's been a long time! Come back and play with fun!",  //>=10
            "What's your highest score? It's time to renew it!"  //>=10
    };
    /**
     * Day offsets from today, one alarm per entry: six alarms with request codes 0 to 5 and id
     * extras 1 to 6.
     */
    static int days[] = {0,1,2,3,6,13 };
    String channelID = "candycrush_channel";
    String channelName = "candycrush_channel_name";
    @Override
    public void onReceive(Context context, Intent intent) {
        // 通过Notification管理器来管理通知
        try {
            // Android starts this receiver without MainActivity when a reminder fires or is tapped.
            if (MyGame.flurryCounter == null) MyGame.flurryCounter = new FlurryCounter();

            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            String ColorStr ="#53c95b";

            // API 26 is Android 8.0, the first version that requires a notification channel.
            if (Build.VERSION.SDK_INT >= 26) {
                // Only the tap broadcast built below carries MSG_TYPE; alarm broadcasts from add
                // carry just "id".
                String msg = intent.getStringExtra("MSG_TYPE");
                if (msg!=null) {
                    System.out.println(msg);
                    // isLogin is true only once MainActivity.onCreate has run in this process. In
                    // that case MainActivity is started directly; otherwise the package's launcher
                    // intent is used.
                    if (MainActivity.isLogin == true) {
                        Log.i("isLogin", "" + MainActivity.isLogin);
                        Intent intent2 = new Intent(context, MainActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                        // receiver's context.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //傳數值到main activity
                        intent2.putExtra("touch_login", msg);
                        context.startActivity(intent2);
                        System.out.println("touch_touch-1");
                    } else {
                        Log.i("isLogin", "" + MainActivity.isLogin);
                        String pkgName = "com.dalvolor.candycrush";
                        Intent intent2 = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                        //傳數值到main activity
                        intent2.putExtra("touch_login", msg);
                        context.startActivity(intent2);
                        System.out.println("touch_touch-2");
                    }
                    MyGame.flurryCounter.flurryNotifyInter();
                } else {
                    System.out.println("message is null");
                    NotificationChannel mChannel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    nm.createNotificationChannel(mChannel);//android 8.0

                    Notification.Builder builder = new Notification.Builder(context,channelID);
                    Intent intent2 = new Intent(context, MyReceiver.class);
                    intent2.putExtra("MSG_TYPE", "touch");
                    // Every notification uses request code 0 and therefore shares one
                    // PendingIntent; FLAG_UPDATE_CURRENT keeps its extra set to "touch".
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                    // Alarms from add send ids 1 to 6; the default of 0 applies when the extra is
                    // missing.
                    int id = intent.getIntExtra("id", 0);
                    String title = context.getResources().getString(R.string.app_name);
                    // message uses id only to compare it with 10, so ids 1 to 6 all get one of the
                    // first two texts. For ids 0 to 3, the check below draws the text again.
                    String text1 = message(id);
                    if (id >= 0 && id < text.length) {
                        text1 = message(id);
                    }
                    builder.setSmallIcon(R.drawable.app_icon_mipmap)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                            .setContentIntent(pendingIntent).setContentTitle(title).setContentText(text1);
                    builder.setColor(Color.parseColor(ColorStr));
                        // Notifying with id means each alarm replaces its own earlier notification
                        // but leaves the other days' notifications in place.
                        nm.notify(id, builder.build());
                        MyGame.flurryCounter.flurryNotify();
                    Log.i("Notification", "onReceive" + text1);
                }
            } else {
                String msg = intent.getStringExtra("MSG_TYPE");
                if (msg!=null) {
                    System.out.println(msg);
                    if (MainActivity.isLogin == true) {
                        Log.i("isLogin", "" + MainActivity.isLogin);
                        Intent intent2 = new Intent(context, MainActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //傳數值到main activity
                        intent2.putExtra("touch_login", msg);
                        context.startActivity(intent2);
                        System.out.println("touch_touch-1");
                    } else {
                        Log.i("isLogin", "" + MainActivity.isLogin);
                        String pkgName = "com.dalvolor.candycrush";
                        Intent intent2 = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                        //傳數值到main activity
                        intent2.putExtra("touch_login", msg);
                        context.startActivity(intent2);
                        System.out.println("touch_touch-2");
                    }
                    MyGame.flurryCounter.flurryNotifyInter();
                } else {
                    System.out.println("message is null");
                    // The single-argument builder takes no channel, which suits this branch, since
                    // it runs only below API 26.
                    NotificationCompat.Builder builder = null;
                    builder = new NotificationCompat.Builder(context);
                    Intent intent2 = new Intent(context, MyReceiver.class);
                    intent2.putExtra("MSG_TYPE", "touch");
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                    int id = intent.getIntExtra("id", 0);
                    String title = context.getResources().getString(R.string.app_name);
                    String text1 = message(id);
                    if (id >= 0 && id < text.length) {
                        text1 = message(id);
                    }
                    // API 21 and above get a large icon and a colour tint; older versions get only
                    // the launcher icon as the small icon.
                    if (Build.VERSION.SDK_INT >= 21) {
                        builder.setSmallIcon(R.drawable.app_icon_mipmap);
                        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
                        builder.setContentIntent(pendingIntent).setContentTitle(title).setContentText(text1);
                        builder.setColor(Color.parseColor(ColorStr));
                        nm.notify(id, builder.build());
                        MyGame.flurryCounter.flurryNotify();
                    } else {
                        builder.setSmallIcon(R.drawable.ic_launcher);
                        builder.setContentIntent(pendingIntent).setContentTitle(title).setContentText(text1);
                        nm.notify(id, builder.build());
                        MyGame.flurryCounter.flurryNotify();
                    }
                    Log.i("Notification", "onReceive" + text1);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    
    /**
     * isByDoodle shifts every reminder one day later. randomTime sets only the first reminder's
     * minutes; the later ones draw their own.
     */
    public static void add(final Context context, boolean isByDoodle , int articalID,final int randomTime){
    	try{
    	
        Random rand = new Random();
        long zero = todayZero();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int dayoffset = 0;
        if (isByDoodle)
            dayoffset += 1;
        for(int i=0;i<days.length;i++){
        	long time=0;
        	// offsets are counted in tenths of an hour: 240 per day, 190 = 19:00
        	if(i==0){
        		// Units are tenths of an hour, and 3600 * 100 ms = 360000 ms each. For example,
        		// zero offset with randomTime 5 gives 195 * 360000 = 70,200,000 ms after midnight,
        		// which is 19:30. The product is int arithmetic and stays in range while
        		// randomTime is below 5535.
        		time = zero + ((days[i]+dayoffset) * 240 + 190 + randomTime) * 3600 * 100;
        	} else {
        		// rand.nextInt(10) adds 0 to 9 tenths, so later reminders fire between 19:00 and
        		// 19:54.
        		time = zero + ((days[i]+dayoffset) * 240 + 190 + rand.nextInt(10)) * 3600 * 100;
        	}
        	Intent intent = new Intent(context, MyReceiver.class).setAction(MainActivity.class.getName());
        	intent.putExtra("id", i+1);
			// Request code i gives each day its own PendingIntent. Calling add again replaces each
			// alarm instead of adding a second one.
			PendingIntent pi = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// From API 19, set delivers inexactly, so the system may shift the firing time.
			am.set(AlarmManager.RTC_WAKEUP, time, pi);
			Log.i("Notification", "send notify id="+i+"  Notification Time : "+new Date(time)+":dayoffset:"+dayoffset);
        }
    } catch (Exception e) {
			
		e.printStackTrace();
	}
}
    
    public static void cancelAll(Context context) {
    	try{
    		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
    		nm.cancelAll();
    		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    		for(int i=0;i<days.length;i++){
    			// makePendingIntent rebuilds the same component, action and request code used in
    			// add. PendingIntent matching ignores extras, so these match the scheduled alarms
    			// even though the id extra differs.
    			am.cancel(makePendingIntent(context, i, PendingIntent.FLAG_CANCEL_CURRENT));
    			Log.i("Notification", "cancel notify id="+i);
    		}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
    }
    
    static long todayZero(){
        // Returns local midnight of the current day in the default time zone, in epoch
        // milliseconds.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (calendar.getTime()).getTime();
    }
    
    static String message(int counter){
        // Two independent coin flips choose between texts 0 and 1 and between texts 2 and 3; the
        // counter then selects which pair applies.
        Random rand = new Random();
        String m10time7 = text[0];
        String m10time15 = text[2];
        if(rand.nextInt(2)==1)
            m10time7 = text[1];
        if(rand.nextInt(2)==1)
        	m10time15 = text[3];
        String message = m10time15;
        if(counter<10)
           message = m10time7;
        return message;
    }
    
    public static PendingIntent makePendingIntent(Context con, int i, int flag) {
        // The id extra here is i, while add uses i + 1; this does not affect cancel matching.
        Intent intent = new Intent(con, MyReceiver.class).setAction(MainActivity.class.getName())
                .putExtra("id", i);

        PendingIntent repeatIntent = PendingIntent.getBroadcast(con, i, intent, flag);
        return repeatIntent;
    }
    private void openNotification(Context context,Bundle bundle){

    }
}
