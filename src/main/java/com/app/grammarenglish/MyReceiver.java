/*
 * Turns each broadcast this receiver gets into a status-bar notification that shows one randomly
 * chosen grammar question from the built-in table qdb. Tapping the notification opens the game7
 * activity. Control runs from onReceive to showNotification to randomQuestion, which picks the
 * row; showNotification then reads the answer from that same row, builds the notification and
 * posts it. The chosen row index, question, answer, context and notification manager live in
 * public static fields, so every instance shares them and other code in the process can read them.
 * mContext must be set before showNotification runs, and randomQuestion must run before the answer
 * lookup.
 */
package com.app.grammarenglish;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Random;

/**
 * Nearly all state is kept in static fields, so values written while handling one broadcast remain
 * visible after onReceive returns, and the next broadcast sees them no matter which instance
 * handles it. Only the title field belongs to an instance. onReceive is called on the app's main
 * thread by default, so each broadcast's writes finish before the next one is handled on that
 * thread. Of the six columns in each qdb row, this class reads only index 0, the question, and
 * index 1, the correct answer.
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * A new value is assigned on every showNotification call from mContext.getSystemService, so
	 * the field is null until the first notification has been posted. Because the field is public
	 * static, code elsewhere can reach the same manager afterwards. Calling cancel(notificationID)
	 * on it would remove the notification posted by this class, since that is the id used when
	 * posting.
	 */
	public static NotificationManager mNotificationManager;	
	/**
	 * Row index into qdb of the question chosen most recently; only randomQuestion writes it. It
	 * starts at 0, so before any broadcast it points at the first row. After a pick it lies
	 * between 0 and qdb.length - 1, which keeps qdb[rand] in range for both the question lookup
	 * and the answer lookup. Its value carries over between broadcasts until the next pick
	 * replaces it.
	 */
	public static int rand=0;
	/**
	 * Sentence from column 0 of row rand, with a blank where the answer goes. It is set on each
	 * showNotification call and used as the notification's body text. It stays null until the
	 * first broadcast reaches this process. Example: if rand becomes 1, it holds "We _____ college
	 * students.", which is also the text shown in the notification.
	 */
	public static String rndQuestion;
	/**
	 * Correct answer from column 1 of the same row as rndQuestion. Both are assigned in the same
	 * showNotification call from the same rand, so they stay paired as long as nothing writes rand
	 * between those two statements. Continuing the example above, rand 1 gives "are". The answer
	 * is stored only here and never appears in the notification itself.
	 */
	public static String rndAnswer;
	/**
	 * Every resource lookup and system-service call in this class goes through this field. It is
	 * therefore a precondition of showNotification that onReceive has already run at least once.
	 * If mContext were still null, the getResources call that builds the title would throw a
	 * NullPointerException after a question had already been picked.
	 */
	public static Context mContext;
	/**
	 * Fixed id passed to NotificationManager.notify. Because the value never changes, each new
	 * broadcast replaces the notification posted by the previous one instead of adding another. At
	 * most one question notification from this class is therefore visible at a time.
	 */
	public static int notificationID = 1743;	
	public static int alarmID = 2345;
	/**
	 * Unlike the fields above, title is per instance and is reset on every showNotification call.
	 */
	public String title;
	
	//question,answer,bad answer 1, bad answer 2, bad answer 3, level
		public static String[][] qdb={
				{"Hi, my name  _____ Jim. Nice to meet you.","is","does","are","has","1"},
				{"We _____ college students.","are","is","am","do","1"},
				{"_____ are from Spain.","They","She","He","Their","1"},
				{"She is _____ a student.","not","no","none","doesn't","1"},
				{"_____ he like to play tennis?","Does","Is","Do","Has","1"},
				{"I usually  _____ tennis on weekends.","play","plays","playing","to play","1"},
				{"Bob and Jason _____ good friends.","are","is","do","being","1"},
				{"I am _____ lunch right now.","eating","eat","eats","ate","1"},
				{"_____ your father a teacher?","Is","Are","Does","Do","1"},
				{"How ____ is it?  I only have 10 dollars now.","much","many","good","far","1"},
				{"_____he studying Math now?","Is","Were","Does","Do","1"},
				{"My mother usually ______ TV at home during the day.","watches","watch","watching","to watch","1"},
				{"James ______ very fast.","can run","can runs","can running","can ran","1"},
				{"My father often ______ TV.","watches","watch","watching","to watch","1"},
				{"I _____ like fast food.","don't","no","doesn't","am not","1"},
				{"I ______ to school by bus tomorrow.","will go","go","went","will going","1"},
				{"_____ often does she practice tennis?","How","What","Many","When","1"},
				{"_____ open the window?  It's hot in the room.","Can I","May you","Will I","Do I","1"},
				{"_____ you going to study abroad next year?","Are","Do","Will","Can","1"},
				{"Excuse me, but do you _____ the time?","have","had","has","having","1"},
				{"She _____ to have dinner with her boyfriend today.","is going","will","does","can","1"},
				{"My first name _____ Tom.","is","are","not","were","1"},
				{"We _____ students.","are","is","am","not","1"},
				{"_____ is kind.","She","We","You","I","1"},
				{"They are _____ teachers.","not","no","none","one","1"},
				{"_____you  play sports?","Do","Are","Is","Have","1"},
				{"You _____ very nice.","are","is","have","do","1"},
				{"I _____ Tom.","am","is","are","were","1"},
				{"Nancy is _____ tennis.","playing","play","do","doing","1"},
				{"_____ he a doctor?","Is","Are","Does","Do","1"},
				{"_____ time is it?","What","When","How","Many","1"},
				{"_____ you studying English?","Are","Is","Does","Do","1"},
				{"My sister _____ in Canada.","lives","live","living","to live","1"},
				{"Bob _____ every day.","studies","study","studying","to studies","1"},
				{"My father often ______ TV.","watches","watch","watching","to watch","1"},
				{"I _____ eat meat.","don't","not","not do","no","1"},
				{"My brother _____ play video games.","doesn't","don't","not","no","1"},
				{"_____ often do you travel?","How","When","Many","What","1"},
				{"Do you work _____ Saturdays?","on","at","in","to","1"},
				{"____ Mary like fish?","Does","Do","How","What","1"},
				{"Do you _____ a pen?","have","has","being","having","1"},
				{"A: Were you sad?  B: Yes, I _____.","was","am","were","sad","1"},
				{"The weather _____ nice today.","is","be","are","does","1"},
				{"_____ you a teacher?","Are","Do","Is","Am","1"},
				{"They _____ in a very big house.","live","living","lives","to live","1"},
				{"My brother _____ in a bank.","works","working","work","to work","1"},
				{"I drink tea, but I _____ drink coffee.","do not","does not","not do","am not","1"},
				{"_____ you like chocolate?","Do","Is","Does","Are","1"},
				{"Jason _____ his car.","is washing","are washing","washing","to wash","1"},
				{"You can turn off the TV. I _____ it.","am not watching","is not watching","are not watching","not watching","1"},
				{"I _____ tired last night, so I went to bed early.","was","were","did","am","1"},
				{"We _____ a lot of work yesterday.","did","do","done","does","1"},
				{"_____ you see Bob yesterday?","Did","Do","Are","Doing","1"},
				{"What _____ at 10:00 yesterday?","did you do","do you do","you did","are you doing","1"},
				{"Why _____ you looking at me?","are","did","do","is","1"},
				{"It's Nancy's birthday next week. We  _____ her a present.","are going to give","are give","going to give","is going to give","1"},
				{"I _____ you tomorrow, OK?","will call","calling","am calling","called","1"},
				{"I'm sorry but we _____  to your birthday party next Sunday.","can't come","can't coming","not come","can't came","1"},
				{"What time _____ ?","is it","it is","does it","is there","1"},
				{"_____ is your favorite singer?","Who","What","When","Whose","1"},
				{"_____ is your favorite food?","What","Who","Where","Whose","1"},
				{"Next week I have to travel to New York _____ business.","on","to","due","with","1"},
				{"_____ is bigger, Canada or Australia?","Which","Whose","Who","What","1"},
				{"We ____ to Spain last summer. It was a fun trip.","went","go","gone","have gone","2"},
				{"I _____ to Paris twice.","have been","were being","gone","have done","2"},
				{"Tom ______ his homework, so he is now going out to play with his friends.","has just finished","just have finishing","was finished","has not finished","2"},
				{"____ we go for a walk? It's a nice day!","Shall","Have","Do","Are","2"},
				{"I haven't finished reading the book _______.","yet","already","nor","once","2"},
				{"I only have ________ today.","a little homework","a few homeworks","few homework","a little homeworks","2"},
				{"_____ like a cup of coffee?","Would you","Shall we","Would I","May you","2"},
				{"I don't have ____ money today.  I need to go to the bank.","any","yet","many","some","2"},
				{"Suzy can't go out with us tonight because she _____ finish her report by tomorrow.","has to","ought","has","may","2"},				
				{"Is something wrong _____ your computer?","with","at","for","of","2"},
				{"My son is _____ than I am.","taller","tall","tallest","more tall","2"},
				{"Which do you like ______, ice cream or chocolate?","better","worst","well","best","2"},
				{"Is this book _____ or Lisa's?","yours","your","you","yourself","2"},
				{"I've never seen so many _______.","wolves","wolf","wolfs","a wolf","2"},
				{"Could you _____ the volume? I can't hear it.","turn up","turn off","turn down","turn out","2"},
				{"______ quiet and go to bed now! It's already 10 o'clock, son!","Be","Stop","Is","Do","2"},
				{"I bought a new bicycle last month, but it _______ yesterday.","was stolen","was stealing","stole","has stolen","2"},
				{"_____ good friends.","They are","There","Their","Them","2"},
				{"She didn't answer the phone because she _____ a shower when the phone rang.","was taking","took","taking","has taken","2"},
				{"You need to go to college to ______ for this company.","work","working","worked","works","2"},
				{"I am interested _____ world history.","in","with","of","on","2"},
				{"We _____ to live in Paris.","used","use","had used","did use","2"},
				{"My friend has never _____ pork.","eaten","eat","ate","to eat","2"},
				{"Do you _____ the date?","know","knowing","to know","are knowing","2"},
				{"I _____ baseball since I was six.","have played","played","playing","was playing","2"},
				{"The bus hasn't arrived _____.","yet","already","past","in spite","2"},
				{"The news _____ be on soon.","will","to","going","to go","2"},
				{"Can you _____ Japanese?","read","reading","to read","able read","2"},
				{"A: Can I borrow some money?  Sorry, I don't have _____.","any","some","many","yet","2"},
				{"I _____  get up early tomorrow.","have to","has to","have","has","2"},
				{"Is _____ a park in your town?","there","though","them","have","2"},
				{"I am _____ than my father.","taller","tall","tallest","more tall","2"},
				{"She burned _____.","herself","she","to her","yourself","2"},
				{"Is this towel _____ or Ben's?","mine","me","I","myself","2"},
				{"I don't like _____.","mice","mouse","mouses","a mouse","2"},
				{"Please _____ the heater.","turn off","turn to","turn from","turn out","2"},
				{"_____ touching me!","Stop","To stop","Must stop","Have stop","2"},
				{"How _____ cheese did you buy?","much","many","a lot","amount","2"},
				{"A: Can he speak English?  B: Yes, a _____.","little","some","few","small","2"},
				{"Tim _____ when the phone rang.","was sleeping","slept","sleeping","sleep","2"},
				{"The Nile is the world's _____ river.","longest","long","longer","more long","2"},
				{"Did you ask your teacher _____ the test?","about","with","of","from","2"},
				{"Bill _____ in Australia for six months.","has been","been","has done","were","2"},
				{"Mike is a good friend of mine. I _____ him for a long time.","have known","knew","know","are knowing","2"},
				{"A: Has Diane arrived yet?  B: No, she _____ yet.","hasn't arrived","hadn't arrived","isn't arrived","wasn't arrived","2"},
				{"I _____ Greg yesterday.","saw","was seen","have seen","see","2"},
				{"You _____ careful when you cross the street.","must be","may be","are must","must","2"},
				{"It's very late. You _____ to bed.","should go","must be","should going","should","2"},
				{"I was hungry, but _____ nothing to eat.","there was","there is","there are","there were","2"},
				{" _____ is it from Tokyo to London?","How far","What","What time","Where","2"},
				{"It's a nice day, _____?","isn't it","was it","did it","does it","2"},
				{"What do you want _____ tonight?","to do","do","has doing","has done","2"},
				{"I enjoy _____ soccer on weekends.","playing","to play","play","played","2"},
				{"Don't forget _____ the letter on the way to school.","to mail","maiing","mailed","mail","2"},
				{"I don't know those people. Do you know _____?","them","they","him","theirs","2"},
				{"My sister has a new job,  She doesn't like _____ very much.","it","one","this","them","2"},
				{"I know Bob and Patty, but I don't know _____ sister.","their","them","they","theirs","2"},
				{"A: Whose money is this?  B: It's _____.","mine","my","me","I","2"},
				{"Do you want  _____ apple or a banana?","an","a","many","few","2"},
				{"We really enjoyed our trip. _____ hotel was very nice.","The ","An","A","Some","2"},
				{"She looks _____.","happy","happiness","happily","to happy","2"},
				{"Who is the girl _____ a picture over there?","painting","painted","paint","to paint","2"},
				{"Steve speaks both Japanese _____ Chinese.","and","or","so","but","2"},				
				{"Jake ______ a cake when Bob visited.","was baking","baking","was baked","bakes","3"},
				{"Have you ______ a ghost?","ever seen","being seen","never seeing","saw","3"},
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
				{"She was reading a book _____she borrowed from the library.","which","what","whichever","whose","3"},				
				{"If I ____ you, I'd quit smoking.","were","am","had","had been","4"},
				{"If it ____ for your help, I wouldn't have finished the task.","had not been","were not","had been not","would not be","4"},
				{"What _____ at 11 pm yesterday?","were you doing","was you doing","did you doing","you were doing","4"},
				{"He seems _____ busy with his work right now.","to be","being","have","to have done","4"},
				{"It _____ that wine reduces the risk of heart disease.","is said","says","is saying","has said","4"},
				{"Jane isn't at work this week. She's _____ vacation.","on","of","in","at","4"},
				{"It was cold, so I _______.","put my coat on","put the coat on me","put off my coat","put me the coat on","4"},
				{"This cup is dirty. Can I have _____?","a clean one","a clean it","clean one","a clean","4"},
				{"I went to the movies with a friend of _____.","mine","myself","me","my","4"},
				{"We _____ walk home last night. There were no trains.","had to","must","ought","should have","4"},
				{"My sister doesn't watch TV news. She doesn't read newspapers, _____.","either","neither","too","never","4"},
				{"_____ the weather like in Toronto yesterday?","What was","How was","What the","Was the","4"},
				{"Do you want _____ you some money?","me to lend","me lending","to me lend","that I lend","4"},
				{"I don't mind _______ early, but it's hard for me to stay up late.","getting up","to get up","get up","to getting up","4"},
				{"Do you know ______?","where the gym is","where is the gym","where the gym to be","the gym where is","4"},
				{"I know Maria and Sasha, but I don't know _____ father very well.","their","they are","there","her","4"},
				{"He ate dinner very _____.","quickly","quicker","quick","quickness","4"},
				{"The movie critic said it was the ______ film he has ever seen.","worst","worse","bad","baddest","4"},
				{"Why don't you buy a new car? You've got a good job and ______.","enough money","money enough","enough of money","money of enough","4"},
				{"I'm too busy right now. I'll talk to you later when _____ more time.","I have","I will have","I had","I'm going to have","4"},
				{"I really like the cowboy boots. I _____ them if they weren't so expensive.","would buy","must buy","will buy","should buy","4"},
				{"If I hadn't done my homework, my teacher _____ have scolded me.","would","could","maybe","no doubt","4"},
				{"My mother wishes she _____ university.","had finished","finished","finish","to finish","4"},
				{"I was so hungry, I _____ eaten three meals.","could have","could","able to","could not","4"},
				{"The rain seems _____.","to have stopped","to stopped","stopping","had stopped","4"},
				{"It is _____ that a ghost lives in that house.","said","say","had said","has said","4"},
				{"Jim said he _____ sick today.","was feeling","feel","to feel","feeling","4"},
				{"What _____ after the fight?","happened","did happened","happening","happen","4"},
				{"The new design is very _____.","interesting","to interest","interested","interest","4"},
				{"The product is guaranteed _____ break.","not to","will not","to be not","not to be","4"},
				{"You _____ be crazy! Pigs can't fly!","must","ought","no doubt","can","4"},
				{"Could you allow her _____, please?","to speak","speak","speaking","to spoke","4"},
				{"I want to spend time with you. That's _____ I'm here.","why","what","reason","how","4"},
				{"Because of the fog, I could _____ see the road.","barely","not barely","not bare","barely not","4"},
				{"That was mean of you _____ your brother!","to hit","hit","hitting","for hit","4"},
				{"I don't know _____.","where I am","where I being","where does I am","where am I","4"},
				{"I'm sorry. Our manager doesn't have _____ you.","enough time to meet","time enough to meet","time enough to meeting","enough time to meeting","4"},
				{"I prefer summer _____ winter.","over","against","more","than","4"},
				{"I love this resort. I _____ here forever.","could stay","would stay","surely stay","could staying","4"},
				{"I brought an umbrella, so you _____ about the weather.","needn't worry","don't need worry","need no worry","not need worry","4"},
				{"I need a family car. What model do you  _____?","suggest buying","suggest to buy","suggest buy","suggesting buying","4"},
				{"Jim _____ a house if he had more money.","would buy","must buy","will buy","should buy","4"},
				{"I thought the movie was _____.","boring","bored","bore","to bore","4"},
				{"I'm looking forward to _____ you.","seeing","see","seen","saw","4"},
				{"Judy _____ the novel for three hours.","has been reading","has been read","is read","reading is","4"},
				{"We _____ back. It has started to snow.","had better go","had better going","ought going","ought go","4"},
				{"Justin ____ be Nancy's brother. He looks just like her.","must","mustn't","will","won't","4"},
				{"He promised ____ late again.","not to be","to be not","not be","don't be","4"},
				{"I saw a boy _____ over a big stone. Luckily he didn't get injured.","fall","to fall","to falling","have fall","4"},
				{"My father doesn't let me _____ out at night.","go","going","to go","to gone","4"},
				{"Would you mind _____ that? I couldn't hear what you said.","repeating","to repeat","repeated","repeat","4"},
				{"Alaska is larger than _____ in the United States.","any other state","no other state","all the states","any states","4"},
				{"This is the hospital _____ Aunt Renee works.","where","what","when","which","4"},
				{"I really love sweets. That's _____ my teeth are bad.","why","when","what","which","4"},
				{"He won the race, and _____, he broke the world record.","what is more","what is called","what is less","what is worse","4"},
				{"I wish I _____ the guitar as well as you.","could play","can play","have played","play","4"},
				{"If I _____ a lot of money, I would buy a big yacht.","had","have","would have","have had","4"},
				{"My father _____ me not to give up my dream.","told","spoke","said","talked","4"},
				{"The police _____ for the robber .","are looking","is looking","looking","are looked","4"},
				{"She could _____ understand what he was saying.","hardly","not hardly","hardly not","not hard","4"},
				{"I am sure of _____ back.","his coming","he comes","his came","coming his","4"},
				{"I don't know ______ .","where Lisa lives","where Lisa living","where does Lisa living","where does Lisa live","4"},
				{"It is very kind _____ you to help me with my bags.","of","by","on","to","4"},
				{"I'm _____ out.","too tired to go","too tired go to","so tired to go","too much tired to go","5"},
				{"Hurry! The train leaves _____ five minutes!","in","on","of","at","5"},
				{"The corporation _____ in 1985.","was established","has established","has been established","is established","5"},
				{"Wages _____ in the employees' bank accounts every two weeks.","are deposited","are depositing","have deposited","will deposit","5"},
				{"Our flight has been delayed due ______ bad weather.","to","from","at","as","5"},
				{"You have to sign in at either the front desk _____ the main office.","or","nor","for","and","5"},
				{"Neither Ms. Bean ____ her secretary can attend the meeting tomorrow.","nor","either","or","and","5"},
				{"Employees are_____ to participate in the workshop to improve their skills.","encouraged","encourage","to encourage","encouraging","5"},
				{"Our company _____ in business for over 50 years.","has been","have been","are","had","5"},
				{"One of the office computers _____ broken.","is","are","have","were","5"},
				{"All the store clerks are required to wear an ID badge while _____ working.","they are","they had","there are","are they","5"},
				{"Please let _____ know if you have any further questions.","us","we","ourselves","our","5"},
				{"Supermarkets have _____ started to sell plants and gardening products.","recently","recent","soon","nearly","5"},
				{"It was very kind ____ you to help us. Thank so much.","of","on","for","in","5"},
				{"I met Dylan _____ to work.","on the way","in the way","ways of","by way of","5"},
				{"We didn't speak _____ we were eating.","while","during","on","for","5"},
				{"I was _____ fascinated by the painting.","totally","total","totalness","in total","5"},
				{"You can have some of the cake, but not _____.","all of it","all of them","neither of them","none of them","5"},
				{"Joe said ______ about the project, but I didn't catch it all.","something","nothing","everything","anything","5"},
				{"I didn't have an umbrella, so Emily gave me _____.","hers","her","she","her it","5"},
				{"The items we ordered _____ expected to arrive next week.","are","is","have","were","5"},
				{"If  I _____ it would rain, I would have brought my umbrella.","had known","had knew","did know","can know","5"},
				{"She'll help you when you _____ nicely.","ask","will ask","asking","to ask","5"},
				{"The doctor tried _____ the patient, but it was too late.","to rescue","rescue","rescued","to rescuing","5"},
				{"The man _____ arguing with the police.","sat","sitting","sit","to sit","5"},
				{"_____ you decide, I'll support you.","Whatever","Which","Either","How","5"},
				{"If I _____ win the lottery, I would retire.","were to","were","however","does","5"},
				{"If it _____ for science, we would still be living in caves.","were not","not were","is not","not","5"},
				{"_____ you get the job, will you move?","Supposing","To suppose","Supposes","To supposing","5"},
				{"She complained _____ the day.","throughout","within","through","over","5"},
				{"_____ a human is evil.","To enslave","Enslave","To enslaving","Having enslaved","5"},
				{"When do you think _____ you'll arrive?","that","this","will","there","5"},
				{"Who _____ you how to cook?","taught","teach","show","shown","5"},
				{"The woman _____ the seats is my sister.","arranging","arranged","arrange","to arrange","5"},
				{"_____ returning from work, he found his home had been robbed.","On","In","At","Of","5"},
				{"I tried to comfort the child, _____ was upset.","who","it","they","which","5"},
				{"It was a decision _____ to reap the most benefits.","calculated","derided","precisely","roughly","5"},
				{"It was _____ brilliant.","absolutely","absolute","complete","completed","5"},
				{"I was really hungry _____ I saw what was for dinner! Fried bugs!","until","during","by","up to","5"},
				{"If you would like, _____ the situation.","I'll explain","will explain","will explains","I'll explains","5"},
				{"I'm  _____ someone I like.","seeing","see","date","hating","5"},
				{"She  _____ out of bed and ran to the door.","jumped","jump","get","getting","5"},
				{"The birds will fly south when winter _____ .","comes","will come","came","has coming","5"},
				{"The thief _____ when the police arrived.","had escaped","has escaped","was escaped","escaping","5"},
				{"He _____ us while we were out.","may have visited","may visit","may visited","may had visited","5"},
				{"Today's test was terrible. I _____ harder last night.","should have studied","may have studied","must have studied","shouldn't have studied","5"},
				{"I left early _____ avoid the rush hour traffic.","so as to","as so to","so to as","in order","5"},
				{"He tried _____ the heavy barbell, but he couldn't.","to lift","lift","to lifting","lifted","5"},
				{"When did your father quit _____?","smoking","smoked","to smoke","smoke","5"},
				{"The police found a lot of _____ cars in the garage.","stolen","stealing","steal","stole","5"},
				{"The statue lay _____ on the floor .","broken","break","to break","breaking","5"},
				{" _____ from the airplane, the island looks like a ship.","Seen","Seeing","To see","Saw","5"},
				{"He had three times ______ I did.","as much money as","money as much as","money as","much money as","5"},
				{"The climate of France is _____ milder than that of Iceland.","much","more","many","most","5"},
				{"I know _____ go sailing without a life jacket.","better than to","more than","better than","than better to","5"},
				{"You look very tired. _____ you need is some rest.","What","Which","Whose","Who","5"},
				{"She moved to New York, _____ she studied music.","where","what","which","when","5"},
				{"The club admits _____ pays the entry fee.","whoever","who","whose","whatever","5"},
				{"_____ tired she is, she always smiles at customers.","However","Whichever","Whenever","How","5"},
				{"He talks  as if he _____ an expert on the subject.","is","had","were","did","5"},
				{"If Bill _____ lose his fortune, what would he do?","were to","can","does","was","5"},
				{"If it _____ for my family, I would quit this job.","were not","is not","had not be","was","5"},
				{"The ears of an African elephant are bigger than _____ of an Indian elephant.","those","them","ear","one","5"},
				{"Our product _____ produced for over twenty years and continues to sell well.","has been","have","are","will be","6"},
				{"Do you see the two boys playing over there?  _____ one is my son.","The taller","The tallest","Tall","As tall","6"},
				{"We'll be able to finish painting the house this weekend _____ it rains.","unless","if","whether","although","6"},
				{"This medicine is only _____ children.","intended for","intend for","intended to","intend to","6"},
				{"With the amount of rain lately, who _____ have expected it to flood?","wouldn't","couldn't","would","should","6"},
				{"Tim's the _____ person who would murder somebody . He's innocent.","last","least","first","lastly","6"},
				{"_____ had I hung up than the phone rang again.","No sooner","Sooner","Soon","Not soon","6"},
				{"I never see this movie without _______ of my school days.","being reminded","reminding","been reminded","reminds","6"},
				{"Do you really believe _____?","he is innocent","him to innocent","he innocent","innocent him","6"},
				{"_____ worked harder, I would have been successful in business.","Had I","I had","If had I","If I were","6"},
				{"______ knocks, you must not open the door.","No matter who","No matter when","No matter whom","No matter how","6"},
				{"I wrote down her phone number and address _____ I should forget it.","in case","if","unless","when","6"},
				{"I _______ watch TV at home than go out on such a rainy day.","would rather","might be","can","had to","6"},
				{"_____ often the case with him, he can't seem to show up on time.","As is","As if","Because","When","6"},
				{"I cannot ______ her courage.","help admiring","but admiring","help admire but","admiring on","6"},
				{"_____ that gave Jane a watch yesterday?","Who was it","Who it does","Who it was","It was who","6"},
				{"I wish I ______ harder when I was in school.","had studied","studied","have studied","were studied","6"},
				{"He was made ______ the room.","to clean","cleaning","cleaned","clean","6"},
				{"My child ______ than to play with matches.","knows better","knows the best","better knows","is better to know","6"},
				{"This is ______ he succeeded in business: planning and perserverance.","how","when","which","that","6"},
				{"______ I was, I waited until my guests left to eat.","Hungry as","So hungry","Though hungry","Hungry that","6"},
				{"You _____ directly home after school.","are to come","come to","coming","are come","6"},
				{"I bought _____ of the two computers.","the cheaper","as cheap","cheapest","cheaper","6"},
				{"The CEO _____ after the scandal.","ought to have retired","ought have retired","should have been retired","ought have to retired","6"},
				{"It was raining, so I ran _____ get cold.","in order not to","in not order to","in order","order not to","6"},
				{"The Government _____ by the time we reform it.","will have collapsed","collapses","has collapsed","will be collapsed","6"},
				{"_____ coincidence that they happened to arrive together.","It's no","Not","Not any","Not being","6"},
				{"_____ had she recovered from illness than she got sick again.","No sooner","Sooner","Soon","Not soon","6"},
				{"I'll be holding a sign _____ you can recognize me.","so that","as to","in order","so there","6"},
				{"_____ Jill, I've never kissed a girl before.","Apart from","Apart","To apart","Only apart","6"},
				{"She _____ for a husband for years when she finally met Tim.","had been looking","had looking","had looks","been had looking","6"},
				{"Without the cooperation of school, the festival would never _____begun on time.","have","has been","been","was","6"},
				{"___ Mike asked for directions, someone surely would have helped him.","Had","Having","Have","Has","6"},
				{"Tom is not the handsome, wealthy man he used to be, nor  _____ he was expected to become when he was young.","which","whom","who","whose","6"},
				{"Because I _____ exercising, I didn't want to eat.","had just finished","have just finished","finishing","was finished","6"},
				{"_____enough sleep is the most important thing for health.","Getting","Have","To get","Gets","6"},
				{"I will contact Mr. Anderson a little before I _____ my report.","have finished","will have finish","will finish","finished","6"},
				{"I consider the government to _____ about the recent wiretapping scandal.","have lied","just lies","lied","nothing but lied","6"},
				{"James thinks Maria likes _____, but I don't think so.","him","himself","James","oneself","6"},
				{"Each boss and each staff member there _____ hard every day.","works","working","have worked","work","6"},
				{"_____ one person in the world can solve your problem: You.","Only","About","Mere","Such","6"},
				{"Behind her _____ who seemed to be talking to himself.","came a man","came man","a man came","the man came","6"},
				{"The woman with _____ hair is Michael's wife.","shoulder-length","shoulder-long","shoulder-wide","shoulder-high","6"},
				{"The _____ highway is quite busy due to the traffic accident.","four-lane","four-lanes","four-lines","four-path","6"},
				{"Her father is _____ set against the wedding just because he thinks it will cost too much.","dead","deadly","death","die","6"},
				{"Although he ordered the product perfectly _____, the shipping department just put it in a bag.","packed","packing","pack","to pack","6"},
				{"The health of body and mind _____ linked.","are","is","was","has","6"},
				{"Studying the local language before vacationing abroad can make your trip a much more_____ experience.","enjoyable","enjoying","enjoy","enjoyed","6"},
				{"Bilingual children  ____  just better at language , they are also better at problem solving.","are not","is not","do not","have no","6"},
				{"Never in a million years would he have guessed _____ become so famous.","that he could","he can","which he would","that he","6"},
				{"_____ employees have recently been transferred to the new branch office in Seoul.","A number of","The number of","A number","Number of","6"},
				{"The concert _____ by the time we get there.","will have finished","will be finish","has finished","finishes","6"},
				{"They _____ for six months when they found the treasure.","had been searching","have been search","were searched","had searching","6"},
				{"You _____ my advice.","ought to have taken","ought have taken","should have been taken","ought have to taken","6"},
				{"You'll never solve that problem.  You _____ give up.","might as well","would","might","must have","6"},
				{"The store _____ since last week.","has been closed","has close","was been closing","was closed","6"},
				{"He  seems _____ a lie.","to have told","to have been tell","had told","to telling","6"},
				{"You _____ your test paper over when the bell rings.","are to turn","are turn","turn to","will turns","6"},
				{"Our teacher is very friendly. He is easy _____ .","to talk with","to talk","talking","talk","6"},
				{"I left home a bit late, so I ran _____ miss the train.","in order not to","in not order to","not in order to","in order to","6"},
				{"_____ no bridge, we had to swim across the river.","There being","There isn't","As there isn't","Being","6"},
				{"We chose _____ of the two puppies.","the smaller","smallest","smaller","as small","6"},
				{"The lake is _____ here.","deeper","most deepest","more deepest","more deep","6"},
				{"The man _____ I thought was in his 20s was actually 39 years old.","whom","who","which","whose","6"},
				{"I wish she _____a lie to me at that time .","hadn't told","didn't told","wouldn't tell","hadn't been told","6"},
				{"_____ you, I would have resigned from the company.","If I had been","If I am","I were","Were I","6"},
				{"_____ for my seat belt, I would have been killed.","Had it not been","It had not been","Had it not","Was it not","6"},
				{"_____ is the food in Spain like?","What","How","Who","Whose","6"},
				{"She stayed at her uncle's _____ the six week vacation.","during","within","while","on","6"},
				{"Although he _____ his friend in looks, his character is not in the least similar to his friend's.","resembles","is taking after","is resembling","takes after","6"},
				{"The house _____ I lived in was built about 100 years ago.","which","of which","whose","where","6"},
				{"The documents requested by the marketing department _____ yet.","haven't arrived","didn't arrive","haven't arriving","hasn't arrived","6"},

				
						
	};
		/**
		 * Entry point the system calls for each broadcast delivered to this receiver. The intent's
		 * action and extras are never inspected, so every delivered broadcast, whatever its
		 * action, produces a fresh random question notification. All work, from picking the row to
		 * posting, runs synchronously before this method returns.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
	        // Debug log under the tag "TAG", written once per broadcast before any other work. It
	        // lets each broadcast's arrival be seen in logcat even if building the notification
	        // fails later.
	        Log.d("TAG", ">>>>onReceive ");
	        // Stores the broadcast's context in a static field so that showNotification and other
	        // static users can reach resources and system services. The value is overwritten on
	        // every broadcast.
	        mContext = context;
	        // Runs on the same receiver instance that received the broadcast. The title field is
	        // set on that instance and goes away with it, while the static question, answer, index
	        // and manager fields written along the way persist for later readers.
	        showNotification();
		}
		/**
		 * Builds and posts one notification per call, in a fixed order: choose a row and store its
		 * question and answer, look up the title, create the tap action, fetch the notification
		 * manager, build, then post. It reads mContext, so onReceive must have stored a context
		 * first. Calling it again replaces the visible notification with a newly drawn question,
		 * which may be the same one.
		 */
		public void showNotification(){

		     // This call must come before the next statement, because randomQuestion is what
		     // updates rand. Swapping the two would pair the new question with the answer from the
		     // previously chosen row. Example: if nextInt returns 0, rndQuestion becomes "Hi, my
		     // name  _____ Jim. Nice to meet you." and the following line then reads "is".
		     rndQuestion  = randomQuestion();
		     // Indexes column 1 of the row just picked. Only the correct answer is kept. The wrong
		     // choices in columns 2 to 4 and the level in column 5 are not copied anywhere in this
		     // class.
		     rndAnswer = qdb[rand][1];

		     // Looked up on every call rather than cached, so it follows the current resource
		     // configuration, such as a localized app_name, each time a notification is built. The
		     // result is kept only in this instance's title field and passed to the builder below.
		     title = mContext.getResources().getString(R.string.app_name);
			  // Explicit intent naming game7 as the component, so tapping the notification
			  // launches that activity within this app. It carries no extras; the question and
			  // answer reach other code only through the static fields rndQuestion and rndAnswer.
			  Intent resultIntent = new Intent(mContext, game7.class);
			  // The intent and request code 0 are the same on every call, so the system hands back
			  // the same PendingIntent each time. FLAG_UPDATE_CURRENT replaces that
			  // PendingIntent's extras with the new intent's, and since there are none, the tap
			  // action is identical from one notification to the next.
			  PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			  // Fetched from the stored context each time and saved in the static field before
			  // use. The cast is needed because getSystemService returns Object.
			  mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		      // The title is the app name, the text is the question sentence and the small icon is
		      // the reminder drawable; a small icon is required before the system will show the
		      // notification. Auto-cancel is not set, so under the builder's default the
		      // notification stays in the shade after it is tapped. It remains until the next
		      // broadcast replaces it or the user or code removes it.
		      Notification notif = new NotificationCompat.Builder(mContext)
		      .setContentTitle(title)
		      .setContentText(rndQuestion)
			  .setSmallIcon(R.drawable.reminder)
		      .setContentIntent(resultPendingIntent)
		      .build();
		      // Posts under the constant notificationID with no tag. An existing notification with
		      // that id is updated in place, so repeated broadcasts swap the question text rather
		      // than adding more entries.
		      mNotificationManager.notify(notificationID, notif);
		}
		/**
		 * Picks a random row and returns its question text (column 0). As a side effect, it stores
		 * the chosen row index in the static field rand, which showNotification reads right after
		 * this call returns.
		 */
		public String randomQuestion(){
			// A new generator is created on each call. Picks from separate calls do not depend on
			// each other, so the same row can come up on two broadcasts in a row. nextInt(n)
			// returns each value from 0 to n - 1 with equal chance, which gives every question the
			// same odds regardless of its level.
			Random rnd = new Random();
			// Every row of qdb can be picked.
			rand = rnd.nextInt(qdb.length);
			// Returns column 0 of the chosen row, the sentence with its blank. Example: if rand is
			// 2, it returns "_____ are from Spain.", and showNotification then reads "They" from
			// column 1 of that same row as the answer.
			return qdb[rand][0];
		}  	
}
