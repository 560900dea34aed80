/*
 * Integer ids for data-binding variable names. InnerBrLookup in DataBinderMapperImpl maps each of
 * these values back to the same name, so a change here must be matched there.
 */
package mu.supertote.android;

@SuppressWarnings("ALL")
public class BR {
  public static final int _all = 0;

  public static final int accountBalance = 12;

  public static final int amount = 1;

  public static final int featuredBet = 9;

  public static final int isFractional = 5;

  public static final int label = 7;

  public static final int pool = 6;

  public static final int prefix = 4;

  public static final int presenter = 3;

  public static final int race = 2;

  public static final int runner = 11;

  public static final int sport = 13;

  public static final int suffix = 8;

  public static final int wager = 10;
}
