package com.prirotix.vs;

/**
 * 常量工具
 *
 */

public final class Constants {

  /**
   * This is the name used to save the game data under.
   * 游戏存储的名字
   */
  public static final String PERSISTENCE_NAME = BuildConfig.PERSISTENCE_NAME;
}
