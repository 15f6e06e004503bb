/*
 * Abstract base holding package-visible fields for a practice phase, star progress, page state, a
 * word and its choice options.
 */
package com.rentavio.meowword.bean.eventbus;

import java.util.ArrayList;
import java.util.List;

public abstract class PhaseBeanInterface {

  int phaseWhich;
  int starProgress;
  int pageState;
  String word;
  List<String> choiceQuestionList = new ArrayList<>();
  public abstract List<String> getChoiceQuestionList();

}
