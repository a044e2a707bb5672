/*
 * Runs a seven-level multiple-choice grammar quiz whose 63 rows in questionBank are split into
 * blocks of nine, one block per level. onCreate shuffles an order for each block in randomiser,
 * shows the first question with its four choices shuffled onto the buttons, and wires the answer,
 * cheat, sound and home buttons. A right click scores the question, counts it, raises the level
 * and loads a question from the next block, while a wrong click keeps the level and shows the same
 * row again. After the seventh right answer, winner shows a short progress dialog, stores a
 * percentage score in endgame's static fields and opens the endgame screen. The two MediaPlayer
 * fields are rebuilt and released across the lifecycle callbacks.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Quiz state lives in instance fields. The state it shares with other screens goes through
 * endgame's static finalscore, gametype and soundOn.
 */
public class game2 extends Activity {
	
	private Button cheatButton;
	private Button choiceButtonA;
	private Button choiceButtonB;
	private Button choiceButtonC;
	private Button choiceButtonD;
	private TextView questionView;
	/**
	 * Written on winner's background thread and read in the runnable it posts back, which passes
	 * it to the dialog whose maximum is 100.
	 */
	private ProgressDialog progressBar;
	private int progressBarStatus = 0;
	private MediaPlayer right;
    private MediaPlayer wrong;
	/**
	 * Made while the activity is built on the main thread, so it is bound to that thread's looper
	 * and runnables posted from winner's thread run on the UI thread.
	 */
	private Handler progressBarHandler = new Handler();
    private Button midhome;
    private Button sound;
    /**
     * Built once in onCreate and reused, so each wrong click shows the same toast object again.
     */
    private Toast wrongT;
    /**
     * Points earned. A clean right answer adds 3, a right answer after a wrong click adds 1, and a
     * right answer after cheating adds 0.
     */
    private int finalF = 0;
    /**
     * Set by stagingDown and cleared by finalscoreMaker, so it marks only the question on screen.
     */
    private boolean wrongF = false;
    /**
     * Points possible, 3 per right answer, used as the divisor for the percentage in winner.
     */
    private int totalF = 0;
    /**
     * Set by the cheat button and cleared by finalscoreMaker after the next right answer.
     */
    private boolean cheatF = false;
    /**
     * Application context, used for the toast and for the intents that leave this screen.
     */
    private Context context;
    private String questionText;
    private String correctAnswer;
    private String option2;
    private String option3;
    private String option4;
    /**
     * Column 5 of the current row. reload copies a new row only while this equals "2".
     */
    private String questionTag;
    /**
     * choiceTextA to choiceTextD are filled by randomText and then copied onto the four buttons.
     */
    private String choiceTextA;
    private String choiceTextB;
    private String choiceTextC;
    private String choiceTextD;
    /**
     * Scratch pool of the offsets 0 to 8 that randomiser draws from. Each draw loop empties it.
     */
    private HashMap<Integer, Integer> sparse = new HashMap<Integer, Integer>();
    /**
     * sparseLevel0 to sparseLevel6 each map a count of right answers at that level (0 to 8) to an
     * offset within that level's nine-row block. Each one is a shuffled order of 0 to 8.
     */
    private HashMap<Integer, Integer> sparseLevel0 = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseLevel1 = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseLevel2 = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseLevel3 = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseLevel4 = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseLevel5 = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseLevel6 = new HashMap<Integer, Integer>();
    /**
     * Current level, from 0 to 7. It picks the question block and the image, and 7 means winner
     * has been called.
     */
    private int level = 0;
    private int min = 0;
    /**
     * Number of levels, and also the number of question blocks, so num*max is the row count 63.
     */
    private int max = 7;
    private int winsTowardNextLevel = 0;
    private ImageView animationView;
    /**
     * tallyLevel0 to tallyLevel6 count right answers given at each level and are the keys into the
     * matching sparseLevel map.
     */
    private int tallyLevel0 = 0;
    private int tallyLevel1 = 0;
    private int tallyLevel2 = 0;
    private int tallyLevel3 = 0;
    private int tallyLevel4 = 0;
    private int tallyLevel5 = 0;
    private int tallyLevel6 = 0;
    /**
     * Rows per level block, and the size of each shuffled order.
     */
    private int num = 9;
    /**
     * Math.ceil(Math.random()*9)-1 is 0 to 8, or -1 only when Math.random returns exactly 0.
     * randomiser overwrites this and rejects -1 because the pool has no such key.
     */
    private int qSelect = (int) Math.ceil(Math.random() * num) - 1;
    /**
     * Each row holds the question, the correct answer, three wrong options and a tag. Rows 9*L to
     * 9*L+8 belong to level L, so rows 0 to 8 are level 0 and rows 54 to 62 are level 6. Answers
     * are judged by matching text, so a wrong option with the same text as the answer would also
     * count as right.
     */
    private String questionBank[][] = {
    		{"We ____ to Spain last summer. It was a fun trip.", "went", "go", "gone", "have gone", "2"},
    		{"I _____ to Paris twice.", "have been", "were being", "gone", "have done", "2"},
    		{"Tom ______ his homework, so he is now going out to play with his friends.", "has just finished", "just have finishing", "was finished", "has not finished", "2"},
    		{"____ we go for a walk? It's a nice day!", "Shall", "Have", "Do", "Are", "2"},
    		{"I haven't finished reading the book _______.", "yet", "already", "nor", "once", "2"},
    		{"I only have ________ today.", "a little homework", "a few homeworks", "few homework", "a little homeworks", "2"},
    		{"_____ like a cup of coffee?", "Would you", "Shall we", "Would I", "May you", "2"},
    		{"I don't have ____ money today.  I need to go to the bank.", "any", "yet", "many", "some", "2"},
    		{"Suzy can't go out with us tonight because she _____ finish her report by tomorrow.", "has to", "ought", "has", "may", "2"},
    		{"Is something wrong _____ your computer?", "with", "at", "for", "of", "2"},
    		{"My son is _____ than I am.", "taller", "tall", "tallest", "more tall", "2"},
    		{"Which do you like ______, ice cream or chocolate?", "better", "worst", "well", "best", "2"},
    		{"Is this book _____ or Lisa's?", "yours", "your", "you", "yourself", "2"},
    		{"I've never seen so many _______.", "wolves", "wolf", "wolfs", "a wolf", "2"},
    		{"Could you _____ the volume? I can't hear it.", "turn up", "turn off", "turn down", "turn out", "2"},
    		{"______ quiet and go to bed now! It's already 10 o'clock, son!", "Be", "Stop", "Is", "Do", "2"},
    		{"I bought a new bicycle last month, but it _______ yesterday.", "was stolen", "was stealing", "stole", "has stolen", "2"},
    		{"_____ good friends.", "They are", "There", "Their", "Them", "2"},
    		{"She didn't answer the phone because she _____ a shower when the phone rang.", "was taking", "took", "taking", "has taken", "2"},
    		{"You need to go to college to ______ for this company.", "work", "working", "worked", "works", "2"},
    		{"I am interested _____ world history.", "in", "with", "of", "on", "2"},
    		{"We _____ to live in Paris.", "used", "use", "had used", "did use", "2"},
    		{"My friend has never _____ pork.", "eaten", "eat", "ate", "to eat", "2"},
    		{"Do you _____ the date?", "know", "knowing", "to know", "are knowing", "2"},
    		{"I _____ baseball since I was six.", "have played", "played", "playing", "was playing", "2"},
    		{"The bus hasn't arrived _____.", "yet", "already", "past", "in spite", "2"},
    		{"The news _____ be on soon.", "will", "to", "going", "to go", "2"},
    		{"Can you _____ Japanese?", "read", "reading", "to read", "able read", "2"},
    		{"A: Can I borrow some money?  Sorry, I don't have _____.", "any", "some", "many", "yet", "2"},
    		{"I _____  get up early tomorrow.", "have to", "has to", "have", "has", "2"},
    		{"Is _____ a park in your town?", "there", "though", "them", "have", "2"},
    		{"I am _____ than my father.", "taller", "tall", "tallest", "more tall", "2"},
    		{"She burned _____.", "herself", "she", "to her", "yourself", "2"},
    		{"Is this towel _____ or Ben's?", "mine", "me", "I", "myself", "2"},
    		{"I don't like _____.", "mice", "mouse", "mouses", "a mouse", "2"},
    		{"Please _____ the heater.", "turn off", "turn to", "turn from", "turn out", "2"},
    		{"_____ touching me!", "Stop", "To stop", "Must stop", "Have stop", "2"},
    		{"How _____ cheese did you buy?", "much", "many", "a lot", "amount", "2"},
    		{"A: Can he speak English?  B: Yes, a _____.", "little", "some", "few", "small", "2"},
    		{"Tim _____ when the phone rang.", "was sleeping", "slept", "sleeping", "sleep", "2"},
    		{"The Nile is the world's _____ river.", "longest", "long", "longer", "more long", "2"},
    		{"Did you ask your teacher _____ the test?", "about", "with", "of", "from", "2"},
    		{"Bill _____ in Australia for six months.", "has been", "been", "has done", "were", "2"},
    		{"Mike is a good friend of mine. I _____ him for a long time.", "have known", "knew", "know", "are knowing", "2"},
    		{"A: Has Diane arrived yet?  B: No, she _____ yet.", "hasn't arrived", "hadn't arrived", "isn't arrived", "wasn't arrived", "2"},
    		{"I _____ Greg yesterday.", "saw", "was seen", "have seen", "see", "2"},
    		{"You _____ careful when you cross the street.", "must be", "may be", "are must", "must", "2"},
    		{"It's very late. You _____ to bed.", "should go", "must be", "should going", "should", "2"},
    		{"I was hungry, but _____ nothing to eat.", "there was", "there is", "there are", "there were", "2"},
    		{" _____ is it from Tokyo to London?", "How far", "What", "What time", "Where", "2"},
    		{"It's a nice day, _____?", "isn't it", "was it", "did it", "does it", "2"},
    		{"What do you want _____ tonight?", "to do", "do", "has doing", "has done", "2"},
    		{"I enjoy _____ soccer on weekends.", "playing", "to play", "play", "played", "2"},
    		{"Don't forget _____ the letter on the way to school.", "to mail", "maiing", "mailed", "mail", "2"},
    		{"I don't know those people. Do you know _____?", "them", "they", "him", "theirs", "2"},
    		{"My sister has a new job,  She doesn't like _____ very much.", "it", "one", "this", "them", "2"},
    		{"I know Bob and Patty, but I don't know _____ sister.", "their", "them", "they", "theirs", "2"},
    		{"A: Whose money is this?  B: It's _____.", "mine", "my", "me", "I", "2"},
    		{"Do you want  _____ apple or a banana?", "an", "a", "many", "few", "2"},
    		{"We really enjoyed our trip. _____ hotel was very nice.", "The ", "An", "A", "Some", "2"},
    		{"She looks _____.", "happy", "happiness", "happily", "to happy", "2"},
    		{"Who is the girl _____ a picture over there?", "painting", "painted", "paint", "to paint", "2"},
    		{"Steve speaks both Japanese _____ Chinese.", "and", "or", "so", "but", "2"}
    };

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game1);
        // Cleared at the start of each game. winner writes the real value just before opening
        // endgame.
        endgame.finalscore = 0;
        context = getApplicationContext();
        wrongT = Toast.makeText(context, R.string.wrong_answer, Toast.LENGTH_SHORT);
        cheatButton = (Button)findViewById(R.id.cheat);
        questionView = (TextView)findViewById(R.id.question);
		choiceButtonA = (Button)findViewById(R.id.widget2);
		choiceButtonB = (Button)findViewById(R.id.widget3);
		choiceButtonC = (Button)findViewById(R.id.widget4);
		choiceButtonD = (Button)findViewById(R.id.widget5);
        // This must run before randomNum, which unboxes a map lookup. An empty map would return
        // null and throw.
        randomiser();
        // The view is looked up before start(), because start sets the first level image on it.
        animationView = (ImageView)findViewById(R.id.b1);
        // start puts the level back to 0, so the first question comes from rows 0 to 8 through
        // sparseLevel0's entry for 0.
        start();
        int index = randomNum();
        questionText = questionBank[index][0];
        correctAnswer = questionBank[index][1];
	    option2 = questionBank[index][2];
	    option3 = questionBank[index][3];
	    option4 = questionBank[index][4];
	    questionTag = questionBank[index][5];
        questionView.setText(questionText);
        // This spreads the answer and the three options over choiceTextA to choiceTextD in a
        // random order.
        randomText(correctAnswer, option2, option3, option4);
        choiceButtonA.setText(choiceTextA);
        choiceButtonB.setText(choiceTextB);
        choiceButtonC.setText(choiceTextC);
        choiceButtonD.setText(choiceTextD);
        midhome = (Button)findViewById(R.id.midhome);
        sound = (Button)findViewById(R.id.sound);
        sound.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
             soundChange();
            }
         });
        // soundOn lives on endgame and outlives this activity, so the icon is synced to it here
        // rather than assumed.
        soundReset();
		midhome.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
		    	// The image is reset to sb0 before leaving the quiz.
		    	Drawable df = getResources().getDrawable(R.drawable.sb0);
    	    	animationView.setBackgroundDrawable(df);
    	    	try {
	                // The main menu is opened and this activity finished, so the quiz progress is
	                // dropped. If the launch throws, the quiz stays open.
	                Intent myIntent = new Intent(context, com.app.grammarenglish.GrammarEnglishActivity.class);
	                startActivityForResult(myIntent, 0);
	                finish();
    	    	} catch (Exception e) {}
			}
		});
        // Each answer button first clears any cheat highlight. It then compares its own text with
        // correctAnswer, so the check works wherever randomText placed the answer. right() runs
        // before stagingUp because tallyRight must count at the current level before levelUp
        // raises it.
        choiceButtonA.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {backToBlack();
 			   if (correctAnswer.equals(choiceButtonA.getText().toString())) {
				   right();
				   stagingUp();
			   } else {
				   wrong();
				   stagingDown();
			   }
            }
        });
        choiceButtonB.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {backToBlack();
 			   if (correctAnswer.equals(choiceButtonB.getText().toString())) {
				   right();
				   stagingUp();
			   } else {
				   wrong();
				   stagingDown();
			   }
            }
        });
        choiceButtonC.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {backToBlack();
 			   if (correctAnswer.equals(choiceButtonC.getText().toString())) {
				   right();
				   stagingUp();
			   } else {
				   wrong();
				   stagingDown();
			   }
            }
        });
        choiceButtonD.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {backToBlack();
 			   if (correctAnswer.equals(choiceButtonD.getText().toString())) {
				   right();
				   stagingUp();
			   } else {
				   wrong();
				   stagingDown();
			   }
            }
        });
        // This only highlights the button that matches the answer; backToBlack clears the
        // highlight on the next answer click. Setting cheatF makes the next right answer score 0.
        cheatButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
         	   if (correctAnswer.equals(choiceButtonA.getText().toString())) {
         		   choiceButtonA.setBackgroundResource(R.drawable.cheatbox);
				} else if (correctAnswer.equals(choiceButtonB.getText().toString())) {
	         		   choiceButtonB.setBackgroundResource(R.drawable.cheatbox);
				} else if (correctAnswer.equals(choiceButtonC.getText().toString())) {
	         		   choiceButtonC.setBackgroundResource(R.drawable.cheatbox);
		  		} else if (correctAnswer.equals(choiceButtonD.getText().toString())) {
	         		   choiceButtonD.setBackgroundResource(R.drawable.cheatbox);
		  		}
         	   cheatF = true;
            }
        });
        // These players are released and replaced again in onStart and onResume.
        right = MediaPlayer.create(this, R.raw.right);
        wrong = MediaPlayer.create(this, R.raw.wrong);
    }

    /**
     * All four buttons get the normal abox background, which removes a cheatbox highlight from any
     * of them.
     */
    private void backToBlack() {
		choiceButtonA.setBackgroundResource(R.drawable.abox);
		choiceButtonB.setBackgroundResource(R.drawable.abox);
		choiceButtonC.setBackgroundResource(R.drawable.abox);
		choiceButtonD.setBackgroundResource(R.drawable.abox);
    }
    
    /**
     * Starts a game at level 0 with all counters cleared and the first image sb1 shown. If setting
     * the image throws, the resets after it are skipped. On a fresh activity the field
     * initializers already hold the same values.
     */
    private void start() {
    	try {
	    	Drawable df = getResources().getDrawable(R.drawable.sb1);
	    	animationView.setBackgroundDrawable(df);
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
    	} catch (NullPointerException npe) {
        } catch (Exception e) {
        }
    }

    /**
     * v is used only for its context to build the dialog. gametype 2 tells endgame which game
     * produced the score.
     */
    private void winner(View v) {
		endgame.gametype = 2;
		progressBar = new ProgressDialog(v.getContext());
		progressBar.setCancelable(true);
        try {
        	progressBar.setMessage("   0~100%   "); } catch (Exception e) {
        }
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
        progressBarStatus = 0;
        // Runs the wait off the UI thread so the dialog can be drawn while it counts.
        new Thread(new Runnable() {
            public void run() {
               // waiting() returns 100, so this loop runs once. It sleeps 1 s and posts progress
               // 100, and the code below waits another 0.5 s, for about 1.5 s in total.
               while (progressBarStatus < 100) {
                    progressBarStatus = waiting();
                    try {Thread.sleep(1000);} 
                    catch (InterruptedException e) {e.printStackTrace();}
                	// Progress is posted through the handler so that setProgress runs on the UI
                	// thread.
                	progressBarHandler.post(new Runnable() {
                        public void run() {
                        	progressBar.setProgress(progressBarStatus);}});}
                // This always holds once the loop above has exited.
                if (progressBarStatus >= 100) {
                	try {Thread.sleep(500);} 
                    catch (InterruptedException e) {e.printStackTrace();}
                	progressBar.dismiss();
                	// The percentage is rounded. For example, 6 clean answers and one answered
                	// after a wrong click give finalF 19 and totalF 21, so 1900/21 rounds to 90.
                	// totalF is at least 3 here because finalscoreMaker runs before every call to
                	// winner.
                	endgame.finalscore = Math.round(finalF*100f/totalF);
      	           	// Opens the endgame screen, which reads finalscore and gametype, and closes
      	           	// the quiz.
      	           	Intent myIntent = new Intent(context, com.app.grammarenglish.endgame.class);
      	           	startActivityForResult(myIntent, 0);
      	           	finish();}
                }
           }).start();
    }
    
    /**
     * Sound plays only when soundOn is set. A null or released player throws, and that is
     * swallowed, so tallyRight always runs and the answer is still counted.
     */
    private void right() {
		try {
	    	if(endgame.soundOn){right.start();}
		} catch (NullPointerException npe) {
        } catch (Exception e) {}
		tallyRight();
    }
    
    /**
     * The sound and the toast share one try block. If the sound call throws, the toast is skipped
     * too. The score is changed by stagingDown, not here.
     */
    private void wrong() {
		try {
	    	if(endgame.soundOn){wrong.start();}
	    	wrongT.show();
		} catch (NullPointerException npe) {
        } catch (Exception e) {}
    }
    
    /**
     * Flips the static soundOn flag and its icon. Because the flag is static, the setting outlives
     * this activity.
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
     * Only updates the icon from soundOn and never changes the flag.
     */
    private void soundReset() {
    	if (endgame.soundOn) {
    		sound.setBackgroundResource(R.drawable.on);
    	} else {
    		sound.setBackgroundResource(R.drawable.off);
    	}
    }
    
    /**
     * Shows image sb(lvl+1). For example, level 0 shows sb1, and after the third right answer
     * level 3 shows sb4. Values outside -1 to 6 leave the image unchanged.
     */
    private void animationStep(int lvl) {
    	int same = lvl+1;
    	try {
			if (same == 0) {
		    	animationView = (ImageView)findViewById(R.id.b1);
		    	Drawable df = getResources().getDrawable(R.drawable.sb0);
		    	animationView.setBackgroundDrawable(df);
			} else if (same == 1) {
		    	animationView = (ImageView)findViewById(R.id.b1);
		    	Drawable df = getResources().getDrawable(R.drawable.sb1);
		    	animationView.setBackgroundDrawable(df);
			} else if (same == 2) {
		    	animationView = (ImageView)findViewById(R.id.b1);
		    	Drawable df = getResources().getDrawable(R.drawable.sb2);
		    	animationView.setBackgroundDrawable(df);
			} else if (same == 3) {
		    	animationView = (ImageView)findViewById(R.id.b1);
		    	Drawable df = getResources().getDrawable(R.drawable.sb3);
		    	animationView.setBackgroundDrawable(df);
			} else if (same == 4) {
		    	animationView = (ImageView)findViewById(R.id.b1);
		    	Drawable df = getResources().getDrawable(R.drawable.sb4);
		    	animationView.setBackgroundDrawable(df);
			} else if (same == 5) {
		    	animationView = (ImageView)findViewById(R.id.b1);
		    	Drawable df = getResources().getDrawable(R.drawable.sb5);
		    	animationView.setBackgroundDrawable(df);
			} else if (same == 6) {
		    	animationView = (ImageView)findViewById(R.id.b1);
		    	Drawable df = getResources().getDrawable(R.drawable.sb6);
		    	animationView.setBackgroundDrawable(df);
			} else if (same == 7) {
		    	animationView = (ImageView)findViewById(R.id.b1);
		    	Drawable df = getResources().getDrawable(R.drawable.sb7);
		    	animationView.setBackgroundDrawable(df);
			}
    	} catch (NullPointerException npe) {
        } catch (Exception e) {}
    }

    /**
     * Counts one right answer at the current level. At level 7 nothing is counted. It runs before
     * levelUp, so the count lands on the level the question came from.
     */
    private void tallyRight() {
    	if (level == 0) {tallyLevel0++;
    	} else if (level == 1) {tallyLevel1++;
    	} else if (level == 2) {tallyLevel2++;
    	} else if (level == 3) {tallyLevel3++;
    	} else if (level == 4) {tallyLevel4++;
    	} else if (level == 5) {tallyLevel5++;
		} else if (level == 6) {tallyLevel6++;}
    }

    /**
     * winsTowardNextLevel is reset to 0 on every increment, so the inner branch always runs and
     * each right answer advances one level. Reaching level max (7) ends the game through winner.
     */
    private void levelUp() {
    	if (level >= max) {
    		winner(questionView);
    	} else {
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
     * next must be below num*7 (63), which is the number of rows in questionBank. Any larger index
     * leaves the current question on screen unchanged.
     */
    private void reload(int next) {
        if (next < (num*max)) {
        // Every row in the bank carries "2", so the row is always copied. A row with another tag
        // would keep the previous question and answer while the choices are still reshuffled.
        if (questionTag.equals("2")) {
    		questionText = questionBank[next][0];
    		correctAnswer = questionBank[next][1];
    	    option2 = questionBank[next][2];
    	    option3 = questionBank[next][3];
    	    option4 = questionBank[next][4];
    	    questionTag = questionBank[next][5];
        }
    	questionView.setText(questionText);
    	// The choices are reshuffled even when a wrong answer reloads the same row.
    	randomText(correctAnswer, option2, option3, option4);
    	choiceButtonA.setText(choiceTextA);
        choiceButtonB.setText(choiceTextB);
        choiceButtonC.setText(choiceTextC);
        choiceButtonD.setText(choiceTextD);
        }
    }
    
    /**
     * This returns a row of questionBank. Level L owns rows 9*L to 9*L+8, and the offset within
     * that block comes from that level's shuffled map, keyed by how many right answers were counted
     * at that level. For example, at level 2 with tallyLevel2 0 and sparseLevel2 mapping 0 to 5,
     * the row is 5 + 9*2 = 23. A wrong answer leaves the counter unchanged, so the same row is
     * shown again with its choices reshuffled.
     */
    private int randomNum() {
    	// Each right answer also raises the level and the level never drops, so each counter
    	// reaches at most 1 and only key 0 of each map is read while a level is being played.
    	int slot = 0;
    	if (level == 0) {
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
    	// Only levels 0 to 6 set slot. Any other level leaves it at 0, which selects the first row
    	// of that level's block.
    	return slot+num*level;
    }
    
    /**
     * Builds the seven shuffled orders by rejection sampling. It draws a random key and takes it
     * only if it is still in the pool, so i advances only on a hit. Each loop ends after all nine
     * keys are taken, about 25 draws on average, and it leaves the pool empty, which is why the
     * pool is refilled before every level.
     */
    private void randomiser() {
    	int i=0;
    	refillSparse();
		while(i<num){ 
		   qSelect = (int)Math.ceil(Math.random() * num)-1;
		   // A repeated draw or the rare -1 finds no key and just loops again.
		   boolean exist = sparse.containsKey(qSelect);
		   if(exist){
			   Integer l = sparse.get(qSelect);
			   sparse.remove(qSelect);
		       // For example, draws of 4, then 4 again, then 0 give sparseLevel0 the entries 0 to
		       // 4 and 1 to 0. The second 4 is rejected because it was already removed.
		       sparseLevel0.put(i,l);
		       i++;
			   }
			   }
    	refillSparse();
    	i=0;
		while(i<num){ 
		   qSelect = (int)Math.ceil(Math.random() * num)-1;
		   boolean exist = sparse.containsKey(qSelect);
		   if(exist){
			   Integer l = sparse.get(qSelect);
			   sparse.remove(qSelect);
			   sparseLevel1.put(i,l);
			   i++;
			   }
			   }   
    	refillSparse();
    	i=0;
		while(i<num){ 
		   qSelect = (int)Math.ceil(Math.random() * num)-1;
		   boolean exist = sparse.containsKey(qSelect);
		   if(exist){
			   Integer l = sparse.get(qSelect);
			   sparse.remove(qSelect);
			   sparseLevel2.put(i,l);
			   i++;
			   }
			   }    
    	refillSparse();
    	i=0;
		while(i<num){ 
		   qSelect = (int)Math.ceil(Math.random() * num)-1;
		   boolean exist = sparse.containsKey(qSelect);
		   if(exist){
			   Integer l = sparse.get(qSelect);
			   sparse.remove(qSelect);
			   sparseLevel3.put(i,l);
			   i++;
			   }
			   }    
    	refillSparse();
    	i=0;
		while(i<num){ 
		   qSelect = (int)Math.ceil(Math.random() * num)-1;
		   boolean exist = sparse.containsKey(qSelect);
		   if(exist){
			   Integer l = sparse.get(qSelect);
			   sparse.remove(qSelect);
			   sparseLevel4.put(i,l);
			   i++;
			   }
			   }    
    	refillSparse();
    	i=0;
		while(i<num){ 
		   qSelect = (int)Math.ceil(Math.random() * num)-1;
		   boolean exist = sparse.containsKey(qSelect);
		   if(exist){
			   Integer l = sparse.get(qSelect);
			   sparse.remove(qSelect);
			   sparseLevel5.put(i,l);
			   i++;
			   }
			   }    
    	refillSparse();
    	i=0;
		while(i<num){ 
		   qSelect = (int)Math.ceil(Math.random() * num)-1;
		   boolean exist = sparse.containsKey(qSelect);
		   if(exist){
			   Integer l = sparse.get(qSelect);
			   sparse.remove(qSelect);
			   sparseLevel6.put(i,l);
			   i++;
			   }
			   }
    }
    
    /**
     * Puts back all nine offsets 0 to 8. put overwrites, so any key still in the pool is harmless.
     */
    private void refillSparse() {
    	for (int i=0; i<num; i++) {
    		sparse.put(i, i);
    	}
    }
    
    /**
     * The score is settled before the level changes. A level of 7 or more means winner has been
     * called, so a further click is not scored and no new question is loaded past the last level.
     */
    private void stagingUp() {
    	if (level >= max) {
    		return;
    	}
    	finalscoreMaker();
	    if (level >= max) {
	    	winner(questionView);
	    } else {
	    	// levelUp raises the level by one and calls winner when it reaches 7. Only below 7 are
	    	// the next image and question shown, so the last question stays up while the dialog
	    	// runs.
	    	levelUp();
		    if (level < max) {
		    	animationStep(level);
		    	int index = randomNum();
		    	reload(index);
		    }
	    }
    }
    
    /**
     * A wrong answer keeps the level. wrongF makes the question earn 1 of its 3 points when it is
     * answered right.
     */
    private void stagingDown() {
	    wrongF = true;
    	// The level is unchanged, so the same image is redrawn and randomNum returns the same row.
    	animationStep(level);
    	int index = randomNum();
    	reload(index);
    }

	/**
	 * Shuffles by drawing a random index from a shrinking list, so each button gets a distinct one
	 * of the four strings and every order is equally likely. For example, from [went, go, gone,
	 * have gone], nextInt(4)=2 gives A "gone" and leaves [went, go, have gone], then nextInt(3)=0
	 * gives B "went", and so on until D takes the last one.
	 */
	private void randomText(String correctAnswer, String option2, String option3, String option4) {
	   Random randomizer = new Random();
	   ArrayList<String> stringsArrayList = new ArrayList<String>();
	   stringsArrayList.add(correctAnswer);
	   stringsArrayList.add(option2);
	   stringsArrayList.add(option3);
	   stringsArrayList.add(option4);
	 
	 // The four branches run in order from down 4 to down 1, so this amounts to four draws in a
	 // row for A, B, C and D.
	 for (int down = 4;down>0;down--) {
	   if (down == 4) {
	   int currentStringObj = randomizer.nextInt(stringsArrayList.size());
	   String currentString = stringsArrayList.get(currentStringObj);
	   choiceTextA = currentString;
	   stringsArrayList.remove(currentStringObj);
	   } else if (down == 3) {
	   int currentStringObj = randomizer.nextInt(stringsArrayList.size());
	   String currentString = stringsArrayList.get(currentStringObj);
	   choiceTextB = currentString;
	   stringsArrayList.remove(currentStringObj);
	   } else if (down == 2) {
	   int currentStringObj = randomizer.nextInt(stringsArrayList.size());
	   String currentString = stringsArrayList.get(currentStringObj);
	   choiceTextC = currentString;
	   stringsArrayList.remove(currentStringObj);
	   } else if (down == 1) {
	   int currentStringObj = randomizer.nextInt(stringsArrayList.size());
	   String currentString = stringsArrayList.get(currentStringObj);
	   choiceTextD = currentString;
	   stringsArrayList.remove(currentStringObj);
	   }
	 }
	}

    /**
     * Each right answer adds 3 to the possible total. It earns 3, 1 if a wrong click came first,
     * and 0 if cheat was pressed since the last right answer. The flags are cleared afterwards,
     * so they only affect this one question.
     */
    private void finalscoreMaker() {
    	if (!cheatF) {
    		if (wrongF) {finalF++;
    		} else {finalF += 3;}  		
    	}
    	totalF += 3;
    	cheatF = false;
    	wrongF = false;
    }
    
	/**
	 * Always returns 100, so winner's progress loop finishes after one pass.
	 */
	private int waiting() {
        return 100;}
    
    @Override
    protected void onStart() {
        // The players made in onCreate or onRestart are released before they are replaced.
        try {
	        right.release();
	        wrong.release();
        } catch (NullPointerException npe) {}
        // MediaPlayer.create returns null when creation fails. right() and wrong() then swallow
        // the resulting exception and play nothing.
        try {
	        right = MediaPlayer.create(this, R.raw.right);
	        wrong = MediaPlayer.create(this, R.raw.wrong);
        } catch (NullPointerException npe) {}
  	  	super.onStart();
    }
    
    @Override
    protected void onRestart() {
        // onStart follows a restart and releases these players before creating its own.
        try {
	        right = MediaPlayer.create(this, R.raw.right);
	        wrong = MediaPlayer.create(this, R.raw.wrong);
        } catch (NullPointerException npe) {}
    	super.onRestart();
    }

    @Override
    protected void onResume() {
        // The players made in onStart are released before they are replaced.
        try {
	        right.release();
	        wrong.release();
        } catch (NullPointerException npe) {}
        try {
	        right = MediaPlayer.create(this, R.raw.right);
	        wrong = MediaPlayer.create(this, R.raw.wrong);
        } catch (NullPointerException npe) {}
    	super.onResume();
    }
    
    @Override
    protected void onPause() {
        // Releases the players while the activity is in the background. onResume creates new ones
        // when it comes back.
        try {
	    	right.release();
	        wrong.release();
        } catch (NullPointerException npe) {}
    	super.onPause();
    }
    
    @Override
    protected void onStop() {
        // The catch only covers a player that is null because create failed.
        try {
	    	right.release();
	        wrong.release();
        } catch (NullPointerException npe) {}
    	super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        try {
	    	right.release();
	        wrong.release();
        } catch (NullPointerException npe) {}
    	super.onDestroy();
    }
    
    /**
     * Adds nothing to the default handling of a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Back opens the main menu instead of returning to the previous screen, and finishes the quiz
     * so its state is discarded. If the launch throws, the quiz stays open.
     */
    @Override
	public void onBackPressed() {
    	try {
	        Intent myIntent = new Intent(context, com.app.grammarenglish.GrammarEnglishActivity.class);
	        startActivityForResult(myIntent, 0);
	        finish();
    	} catch (Exception e) {}
    }
}
