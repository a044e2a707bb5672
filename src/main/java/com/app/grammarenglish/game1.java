/*
 * Runs a seven-level multiple-choice English grammar quiz on one screen. At start randomiser
 * builds a random question order for each level, randomNum turns the current level into a
 * questionDb row, and that row's question and its options, shuffled by randomText, go to the text
 * view and four buttons. A right press scores the question, raises the level, advances the
 * progress picture and loads the next level's row. A wrong press shows the same row again with its
 * options reshuffled. After the seventh right answer winner stores the percentage in the static
 * endgame.finalscore and opens endgame, while the sound setting lives in the static
 * endgame.soundOn.
 */
package com.app.grammarenglish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * One question row is live at a time, and the flags and counters below carry the game state across
 * answer presses until winner hands the result to endgame.
 */
public class game1 extends Activity {
	/**
	 * Fields for the row now shown: questionDb column 0 goes to questionText, column 1 to
	 * correctAnswer, columns 2 to 4 to the distractors and column 5 to reloadFlag, while
	 * answerTextA to answerTextD hold the order randomText chose for the buttons.
	 */
	private String												questionText, correctAnswer, answerTextA, answerTextB,
			answerTextC, answerTextD, distractorTwo, distractorThree, distractorFour, reloadFlag;
	private Button												answerButtonA, answerButtonB, answerButtonC, answerButtonD,
			cheatButton, midhome, sound;
	private TextView											questionView;
	private ImageView											vw;
	private Context												context;
	private MediaPlayer											right, wrong;
	private ProgressDialog										progressBar;
	private int													progressBarStatus = 0;
	/**
	 * Built with the activity on the main thread, so runnables that winner's worker thread posts
	 * here update the dialog on the UI thread.
	 */
	private Handler												progressBarHandler = new Handler();
	/**
	 * finalF collects points (3, 1 or 0 per question) and totalF the possible points, and winner
	 * turns the two into a percentage.
	 */
	private int													finalF = 0;
	/**
	 * wrongF and cheatF are set by a wrong press or the cheat button and stay set until
	 * finalscoreMaker scores the question.
	 */
	private boolean												wrongF = false;
	private int													totalF = 0;
	private boolean												cheatF = false;
	/**
	 * sparse is a working pool refilled by refillSparse. Each of the seven other maps holds one
	 * level's question order.
	 */
	private HashMap<Integer, Integer>							sparse = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer>							sparseLevel0 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer>							sparseLevel1 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer>							sparseLevel2 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer>							sparseLevel3 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer>							sparseLevel4 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer>							sparseLevel5 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer>							sparseLevel6 = new HashMap<Integer, Integer>();
	/**
	 * level runs from 0 up to max, and num is the count of questions per level, so level L owns
	 * questionDb rows num*L to num*L+num-1; for example level 2 owns rows 18 to 26. Each tally
	 * counts the right answers given at its level and picks the slot read from that level's order.
	 */
	private int													level = 0, min = 0, max = 7, winsTowardNextLevel = 0, tallyLevel0 = 0, tallyLevel1 = 0, tallyLevel2 = 0, tallyLevel3 = 0, tallyLevel4 = 0, tallyLevel5 = 0,
			tallyLevel6 = 0, num = 9, qSelect = (int) Math.ceil(Math.random() * num) - 1;
	/**
	 * Made once and shown again on every wrong press.
	 */
	private Toast												wrongT;
/**
 * Sixty-three rows in seven blocks of nine, matching max and num, one block per level in order.
 * Each row holds the question, the right answer in column 1, three wrong options and the flag read
 * by reload, and randomText decides which button shows the answer.
 */
private String[][]											questionDb = new String[][] {
{ "Hi, my name  _____ Jim. Nice to meet you.",
"is", "does", "are", "has", "1" },
{ "We _____ college students.",
"are", "is", "am", "do", "1" },
{ "_____ are from Spain.",
"They", "She", "He", "Their", "1" },
{ "She is _____ a student.",
"not", "no", "none", "doesn't", "1" },
{ "_____ he like to play tennis?",
"Does", "Is", "Do", "Has", "1" },

{ "I usually  _____ tennis on weekends.",
"play", "plays", "playing", "to play", "1" },
{ "Bob and Jason _____ good friends.",
"are", "is", "do", "being", "1" },
{ "I am _____ lunch right now.",
"eating", "eat", "eats", "ate", "1" },
{ "_____ your father a teacher?",
"Is", "Are", "Does", "Do", "1" },
{ "How ____ is it?  I only have 10 dollars now.",
"much", "many", "good", "far", "1" },

{ "_____he studying Math now?",
"Is", "Were", "Does", "Do", "1" },
{ "My mother usually ______ TV at home during the day.",
"watches", "watch", "watching", "to watch", "1" },
{ "James ______ very fast.",
"can run", "can runs", "can running", "can ran", "1" },
{ "My father often ______ TV.",
"watches", "watch", "watching", "to watch", "1" },
{ "I _____ like fast food.",
"don't", "no", "doesn't", "am not", "1" },

{ "I ______ to school by bus tomorrow.",
"will go", "go", "went", "will going", "1" },
{ "_____ often does she practice tennis?",
"How", "What", "Many", "When", "1" },
{ "_____ open the window?  It's hot in the room.",
"Can I", "May you", "Will I", "Do I", "1" },
{ "_____ you going to study abroad next year?",
"Are", "Do", "Will", "Can", "1" },
{ "Excuse me, but do you _____ the time?",
"have", "had", "has", "having", "1" },

{ "She _____ to have dinner with her boyfriend today.",
"is going", "will", "does", "can", "1" },
{ "My first name _____ Tom.",
"is", "are", "not", "were", "1" },
{ "We _____ students.",
"are", "is", "am", "not", "1" },
{ "_____ is kind.",
"She", "We", "You", "I", "1" },
{ "They are _____ teachers.",
"not", "no", "none", "one", "1" },

{ "_____you  play sports?",
"Do", "Are", "Is", "Have", "1" },
{ "You _____ very nice.",
"are", "is", "have", "do", "1" },
{ "I _____ Tom.",
"am", "is", "are", "were", "1" },
{ "Nancy is _____ tennis.",
"playing", "play", "do", "doing", "1" },
{ "_____ he a doctor?",
"Is", "Are", "Does", "Do", "1" },

{ "_____ time is it?",
"What", "When", "How", "Many", "1" },
{ "_____ you studying English?",
"Are", "Is", "Does", "Do", "1" },
{ "My sister _____ in Canada.",
"lives", "live", "living", "to live", "1" },
{ "Bob _____ every day.",
"studies", "study", "studying", "to studies", "1" },
{ "My father often ______ TV.",
"watches", "watch", "watching", "to watch", "1" },

{ "I _____ eat meat.",
"don't", "not", "not do", "no", "1" },
{ "My brother _____ play video games.",
"doesn't", "don't", "not", "no", "1" },
{ "_____ often do you travel?",
"How", "When", "Many", "What", "1" },
{ "Do you work _____ Saturdays?",
"on", "at", "in", "to", "1" },
{ "____ Mary like fish?",
"Does", "Do", "How", "What", "1" },

{ "Do you _____ a pen?",
"have", "has", "being", "having", "1" },
{ "A: Were you sad?  B: Yes, I _____.",
"was", "am", "were", "sad", "1" },
{ "The weather _____ nice today.",
"is", "be", "are", "does", "1" },
{ "_____ you a teacher?",
"Are", "Do", "Is", "Am", "1" },
{ "They _____ in a very big house.",
"live", "living", "lives", "to live", "1" },

{ "My brother _____ in a bank.",
"works", "working", "work", "to work", "1" },
{ "I drink tea, but I _____ drink coffee.",
"do not", "does not", "not do", "am not", "1" },
{ "_____ you like chocolate?",
"Do", "Is", "Does", "Are", "1" },
{ "Jason _____ his car.",
"is washing", "are washing", "washing", "to wash", "1" },
{ "You can turn off the TV. I _____ it.",
"am not watching", "is not watching", "are not watching", "not watching", "1" },

{ "I _____ tired last night, so I went to bed early.",
"was", "were", "did", "am", "1" },
{ "We _____ a lot of work yesterday.",
"did", "do", "done", "does", "1" },
{ "_____ you see Bob yesterday?",
"Did", "Do", "Are", "Doing", "1" },
{ "What _____ at 10:00 yesterday?",
"did you do", "do you do", "you did", "are you doing", "1" },
{ "Why _____ you looking at me?",
"are", "did", "do", "is", "1" },

{ "It's Nancy's birthday next week. We  _____ her a present.",
"are going to give", "are give", "going to give", "is going to give", "1" },
{ "I _____ you tomorrow, OK?",
"will call", "calling", "am calling", "called", "1" },
{ "I'm sorry but we _____  to your birthday party next Sunday.",
"can't come", "can't coming", "not come", "can't came", "1" },
{ "What time _____ ?",
"is it", "it is", "does it", "is there", "1" },
{ "_____ is your favorite singer?",
"Who", "What", "When", "Whose", "1" },

{ "_____ is your favorite food?",
"What", "Who", "Where", "Whose", "1" },
{ "Next week I have to travel to New York _____ business.",
"on", "to", "due", "with", "1" },
{ "_____ is bigger, Canada or Australia?",
"Which", "Whose", "Who", "What", "1" },

};
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.game1);
	// Resets the score shared with endgame as a new game starts.
	endgame.finalscore = 0;
	context = getApplicationContext();
	wrongT = Toast.makeText(context, R.string.wrong_answer, Toast.LENGTH_SHORT);
	cheatButton = (Button) findViewById(R.id.cheat);
	questionView = (TextView) findViewById(R.id.question);
	answerButtonA = (Button) findViewById(R.id.widget2);
	answerButtonB = (Button) findViewById(R.id.widget3);
	answerButtonC = (Button) findViewById(R.id.widget4);
	answerButtonD = (Button) findViewById(R.id.widget5);
	// randomiser must run before randomNum, which reads sparseLevel0. Since level and tallyLevel0
	// are both 0 here, the first row is the one at position 0 of level 0's order.
	randomiser();
	int n = randomNum();
	questionText = questionDb[n][0];
	correctAnswer = questionDb[n][1];
	distractorTwo = questionDb[n][2];
	distractorThree = questionDb[n][3];
	distractorFour = questionDb[n][4];
	reloadFlag = questionDb[n][5];
	questionView.setText(questionText);
	// The options are dealt into answerTextA to answerTextD before they are copied onto the
	// buttons.
	randomText(correctAnswer, distractorTwo, distractorThree, distractorFour);
	answerButtonA.setText(answerTextA);
	answerButtonB.setText(answerTextB);
	answerButtonC.setText(answerTextC);
	answerButtonD.setText(answerTextD);
	// animationStep adds one, so level 0 shows the picture sb1.
	animationStep(0);
	vw = (ImageView) findViewById(R.id.b1);
	midhome = (Button) findViewById(R.id.midhome);
	sound = (Button) findViewById(R.id.sound);
	sound.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			soundChange();
		}
	});
	// Brings the sound button's picture in line with endgame.soundOn, a static value that outlives
	// this activity.
	soundReset();
