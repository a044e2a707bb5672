/*
 * Drives the reminder from start to finish. It delivers MyReceiver's broadcast directly and reads
 * the notification it posts. It then opens game7 through that notification's content intent and
 * checks that the same table row is shown. Finally it gives one wrong answer and then the right
 * one.
 */
package com.app.grammarenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	@Test
	public void notificationOpensGame7WithTheSameQuestion() throws Exception {
		List<ShadowMediaPlayer> players = QuizTest.recordPlayers();
		Application app = RuntimeEnvironment.getApplication();
		// The intent is addressed to the receiver directly, so no alarm is needed; the receiver
		// runs once the looper idles.
		app.sendBroadcast(new Intent(app, MyReceiver.class));
		ShadowLooper.idleMainLooper();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(MyReceiver.notificationID);
		// Read after the broadcast, so this is the row the receiver chose and put in its
		// notification.
		String[] row = MyReceiver.qdb[MyReceiver.rand];
		assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(row[0], notification.extras.getString(Notification.EXTRA_TEXT));

		// Sending the content intent records game7 as started; the test then builds that activity
		// from the same intent.
		notification.contentIntent.send();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(game7.class.getName(), open.getComponent().getClassName());
		Activity game = Robolectric.buildActivity(game7.class, open).setup().get();
		assertEquals(row[0], QuizTest.text(game, R.id.question));
		// The answers are compared as sets, since game7 shuffles them.
		assertEquals(new HashSet<String>(Arrays.asList(row[1], row[2], row[3], row[4])), QuizTest.answerTexts(game));

		// Column 5 serves as the level key, so answerButton finds this exact row.
		QuizTest.answerButton(game, row[5], false).performClick();
		assertEquals(game.getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
		assertTrue(QuizTest.played(players, R.raw.wrong));
		assertEquals(row[0], QuizTest.text(game, R.id.question));
		// A wrong answer leaves the screen open for another try.
		assertFalse(game.isFinishing());
		Button right = QuizTest.answerButton(game, row[5], true);
		right.performClick();
		assertTrue(QuizTest.played(players, R.raw.right));
		// A right answer starts the main screen and finishes game7.
		QuizTest.assertMainScreenNext(game);
	}
}
