package checker;

import java.util.Objects;

import types.Item;

/** The default PairChecker: two items pair when they are equal. */
public final class PairCheckerImpl implements PairChecker {

  public static final Companion companion = new Companion();

  @Override
  public boolean isEqual(Item oldItem, Item newItem) {
    return Objects.equals(oldItem, newItem);
  }

  public static final class Companion {

    public static final PairChecker defaultChecker = new PairCheckerImpl();
  }
}
