package com.app.grammarenglish;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The main screen: one button for each quiz level, game1..game6. It also sets the daily alarm
 * that has MyReceiver post a question notification.
 */
public class GrammarEnglishActivity extends Activity {
	private Context context;
	/** The quizzes by level: games[n - 1] is the quiz whose endgame.gametype is n. */
	static final Class<?>[] games = { game1.class, game2.class, game3.class, game4.class, game5.class, game6.class };
	/**
	 * Must list the level buttons in the same order as games, because buttons[i] starts games[i].
	 */
	private int[] buttons = { R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level5, R.id.level6 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		context = getApplicationContext();
		for (int i = 0; i < games.length; i++) {
			final Class<?> game = games[i];
			Button button = (Button) findViewById(buttons[i]);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent myIntent = new Intent(context, game);
					startActivityForResult(myIntent, 0);
					// The main screen finishes itself when a quiz starts, so endgame and game7
					// return by starting it anew rather than by going back.
					finish();
				}
			});
		}
		// The same request code and intent replace the alarm that an earlier visit set, so there
		// is only ever one.
		Intent alarmIntent = new Intent(context, MyReceiver.class);
		PendingIntent pending = PendingIntent.getBroadcast(context, MyReceiver.alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// First fires one day after this visit, then daily. Since each visit replaces the alarm,
		// every visit pushes the next reminder a full day out.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, pending);
	}
}
