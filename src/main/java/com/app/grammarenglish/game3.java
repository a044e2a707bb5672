/*
 * Runs a seven-question multiple-choice English grammar quiz in which each correct answer raises
 * the level by one and changes the background picture. onCreate builds one shuffle of nine row
 * offsets per level, shows the first question and wires the buttons. Each option click compares
 * the button's text with the answer. A correct click scores the question, advances and loads the
 * next level's row through randomNum and reload, while a wrong click marks the question and
 * reloads the same row with the options reshuffled. The correct click at level 6 raises level to 7
 * and calls winner, which waits on a worker thread, writes the rounded percentage to
 * endgame.finalscore and opens endgame. The static endgame.soundOn flag drives the sound toggle,
 * and the lifecycle methods release and recreate the two MediaPlayers.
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
 * All game state lives in instance fields, so each new instance starts with fresh shuffles and
 * zeroed scores.
 */
@SuppressWarnings("unused")
public class game3 extends Activity {
	
    /**
     * Players for the right and wrong sounds; they are released and recreated by the lifecycle
     * methods, and a failure to play is caught in right and wrong.
     */
    private MediaPlayer right;
    private MediaPlayer wrong;
    private TextView questionView;
    private ImageView backgroundView;
    /**
     * The four answer buttons; their text, not their position, decides whether a click is correct.
     */
    private Button optionA;
    private Button optionB;
    private Button optionC;
    private Button optionD;
    private Button cheatButton;
    private Button midhome;
    /**
     * Application context, used for the toast and for the Intents that leave this screen.
     */
    private Context context;
    private Button sound;
    
    /**
     * Dialog shown by winner; progressBarStatus is written on the worker thread and read inside
     * Runnables posted through progressBarHandler, which belongs to the main thread that creates
     * the activity.
     */
    private ProgressDialog progressBar;
    private int progressBarStatus = 0;
    private Handler progressBarHandler = new Handler();
    /**
     * Made once in onCreate and shown again on each wrong click.
     */
    private Toast wrongT;
    /**
     * Points earned, 3, 1 or 0 per question scored, added by finalscoreMaker.
     */
    private int finalF = 0;
    /**
     * Set by a wrong click and cleared only when the question is finally scored.
     */
    private boolean wrongF = false;
    /**
     * Points possible, 3 per question scored.
     */
    private int totalF = 0;
    /**
     * Set by the cheat button and cleared on scoring, so it costs the whole question even if wrong
     * clicks follow.
     */
    private boolean  cheatF = false;

    /**
     * Scratch pool of offsets 0..8 that randomiser empties to build each level's shuffle;
     * refillSparse fills it again.
     */
    private HashMap<Integer,Integer> sparse = new HashMap<Integer,Integer>();
    /**
     * Per-level shuffles: the key is that level's tally and the value an offset 0..8 into the
     * level's nine-row block. Example: if sparseLevel0 maps 0 to 5, the first question is row 5.
     */
    private HashMap<Integer,Integer> sparseLevel0 = new HashMap<Integer,Integer>();
    private HashMap<Integer,Integer> sparseLevel1 = new HashMap<Integer,Integer>();
    private HashMap<Integer,Integer> sparseLevel2 = new HashMap<Integer,Integer>();
    private HashMap<Integer,Integer> sparseLevel3 = new HashMap<Integer,Integer>();
    private HashMap<Integer,Integer> sparseLevel4 = new HashMap<Integer,Integer>();
    private HashMap<Integer,Integer> sparseLevel5 = new HashMap<Integer,Integer>();
    private HashMap<Integer,Integer> sparseLevel6 = new HashMap<Integer,Integer>();
    
    /**
     * The current row, copied by onCreate or reload; answer is the correct text, choiceOne to
     * choiceThree the distractors, and questionCode column 5.
     */
    private String question, answer, choiceOne, choiceTwo, choiceThree, questionCode;
    /**
     * Button texts written by randomText; the four buttons are set from these after each call.
     */
    private String optionTextA, optionTextB, optionTextC, optionTextD;
    /**
     * level runs 0..7; max is both the number of correct answers needed to win and the number of
     * nine-row blocks in questionBank.
     */
    private int level = 0, min = 0, max = 7;
    private int winsTowardNextLevel;
    /**
     * Correct answers counted per level by tallyRight; randomNum uses the current level's count as
     * the key into that level's shuffle.
     */
    private int tallyLevel0, tallyLevel1, tallyLevel2, tallyLevel3, tallyLevel4, tallyLevel5, tallyLevel6;
    
