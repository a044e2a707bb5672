/*
 * Runs a seven-stage multiple-choice grammar quiz in which each stage draws from its own block of
 * nine questions in a shared bank and shows the four options shuffled across four buttons.
 * onCreate builds a random question order for every stage with randomiser() and resets the stage
 * with start(), and only then loads the first question, because randomNum() reads those orders. A
 * tap on an option leads to stagingUp() or stagingDown(). stagingUp() scores through
 * finalscoreMaker(), raises the stage and loads the next question, while stagingDown() marks the
 * question as missed and shows it again. When a right answer lifts the stage to max, winner()
 * briefly shows a progress dialog, stores the percentage score on endgame and opens that screen.
 * The sound toggle and the two answer players are shared by these paths, and the players are
 * recreated or released across the lifecycle.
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
 * All game progress lives in instance fields and nothing is written to a saved-state Bundle, so
 * every new instance starts again at stage 0 with fresh question orders.
 */
public class game4 extends Activity {
	private Button optionButtonA;
	private Button optionButtonB;
	private Button optionButtonC;
	private Button optionButtonD;
	private String optionTextA;
	private String optionTextB;
	private String optionTextC;
	private String optionTextD;
	private TextView questionView;
	private String questionText;
	private Button cheatButton; 
	/**
	 * Compared by text with each button's label. The right answer is always column 1 of its row,
	 * and only its position on screen is randomised.
	 */
	private String correctAnswer;
	private String distractorA;
	private String distractorB;
	private String distractorC;
	/**
	 * Column 5 of the row last loaded. reload() reads it to decide whether to copy the next row,
	 * so it must be set before the first reload().
	 */
	private String questionFlag;
	private Button sound;
	private ImageView stageView;
	private ProgressDialog progressBar;
	/**
	 * Written by the worker thread in winner() and read by the runnable posted to
	 * progressBarHandler.
	 */
	private int progressBarStatus = 0;
	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper. Runnables
	 * that the worker thread posts to it run there, not on the worker.
	 */
	private Handler progressBarHandler = new Handler();  

	private Button midhome;

	private Context context;
	/**
	 * One Toast is made once and shown again for every wrong answer, instead of building a new one
	 * each time.
	 */
	private Toast wrongT;

	/**
	 * Points earned so far: 3, 1 or 0 per question, depending on wrongF and cheatF when the right
	 * answer is given.
	 */
	private int finalF = 0;
	/**
	 * Set by any wrong answer and kept until the same question is answered right, so several
	 * misses still cost the same as one.
	 */
	private boolean wrongF = false;
	/**
	 * Maximum possible points so far, 3 per right answer. It is the divisor in winner().
	 */
	private int totalF = 0;
	/**
	 * Set by the cheat button and cleared only when the question is finally answered right.
	 */
	private boolean cheatF = false;

	private MediaPlayer right;
	private MediaPlayer wrong;

	/**
	 * Working pool of offsets 0..num-1. refillSparse() fills it, and each draw in randomiser()
	 * removes one key, so every offset is drawn once per stage.
	 */
	private HashMap<Integer, Integer> sparse = new HashMap<Integer, Integer>();
	/**
	 * Each of the seven stage maps, sparseLevel0 to sparseLevel6, maps a draw position 0..num-1 to
	 * a question offset within that stage's block, which gives a random order of the nine
	 * questions.
	 */
	private HashMap<Integer, Integer> sparseLevel0 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseLevel1 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseLevel2 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseLevel3 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseLevel4 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseLevel5 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseLevel6 = new HashMap<Integer, Integer>();

	private int level = 0; //game level. 
	private int min = 0; //minimum game level.
	private int max = 7; //max game levels. 
	private int winsTowardNextLevel = 0; //counts wins towards the next level up.
	/**
	 * Each of the seven tallies counts right answers at its stage. randomNum() uses it as the draw
	 * position, so the tally picks which question of the stage comes next.
	 */
	private int tallyLevel0 = 0;
	private int tallyLevel1 = 0;
	private int tallyLevel2 = 0;
	private int tallyLevel3 = 0;
	private int tallyLevel4 = 0;
	private int tallyLevel5 = 0;
	private int tallyLevel6 = 0;
	/**
	 * Questions per level. The bank must hold num * max rows, the bound that reload() checks.
	 */
	private int num = 9;
	/**
	 * Math.random() is in [0,1), so ceil(random*9) is 1..9 and the result is 0..8. It is -1 only
	 * when random() returns exactly 0.0, which no pool key matches.
	 */
	private int qSelect = (int)Math.ceil((Math.random()*num)) - 1;

