/*
 * Runs a level-3 quiz with one wrong first answer, then checks the end screen that follows. It
 * checks the score shown, the replay of that level, and that both home and back lead to the main
 * screen.
 */
package com.app.grammarenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndgameTest {
	@Test
	public void showsTheScoreOfTheGameThatEndedAndPlaysItAgain() throws InterruptedException {
		QuizTest.recordPlayers();
		Activity quiz = Robolectric.buildActivity(game3.class).setup().get();
		// One wrong answer first, so the score shown is 90% rather than 100%.
		QuizTest.answerButton(quiz, "3", false).performClick();
		// Seven right answers are needed because a question answered wrong stays on screen until
		// it is answered right.
		Intent next = QuizTest.playToEnd(quiz, 3, 7);
		Activity end = Robolectric.buildActivity(endgame.class, next).setup().get();
		assertEquals("90%", QuizTest.text(end, R.id.score));
		end.findViewById(R.id.again).performClick();
		assertEquals(game3.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
		assertTrue(end.isFinishing());

		// Built with no intent, this screen relies on the static endgame fields that the earlier
		// quiz left set.
		end = Robolectric.buildActivity(endgame.class).setup().get();
		end.findViewById(R.id.home).performClick();
		QuizTest.assertMainScreenNext(end);
		end = Robolectric.buildActivity(endgame.class).setup().get();
		end.onBackPressed();
		QuizTest.assertMainScreenNext(end);
	}
}
