package types;

/** An item that a PairChecker compares with another. */
public interface Item {}
