/*
 * Tracks one word's state in a practice session: the current phase, a star count, the page state,
 * an error tally, a practice type and a lazily created WordConfigBean. setPageState records the
 * new state and also raises the error tally when that state is a failing one. resetLocal returns
 * phase, stars and page state to their starting values and leaves the error tally as it is.
 */
package com.rentavio.meowword.bean.eventbus;

import com.rentavio.meowword.db.bean.WordConfigBean;

public class PhaseDetailsBean {
  /**
   * Phase keys and page-state keys reuse 0, 1 and 2, so a stored int means something only next to
   * the field it came from.
   */
  public static final int 阶段1_KEY = 0;
  public static final int 阶段2_KEY = 1;
  public static final int 阶段3_KEY = 2;
  public static final int 不认识_KEY = 0;
  public static final int 认识_KEY = 1;
  public static final int 记错了_KEY = 2;
  public static final int 答对_KEY = 3;
  public static final int 答错_KEY = 4;
  public static final int 看答案_KEY = 5;
  private int local_phaseWhich;
  private int local_starProgress;
  private int local_pageState;
  private int errorNumber;
  private int practiceType;

  private WordConfigBean mWordConfigBean;

  /**
   * Builds an empty WordConfigBean on first use, so this never returns null; storing null through
   * setWordConfigBean makes the next call build a new one.
   */
  public WordConfigBean getWordConfigBean() {
    if (null == mWordConfigBean) {
      mWordConfigBean = new WordConfigBean();
    }
    return mWordConfigBean;
  }

  public PhaseDetailsBean setWordConfigBean(WordConfigBean wordConfigBean) {
    mWordConfigBean = wordConfigBean;
    return this;
  }

  public int getStarProgress() {
    return local_starProgress;
  }

  public int getPracticeType() {
    return practiceType;
  }

  public void setPracticeType(int practiceType) {
    this.practiceType = practiceType;
  }

  public PhaseDetailsBean setStarProgress(int starProgress) {
    this.local_starProgress = starProgress;
    return this;
  }

  public int getErrorNumber() {
    return errorNumber;
  }

  public void setErrorNumber(int errorNumber) {
    this.errorNumber = errorNumber;
  }

  public void addErrorNumber() {
    setErrorNumber(this.errorNumber + 1);
  }

  public PhaseDetailsBean addStarProgress() {
    setStarProgress(local_starProgress + 1);
    return this;
  }

  public int getLocal_phaseWhich() {
    return local_phaseWhich;
  }

  public PhaseDetailsBean setCurrentPhaseWhich(int currentPhaseWhich) {
    this.local_phaseWhich = currentPhaseWhich;
    return this;
  }

  public int getPageState() {
    return local_pageState;
  }

  /**
   * Four of the six keys count as a mistake: with errorNumber at 2, setPageState(答错_KEY) leaves it
   * at 3, while 认识_KEY or 答对_KEY leave it at 2. Setting the same failing state twice counts twice.
   */
  public PhaseDetailsBean setPageState(int pageState) {
    this.local_pageState = pageState;
    if (pageState == 不认识_KEY  ||
        pageState == 记错了_KEY ||
        pageState == 答错_KEY ||
        pageState == 看答案_KEY
    ) {
      addErrorNumber();
    }
    return this;
  }

  public PhaseDetailsBean resetLocal() {
    // -1 matches none of the keys, so this reset adds no error, and errorNumber keeps its value.
    setPageState(-1);
    setCurrentPhaseWhich(阶段1_KEY);
    setStarProgress(0);
    return this;
  }
}