// Shows the empty progress picture sb0, then opens the start screen and closes this game. An
// exception on the way is ignored, and finish is then skipped, so the game stays open.
midhome.setOnClickListener(new View.OnClickListener()
{
public void onClick(View arg0)
{
	Drawable a = getResources().getDrawable(R.drawable.sb0);
	vw.setBackgroundDrawable(a);
	try
	{
		Intent myIntent = new Intent(context, GrammarEnglishActivity.class);
		startActivityForResult(myIntent, 0);
		finish();
	}
	catch (Exception e)
	{
	}
}
});
	// The four answer listeners differ only in their button. A press first clears any cheat mark,
	// then compares the button's text with correctAnswer; matching is by text, so an option
	// spelled like the answer would count as right too.
	answerButtonA.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			backToBlack();
			if (correctAnswer.equals(answerButtonA.getText().toString())) {
				right();
				stagingUp();
			} else {
				wrong();
				stagingDown();
			}
		}
	});
	answerButtonB.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			backToBlack();
			if (correctAnswer.equals(answerButtonB.getText().toString())) {
				right();
				stagingUp();
			} else {
				wrong();
				stagingDown();
			}
		}
	});
	answerButtonC.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			backToBlack();
			if (correctAnswer.equals(answerButtonC.getText().toString())) {
				right();
				stagingUp();
			} else {
				wrong();
				stagingDown();
			}
		}
	});
	answerButtonD.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			backToBlack();
			if (correctAnswer.equals(answerButtonD.getText().toString())) {
				right();
				stagingUp();
			} else {
				wrong();
				stagingDown();
			}
		}
	});
	// Marks the first button whose text equals correctAnswer and sets cheatF, which makes this
	// question worth 0 when it is answered right. The mark lasts until the next answer press runs
	// backToBlack.
	cheatButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			if (correctAnswer.equals(answerButtonA.getText().toString())) {
				answerButtonA.setBackgroundResource(R.drawable.cheatbox);
			} else if (correctAnswer.equals(answerButtonB.getText().toString())) {
				answerButtonB.setBackgroundResource(R.drawable.cheatbox);
			} else if (correctAnswer.equals(answerButtonC.getText().toString())) {
				answerButtonC.setBackgroundResource(R.drawable.cheatbox);
			} else if (correctAnswer.equals(answerButtonD.getText().toString())) {
				answerButtonD.setBackgroundResource(R.drawable.cheatbox);
			}
			cheatF = true;
		}
	});
	// MediaPlayer.create can return null, and the NullPointerException that start then throws is
	// caught in right and wrong.
	right = MediaPlayer.create(this, R.raw.right);
	wrong = MediaPlayer.create(this, R.raw.wrong);
}
/**
 * Puts the plain abox background back on all four buttons, which also removes a cheatbox mark.
 */
