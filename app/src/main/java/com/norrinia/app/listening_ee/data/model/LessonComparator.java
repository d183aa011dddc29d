/*
 * Orders lessons by group_id ascending; a null group_id on either side throws
 * NullPointerException.
 */
package com.norrinia.app.listening_ee.data.model;

import java.util.Comparator;

public class LessonComparator implements Comparator<Lesson> {

  @Override public int compare(Lesson lhs, Lesson rhs) {
    return lhs.getGroup_id().compareTo(rhs.getGroup_id());
  }
}
