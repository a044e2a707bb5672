/*
 * Runs a seven-question multiple-choice grammar quiz inside one Activity. onCreate first builds
 * seven shuffled orders of 0..8 with randomiser, then shows the first question and wires up the
 * buttons. On each answer click the button backgrounds are reset. A right answer then runs right
 * and stagingUp, which score the question, raise the level, change the background and load the
 * next question. A wrong answer runs wrong and stagingDown, which show the same question again
 * with the answers reshuffled. The level selects a nine-row block of questionBank, and reaching
 * level 7 makes winner store a percentage in endgame.finalscore and open the end screen; the sound
 * players are released and rebuilt across the lifecycle callbacks.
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

public class game5 extends Activity {
	private TextView questionView;
	private Button answerButtonA, answerButtonB, answerButtonC,
			answerButtonD, cheatButton, midhome,sound;
	private String questionText, correctAnswer, distractorOne, distractorTwo,
			distractorThree, questionMarker;
	/**
	 * Filled by randomText in shuffled order and then copied onto buttons A to D, so they always
	 * match what the buttons show.
	 */
	private String answerTextA, answerTextB, answerTextC, answerTextD;
	private ProgressDialog progressBar;
	private int progressBarStatus = 0;
	/**
	 * Created while the Activity is being constructed on the main thread, so the runnables that
	 * winner's worker thread posts here run on the UI thread.
	 */
	private Handler progressBarHandler = new Handler();
	/**
	 * Players for the right and wrong sounds; the lifecycle callbacks below release them and
	 * create new ones.
	 */
	private MediaPlayer right, wrong;
	private Toast wrongT;
	private Context context;
	/**
	 * finalF sums the points earned and totalF the points possible, 3 per question; winner turns
	 * them into a percentage.
	 */
	private int finalF = 0,totalF=0;
	/**
	 * Per-question flags set by a wrong click or by the cheat button. finalscoreMaker clears them
	 * only after a correct answer, so a wrong click followed by the cheat still scores 0.
	 */
	private boolean wrongF=false,cheatF=false;
	/**
	 * sparse is the pool of values 0..num-1 that draws are taken from. Each sparseLevelN maps a
	 * draw position to a question offset inside block N.
	 */
	private HashMap<Integer, Integer> sparse = new HashMap<Integer, Integer>(),
			sparseLevel0 = new HashMap<Integer, Integer>(),
			sparseLevel1 = new HashMap<Integer, Integer>(),
			sparseLevel2 = new HashMap<Integer, Integer>(),
			sparseLevel3 = new HashMap<Integer, Integer>(),
			sparseLevel4 = new HashMap<Integer, Integer>(),
			sparseLevel5 = new HashMap<Integer, Integer>(),
			sparseLevel6 = new HashMap<Integer, Integer>();
	/**
	 * Current level, 0 to 7. It picks the question block, and level plus one picks the background.
	 */
	private int level=0;
	private int min=0;		
	private int max=7;
	private int winsTowardNextLevel=0;
	/**
	 * Correct answers counted at each level; randomNum uses the count as the position in that
	 * level's order. Each right answer lifts the level, so a level's tally is still 0 whenever it
	 * is read.
	 */
	private int tallyLevel0=0,tallyLevel1=0,tallyLevel2=0,tallyLevel3=0,tallyLevel4=0,tallyLevel5=0,tallyLevel6=0;
	/**
	 * Questions per level block: 9 rows times 7 levels gives the 63 rows of questionBank.
	 */
	private int num=9;
	/**
	 * Same formula as randomiser, which overwrites this value. Math.random() lies in [0,1), so
	 * times 9 gives [0,9), ceil gives 1..9 (0 only for an exact 0.0), and minus 1 gives 0..8 or
	 * rarely -1. Example: 0.5 becomes 4.5, then 5, then 4.
	 */
	private int qSelect = (int) Math.ceil(Math.random() * num) - 1;	
		
	
	/**
	 * Each row holds the question, the correct answer, three distractors and a marker. Rows form
	 * blocks of 9 and block L serves level L, so rows 0..8 belong to level 0 and rows 54..62 to
	 * level 6.
	 */
	private String questionBank[][] = {
			{
					"I'm _____ out.",
					"too tired to go",
					"too tired go to",
					"so tired to go",
					"too much tired to go",
					"5" },
			{
					"Hurry! The train leaves _____ five minutes!",
					"in",
					"on",
					"of",
					"at",
					"5" },
			{
					"The corporation _____ in 1985.",
					"was established",
					"has established",
					"has been established",
					"is established",
					"5" },
			{
					"Wages _____ in the employees' bank accounts every two weeks.",
					"are deposited",
					"are depositing",
					"have deposited",
					"will deposit",
					"5" },
			{
					"Our flight has been delayed due ______ bad weather.",
					"to",
					"from",
					"at",
					"as",
					"5" },
			{
					"You have to sign in at either the front desk _____ the main office.",
					"or",
					"nor",
					"for",
					"and",
					"5" },
			{
					"Neither Ms. Bean ____ her secretary can attend the meeting tomorrow.",
					"nor",
					"either",
					"or",
					"and",
					"5" },
			{
					"Employees are_____ to participate in the workshop to improve their skills.",
					"encouraged",
					"encourage",
					"to encourage",
					"encouraging",
					"5" },
			{
					"Our company _____ in business for over 50 years.",
					"has been",
					"have been",
					"are",
					"had",
					"5" },
			{
					"One of the office computers _____ broken.",
					"is",
					"are",
					"have",
					"were",
					"5" },
			{
					"All the store clerks are required to wear an ID badge while _____ working.",
					"they are",
					"they had",
					"there are",
					"are they",
					"5" },
			{
					"Please let _____ know if you have any further questions.",
					"us",
					"we",
					"ourselves",
					"our",
					"5" },
			{
					"Supermarkets have _____ started to sell plants and gardening products.",
					"recently",
					"recent",
					"soon",
					"nearly",
					"5" },
			{
					"It was very kind ____ you to help us. Thank so much.",
					"of",
					"on",
					"for",
					"in",
					"5" },
			{
					"I met Dylan _____ to work.",
					"on the way",
					"in the way",
					"ways of",
					"by way of",
					"5" },
			{
					"We didn't speak _____ we were eating.",
					"while",
					"during",
					"on",
					"for",
					"5" },
			{
					"I was _____ fascinated by the painting.",
					"totally",
					"total",
					"totalness",
					"in total",
					"5" },
			{
					"You can have some of the cake, but not _____.",
					"all of it",
					"all of them",
					"neither of them",
					"none of them",
					"5" },
			{
					"Joe said ______ about the project, but I didn't catch it all.",
					"something",
					"nothing",
					"everything",
					"anything",
					"5" },
			{
					"I didn't have an umbrella, so Emily gave me _____.",
					"hers",
					"her",
					"she",
					"her it",
					"5" },
			{
					"The items we ordered _____ expected to arrive next week.",
					"are",
					"is",
					"have",
					"were",
					"5" },
			{
					"If  I _____ it would rain, I would have brought my umbrella.",
					"had known",
					"had knew",
					"did know",
					"can know",
					"5" },
			{
					"She'll help you when you _____ nicely.",
					"ask",
					"will ask",
					"asking",
					"to ask",
					"5" },
			{
					"The doctor tried _____ the patient, but it was too late.",
					"to rescue",
					"rescue",
					"rescued",
					"to rescuing",
					"5" },
			{
					"The man _____ arguing with the police.",
					"sat",
					"sitting",
					"sit",
					"to sit",
					"5" },
			{
					"_____ you decide, I'll support you.",
					"Whatever",
					"Which",
					"Either",
					"How",
					"5" },
			{
					"If I _____ win the lottery, I would retire.",
					"were to",
					"were",
					"however",
					"does",
					"5" },
			{
					"If it _____ for science, we would still be living in caves.",
					"were not",
					"not were",
					"is not",
					"not",
					"5" },
			{
					"_____ you get the job, will you move?",
					"Supposing",
					"To suppose",
					"Supposes",
					"To supposing",
					"5" },
			{
					"She complained _____ the day.",
					"throughout",
					"within",
					"through",
					"over",
					"5" },
			{
					"_____ a human is evil.",
					"To enslave",
					"Enslave",
					"To enslaving",
					"Having enslaved",
					"5" },
			{
					"When do you think _____ you'll arrive?",
					"that",
					"this",
					"will",
					"there",
					"5" },
			{
					"Who _____ you how to cook?",
					"taught",
					"teach",
					"show",
					"shown",
					"5" },
			{
					"The woman _____ the seats is my sister.",
					"arranging",
					"arranged",
					"arrange",
					"to arrange",
					"5" },
			{
					"_____ returning from work, he found his home had been robbed.",
					"On",
					"In",
					"At",
					"Of",
					"5" },
			{
					"I tried to comfort the child, _____ was upset.",
					"who",
					"it",
					"they",
					"which",
					"5" },
			{
					"It was a decision _____ to reap the most benefits.",
					"calculated",
					"derided",
					"precisely",
					"roughly",
					"5" },
			{
					"It was _____ brilliant.",
					"absolutely",
					"absolute",
					"complete",
					"completed",
					"5" },
			{
					"I was really hungry _____ I saw what was for dinner! Fried bugs!",
					"until",
					"during",
					"by",
					"up to",
					"5" },
			{
					"If you would like, _____ the situation.",
					"I'll explain",
					"will explain",
					"will explains",
					"I'll explains",
					"5" },
			{ "I'm  _____ someone I like.", "seeing", "see", "date", "hating",
					"5" },
			{ "She  _____ out of bed and ran to the door.", "jumped", "jump",
					"get", "getting", "5" },
			{ "The birds will fly south when winter _____ .", "comes",
					"will come", "came", "has coming", "5" },
			{ "The thief _____ when the police arrived.", "had escaped",
					"has escaped", "was escaped", "escaping", "5" },
			{ "He _____ us while we were out.", "may have visited",
					"may visit", "may visited", "may had visited", "5" },
			{ "Today's test was terrible. I _____ harder last night.",
					"should have studied", "may have studied",
					"must have studied", "shouldn't have studied", "5" },
			{ "I left early _____ avoid the rush hour traffic.", "so as to",
					"as so to", "so to as", "in order", "5" },
			{ "He tried _____ the heavy barbell, but he couldn't.",
					"to lift", "lift", "to lifting", "lifted", "5" },
			{ "When did your father quit _____?", "smoking", "smoked",
					"to smoke", "smoke", "5" },
			{ "The police found a lot of _____ cars in the garage.", "stolen",
					"stealing", "steal", "stole", "5" },
			{ "The statue lay _____ on the floor .", "broken", "break",
					"to break", "breaking", "5" },
			{ " _____ from the airplane, the island looks like a ship.",
					"Seen", "Seeing", "To see", "Saw", "5" },
			{ "He had three times ______ I did.", "as much money as",
					"money as much as", "money as", "much money as", "5" },
			{ "The climate of France is _____ milder than that of Iceland.",
					"much", "more", "many", "most", "5" },
			{ "I know _____ go sailing without a life jacket.",
					"better than to", "more than", "better than",
					"than better to", "5" },
			{ "You look very tired. _____ you need is some rest.", "What",
					"Which", "Whose", "Who", "5" },
			{ "She moved to New York, _____ she studied music.", "where",
					"what", "which", "when", "5" },
			{ "The club admits _____ pays the entry fee.", "whoever", "who",
					"whose", "whatever", "5" },
			{ "_____ tired she is, she always smiles at customers.",
					"However", "Whichever", "Whenever", "How", "5" },
			{ "He talks  as if he _____ an expert on the subject.", "is",
					"had", "were", "did", "5" },
			{ "If Bill _____ lose his fortune, what would he do?", "were to",
					"can", "does", "was", "5" },
			{ "If it _____ for my family, I would quit this job.", "were not",
					"is not", "had not be", "was", "5" },
			{
					"The ears of an African elephant are bigger than _____ of an Indian elephant.",
					"those", "them", "ear", "one", "5" } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game1);

		// Clears the shared score so the end screen cannot show a value left over from an earlier
		// game before winner sets it.
		endgame.finalscore = 0;

		context = getApplicationContext();
		// One Toast is built here and shown again on every wrong answer.
		wrongT = Toast.makeText(context, R.string.wrong_answer, Toast.LENGTH_SHORT);

		cheatButton = (Button) findViewById(R.id.cheat);
		// set layout
		questionView = (TextView) findViewById(R.id.question);
		answerButtonA = (Button) findViewById(R.id.widget2);
		answerButtonB = (Button) findViewById(R.id.widget3);
		answerButtonC = (Button) findViewById(R.id.widget4);
		answerButtonD = (Button) findViewById(R.id.widget5);

		// Must run before randomNum below. randomNum unboxes sparseLevel0.get(...), and on an
		// empty map get returns null, which throws when unboxed.
		this.randomiser();
		
		// Looked up before start(), which sets this view's background first inside a try. Without
		// the lookup, the NullPointerException would skip the level resets that follow in start.
		backgroundView = (ImageView) findViewById(R.id.b1);
		start();

		// After start, level and tallyLevel0 are both 0, so randomNum returns sparseLevel0.get(0),
		// a row in 0..8. This first row is loaded directly instead of through reload, because
		// reload reads questionMarker, which is still null until these lines set it.
		int n;
		
			// assign a random number for generating question and answers

			n = randomNum();
			// assign row
			questionText = questionBank[n][0];
			correctAnswer = questionBank[n][1];
			// assign three distractor answers
			distractorOne = questionBank[n][2];
			distractorTwo = questionBank[n][3];
			distractorThree = questionBank[n][4];
			questionMarker = questionBank[n][5];

			questionView.setText(questionText);						
			
			// Shuffles the four answers into answerTextA..D, which are then put on the buttons.
			this.randomText(correctAnswer, distractorOne, distractorTwo, distractorThree);
			
			answerButtonA.setText(answerTextA);
			
			answerButtonB.setText(answerTextB);
			
			answerButtonC.setText(answerTextC);
			
			answerButtonD.setText(answerTextD);

		
		// background image, home and sound buttons
		
		midhome = (Button) findViewById(R.id.midhome);
		
	sound = (Button) findViewById(R.id.sound);
		sound.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				soundChange();				
			}
		});		
		// Sets the icon from the current shared soundOn value instead of a fixed default.
		soundReset();
		
		midhome.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				// reset background
				Drawable drawable = getResources().getDrawable(R.drawable.sb0);
				backgroundView.setBackgroundDrawable(drawable);

				try {
					Intent myIntent = new Intent(context,
							GrammarEnglishActivity.class);
					// Opens the main screen and finishes this one. Any exception is swallowed, and
					// the quiz then stays open.
					startActivityForResult(myIntent, 0);
					finish();
				} catch (Exception e) {
				}
			}
		});
		
		// check if they got the answer right

		answerButtonA.setOnClickListener(new Button.OnClickListener() {

						
			public void onClick(View v) {
				
				// Removes any cheat highlight before the click is judged.
				backToBlack();
				
				// The click is judged by comparing text, not button position, because randomText
				// can place the correct answer on any of the four buttons.
				if (correctAnswer
						.equals(answerButtonA.getText().toString())) {
					// right() counts the tally at the current level before stagingUp raises it, so
					// these two calls must keep this order.
					right();
					stagingUp();					
				} else {
					// A wrong answer costs nothing at once; stagingDown marks the question so that
					// a later right answer earns 1 point instead of 3.
					wrong();					
					stagingDown();
				}
				
			}
		});

		// Buttons B, C and D repeat button A's logic, each with its own text.
		answerButtonB.setOnClickListener(new Button.OnClickListener() {

						
			public void onClick(View v) {	
				
				backToBlack();
				
				if (correctAnswer
						.equals(answerButtonB.getText().toString())) {
					right();
					stagingUp();					
				} else {
					wrong();					
					stagingDown();
				}
			}

		});
		answerButtonC.setOnClickListener(new Button.OnClickListener() {

						
			public void onClick(View v) {

				backToBlack();
				if (correctAnswer
						.equals(answerButtonC.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}
			}
		
		});
		answerButtonD.setOnClickListener(new Button.OnClickListener() {

						
			public void onClick(View v) {
			
				backToBlack();
				if (correctAnswer
						.equals(answerButtonD.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}
			}
	
		});
		
		// Highlights whichever button holds the correct text, and backToBlack removes the
		// highlight on the next answer click. Setting cheatF makes this question score 0 while
		// still adding 3 to the total.
		cheatButton.setOnClickListener(new Button.OnClickListener() {

			
			public void onClick(View v) {
				
				if(correctAnswer.equals(answerButtonA.getText().toString())){
				 answerButtonA.setBackgroundResource(R.drawable.cheatbox);
				} else if (correctAnswer.equals(answerButtonB.getText().toString())){
					 answerButtonB.setBackgroundResource(R.drawable.cheatbox);
				} else if (correctAnswer.equals(answerButtonC.getText().toString())){
					 answerButtonC.setBackgroundResource(R.drawable.cheatbox);
				} else if (correctAnswer.equals(answerButtonD.getText().toString())){
					 answerButtonD.setBackgroundResource(R.drawable.cheatbox);
				}
								
				cheatF=true;
			
			}

		});

		// onStart runs right after onCreate and releases these first players and replaces them.
		right = MediaPlayer.create(this, R.raw.right);

		wrong = MediaPlayer.create(this, R.raw.wrong);

	}

	private void backToBlack(){
		answerButtonA.setBackgroundResource(R.drawable.abox);
		answerButtonB.setBackgroundResource(R.drawable.abox);
		answerButtonC.setBackgroundResource(R.drawable.abox);
		answerButtonD.setBackgroundResource(R.drawable.abox);
	}
	
	/**
	 * Puts the game back to level 0 with background sb1 and all tallies at zero. finalF and totalF
	 * are not reset here; they start at 0 only in a new Activity instance.
	 */
	private void start(){
		
		try{
		
			// reset background
			Drawable drawable = getResources().getDrawable(R.drawable.sb1);
			backgroundView.setBackgroundDrawable(drawable);
			level=0;
			min=0;		
			max=7;
			winsTowardNextLevel=0;
			tallyLevel0=0;
			tallyLevel6=0;
			tallyLevel4=0;
			tallyLevel1=0;
			tallyLevel5=0;
			tallyLevel3=0;
			tallyLevel2=0;
			
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * v is used only for its Context to build the dialog. The dialog can be cancelled, but the
	 * worker thread does not check for that and still opens the end screen.
	 */
	private void winner(final View v) {

		// Tells the shared end screen which game produced the score.
		endgame.gametype = 5;

		progressBar = new ProgressDialog(v.getContext());
		progressBar.setCancelable(true);
		try {
			progressBar.setMessage("   0~100%   ");
		} catch (Exception e) {
		}
		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.show();
		// reset progress bar status
		progressBarStatus = 0;

		// The wait runs on a worker thread so the UI thread stays free to draw the dialog.
		new Thread(new Runnable() {

			public void run() {
				// waiting() returns 100, so the loop body runs only once: it sleeps 1 s and posts
				// a single progress update to 100.
				while (progressBarStatus < 100) {

					progressBarStatus = waiting();

					// sleep 1 second
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Update the progress bar
					progressBarHandler.post(new Runnable() {
						public void run() {
							// Runs on the UI thread through progressBarHandler, since the dialog
							// belongs to that thread.
							progressBar.setProgress(progressBarStatus);
						}
					});
				}

				// After a half-second pause the score becomes a percentage rounded to the nearest
				// int. Example: five first-try answers (15) and two answers after a wrong click
				// (2) give 17 of 21, and 1700/21 = 80.95 is stored as 81. totalF is at least 3
				// here, because winner is only reached after finalscoreMaker has run.
				if (progressBarStatus >= 100) {

					// sleep half a second, so that you can see the 100%
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// close the progress bar dialog
					progressBar.dismiss();
					// go to the final screen										
					endgame.finalscore = Math.round((finalF*100f)/totalF);

					// Opens the end screen with the application context and finishes the quiz.
					Intent myIntent = new Intent(context, endgame.class);
					startActivityForResult(myIntent, 0);
					finish();

				}
			}
		}).start();
	}

	/**
	 * Plays only while soundOn is set. Any exception from the player is swallowed, such as one
	 * from a null player left by a failed MediaPlayer.create, so a missing sound never skips the
	 * tally below.
	 */
	private void right() {
		
		try {
			if (endgame.soundOn) {
				right.start();
			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}

		this.tallyRight();		
		
	}
	/**
	 * Plays the wrong sound when enabled and shows the shared toast. Both sit in one try, so an
	 * exception from start() also skips the toast.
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
	 * Flips the shared soundOn flag and swaps the icon to match; right() and wrong() read this
	 * flag on every answer.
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
	
	private void soundReset(){
		if (endgame.soundOn) {
			sound.setBackgroundResource(R.drawable.on);
		} else {
			sound.setBackgroundResource(R.drawable.off);
		}
	}
	
	/**
	 * The background image view; onCreate finds it, and every animationStep finds it again.
	 */
	private ImageView backgroundView;

		
	/**
	 * The argument shadows the field and is incremented, so level L shows sb(L+1). For example,
	 * stagingDown at level 0 shows sb1, and stagingUp after reaching level 6 shows sb7. Only the
	 * local copy changes; the field level stays the same.
	 */
	private void animationStep(int level){
		
		level=level+1;
		
		// draw background
		try {
			if (level == 0) {

				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources()
						.getDrawable(R.drawable.sb0);
				backgroundView.setBackgroundDrawable(drawable);

			} else if (level == 1) {

				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources()
						.getDrawable(R.drawable.sb1);
				backgroundView.setBackgroundDrawable(drawable);

			} else if (level == 2) {

				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources()
						.getDrawable(R.drawable.sb2);
				backgroundView.setBackgroundDrawable(drawable);

			} else if (level == 3) {

				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources()
						.getDrawable(R.drawable.sb3);
				backgroundView.setBackgroundDrawable(drawable);

			} else if (level == 4) {

				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources()
						.getDrawable(R.drawable.sb4);
				backgroundView.setBackgroundDrawable(drawable);

			} else if (level == 5) {

				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources()
						.getDrawable(R.drawable.sb5);
				backgroundView.setBackgroundDrawable(drawable);

			} else if (level == 6) {

				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources()
						.getDrawable(R.drawable.sb6);
				backgroundView.setBackgroundDrawable(drawable);

			} else if (level == 7) {

				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources()
						.getDrawable(R.drawable.sb7);
				backgroundView.setBackgroundDrawable(drawable);

			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
						
	}

	/**
	 * Counts a correct answer under the level at which it was given; a level outside 0..6 is not
	 * counted.
	 */
	private void tallyRight(){
		if(level==0)tallyLevel0++;
		else if(level==1)tallyLevel1++;
		else if(level==2)tallyLevel2++;
		else if(level==3)tallyLevel3++;
		else if(level==4)tallyLevel4++;
		else if(level==5)tallyLevel5++;
		else if(level==6)tallyLevel6++;
	}
	/**
	 * winsTowardNextLevel is always at least 1 after the increment, so every correct answer raises
	 * the level by one. Reaching max (7) starts the end sequence.
	 */
	private void levelUp(){
		if(level>=max){
			winner(questionView);
		}else{
			winsTowardNextLevel++;
			if(winsTowardNextLevel>=1){
				winsTowardNextLevel=0;
				if(level<max){
					level++;
					// Level becomes 7 only after the answer at level 6, and that starts winner.
					// stagingUp then sees level >= max and loads no new question.
					if(level==max)winner(questionView);
				}
				else{
					level=max;					
					winner(questionView);
				}
			}			
		}
		
	}
	
	/**
	 * The n < num*max check keeps reads inside the seven level blocks (rows 0..62). Every row's
	 * marker is "5", so the row is always reloaded. The answers are reshuffled onto the buttons on
	 * each call.
	 */
	private void reload(int n){													
		
		if(n<num*max){	
			if(questionMarker.equals("5")){
			questionText = questionBank[n][0];
			correctAnswer = questionBank[n][1];
			// assign three distractor answers
			distractorOne = questionBank[n][2];
			distractorTwo = questionBank[n][3];
			distractorThree = questionBank[n][4];
			questionMarker = questionBank[n][5];
			} 
			
			questionView.setText(questionText);														
			
			// Reloading the same row after a wrong answer still reshuffles. With 24 possible
			// orders, the answers keep the same buttons only 1 time in 24 on average.
			randomText(correctAnswer, distractorOne, distractorTwo, distractorThree);
			
			answerButtonA.setText(answerTextA);
			
			answerButtonB.setText(answerTextB);
			
			answerButtonC.setText(answerTextC);
			
			answerButtonD.setText(answerTextD);
			
		}
				
	}
	
	/**
	 * Returns the row for the current level: the offset at position tallyLevelN of that level's
	 * shuffled order, plus the block start num*level. Example: level 3 with sparseLevel3.get(0) =
	 * 5 gives 5 + 27 = row 32. After a wrong answer neither input changes, so the same row comes
	 * back.
	 */
	private int randomNum(){
		int rtn=0;
		
		if(level==0)rtn=sparseLevel0.get(tallyLevel0);
		else if(level==1)rtn=sparseLevel1.get(tallyLevel1);
		else if(level==2)rtn=sparseLevel2.get(tallyLevel2);
		else if(level==3)rtn=sparseLevel3.get(tallyLevel3);
		else if(level==4)rtn=sparseLevel4.get(tallyLevel4);
		else if(level==5)rtn=sparseLevel5.get(tallyLevel5);
		else if(level==6)rtn=sparseLevel6.get(tallyLevel6);
		
		rtn = rtn+(num*level); 
		
		return rtn;
	
	}
	
	/**
	 * Fills each of the seven level maps with a shuffled order of 0..num-1. Before each map,
	 * refillSparse refills sparse with every value, and a value is removed once it is drawn, so no
	 * map repeats a question. A draw that is already taken, or outside the keys, just loops again.
	 */
	private void randomiser(){
		
		int i;
		boolean key;
		Integer get;
		
		this.refillSparse();
						
		// populate sparseLevel0
		i = 0;
		// Keeps drawing until every value 0..8 has been taken once. Later positions need more
		// draws as the pool shrinks; with one value left, each draw hits it with a chance of about
		// 1 in 9.
		while(i<num){
		qSelect = (int) Math.ceil(Math.random() * num) - 1;		
		key = sparse.containsKey(qSelect);				
						
		if(key){
		get = sparse.get(qSelect);
		sparse.remove(qSelect);		
		// sparse maps each i to itself, so get returns qSelect, and position i of the level order
		// receives it.
		sparseLevel0.put(i, get);			
		i++;					
				
		}
		
		}
		
		
		// populate sparseLevel1
		
		this.refillSparse();
		// The same draw repeats for levels 1 to 6, each from a fully refilled pool, so the seven
		// orders are built separately.
		i=0;
		while(i<num){
		qSelect= (int) Math.ceil(Math.random() * num) - 1;

		key = sparse.containsKey(qSelect);
				
		if(key){
		get = sparse.get(qSelect);
		sparse.remove(qSelect);
		sparseLevel1.put(i,get);
		i++;
		} 
		
		}
		
		// populate sparseLevel2
		
		this.refillSparse();
		i=0;
		while(i<num){
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		key = sparse.containsKey(qSelect);
			
		if(key){
		get = sparse.get(qSelect);
		sparse.remove(qSelect);
		sparseLevel2.put(i,get);
		i++;
		} 
		
		}
		
		// populate sparseLevel3
		
		this.refillSparse();
		i=0;
		while(i<num){
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		key = sparse.containsKey(qSelect);
			
		if(key){
		get = sparse.get(qSelect);
		sparse.remove(qSelect);
		sparseLevel3.put(i,get);
		i++;
		}
		
		}
		
		// populate sparseLevel4
		
		this.refillSparse();
		i=0;
		while(i<num){
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		key = sparse.containsKey(qSelect);
			
		if(key){
		get = sparse.get(qSelect);
		sparse.remove(qSelect);
		sparseLevel4.put(i,get);
		i++;
		}
		
		}
		
		// populate sparseLevel5
		
		this.refillSparse();
		i=0;
		while(i<num){
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		key = sparse.containsKey(qSelect);
			
		if(key){
		get = sparse.get(qSelect);
		sparse.remove(qSelect);
		sparseLevel5.put(i,get);
		i++;
		}
		
		}
		
		// populate sparseLevel6
		
		this.refillSparse();
		i=0;
		while(i<num){
		qSelect = (int) Math.ceil(Math.random() * num) - 1;
		key = sparse.containsKey(qSelect);
			
		if(key){
		get = sparse.get(qSelect);
		sparse.remove(qSelect);
		sparseLevel6.put(i,get);
		i++;
		}
		
		}
					
			
	}
	
	/**
	 * Puts back every key 0..num-1, each mapped to itself. A put on a key that is still present
	 * just overwrites it, so no duplicates arise.
	 */
	private void refillSparse(){
	
	for(int i=0;i<num;i++){			
		sparse.put(i,i);		   	        	
	 }
	
	}
	
	/**
	 * The score is taken before levelUp changes the level. Once level reaches 7, levelUp has
	 * already started winner, so nothing is reloaded and a further click is not scored.
	 */
	private void stagingUp(){
		if(level>=max){
			return;
		}
		// The question is scored at its own level, before levelUp moves on.
		finalscoreMaker();
		
		if(level>=max){
			winner(questionView);
		}else{
			levelUp();
			if(level>=max){
				
			} else {
				// Shows background sb(level+1), because animationStep adds one to its argument. A
				// wrong answer keeps the level, so its background stays the same.
				animationStep(level);
				int n = randomNum();
				reload(n);
			}
		}
		
	}
	/**
	 * wrongF makes the question score 1 point when it is answered right.
	 */
	private void stagingDown(){
		wrongF=true;
		// Level and its tally stay the same, so randomNum returns the same row and the question is
		// shown again with reshuffled answers.
		animationStep(level);
		int n = randomNum();
		reload(n);
	}
	
	/**
	 * Draws without replacement from a list that shrinks from 4 to 3, 2 and 1, so each of the 24
	 * orders is equally likely. Example: indices 2, 0, 1, 0 on [correct, w1, w2, w3] give A = w2,
	 * B = correct, C = w3 and D = w1.
	 */
	private void randomText(String correct, String wrongOne, String wrongTwo, String wrongThree) {

		Random randomizer = new Random();

		// create a list to hold the values
		ArrayList<String> stringsArrayList = new ArrayList<String>();

		// add the answer and distractors to the list
		stringsArrayList.add(correct);
		stringsArrayList.add(wrongOne);
		stringsArrayList.add(wrongTwo);
		stringsArrayList.add(wrongThree);

		// this while loop removes and assigns each of the elements to the
		// string
		int down = 4;
		while (down > 0) {
			if (down == 4) {
				// get a random number within the array
				int i = randomizer.nextInt(stringsArrayList.size());

				// assign the random element to a local variable
				String currentString = stringsArrayList.get(i);

				// use the above member variable
				answerTextA = currentString;

				// remove from the list

				stringsArrayList.remove(i);

			} else if (down == 3) {
				// get a random number within the array
				int i = randomizer.nextInt(stringsArrayList.size());

				// assign the random element to a local variable
				String currentString = stringsArrayList.get(i);

				// use this above member variable
				answerTextB = currentString;

				// remove from the list
				stringsArrayList.remove(i);

			} else if (down == 2) {
				// get a random number within the array
				int i = randomizer.nextInt(stringsArrayList.size());

				// assign the random element to a local variable
				String currentString = stringsArrayList.get(i);

				// use the above member variable
				answerTextC = currentString;

				// remove from the list
				stringsArrayList.remove(i);
			} else if (down == 1) {
				// get a random number within the array
				int i = randomizer.nextInt(stringsArrayList.size());

				// assign the random element to a local variable
				String currentString = stringsArrayList.get(i);

				// use the above member variable
				answerTextD = currentString;

				// remove from the list
				stringsArrayList.remove(i);
			}

			down = down - 1;
		}

	}
	
	/**
	 * Scores the question just answered. A first-try correct answer earns 3 and an answer given
	 * after a wrong click earns 1; if the cheat was used it earns 0. Every question adds 3 to the
	 * possible total. The flags are cleared so they apply to one question only.
	 */
	private void finalscoreMaker(){
		if(!cheatF){
		if(wrongF){
			
			finalF = finalF+1;
			
		} else {
			
			finalF = finalF+3;
		}
		}
		totalF = totalF+3;
		cheatF=false;
		wrongF=false;
	}
		
	
	/**
	 * Always 100, which makes winner's progress loop finish after its first pass.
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
	 * Creates players to replace the ones released in onStop. onStart follows, releases these and
	 * creates another pair.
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
	 * Releases the players while the screen is not in front; onResume builds a new pair, so sounds
	 * play only while the Activity is resumed.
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
	 * Releases the pair again; if the screen comes back, onRestart creates new players.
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
	 * Back works like the home button: it opens the main screen and finishes the quiz, but unlike
	 * midhome it leaves the background unchanged.
	 */
	@Override
	public void onBackPressed() {
				
		try {
			Intent myIntent = new Intent(context,
					GrammarEnglishActivity.class);
			startActivityForResult(myIntent, 0);
			finish();
		} catch (Exception e) {
		}
		
	}

}