    /**
     * Rows per level block and the size of each shuffle; questionBank must hold num * max rows.
     */
    private int num = 9;
    /**
     * Math.random() lies in [0, 1), so the ceiling is 1..9 and the result 0..8, except that a draw
     * of exactly 0 gives -1, which randomiser rejects because the pool has no such key.
     */
    private int qSelect = (int)(Math.ceil(Math.random() * num)) - 1;
    
    /**
     * Each row holds the question, the correct answer, three distractors and the code "3". Rows
     * 0..8 form level 0, 9..17 level 1, and so on up to 54..62 for level 6. Correctness is checked
     * by text, so no distractor may equal its row's answer.
     */
    private String[][] questionBank= {{"Jake ______ a cake when Bob visited.","was baking","baking","was baked","bakes","3"},
    		{ "Have you ______ a ghost?","ever seen","being seen","never seeing","saw","3"},
    		{"I've been living in Paris _____","for two years","since two years","two years ago","until two years","3"},
    		{"______ is it from here to the station?","How far","How much","How long","How often","3"},
    		{"This bridge is made ______ wood.","of","at","in","out","3"},
    		{"I can read English pretty well, but I have trouble understanding ______ English.","spoken","speaking","speaks","spoke","3"},
    		{"Living in a big city may be ______, but I prefer the countryside.","exciting","excited","excites","to excite","3"},
    		{"_______ you want to improve your English, you have to read a lot.","If","Unless","Though","As soon as","3"},
    		{"My sister went to Paris _____ art.","to study","studied","study","studies","3"},
    		{"I think _____ is impossible to finish the job by next week.","it","that","them","this","3"},
    		{"China is larger _____ France.","than","of","that","then","3"},
    		{"Are we able _____ this area?","to access","accessing","can access","access","3"},
    		{"Next year Senator Smtih _____ the public for three decades.","will have served","has served","will serve","is serving","3"},
    		{"Money is important, but it is not _______ thing in life.","the most important","more important","important","best important","3"},
    		{"Yesterday I met a woman _____ can speak seven languages!","who","whose","which","whom","3"},
    		{"Bill lives in a house _____ is almost a hundred years old.","which","where","what","when","3"},
    		{"The prisoner stared sadly _____ his jail window.","out of","into","for","off","3"},
    		{"Don't put your feet _____ the table. It's rude.","on","out","in","of","3"},
    		{"I need to _____ an apppointment to see the doctor.","make","do","take","go","3"},
    		{"Are you _____ this afternoon with Nancy?","going shopping","go shopping","go shop","go to shopping","3"},
    		{"My husband is a very funny guy. He always makes me ______.","laugh","to laugh","laughed","laughter","3"},
    		{"It was a relaxing day. I _____ anything.","didn't do","don't do","didn't","not doing","3"},
    		{"My father is not here. He _____ travelling recently.","has been","go","has","do","3"},
    		{"I've been studying _____","for two hours","since two hours","two hours ago","until two hours","3"},
    		{"_____ sports when you were in college?","Did you play","Have you played","Had played you","Are you playing","3"},
    		{"______ tonight, but drop by anyway.","I'm studying","I study","I will study","I do study","3"},
    		{"I look _____ my mother.","like","as if","as","as though","3"},
    		{"Bob's ankle hurts. He _____ it yesterday.","must have twisted","must be twisting","must have been twisting","must twist","3"},
    		{"_____ the time the rescue boat had arrived, the ship had sunk.","By","At","Before","In","3"},
    		{"My mother is _____. She travels a lot.","a tour guide","tour guide","the tour guide","do tour guide","3"},
    		{"Two friends looked at my computer, but _____ could fix it.","neither","either","both","none","3"},
    		{"The more you exercise,  _____.","the healthier you are","you will be healthier","you are healthier","you will be healthier","3"},
    		{"_____ I was careful, I still made a mistake.","Even though","Even","But even","Even if","3"},
    		{"The bill is due _____ the end of the month.","at","in","on","for","3"},
    		{"The test will begin shortly. Please _____ your books.","put away","put out","put off","put over","3"},
    		{"How long _____ English?","have you been studying","do you studying","you study","you have been studying","3"},
    		{"The teacher has _____ in her eye.","something","someone","somewhere","somehow","3"},
    		{"Spring is not as _____ as autumn.","cool","cooler","coolest","cooling","3"},
    		{"Sorry, I don't have _____ time to help you.","enough","anything","many","too","3"},
    		{"Bill drives the car _____ his father gave to him.","that","who","what","this","3"},
    		{"You _____ lie down and rest.","ought to","ought","ought have","to ought","3"},
    		{"Don't ride a motorcycle _____ a helmet.","without","no","not having","less","3"},
    		{"The house _____ 120 years ago.","was built","was building","has built","built","3"},
    		{"Luke doesn't study enough. He _____ study harder.","should","need","ought","do","3"},
    		{"We _____ wear safety glasses when we visit the factory.","have to","has to","must have","had","3"},
    		{"A:_____ like some coffee?  B: Yes, please.","Would you","Can you","May I","Shall I","3"},
    		{"It's a nice day. ____ go out.","Let's","Shall me","Let it","Not","3"},
    		{"I don't like hot water, but Mike _____","does","do","doing","don't","3"},
    		{"A: I was late for work today.  B:  _____.","So was Tom","Tom so was","Was so Tom","So Tom was","3"},
    		{"He _____ that he was tired.","said","spoke","told","talked","3"},
    		{"I went to the movies with a friend of _____.","mine","I","my","me","3"},
    		{"I stayed at my ____ house last weekend.","sister's","sisters","sister","sisters's","3"},
    		{"I have _____.","some money","some moneys","few money","little moneys","3"},
    		{"Jeff said _____, but I didn't understand what he said.","something","anything","nothing","somebody","3"},
    		{"I wanted to buy some apples, but they didn't have _____ at the store.","any","some","none","no","3"},
    		{"There wasn't much furniture in the living room - just a small table and _____ chairs.","a few","many","a little","much","3"},
    		{"I'm hungry. Can I have _____?","something to eat","to eat something","something eat to","eat to something","3"},
    		{"The train stopped ______.","suddenly","suddenness","to sudden","sudden","3"},
    		{"It's easier to take a taxi _____ to take  a bus.","than","as","so","rather","3"},
    		{"My job isn't very interesting. I want to do something _____.","more interesting","interesting","most interesting","interest","3"},
    		{"I don't have as much money ____ you.","as","so","more","than","3"},
    		{"He married a woman _____ he met in France when he was studying there.","who","which","what","whose","3"},
    		{"She was reading a book _____she borrowed from the library.","which","what","whichever","whose","3"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game1);
        
		// Resets the score kept on endgame before a new game; winner overwrites it when the game
		// is won.
		endgame.finalscore = 0;
		
        // The application context outlives this activity, so the toast and the Intents do not hold
        // the activity itself.
        context = getApplicationContext();
        wrongT = Toast.makeText(context, R.string.wrong_answer, Toast.LENGTH_SHORT);
        
        cheatButton = (Button) findViewById(R.id.cheat);
        
        questionView = (TextView) findViewById(R.id.question);
        optionA = (Button) findViewById(R.id.widget2);
        optionB = (Button) findViewById(R.id.widget3);
        optionC = (Button) findViewById(R.id.widget4);
        optionD = (Button) findViewById(R.id.widget5);
        
        // The shuffles must exist before randomNum is first called, since it reads sparseLevel0.
        randomiser();
        
        //animation stuff
        backgroundView = (ImageView)findViewById(R.id.b1);
        // start zeroes level and every tally, so the first row comes from level 0's block; it must
        // run after b1 is found, since it sets that view's picture.
        start();
        
        // With level 0 and tallyLevel0 at 0, index is sparseLevel0.get(0), a row in 0..8.
        int index = randomNum();
        question = questionBank[index][0];
        answer = questionBank[index][1];
        choiceOne = questionBank[index][2];
        choiceTwo = questionBank[index][3];
        choiceThree = questionBank[index][4];
        questionCode = questionBank[index][5];
        
        questionView.setText(question);
        // randomText fills the four option fields, which are then copied to the buttons.
        randomText(answer,choiceOne,choiceTwo,choiceThree);
        optionA.setText(optionTextA);
        optionB.setText(optionTextB);
        optionC.setText(optionTextC);
        optionD.setText(optionTextD);
    
        midhome = (Button) findViewById(R.id.midhome);
        
        sound = (Button)findViewById(R.id.sound);
        // Each click flips endgame.soundOn and the button icon together.
        sound.setOnClickListener(new View.OnClickListener() {

        	@Override
            public void onClick(View view){

        		soundChange();
            }

    	});
     	
    	// Makes the icon match the flag's current value when the screen opens.
    	soundReset();
    	
        midhome.setOnClickListener(new View.OnClickListener() {

        	@Override
            public void onClick(View view){
        		
        		Drawable drawable = getResources().getDrawable(R.drawable.sb0);
        		backgroundView.setBackgroundDrawable(drawable);
        		                
                try {
                	// Opens the main screen and finishes this one, discarding the game in
                	// progress; any exception is swallowed, and finish is then skipped.
                	Intent myIntent = new Intent(context, GrammarEnglishActivity.class);
        			startActivityForResult(myIntent, 0);
        			finish();
        		} catch (Exception e) {
        		}
            }

    	});
        
        optionA.setOnClickListener(new View.OnClickListener() {

        	@Override
            public void onClick(View view){
        		
            	// Clears any cheat highlight before judging, so it does not carry over to the next
            	// question.
            	backToBlack();
        		// Matching by text keeps the check valid wherever randomText placed the answer.
        		if (answer.equals(optionA.getText().toString())) {
        			// right plays the sound and counts the answer for the current level before
        			// stagingUp raises the level.
        			right();
        			stagingUp();
        		} else {
        			// wrong leaves the tally unchanged, so stagingDown picks the same row again.
        			wrong();
        			stagingDown();
        		}
            }

    	});
        
        optionB.setOnClickListener(new View.OnClickListener() {

        	@Override
            public void onClick(View view){
        		
            	backToBlack();
        		// Same text check as for the first button.
        		if (answer.equals(optionB.getText().toString())) {
        			right();
        			stagingUp();
        		} else {
        			wrong();
        			stagingDown();
        		}
            }

    	});
        
        optionC.setOnClickListener(new View.OnClickListener() {

        	@Override
            public void onClick(View view){
        		
            	backToBlack();
        		// Same text check as for the first button.
        		if (answer.equals(optionC.getText().toString())) {
        			right();
        			stagingUp();
        		} else {
        			wrong();
        			stagingDown();
        		}
            }

    	});
        
        optionD.setOnClickListener(new View.OnClickListener() {

        	@Override
            public void onClick(View view){
        		
            	backToBlack();
        		// Same text check as for the first button.
        		if (answer.equals(optionD.getText().toString())) {
        			right();
        			stagingUp();
        		} else {
        			wrong();
        			stagingDown();
        		}
            }

    	});
        
        cheatButton.setOnClickListener(new View.OnClickListener() {

        	@Override
            public void onClick(View view){
        		
        		// Finds the button holding the answer by its text and marks it; the mark stays
        		// until the next option click calls backToBlack.
        		if (answer.equals(optionA.getText().toString())) {
        			optionA.setBackgroundResource(R.drawable.cheatbox);
        		} else if (answer.equals(optionB.getText().toString())) { 
        			optionB.setBackgroundResource(R.drawable.cheatbox);
        		} else if (answer.equals(optionC.getText().toString())) { 
        			optionC.setBackgroundResource(R.drawable.cheatbox);
        		} else if (answer.equals(optionD.getText().toString())) { 
        			optionD.setBackgroundResource(R.drawable.cheatbox);
        		}
        		// The next question scored after this click earns 0 of 3.
        		cheatF = true;
            }

    	});

        // These players are released and replaced by onStart and onResume before the screen is
        // shown.
        right = MediaPlayer.create(this, R.raw.right);
        wrong = MediaPlayer.create(this, R.raw.wrong);
    }
    