	//String chart
	private String questionBank [][] = {
			{"If I ____ you, I'd quit smoking.", "were","am","had","had been", "4"},
			{"If it ____ for your help, I wouldn't have finished the task.", "had not been","were not","had been not","would not be", "4"},
			{"What _____ at 11 pm yesterday?", "were you doing","was you doing","did you doing","you were doing", "4"},
			{"He seems _____ busy with his work right now.", "to be","being","have","to have done", "4"},
			{"It _____ that wine reduces the risk of heart disease.", "is said","says","is saying","has said", "4"},
			{"Jane isn't at work this week. She's _____ vacation.", "on","of","in","at", "4"},
			{"It was cold, so I _______.", "put my coat on","put the coat on me","put off my coat","put me the coat on", "4"},
			{"This cup is dirty. Can I have _____?", "a clean one","a clean it","clean one","a clean", "4"},
			{"I went to the movies with a friend of _____.", "mine","myself","me","my", "4"},	
			{"We _____ walk home last night. There were no trains.", "had to","must","ought","should have", "4"},
			{"My sister doesn't watch TV news. She doesn't read newspapers, _____.", "either","neither","too","never", "4"},
			{"_____ the weather like in Toronto yesterday?", "What was","How was","What the","Was the", "4"},
			{"Do you want _____ you some money?", "me to lend","me lending","to me lend","that I lend", "4"},
			{"I don't mind _______ early, but it's hard for me to stay up late.", "getting up","to get up","get up","to getting up", "4"},
			{"Do you know ______?", "where the gym is","where is the gym","where the gym to be","the gym where is", "4"},				
			{"I know Maria and Sasha, but I don't know _____ father very well.", "their","they are","there","her", "4"},
			{"He ate dinner very _____.", "quickly","quicker","quick","quickness", "4"},
			{"The movie critic said it was the ______ film he has ever seen.", "worst","worse","bad","baddest", "4"},
			{"Why don't you buy a new car? You've got a good job and ______.", "enough money","money enough","enough of money","money of enough", "4"},
			{"I'm too busy right now. I'll talk to you later when _____ more time.", "I have","I will have","I had","I'm going to have", "4"},					
			{"I really like the cowboy boots. I _____ them if they weren't so expensive.", "would buy","must buy","will buy","should buy", "4"},
			{"If I hadn't done my homework, my teacher _____ have scolded me.", "would","could","maybe","no doubt", "4"},
			{"My mother wishes she _____ university.", "had finished","finished","finish","to finish", "4"},
			{"I was so hungry, I _____ eaten three meals.", "could have","could","able to","could not", "4"},
			{"The rain seems _____.", "to have stopped","to stopped","stopping","had stopped", "4"},
			{"It is _____ that a ghost lives in that house.", "said","say","had said","has said", "4"},
			{"Jim said he _____ sick today.", "was feeling","feel","to feel","feeling", "4"},
			{"What _____ after the fight?", "happened","did happened","happening","happen", "4"},
			{"The new design is very _____.", "interesting","to interest","interested","interest", "4"},
			{"The product is guaranteed _____ break.", "not to","will not","to be not","not to be", "4"},
			{"You _____ be crazy! Pigs can't fly!", "must","ought","no doubt","can", "4"},
			{"Could you allow her _____, please?", "to speak","speak","speaking","to spoke", "4"},
			{"I want to spend time with you. That's _____ I'm here.", "why","what","reason","how", "4"},
			{"Because of the fog, I could _____ see the road.", "barely","not barely","not bare","barely not", "4"},
			{"That was mean of you _____ your brother!", "to hit","hit","hitting","for hit", "4"},
			{"I don't know _____.", "where I am","where I being","where does I am","where am I", "4"},
			{"I'm sorry. Our manager doesn't have _____ you.", "enough time to meet","time enough to meet","time enough to meeting","enough time to meeting", "4"},
			{"I prefer summer _____ winter.", "over","against","more","than", "4"},					
			{"I love this resort. I _____ here forever.", "could stay","would stay","surely stay","could staying", "4"},
			{"I brought an umbrella, so you _____ about the weather.", "needn't worry","don't need worry","need no worry","not need worry", "4"},
			{"I need a family car. What model do you  _____?", "suggest buying","suggest to buy","suggest buy","suggesting buying", "4"},
			{"Jim _____ a house if he had more money.", "would buy","must buy","will buy","should buy", "4"},
			{"I thought the movie was _____.", "boring","bored","bore","to bore", "4"},
			{"I'm looking forward to _____ you.", "seeing","see","seen","saw", "4"},
			{"Judy _____ the novel for three hours.", "has been reading","has been read","is read","reading is", "4"},
			{"We _____ back. It has started to snow.", "had better go","had better going","ought going","ought go", "4"},
			{"Justin ____ be Nancy's brother. He looks just like her.", "must","mustn't","will","won't", "4"},					
			{"He promised ____ late again.", "not to be","to be not","not be","don't be", "4"},
			{"I saw a boy _____ over a big stone. Luckily he didn't get injured.", "fall","to fall","to falling","have fall", "4"},
			{"My father doesn't let me _____ out at night.", "go","going","to go","to gone", "4"},
			{"Would you mind _____ that? I couldn't hear what you said.", "repeating","to repeat","repeated","repeat", "4"},
			{"Alaska is larger than _____ in the United States.", "any other state","no other state","all the states","any states", "4"},
			{"This is the hospital _____ Aunt Renee works.", "where","what","when","which", "4"},
			{"I really love sweets. That's _____ my teeth are bad.", "why","when","what","which", "4"},
			{"He won the race, and _____, he broke the world record.", "what is more","what is called","what is less","what is worse", "4"},
			{"I wish I _____ the guitar as well as you.", "could play","can play","have played","play", "4"},
			{"If I _____ a lot of money, I would buy a big yacht.", "had","have","would have","have had", "4"},				
			{"My father _____ me not to give up my dream.", "told","spoke","said","talked", "4"},
			{"The police _____ for the robber .", "are looking","is looking","looking","are looked", "4"},
			{"She could _____ understand what he was saying.", "hardly","not hardly","hardly not","not hard", "4"},
			{"I am sure of _____ back.", "his coming","he comes","his came","coming his", "4"},
			{"I don't know ______ .", "where Lisa lives","where Lisa living","where does Lisa living","where does Lisa live", "4"},					
			{"It is very kind _____ you to help me with my bags.", "of","by","on","to", "4"},
	};

