/*
 * Checks the main screen: each of the six labelled buttons starts its own quiz. Opening the screen
 * leaves exactly one daily alarm, and firing that alarm's broadcast makes MyReceiver post its
 * notification.
 */
package com.app.grammarenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Test
	public void eachLevelButtonStartsItsQuiz() {
		int[] buttons = { R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level5, R.id.level6 };
		Class<?>[] games = { game1.class, game2.class, game3.class, game4.class, game5.class, game6.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each pass builds a new main screen, since a click finishes the screen it was made
			// on.
			Activity main = Robolectric.buildActivity(GrammarEnglishActivity.class).setup().get();
			Button button = (Button) main.findViewById(buttons[i]);
			assertEquals("Level " + (i + 1), button.getText().toString());
			button.performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(games[i].getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void dailyAlarmReachesMyReceiver() throws Exception {
		// A first instance opened and left, so onCreate runs twice; the count check below shows
		// the second alarm replaced the first instead of adding one.
		Robolectric.buildActivity(GrammarEnglishActivity.class).setup();
		Activity main = Robolectric.buildActivity(GrammarEnglishActivity.class).setup().get();
		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		PendingIntent operation = alarm.operation;
		assertTrue(shadowOf(operation).isBroadcastIntent());
		// The request code must be MyReceiver.alarmID, since that code is what lets a later visit
		// replace this alarm.
		assertEquals(MyReceiver.alarmID, shadowOf(operation).getRequestCode());
		assertEquals(MyReceiver.class.getName(), shadowOf(operation).getSavedIntent().getComponent().getClassName());
		// Sending the operation broadcasts to MyReceiver; the receiver runs only once the main
		// looper idles.
		operation.send();
		ShadowLooper.idleMainLooper();
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(notifications).getNotification(MyReceiver.notificationID));
	}
}