private void backToBlack() {
	answerButtonA.setBackgroundResource(R.drawable.abox);
	answerButtonB.setBackgroundResource(R.drawable.abox);
	answerButtonC.setBackgroundResource(R.drawable.abox);
	answerButtonD.setBackgroundResource(R.drawable.abox);
}
/**
 * Ends the game: shows a progress dialog, then from a worker thread waits about 1.5 seconds,
 * stores the percentage in endgame.finalscore and opens the endgame screen. levelUp calls it once
 * level reaches max, after the seventh right answer.
 */
private void winner(View v)
{
	endgame.gametype = 1;
	progressBar = new ProgressDialog(v.getContext());
	progressBar.setCancelable(true);
	try
	{
		progressBar.setMessage("   " + 0 + "~" + 100 + "%   ");
	}
	catch (Exception e)
	{
	}
	progressBar.setProgress(0);
	progressBar.setMax(100);
	progressBar.show();
	progressBarStatus = 0;
	new Thread(new Runnable() {
		public void run() {
			// waiting always returns 100, so this loop runs once: one second's sleep, then the
			// dialog is set to 100 through the handler.
			while (progressBarStatus < 100) {
				progressBarStatus = waiting();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressBarHandler.post(new Runnable() {
					public void run() {
						progressBar.setProgress(progressBarStatus);
					}
				});
			}
			if (progressBarStatus >= 100) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressBar.dismiss();
				// The percentage is rounded, for example finalF 18 and totalF 21 gives 86. totalF is
				// at least 3 here because finalscoreMaker runs before any winner call.
				endgame.finalscore = Math.round(finalF * 100f / totalF);
				Intent myIntent = new Intent(context, com.app.grammarenglish.endgame.class);
				startActivityForResult(myIntent, 0);
				finish();
			}
		}
	}).start();
}
/**
 * Plays the right sound only when the shared sound switch is on, then counts the answer for the
 * current level. tallyRight sits outside the try, so a failing player does not stop the count.
 */
