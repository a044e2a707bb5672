package com.app.grammarenglish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The end screen. Its static fields are the settings the quizzes share: the score of the game
 * that ended (in %), which game that was (1..6), and whether sound is on.
 */
public class endgame extends Activity {
	/**
	 * These are static, so they are shared by every screen and last only as long as the process.
	 */
	public static int finalscore = 0;
	/**
	 * Must be 1..6 before "again" is pressed, since it picks games[gametype - 1].
	 */
	public static int gametype = 0;
	public static boolean soundOn = true;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endgame);
		context = getApplicationContext();
		TextView score = (TextView) findViewById(R.id.score);
		score.setText(finalscore + "%");
		Button again = (Button) findViewById(R.id.again);
		again.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(context, GrammarEnglishActivity.games[gametype - 1]);
				startActivityForResult(myIntent, 0);
				finish();
			}
		});
		Button home = (Button) findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Home does exactly what Back does.
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The main screen finished itself when the quiz opened, so it is started anew here.
		Intent myIntent = new Intent(context, GrammarEnglishActivity.class);
		startActivityForResult(myIntent, 0);
		finish();
	}
}
