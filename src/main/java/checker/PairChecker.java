/*
 * Exposes a shared default checker for comparing two items. It is read once from PairCheckerImpl's
 * companion when the interface initializes, and requireNonNull throws first if that companion is
 * null.
 */
package checker;

import java.util.Objects;

import types.Item;
import types.ItemKind;

public interface PairChecker {

  PairChecker instance = createInstance();

  static PairChecker createInstance() {
    Objects.requireNonNull(PairCheckerImpl.companion);
    return PairCheckerImpl.Companion.defaultChecker;
  }

  interface ItemChecker {

    boolean isEqual(ItemKind oldItem, ItemKind newItem);
  }

  boolean isEqual(Item oldItem, Item newItem);
}