private void right() {
	try {
		if (endgame.soundOn) {
			right.start();
		}
	} catch (NullPointerException e) {
	} catch (Exception e) {
	}
	tallyRight();
}
/**
 * Plays the wrong sound when sound is on and shows the toast. No score changes here; stagingDown
 * records the miss in wrongF.
 */
private void wrong() {
	try {
		if (endgame.soundOn) {
			wrong.start();
		}
		wrongT.show();
	} catch (NullPointerException e) {
	} catch (Exception e) {
	}
}
/**
 * Flips endgame.soundOn and swaps the button picture to match, and the new setting is read at the
 * next right or wrong press.
 */
private void soundChange() {
	if (endgame.soundOn) {
		sound.setBackgroundResource(R.drawable.off);
		endgame.soundOn = false;
	} else {
		sound.setBackgroundResource(R.drawable.on);
		endgame.soundOn = true;
	}
}
private void soundReset() {
	if (endgame.soundOn) {
		sound.setBackgroundResource(R.drawable.on);
	} else {
		sound.setBackgroundResource(R.drawable.off);
	}
}
/**
 * Shows the progress picture for step i+1, so callers pass the level: 0 gives sb1 and 6 gives sb7.
 * A value with no matching branch leaves the picture unchanged.
 */
private void animationStep(int i) {
	i = i + 1;
	try {
		if (i == 0) {
			vw = (ImageView) findViewById(R.id.b1);
			Drawable a = getResources().getDrawable(R.drawable.sb0);
			vw.setBackgroundDrawable(a);
		} else if (i == 1) {
			vw = (ImageView) findViewById(R.id.b1);
			Drawable a = getResources().getDrawable(R.drawable.sb1);
			vw.setBackgroundDrawable(a);
		} else if (i == 2) {
			vw = (ImageView) findViewById(R.id.b1);
			Drawable a = getResources().getDrawable(R.drawable.sb2);
			vw.setBackgroundDrawable(a);
		} else if (i == 3) {
			vw = (ImageView) findViewById(R.id.b1);
			Drawable a = getResources().getDrawable(R.drawable.sb3);
			vw.setBackgroundDrawable(a);
		} else if (i == 4) {
			vw = (ImageView) findViewById(R.id.b1);
			Drawable a = getResources().getDrawable(R.drawable.sb4);
			vw.setBackgroundDrawable(a);
		} else if (i == 5) {
			vw = (ImageView) findViewById(R.id.b1);
			Drawable a = getResources().getDrawable(R.drawable.sb5);
			vw.setBackgroundDrawable(a);
		} else if (i == 6) {
			vw = (ImageView) findViewById(R.id.b1);
			Drawable a = getResources().getDrawable(R.drawable.sb6);
			vw.setBackgroundDrawable(a);
		} else if (i == 7) {
			vw = (ImageView) findViewById(R.id.b1);
			Drawable a = getResources().getDrawable(R.drawable.sb7);
			vw.setBackgroundDrawable(a);
		}
	} catch (NullPointerException e) {
	} catch (Exception e) {
	}
}
/**
 * Counts right answers per level. Because levelUp follows every right answer, a level's count goes
 * from 0 to 1 just as that level is left, so randomNum reads slot 0 of each level's order and a
 * game shows one question per level.
 */
