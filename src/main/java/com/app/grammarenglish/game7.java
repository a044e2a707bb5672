/*
 * Builds the reminder quiz in one pass of onCreate. It reads the question's row from MyReceiver's
 * shared table, then lays the shuffled answers over four buttons that all use one click listener.
 * That listener judges a click by the button's text alone. Sounds go through play, which checks
 * the shared endgame.soundOn setting. A right answer and the back key both lead to the main
 * screen.
 */
package com.app.grammarenglish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The question of the reminder notification: row MyReceiver.rand of MyReceiver.qdb, its answers
 * (columns 1..4) in random order. A right answer goes back to the main screen; after a wrong one
 * the question stays for another try.
 */
public class game7 extends Activity {
	private Context context;
	private String correctAnswer;
	private MediaPlayer right, wrong;
	private Toast wrongT;
	private int[] buttons = { R.id.widget2, R.id.widget3, R.id.widget4, R.id.widget5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game7);
		context = getApplicationContext();
		wrongT = Toast.makeText(context, R.string.wrong_answer, Toast.LENGTH_SHORT);
		// Takes the row at the index MyReceiver holds in its static fields, so that index must be
		// set before this screen opens; column 0 is the question and column 1 the right answer.
		String[] row = MyReceiver.qdb[MyReceiver.rand];
		correctAnswer = row[1];
		((TextView) findViewById(R.id.question)).setText(row[0]);
		ArrayList<String> answers = new ArrayList<String>();
		for (int i = 1; i <= 4; i++) {
			answers.add(row[i]);
		}
		// Shuffling is what keeps the right answer off the first button every time.
		Collections.shuffle(answers);
		View.OnClickListener answer = new View.OnClickListener() {
			public void onClick(View v) {
				// A click is judged by comparing text, so if two answer columns held the same
				// text, both buttons would count as right.
				if (correctAnswer.equals(((Button) v).getText().toString())) {
					play(right);
					onBackPressed();
				} else {
					play(wrong);
					wrongT.show();
				}
			}
		};
		for (int i = 0; i < buttons.length; i++) {
			Button button = (Button) findViewById(buttons[i]);
			button.setText(answers.get(i));
			button.setOnClickListener(answer);
		}
		// The players are made after the listeners, but no click can reach a listener before
		// onCreate returns.
		right = MediaPlayer.create(this, R.raw.right);
		wrong = MediaPlayer.create(this, R.raw.wrong);
	}

	/**
	 * If MediaPlayer.create returned null, start throws and the catch turns that sound into
	 * silence.
	 */
	private void play(MediaPlayer player) {
		try {
			if (endgame.soundOn) {
				player.start();
			}
		} catch (NullPointerException e) {
		}
	}

	@Override
	protected void onDestroy() {
		try {
			right.release();
			wrong.release();
		} catch (NullPointerException e) {
		}
		super.onDestroy();
	}

	/**
	 * Starts the main screen and finishes, instead of returning to whatever screen was below.
	 */
	@Override
	public void onBackPressed() {
		Intent myIntent = new Intent(context, GrammarEnglishActivity.class);
		startActivityForResult(myIntent, 0);
		finish();
	}
}
