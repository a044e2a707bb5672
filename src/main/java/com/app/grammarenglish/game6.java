/*
 * Runs one round of a four-option grammar quiz: it shows a question, takes the player's pick,
 * scores it, moves a stage picture forward, and hands a percentage score to the endgame screen. At
 * creation randomiser() builds a random order of nine slots for each of seven levels. randomNum()
 * turns the current level and that level's counter into a questionBank row, and reload() with
 * randomText() puts the row's question and shuffled answers on the buttons. A right pick runs
 * right() and then stagingUp(), which scores with finalscoreMaker() and advances with levelUp(); a
 * wrong pick runs wrong() and then stagingDown(), which shows the same row again. When level
 * reaches max, winner() shows a progress dialog from a worker thread, writes the score into
 * endgame's static fields and starts that screen.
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
 * All game state lives in instance fields, and only onCreate runs randomiser(), so the level
 * orders are built once per instance; start() resets level and the counters but not finalF or
 * totalF.
 */
public class game6 extends Activity 
{
	/**
	 * Application context, used for the wrong-answer Toast and for the Intents that leave this
	 * screen.
	 */
	private Context context;
	private Button sound;
	private ImageView imageView;
	private Button midhome;
	private Button cheatButton;
	/**
	 * Made once in onCreate and shown again on every wrong pick.
	 */
	private Toast wrongT;
	/**
	 * Both players are replaced in onStart, onRestart and onResume and released in onPause, onStop
	 * and onDestroy; the calls that start them sit in try blocks that swallow a
	 * NullPointerException.
	 */
	private MediaPlayer right;
	private MediaPlayer wrong;
	/**
	 * Created in winner() and dismissed from its worker thread once the progress reaches 100.
	 */
	private ProgressDialog progressBar;
	private int progressBarStatus = 0;
	/**
	 * Created with the activity, so it posts to the activity's thread; winner()'s worker thread
	 * uses it to update the dialog.
	 */
	private Handler progressBarHandler = new Handler();
	/**
	 * Points earned so far: 3, 1 or 0 per question, added in finalscoreMaker().
	 */
	private int finalF = 0;
	/**
	 * Set by stagingDown() on a wrong pick and cleared by finalscoreMaker() on the next right
	 * pick.
	 */
	private boolean wrongF = false;
	/**
	 * Highest points possible so far, raised by 3 on each right pick; winner() divides by it.
	 */
	private int totalF = 0;
	/**
	 * Set by the cheat button; a question answered after it is set earns 0 points.
	 */
	private boolean cheatF = false;

	//--- variables for the quiz ---
	private TextView questionView;
	
	private Button buttonA;
	private Button buttonB;
	private Button buttonC;
	private Button buttonD;
	
	// these strings are read from the array to show on screen
	private String question;
	/**
	 * The click handlers and the cheat button compare button text against this string, so the
	 * order of options on screen does not affect scoring.
	 */
	private String correctAnswer;
	private String choiceTwo;
	private String choiceThree;
	private String choiceFour;
	
	/**
	 * Column 5 of the loaded row; reload() checks it before copying the next row.
	 */
	private String questionTag;
	
	// these 4 strings take random positions based on the 4 answers above
	private String optionA;
	private String optionB;
	private String optionC;
	private String optionD;
	
	/**
	 * Current level: 0 to 6 while playing, and max (7) after the last right pick, which starts
	 * winner().
	 */
	private int level = 0;
	private int min = 0;
	/**
	 * Number of levels; also bounds reload(), which accepts rows below num * max = 63.
	 */
	private int max = 7;
	// correct answers counted towards the next level
	private int winsTowardNextLevel = 0;
	
	// pool of question indices to draw from
	private HashMap<Integer, Integer> sparse = new HashMap<Integer, Integer>();
	
	// one question order for each of the 7 levels
	private HashMap<Integer, Integer> sparseLevel0 = new HashMap<Integer, Integer>();
	/**
	 * Each sparseLevelN maps a position 0..8 to a slot 0..8, forming one random order of the nine
	 * slots for that level.
	 */
	private HashMap<Integer, Integer> sparseLevel1 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseLevel2 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseLevel3 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseLevel4 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseLevel5 = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseLevel6 = new HashMap<Integer, Integer>();
	
	// keep count of answered Q's
	private int tallyLevel0 = 0;
	/**
	 * tallyRight() raises the current level's counter just before levelUp() leaves that level, so
	 * each level is read at position 0 only.
	 */
	private int tallyLevel1 = 0;
	private int tallyLevel2 = 0;
	private int tallyLevel3 = 0;
	private int tallyLevel4 = 0;
	private int tallyLevel5 = 0;
	private int tallyLevel6 = 0;
	
	/**
	 * Rows per level block in questionBank and size of each level order: level L reads rows 9L to
	 * 9L+8, so levels 0 to 6 reach rows 0 to 62.
	 */
	private int num = 9;
	