private void tallyRight() {
	if (level == 0) {
		tallyLevel0++;
	} else if (level == 1) {
		tallyLevel1++;
	} else if (level == 2) {
		tallyLevel2++;
	} else if (level == 3) {
		tallyLevel3++;
	} else if (level == 4) {
		tallyLevel4++;
	} else if (level == 5) {
		tallyLevel5++;
	} else if (level == 6) {
		tallyLevel6++;
	}
}
/**
 * Moves to the next level and starts winner when the new level equals max.
 */
private void levelUp() {
	if (level >= max) {
		winner(questionView);
	} else {
		// winsTowardNextLevel is reset as soon as it reaches 1, so every correct answer raises the
		// level by one. The seventh correct answer makes level equal max (7) and ends the game.
		winsTowardNextLevel++;
		if (winsTowardNextLevel >= 1) {
			winsTowardNextLevel = 0;
			if (level < max) {
				level++;
				if (level == max) {
					winner(questionView);
				}
			} else {
				level = max;
				winner(questionView);
			}
		}
	}
}
/**
 * Loads row next into the question fields and reshuffles the buttons, and num * max, 63, is the
 * row count of questionDb. Column 5 of the row loaded last decides whether the new row is read.
 * Every row here has "1"; any other value would show the old question again, reshuffled.
 */