	/**
	 * The order matters. The stage orders must exist and the stage and tallies must be reset
	 * before randomNum() runs, or its map lookup would find no entry.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game1);
		// Clears any score left on the shared field by an earlier game before this one begins.
		endgame.finalscore = 0;

		// The application context outlives this activity. It is used for the reusable Toast and
		// for both outgoing intents.
		context = getApplicationContext();
		wrongT = Toast.makeText(context, R.string.wrong_answer, Toast.LENGTH_SHORT);

		cheatButton = (Button) findViewById(R.id.cheat);
		questionView = (TextView)findViewById(R.id.question);
		optionButtonA = (Button) findViewById(R.id.widget2);
		optionButtonB = (Button) findViewById(R.id.widget3);
		optionButtonC = (Button) findViewById(R.id.widget4);
		optionButtonD = (Button) findViewById(R.id.widget5);

		// Fills all seven stage maps. randomNum() unboxes the value from these maps, so it must
		// not run before this call.
		randomiser();
		stageView = (ImageView)findViewById(R.id.b1);
		// Resets level and all tallies to 0 and shows the stage-0 image, sb1.
		start();

		// With level 0 and tallyLevel0 0, this is sparseLevel0.get(0) + 9*0, an index in 0..8.
		int n = randomNum();
		this.questionText=this.questionBank[n][0];
		this.correctAnswer=this.questionBank[n][1];
		this.distractorA=this.questionBank[n][2];
		this.distractorB=this.questionBank[n][3];
		this.distractorC=this.questionBank[n][4];
		// Reading the flag here is what lets the first reload() compare it.
		this.questionFlag=this.questionBank[n][5];
		questionView.setText(this.questionText);
		// Shuffles the four strings into optionTextA..D, which are then copied onto the buttons.
		randomText(correctAnswer, distractorA, distractorB, distractorC);
		optionButtonA.setText(this.optionTextA);
		optionButtonB.setText(this.optionTextB);
		optionButtonC.setText(this.optionTextC);
		optionButtonD.setText(this.optionTextD);

		midhome = (Button) findViewById(R.id.midhome);

		sound = (Button) findViewById(R.id.sound);
		sound.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				soundChange();
			}
		});  
		// Matches the toggle's image to the current shared sound setting, which this activity does
		// not own.
		soundReset();

		midhome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Puts back the sb0 image before the home screen starts and this activity
				// finishes. Any exception from the launch is ignored.
				Drawable x = getResources().getDrawable(R.drawable.sb0);
				stageView.setBackgroundDrawable(x);

				try {
					Intent myIntent = new Intent(context, GrammarEnglishActivity.class);
					startActivityForResult(myIntent, 0);
					finish();
				} catch (Exception e) {
				}
			}
		});

		optionButtonA.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clears any cheat highlight so that it never carries over to the next question.
				backToBlack();
				// Correctness is decided by label text only. The same check is repeated for
				// buttons B, C and D below.
				if (correctAnswer.equals(optionButtonA.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}
			}
		});

		optionButtonB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backToBlack();
				if (correctAnswer.equals(optionButtonB.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}
			}
		});

		optionButtonC.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backToBlack();
				if (correctAnswer.equals(optionButtonC.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}
			}
		});

		optionButtonD.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backToBlack();
				if (correctAnswer.equals(optionButtonD.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}
			}
		});

		// Highlights the first button, in A-to-D order, whose label equals the right answer. If no
		// label matches, nothing is highlighted but the flag is still set.
		cheatButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if ( correctAnswer.equals(optionButtonA.getText().toString()) )
				{
					optionButtonA.setBackgroundResource(R.drawable.cheatbox);
				}
				else if (correctAnswer.equals(optionButtonB.getText().toString()) )
				{
					optionButtonB.setBackgroundResource(R.drawable.cheatbox);
				}
				else if (correctAnswer.equals(optionButtonC.getText().toString()) )
				{
					optionButtonC.setBackgroundResource(R.drawable.cheatbox);
				}
				else if (correctAnswer.equals(optionButtonD.getText().toString()) )
				{
					optionButtonD.setBackgroundResource(R.drawable.cheatbox);
				}
				// Only marks the next right answer. finalscoreMaker() then awards 0 points for it
				// but still adds 3 to the total, and clears the flag.
				cheatF = true;
			}                
		});

		// These first players are replaced in onStart, which releases them and creates new ones
		// before the activity is shown.
		right = MediaPlayer.create(game4.this, R.raw.right);
		wrong = MediaPlayer.create(game4.this, R.raw.wrong);

	}

	/**
	 * Resets all four buttons to the plain abox background.
	 */
	private void backToBlack()
	{
		optionButtonA.setBackgroundResource(R.drawable.abox);
		optionButtonB.setBackgroundResource(R.drawable.abox);
		optionButtonC.setBackgroundResource(R.drawable.abox);
		optionButtonD.setBackgroundResource(R.drawable.abox);
	}