	private int qSelect = (int)Math.ceil(Math.random() * num) - 1;
	
	//quiz data base
	//[num][1] is correct answer
	//[num][2] to [num][4] are decoys
	//[num][5] is numTag
	private String[][] questionBank = 
	{
			{"Our product _____ produced for over twenty years and continues to sell well."
				,"has been","have","are","will be","6"},
			{"Do you see the two boys playing over there?  _____ one is my son."
				,"The taller","The tallest","Tall","As tall","6"},
			{"We'll be able to finish painting the house this weekend _____ it rains."
				,"unless","if","whether","although","6"},
			{"This medicine is only _____ children."
				,"intended for","intend for","intended to","intend to","6"},
			{"With the amount of rain lately, who _____ have expected it to flood?"
				,"wouldn't","couldn't","would","should","6"},
			{"Tim's the _____ person who would murder somebody . He's innocent."
				,"last","least","first","lastly","6"},
			{"_____ had I hung up than the phone rang again."
				,"No sooner","Sooner","Soon","Not soon","6"},
			{"I never see this movie without _______ of my school days."
				,"being reminded","reminding","been reminded","reminds","6"},
			{"Do you really believe _____?"
				,"he is innocent","him to innocent","he innocent","innocent him","6"},
			{"_____ worked harder, I would have been successful in business."
				,"Had I","I had","If had I","If I were","6"},
			{"______ knocks, you must not open the door."
				,"No matter who","No matter when","No matter whom","No matter how","6"},
			{"I wrote down her phone number and address _____ I should forget it."
				,"in case","if","unless","when","6"},
			{"I _______ watch TV at home than go out on such a rainy day."
				,"would rather","might be","can","had to","6"},
			{"_____ often the case with him, he can't seem to show up on time."
				,"As is","As if","Because","When","6"},
			{"I cannot ______ her courage."
				,"help admiring","but admiring","help admire but","admiring on","6"},
			{"_____ that gave Jane a watch yesterday?"
				,"Who was it","Who it does","Who it was","It was who","6"},
			{"I wish I ______ harder when I was in school."
				,"had studied","studied","have studied","were studied","6"},
			{"He was made ______ the room."
				,"to clean","cleaning","cleaned","clean","6"},
			{"My child ______ than to play with matches."
				,"knows better","knows the best","better knows","is better to know","6"},
			{"This is ______ he succeeded in business: planning and perserverance."
				,"how","when","which","that","6"},
			{"______ I was, I waited until my guests left to eat."
				,"Hungry as","So hungry","Though hungry","Hungry that","6"},
			{"You _____ directly home after school."
				,"are to come","come to","coming","are come","6"},
			{"I bought _____ of the two computers."
				,"the cheaper","as cheap","cheapest","cheaper","6"},
			{"The CEO _____ after the scandal."
				,"ought to have retired","ought have retired","should have been retired","ought have to retired","6"},
			{"It was raining, so I ran _____ get cold."
				,"in order not to","in not order to","in order","order not to","6"},
			{"The Government _____ by the time we reform it."
				,"will have collapsed","collapses","has collapsed","will be collapsed","6"},
			{"_____ coincidence that they happened to arrive together."
				,"It's no","Not","Not any","Not being","6"},
			{"_____ had she recovered from illness than she got sick again."
				,"No sooner","Sooner","Soon","Not soon","6"},
			{"I'll be holding a sign _____ you can recognize me."
				,"so that","as to","in order","so there","6"},
			{"_____ Jill, I've never kissed a girl before."
				,"Apart from","Apart","To apart","Only apart","6"},
			{"She _____ for a husband for years when she finally met Tim."
				,"had been looking","had looking","had looks","been had looking","6"},
			{"Without the cooperation of school, the festival would never _____begun on time."
				,"have","has been","been","was","6"},
			{"___ Mike asked for directions, someone surely would have helped him."
				,"Had","Having","Have","Has","6"},
			{"Tom is not the handsome, wealthy man he used to be, nor  _____ he was expected to become when he was young."
				,"which","whom","who","whose","6"},
			{"Because I _____ exercising, I didn't want to eat."
				,"had just finished","have just finished","finishing","was finished","6"},
			{"_____enough sleep is the most important thing for health."
				,"Getting","Have","To get","Gets","6"},
			{"I will contact Mr. Anderson a little before I _____ my report."
				,"have finished","will have finish","will finish","finished","6"},
			{"I consider the government to _____ about the recent wiretapping scandal."
				,"have lied","just lies","lied","nothing but lied","6"},
			{"James thinks Maria likes _____, but I don't think so."
				,"him","himself","James","oneself","6"},
			{"Each boss and each staff member there _____ hard every day."
				,"works","working","have worked","work","6"},
			{"_____ one person in the world can solve your problem: You."
				,"Only","About","Mere","Such","6"},
			{"Behind her _____ who seemed to be talking to himself."
				,"came a man","came man","a man came","the man came","6"},
			{"The woman with _____ hair is Michael's wife."
				,"shoulder-length","shoulder-long","shoulder-wide","shoulder-high","6"},
			{"The _____ highway is quite busy due to the traffic accident."
				,"four-lane","four-lanes","four-lines","four-path","6"},
			{"Her father is _____ set against the wedding just because he thinks it will cost too much."
				,"dead","deadly","death","die","6"},
			{"Although he ordered the product perfectly _____, the shipping department just put it in a bag."
				,"packed","packing","pack","to pack","6"},
			{"The health of body and mind _____ linked."
				,"are","is","was","has","6"},
			{"Studying the local language before vacationing abroad can make your trip a much more_____ experience."
				,"enjoyable","enjoying","enjoy","enjoyed","6"},
			{"Bilingual children  ____  just better at language , they are also better at problem solving."
				,"are not","is not","do not","have no","6"},
			{"Never in a million years would he have guessed _____ become so famous."
				,"that he could","he can","which he would","that he","6"},
			{"_____ employees have recently been transferred to the new branch office in Seoul."
				,"A number of","The number of","A number","Number of","6"},
			{"The concert _____ by the time we get there."
				,"will have finished","will be finish","has finished","finishes","6"},
			{"They _____ for six months when they found the treasure."
				,"had been searching","have been search","were searched","had searching","6"},
			{"You _____ my advice."
				,"ought to have taken","ought have taken","should have been taken","ought have to taken","6"},
			{"You'll never solve that problem.  You _____ give up."
				,"might as well","would","might","must have","6"},
			{"The store _____ since last week."
				,"has been closed","has close","was been closing","was closed","6"},
			{"He  seems _____ a lie."
				,"to have told","to have been tell","had told","to telling","6"},
			{"You _____ your test paper over when the bell rings."
				,"are to turn","are turn","turn to","will turns","6"},
			{"Our teacher is very friendly. He is easy _____ ."
				,"to talk with","to talk","talking","talk","6"},
			{"I left home a bit late, so I ran _____ miss the train."
				,"in order not to","in not order to","not in order to","in order to","6"},
			{"_____ no bridge, we had to swim across the river."
				,"There being","There isn't","As there isn't","Being","6"},
			{"We chose _____ of the two puppies."
				,"the smaller","smallest","smaller","as small","6"},
			{"The lake is _____ here."
				,"deeper","most deepest","more deepest","more deep","6"},
			{"The man _____ I thought was in his 20s was actually 39 years old."
				,"whom","who","which","whose","6"},
			{"I wish she _____a lie to me at that time ."
				,"hadn't told","didn't told","wouldn't tell","hadn't been told","6"},
			{"_____ you, I would have resigned from the company."
				,"If I had been","If I am","I were","Were I","6"},
			{"_____ for my seat belt, I would have been killed."
				,"Had it not been","It had not been","Had it not","Was it not","6"},
			{"_____ is the food in Spain like?"
				,"What","How","Who","Whose","6"},
			{"She stayed at her uncle's _____ the six week vacation."
				,"during","within","while","on","6"},
			{"Although he _____ his friend in looks, his character is not in the least similar to his friend's."
				,"resembles","is taking after","is resembling","takes after","6"},
			{"The house _____ I lived in was built about 100 years ago."
				,"which","of which","whose","where","6"},
			{"The documents requested by the marketing department _____ yet."
				,"haven't arrived","didn't arrive","haven't arriving","hasn't arrived","6"},
	};
		