private void reload(int next) {
	if (next < num * max) {
		if (reloadFlag.equals("1")) {
			questionText = questionDb[next][0];
			correctAnswer = questionDb[next][1];
			distractorTwo = questionDb[next][2];
			distractorThree = questionDb[next][3];
			distractorFour = questionDb[next][4];
			reloadFlag = questionDb[next][5];
		}
		questionView.setText(questionText);
		randomText(correctAnswer, distractorTwo, distractorThree, distractorFour);
		answerButtonA.setText(answerTextA);
		answerButtonB.setText(answerTextB);
		answerButtonC.setText(answerTextC);
		answerButtonD.setText(answerTextD);
	}
}
// Index into questionDb: the shuffled slot for the current level plus the level's block offset.
private int randomNum() {
	int rtn = 0;
	if (level == 0) {
		rtn = sparseLevel0.get(tallyLevel0);
	} else if (level == 1) {
		rtn = sparseLevel1.get(tallyLevel1);
	} else if (level == 2) {
		rtn = sparseLevel2.get(tallyLevel2);
	} else if (level == 3) {
		rtn = sparseLevel3.get(tallyLevel3);
	} else if (level == 4) {
		rtn = sparseLevel4.get(tallyLevel4);
	} else if (level == 5) {
		rtn = sparseLevel5.get(tallyLevel5);
	} else if (level == 6) {
		rtn = sparseLevel6.get(tallyLevel6);
	}
	// Adds the level's block offset, for example a stored value of 4 at level 2 gives 4 + 9 * 2 =
	// 22.
	rtn = rtn + (num * level);
	return rtn;
}
// Builds a random order of the num questions for each of the seven levels.
private void randomiser() {
	// refillSparse refills sparse with 0..num-1 before each level. Removing each drawn key then
	// makes every level's map a full permutation of 0..num-1 keyed by position.
	refillSparse();
	for (int i = 0; i < num;) {
		// Math.random() lies in [0, 1), so this gives 0 to 8, or -1 when it returns exactly 0. For
		// example, 0.5 gives ceil(4.5) - 1 = 4. A -1 or a key already removed fails containsKey,
		// and the draw is simply repeated.
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		boolean key = sparse.containsKey(qSelect);
		if (key) {
			Integer get = sparse.get(qSelect);
			sparse.remove(qSelect);
			// Position i gets the drawn value, and i moves on only after a successful draw, so the
			// loop ends when all num keys are taken and sparse is empty.
			sparseLevel0.put(i, get);
			i++;
		}
	}
	refillSparse();
	for (int i = 0; i < num;) {
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		boolean key = sparse.containsKey(qSelect);
		if (key) {
			Integer get = sparse.get(qSelect);
			sparse.remove(qSelect);
			sparseLevel1.put(i, get);
			i++;
		}
	}
	refillSparse();
	for (int i = 0; i < num;) {
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		boolean key = sparse.containsKey(qSelect);
		if (key) {
			Integer get = sparse.get(qSelect);
			sparse.remove(qSelect);
			sparseLevel2.put(i, get);
			i++;
		}
	}
	refillSparse();
	for (int i = 0; i < num;) {
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		boolean key = sparse.containsKey(qSelect);
		if (key) {
			Integer get = sparse.get(qSelect);
			sparse.remove(qSelect);
			sparseLevel3.put(i, get);
			i++;
		}
	}
	refillSparse();
	for (int i = 0; i < num;) {
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		boolean key = sparse.containsKey(qSelect);
		if (key) {
			Integer get = sparse.get(qSelect);
			sparse.remove(qSelect);
			sparseLevel4.put(i, get);
			i++;
		}
	}
	refillSparse();
	for (int i = 0; i < num;) {
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		boolean key = sparse.containsKey(qSelect);
		if (key) {
			Integer get = sparse.get(qSelect);
			sparse.remove(qSelect);
			sparseLevel5.put(i, get);
			i++;
		}
	}
	refillSparse();
	for (int i = 0; i < num;) {
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		boolean key = sparse.containsKey(qSelect);
		if (key) {
			Integer get = sparse.get(qSelect);
			sparse.remove(qSelect);
			sparseLevel6.put(i, get);
			i++;
		}
	}
}
/**
 * Maps each of 0 to num-1 to itself. randomiser empties the map fully, so each call starts a
 * level's draw from the whole set.
 */
private void refillSparse() {
	for (int i = 0; i < num; i++) {
		sparse.put(i, i);
	}
}
private void stagingUp(){
	// Once the seventh right answer has started winner, a further press before the end screen
	// opens is neither scored nor starts winner again.
	if (level >= max) {
		return;
	}
	// The question is scored before the level rises, so this question's wrongF and cheatF are the
	// ones used.
	finalscoreMaker();
	if (level >= max) {
		winner(questionView);
	} else {
		levelUp();
		// After the seventh right answer winner is already running, so no new question is loaded.
		if(level < max){
			animationStep(level);
			int next = randomNum();
			reload(next);
		}
	}
}
private void stagingDown(){
	// The question is scored when it is answered right: wrongF then makes it worth 1 of 3.
	wrongF = true;
	animationStep(level);
	// A wrong press leaves the level's tally unchanged, so randomNum returns the same row and
	// reload shows the same question with its options reshuffled.
	int next = randomNum();
	reload(next);
}
/**
 * Deals the four options into answerTextA to answerTextD by drawing a random index from a
 * shrinking list, so every option lands on exactly one button. Example: from the list is, does,
 * are, has, a draw of 2 gives A "are" and leaves is, does, has for B.
 */
