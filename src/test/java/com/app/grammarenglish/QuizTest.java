/*
 * Runs every check once per quiz, game1 to game6, each with its level number. MediaPlayer shadows
 * are recorded to see which sounds started or were released. Answers are found by looking up the
 * screen's question in MyReceiver.qdb by question text and level column. Several helpers are
 * static so the other test classes can reuse them. Because the end screen is opened from another
 * thread, waitForNext polls until the quiz finishes.
 */
package com.app.grammarenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The six quizzes, each through its own onCreate and click handlers. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class QuizTest {
	static final int[] ANSWERS = { R.id.widget2, R.id.widget3, R.id.widget4, R.id.widget5 };

	/**
	 * The second value of each pair names the test case, such as game3, and is checked against
	 * endgame.gametype.
	 */
	@Parameters(name = "game{1}")
	public static List<Object[]> games() {
		return Arrays.asList(new Object[][] { { game1.class, 1 }, { game2.class, 2 }, { game3.class, 3 },
				{ game4.class, 4 }, { game5.class, 5 }, { game6.class, 6 } });
	}

	private final Class<? extends Activity> game;
	private final int type;

	public QuizTest(Class<? extends Activity> game, int type) {
		this.game = game;
		this.type = type;
	}

	/** Under Robolectric the raw sounds load only when the test describes them. */
	static List<ShadowMediaPlayer> recordPlayers() {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Every source is described as 300 ms long; without a description, creating a player fails
		// under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// Gathers the shadow of each player made from here on, so the tests can see its source and
		// state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return players;
	}

	/**
	 * True when any recorded player for that raw sound has started, whether or not a player that
	 * failed to start exists beside it.
	 */
	static boolean played(List<ShadowMediaPlayer> players, int sound) {
		for (ShadowMediaPlayer player : players) {
			if (player.getSourceResId() == sound && player.getState() == ShadowMediaPlayer.State.STARTED) {
				return true;
			}
		}
		return false;
	}

	private List<ShadowMediaPlayer> players;

	@Before
	public void sounds() {
		players = recordPlayers();
	}

	/**
	 * soundOn is static and outlives each test, so it is set back on for the next one.
	 */
	@After
	public void soundBackOn() {
		endgame.soundOn = true;
	}

	/** The answer button of the question on screen, found by its row in MyReceiver.qdb. */
	static Button answerButton(Activity quiz, String level, boolean right) {
		// Finds the right answer from the table, not from the screen: a row matches when its
		// question equals the one shown and its column 5 equals the level; if several rows match,
		// the last one wins.
		String question = text(quiz, R.id.question);
		String answer = null;
		for (String[] row : MyReceiver.qdb) {
			if (row[0].equals(question) && row[5].equals(level)) {
				answer = row[1];
			}
		}
		// Passing right=true returns the first button holding the right answer; right=false
		// returns the first button holding any other answer.
		for (int id : ANSWERS) {
			Button button = (Button) quiz.findViewById(id);
			if (answer.equals(button.getText().toString()) == right) {
				return button;
			}
		}
		throw new AssertionError("no such answer for " + question);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int background(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** winner() opens the end screen and finishes the quiz from its own thread after about 1.5 s. */
	static Intent waitForNext(Activity activity) throws InterruptedException {
		// Polls at most 100 times, 50 ms apart, which gives about 5 s for the quiz to finish.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
		}
		// Runs the work posted to the main thread so that the started activity is recorded before
		// it is read.
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Each click answers whatever question is showing, so the count is the number of right answers
	 * still needed to finish.
	 */
	static Intent playToEnd(Activity quiz, int type, int rightAnswers) throws InterruptedException {
		String level = String.valueOf(type);
		for (int i = 0; i < rightAnswers; i++) {
			answerButton(quiz, level, true).performClick();
		}
		return waitForNext(quiz);
	}

	private Activity open() {
		return Robolectric.buildActivity(game).setup().get();
	}

	@Test
	public void sevenRightAnswersReachTheEndScreen() throws InterruptedException {
		Activity quiz = open();
		answerButton(quiz, String.valueOf(type), true).performClick();
		assertTrue(played(players, R.raw.right));
		Intent next = playToEnd(quiz, type, 6);
		// A ProgressDialog appears on the way to the end screen.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals(endgame.class.getName(), next.getComponent().getClassName());
		assertEquals(type, endgame.gametype);
		assertEquals(100, endgame.finalscore);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void wrongAnswerShowsToastAndKeepsTheQuestionForOneOfThree() throws InterruptedException {
		Activity quiz = open();
		String question = text(quiz, R.id.question);
		Set<String> answers = answerTexts(quiz);
		answerButton(quiz, String.valueOf(type), false).performClick();
		assertTrue(played(players, R.raw.wrong));
		assertEquals(quiz.getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
		assertEquals(question, text(quiz, R.id.question));
		assertEquals(answers, answerTexts(quiz));
		// After a wrong answer the stage image stays at sb1.
		assertEquals(R.drawable.sb1, background(quiz, R.id.b1));
		// The question answered wrong first scores 1 of 3: 1 + 6 * 3 of 7 * 3 = 19 / 21
		playToEnd(quiz, type, 7);
		assertEquals(90, endgame.finalscore);
	}

	@Test
	public void cheatHighlightsTheRightAnswerWhichThenScoresNothing() throws InterruptedException {
		Activity quiz = open();
		// Cheat marks the right answer with cheatbox and leaves every other answer on abox.
		quiz.findViewById(R.id.cheat).performClick();
		Button right = answerButton(quiz, String.valueOf(type), true);
		for (int id : ANSWERS) {
			assertEquals(id == right.getId() ? R.drawable.cheatbox : R.drawable.abox, background(quiz, id));
		}
		// Answering after a cheat resets all four boxes to abox, ready for the next question.
		right.performClick();
		for (int id : ANSWERS) {
			assertEquals(R.drawable.abox, background(quiz, id));
		}
		// 0 + 6 * 3 of 7 * 3 = 18 / 21, rounded
		playToEnd(quiz, type, 6);
		assertEquals(86, endgame.finalscore);
	}

	@Test
	public void soundPlayersThatAreReplacedAreReleased() {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(game).setup();
		// One setup makes two live players, the right and wrong sounds.
		assertEquals(2, unreleased(players));
		// A full stop and restart must still leave only two players alive, so any that were
		// replaced have reached END.
		controller.pause().stop().restart().start().resume();
		assertEquals(2, unreleased(players));
	}

	static int unreleased(List<ShadowMediaPlayer> players) {
		int count = 0;
		for (ShadowMediaPlayer player : players) {
			if (player.getState() != ShadowMediaPlayer.State.END) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void stageImageStartsAtSb1AndMovesOnePerRightAnswer() {
		Activity quiz = open();
		int[] stages = { R.drawable.sb1, R.drawable.sb2, R.drawable.sb3, R.drawable.sb4, R.drawable.sb5,
				R.drawable.sb6, R.drawable.sb7 };
		// Six right answers move the image from sb1 to sb7; each answer also changes the question.
		for (int i = 0; i < 6; i++) {
			assertEquals(stages[i], background(quiz, R.id.b1));
			String question = text(quiz, R.id.question);
			answerButton(quiz, String.valueOf(type), true).performClick();
			assertNotEquals(question, text(quiz, R.id.question));
		}
		assertEquals(R.drawable.sb7, background(quiz, R.id.b1));
	}

	@Test
	public void soundButtonFlipsTheSharedSettingAndTheNextScreenKeepsIt() {
		Activity quiz = open();
		assertEquals(R.drawable.on, background(quiz, R.id.sound));
		quiz.findViewById(R.id.sound).performClick();
		assertEquals(false, endgame.soundOn);
		assertEquals(R.drawable.off, background(quiz, R.id.sound));
		// A newly opened quiz reads the static setting, so it also shows off.
		assertEquals(R.drawable.off, background(open(), R.id.sound));
		answerButton(quiz, String.valueOf(type), true).performClick();
		// With sound off, a right answer starts no player.
		assertEquals(false, played(players, R.raw.right));
		quiz.findViewById(R.id.sound).performClick();
		assertEquals(true, endgame.soundOn);
		assertEquals(R.drawable.on, background(quiz, R.id.sound));
	}

	@Test
	public void homeAndBackOpenTheMainScreen() {
		Activity quiz = open();
		quiz.findViewById(R.id.midhome).performClick();
		assertMainScreenNext(quiz);
		// Going home sets the stage image to sb0.
		assertEquals(R.drawable.sb0, background(quiz, R.id.b1));
		quiz = open();
		quiz.onBackPressed();
		assertMainScreenNext(quiz);
	}

	static void assertMainScreenNext(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GrammarEnglishActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/**
	 * A set, so the shuffled order of the buttons does not matter.
	 */
	static Set<String> answerTexts(Activity activity) {
		Set<String> texts = new HashSet<String>();
		for (int id : ANSWERS) {
			texts.add(text(activity, id));
		}
		return texts;
	}

}