	/**
	 * Order matters: randomiser() must fill the level orders and start() must set level 0 before
	 * randomNum() reads sparseLevel0, and imageView must be found before start() sets its picture.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game1);
        
        // Score shared with the end screen starts at 0 for this round; winner() overwrites it when
        // the round ends.
        endgame.finalscore = 0;
        context = getApplicationContext(); // get context
        wrongT = Toast.makeText(context, R.string.wrong_answer, Toast.LENGTH_SHORT);
        
    	cheatButton = (Button)findViewById(R.id.cheat);
        
    	questionView = (TextView) this.findViewById(R.id.question);
    	
    	buttonA = (Button) this.findViewById(R.id.widget2);
    	buttonB = (Button) this.findViewById(R.id.widget3);
    	buttonC = (Button) this.findViewById(R.id.widget4);
    	buttonD = (Button) this.findViewById(R.id.widget5);
    	
    	randomiser();
    	// game pictures
    	imageView = (ImageView) findViewById(R.id.b1);
    	start();
    	
    	// With level 0 and tallyLevel0 0 this is sparseLevel0.get(0), a row between 0 and 8.
    	int intLoaded = randomNum();
    	
    	question = questionBank[intLoaded][0];
    	
    	correctAnswer = questionBank[intLoaded][1];
    	
    	choiceTwo = questionBank[intLoaded][2];
    	
    	choiceThree = questionBank[intLoaded][3];
    	
    	choiceFour = questionBank[intLoaded][4];
    	
    	questionTag = questionBank[intLoaded][5];
    	
    	questionView.setText(question);
    	
    	// Fills optionA..optionD with the four answers in random order.
    	randomText(correctAnswer, choiceTwo, choiceThree, choiceFour);	
    	
    	buttonA.setText(optionA);
    	
    	buttonB.setText(optionB);
    	
    	buttonC.setText(optionC);
    	
    	buttonD.setText(optionD);
    	
    	
        // tie buttons to code
    	midhome = (Button)findViewById(R.id.midhome);
    	sound = (Button)findViewById(R.id.sound);
    	
    	// click handlers
    	sound.setOnClickListener(new View.OnClickListener() 
        { // sound
        	@Override
        	public void onClick(View v) 
        	{
        		soundChange();
        	}
        });
        // initialise sound button
    	soundReset();
        
        
        midhome.setOnClickListener(new View.OnClickListener() 
        {
        	@Override
        	public void onClick(View v) 
        	{
        		// Shows the first stage picture, then opens the main screen and finishes this
        		// activity; any exception while leaving is swallowed.
        		Drawable d = getResources().getDrawable(R.drawable.sb0);
        		imageView.setBackgroundDrawable(d);
        		try
        		{
        			Intent myIntent = new Intent(context, GrammarEnglishActivity.class);
	            	startActivityForResult(myIntent, 0);
	            	finish();
        		}
        		catch(Exception e10)
        		{
        			
        		}
        	}
        });
        
        
        // backToBlack() runs first, so a cheat highlight on this question is cleared before the
        // next question is drawn.
        buttonA.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	backToBlack();
            	// The answer text, not the button's position, decides right or wrong.
            	if(correctAnswer.equals(buttonA.getText().toString())) 
            	{
            		// right() must run before stagingUp(): its tallyRight() counts under the level
            		// just answered, before levelUp() moves level on.
            		right();
            		stagingUp();
            		
                }
                else 
                {
                	wrong();
                	// Marks the question as missed and redraws the same row with reshuffled
                	// answers.
                	stagingDown();
                }
            }
        });
        
        // Same steps as buttonA's handler, applied to the second option.
        buttonB.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	backToBlack();
            	if(correctAnswer.equals(buttonB.getText().toString())) 
            	{
            		right();
            		stagingUp();
                }
                else 
                {
                	wrong();
                	stagingDown();
                }
            }
        });
        
        // Same steps as buttonA's handler, applied to the third option.
        buttonC.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	backToBlack();
            	if(correctAnswer.equals(buttonC.getText().toString())) 
            	{
            		right();
            		stagingUp();
                }
                else 
                {
                	wrong();
                	stagingDown();
                }
            }
        });
        
        // Same steps as buttonA's handler, applied to the fourth option.
        buttonD.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	backToBlack();
            	if(correctAnswer.equals(buttonD.getText().toString())) 
            	{
            		right();
            		stagingUp();
                }
                else 
                {
                	wrong();
                	stagingDown();
                }
            }
        });       
        
        // Highlights the first button, in A to D order, whose text equals correctAnswer; the
        // highlight stays until the next answer click calls backToBlack().
        cheatButton.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {

            	if(correctAnswer.equals(buttonA.getText().toString())) 
            	{
            		buttonA.setBackgroundResource(R.drawable.cheatbox);
                }
            	else if(correctAnswer.equals(buttonB.getText().toString()))
            	{
            		buttonB.setBackgroundResource(R.drawable.cheatbox);
            	}
            	else if(correctAnswer.equals(buttonC.getText().toString())) 
            	{
            		buttonC.setBackgroundResource(R.drawable.cheatbox);
                }
            	else if(correctAnswer.equals(buttonD.getText().toString()))
            	{ 	
            		buttonD.setBackgroundResource(R.drawable.cheatbox);
            	}
            	// Stays set through wrong picks until the next right pick, when finalscoreMaker()
            	// reads it and clears it.
            	cheatF = true;
            }
        });     
        
        // onStart, which Android runs after onCreate, releases these players and makes new ones.
        right = MediaPlayer.create(this,R.raw.right);
        wrong = MediaPlayer.create(this,R.raw.wrong); 
	}
	
	/**
	 * Puts all four buttons back on the plain abox background, which also removes any cheatbox
	 * highlight.
	 */
	private void backToBlack() 
	{
        buttonA.setBackgroundResource(R.drawable.abox);
        buttonB.setBackgroundResource(R.drawable.abox);
        buttonC.setBackgroundResource(R.drawable.abox);
        buttonD.setBackgroundResource(R.drawable.abox);
	}
	
