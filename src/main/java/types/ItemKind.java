package types;

/** The kind of an item, compared by a PairChecker.ItemChecker. */
public interface ItemKind {}
