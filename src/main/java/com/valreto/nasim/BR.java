/*
 * Integer ids for the bindable variables. setVariable compares against these, taking 1 for cat and
 * 3 for comment.
 */
package com.valreto.nasim;

public class BR {
  public static final int _all = 0;

  public static final int cat = 1;

  public static final int notif = 2;

  public static final int comment = 3;

  public static final int post = 4;

  public static final int log = 5;

  public static final int doa = 6;

  public static final int task = 7;

  public static final int user = 8;

  public static final int moazen = 10;

  public static final int option = 11;
}