	/**
	 * Puts the level, the per-level counters and winsTowardNextLevel back to their first-question
	 * values. It must run before the first randomNum() so that the level 0 block is used.
	 */
	private void start()
	   {
	       // Exceptions are swallowed here, so a missing imageView leaves the picture unchanged
	       // but still lets the level and counters reset.
	       try{
	    	// sb1 is the picture animationStep() gives for level 0, so the screen starts in step
	    	// with the level.
	    	Drawable d = getResources().getDrawable(R.drawable.sb1);
       		imageView.setBackgroundDrawable(d);
	    	   
	    	// animation things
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
	       	
	       }
	       catch(NullPointerException npe)
	       {
	       }
	       catch(Exception e)
	       {
	       }
	}
	
	/**
	 * The view only supplies a context for the dialog; it is called on the UI thread after the
	 * final right pick.
	 */
	private void winner(View v)
	{		
		// game
		endgame.gametype = 6;
		
		progressBar = new ProgressDialog(v.getContext());
        progressBar.setCancelable(true);
        try{
        progressBar.setMessage("   0~100%   ");
        }
        catch(Exception e)
        {
        	
        }
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
        
        
        //reset progress bar
      	progressBarStatus = 0;
      	
          // waiting() returns 100, so the while loop runs once: it sets the status to 100, sleeps
          // 1 s and posts setProgress(100).
          new Thread(new Runnable() {
            public void run() {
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
                    // Runs on the Handler's thread, not on the worker thread.
                    progressBar.setProgress(progressBarStatus);
                  }
                });
              }