	/**
	 * The catch blocks cover a missing drawable or view. The counters are reset after the image is
	 * set, so an exception from the image lookup skips the reset.
	 */
	private void start()
	{
		try {
			Drawable x1 = getResources().getDrawable(R.drawable.sb1);
			stageView.setBackgroundDrawable(x1);
			level = 0;
			min = 0;
			max = 7;
			winsTowardNextLevel = 0;
			tallyLevel0 = 0;
			tallyLevel6 = 0;
			tallyLevel4 = 0;
			tallyLevel1 = 0;
			tallyLevel5 = 0;
			tallyLevel3 = 0;
			tallyLevel2 = 0;
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Only the context of v is used, to parent the dialog. Every caller passes questionView.
	 */
	private void winner(View v) {
		// Stored on endgame so that the result screen can tell which game sent the score.
		endgame.gametype = 4;
		progressBar = new ProgressDialog(v.getContext());
		// Cancelling hides the dialog, but the worker thread below still computes the score and
		// opens the result screen.
		progressBar.setCancelable(true);
		try {
			progressBar.setMessage("   0~100%   ");
		} catch (Exception e) {
		}
		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.show();
		progressBarStatus = 0;

		// Runs the wait off the UI thread so that the dialog can draw while the thread sleeps.
		new Thread(new Runnable() {
			public void run() {
				while (progressBarStatus < 100) {

					// waiting() always returns 100, so the loop body runs once: a 1-second sleep,
					// then one progress post of 100.
					progressBarStatus = waiting();

					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}

					// Progress updates are posted to the handler instead of being set directly
					// from this worker thread.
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

					// Called after a further 0.5 s, so the dialog stays visible for about 1.5 s in
					// all.
					progressBar.dismiss();

					// The percentage is rounded. For example, 5 clean answers, 1 answer after a cheat
					// and 1 after a wrong answer give finalF = 5*3 + 0 + 1 = 16 and totalF = 21.
					// That is 1600/21 = 76.2, rounded to 76. totalF is never 0 here because every
					// right answer adds 3.
					endgame.finalscore = Math.round((finalF*100f)/totalF);

					// startActivityForResult plus finish() means no result ever comes back here;
					// the call only opens the result screen.
					Intent myIntent = new Intent(context, endgame.class);
					startActivityForResult(myIntent, 0);
					finish();
				}
			}
		}).start();
	}

	/**
	 * tallyRight() runs here, before stagingUp() raises the level, so the tally of the stage just
	 * answered is counted. The next stage's tally stays 0 and randomNum() then reads its first
	 * draw.
	 */
	private void right()
	{
		try {
			if (endgame.soundOn) {right.start();}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
		// Runs even when sound is off or the player fails, because the sound call sits inside its
		// own try block.
		tallyRight();
	}

	/**
	 * Unlike right(), this leaves the tallies unchanged, so randomNum() returns the same question
	 * again.
	 */
	private void wrong()
	{
		try {
			if (endgame.soundOn) {wrong.start();}
			wrongT.show();
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Flips the shared static endgame.soundOn and its button image together. Being static, the
	 * setting outlives this activity.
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

	/**
	 * Reads the setting without changing it, only to pick the on or off image.
	 */
	private void soundReset() {
		if (endgame.soundOn) {
			sound.setBackgroundResource(R.drawable.on);
		} else {
			sound.setBackgroundResource(R.drawable.off);
		}
	}

	/**
	 * Stage images are offset by one: level 0 shows sb1 and level 6 shows sb7. For example, level
	 * 2 becomes lvl 3 and shows sb3.
	 */
	private void animationStep(int lvl) {
		// Callers pass 0..6, so lvl is 1..7 here and the sb0 branch is not taken by them.
		lvl+=1;
		try {
			Drawable x;
			if (lvl == 0) {
				stageView = (ImageView)findViewById(R.id.b1);
				x = getResources().getDrawable(R.drawable.sb0);
				stageView.setBackgroundDrawable(x);
			} else if (lvl == 1) {
				stageView = (ImageView)findViewById(R.id.b1);
				x = getResources().getDrawable(R.drawable.sb1);
				stageView.setBackgroundDrawable(x);
			} else if (lvl == 2) {
				stageView = (ImageView)findViewById(R.id.b1);
				x = getResources().getDrawable(R.drawable.sb2);
				stageView.setBackgroundDrawable(x);
			} else if (lvl == 3) {
				stageView = (ImageView)findViewById(R.id.b1);
				x = getResources().getDrawable(R.drawable.sb3);
				stageView.setBackgroundDrawable(x);
			} else if (lvl == 4) {
				stageView = (ImageView)findViewById(R.id.b1);
				x = getResources().getDrawable(R.drawable.sb4);
				stageView.setBackgroundDrawable(x);
			} else if (lvl == 5) {
				stageView = (ImageView)findViewById(R.id.b1);
				x = getResources().getDrawable(R.drawable.sb5);
				stageView.setBackgroundDrawable(x);
			} else if (lvl == 6) {
				stageView = (ImageView)findViewById(R.id.b1);
				x = getResources().getDrawable(R.drawable.sb6);
				stageView.setBackgroundDrawable(x);
			} else if (lvl == 7) {
				stageView = (ImageView)findViewById(R.id.b1);
				x = getResources().getDrawable(R.drawable.sb7);
				stageView.setBackgroundDrawable(x);
			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Only levels 0..6 have a tally, and at level 7 nothing is counted. A correct answer at a
	 * level always lifts it, so each tally here reaches at most 1.
	 */
	private void tallyRight()
	{
		if (level == 0)
		{
			tallyLevel0+=1;
		}
		else if (level == 1)
		{
			tallyLevel1+=1;
		}
		else if (level == 2)
		{
			tallyLevel2+=1;
		}
		else if (level == 3)
		{
			tallyLevel3+=1;
		}
		else if (level == 4)
		{
			tallyLevel4+=1;
		}
		else if (level == 5)
		{
			tallyLevel5+=1;
		}
		else if (level == 6)
		{
			tallyLevel6+=1;
		}
	}

	/**
	 * winsTowardNextLevel is reset right after it is incremented, so a single correct answer raises
	 * the level. Reaching max (7) ends the game through winner().
	 */
	private void levelUp()
	{
		if (level >= max)
		{
			winner(questionView);
		}
		else
		{
			winsTowardNextLevel +=1;
			if (winsTowardNextLevel >= 1 )
			{
				winsTowardNextLevel = 0;
				if (level < max)
				{
					// For example, a right answer at level 6 makes it 7, which equals max, so the
					// game ends here without another question.
					level +=1;

					if (level == max)
					{
						winner(questionView);
					}
				}
				else
				{
					level = max;
					winner(questionView);
				}
			}
		}
	}

	/**
	 * next is a bank row. The bound num*max is 63, so rows 0..62 are accepted, and for any larger
	 * index the screen is left as it is.
	 */
	private void reload(int next)
	{
		if (next < num*max)
		{

			// Copies the new row only when the flag of the previously loaded row equals "4".
			// Otherwise the same question is shown again.
			if (this.questionFlag.equals("4"))
			{
				this.questionText=this.questionBank[next][0];
				this.correctAnswer=this.questionBank[next][1];
				this.distractorA=this.questionBank[next][2];
				this.distractorB=this.questionBank[next][3];
				this.distractorC=this.questionBank[next][4];
				this.questionFlag=this.questionBank[next][5];
			}      

			questionView.setText(this.questionText);
			// Options are reshuffled on each load, so a repeated question usually appears in a new
			// button order.
			randomText(correctAnswer, distractorA, distractorB, distractorC);
			optionButtonA.setText(this.optionTextA);
			optionButtonB.setText(this.optionTextB);
			optionButtonC.setText(this.optionTextC);
			optionButtonD.setText(this.optionTextD);
		}
	}

	/**
	 * Maps the current stage and its tally to a bank row. The tally picks the draw position, and
	 * the stage picks the block of nine rows.
	 */
	private int randomNum()
	{
		int rtn = 0;

		if (level == 0)
		{
			// For example, if sparseLevel0 maps 0 to 4, this returns 4. At level 2 with tally 0
			// mapped to 6, the result is 6 + 18 = 24.
			rtn = this.sparseLevel0.get(tallyLevel0);
		}
		else if (level == 1)
		{
			rtn = this.sparseLevel1.get(tallyLevel1);
		}
		else if (level == 2)
		{
			rtn = this.sparseLevel2.get(tallyLevel2);
		}
		else if (level == 3)        
		{
			rtn = this.sparseLevel3.get(tallyLevel3);
		}
		else if (level == 4)        
		{
			rtn = this.sparseLevel4.get(tallyLevel4);
		}
		else if (level == 5)        
		{
			rtn = this.sparseLevel5.get(tallyLevel5);
		}
		else if (level == 6)        
		{
			rtn = this.sparseLevel6.get(tallyLevel6);
		}

		// each level owns its own block of num questions in the bank
		return rtn + (this.num * level);
	}

	/**
	 * Builds seven independent random orders of 0..8, one per stage, by drawing from a refilled
	 * pool until it is empty.
	 */
	private void randomiser()
	{
		refillSparse();
		boolean key;
		Integer get;
		for(int i = 0; i < this.num;)
		{
			// Rejection sampling: a draw that is already removed, or is -1, matches no key and is
			// simply retried without advancing i, so the loop ends only after all nine keys are
			// taken.
			qSelect = (int)Math.ceil((Math.random()*num)) - 1;
			key = sparse.containsKey(qSelect);

			if (key)
			{
				get = sparse.get(qSelect);
				sparse.remove(qSelect);
				// Records the drawn offset as the i-th question of stage 0. The six loops below do
				// the same for stages 1 to 6.
				sparseLevel0.put(i,get);
				i++;
			}
		}

		// The pool is empty after each stage's nine draws, so it must be refilled before the next
		// stage draws.
		refillSparse();
		for(int i = 0; i < this.num;)
		{
			qSelect = (int)Math.ceil((Math.random()*num)) - 1;
			key = sparse.containsKey(qSelect);

			if (key)
			{
				get = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel1.put(i,get);
				i++;
			}
		}

		refillSparse();
		for(int i = 0; i < this.num;)
		{
			qSelect = (int)Math.ceil((Math.random()*num)) - 1;
			key = sparse.containsKey(qSelect);

			if (key)
			{
				get = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel2.put(i,get);
				i++;
			}
		}

		refillSparse();
		for(int i = 0; i < this.num;)
		{
			qSelect = (int)Math.ceil((Math.random()*num)) - 1;
			key = sparse.containsKey(qSelect);

			if (key)
			{
				get = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel3.put(i,get);
				i++;
			}
		}

		refillSparse();
		for(int i = 0; i < this.num;)
		{
			qSelect = (int)Math.ceil((Math.random()*num)) - 1;
			key = sparse.containsKey(qSelect);

			if (key)
			{
				get = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel4.put(i,get);
				i++;
			}
		}

		refillSparse();
		for(int i = 0; i < this.num;)
		{
			qSelect = (int)Math.ceil((Math.random()*num)) - 1;
			key = sparse.containsKey(qSelect);

			if (key)
			{
				get = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel5.put(i,get);
				i++;
			}
		}

		refillSparse();
		for(int i = 0; i < this.num;)
		{
			qSelect = (int)Math.ceil((Math.random()*num)) - 1;
			key = sparse.containsKey(qSelect);

			if (key)
			{
				get = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel6.put(i,get);
				i++;
			}
		}
	}

	/**
	 * Puts the keys 0..num-1, each mapped to itself. Puts on keys that are still present just
	 * overwrite them.
	 */
	private void refillSparse()
	{
		for (int i = 0; i < this.num; i++)
		{
			sparse.put(i, i);
		}
	}

	/**
	 * Handles a right answer. It scores first, raises the level, and then either ends the game or
	 * shows the next stage's image and question.
	 */
	private void stagingUp()
	{
		// Once the seventh right answer has started winner(), a further answer is not scored and
		// does not start winner() again.
		if (level >= max)
		{
			return;
		}

		// Must run before levelUp() so that the flags of the question just answered decide its
		// points.
		finalscoreMaker();

		if (level >= max)
		{
			winner(questionView);
		}
		else
		{
			// Can call winner() itself when the level reaches max, so the next check skips loading
			// another question.
			levelUp();

			if (level < max)
			{
				// The image and question are changed only while the game continues, which avoids
				// randomNum() at level 7, since no stage map covers that level.
				animationStep(level);
				int next = randomNum();
				reload(next);
			}
		}
	}

	private void stagingDown()
	{        
		// The flag is consumed when the question is answered right, which then scores 1 of 3. The
		// level does not change, so the stage image is redrawn unchanged.
		wrongF = true;
		animationStep(level);
		// The level and its tally are both unchanged, so this gives the same row as before and the
		// missed question is shown again.
		int next = randomNum();
		reload(next);
	}

	/**
	 * Shuffles by repeated random picks without replacement. Each button draws from the strings
	 * left over, so every one of the four strings lands on exactly one button.
	 */
	private  void randomText(String correctAnswer,String distractorA,String distractorB, String distractorC) 
	{

		Random randomizer = new Random(); 


		int currentStringObj;
		String currentString;

		ArrayList<String> stringsArrayList = new ArrayList<String>();

		stringsArrayList.add(correctAnswer);
		stringsArrayList.add(distractorA);
		stringsArrayList.add(distractorB);
		stringsArrayList.add(distractorC);

		for(int down = 4; down > 0; down--) 
		{ 
			if (down == 4)
			{
				// For example, with the list [right, a, b, c], nextInt(4) = 2 gives A = b, and the
				// list becomes [right, a, c]. nextInt(3) = 0 then gives B = right, and so on.
				currentStringObj = randomizer.nextInt(stringsArrayList.size()); 
				currentString = stringsArrayList.get(currentStringObj);
				this.optionTextA=currentString;
				stringsArrayList.remove(currentStringObj);
			}
			else if (down == 3)
			{
				currentStringObj = randomizer.nextInt(stringsArrayList.size()); 
				currentString = stringsArrayList.get(currentStringObj);
				this.optionTextB=currentString;
				stringsArrayList.remove(currentStringObj);
			}
			else if (down == 2)
			{
				currentStringObj = randomizer.nextInt(stringsArrayList.size()); 
				currentString = stringsArrayList.get(currentStringObj);
				this.optionTextC=currentString;
				stringsArrayList.remove(currentStringObj);
			}
			else if (down == 1)
			{
				currentStringObj = randomizer.nextInt(stringsArrayList.size()); 
				currentString = stringsArrayList.get(currentStringObj);
				this.optionTextD=currentString;
				stringsArrayList.remove(currentStringObj);
			}
		} 
	}

	private void finalscoreMaker()
	{
		// A clean correct answer scores 3, a correct answer after a wrong one 1, and any answer
		// after cheating 0. The total grows by 3 for each question.
		if (!cheatF)
		{
			if (wrongF)
			{
				finalF+=1;
			}
			else
			{
				finalF+=3;
			}
		}

		totalF+=3;

		// Both flags apply to one question only and are cleared before the next question.
		cheatF = false;
		wrongF = false;
	} 

	/**
	 * Gives the progress value for the dialog. Because it is always 100, the wait in winner()
	 * lasts one step.
	 */
	private int waiting()
	{
		return 100;
	}

	@Override
	protected void onStart() {
		// Players are recreated on each start or resume and released in onPause/onStop/onDestroy.
		// This keeps audio resources from being held while the activity is in the background.
		// right() and wrong() catch any exception from a released or null player. The players made
		// in onCreate or onRestart are released before they are replaced.
		try {
			right.release();
			wrong.release();
		} catch (NullPointerException e) {
		}

		try {
			right = MediaPlayer.create(game4.this, R.raw.right);
			wrong = MediaPlayer.create(game4.this, R.raw.wrong);
		} catch (NullPointerException e) {
		}

		super.onStart();
	}

	/**
	 * Android calls onStart right after this, and onStart releases these players and makes new
	 * ones.
	 */
	@Override
	protected void onRestart() {
		try {
			right = MediaPlayer.create(game4.this, R.raw.right);
			wrong = MediaPlayer.create(game4.this, R.raw.wrong);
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
			right = MediaPlayer.create(game4.this, R.raw.right);
			wrong = MediaPlayer.create(game4.this, R.raw.wrong);
		} catch (NullPointerException e) {
		}

		super.onResume();
	}

	/**
	 * Frees both players whenever the activity leaves the foreground. onResume creates new ones
	 * when it returns.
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
	 * Releasing a player that is already released does not throw, so this call and the ones in
	 * onPause and onDestroy are safe to stack.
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

	@Override
	protected void onDestroy() {
		try {
			right.release();
			wrong.release();
		} catch (NullPointerException e) {
		}

		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Replaces the default back behaviour with a return to the home screen, and this quiz closes
	 * so that back does not resume it.
	 */
	@Override
	public void onBackPressed() {
		try {
			Intent myIntent = new Intent(context, GrammarEnglishActivity.class);
			startActivityForResult(myIntent, 0);
			finish();
		} catch (Exception e) {}
	}
}