private void randomText(String correctAnswer, String distractorTwo, String distractorThree, String distractorFour) {
	Random randomizer = new Random();
	String currentString = null;
	ArrayList<String> stringsArrayList = new ArrayList<String>();
	stringsArrayList.add(correctAnswer);
	stringsArrayList.add(distractorTwo);
	stringsArrayList.add(distractorThree);
	stringsArrayList.add(distractorFour);
	for (int i = 4; i > 0; i--) {
		if (i == 4) {
			int currentStringObj = randomizer.nextInt(stringsArrayList.size());
			currentString = stringsArrayList.get(currentStringObj);
			answerTextA = currentString;
			stringsArrayList.remove(currentStringObj);
		} else if (i == 3) {
			int currentStringObj = randomizer.nextInt(stringsArrayList.size());
			currentString = stringsArrayList.get(currentStringObj);
			answerTextB = currentString;
			stringsArrayList.remove(currentStringObj);
		} else if (i == 2) {
			int currentStringObj = randomizer.nextInt(stringsArrayList.size());
			currentString = stringsArrayList.get(currentStringObj);
			answerTextC = currentString;
			stringsArrayList.remove(currentStringObj);
		} else if (i == 1) {
			int currentStringObj = randomizer.nextInt(stringsArrayList.size());
			currentString = stringsArrayList.get(currentStringObj);
			answerTextD = currentString;
			stringsArrayList.remove(currentStringObj);
		}
	}
}
// Three points for a clean answer, one after a wrong try, none when the cheat was used.
private void finalscoreMaker() {
	if (!cheatF) {
		if (wrongF) {
			finalF = finalF + 1;
		} else {
			finalF = finalF + 3;
		}
	}
	// Every question answered right adds 3 to the possible total. The percentage is finalF out of
	// this total.
	totalF = totalF + 3;
	// Both flags apply to one question only. A cheat makes it worth 0, even after a wrong press.
	cheatF = false;
	wrongF = false;
}
/**
 * Always reports completion, which makes winner's loop run once.
 */
private int waiting() {
	return 100;
}
@Override
protected void onStart() {
	// The players made in onCreate or onRestart are released before they are replaced.
	try {
		right.release();
		wrong.release();
	} catch (NullPointerException e) {
	}
	try {
		right = MediaPlayer.create(this, R.raw.right);
		wrong = MediaPlayer.create(this, R.raw.wrong);
	} catch (NullPointerException e) {
	}
	super.onStart();
}
/**
 * Comes after onStop, which released the players, and onStart follows and replaces these again.
 */
@Override
protected void onRestart() {
	try {
		right = MediaPlayer.create(this, R.raw.right);
		wrong = MediaPlayer.create(this, R.raw.wrong);
	} catch (NullPointerException e) {
	}
	super.onRestart();
}
@Override
protected void onResume() {
	// The players made in onStart are released before they are replaced.
	try {
		right.release();
		wrong.release();
	} catch (NullPointerException e) {
	}
	try {
		right = MediaPlayer.create(this, R.raw.right);
		wrong = MediaPlayer.create(this, R.raw.wrong);
	} catch (NullPointerException e) {
	}
	super.onResume();
}
/**
 * Frees both players while the screen is paused, and onResume makes new ones before the buttons
 * can be pressed again.
 */
@Override
protected void onPause() {
	try {
		right.release();
		wrong.release();
	} catch (NullPointerException e) {
	}
	super.onPause();
}
/**
 * Follows onPause, which has already released these players.
 */
@Override
protected void onStop() {
	try {
		right.release();
		wrong.release();
	} catch (NullPointerException e) {
	}
	super.onStop();
}
/**
 * Releases the players a final time, and a null player from a failed create is passed over by the
 * catch.
 */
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
 * Only defers to the base class, so no quiz state is touched when the configuration changes.
 */
@Override
public void onConfigurationChanged(Configuration newConfig) {
	super.onConfigurationChanged(newConfig);
}
/**
 * Replaces the default back behaviour: like midhome it opens the start screen and closes this
 * game, but leaves the progress picture as it is.
 */
@Override
public void onBackPressed() {
	try
	{
		Intent myIntent = new Intent(context, GrammarEnglishActivity.class);
		startActivityForResult(myIntent, 0);
		finish();
	}
	catch (Exception e)
	{
	}
}
}