              // The loop exits only once the status is at least 100, so this branch runs each time
              // the thread finishes its loop.
              if (progressBarStatus >= 100) {
		    	try {
		    		// short pause so that you can see the 100% progress
                        Thread.sleep(500);
                } catch (InterruptedException e) {
                        e.printStackTrace();
                }

			    progressBar.dismiss();
			    
			    // score as a rounded percentage of the maximum possible points
			    endgame.finalscore = Math.round((finalF * 100f)/totalF);
			    
			    // Starts the end screen and finishes this activity, so back does not return to the
			    // finished quiz.
			    Intent myIntent = new Intent(context, endgame.class);
            	startActivityForResult(myIntent, 0);
            	finish();
		    	
		   }
            }
          }).start();
        }
	
	/**
	 * Sound plays only when the shared flag is on, and any exception from the player is swallowed;
	 * tallyRight() sits outside the try, so the count happens either way.
	 */
	private void right(){
		try{
			if(endgame.soundOn)
			{
				right.start();
			}
		}
		catch(NullPointerException npe)
		{
			
		}
		catch(Exception e)
		{
			
		}
		tallyRight();
	}
	
	/**
	 * The toast comes after the sound inside the same try, so an exception from the player skips
	 * the toast too.
	 */
	private void wrong()
	{
    	try{
    		if(endgame.soundOn)
    		{
    			wrong.start();	   		
    		}
    		wrongT.show();
    	}
    	catch(NullPointerException npe)
		{
			
		}
		catch(Exception e)
		{
			
		}
	}

	/**
	 * Flips the shared static flag and its icon; right() and wrong() read the flag on their next
	 * call.
	 */
	private void soundChange()
	{
		if(endgame.soundOn)
    	{
    		// turn sound to off
    		sound.setBackgroundResource(R.drawable.off);
    		// reset sound
    		endgame.soundOn = false;
    	}
    	else
    	{
    		// turn sound to on
    		sound.setBackgroundResource(R.drawable.on);
    		// reset sound
    		endgame.soundOn = true;
    	}
	}
	
	/**
	 * Reads the flag without changing it, only to set the matching icon.
	 */
	private void soundReset()
	{
		if(endgame.soundOn)
    	{
    		// show sound as on
    		sound.setBackgroundResource(R.drawable.on);
    	}
    	else
    	{
    		// show sound as off
    		sound.setBackgroundResource(R.drawable.off);
    	}
	}
	
	
	
	/**
	 * Picks the stage picture for a level: the step is shifted by one, so level 0 shows sb1 and
	 * level 6 shows sb7.
	 */
	private void animationStep(int step)
	   {
		   // A step outside 0..7, such as level 7 giving 8, matches no branch and leaves the
		   // picture as it was.
		   step = step + 1;
		   
		   try{
			   if(step == 0)
				{
					imageView = (ImageView) findViewById(R.id.b1);
					Drawable d = getResources().getDrawable(R.drawable.sb0);
					imageView.setBackgroundDrawable(d);
				}
				else if(step == 1)
				{
					imageView = (ImageView) findViewById(R.id.b1);
					Drawable d = getResources().getDrawable(R.drawable.sb1);
					imageView.setBackgroundDrawable(d);
				}
				else if(step == 2)
				{
					imageView = (ImageView) findViewById(R.id.b1);
					Drawable d = getResources().getDrawable(R.drawable.sb2);
					imageView.setBackgroundDrawable(d);
				}
				else if(step == 3)
				{
					imageView = (ImageView) findViewById(R.id.b1);
					Drawable d = getResources().getDrawable(R.drawable.sb3);
					imageView.setBackgroundDrawable(d);
				}
				else if(step == 4)
				{
					imageView = (ImageView) findViewById(R.id.b1);
					Drawable d = getResources().getDrawable(R.drawable.sb4);
					imageView.setBackgroundDrawable(d);
				}
				else if(step == 5)
				{
					imageView = (ImageView) findViewById(R.id.b1);
					Drawable d = getResources().getDrawable(R.drawable.sb5);
					imageView.setBackgroundDrawable(d);
				}
				else if(step == 6)
				{
					imageView = (ImageView) findViewById(R.id.b1);
					Drawable d = getResources().getDrawable(R.drawable.sb6);
					imageView.setBackgroundDrawable(d);
				}
				else if(step == 7)
				{
					imageView = (ImageView) findViewById(R.id.b1);
					Drawable d = getResources().getDrawable(R.drawable.sb7);
					imageView.setBackgroundDrawable(d);
				}
		   }
		   catch(NullPointerException npe)
	       {
	       }
	       catch(Exception e)
	       {
	       }
	       
	   }
	
	/**
	 * There is no branch for level 7, so a right pick after the game has ended changes no counter.
	 */
	private void tallyRight(){
		if(level == 0)
		{
			tallyLevel0++;
		}
		else if(level == 1)
		{
			tallyLevel1++;
		}
		else if(level == 2)
		{
			tallyLevel2++;
		}
		else if(level == 3)
		{
			tallyLevel3++;
		}
		else if(level == 4)
		{
			tallyLevel4++;
		}
		else if(level == 5)
		{
			tallyLevel5++;
		}
		else if(level == 6)
		{
			tallyLevel6++;
		}
	}
	
	/**
	 * winsTowardNextLevel is reset on every right answer, so each right answer moves up exactly one
	 * level. Moving from level 6 to 7 (max) starts the winner screen. This makes 7 right answers a
	 * full game.
	 */
	private void levelUp()
	{
		if(level >= max)
		{
			// all levels done
			winner(questionView);
		}
		else
		{
			winsTowardNextLevel++;
			// if winsTowardNextLevel >= 1, then advance a level
			if(winsTowardNextLevel >= 1)
			{
				// With a threshold of 1 every call advances; a higher threshold would keep the
				// level while tallyRight() moves its counter, so randomNum() would then read later
				// positions of that level's order.
				winsTowardNextLevel = 0;

				if(level < max)
				{
					level++;
					if(level == max)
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
	 * Rows at or past num * max = 63 are ignored: at level 7 randomNum() returns 0 + 63, so
	 * nothing is redrawn once the game has ended.
	 */
	private void reload(int next)
	{	
		if(next < (num * max))
   		{
			// Every questionBank row carries tag "6", so once the first row is loaded this always
			// copies the new row.
			if(questionTag.equals("6"))
			{
		    	question = questionBank[next][0];
		    	
		    	correctAnswer = questionBank[next][1];
		    	
		    	choiceTwo = questionBank[next][2];
		    	
		    	choiceThree = questionBank[next][3];
		    	
		    	choiceFour = questionBank[next][4];
		    	
		    	questionTag = questionBank[next][5];			
			}
		
	    	// Text and options are set again even when the row did not change, so after a wrong
	    	// pick the same question shows its answers in a new order.
	    	questionView.setText(question);
	    
	    	randomText(correctAnswer, choiceTwo, choiceThree, choiceFour);
	    	
	    	buttonA.setText(optionA);
	    	
	    	buttonB.setText(optionB);
	    	
	    	buttonC.setText(optionC);
	    	
	    	buttonD.setText(optionD);
   		}
	}
	
	/**
	 * Gives the questionBank row for the current level. The level's counter picks a slot in that
	 * level's permutation, and the level picks a block of num rows. Example: level 2 with
	 * tallyLevel2 0 and sparseLevel2.get(0) = 5 gives row 5 + 9 * 2 = 23.
	 */
	private int randomNum()
	{
		// Stays 0 when level matches no branch; at level 7 that gives row 63, which reload()
		// rejects.
		int slot = 0;
		
		if(level == 0)
		{
			// The counter must be one of the keys 0..8 that randomiser() put in; another key would
			// get null from the map and throw when it is unboxed.
			slot = sparseLevel0.get(tallyLevel0);
		}
		else if(level == 1)
		{
			slot = sparseLevel1.get(tallyLevel1);
		}
		else if(level == 2)
		{
			slot = sparseLevel2.get(tallyLevel2);
		}
		else if(level == 3)
		{
			slot = sparseLevel3.get(tallyLevel3);
		}
		else if(level == 4)
		{
			slot = sparseLevel4.get(tallyLevel4);
		}
		else if(level == 5)
		{
			slot = sparseLevel5.get(tallyLevel5);
		}
		else if(level == 6)
		{
			slot = sparseLevel6.get(tallyLevel6);
		}
		
		// each level owns a block of num questions in questionBank
		return slot + (num * level);
	}
	
	/**
	 * Builds seven independent random orders, one per level, each drawing all nine slots from a
	 * freshly refilled sparse.
	 */
	private void randomiser()
	{
		refillSparse();
		// loop through all elements and then remove from sparse and add to sparseLevel0
		for(int i = 0; i < num; i++)
		{
			// random num between 0 and num - 1
			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			// Math.random() is in [0, 1): 0.5 gives ceil(4.5) - 1 = 4, and the largest result is
			// 8; exactly 0.0 gives -1, which is not a key, so that draw is retried.
			boolean flag = sparse.containsKey(qSelect);
			
			if(flag)
			{
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel0.put(i, value);
			}
			else
			{
				// Stepping i back means the loop ends only after num distinct keys have been
				// drawn. Its running time is random but it always finishes, because refillSparse()
				// refilled sparse with all num keys.
				i--;
			}
		}
		
		// sparse is emptied by the loop above, so it is refilled before each level draws its
		// own permutation. Without this the next loop would never find a key and would spin
		// forever.
		refillSparse();
		// Same draw as for level 0; the blocks below repeat it for levels 2 to 6.
		for(int i = 0; i < num; i++)
		{
			// random num between 0 and num - 1
			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			boolean flag = sparse.containsKey(qSelect);
			// add and remove from sparse
			if(flag)
			{
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel1.put(i, value);
			}
			else
			{
				i--;
			}
		}
		
		refillSparse();
		for(int i = 0; i < num; i++)
		{
			// random num between 0 and num - 1
			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			boolean flag = sparse.containsKey(qSelect);
			if(flag)
			{
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel2.put(i, value);
			}
			else
			{
				i--;
			}
		}
		
		refillSparse();
		for(int i = 0; i < num; i++)
		{
			// random num between 0 and num - 1
			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			boolean flag = sparse.containsKey(qSelect);
			if(flag)
			{
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel3.put(i, value);
			}
			else
			{
				i--;
			}
		}
		
		refillSparse();
		for(int i = 0; i < num; i++)
		{
			// random num between 0 and num - 1
			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			boolean flag = sparse.containsKey(qSelect);
			if(flag)
			{
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel4.put(i, value);
			}
			else
			{
				i--;
			}
		}
		
		refillSparse();
		for(int i = 0; i < num; i++)
		{			
			// random num between 0 and num - 1
			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			boolean flag = sparse.containsKey(qSelect);
			if(flag)
			{
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel5.put(i, value);
			}
			else
			{
				i--;
			}
		}
		
		refillSparse();
		for(int i = 0; i < num; i++)
		{			
			// random num between 0 and num - 1
			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			boolean flag = sparse.containsKey(qSelect);
			// add and remove from sparse
			if(flag)
			{
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseLevel6.put(i, value);
			}
			else
			{
				i--;
			}
		}
	}
	
	/**
	 * Puts keys 0..8 back, each mapped to itself; put() replaces an existing key rather than
	 * adding a second one.
	 */
	private void refillSparse()
	{
		for(int i = 0; i < num; i++)
		{
			// add the indices 0 to num - 1 to sparse
			sparse.put(i, i);
		}
	}
	
	/**
	 * Scoring runs before levelUp(), so the answer that ends the game is counted before winner()
	 * computes the percentage. Once winner() has started, a further answer is not scored.
	 */
	private void stagingUp()
	{
		if(level >= max)
		{
			return;
		}
		
		finalscoreMaker();
		
			if(level >= max)
			{
				// end of game
				winner(questionView);
			}
			else
		    {
				// check for animation level up
				levelUp();
				
				// levelUp() may have just raised level to max and started winner(); in that case
				// no new question is drawn.
				if(level < max)
				{
					animationStep(level);
					
					// The new level's counter is still 0, so this reads position 0 of its order
					// and gives a row from the next block.
					int next = randomNum();
					
					reload(next);
				}
		    }
	}
	
	/**
	 * A wrong answer sets wrongF, so the question earns 1 of 3 once it is answered right. Then the
	 * same level shows a question again: its counter has not moved, so it is the same question.
	 */
	private void stagingDown()
	{
		wrongF = true;
		
			// animate down
			
			animationStep(level);
			
			// Past the last level, randomNum() returns 63 and reload() ignores it, so a wrong pick
			// then only marks wrongF and shows the toast.
			int next = randomNum();
			
			reload(next);
	}
	
	private void randomText(String correct, String second, String third, String fourth)
	{		
		// A new Random is made for every shuffle.
		Random randomizer = new Random();
		ArrayList<String> stringsArrayList = new ArrayList<String>();
		stringsArrayList.add(correct);
		stringsArrayList.add(second);
		stringsArrayList.add(third);
		stringsArrayList.add(fourth);
		
		// draw each option at random from the answers still left
		for(int down = 4; down > 0; down--)
		{
			if(down == 4)
			{
				// Draws without replacement from 4, then 3, then 2 entries, and the last draw,
				// nextInt(1), is 0, so each input lands in exactly one option.
				int index = randomizer.nextInt(stringsArrayList.size());
				String currentString = stringsArrayList.get(index);
				optionA = currentString;
				stringsArrayList.remove(index);
			}
			else if(down == 3)
			{
				int index = randomizer.nextInt(stringsArrayList.size());
				String currentString = stringsArrayList.get(index);
				optionB = currentString;
				stringsArrayList.remove(index);
			}
			else if(down == 2)
			{
				int index = randomizer.nextInt(stringsArrayList.size());
				String currentString = stringsArrayList.get(index);
				optionC = currentString;
				stringsArrayList.remove(index);
			}
			else if(down == 1)
			{
				int index = randomizer.nextInt(stringsArrayList.size());
				String currentString = stringsArrayList.get(index);
				optionD = currentString;
				stringsArrayList.remove(index);
			}
		}
	}
	
	/**
	 * Scoring per answered question: 3 points with no wrong pick first, 1 point after a wrong
	 * pick, 0 if the cheat was used. The maximum grows by 3 for each question. The flags are
	 * cleared so the next question starts fresh.
	 */
	private void finalscoreMaker()
	{
		// check if this question was answered on first attempt and add 3 or 1 to finalF
	    if(!cheatF)
	    {
		    // Example: a clean first question gives finalF 3 of totalF 3; a second question missed
		    // once gives 4 of 6; a cheated third gives 4 of 9.
		    if(wrongF)
		    {
		    	finalF++;   	
		    }
		    else
		    {
		    	finalF = finalF + 3;
		    }
	    }
	    
	    // totalF grows on every right answer, so it is at least 3 by the time winner() divides by
	    // it.
	    totalF = totalF + 3;
	    // Both flags clear only here, on a right pick, so a cheat or a miss counts against the
	    // question until it is answered.
	    cheatF = false;
	    wrongF = false;
	}
	
	/**
	 * Gives the progress value for winner()'s loop; returning 100 makes that loop finish after one
	 * pass.
	 */
	private int waiting(){
		return 100;
	}
	
	@Override
	protected void onStart(){
		// the players made in onCreate or onRestart are released before they are replaced
		try
		{
			right.release();
			wrong.release();
		}
		catch(NullPointerException npe)
		{
			
		}
		try
		{
			right = MediaPlayer.create(this,R.raw.right);
			wrong = MediaPlayer.create(this,R.raw.wrong);	
		}
		catch(NullPointerException npe)
		{
			
		}
        super.onStart();
		
	}
	
	/**
	 * Android runs onStart after onRestart, so the players made here are the ones onStart
	 * releases.
	 */
	@Override
	protected void onRestart(){
		try
		{
			right = MediaPlayer.create(this,R.raw.right);
			wrong = MediaPlayer.create(this,R.raw.wrong);	
		}
		catch(NullPointerException npe)
		{
			
		}
        super.onRestart();
	}
	
	@Override
	protected void onResume(){
		// the players made in onStart are released before they are replaced
		try
		{
			right.release();
			wrong.release();
		}
		catch(NullPointerException npe)
		{
			
		}
		try
		{
			right = MediaPlayer.create(this,R.raw.right);
			wrong = MediaPlayer.create(this,R.raw.wrong);	
		}
		catch(NullPointerException npe)
		{
			
		}
        super.onResume();
		
	}
	
	/**
	 * Only a NullPointerException is caught; after this the fields still point at released players
	 * until onResume replaces them.
	 */
	@Override
	protected void onPause(){
		try
		{
			right.release();
			wrong.release();	
		}
		catch(NullPointerException npe)
		{
			
		}
        super.onPause();
	}
	
	/**
	 * Releases the players again, which onPause has already released.
	 */
	@Override
	protected void onStop(){
		try
		{
			right.release();
			wrong.release();	
		}
		catch(NullPointerException npe)
		{
			
		}
        super.onStop();
	}
	
	/**
	 * Last release before the activity goes away.
	 */
	@Override
	protected void onDestroy(){    
		try
		{
			right.release();
			wrong.release();	
		}
		catch(NullPointerException npe)
		{
			
		}
        super.onDestroy();
    }
	
	/**
	 * Only passes the change on to the superclass; no game state is touched here.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

	/**
	 * Replaces the default back action: it opens the main screen and finishes this activity
	 * without calling super, and any exception is swallowed.
	 */
	@Override
	public void onBackPressed() 
	{
		try 
		{
			Intent myIntent = new Intent(context, GrammarEnglishActivity.class);
			startActivityForResult(myIntent, 0);
			finish();
		} 
		catch (Exception e10) 
		{
		}

	}	
}
