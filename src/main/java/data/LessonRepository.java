/*
 * Static helper that wraps four strings in a Lesson and appends it to the caller's list, without
 * checking for duplicates.
 */
package data;

import com.alrizo.cacgo.models.Lesson;

import java.util.ArrayList;

/** Builds the lessons shown by the lesson lists. */
public final class LessonRepository {
    public static void addLesson(String number, String title, String subtitle, String date, ArrayList<Lesson> lessons) {
        lessons.add(new Lesson(number, title, subtitle, date));
    }
}