    /**
     * Restores the plain box background on all four buttons, undoing the cheat highlight.
     */
    private void backToBlack() {
    	optionA.setBackgroundResource(R.drawable.abox);
    	optionB.setBackgroundResource(R.drawable.abox);
    	optionC.setBackgroundResource(R.drawable.abox);
    	optionD.setBackgroundResource(R.drawable.abox);
    }
    
    /**
     * Shows the level-0 picture sb1 and zeroes level and every tally. Any exception is swallowed,
     * and the assignments after the failing call are then skipped.
     */
    private void start() {
    	try {
    		
    		Drawable drawable = getResources().getDrawable(R.drawable.sb1);
    		backgroundView.setBackgroundDrawable(drawable);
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
     * Ends the game. It is called from a click, so the dialog is built on the main thread, while
     * the wait, the score and the move to endgame happen on a worker thread.
     */
    private void winner(View v) {
    	// Records 3 as the game type on endgame before the score is written.
    	endgame.gametype = 3;
        progressBar = new ProgressDialog(v.getContext());
        
        progressBar.setCancelable(true);
        try{
        progressBar.setMessage("   0~100%   ");
        } catch (Exception e1) {
        		
        }
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
        progressBarStatus = 0;
        // The loop makes one pass because waiting returns 100: about one second of sleep and a
        // posted setProgress(100), then half a second more before the dialog closes.
        Runnable r = new Runnable() {

        	@Override
            public void run() {
        		while(progressBarStatus < 100){
        			
            		progressBarStatus = waiting();
            		try {
            			Thread.sleep(1000);

            		} catch (InterruptedException e) {
            			e.printStackTrace();
            		}
            		//sending message to handler
            		progressBarHandler.post(new Runnable() {
                        @Override
                        public void run(){
                           // Posted through the handler so that the dialog is updated on the main
                           // thread.
                           progressBar.setProgress(progressBarStatus);
                        }
            		});
            	}
            	if(progressBarStatus >= 100){
            		try {
            			Thread.sleep(500);
            		} catch (InterruptedException e) {
            			e.printStackTrace();
            		}
            		progressBar.dismiss();
            		// The percentage is rounded. Example: 18 * 100 / 21 gives 86. totalF is at least 3
            		// by the time winner runs, because stagingUp scores before it levels up.
            		endgame.finalscore = Math.round(finalF * 100f / totalF);
            		// Opens the result screen and finishes this one, so the finished quiz cannot
            		// be returned to.
            		Intent myIntent = new Intent(context, endgame.class);
            		startActivityForResult(myIntent, 0);
            		finish();
            	}
            }
     	};
        new Thread(r).start();
    }
    
    /**
     * Plays the right sound if enabled, then counts the answer; a null or released player only
     * skips the sound, because its exceptions are caught before tallyRight.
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
	 * Plays the wrong sound if enabled and shows the toast; both sit in one try, so a failed sound
	 * also skips the toast.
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
	 * Switches the flag and shows the icon for its new value.
	 */
	private void soundChange() {
		if (endgame.soundOn) {
			sound.setBackgroundResource(R.drawable.off);
			endgame.soundOn = false;
		}else {
			sound.setBackgroundResource(R.drawable.on);
			endgame.soundOn = true;
		}
	}
	
	/**
	 * Shows the icon for the current flag without changing it.
	 */
	private void soundReset() {
		if (endgame.soundOn) {
			sound.setBackgroundResource(R.drawable.on);
		}else {
			sound.setBackgroundResource(R.drawable.off);
		}
	}

	/**
	 * Shows picture sb(stage + 1) on b1, so level 0 shows sb1 and level 6 shows sb7. A stage
	 * outside -1..6 matches no branch and the picture stays; after winning, stagingDown passes 7
	 * and nothing changes.
	 */
	private void animationStep(int stage) {

		int stageIndex = stage + 1;

		try {
			if (stageIndex == 0) {
				backgroundView = (ImageView)findViewById(R.id.b1);

				Drawable drawable = getResources().getDrawable(R.drawable.sb0);
				backgroundView.setBackgroundDrawable(drawable);
			} else if (stageIndex == 1) {
				backgroundView = (ImageView)findViewById(R.id.b1);

				Drawable drawable = getResources().getDrawable(R.drawable.sb1);
				backgroundView.setBackgroundDrawable(drawable);
			} else if (stageIndex == 2) {
				backgroundView = (ImageView)findViewById(R.id.b1);

				Drawable drawable = getResources().getDrawable(R.drawable.sb2);
				backgroundView.setBackgroundDrawable(drawable);
			} else if (stageIndex == 3) {
				backgroundView = (ImageView)findViewById(R.id.b1);

				Drawable drawable = getResources().getDrawable(R.drawable.sb3);
				backgroundView.setBackgroundDrawable(drawable);
			} else if (stageIndex == 4) {
				backgroundView = (ImageView)findViewById(R.id.b1);

				Drawable drawable = getResources().getDrawable(R.drawable.sb4);
				backgroundView.setBackgroundDrawable(drawable);
			} else if (stageIndex == 5) {
				backgroundView = (ImageView)findViewById(R.id.b1);

				Drawable drawable = getResources().getDrawable(R.drawable.sb5);
				backgroundView.setBackgroundDrawable(drawable);
			} else if (stageIndex == 6) {
				backgroundView = (ImageView)findViewById(R.id.b1);

				Drawable drawable = getResources().getDrawable(R.drawable.sb6);
				backgroundView.setBackgroundDrawable(drawable);
			} else if (stageIndex == 7) {
				backgroundView = (ImageView)findViewById(R.id.b1);

				Drawable drawable = getResources().getDrawable(R.drawable.sb7);
				backgroundView.setBackgroundDrawable(drawable);
			} 
		} catch (NullPointerException e) {
	    } catch (Exception e) {
	    }
		
	}
    
    /**
     * Adds one to the current level's counter; at level 7 no counter changes.
     */
    private void tallyRight() {
    	if (level == 0) {
    		tallyLevel0 ++;
    	} else if (level == 1) {
    		tallyLevel1 ++;
    	} else if (level == 2) {
    		tallyLevel2 ++;
    	} else if (level == 3) {
    		tallyLevel3 ++;
    	} else if (level == 4) {
    		tallyLevel4 ++;
    	} else if (level == 5) {
    		tallyLevel5 ++;
    	} else if (level == 6) {
    		tallyLevel6 ++;
    	}
    }
    
    /**
     * winsTowardNextLevel is incremented and then tested against 1, so every call advances one
     * level. Reaching level == max (7) ends the game through winner.
     */
    private void levelUp() {
    	if (level >= max) {
    		winner(questionView);
    	} else {
    		winsTowardNextLevel ++;
    		if (winsTowardNextLevel >= 1) {
    			winsTowardNextLevel = 0;
    			if (level < max) {
    				level ++;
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
     * The guard drops indexes past the last row. After winning, randomNum returns 0 + 9 * 7 = 63,
     * and 63 < 63 fails, so the screen keeps the old question.
     */
    private void reload(int next) { //reload all variables
    	if (next < num * max) {
            // The fields are replaced only while the current row's code is "3", which every row in
            // questionBank carries.
            if (questionCode.equals("3")) {
            	question = questionBank[next][0];
            	answer = questionBank[next][1];
            	choiceOne = questionBank[next][2];
            	choiceTwo = questionBank[next][3];
            	choiceThree = questionBank[next][4];
            	questionCode = questionBank[next][5];
            }
            
            questionView.setText(question);
            // Options are reshuffled on each reload, so after a wrong click the same question
            // returns and its answer may move to another button.
            randomText(answer,choiceOne,choiceTwo,choiceThree);
            optionA.setText(optionTextA);
            optionB.setText(optionTextB);
            optionC.setText(optionTextC);
            optionD.setText(optionTextD);
    	}
    }
    
    /**
     * Turns the current level and that level's correct-answer counter into a row of questionBank.
     * Example: level 2, tallyLevel2 4, and sparseLevel2.get(4) = 6 gives 6 + 9 * 2 = 24. The bank
     * must hold num * 7 = 63 rows, grouped in blocks of nine per level.
     */
    private int randomNum() {//deal with all random number stuff
    	int slot = 0;
    	
    	if (level == 0) {
    		// The tally must stay within 0..8, the keys randomiser stores, because a missing key
    		// returns null, which cannot be unboxed to int.
    		slot = sparseLevel0.get(tallyLevel0);
    	} else if (level == 1) {
    		slot = sparseLevel1.get(tallyLevel1);
    	} else if (level == 2) {
    		slot = sparseLevel2.get(tallyLevel2);
    	} else if (level == 3) {
    		slot = sparseLevel3.get(tallyLevel3);
    	} else if (level == 4) {
    		slot = sparseLevel4.get(tallyLevel4);
    	} else if (level == 5) {
    		slot = sparseLevel5.get(tallyLevel5);
    	} else if (level == 6) {
    		slot = sparseLevel6.get(tallyLevel6);
    	}
    	
    	// A level outside 0..6 leaves slot at 0, so the first row of that level's block is used.
    	return slot + num * level;
    }
    
    /**
     * Builds seven shuffles of 0..8, one per level, by rejection sampling. Each pass refills the
     * pool, draws random offsets and keeps only those still in the pool, so keys 0..8 each get a
     * different offset. Example: draws 4, 4, 1 store 4 at key 0, skip the repeat, and store 1 at
     * key 1.
     */
    private void randomiser() {  //deal with all random number stuff
    	refillSparse();
    	int i = 0;
    	// The loop ends only after nine hits, and later keys take more draws as the pool empties;
    	// the last offset is hit on about one draw in nine.
    	while (i < num) {
    		qSelect = (int)(Math.ceil(Math.random() * num)) - 1;
    		boolean key = sparse.containsKey(qSelect);
    		if (key) {
    			Integer get = sparse.get(qSelect);
    			sparse.remove(qSelect);
    			sparseLevel0.put(i, get);
    			i++;
    		}
    	}
    	
    	refillSparse();
    	i = 0;
    	while (i < num) {
    		qSelect = (int)(Math.ceil(Math.random() * num)) - 1;
    		boolean key = sparse.containsKey(qSelect);
    		if (key) {
    			Integer get = sparse.get(qSelect);
    			sparse.remove(qSelect);
    			sparseLevel1.put(i, get);
    			i++;
    		}
    	}
    	
    	refillSparse();
    	i = 0;
    	while (i < num) {
    		qSelect = (int)(Math.ceil(Math.random() * num)) - 1;
    		boolean key = sparse.containsKey(qSelect);
    		if (key) {
    			Integer get = sparse.get(qSelect);
    			sparse.remove(qSelect);
    			sparseLevel2.put(i, get);
    			i++;
    		}
    	}
    	
    	refillSparse();
    	i = 0;
    	while (i < num) {
    		qSelect = (int)(Math.ceil(Math.random() * num)) - 1;
    		boolean key = sparse.containsKey(qSelect);
    		if (key) {
    			Integer get = sparse.get(qSelect);
    			sparse.remove(qSelect);
    			sparseLevel3.put(i, get);
    			i++;
    		}
    	}
    	
    	refillSparse();
    	i = 0;
    	while (i < num) {
    		qSelect = (int)(Math.ceil(Math.random() * num)) - 1;
    		boolean key = sparse.containsKey(qSelect);
    		if (key) {
    			Integer get = sparse.get(qSelect);
    			sparse.remove(qSelect);
    			sparseLevel4.put(i, get);
    			i++;
    		}
    	}
    	
    	refillSparse();
    	i = 0;
    	while (i < num) {
    		qSelect = (int)(Math.ceil(Math.random() * num)) - 1;
    		boolean key = sparse.containsKey(qSelect);
    		if (key) {
    			Integer get = sparse.get(qSelect);
    			sparse.remove(qSelect);
    			sparseLevel5.put(i, get);
    			i++;
    		}
    	}
    	
    	refillSparse();
    	i = 0;
    	while (i < num) {
    		qSelect = (int)(Math.ceil(Math.random() * num)) - 1;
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
     * Puts offsets 0..8 back into the pool; each randomiser pass empties the pool, so it must be
     * refilled before the next pass.
     */
    private void refillSparse() {
    	for (int i = 0; i < num; i++) {
    		sparse.put(i, i);
    	}
    }

    /**
     * Each correct answer is scored first, then the level is raised. The question is reloaded only
     * while the level is still below 7. Once level 7 is reached, winner has already been started,
     * so a further answer is not scored and no further row is read.
     */
    private void stagingUp() {    	
    	if (level >= max) {
    		return;
    	}
    	finalscoreMaker();
    	if (level >= max) {
    		winner(questionView);
    	} else {
    		levelUp();
    		if (level < max) {
    			// The background follows the new level; level 3, for example, shows sb4.
    			animationStep(level);
        		// level has just been raised for the first time to this value, so its tally is
        		// still 0 and the row is the first entry of the new level's shuffle.
        		int next = randomNum();
        		reload(next);
    		}    		
    	}
    }
    
    /**
     * A wrong answer sets wrongF, and the level stays unchanged. The later correct answer to the
     * same question then scores 1 of 3.
     */
    private void stagingDown() {
    	wrongF = true;
    	// Redraws the current level's picture without changing level.
    	animationStep(level);
		// The tally was not raised, so randomNum returns the same row as before.
		int next = randomNum();
		reload(next);
    }
    
    /**
     * Deals the four strings to A, B, C and D by drawing a random remaining entry for each button
     * in turn, so each of the 24 orders is equally likely.
     */
    private void randomText(String answerText, String choiceOneText, String choiceTwoText, String choiceThreeText) {
    	Random randomizer = new Random();
    	ArrayList<String> stringsArrayList = new ArrayList<String>();
    	stringsArrayList.add(answerText);
    	stringsArrayList.add(choiceOneText);
    	stringsArrayList.add(choiceTwoText);
    	stringsArrayList.add(choiceThreeText);

    	for (int down = 4; down > 0; down --) {
    		if (down == 4) {
    			int currentStringObj = randomizer.nextInt(stringsArrayList.size());
        		String currentString = stringsArrayList.get(currentStringObj);
        		optionTextA = currentString;
        		stringsArrayList.remove(currentStringObj);
    		}else if (down == 3) {
    			int currentStringObj = randomizer.nextInt(stringsArrayList.size());
        		String currentString = stringsArrayList.get(currentStringObj);
        		optionTextB = currentString;
        		stringsArrayList.remove(currentStringObj);
    		}else if (down == 2) {
    			int currentStringObj = randomizer.nextInt(stringsArrayList.size());
        		String currentString = stringsArrayList.get(currentStringObj);
        		optionTextC = currentString;
        		stringsArrayList.remove(currentStringObj);
    		}else if (down == 1) {
    			int currentStringObj = randomizer.nextInt(stringsArrayList.size());
        		String currentString = stringsArrayList.get(currentStringObj);
        		optionTextD = currentString;
        		stringsArrayList.remove(currentStringObj);
    		}
    	}
    }
    
    /**
     * Every scoring call adds 3 to totalF. It adds 0 to finalF if the cheat was used, 1 after a
     * wrong click, and 3 otherwise. Example: seven correct answers and one wrong click give 19 /
     * 21.
     */
    private void finalscoreMaker() {  //0-1-3 for each/point
    	//cheated: 0/3; answered wrong first: 1/3; answered right: 3/3
    	if (cheatF) {
    		//do nothing
    	} else {
    		if (wrongF) {
    			finalF ++;
    		} else {
    			finalF +=3;
    		}
    	}
    	totalF +=3;
    	// Both flags are cleared here, so a penalty applies only to the question just scored.
    	cheatF = false;
    	wrongF = false;
    }
    
    /**
     * Always 100, so the loop in winner ends after its first pass.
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
     * Creates new players after onStop released the old ones; onStart, which follows, releases
     * these and creates another pair.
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
    
    @Override
    protected void onPause() {
    	try {
    		// Releases both players; onResume creates new ones before the screen takes clicks
    		// again. If right is null, the NullPointerException is caught and wrong is not
    		// released.
    		right.release();
    		wrong.release();
		} catch (NullPointerException e) {
		}
        super.onPause();
    }
    
    @Override
    protected void onStop() {
    	try {
    		// Releases the same players onPause released, since no lifecycle step between them
    		// creates new ones.
    		right.release();
    		wrong.release();
		} catch (NullPointerException e) {
		}
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
    	try {
    		// Releases the players once more as the activity is destroyed; a null player ends the
    		// try early.
    		right.release();
    		wrong.release();
		} catch (NullPointerException e) {
		}
        super.onDestroy();
    }
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only forwards to the base class; no views are rebuilt here.
        super.onConfigurationChanged(newConfig);
    }
	
	@Override
	public void onBackPressed() {

		// Back opens the main screen and finishes this activity instead of the default behaviour,
		// so the game in progress is discarded.
		try {
    		Intent myIntent = new Intent(context, GrammarEnglishActivity.class);
    		startActivityForResult(myIntent, 0);
    		finish();
    	} catch (Exception e) {
    	}
	}
	
}
